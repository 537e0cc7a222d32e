/*
 * Keeps a chat screen's views as final fields, plus two mutable fields, detached and job, which
 * the constructor leaves at false and null. The constructor takes every view by its layout id, in
 * alphabetical order, and keeps a subset of them under other names.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.components.compose.view.ProgressImageView;
import com.fenbevex.tusky.components.compose.view.ProgressTextView;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.StoredContentBanner;

/** The views of activity_chat (ChatDependencyProvider kind 4 inflates it), in the layout's id order. */
public final class RecyclerHolder {
    public final AdaptiveContentLayout root;
    public final RecyclerView recyclerView;
    public final EditTextTyped messageInput;
    public final TextView actionPhotoPick;
    public final TextView actionPhotoTake;
    public final TextView actionFilePick;
    public final android.view.ViewGroup mediaSheetView;
    public final EmojiKeyboard optionsSheetView;
    public final ImageButton attachButton;
    public final ImageButton secondaryButton;
    public final FrameLayout previewContainer;
    public final ProgressImageView previewImage;
    public final ProgressTextView previewText;
    public final ImageButton sendButton;
    public final ImageButton emojiButton;
    public final BackgroundMessageView emptyView;
    public final ProgressBar loadingView;
    public final Toolbar toolbar;
    /** The banner telling the server's failure while the chat loads. */
    public final StoredContentBanner statusView;
    /** Set once the screen let go of these views (its dialog dismissed). */
    public boolean detached;
    /** The job that fills these views, cancelled when they are let go. */
    public kotlinx.coroutines.Job job;

    /**
     * Parameters follow the layout ids and fields use other names: recycler becomes recyclerView,
     * editText messageInput, stickerButton secondaryButton, stickerKeyboard optionsSheetView,
     * messageView emptyView, progressBar loadingView, and storedContentBanner statusView.
     * Arguments are passed by position, and several share a type, such as the TextViews and
     * ImageButtons, so a swapped argument still compiles.
     */
    public RecyclerHolder(AdaptiveContentLayout root, TextView actionFilePick, TextView actionPhotoPick, TextView actionPhotoTake,
                          CoordinatorLayout activityChat, LinearLayout addMediaBottomSheet, ImageButton attachmentButton,
                          FrameLayout attachmentLayout, ImageButton attachmentMore, ImageView chatAvatar, EmojiTextView chatTitle,
                          TextView chatUsername, TextView conversationAccount, EditTextTyped editText,
                          ImageButton emojiButton, ProgressImageView imageAttachment, BackgroundMessageView messageView,
                          ProgressBar progressBar, RecyclerView recycler, ImageButton sendButton, ImageButton stickerButton,
                          EmojiKeyboard stickerKeyboard, StoredContentBanner storedContentBanner, ProgressTextView textAttachment,
                          Toolbar toolbar) {
        // root is the view that getRoot returns.
        this.root = root;
        this.recyclerView = recycler;
        this.messageInput = editText;
        this.actionPhotoPick = actionPhotoPick;
        this.actionPhotoTake = actionPhotoTake;
        this.actionFilePick = actionFilePick;
        this.mediaSheetView = addMediaBottomSheet;
        this.optionsSheetView = stickerKeyboard;
        this.attachButton = attachmentButton;
        // The sticker button and the sticker keyboard are kept under the generic names
        // secondaryButton and optionsSheetView.
        this.secondaryButton = stickerButton;
        this.previewContainer = attachmentLayout;
        this.previewImage = imageAttachment;
        this.previewText = textAttachment;
        this.sendButton = sendButton;
        this.emojiButton = emojiButton;
        this.emptyView = messageView;
        this.loadingView = progressBar;
        this.toolbar = toolbar;
        this.statusView = storedContentBanner;
    }

    /**
     * Returns root typed as a plain View; callers that need AdaptiveContentLayout use the root
     * field directly.
     */
    public View getRoot() {
        return root;
    }
}
