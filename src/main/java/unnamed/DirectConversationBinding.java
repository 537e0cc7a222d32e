/*
 * Inflates activity_direct_conversation and finds each of its child views once by id, so the
 * activity reaches them through final fields instead of repeated lookups. The constructor is
 * private, so the static inflate is the only way to build one; it passes the inflated root to the
 * constructor, which casts it and fills every field in turn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/**
 * View binding of the direct-message conversation (activity_direct_conversation): the toolbar with
 * the avatar, title and subtitle, the stored-content banner, the info line, the messages list with
 * its progress bar and message view, and the message field with the send button.
 */
public final class DirectConversationBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView avatar;
    public final TextView title;
    public final TextView subtitle;
    public final StoredContentBanner storedContentBanner;
    public final TextView infoText;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final BackgroundMessageView statusView;
    public final EditText messageInput;
    public final ImageButton sendButton;

    private DirectConversationBinding(View root) {
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // makes it throw ClassCastException.
        this.root = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.avatar = root.findViewById(R.id.avatar);
        this.title = root.findViewById(R.id.title);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.storedContentBanner = root.findViewById(R.id.storedContentBanner);
        this.infoText = root.findViewById(R.id.infoText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.statusView = root.findViewById(R.id.statusView);
        this.messageInput = root.findViewById(R.id.messageInput);
        this.sendButton = root.findViewById(R.id.sendButton);
    }

    public static DirectConversationBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root comes back detached for the
        // caller to set as content, and layout params declared on the root element are not
        // resolved against any parent.
        return new DirectConversationBinding(inflater.inflate(R.layout.activity_direct_conversation, null, false));
    }
}
