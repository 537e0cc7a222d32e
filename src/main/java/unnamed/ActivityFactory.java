/*
 * Holds one object and a kind byte, and on each invoke produces a different value for that kind.
 * Depending on the kind, it inflates and binds an activity layout, resolves an object from the
 * Koin scope of the held component, resolves a view model through Koin, or hands back the held
 * object cast to a fragment type. The constructor's object must be of the class the chosen case
 * casts to, or invoke throws ClassCastException. Nothing is cached, so every call inflates a new
 * view tree or repeats the scope lookup.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.LicenseActivity;
import com.fenbevex.tusky.ModalTimelineActivity;
import com.fenbevex.tusky.StatusListActivity;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.components.instancemute.InstanceListActivity;
import com.fenbevex.tusky.components.profile.ui.view.ImageCropActivity;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Acts as a Provider2 whose result depends only on the kind byte, so one class covers many
 * unrelated providers.
 */
public final class ActivityFactory implements Provider2 {
    /**
     * Read by whichever case runs, and cast there to the type that case needs. It may be an
     * activity, a fragment, a broadcast receiver or any ComponentCallbacks, whatever the field
     * name says.
     */
    public final Object activity;
    /**
     * Fixed at construction, so one instance always takes the same branch of invoke.
     */
    public final byte type;

