/*
 * Supplies objects to ChatActivity on demand through invoke(), and the kind byte fixed at
 * construction decides what is produced. Most kinds fetch an instance of one class from the
 * dependency scope that ThemeUtils.getKoinScope gives for the activity, and every call asks that
 * scope again instead of keeping a result. Kind 4 inflates the activity_chat layout, looks up each
 * required child view by ID and bundles the root and the views into a RecyclerHolder. Because the
 * provider is a Provider2, callers only see invoke(), and they must cast its Object result to the
 * type that their kind implies.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.components.compose.view.ProgressImageView;
import com.fenbevex.tusky.components.compose.view.ProgressTextView;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;

/**
 * The kind and the activity are set once, so a given provider produces the same sort of object on
 * every call; a separate instance is needed for each kind.
 */
public final class ChatDependencyProvider implements Provider2 {
    /**
     * Chooses the branch of invoke(); the values 0 to 11 each have their own case.
     */
    public final byte kind;
    /**
     * Read on every call rather than at construction, so the inflater and the scope are those the
     * activity gives at the moment invoke() runs.
     */
    public final ChatActivity activity;

    public ChatDependencyProvider(ChatActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 4 inflates a new view tree on every call, so a caller that wants one binding for the
     * screen has to keep the holder it gets back.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                // Each lookup passes the Kotlin class of the wanted type and null for the two
                // further arguments, then returns the instance as Object. For kind 0 the caller
                // casts the result to EventHub.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 1:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, null);
            case 2:
                // Kinds 2 and 10 both ask for StreamHandle, and kinds 3 and 11 both ask for
                // HttpClientHolder. Whether each pair gets one shared instance depends on how the
                // scope defines those classes.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 3:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(HttpClientHolder.class), null, null);
            case 4: {
                // Inflated with no parent and attachToRoot false, so root is a detached tree that
                // nothing here adds to a window.
                LayoutInflater inflater = activity.getLayoutInflater();
                // getClass() only serves to throw NullPointerException right here if the activity
                // gave no inflater, before inflate is reached.
                inflater.getClass();
                View root = inflater.inflate(R.layout.activity_chat, null, false);
                // id always holds the ID about to be looked up. When a lookup returns null, the
                // nested ifs fall through and id still names that view for the error report below.
                int id = R.id.actionFilePick;
                // A view that exists but has a different class throws ClassCastException at this
                // cast and never reaches the missing-view report. The same is true of every lookup
                // below.
                TextView filePick = (TextView) DrawerUtils.findChildView(root, R.id.actionFilePick);
                if (filePick != null) {
                    id = R.id.actionPhotoPick;
                    TextView photoPick = (TextView) DrawerUtils.findChildView(root, R.id.actionPhotoPick);
                    if (photoPick != null) {
                        id = R.id.actionPhotoTake;
                        TextView photoTake = (TextView) DrawerUtils.findChildView(root, R.id.actionPhotoTake);
                        if (photoTake != null) {
                            id = R.id.activityChat;
                            CoordinatorLayout activityChat = (CoordinatorLayout) DrawerUtils.findChildView(root, R.id.activityChat);
                            if (activityChat != null) {
                                id = R.id.addMediaBottomSheet;
                                LinearLayout addMediaBottomSheet = (LinearLayout) DrawerUtils.findChildView(root, R.id.addMediaBottomSheet);
                                if (addMediaBottomSheet != null) {
                                    id = R.id.appbar;
                                    // appbar has to be present for the holder to be built, but it
                                    // is not among the views passed to the RecyclerHolder
                                    // constructor.
                                    AppBarLayout appbar = (AppBarLayout) DrawerUtils.findChildView(root, R.id.appbar);
                                    if (appbar != null) {
                                        id = R.id.attachmentButton;
                                        ImageButton attachmentButton = (ImageButton) DrawerUtils.findChildView(root, R.id.attachmentButton);
                                        if (attachmentButton != null) {
                                            id = R.id.attachmentLayout;
                                            FrameLayout attachmentLayout = (FrameLayout) DrawerUtils.findChildView(root, R.id.attachmentLayout);
                                            if (attachmentLayout != null) {
                                                id = R.id.attachmentMore;
                                                ImageButton attachmentMore = (ImageButton) DrawerUtils.findChildView(root, R.id.attachmentMore);
                                                if (attachmentMore != null) {
                                                    id = R.id.chatAvatar;
                                                    ImageView chatAvatar = (ImageView) DrawerUtils.findChildView(root, R.id.chatAvatar);
                                                    if (chatAvatar != null) {
                                                        id = R.id.chatTitle;
                                                        // Example: if the layout has no chatTitle, this
                                                        // returns null while id is R.id.chatTitle. The
                                                        // blocks for chatUsername through toolbar never run,
                                                        // and the report names chatTitle.
                                                        EmojiTextView chatTitle = (EmojiTextView) DrawerUtils.findChildView(root, R.id.chatTitle);
                                                        if (chatTitle != null) {
                                                            id = R.id.chatUsername;
                                                            TextView chatUsername = (TextView) DrawerUtils.findChildView(root, R.id.chatUsername);
                                                            if (chatUsername != null) {
                                                                id = R.id.composeLayout;
                                                                ConstraintLayout composeLayout = (ConstraintLayout) DrawerUtils.findChildView(root, R.id.composeLayout);
                                                                if (composeLayout != null) {
                                                                    id = R.id.conversationAccount;
                                                                    TextView conversationAccount = (TextView) DrawerUtils.findChildView(root, R.id.conversationAccount);
                                                                    if (conversationAccount != null) {
                                                                        id = R.id.editText;
                                                                        EditTextTyped editText = (EditTextTyped) DrawerUtils.findChildView(root, R.id.editText);
                                                                        if (editText != null) {
                                                                            id = R.id.emojiButton;
                                                                            ImageButton emojiButton = (ImageButton) DrawerUtils.findChildView(root, R.id.emojiButton);
                                                                            if (emojiButton != null) {
                                                                                id = R.id.imageAttachment;
                                                                                ProgressImageView imageAttachment = (ProgressImageView) DrawerUtils.findChildView(root, R.id.imageAttachment);
                                                                                if (imageAttachment != null) {
                                                                                    id = R.id.messageView;
                                                                                    BackgroundMessageView messageView = (BackgroundMessageView) DrawerUtils.findChildView(root, R.id.messageView);
                                                                                    if (messageView != null) {
                                                                                        id = R.id.progressBar;
                                                                                        ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(root, R.id.progressBar);
                                                                                        if (progressBar != null) {
                                                                                            id = R.id.recycler;
                                                                                            RecyclerView recycler = (RecyclerView) DrawerUtils.findChildView(root, R.id.recycler);
                                                                                            if (recycler != null) {
                                                                                                id = R.id.sendButton;
                                                                                                ImageButton sendButton = (ImageButton) DrawerUtils.findChildView(root, R.id.sendButton);
                                                                                                if (sendButton != null) {
                                                                                                    id = R.id.stickerButton;
                                                                                                    ImageButton stickerButton = (ImageButton) DrawerUtils.findChildView(root, R.id.stickerButton);
                                                                                                    if (stickerButton != null) {
                                                                                                        id = R.id.stickerKeyboard;
                                                                                                        // stickerKeyboard, like the other project view
                                                                                                        // classes in this chain, is cast directly, so the
                                                                                                        // layout must declare it with this class or a
                                                                                                        // subclass.
                                                                                                        EmojiKeyboard stickerKeyboard = (EmojiKeyboard) DrawerUtils.findChildView(root, R.id.stickerKeyboard);
                                                                                                        if (stickerKeyboard != null) {
                                                                                                            id = R.id.storedContentBanner;
                                                                                                            StoredContentBanner storedContentBanner = (StoredContentBanner) DrawerUtils.findChildView(root, R.id.storedContentBanner);
                                                                                                            if (storedContentBanner != null) {
                                                                                                                id = R.id.textAttachment;
                                                                                                                ProgressTextView textAttachment = (ProgressTextView) DrawerUtils.findChildView(root, R.id.textAttachment);
                                                                                                                if (textAttachment != null) {
                                                                                                                    id = R.id.toolbar;
                                                                                                                    // toolbar is the last required view; control reaches
                                                                                                                    // the constructor only when every lookup in the
                                                                                                                    // chain has returned a view.
                                                                                                                    Toolbar toolbar = (Toolbar) DrawerUtils.findChildView(root, R.id.toolbar);
                                                                                                                    if (toolbar != null) {
                                                                                                                        // root is cast to AdaptiveContentLayout, so the top
                                                                                                                        // element of activity_chat must be of that type. The
                                                                                                                        // remaining arguments follow the order of the
                                                                                                                        // lookups above.
                                                                                                                        return new RecyclerHolder((AdaptiveContentLayout) root, filePick, photoPick, photoTake, activityChat, addMediaBottomSheet, attachmentButton, attachmentLayout, attachmentMore, chatAvatar, chatTitle, chatUsername, conversationAccount, editText, emojiButton,
                                                                                                                                imageAttachment, messageView, progressBar, recycler, sendButton, stickerButton, stickerKeyboard,
                                                                                                                                storedContentBanner, textAttachment, toolbar);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the numeric
                // id into its full resource name, and the message is handed to ErrorReporter.fail.
                ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                // If fail returns normally, the caller of kind 4 receives null instead of a
                // holder.
                return null;
            }
            case 5:
                // waits on ChatComponent (no file)
                // return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(ChatComponent.class), null, null);
                throw new IllegalStateException("ChatDependencyProvider kind 5 waits on ChatComponent");
            case 6:
                // waits on DraftRequest (no file)
                // return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(DraftRequest.class), null, null);
                throw new IllegalStateException("ChatDependencyProvider kind 6 waits on DraftRequest");
            case 7:
                // Kinds 7 to 11 use the same scope lookup as kinds 0 to 3, each for a single
                // class.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
            case 8:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            case 9:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null);
            case 10:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 11:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(HttpClientHolder.class), null, null);
            default:
                // waits on OutboxSender (left out)
                // return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(OutboxSender.class), null, null);
                throw new IllegalStateException("ChatDependencyProvider kind " + kind + " waits on OutboxSender");
        }
    }
}
