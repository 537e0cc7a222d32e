/*
 * Handles a dialog click that abandons a running compose job. The three constructor objects are
 * cast in onClick to the repository, the text and the content warning, so a value of any other
 * type fails with a ClassCastException only when the button is pressed. The steps run in a fixed
 * order: mark the repository cancelled, hide its loading indicator, cancel the job if there is
 * one, hand the text and warning back to the host, then finish the activity.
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
 * The composer's cancel of a running job (once DialogActionListener's kind 3): stops it, puts the
 * text and content warning back and closes the composer.
 */
public final class ComposeCancelListener implements DialogInterface.OnClickListener {
    /**
     * Kept as Object; only the casts in onClick fix their types: first a ComposeRepository, second
     * and third Strings.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeCancelListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
                {
                    ComposeRepository repo = (ComposeRepository) first;
                    String text = (String) second;
                    String spoilerText = (String) third;
                    // The flag is set before the job is cancelled, so it is already true by the
                    // time the cancellation takes effect.
                    repo.cancelled = true;
                    ((ToggleableView) repo.loadingIndicator).setShown(false);
                    Job job = (Job) repo.job;
                    // With no job (null), only the cancel is skipped; the text is still restored
                    // and the screen still closed.
                    if (job != null) {
                        job.cancel(null);
                    }
                    ((ComposeHost) repo.host).applyText(text, spoilerText);
                    ((ComposeActivity) repo.activity).finish();
                    return;
                }
    }
}
