/*
 * Binds a small layout to its root and three child views, with layoutKind recording which layout
 * the binding came from. The typed constructors fix the kind at 1, 2, 8 or 11, while the general
 * constructor takes it from the caller. The static binders look up three child IDs in turn and
 * report the first one missing. getRoot casts the root back to the type its kind stands for, so a
 * kind paired with a root of another type fails with ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;

import social.ree.chudsky.R;

public final class RelayDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * In getRoot, 4 means ConstraintLayout, 5 CardView, 0 to 3 and 6 to 10 LinearLayout, and any
     * other value ComposeScheduleView.
     */
    public final byte layoutKind;
    public final ViewGroup root;
    public final Object firstChild;
    public final View secondChild;
    public final View thirdChild;

    public RelayDialogBinding(ViewGroup root, Object firstChild, View secondChild, View thirdChild, byte layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * The TextInputLayout named layout is only a parameter and is not kept.
     */
    public RelayDialogBinding(LinearLayout root, MaterialAutoCompleteTextView thirdChild, TextInputLayout layout, TextInputEditText firstChild, TextInputLayout secondChild) {
        layoutKind = 1;
        this.root = root;
        this.thirdChild = thirdChild;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    /**
     * Neither TextInputLayout argument is stored; only the three edit fields fill the child slots.
     */
    public RelayDialogBinding(LinearLayout root, TextInputEditText firstChild, TextInputLayout layout, TextInputEditText secondChild, TextInputLayout layout1, TextInputEditText thirdChild) {
        layoutKind = 2;
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * The parameter order is firstChild, thirdChild, secondChild. So bindIconSummaryTitle's icon,
     * summary and title become firstChild, thirdChild and secondChild.
     */
    public RelayDialogBinding(LinearLayout root, ImageView firstChild, TextView thirdChild, TextView secondChild) {
        layoutKind = 8;
        this.root = root;
        this.firstChild = firstChild;
        this.thirdChild = thirdChild;
        this.secondChild = secondChild;
    }

    public RelayDialogBinding(ComposeScheduleView root, TextView thirdChild, Button firstChild, TextView secondChild) {
        layoutKind = 11;
        this.root = root;
        this.thirdChild = thirdChild;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    public static RelayDialogBinding bindIconSummaryTitle(View view) {
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view. For example, if the icon is found but the summary is not, the error
        // names R.id.summary.
        int missingId = R.id.icon;
        ImageView icon = (ImageView) Objects2.findChildView(view, R.id.icon);
        if (icon != null) {
            missingId = R.id.summary;
            TextView summary = (TextView) Objects2.findChildView(view, R.id.summary);
            if (summary != null) {
                missingId = R.id.title;
                TextView title = (TextView) Objects2.findChildView(view, R.id.title);
                if (title != null) {
                    // view must be a LinearLayout, or this cast throws.
                    return new RelayDialogBinding((LinearLayout) view, icon, summary, title);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // After reporting, null is returned, so callers get no binding when any of the three views
        // is absent.
        return null;
    }

    public static RelayDialogBinding bindChoiceButtons(View view) {
        int missingId = R.id.choose;
        MaterialButton choose = (MaterialButton) Objects2.findChildView(view, R.id.choose);
        if (choose != null) {
            missingId = R.id.clear;
            ImageButton clear = (ImageButton) Objects2.findChildView(view, R.id.clear);
            if (clear != null) {
                missingId = R.id.label;
                TextView label = (TextView) Objects2.findChildView(view, R.id.label);
                if (label != null) {
                    // Kind 9 puts choose, clear and label in the first, second and third slots.
                    return new RelayDialogBinding((LinearLayout) view, choose, clear, label, (byte) 9);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static RelayDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet attached
        // to any parent.
        View view = inflater.inflate(R.layout.dialog_admin_access_text, null, false);
        int missingId = R.id.input;
        TextInputEditText input = (TextInputEditText) Objects2.findChildView(view, R.id.input);
        if (input != null) {
            missingId = R.id.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) Objects2.findChildView(view, R.id.inputLayout);
            if (inputLayout != null) {
                missingId = R.id.message;
                TextView message = (TextView) Objects2.findChildView(view, R.id.message);
                if (message != null) {
                    // Kind 0 puts the input field first, its TextInputLayout second and the
                    // message text third.
                    return new RelayDialogBinding((LinearLayout) view, input, inputLayout, message, (byte) 0);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        byte byteCode = layoutKind;
        ViewGroup root = this.root;
        switch (byteCode) {
            case 0: return (LinearLayout) root;
            case 1: return (LinearLayout) root;
            case 2: return (LinearLayout) root;
            case 3: return (LinearLayout) root;
            case 4: return (ConstraintLayout) root;
            case 5: return (CardView) root;
            case 6: return (LinearLayout) root;
            case 7: return (LinearLayout) root;
            case 8: return (LinearLayout) root;
            case 9: return (LinearLayout) root;
            case 10: return (LinearLayout) root;
            // Kind 11 from the schedule-view constructor lands here, as does any unlisted kind.
            default: return (ComposeScheduleView) root;
        }
    }
}
