package unnamed;

import android.content.Context;
import android.view.View;

import com.fenbevex.tusky.ViewMediaActivity;

/**
 * A page of the media viewer (ViewMediaActivity) whose overlay a tap shows or hides
 * (ViewClickHandler's kind 1): the tap flips the viewer's controlsVisible and fades the overlay,
 * then refreshMedia lets the viewer's toolbar follow.
 */
public class MediaPageFragment extends BaseFragment2 {
    public ViewMediaActivity mediaActivity;
    /** The overlay over the media; null while the page has none. */
    public View connection;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ViewMediaActivity) {
            mediaActivity = (ViewMediaActivity) context;
        }
    }

    /** Shows the viewer's toolbar while the controls show, and hides it with them. */
    public void refreshMedia() {
        mediaActivity.getBinding().toolbar.setVisibility(mediaActivity.controlsVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
