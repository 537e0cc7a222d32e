package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.tusky.view.ReplyPreviewView;

/**
 * The views of the compose panel that PanelLayoutTask lays out: the header and its divider, the
 * content (the reply preview, whose expanded state picks the compact layout), the input container
 * with its text input, the bottom bar, and the view the layout task is posted on.
 */
public final class ComposePanelBinding {
    public final View root;
    public final View headerView;
    public final View headerDivider;
    public final ReplyPreviewView contentContainer;
    public final View inputContainer;
    public final TextView textInput;
    public final View bottomBar;
    public final View insetHost;

    public ComposePanelBinding(View root, View headerView, View headerDivider, ReplyPreviewView contentContainer,
            View inputContainer, TextView textInput, View bottomBar, View insetHost) {
        this.root = root;
        this.headerView = headerView;
        this.headerDivider = headerDivider;
        this.contentContainer = contentContainer;
        this.inputContainer = inputContainer;
        this.textInput = textInput;
        this.bottomBar = bottomBar;
        this.insetHost = insetHost;
    }
}
