package unnamed;

import android.content.DialogInterface;

/**
 * Starts the status audience binder's task 5 (DialogClickHandler's kind 5, moved out of that
 * merged listener).
 */
public final class AudienceActionListener implements DialogInterface.OnClickListener {
    public final Object target;

    public AudienceActionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            StatusAudienceBinder binder = (StatusAudienceBinder) target;
            CoroutineLauncher.launch(binder.scope, null, null, new MultiStateSuspendLambda((byte) 5, null, binder), 3);
            return;
        }
    }
}
