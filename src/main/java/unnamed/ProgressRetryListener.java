package unnamed;

import android.view.View;

/** The report comment page's retry (ProgressOrErrorAdapter's error snackbar, kind 2): sends the report again. */
public final class ProgressRetryListener implements View.OnClickListener {
    public final SecondPageFragment fragment;
    public final byte kind;

    public ProgressRetryListener(SecondPageFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.send();
    }
}
