/*
 * Holds the views of one of five layouts under a shared set of generic fields. layoutKind records
 * which constructor filled the fields and so what each one holds. bind checks a chat-bubble view
 * for six required children, and inflate builds the app-updates dialog and checks its six. Both
 * stop at the first missing id, report its resource name and return null. getRoot casts the root
 * back to its layout type by kind. Because one field name holds different view types in different
 * kinds, a caller must know the kind before casting a field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.fenbevex.tusky.view.ChatBubbleLayout;
import com.fenbevex.tusky.view.CustomEmojiTextView;

import social.ree.chudsky.R;

public final class MultiLayoutBinding2 implements ViewBinding {
    /**
     * 0 to 4, fixed by the constructor used. getRoot switches on it.
     */
    public final byte layoutKind;
    /**
     * Its role changes with the kind: the ImageButton in kind 2, the second switch in kind 0, an
     * EmojiTextView in kind 1, the second ImageView in kind 3 and the content-warning text in kind
     * 4.
     */
    public final View actionView;
    public final View detail;
    public final TextView label;
    public final ViewGroup root;
    public final View secondaryView;
    public final TextView subtitle;
    public final View tertiaryView;

    /**
     * Kind 2 has a LinearLayout root. The progress bar goes to tertiaryView, the image to
     * secondaryView, the first text to label, the button to actionView, and the last two texts to
     * subtitle and detail.
     */
    public MultiLayoutBinding2(LinearLayout linearLayout, ProgressBar progressBar, ImageView imageView, TextView textView, ImageButton imageButton, TextView textView2, TextView textView3) {
        this.layoutKind = (byte) 2;
        this.root = linearLayout;
        this.tertiaryView = progressBar;
        this.secondaryView = imageView;
        this.label = textView;
        this.actionView = imageButton;
        this.subtitle = textView2;
        this.detail = textView3;
    }

    /**
     * i always holds the id being checked, so a failure names the first missing view. For example,
     * if content and contentWarning are found but contentWarningButton is not, the report names
     * contentWarningButton.
     */
    public static MultiLayoutBinding2 bind(View view) {
        int i = R.id.content;
        CustomEmojiTextView customEmojiTextView = (CustomEmojiTextView) DrawerUtils.findChildView(view, i);
        if (customEmojiTextView != null) {
            i = R.id.contentWarning;
            CustomEmojiTextView customEmojiTextView2 = (CustomEmojiTextView) DrawerUtils.findChildView(view, i);
            if (customEmojiTextView2 != null) {
                i = R.id.contentWarningButton;
                MaterialButton materialButton = (MaterialButton) DrawerUtils.findChildView(view, i);
                if (materialButton != null) {
                    i = R.id.datetime;
                    TextView textView = (TextView) DrawerUtils.findChildView(view, i);
                    if (textView != null) {
                        i = R.id.media;
                        LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(view, i);
                        if (linearLayout != null) {
                            i = R.id.sender;
                            EmojiTextView emojiTextView = (EmojiTextView) DrawerUtils.findChildView(view, i);
                            if (emojiTextView != null) {
                                // The views are passed in lookup order, and the kind 4 constructor
                                // stores them under its own field mapping.
                                return new MultiLayoutBinding2((ChatBubbleLayout) view, customEmojiTextView, customEmojiTextView2, materialButton, textView, linearLayout, emojiTextView);
                            }
                        }
                    }
                }
            }
        }
        // If report returns normally, the caller gets null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static MultiLayoutBinding2 inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller decides where the returned root
        // goes.
        View inflate = layoutInflater.inflate(R.layout.dialog_app_updates, (ViewGroup) null, false);
        int i = R.id.automatic;
        MaterialSwitch materialSwitch = (MaterialSwitch) DrawerUtils.findChildView(inflate, i);
        if (materialSwitch != null) {
            i = R.id.error;
            TextView textView = (TextView) DrawerUtils.findChildView(inflate, i);
            if (textView != null) {
                i = R.id.progress;
                ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate, i);
                if (progressBar != null) {
                    i = R.id.relationshipStatus;
                    TextView textView2 = (TextView) DrawerUtils.findChildView(inflate, i);
                    if (textView2 != null) {
                        i = R.id.subscribe;
                        MaterialSwitch materialSwitch2 = (MaterialSwitch) DrawerUtils.findChildView(inflate, i);
                        if (materialSwitch2 != null) {
                            i = R.id.subscribeSummary;
                            TextView textView3 = (TextView) DrawerUtils.findChildView(inflate, i);
                            if (textView3 != null) {
                                // The views are passed in lookup order to the kind 0 constructor,
                                // which maps them as described there.
                                return new MultiLayoutBinding2((NestedScrollView) inflate, materialSwitch, textView, progressBar, textView2, materialSwitch2, textView3);
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Valid only for kind 0, the only kind whose root is a NestedScrollView. For other kinds the
     * cast throws ClassCastException.
     */
    public NestedScrollView getScrollView() {
        return (NestedScrollView) this.root;
    }

    @Override
    public final View getRoot() {
        byte b = this.layoutKind;
        ViewGroup viewGroup = this.root;
        switch (b) {
            case 0:
                return (NestedScrollView) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (LinearLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            default:
                // Kind 4 falls through to here.
                return viewGroup; // (ChatBubbleLayout) viewGroup: ChatBubbleLayout has no file yet
        }
    }

    /**
     * Kind 4. The field names do not match the roles here. actionView holds the content-warning
     * text, subtitle holds the warning button, detail holds the media container, and tertiaryView
     * holds the sender.
     */
    // the kind 4 constructor: commented out until ChatBubbleLayout has a file (no file holds it; its callers show only a
    // ViewGroup whose background is tinted, not which layout it is).
    public MultiLayoutBinding2(ChatBubbleLayout chatBubbleLayout, CustomEmojiTextView customEmojiTextView, CustomEmojiTextView customEmojiTextView2, MaterialButton materialButton, TextView textView, LinearLayout linearLayout, EmojiTextView emojiTextView) {
        // In addition, secondaryView holds the content text and label holds the datetime.
        this.layoutKind = (byte) 4;
        this.root = chatBubbleLayout;
        this.secondaryView = customEmojiTextView;
        this.actionView = customEmojiTextView2;
        this.subtitle = materialButton;
        this.label = textView;
        this.detail = linearLayout;
        this.tertiaryView = emojiTextView;
    }

    /**
     * Kind 0 maps automatic to secondaryView, error to label, progress to tertiaryView,
     * relationshipStatus to subtitle, subscribe to actionView and subscribeSummary to detail.
     */
    public MultiLayoutBinding2(NestedScrollView nestedScrollView, MaterialSwitch materialSwitch, TextView textView, ProgressBar progressBar, TextView textView2, MaterialSwitch materialSwitch2, TextView textView3) {
        this.layoutKind = (byte) 0;
        this.root = nestedScrollView;
        this.secondaryView = materialSwitch;
        this.label = textView;
        this.tertiaryView = progressBar;
        this.subtitle = textView2;
        this.actionView = materialSwitch2;
        this.detail = textView3;
    }

    /**
     * Kind 1 puts the image in secondaryView, the first two texts in label and subtitle, the two
     * EmojiTextViews in actionView and tertiaryView, and the last text in detail.
     */
    public MultiLayoutBinding2(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, EmojiTextView emojiTextView, EmojiTextView emojiTextView2, TextView textView3) {
        this.layoutKind = (byte) 1;
        this.root = constraintLayout;
        this.secondaryView = imageView;
        this.label = textView;
        this.subtitle = textView2;
        this.actionView = emojiTextView;
        this.tertiaryView = emojiTextView2;
        this.detail = textView3;
    }

    /**
     * Kind 3 puts the two images in secondaryView and actionView, the two emoji texts in subtitle
     * and detail, the button in tertiaryView and the plain text in label.
     */
    public MultiLayoutBinding2(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, CustomEmojiTextView customEmojiTextView, CustomEmojiTextView customEmojiTextView2, ImageButton imageButton, TextView textView) {
        this.layoutKind = (byte) 3;
        this.root = constraintLayout;
        this.secondaryView = imageView;
        this.actionView = imageView2;
        this.subtitle = customEmojiTextView;
        this.detail = customEmojiTextView2;
        this.tertiaryView = imageButton;
        this.label = textView;
    }
}
