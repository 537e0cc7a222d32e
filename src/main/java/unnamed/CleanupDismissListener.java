/*
 * Releases resources when a dialog closes, choosing one of two cleanups by the kind byte. Kind 0
 * cancels an emoji preference's download jobs and may restore its previous selection. Any other
 * kind tears down a mention-avatar popup: it cancels each holder's avatar job, clears its Glide
 * image load and emoji loads, then empties the holder set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.fenbevex.tusky.components.preference.EmojiPreference;
import com.fenbevex.tusky.view.CustomEmojiTextView;
import com.fenbevex.tusky.view.MentionAvatarsView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

public final class CleanupDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 selects the emoji cleanup; every other value takes the mention-avatar branch and expects
     * the objects that branch casts to.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                EmojiPreference emojiPreference = (EmojiPreference) this.primary;
                BooleanWrapper confirmed = (BooleanWrapper) this.secondary;
                UploadOptions previous = (UploadOptions) this.tertiary;
                ArrayList jobs = emojiPreference.downloadJobs;
                int size = jobs.size();
                // Each slot is set to null instead of being removed, so the list keeps its size
                // and its index positions.
                for (int i = 0; i < size; ++i) {
                    Job job = (Job) jobs.get(i);
                    if (job != null) {
                        job.cancel(null);
                    }
                    jobs.set(i, null);
                }
                // restore the earlier selection unless the dialog was confirmed
                if (!confirmed.value) {
                    emojiPreference.selection = previous;
                }
                return;
            default:
                MentionAvatarsAdapter innerAdapter = (MentionAvatarsAdapter) this.primary;
                MentionAvatarsView mentionAvatarsView = (MentionAvatarsView) secondary;
                AlertDialog mentionPopup = (AlertDialog) this.tertiary;
                LinkedHashSet internalSet = innerAdapter.holders;
                View parent = innerAdapter.parent;
                for (AvatarHolder value : (LinkedHashSet<AvatarHolder>) internalSet) {
                    Job avatarJob = value.job;
                    LayoutBinding innerBinding = value.binding;
                    if (avatarJob != null) {
                        avatarJob.cancel(null);
                    }
                    ImageView avatarView = (ImageView) innerBinding.firstChild;
                    // Uses the application context so the clear still works if the view's own
                    // context is finishing.
                    com.bumptech.glide.Glide.with(parent.getContext().getApplicationContext())
                            .clear(new ViewClearTarget(avatarView));
                    EmojiUtils.cancelEmojiLoads((CustomEmojiTextView) innerBinding.secondChild);
                }
                // Emptying the set after the loop stops the same holders from being cleaned up
                // twice.
                internalSet.clear();
                // Clears the reference only if it still points at this dialog, so a newer popup
                // opened since is kept.
                if (mentionAvatarsView.mentionPopup == mentionPopup) {
                    mentionAvatarsView.mentionPopup = null;
                }

        }

    }

    public CleanupDismissListener(Object primary, Object secondary, Object tertiary, byte kind) {
        super();
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
