/*
 * One long-press listener type for several views: kind picks the behaviour and target holds the
 * object it acts on, cast to the type that kind needs, so a mismatched pair fails with
 * ClassCastException on the press. Every branch returns true, consuming the long press.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MultiActionLongClickListener implements View.OnLongClickListener {

    public final byte kind;
    public final Object target;

    public MultiActionLongClickListener(ChatMessageViewHolder chatMessageViewHolder,
                                        Attachment attachment) {
        this.kind = 0;
        this.target = attachment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                Attachment attachment = (Attachment) this.target;
                Context context = view.getContext();
                String description = ChatMessageViewHolder.attachmentDescription(context, attachment);
                // The description goes into a Toast of length 1, Toast.LENGTH_LONG.
                Toast.makeText(view.getContext(), description, 1).show();
                return true;
            case 1:
                ((EntrySerializer) this.target).onLongPressed();
                return true;
            case 2:
                ContentWarningHolder holder = (ContentWarningHolder) this.target;
                // The holder's activity has to be a ComposeActivity for this dialog to be built;
                // the OK button has no listener and just closes it.
                MaterialAlertDialogBuilder g = new MaterialAlertDialogBuilder((ComposeActivity) holder.activity);
                g.setMessage(R.string.pref_default_post_expire_in_explanation);
                g.setPositiveButton(android.R.string.ok, null).show();
                return true;
            // Kind 3 goes to a BranchRunner and any other kind to an ActionFunction2, each given
            // the pressed view.
            case 3:
                ((BranchRunner) this.target).handle(view);
                return Boolean.TRUE;
            default:
                ((ActionFunction2) this.target).handle(view);
                return Boolean.TRUE;
        }
    }

    public MultiActionLongClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
