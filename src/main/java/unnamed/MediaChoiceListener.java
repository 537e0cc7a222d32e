/*
 * Acts on a choice in a media chooser dialog only if the list row still shows the entry the dialog
 * was built for. The handler, the clicked row's view and that entry are captured as untyped fields
 * and cast back in onClick, where which is the chosen attachment's index. The media listener opens
 * the attachment only when the row's current entry has the same id and the same attachment id at
 * that index, and it gets no source view.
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
 * A media chooser dialog of a list row (once DialogActionListener's kind 7): opens the chosen
 * attachment if the row still shows the same account and attachment.
 */
public final class MediaChoiceListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaChoiceListener(Object first, Object second, Object third) {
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
                    MediaClickHandler listener = (MediaClickHandler) first;
                    View view = (View) second;
                    StatusViewData account = (StatusViewData) third;
                    // Throws NullPointerException here when the handler holds no list.
                    listener.recyclerView.getClass();
                    // The position is looked up again at click time because rows may have moved
                    // while the dialog was open, and the media listener receives this position.
                    int position = listener.recyclerView.getChildAdapterPosition(view);
                    DiffItem item = listener.itemSource.getEntry(position);
                    StatusViewData other;
                    // A row showing anything other than a status counts as no match.
                    if (item instanceof StatusViewData) {
                        other = (StatusViewData) item;
                    } else {
                        other = null;
                    }
                    if (DrawerUtils.equalsNullSafe(other != null ? other.id : null, account.id)) {
                        // The captured entry's list is indexed directly, while the row's current
                        // list is read through elementOrNull, so a changed attachment list opens
                        // nothing.
                        Attachment attachment = (Attachment) CollectionUtils.elementOrNull(which, other.getAttachments());
                        if (DrawerUtils.equalsNullSafe(attachment != null ? attachment.getId() : null, ((Attachment) account.getAttachments().get(which)).getId())) {
                            listener.mediaListener.onViewMedia(null, position, which);
                        }
                    }
                    return;
                }
    }
}
