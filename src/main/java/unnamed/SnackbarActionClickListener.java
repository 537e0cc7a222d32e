package unnamed;

import android.view.View;

/**
 * A snackbar's action (ClickActionHandler's kind 21, moved out of that merged listener): runs the
 * listener and dismisses the snackbar.
 */
public final class SnackbarActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public SnackbarActionClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            SnackbarRecord snackbar = (SnackbarRecord) first;
            View.OnClickListener listener = (View.OnClickListener) second;
            listener.onClick(view);
            // The action listener runs first, and snackbar.a(1) is called afterwards.
            snackbar.a(1);
            return;
        }
    }
}
