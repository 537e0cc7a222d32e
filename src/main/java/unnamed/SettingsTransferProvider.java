/*
 * Lazily supplies one of two objects for SettingsTransferActivity, chosen by the kind byte. Kind 0
 * inflates the settings transfer layout and binds each child view into a SettingsTransferBinding.
 * Any other kind resolves a SettingsEnvironment view model through Koin. The binding path looks up
 * each required child by ID in a fixed order, and the first missing one ends the chain. Because i
 * is updated before every lookup, it then names that ID in the report. On that path the result is
 * null if ErrorReporter.reportNullPointer returns instead of throwing.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.components.preference.SettingsTransferActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

import social.ree.chudsky.R;
import org.koin.viewmodel.GetViewModelKt;

public final class SettingsTransferProvider implements Provider2 {
    public final byte kind;
    public final SettingsTransferActivity this$0;

    public SettingsTransferProvider(SettingsTransferActivity settingsTransferActivity, byte kind) {
        this.kind = kind;
        this.this$0 = settingsTransferActivity;
    }

    @Override
    public final java.lang.Object invoke() {
        // kind is fixed per instance, so a given provider always yields the same kind of object.
        byte kind = this.kind;
        SettingsTransferActivity settingsTransferActivity = this.this$0;
        switch (kind) {
            case 0:
                // With a null parent and attachToRoot false, the root comes back detached and its
                // XML layout params are not resolved against any parent.
                View viewInflate = settingsTransferActivity.getLayoutInflater().inflate(R.layout.activity_settings_transfer, null, false);
                // i always holds the ID about to be looked up, so the error path below can name
                // whichever one was missing.
                int i = R.id.account_settings_count;
                View viewFindChildView = DrawerUtils.findChildView(viewInflate, R.id.account_settings_count);
                // Each nesting level is entered only when the previous view was found. A null at
                // any level drops out of every remaining if to the error report.
                if (viewFindChildView != null) {
                    // Included layouts are bound through their own binding classes; CountItemBinding
                    // serves all three count rows.
                    CountItemBinding accountSettingsCount = CountItemBinding.bind(viewFindChildView);
                    // accounts_scope, appearance_scope and composing_scope are all bound through
                    // RelayDialogBinding.bindIconSummaryTitle.
                    i = R.id.accounts_scope;
                    View viewFindChildView2 = DrawerUtils.findChildView(viewInflate, R.id.accounts_scope);
                    if (viewFindChildView2 != null) {
                        RelayDialogBinding layoutBindingBindIconSummaryTitle = RelayDialogBinding.bindIconSummaryTitle(viewFindChildView2);
                        i = R.id.app_settings_count;
                        View viewFindChildView3 = DrawerUtils.findChildView(viewInflate, R.id.app_settings_count);
                        if (viewFindChildView3 != null) {
                            CountItemBinding appSettingsCount = CountItemBinding.bind(viewFindChildView3);
                            i = R.id.appearance_scope;
                            View viewFindChildView4 = DrawerUtils.findChildView(viewInflate, R.id.appearance_scope);
                            if (viewFindChildView4 != null) {
                                RelayDialogBinding layoutBindingBindIconSummaryTitle2 = RelayDialogBinding.bindIconSummaryTitle(viewFindChildView4);
                                i = R.id.apply_settings;
                                // Typed lookups cast directly. A view of another type under this
                                // ID throws ClassCastException instead of reaching the null check.
                                MaterialButton materialButton = (MaterialButton) DrawerUtils.findChildView(viewInflate, R.id.apply_settings);
                                if (materialButton != null) {
                                    i = R.id.cancel_import;
                                    // The cancel button follows the same rule: missing gives null
                                    // and the error path, wrong type throws at the cast.
                                    MaterialButton materialButton2 = (MaterialButton) DrawerUtils.findChildView(viewInflate, R.id.cancel_import);
                                    if (materialButton2 != null) {
                                        i = R.id.composing_scope;
                                        View viewFindChildView5 = DrawerUtils.findChildView(viewInflate, R.id.composing_scope);
                                        if (viewFindChildView5 != null) {
                                            RelayDialogBinding layoutBindingBindIconSummaryTitle3 = RelayDialogBinding.bindIconSummaryTitle(viewFindChildView5);
                                            // The export and import rows are looked up separately,
                                            // each needing its own ID to be present.
                                            i = R.id.export_settings;
                                            View viewFindChildView6 = DrawerUtils.findChildView(viewInflate, R.id.export_settings);
                                            if (viewFindChildView6 != null) {
                                                // The export and import rows share TransferCardBinding.
                                                TransferCardBinding exportSettings = TransferCardBinding.bind(viewFindChildView6);
                                                i = R.id.import_settings;
                                                View viewFindChildView7 = DrawerUtils.findChildView(viewInflate, R.id.import_settings);
                                                if (viewFindChildView7 != null) {
                                                    TransferCardBinding importSettings = TransferCardBinding.bind(viewFindChildView7);
                                                    i = R.id.matched_accounts;
                                                    // matched_accounts and matched_section, and later
                                                    // skipped_accounts and skipped_section, are four
                                                    // separate required lookups; any one missing aborts
                                                    // the binding.
                                                    LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.matched_accounts);
                                                    if (linearLayout != null) {
                                                        i = R.id.matched_section;
                                                        LinearLayout linearLayout2 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.matched_section);
                                                        if (linearLayout2 != null) {
                                                            i = R.id.message;
                                                            // The message must be a TextView or one of its
                                                            // subclasses, or the cast fails.
                                                            TextView textView = (TextView) DrawerUtils.findChildView(viewInflate, R.id.message);
                                                            if (textView != null) {
                                                                i = R.id.preview;
                                                                LinearLayout linearLayout3 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.preview);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.preview_actions;
                                                                    LinearLayout linearLayout4 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.preview_actions);
                                                                    if (linearLayout4 != null) {
                                                                        i = R.id.progress;
                                                                        // The progress indicator is also required, so the
                                                                        // layout must contain it even when no progress is
                                                                        // shown.
                                                                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) DrawerUtils.findChildView(viewInflate, R.id.progress);
                                                                        if (circularProgressIndicator != null) {
                                                                            i = R.id.skipped_accounts;
                                                                            LinearLayout linearLayout5 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.skipped_accounts);
                                                                            if (linearLayout5 != null) {
                                                                                i = R.id.skipped_section;
                                                                                LinearLayout linearLayout6 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.skipped_section);
                                                                                if (linearLayout6 != null) {
                                                                                    i = R.id.status;
                                                                                    LinearLayout linearLayout7 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.status);
                                                                                    if (linearLayout7 != null) {
                                                                                        i = R.id.status_icon;
                                                                                        // status_icon is cast to ImageView, while status is
                                                                                        // taken as a LinearLayout.
                                                                                        ImageView imageView = (ImageView) DrawerUtils.findChildView(viewInflate, R.id.status_icon);
                                                                                        if (imageView != null) {
                                                                                            i = R.id.tab_count;
                                                                                            // tab_count is the third row bound with
                                                                                            // CountItemBinding.
                                                                                            View viewFindChildView8 = DrawerUtils.findChildView(viewInflate, R.id.tab_count);
                                                                                            if (viewFindChildView8 != null) {
                                                                                                CountItemBinding tabCount = CountItemBinding.bind(viewFindChildView8);
                                                                                                i = R.id.toolbar;
                                                                                                // The androidx Toolbar class is expected here; a
                                                                                                // platform android.widget.Toolbar under this ID
                                                                                                // would fail the cast.
                                                                                                Toolbar toolbar = (Toolbar) DrawerUtils.findChildView(viewInflate, R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                    i = R.id.transfer_options;
                                                                                                    LinearLayout linearLayout8 = (LinearLayout) DrawerUtils.findChildView(viewInflate, R.id.transfer_options);
                                                                                                    if (linearLayout8 != null) {
                                                                                                        i = R.id.transfer_scroll;
                                                                                                        // The last lookup. Reaching its body means every
                                                                                                        // required view was found.
                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) DrawerUtils.findChildView(viewInflate, R.id.transfer_scroll);
                                                                                                        if (nestedScrollView != null) {
                                                                                                            // The arguments follow the lookup order, which runs
                                                                                                            // in alphabetical ID order; adding a view means
                                                                                                            // adding a lookup and an argument in the same place.
                                                                                                            // The root is cast to AdaptiveContentLayout, so any
                                                                                                            // other root type throws here.
                                                                                                            return new SettingsTransferBinding((AdaptiveContentLayout) viewInflate, accountSettingsCount, layoutBindingBindIconSummaryTitle, appSettingsCount, layoutBindingBindIconSummaryTitle2, materialButton, materialButton2, layoutBindingBindIconSummaryTitle3, exportSettings, importSettings, linearLayout, linearLayout2, textView, linearLayout3, linearLayout4, circularProgressIndicator, linearLayout5, linearLayout6, linearLayout7, imageView, tabCount, toolbar, linearLayout8, nestedScrollView);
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
                // Reached only after some lookup returned null. getResourceName turns i into that
                // ID's full resource name, so a missing toolbar reports R.id.toolbar's name.
                ErrorReporter.reportNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
                // Returned only if the report above does not throw.
                return null;
            default:
                // Resolves SettingsEnvironment through Koin using the activity's ViewModelStore,
                // default creation extras and Koin scope. The null arguments leave key, qualifier
                // and parameters unset. Through the ViewModelStore, the same instance is shared by
                // later lookups on the same activity.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SettingsEnvironment.class), settingsTransferActivity.getViewModelStore(), null, settingsTransferActivity.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(settingsTransferActivity), null);
        }
    }
}
