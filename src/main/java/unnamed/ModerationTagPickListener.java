package unnamed;

import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.preference.Preference;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.MentionAvatarsView;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * The moderation tag chooser (ActionClickListener5's kind 1, moved out of that merged listener): a
 * picked tag is added; a row with no tag opens the dialog that adds one.
 */
public final class ModerationTagPickListener implements DialogInterface.OnClickListener {
    public final Object first;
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
            // A row with no tag behind it, such as one past the end of the list, opens the
            // free-text add dialog instead of adding a tag.
            String tag = (String) CollectionUtils.getOrNull(i, currentTags);
            if (tag != null) {
                ModerationViewModel2 viewModel = fragment.getViewModel();
                List tags = AppUtils.singletonList(tag);
                viewModel.runAction("tags", R.string.admin_moderation_tag_added, new CoroutineTask3((byte) 9, null, viewModel, tags));
            } else {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.admin_moderation_tag_add);
                String hint = fragment.getString(R.string.admin_moderation_tag_hint);
                String explanation = fragment.getString(R.string.admin_moderation_tags_explanation);
                String positiveText = fragment.getString(R.string.admin_moderation_add);
                fragment.showDialog(MiscHelpers.createTextInputDialog(context, title, hint, null, explanation, positiveText, new ModerationActions2(fragment, (byte) 1), 232));
            }
            return;
        }
    }
}
