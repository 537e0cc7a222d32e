/*
 * A view binding shared by several layouts. It holds the inflated root plus up to five child
 * views, and kind records which layout it came from. Each static inflate method inflates one
 * layout resource and looks up its required children in a fixed order. It builds the binding only
 * when every child is found, and otherwise reports the first missing id through
 * ErrorReporter.fail. getRoot and getLinearRoot cast the stored root to the container type the
 * kind implies.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

public final class LayoutBinding2 implements ViewBinding {
    /**
     * Kind values come from the constructors: 0 for the account form, and 1, 2, 3 and 7 from the
     * inflate methods. getRoot's branches also cover 4, 5 and 6.
     */
    public final byte kind;

    /**
     * Typed as ViewGroup so one field can hold a ScrollView, LinearLayout, RelativeLayout or
     * ConstraintLayout root.
     */
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    /**
     * Builds the kind-0 binding for the account form. Of the twelve views passed in, only five are
     * stored. The three TextInputLayouts and the three TextViews are accepted but dropped.
     */
    public LayoutBinding2(ScrollView rootView, TextInputEditText editAccountNote,
            TextInputLayout inputAccountNote, TextView pleroma,
            TextInputEditText editPleromaAvatar, TextInputLayout inputPleromaAvatar,
            TextInputEditText editPleromaHeader, TextInputLayout inputPleromaHeader,
            MaterialSwitch swLockedState, TextView textView2,
            MaterialCheckBox checkboxSensitiveMedia, TextView textView4) {
        this.kind = 0;
        this.root = rootView;
        this.firstView = editAccountNote;
        this.secondView = editPleromaAvatar;
        this.thirdView = editPleromaHeader;
        this.fourthView = swLockedState;
        this.fifthView = checkboxSensitiveMedia;
    }

    @Override
    public final View getRoot() {
        // Each branch casts root to the type its layout uses. A root of another type makes the
        // matching branch throw ClassCastException.
        switch (this.kind) {
            case 0:
                return (ScrollView) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (RelativeLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (LinearLayout) this.root;
            // Kind 7, from the emoji picker, and any other value not listed fall here.
            default:
                return (LinearLayout) this.root;
        }
    }

    public static LayoutBinding2 inflateEmojiPicker(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view unattached and without layout
        // params from a parent.
        View inflate = inflater.inflate(R.layout.layout_emoji, null, false);
        // i always holds the id of the child being looked up. When one is missing, the failure
        // message names it; for example, a missing TabLayout reports dialogTabLayout.
        int i = R.id.close_picker;
        ImageButton imageButton = (ImageButton) DrawerUtils.findChildView(inflate, R.id.close_picker);
        if (imageButton != null) {
            i = R.id.dialogTabLayout;
            TabLayout tabLayout = (TabLayout) DrawerUtils.findChildView(inflate, R.id.dialogTabLayout);
            if (tabLayout != null) {
                i = R.id.dialogViewPager;
                ViewPager2 viewPager2 = (ViewPager2) DrawerUtils.findChildView(inflate, R.id.dialogViewPager);
                if (viewPager2 != null) {
                    i = R.id.picker_header;
                    LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(inflate, R.id.picker_header);
                    if (linearLayout != null) {
                        i = R.id.picker_title;
                        TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.picker_title);
                        if (textView != null) {
                            // The picker binding stores the close button, tabs, pager, header and
                            // title in that order, with kind 7.
                            return new LayoutBinding2((LinearLayout) inflate, imageButton, tabLayout, viewPager2, linearLayout, textView, (byte) 7);
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the first missing id.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        // null is returned only if fail returns normally.
        return null;
    }

    public static LayoutBinding2 inflateViewThread(LayoutInflater inflater, ViewGroup container) {
        // The container supplies layout params, but attachToRoot is false, so the caller must add
        // the returned root itself.
        View inflate = inflater.inflate(R.layout.fragment_view_thread, container, false);
        int i = R.id.messageView;
        BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(inflate, R.id.messageView);
        if (backgroundMessageView != null) {
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate, R.id.progressBar);
            if (progressBar != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(inflate, R.id.recyclerView);
                if (recyclerView != null) {
                    i = R.id.storedContentBanner;
                    StoredContentBanner storedContentBanner = (StoredContentBanner) DrawerUtils.findChildView(inflate, R.id.storedContentBanner);
                    if (storedContentBanner != null) {
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) DrawerUtils.findChildView(inflate, R.id.swipeRefreshLayout);
                        if (swipeRefreshLayout != null) {
                            // Kind 1, with a LinearLayout root. The slots hold the message view,
                            // progress bar, RecyclerView, banner and SwipeRefreshLayout in that
                            // order.
                            return new LayoutBinding2((LinearLayout) inflate, backgroundMessageView, progressBar, recyclerView, storedContentBanner, swipeRefreshLayout, (byte) 1);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    public static LayoutBinding2 inflateAdminQueueRow(LayoutInflater inflater, ViewGroup container) {
        // Same lookup-then-fail pattern for a queue row.
        View inflate = inflater.inflate(R.layout.item_admin_queue_row, container, false);
        int i = R.id.active;
        TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.active);
        if (textView != null) {
            i = R.id.delayed;
            TextView textView2 = (TextView) DrawerUtils.findChildView(inflate, R.id.delayed);
            if (textView2 != null) {
                i = R.id.failed;
                TextView textView3 = (TextView) DrawerUtils.findChildView(inflate, R.id.failed);
                if (textView3 != null) {
                    i = R.id.name;
                    TextView textView4 = (TextView) DrawerUtils.findChildView(inflate, R.id.name);
                    if (textView4 != null) {
                        i = R.id.waiting;
                        TextView textView5 = (TextView) DrawerUtils.findChildView(inflate, R.id.waiting);
                        if (textView5 != null) {
                            // Kind 2. The five TextViews go into the slots in the order active,
                            // delayed, failed, name, waiting.
                            return new LayoutBinding2((LinearLayout) inflate, textView, textView2, textView3, textView4, textView5, (byte) 2);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    public static LayoutBinding2 inflateAdminRole(LayoutInflater inflater, ViewGroup container) {
        // Same pattern for a role row.
        View inflate = inflater.inflate(R.layout.item_admin_role, container, false);
        int i = R.id.badges;
        ChipGroup chipGroup = (ChipGroup) DrawerUtils.findChildView(inflate, R.id.badges);
        if (chipGroup != null) {
            i = R.id.description;
            TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.description);
            if (textView != null) {
                i = R.id.icon;
                ImageView imageView = (ImageView) DrawerUtils.findChildView(inflate, R.id.icon);
                if (imageView != null) {
                    i = R.id.name;
                    TextView textView2 = (TextView) DrawerUtils.findChildView(inflate, R.id.name);
                    if (textView2 != null) {
                        i = R.id.swatch;
                        // The swatch is looked up as a plain View, so any view type passes this
                        // check.
                        View findChildView = DrawerUtils.findChildView(inflate, R.id.swatch);
                        if (findChildView != null) {
                            // Kind 3. The slots hold the badge ChipGroup, description, icon, name
                            // and swatch.
                            return new LayoutBinding2((LinearLayout) inflate, chipGroup, textView, imageView, textView2, findChildView, (byte) 3);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The general constructor used by the inflate methods. The caller must pass a kind that agrees
     * with the root's real type, because getRoot relies on it.
     */
    public LayoutBinding2(ViewGroup root, View view, View view2, View view3, View view4, View view5, byte kind) {
        this.kind = kind;
        this.root = root;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.fifthView = view5;
    }

    /**
     * Both branches cast to LinearLayout, so this may only be used on bindings with a LinearLayout
     * root. On a kind-0 binding, whose root is a ScrollView, it throws ClassCastException.
     */
    public LinearLayout getLinearRoot() {
        switch (this.kind) {
            case 1:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
