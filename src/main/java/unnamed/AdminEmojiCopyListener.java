/*
 * Handles the admin emoji list's copy dialog. On a click it reads the shortcode and category from
 * the dialog's fields and starts the emoji's copy through the screen's view model. The constructor
 * takes untyped values that onClick casts to the activity, the emoji and the dialog's binding, so
 * they must come in that order.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

/**
 * The admin emoji list's copy dialog (once DialogActionListener's kind 1): copies the emoji
 * (first: the activity, second: the emoji) under the shortcode and category entered in the dialog
 * (third: its binding).
 */
public final class AdminEmojiCopyListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public AdminEmojiCopyListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * which is not read, so the copy starts for whichever dialog button this listener is set on.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
                {
                    AdminEmojisActivity activity = (AdminEmojisActivity) first;
                    Emoji emoji = (Emoji) second;
                    LayoutBinding binding = (LayoutBinding) third;
                    Regex pattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                    AdminAccountViewModel viewModel = activity.getViewModel();
                    // The shortcode is the first field's text run through trimWhitespace and then
                    // trimChar with ':', so it can be typed with its colons. The category is the
                    // third field's text as typed.
                    String shortcode = StringUtils2.trimChar(StringUtils2.trimWhitespace(String.valueOf(((TextInputEditText) binding.firstChild).getText())).toString(), ':');
                    String category = ((MaterialAutoCompleteTextView) binding.thirdChild).getText().toString();
                    // Each getClass call throws NullPointerException on a null value, so a missing
                    // model, emoji or shortcode fails before the copy starts.
                    viewModel.getClass();
                    emoji.getClass();
                    shortcode.getClass();
                    // selectItem runs the EmojiCopyCall (kind 0) under the label "emoji " plus the
                    // emoji's id.
                    viewModel.selectItem(StringUtils.concat("emoji ", emoji.id), new EmojiCopyCall(viewModel, emoji, shortcode, category, null, (byte) 0));
                    return;
                }
    }
}
