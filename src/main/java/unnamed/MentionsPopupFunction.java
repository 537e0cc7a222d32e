/*
 * Builds and shows the mentions popup for the MentionAvatarsView bound as receiver. Any popup
 * still open is dismissed first. A MentionAvatarsAdapter fills a dialog with one row per mention,
 * and a pick goes to MentionPickListener. Dismissal runs CleanupDismissListener with the adapter,
 * view and dialog. The new dialog is stored on the view so that the next call can close it before
 * opening another.
 */
package unnamed;

import kotlin.Unit;
import kotlin.reflect.KProperty;
import android.widget.ImageView;
import com.bumptech.glide.RequestManager;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.view.MentionAvatarsView;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.appcompat.app.AlertDialog;

/**
 * The mentions' popup of a post's mention avatars, as a callable (ActionFunction's kind 6, MentionAvatarsView.showMentions): a dialog listing the mentioned accounts, one at a time.
 */
public final class MentionsPopupFunction extends FunctionReferenceImpl implements Provider2 {

    public MentionsPopupFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    public MentionsPopupFunction(MentionAvatarsView mentionAvatarsView) {
        // Binds the view as receiver with arity 0, matching the no-argument showMentions. invoke
        // reads the view back from receiver.
        super(0, mentionAvatarsView, MentionAvatarsView.class, "showMentions", "showMentions()V", 0);
    }

    @Override
    public final Object invoke() {
        Unit result;
        result = Unit.INSTANCE;
        MentionAvatarsView mentionAvatarsView = (MentionAvatarsView) this.receiver;
        int defaultIndex = MentionAvatarsView.DEFAULT_INDEX;
        // One copied list feeds both the adapter and the pick listener, so a picked position names
        // the same mention in each.
        List mentionList = CollectionUtils.toList(mentionAvatarsView.mentions);
        AlertDialog previousPopup = mentionAvatarsView.mentionPopup;
        // Dismissing the earlier popup keeps at most one mentions dialog open per view, since the
        // field is then overwritten with the new one.
        if (previousPopup != null) {
            previousPopup.dismiss();
        }
        MentionAvatarsAdapter mentionAdapter = new MentionAvatarsAdapter(mentionAvatarsView, mentionList);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mentionAvatarsView.getContext());
        alertDialogBuilder.setTitle(R.string.mention_accounts);
        alertDialogBuilder.setAdapter(mentionAdapter, new MentionPickListener(mentionAvatarsView, mentionList));
        AlertDialog dialog = alertDialogBuilder.setNegativeButton(android.R.string.cancel, null).create();
        // The dismiss listener is set after create() because it is handed this dialog instance.
        dialog.setOnDismissListener(new CleanupDismissListener(mentionAdapter, mentionAvatarsView, dialog, (byte) 1));
        mentionAvatarsView.mentionPopup = dialog;
        dialog.show();
        return result;
    }
}
