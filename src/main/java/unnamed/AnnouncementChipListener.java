/*
 * Reacts to selection changes in a chip group on the announcement edit screen. It takes the first
 * checked chip id, reads that chip's tag and, when the tag has the type this listener's kind
 * expects, saves it to the activity's view model as an AnnouncementFormUpdate. Kind 0 expects an
 * AnnouncementDisplay tag and uses update code 5; every other kind expects an AnnouncementIcon and
 * uses code 4.
 */
package unnamed;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;

import java.util.List;

public final class AnnouncementChipListener implements ChipGroup.OnCheckedStateChangeListener {
    public final byte kind;
    public final AdminAnnouncementEditActivity activity;

    public AnnouncementChipListener(AdminAnnouncementEditActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List ids) {
        byte kind = this.kind;
        // Stays null unless the tag passes the type check below, and a null value means no save
        // happens.
        Enum selected = null;
        AdminAnnouncementEditActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Integer firstId = (Integer) CollectionUtils.first(ids);
                Object selectedTag;
                // When first yields null the tag stays null and the branch below saves nothing.
                if (firstId != null) {
                    selectedTag = ((Chip) chipGroup.findViewById(firstId.intValue())).getTag();
                } else {
                    selectedTag = null;
                }
                if (selectedTag instanceof AnnouncementDisplay) {
                    selected = (AnnouncementDisplay) selectedTag;
                }
                if (selected != null) {
                    AnnouncementViewModel viewModel = activity.getViewModel();
                    viewModel.save(new AnnouncementFormUpdate(selected, (byte) 5));
                }
                return;
            }
            default: {
                Integer id = (Integer) CollectionUtils.first(ids);
                Object selectedTag;
                if (id != null) {
                    selectedTag = ((Chip) chipGroup.findViewById(id.intValue())).getTag();
                } else {
                    selectedTag = null;
                }
                // A tag of any other type, or a null tag, fails instanceof, so no update is sent.
                if (selectedTag instanceof AnnouncementIcon) {
                    selected = (AnnouncementIcon) selectedTag;
                }
                if (selected != null) {
                    AnnouncementViewModel viewModel = activity.getViewModel();
                    viewModel.save(new AnnouncementFormUpdate(selected, (byte) 4));
                }
                return;
            }
        }
    }
}
