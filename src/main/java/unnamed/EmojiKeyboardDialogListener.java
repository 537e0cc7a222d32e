/*
 * Carries three untyped values and passes them, with the clicked dialog and button, to
 * EmojiKeyboard.onDialogClick. The casts happen only at click time, so the wrong kind of value
 * fails with ClassCastException when the button is pressed, not when the listener is built. The
 * second and third values are Kotlin Ref.ObjectRef boxes. A box is shared, so the handler sees
 * whatever was stored in it last, not a copy taken at construction.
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
 * The emoji keyboard's dialog click (once DialogActionListener's kind 4).
 */
public final class EmojiKeyboardDialogListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public EmojiKeyboardDialogListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
                // dialog and which are passed on unchanged, so the handler tells the buttons apart
                // itself.
                EmojiKeyboard.onDialogClick((EmojiKeyboard) first, (Ref.ObjectRef) second, (Ref.ObjectRef) third, dialog, which);
                return;
    }
}
