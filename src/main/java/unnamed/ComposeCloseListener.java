package unnamed;

import android.content.DialogInterface;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Closes the compose screen while its media upload waits (DialogClickHandler's kind 1, moved out
 * of that merged listener): input is disabled, the upload job completed and the screen finished.
 */
public final class ComposeCloseListener implements DialogInterface.OnClickListener {
    public final Object target;

    public ComposeCloseListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            ComposeRepository repository = (ComposeRepository) target;
            // Input is disabled before the job is completed and the screen closes.
            repository.busy = true;
            ((ComposeInput) repository.input).setInputEnabled(false);
            CompletableDeferred mediaUploader = (CompletableDeferred) repository.job;
            if (mediaUploader != null) {
                mediaUploader.complete(null);
            }
            ((ComposeHost) repository.host).finish();
            ((ComposeActivity) repository.activity).finishWithoutTransition();
            return;
        }
    }
}
