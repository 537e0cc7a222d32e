/*
 * Holds direct references to the compose screen's views. inflate builds the layout unattached,
 * finds each view by id and passes it to the constructor. The constructor stores those views and
 * looks up eight more itself from root: the add-media sheet and its actions, the status indicator
 * and the content-warning input views. Each final field is set once there, and the fields declared
 * after the comment block are never assigned by this class. An id absent from the layout leaves
 * its field null, and a view of the wrong class throws ClassCastException during construction.
 */
package unnamed;

import androidx.emoji2.widget.EmojiEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.emoji2.widget.EmojiTextView;

import com.fenbevex.tusky.components.compose.view.ComposeOptionsView;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeSendButton;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;

import social.ree.chudsky.R;

/**
 * The views of the compose screen (layout activity_compose): the toolbar, the split of the
 * answered status' preview (replyContent) and the editor, the row of editor buttons and the send
 * button, and the schedule sheet.
 */
public final class ComposeBinding {
    /**
     * The layout's top view; inflate passes the same CoordinatorLayout object as both root and
     * coordinatorLayout.
     */
    public final View root;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    /**
     * splitLayout, sendButton, scheduleView, optionsView and composeEditField are custom view
     * classes. Their ids must resolve to those classes or subclasses, or inflate throws
     * ClassCastException.
     */
    public final ComposeSplitLayout splitLayout;
    public final View splitToggle;
    public final EmojiTextView replyContent;
    public final View editorContainer;
    public final View bottomBar;
    public final TextView composeLabel;
    public final View previewToggle;
    /**
     * The same EditTextTyped object as editText below, so changes made through either field reach
     * one view.
     */
    public final EditTextTyped composeEditField;
    /** The post's text field, as the formatting buttons (FormatClickListener) name it. */
    public final EditTextTyped editText;
    public final EditText contentWarningField;
    public final TextView characterCount;
    public final View addPollOptionButton;
    public final ImageButton emojiButton;
    /** Types "#" (ComposeTextHelper's symbol buttons). */
    public final ImageButton secondaryButton;
    public final ComposeSendButton sendButton;
    public final ImageButton visibilityButton;
    public final ImageButton scheduleButton;
    public final View scheduleMenuButton;
    public final ImageView avatarImage;
    public final View formatOptionsButton;
    public final ImageButton formatButton;
    public final FrameLayout scheduleSheet;
    public final ComposeScheduleView scheduleView;
    public final View rescheduleButton;
    public final View scheduleConfirmButton;
    public final ComposeOptionsView optionsView;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton addMediaButton;
    /** The add-media sheet and its three actions (MediaPickerClickListener kinds 0 to 2). */
    public final LinearLayout addMediaBottomSheet;
    /**
     * These three and addMediaBottomSheet are found under root by the constructor. A caller
     * building the binding by hand cannot supply them and gets whatever root holds for those ids.
     */
    public final View actionPhotoPick;
    public final View actionPhotoTake;
    public final View actionFilePick;
    public final ImageButton hideMediaButton;
    public final ImageButton contentWarningButton;
    public final ImageButton languageButton;
    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are set on it.
     */
    public final RecyclerView mediaContainer;
    /** Shown while the screen works (ContentWarningToggleJob kind 0). */
    public final View statusIndicator;
    /** The content-warning input, its row, and the view that takes the focus when the row hides. */
    public final View warningInputContainer;
    /**
     * The field type is EmojiEditText, so a warningInput view of another class makes the
     * constructor throw ClassCastException.
     */
    public final EmojiEditText warningInput;
    public final View focusCatcher;

    /*
     * Parts of the compose screen this layout (activity_compose) has no view for; they stay null,
     * and the updates that would show them (ComposeUpdateLambda) are not collected for them.
     */
    public android.view.ViewStub quoteStub;
    /**
     * Like quoteStub above, nothing in this class assigns these fields, so each use needs a null
     * check.
     */
    public View quoteContainer;
    public View quoteFooter;
    public android.view.ViewStub previewStub;
    public View statusContainer;
    public TextView languageView;
    public View mediaHint;
    public PollPreviewView pollView;
    public View scheduledRow;
    public TextView scheduledText;
    public PollPreviewView scheduledFor;
    public View formatBar;
    public View stickerRow;
    public View mentionsRow;
    public View submitRow;
    public View quoteRow;

