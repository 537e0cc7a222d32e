/*
 * Removes a choice row of the poll dialog when its delete button is clicked. The holder and the
 * dialog's PollEditState arrive as first and second. The choice is dropped from the adapter's
 * options list, the adapter is told which rows changed, and the dialog's listener gets whether
 * every remaining choice holds text.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KProperty;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.SquareImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * ActionClickListener3's kind 4, moved out of that merged listener: a poll option's delete button
 * removes the option and tells the poll dialog how many options are left.
 */
public final class PollOptionRemoveListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public PollOptionRemoveListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        // Only kind 4 is handled. PollEditState builds this listener with that kind, and any other
        // kind throws.
        switch (kind) {
            case 4: {
                PollOptionHolder option = (PollOptionHolder) first;
                PollEditState pollState = (PollEditState) second;
                List options = (ArrayList) pollState.options;
                // -1 means the row has no adapter position, and the click is then ignored.
                int position = option.getPosition();
                if (position != -1) {
                    // Focus leaves the row's text field before its row is removed.
                    option.editText.clearFocus();
                    // The list is the adapter's own, so this removal changes what getItemCount
                    // reports before the notifications below.
                    options.remove(position);
                    pollState.onRemoved(position);
                    // Rows from the removed position on have shifted up one and are bound again.
                    // For example, with choices a, b and c and b removed, onRemoved rebinds row 0
                    // since two remain, and this call rebinds row 1 (now c). Both delete buttons
                    // are then disabled by onBindViewHolder.
                    pollState.notifyItemsChanged(position, options.size() - position, "position");
                    ((DelegatingAction) pollState.listener).invoke(pollState.isValid());
                }
            }
            return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
