/*
 * One view-binding class shared by five layouts. Each constructor fills the same eleven View
 * fields from a different layout and records which one in layoutKind. The field names match only
 * the notification timeline layout; in the others a field called progressBar or recyclerView may
 * hold a button or a text view. getRoot reads layoutKind to choose which field holds the root. Two
 * static factories inflate the notification timeline and the admin post item, look up every
 * required child by id in a fixed order, and stop at the first missing one with an error naming
 * it.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.CustomEmojiTextView;
import com.fenbevex.tusky.view.MediaPreviewImageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

public final class MultiLayoutBinding implements ViewBinding {
    /**
     * For kinds 0 to 2 this holds the layout root; for kinds 3 and 4 it holds a TextView, and the
     * root sits in topButtonsLayout.
     */
    public final View rootView;
    // Which layout the views were bound from; decides which field holds the root view.
    public final byte layoutKind;
    public final View appBarLayout;
    public final View buttonClear;
    public final View buttonFilter;
    /**
     * The one view field typed TextView; every constructor passes a TextView or a subclass such as
     * Button, MaterialButton or CustomEmojiTextView.
     */
    public final TextView buttonRequests;
    public final View progressBar;
    public final View recyclerView;
    public final View statusView;
    public final View storedContentBanner;
    public final View swipeRefreshLayout;
    public final View topButtonsLayout;

    /**
     * Kind 0, filled by inflateNotifications: a coordinator root, an app bar, three buttons, a
     * progress bar, a recycler, a status message view, a stored-content banner, a swipe-refresh
     * layout and a button row, each in the field of the same name.
     */
    public MultiLayoutBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Button buttonClear,
            Button buttonFilter, Button buttonRequests, ProgressBar progressBar, RecyclerView recyclerView,
            BackgroundMessageView statusView, StoredContentBanner storedContentBanner,
            SwipeRefreshLayout swipeRefreshLayout, LinearLayout topButtonsLayout) {
        this.layoutKind = 0;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonClear = buttonClear;
        this.buttonFilter = buttonFilter;
        this.buttonRequests = buttonRequests;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topButtonsLayout = topButtonsLayout;
    }

    /**
     * Kind 1 has a constraint-layout root, and its fields hold views unrelated to their names;
     * progressBar, recyclerView and statusView each receive a MaterialButton. No factory in this
     * class builds it.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, TextView appBarLayout, EmojiTextView buttonClear,
            ImageView buttonFilter, TextView buttonRequests, LinearLayout topButtonsLayout, MaterialButton progressBar,
            MaterialButton recyclerView, MaterialButton statusView, TextView storedContentBanner, TextView swipeRefreshLayout) {
        this.layoutKind = 1;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonClear = buttonClear;
        this.buttonFilter = buttonFilter;
        this.buttonRequests = buttonRequests;
        this.topButtonsLayout = topButtonsLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Kind 2, filled by inflateAdminPost with a card root. Here the parameter order differs from
     * the field order, so the argument position decides which field a view lands in; for example
     * the third parameter fills buttonFilter and the sixth fills buttonClear.
     */
    public MultiLayoutBinding(MaterialCardView rootView, CustomEmojiTextView appBarLayout, ChipGroup buttonFilter,
            CustomEmojiTextView buttonRequests, CustomEmojiTextView progressBar, Button buttonClear,
            TextView recyclerView, ImageButton statusView, TextView storedContentBanner,
            ConstraintLayout swipeRefreshLayout, ImageView topButtonsLayout) {
        this.layoutKind = 2;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonFilter = buttonFilter;
        this.buttonRequests = buttonRequests;
        this.progressBar = progressBar;
        this.buttonClear = buttonClear;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topButtonsLayout = topButtonsLayout;
    }

    /**
     * Kind 3 takes its LinearLayout root first and stores it in topButtonsLayout, which getRoot
     * returns. rootView gets a TextView, and the other fields hold an edit text, a recycler, a
     * view pager, a tab layout and a text input layout.
     */
    public MultiLayoutBinding(LinearLayout topButtonsLayout, TextView rootView, TextInputEditText appBarLayout,
            RecyclerView recyclerView, TextView buttonClear, LinearLayout buttonFilter, MaterialButton buttonRequests,
            TextView progressBar, ViewPager2 statusView, TabLayout storedContentBanner, TextInputLayout swipeRefreshLayout) {
        this.layoutKind = 3;
        this.topButtonsLayout = topButtonsLayout;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.buttonClear = buttonClear;
        this.buttonFilter = buttonFilter;
        this.buttonRequests = buttonRequests;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Kind 4 also keeps its LinearLayout root in topButtonsLayout. The other fields hold two radio
     * groups, two admin section titles, a button and text views.
     */
    public MultiLayoutBinding(LinearLayout topButtonsLayout, TextView rootView, AdminSectionTitle appBarLayout,
            RadioGroup buttonClear, TextView buttonFilter, MaterialButton buttonRequests, RadioGroup progressBar,
            TextView recyclerView, TextView statusView, AdminSectionTitle storedContentBanner,
            TextView swipeRefreshLayout) {
        this.layoutKind = 4;
        this.topButtonsLayout = topButtonsLayout;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonClear = buttonClear;
        this.buttonFilter = buttonFilter;
        this.buttonRequests = buttonRequests;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        // Each constructor sets a constant kind from 0 to 4, so in practice default handles only
        // kind 4. The casts narrow the type and do not convert.
        switch (this.layoutKind) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (MaterialCardView) this.rootView;
            case 3:
                return (LinearLayout) this.topButtonsLayout;
            default:
                return (LinearLayout) this.topButtonsLayout;
        }
    }

    /**
     * Inflates fragment_timeline_notifications with attachToRoot false, so the caller must attach
     * the root. All ten children have to be found before a kind 0 binding is built.
     */
    public static MultiLayoutBinding inflateNotifications(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_timeline_notifications, parent, false);
        // id is set before each lookup, so the failure message names the first absent view. If
        // buttonFilter is missing, the message names it and later ids are never looked up.
        int id = R.id.appBarOptions;
        // The app bar is looked up under the id appBarOptions and stored as appBarLayout.
        AppBarLayout appBarLayout = DrawerUtils.findChildView(root, R.id.appBarOptions);

        if (appBarLayout != null) {
            id = R.id.buttonClear;
            Button buttonClear = DrawerUtils.findChildView(root, R.id.buttonClear);

            if (buttonClear != null) {
                id = R.id.buttonFilter;
                Button buttonFilter = DrawerUtils.findChildView(root, R.id.buttonFilter);

                if (buttonFilter != null) {
                    id = R.id.buttonRequests;
                    Button buttonRequests = DrawerUtils.findChildView(root, R.id.buttonRequests);

                    if (buttonRequests != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = DrawerUtils.findChildView(root, R.id.progressBar);

                        if (progressBar != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = DrawerUtils.findChildView(root, R.id.recyclerView);

                            if (recyclerView != null) {
                                id = R.id.statusView;
                                BackgroundMessageView statusView = DrawerUtils.findChildView(root, R.id.statusView);

                                if (statusView != null) {
                                    id = R.id.storedContentBanner;
                                    StoredContentBanner storedContentBanner = DrawerUtils.findChildView(root, R.id.storedContentBanner);

                                    if (storedContentBanner != null) {
                                        id = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = DrawerUtils.findChildView(root, R.id.swipeRefreshLayout);

                                        if (swipeRefreshLayout != null) {
                                            id = R.id.topButtonsLayout;
                                            LinearLayout topButtonsLayout = DrawerUtils.findChildView(root, R.id.topButtonsLayout);

                                            if (topButtonsLayout != null) {
                                                // The root is cast to CoordinatorLayout, so the
                                                // layout's top element must be one, or a
                                                // ClassCastException follows.
                                                return new MultiLayoutBinding((CoordinatorLayout) root, appBarLayout,
                                                        buttonClear, buttonFilter, buttonRequests, progressBar,
                                                        recyclerView, statusView, storedContentBanner, swipeRefreshLayout,
                                                        topButtonsLayout);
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
        // Shared failure path for every lookup; getResourceName turns the int id into its
        // "package:type/name" form.
        String message = "Missing required view with ID: ";
        message = message.concat((root.getResources()).getResourceName(id));
        // The return null is reached only if the helper returns without throwing.
        ErrorReporter.throwNullPointer(message);
        return null;
    }

    /**
     * Inflates item_admin_post without attaching it and requires all 21 looked-up children to
     * exist. Only ten of them, plus the card root, are stored in the kind 2 binding.
     */
    public static MultiLayoutBinding inflateAdminPost(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_admin_post, parent, false);
        int id = R.id.author;
        CustomEmojiTextView appBarLayout = DrawerUtils.findChildView(root, R.id.author);

        if (appBarLayout != null) {
            id = R.id.badges;
            // The local names follow the constructor's argument slots, not the views' ids; here
            // the badges ChipGroup sits in a local named buttonClear.
            ChipGroup buttonClear = DrawerUtils.findChildView(root, R.id.badges);

            if (buttonClear != null) {
                id = R.id.content;
                CustomEmojiTextView buttonFilter = DrawerUtils.findChildView(root, R.id.content);

                if (buttonFilter != null) {
                    id = R.id.contentWarning;
                    CustomEmojiTextView buttonRequests = DrawerUtils.findChildView(root, R.id.contentWarning);

                    if (buttonRequests != null) {
                        id = R.id.contentWarningButton;
                        // The content-warning Button is held in a local named progressBar. The
                        // sixth constructor slot it is passed in stores it in the buttonClear
                        // field.
                        Button progressBar = DrawerUtils.findChildView(root, R.id.contentWarningButton);

                        if (progressBar != null) {
                            id = R.id.extra;
                            TextView recyclerView = DrawerUtils.findChildView(root, R.id.extra);

                            if (recyclerView != null) {
                                id = R.id.menuButton;
                                ImageButton statusView = DrawerUtils.findChildView(root, R.id.menuButton);

                                if (statusView != null) {
                                    id = R.id.meta;
                                    TextView storedContentBanner = DrawerUtils.findChildView(root, R.id.meta);

                                    if (storedContentBanner != null) {
                                        id = R.id.status_media_label;
                                        // The media label is found into a local named
                                        // swipeRefreshLayout, but the constructor call passes the
                                        // preview container in that slot. The label and the other
                                        // media views are only required to exist.
                                        TextView swipeRefreshLayout = DrawerUtils.findChildView(root, R.id.status_media_label);

                                        if (swipeRefreshLayout != null) {
                                            id = R.id.status_media_overlay_0;
                                            ImageView statusMediaOverlay0 = DrawerUtils.findChildView(root, R.id.status_media_overlay_0);

                                            if (statusMediaOverlay0 != null) {
                                                id = R.id.status_media_overlay_1;
                                                ImageView statusMediaOverlay1 = DrawerUtils.findChildView(root, R.id.status_media_overlay_1);

                                                if (statusMediaOverlay1 != null) {
                                                    id = R.id.status_media_overlay_2;
                                                    ImageView statusMediaOverlay2 = DrawerUtils.findChildView(root, R.id.status_media_overlay_2);

                                                    if (statusMediaOverlay2 != null) {
                                                        id = R.id.status_media_overlay_3;
                                                        ImageView statusMediaOverlay3 = DrawerUtils.findChildView(root, R.id.status_media_overlay_3);

                                                        if (statusMediaOverlay3 != null) {
                                                            id = R.id.status_media_preview_0;
                                                            MediaPreviewImageView statusMediaPreview0 = DrawerUtils.findChildView(root, R.id.status_media_preview_0);

                                                            if (statusMediaPreview0 != null) {
                                                                id = R.id.status_media_preview_1;
                                                                MediaPreviewImageView statusMediaPreview1 = DrawerUtils.findChildView(root, R.id.status_media_preview_1);

                                                                if (statusMediaPreview1 != null) {
                                                                    id = R.id.status_media_preview_2;
                                                                    MediaPreviewImageView statusMediaPreview2 = DrawerUtils.findChildView(root, R.id.status_media_preview_2);

                                                                    if (statusMediaPreview2 != null) {
                                                                        id = R.id.status_media_preview_3;
                                                                        MediaPreviewImageView statusMediaPreview3 = DrawerUtils.findChildView(root, R.id.status_media_preview_3);

                                                                        if (statusMediaPreview3 != null) {
                                                                            id = R.id.status_media_preview_container;
                                                                            ConstraintLayout statusMediaPreviewContainer = DrawerUtils.findChildView(root, R.id.status_media_preview_container);

                                                                            if (statusMediaPreviewContainer != null) {
                                                                                id = R.id.status_sensitive_media_button;
                                                                                ImageView statusSensitiveMediaButton = DrawerUtils.findChildView(root, R.id.status_sensitive_media_button);

                                                                                if (statusSensitiveMediaButton != null) {
                                                                                    id = R.id.status_sensitive_media_warning;
                                                                                    TextView statusSensitiveMediaWarning = DrawerUtils.findChildView(root, R.id.status_sensitive_media_warning);

                                                                                    if (statusSensitiveMediaWarning != null) {
                                                                                        id = R.id.visibilityIcon;
                                                                                        ImageView visibilityIcon = DrawerUtils.findChildView(root, R.id.visibilityIcon);

                                                                                        if (visibilityIcon != null) {
                                                                                            // The resulting fields are: author in appBarLayout,
                                                                                            // badges in buttonFilter, content in buttonRequests,
                                                                                            // contentWarning in progressBar,
                                                                                            // contentWarningButton in buttonClear, extra in
                                                                                            // recyclerView, menuButton in statusView, meta in
                                                                                            // storedContentBanner, the preview container in
                                                                                            // swipeRefreshLayout, and visibilityIcon in
                                                                                            // topButtonsLayout.
                                                                                            return new MultiLayoutBinding((MaterialCardView) root,
                                                                                                    appBarLayout, buttonClear, buttonFilter, buttonRequests,
                                                                                                    progressBar, recyclerView, statusView, storedContentBanner,
                                                                                                    statusMediaPreviewContainer, visibilityIcon);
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
        // Same failure path as inflateNotifications; id holds the first of the 21 ids that was not
        // found.
        String message = "Missing required view with ID: ";
        message = message.concat((root.getResources()).getResourceName(id));
        ErrorReporter.throwNullPointer(message);
        return null;
    }

    /**
     * Works only for kind 0. For kinds 1 and 2 the cast throws ClassCastException, and for kinds 3
     * and 4 rootView holds a TextView.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) this.rootView;
    }
}