    /**
     * Takes every view except the eight it looks up itself. The arguments are stored as given,
     * with no null checks, so a null view only shows up when a caller uses its field.
     */
    public ComposeBinding(View root,
            CoordinatorLayout coordinatorLayout,
            Toolbar toolbar,
            ComposeSplitLayout splitLayout,
            View splitToggle,
            EmojiTextView replyContent,
            View editorContainer,
            View bottomBar,
            TextView composeLabel,
            View previewToggle,
            EditTextTyped composeEditField,
            EditText contentWarningField,
            TextView characterCount,
            View addPollOptionButton,
            ImageButton emojiButton,
            ImageButton secondaryButton,
            ComposeSendButton sendButton,
            ImageButton visibilityButton,
            ImageButton scheduleButton,
            View scheduleMenuButton,
            ImageView avatarImage,
            View formatOptionsButton,
            ImageButton formatButton,
            FrameLayout scheduleSheet,
            ComposeScheduleView scheduleView,
            View rescheduleButton,
            View scheduleConfirmButton,
            ComposeOptionsView optionsView,
            ImageButton undoButton,
            ImageButton redoButton,
            ImageButton addMediaButton,
            ImageButton hideMediaButton,
            ImageButton contentWarningButton,
            ImageButton languageButton,
            RecyclerView mediaContainer) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.splitLayout = splitLayout;
        this.splitToggle = splitToggle;
        this.replyContent = replyContent;
        this.editorContainer = editorContainer;
        this.bottomBar = bottomBar;
        this.composeLabel = composeLabel;
        this.previewToggle = previewToggle;
        this.composeEditField = composeEditField;
        // Stores the editor under the name the formatting code reads; both fields hold the same
        // object.
        this.editText = composeEditField;
        this.contentWarningField = contentWarningField;
        this.characterCount = characterCount;
        this.addPollOptionButton = addPollOptionButton;
        this.emojiButton = emojiButton;
        this.secondaryButton = secondaryButton;
        this.sendButton = sendButton;
        this.visibilityButton = visibilityButton;
        this.scheduleButton = scheduleButton;
        this.scheduleMenuButton = scheduleMenuButton;
        this.avatarImage = avatarImage;
        this.formatOptionsButton = formatOptionsButton;
        this.formatButton = formatButton;
        this.scheduleSheet = scheduleSheet;
        this.scheduleView = scheduleView;
        this.rescheduleButton = rescheduleButton;
        this.scheduleConfirmButton = scheduleConfirmButton;
        this.optionsView = optionsView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.addMediaButton = addMediaButton;
        // Looked up from root rather than passed in, so these rely on root containing the ids;
        // findViewById returns null for an id not found in root's tree.
        this.addMediaBottomSheet = root.findViewById(R.id.addMediaBottomSheet);
        this.actionPhotoPick = root.findViewById(R.id.actionPhotoPick);
        this.actionPhotoTake = root.findViewById(R.id.actionPhotoTake);
        this.actionFilePick = root.findViewById(R.id.actionFilePick);
        this.hideMediaButton = hideMediaButton;
        this.contentWarningButton = contentWarningButton;
        this.languageButton = languageButton;
        this.mediaContainer = mediaContainer;
        // The same lookup as above, for the status indicator and the content-warning views.
        this.statusIndicator = root.findViewById(R.id.statusIndicator);
        this.warningInputContainer = root.findViewById(R.id.warningInputContainer);
        this.warningInput = root.findViewById(R.id.warningInput);
        this.focusCatcher = root.findViewById(R.id.focusCatcher);
    }

    /**
     * Inflates activity_compose with no parent and attachToRoot false, so the caller must put root
     * on screen itself, for example with setContentView(binding.root).
     */
    public static ComposeBinding inflate(LayoutInflater inflater) {
        // The cast requires activity_compose's top element to be a CoordinatorLayout; otherwise
        // ClassCastException is thrown here.
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_compose, null, false);
        // Each findViewById result is cast to the matching parameter type at this call, in
        // parameter order. Swapping two ids of different view classes fails here rather than
        // later.
        return new ComposeBinding(root, root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.splitLayout),
                root.findViewById(R.id.splitToggle),
                root.findViewById(R.id.replyContent),
                root.findViewById(R.id.editorContainer),
                root.findViewById(R.id.bottomBar),
                root.findViewById(R.id.composeLabel),
                root.findViewById(R.id.previewToggle),
                root.findViewById(R.id.composeEditField),
                root.findViewById(R.id.contentWarningField),
                root.findViewById(R.id.characterCount),
                root.findViewById(R.id.addPollOptionButton),
                root.findViewById(R.id.emojiButton),
                root.findViewById(R.id.secondaryButton),
                root.findViewById(R.id.sendButton),
                root.findViewById(R.id.visibilityButton),
                root.findViewById(R.id.scheduleButton),
                root.findViewById(R.id.scheduleMenuButton),
                root.findViewById(R.id.avatarImage),
                root.findViewById(R.id.formatOptionsButton),
                root.findViewById(R.id.formatButton),
                root.findViewById(R.id.scheduleSheet),
                root.findViewById(R.id.scheduleView),
                root.findViewById(R.id.rescheduleButton),
                root.findViewById(R.id.scheduleConfirmButton),
                root.findViewById(R.id.optionsView),
                root.findViewById(R.id.undoButton),
                root.findViewById(R.id.redoButton),
                root.findViewById(R.id.addMediaButton),
                root.findViewById(R.id.hideMediaButton),
                root.findViewById(R.id.contentWarningButton),
                root.findViewById(R.id.languageButton),
                root.findViewById(R.id.mediaContainer));
    }
}
