/*
 * View binding shared by several layouts, holding a root view group and one toolbar view.
 * layoutType records the root's concrete class, and getRoot casts back to that class. bind expects
 * an AppBarLayout containing a Toolbar and produces type 4. Each constructor fixes its own type: 5
 * for the PollPreviewView root, 0 for the ScrollView root, and the caller's value for the general
 * form.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.compose.view.PollPreviewView;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

public final class ToolbarBinding implements ViewBinding {

    public final byte layoutType;
    public final ViewGroup root;
    public final View toolbar;

    /**
     * The TextView is kept as the toolbar; the recycler view is not stored.
     */
    public ToolbarBinding(PollPreviewView root, TextView toolbar, RecyclerView recyclerView) {
        this.layoutType = 5;
        this.root = root;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View view) {
        // Throws ClassCastException if the view is not an AppBarLayout.
        AppBarLayout root = (AppBarLayout) view;
        Toolbar toolbar = (Toolbar) Objects2.findChildViewById(view, R.id.toolbar);
        // Type 4 matches the AppBarLayout case in getRoot.
        if (toolbar != null) return new ToolbarBinding(root, toolbar, (byte) 4);
        // If ErrorReporter.fail returns, bind returns null.
        ErrorReporter.fail(
            "Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.toolbar)
            )
        );
        return null;
    }

    @Override
    public final View getRoot() {
        // The cast must match the root's real class, or it throws ClassCastException. Types 1 and
        // 2 both mean FrameLayout, and any value outside 0 to 4 is treated as PollPreviewView.
        switch (this.layoutType) {
            case 0: return (ScrollView) this.root;
            case 1: return (FrameLayout) this.root;
            case 2: return (FrameLayout) this.root;
            case 3: return (TextInputLayout) this.root;
            case 4: return (AppBarLayout) this.root;
            default: return (PollPreviewView) this.root;
        }
    }

    /**
     * The caller must pass a layoutType that matches the root's class for getRoot to succeed.
     */
    public ToolbarBinding(ViewGroup root, View toolbar, byte layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.toolbar = toolbar;
    }

    /**
     * Type 0 with a ScrollView root, with the check box kept as the toolbar view.
     */
    public ToolbarBinding(ScrollView root, TextView textView, MaterialCheckBox toolbar, TextView textView2) {
        this.layoutType = 0;
        this.root = root;
        this.toolbar = toolbar;
    }
}
