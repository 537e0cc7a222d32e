/*
 * Handles a click in the tag chooser, where the clicked position picks from the list held in first
 * and the fragment held in second handles the result. When the position names a tag, that tag is
 * sent to the view model as an add call. Otherwise a text-input dialog opens so a new tag can be
 * typed.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.DialogInterface;
import java.util.ArrayList;
import java.util.List;
import social.ree.chudsky.R;

/**
 * The moderation tag chooser (ActionClickListener5's kind 1, moved out of that merged listener): a
 * picked tag is added; a row with no tag opens the dialog that adds one.
 */
public final class ModerationTagPickListener implements DialogInterface.OnClickListener {
    /**
     * The list of tags the chooser shows, cast to ArrayList in onClick; a position past its end is
     * how the extra add row is recognised.
     */
    public final Object first;
    /**
     * The ModerationFragment whose view model and dialogs onClick uses.
     */
    public final Object second;

    public ModerationTagPickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            ArrayList currentTags = (ArrayList) obj2;
            ModerationFragment fragment = (ModerationFragment) obj;
            KProperty[] delegatedProperties = ModerationFragment.delegatedProperties;
            // getOrNull gives null when i falls outside currentTags; that null is what routes the
            // click to the add dialog below.
            String tag = (String) CollectionUtils.getOrNull(i, currentTags);
            if (tag != null) {
                ModerationViewModel2 viewModel = fragment.getViewModel();
                // The add call takes a list, so the single picked tag is wrapped in a one-element
                // list.
                List tags = AppUtils.singletonList(tag);
                // Submitted under the "tags" key, with the tag-added string as the message for
                // success.
                viewModel.submitUserAction("tags", R.string.admin_moderation_tag_added, new AccountTagsAddCall(viewModel, tags));
            } else {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.admin_moderation_tag_add);
                String hint = fragment.getString(R.string.admin_moderation_tag_hint);
                String explanation = fragment.getString(R.string.admin_moderation_tags_explanation);
                String positiveText = fragment.getString(R.string.admin_moderation_add);
                // ModerationActions2 with kind 1 is handed to the dialog to act on the text it
                // returns.
                fragment.showDialog(MiscHelpers.createTextInputDialog(context, title, hint, null, explanation, positiveText, new ModerationActions2(fragment, (byte) 1), 232));
            }
            return;
        }
    }
}