    public ActivityFactory(Object obj, byte b) {
        this.type = b;
        this.activity = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                LayoutInflater layoutInflaterFrom = ((AboutActivity) this.activity).getLayoutInflater();
                // Inflated with a null root and attach false, so the new tree is not added to any
                // parent here.
                View viewInflate = layoutInflaterFrom.inflate(R.layout.activity_about, null, false);
                // i4 is updated before each lookup, so when one fails it holds the ID that was
                // missing. Example: if the license text view is found but the licenses button is
                // not, i4 is aboutLicensesButton when the failure runs.
                int i4 = R.id.aboutLicenseInfoTextView;
                // Required children are looked up in a fixed order. The first null skips every
                // later lookup and goes straight to the failure after the nested checks.
                TextView textView = (TextView) ViewLookup.findChildView(viewInflate, R.id.aboutLicenseInfoTextView);
                if (textView != null) {
                    i4 = R.id.aboutLicensesButton;
                    Button button = (Button) ViewLookup.findChildView(viewInflate, R.id.aboutLicensesButton);
                    if (button != null) {
                        i4 = R.id.aboutPoweredByTusky;
                        TextView textView2 = (TextView) ViewLookup.findChildView(viewInflate, R.id.aboutPoweredByTusky);
                        if (textView2 != null) {
                            i4 = R.id.aboutSourceButton;
                            Button button2 = (Button) ViewLookup.findChildView(viewInflate, R.id.aboutSourceButton);
                            if (button2 != null) {
                                i4 = R.id.includedToolbar;
                                View viewFindChildView = ViewLookup.findChildView(viewInflate, R.id.includedToolbar);
                                if (viewFindChildView != null) {
                                    // The included toolbar becomes its own nested binding, and the
                                    // remaining lookups continue on the outer view.
                                    ToolbarBinding toolbarBindingBind = ToolbarBinding.bind(viewFindChildView);
                                    i4 = R.id.tuskyProfileButton;
                                    Button button3 = (Button) ViewLookup.findChildView(viewInflate, R.id.tuskyProfileButton);
                                    if (button3 != null) {
                                        i4 = R.id.versionTextView;
                                        TextView textView3 = (TextView) ViewLookup.findChildView(viewInflate, R.id.versionTextView);
                                        if (textView3 != null) {
                                            // The root is cast to CoordinatorLayout, so the
                                            // layout's top element must be that class.
                                            return new ActivityAboutBinding((CoordinatorLayout) viewInflate, textView, button, textView2, button2, toolbarBindingBind, button3, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is missing. getResourceName turns the numeric
                // ID into its resource name for the message, and the null return matters only if
                // fail returns normally.
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i4)));
                return null;
            case 1:
                LayoutInflater layoutInflaterFrom2 = ((AccountListActivity) this.activity).getLayoutInflater();
                // The account list uses the shared inflate helper of its binding. Case 11 uses the
                // same binding for the instance list screen.
                return ActivityAccountListBinding.inflate(layoutInflaterFrom2);
            case 2:
                // Cases 2, 3, 4 and 12 return the held object itself, with only a cast.
                return (ModerationFragment) this.activity;
            case 3:
                return (AdminInstanceFragment) this.activity;
            case 4:
                return (AdminReportFragment) this.activity;
            case 5:
                // Looks up CrashReportHandler in the Koin scope tied to the held component, with
                // no qualifier and no parameters.
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(CrashReportHandler.class), null, null);
            case 6:
                // Like cases 9 and 20, this returns the held object unchanged apart from the cast.
                return (AliasSource) this.activity;
            case 7:
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(MediaPrefetcher.class), null, null);
            case 8:
                // DraftsActivity is typed as ComponentActivity to reach the store and creation
                // extras for the view model lookup.
                ComponentActivity draftsActivity = (DraftsActivity) this.activity;
                // The activity's own store holds the model, so later calls with the same store and
                // key get the model already created rather than a new one.
                ViewModelStore viewModelStore = draftsActivity.getViewModelStore();
                CreationExtras creationExtras = draftsActivity.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(draftsActivity);
                // The nulls leave the key, qualifier and parameters unset. Only the class, the
                // store, the creation extras and the activity's scope pick the model.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ItemListViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
            case 9:
                return (FederatedEmojiSettingsFragment) this.activity;
            case 10:
                LayoutInflater layoutInflaterFrom3 = ((ImageCropActivity) this.activity).getLayoutInflater();
                View viewInflate2 = layoutInflaterFrom3.inflate(R.layout.activity_image_crop, null, false);
                // Same pattern as case 0: cropImageView is checked first, then includedToolbar,
                // and i6 names whichever was missing.
                int i6 = R.id.cropImageView;
                CropImageView cropImageView = (CropImageView) ViewLookup.findChildView(viewInflate2, R.id.cropImageView);
                if (cropImageView != null) {
                    i6 = R.id.includedToolbar;
                    View viewFindChildView2 = ViewLookup.findChildView(viewInflate2, R.id.includedToolbar);
                    if (viewFindChildView2 != null) {
                        return new ActivityImageCropBinding((CoordinatorLayout) viewInflate2, cropImageView, ToolbarBinding.bind(viewFindChildView2));
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i6)));
                return null;
            case 11:
                LayoutInflater layoutInflaterFrom4 = ((InstanceListActivity) this.activity).getLayoutInflater();
                return ActivityAccountListBinding.inflate(layoutInflaterFrom4);
            case 12:
                return (InstanceListFragment) this.activity;
            case 13:
                LayoutInflater layoutInflaterFrom5 = ((LicenseActivity) this.activity).getLayoutInflater();
                // The license screen needs the toolbar first and then the licenses RecyclerView,
                // under a CoordinatorLayout root.
                View viewInflate3 = layoutInflaterFrom5.inflate(R.layout.activity_license, null, false);
                int i7 = R.id.includedToolbar;
                View viewFindChildView3 = ViewLookup.findChildView(viewInflate3, R.id.includedToolbar);
                if (viewFindChildView3 != null) {
                    ToolbarBinding toolbarBindingBind3 = ToolbarBinding.bind(viewFindChildView3);
                    i7 = R.id.licenses;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildView(viewInflate3, R.id.licenses);
                    if (recyclerView != null) {
                        return new ActivityLicenseBinding((CoordinatorLayout) viewInflate3, toolbarBindingBind3, recyclerView);
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i7)));
                return null;
            case 14:
                // Casts to MediaPreferencesFragment rather than ComponentCallbacks, so this kind
                // needs that fragment class. Case 24 does the same EventHub lookup for any
                // component.
                return ThemeUtils.getKoinScope((MediaPreferencesFragment) this.activity).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 15:
                LayoutInflater layoutInflaterFrom6 = ((ModalTimelineActivity) this.activity).getLayoutInflater();
                View viewInflate4 = layoutInflaterFrom6.inflate(R.layout.activity_modal_timeline, null, false);
                int i8 = R.id.activity_view_thread;
                // The CoordinatorLayout and the FragmentContainerView are only checked for
                // presence and are not passed to the binding.
                if ((CoordinatorLayout) ViewLookup.findChildView(viewInflate4, R.id.activity_view_thread) != null) {
                    i8 = R.id.contentFrame;
                    if ((FragmentContainerView) ViewLookup.findChildView(viewInflate4, R.id.contentFrame) != null) {
                        View viewFindChildView4 = ViewLookup.findChildView(viewInflate4, R.id.includedToolbar);
                        if (viewFindChildView4 != null) {
                            // The root here is an AdaptiveContentLayout, unlike the
                            // CoordinatorLayout roots of cases 0, 10 and 13.
                            return new ActivityModalTimelineBinding((AdaptiveContentLayout) viewInflate4, ToolbarBinding.bind(viewFindChildView4));
                        }
                        // Set only after the toolbar lookup has failed, so the message still names
                        // it. Example: when contentFrame is found and the toolbar is not, i8
                        // changes from contentFrame to includedToolbar before the failure.
                        i8 = R.id.includedToolbar;
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i8)));
                return null;
            case 16:
                // Reads AccountManager from the receiver's Koin root scope rather than from a
                // component scope.
                return ((Scope) ((NotificationClearBroadcastReceiver) this.activity).getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 17:
                // Cases 17 and 22 perform the same lookup. Case 18 reaches the scope through
                // KoinComponent.
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 18:
                // Because it uses the root scope, this kind does not need the held object to be
                // ComponentCallbacks, unlike case 17.
                return ((Scope) ((KoinComponent) this.activity).getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 19:
                // Passes on whatever the held object's defaultValue returns, null included.
                return ((DefaultValueOwner) this.activity).defaultValue();
            // Kind 20: the sessions page, whose store keeps its view model.
            case 20:
                return (AccountSettingsFragment2) this.activity;
            case 21:
                // Same AccountManager type as case 16, but taken from the component's scope
                // instead of the root scope.
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 22:
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 23:
                LayoutInflater layoutInflaterFrom7 = ((StatusListActivity) this.activity).getLayoutInflater();
                View viewInflate5 = layoutInflaterFrom7.inflate(R.layout.activity_statuslist, null, false);
                // Same checks as case 15 with fragment_container in place of contentFrame. i9 is
                // set to includedToolbar only after that lookup fails.
                int i9 = R.id.activity_view_thread;
                if ((CoordinatorLayout) ViewLookup.findChildView(viewInflate5, R.id.activity_view_thread) != null) {
                    i9 = R.id.fragment_container;
                    if ((FragmentContainerView) ViewLookup.findChildView(viewInflate5, R.id.fragment_container) != null) {
                        View viewFindChildView5 = ViewLookup.findChildView(viewInflate5, R.id.includedToolbar);
                        if (viewFindChildView5 != null) {
                            // The cast shows the status list root must be an
                            // AdaptiveContentLayout.
                            return new ActivityStatuslistBinding((AdaptiveContentLayout) viewInflate5, ToolbarBinding.bind(viewFindChildView5));
                        }
                        i9 = R.id.includedToolbar;
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate5.getResources().getResourceName(i9)));
                return null;
            case 24:
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 25:
                // Case 25 and every unlisted type (also the kinds commented out above, until their classes
                // come back) return the same SharedPreferences lookup.
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                return ThemeUtils.getKoinScope((ComponentCallbacks) this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
    }
}
