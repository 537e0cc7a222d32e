/*
 * Reacts to tab bar events on several admin and account screens, with one instance per tab bar.
 * Each instance holds a target object and a kind, and both callbacks cast the target according to
 * the kind. On selection, most kinds write the chosen tab into the target's view model: first into
 * its SavedStateHandle, then into a MutableStateFlow. The access-block kind and the ALLOWED
 * federation mode then start a load, but only when the tab's state is neither loading nor loaded.
 * On reselection, the account kind refreshes the shown page and the trends kind scrolls its list
 * to the top. Unselection does nothing.
 */
package unnamed;

import kotlin.text.Regex;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

import java.util.LinkedHashMap;
import androidx.fragment.app.Fragment;

// Tab selection callbacks shared by several screens. kind: 0=AccountFragment, 1=AdminAccessBlocks,
// 2=AdminDomainSubscriptions, 3=AdminEmojis, 4=AdminFederation, 5=AdminTrends,
// other=ViewPager2 (selected tab -> current item).
public final class AdminTabCallbacks implements TabLayout.OnTabSelectedListener {
    /**
     * Held as Object and cast on every callback, so a wrong type only shows up when a tab event
     * arrives.
     */
    public final Object target;
    /**
     * kind picks the branch in onTabReselected and onTabSelected. target must be of the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final byte kind;

    public AdminTabCallbacks(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onDeselected(TabLayout.Tab tab) {
    }

    private void onReselected(TabLayout.Tab tab) {
    }

    private void onStarted(TabLayout.Tab tab) {
    }

    private void onStopped(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Nothing to do for any kind.
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

        switch (this.kind) {
            case 0: {
                if (tab != null) {
                    // The tab's position identifies which page fragment to refresh.
                    int selectedTabPosition = tab.getPosition();
                    AccountFragment accountFragment = (AccountFragment) this.target;
                    Context context = accountFragment.requireContext();
                    // Preferences are read again on each reselection, so a changed setting applies
                    // to the next refresh.
                    SharedPreferences sharedPrefs = context.getSharedPreferences(DefaultPreferences.c(context), 0);

                    TabReselection settings = MediaCodecFactory.loadTabReselection(sharedPrefs);

                    AccountPagerAdapter adapter = accountFragment.adapter;

                    // A missing adapter is not skipped: jl3.L is called with the field name and
                    // then null is thrown, which raises a NullPointerException if jl3.L returns.
                    if (adapter == null) {
                        jl3.L("adapter");
                        throw null;
                    }

                    // The fragment tag is "f" followed by the position as a long; for example,
                    // reselecting the third tab looks up "f2".
                    Fragment findFragmentByTag = adapter.host.getChildFragmentManager().findFragmentByTag("f" + ((long) selectedTabPosition));
                    // A missing fragment, or one that does not implement Refreshable, is ignored
                    // silently.
                    Refreshable tabFragment = findFragmentByTag instanceof Refreshable ? (Refreshable) findFragmentByTag : null;
                    if (tabFragment != null) {
                        tabFragment.refresh(settings);
                    }
                }
                break;
            }
            case 5: {
                // layouts maps each trends tab key to the list layout shown for it.
                LinkedHashMap layouts = ((AdminTrendsActivity) target).layouts;

                // Unlike kind 0, tab is not null-checked here. Its tag must be a TrendsTabKey.
                Object obj = tab.getTag();
                // A key with no layout, or a layout with no RecyclerView, leaves nothing to
                // scroll.
                AdminListLayout layout = (AdminListLayout) layouts.get((AdminTrendsTab) obj);
                if (layout != null) {
                    RecyclerView recyclerView = layout.getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        switch (this.kind) {
            case 0: {
                // Selection needs no work for this kind; only reselection refreshes.
                break;
            }
            case 1: {
                Object obj = tab.getTag();
                // A tag of any other type, or a null tag, makes the selection a no-op.
                AccessRuleType ruleType = obj instanceof AccessRuleType ? (AccessRuleType) obj : null;
                if (ruleType != null) {
                    int UNUSED_CODE = AdminAccessBlocksActivity.UNUSED_CODE;
                    AccessBlocksViewModel viewModel = ((AdminAccessBlocksActivity) target).getViewModel();
                    // The enum name is stored under "tab" before the flow is updated, so the saved
                    // state and the published value agree.
                    viewModel.savedStateHandle.set("tab", ruleType.name());
                    MutableStateFlow mutable = viewModel.selectedTab;
                    mutable.setValue(ruleType);
                    MutableStateFlow flow1 = viewModel.firstTabState;
                    MutableStateFlow flow2 = viewModel.secondTabState;
                    MutableStateFlow flow3 = viewModel.thirdTabState;
                    MutableStateFlow flow4 = viewModel.fourthTabState;
                    boolean loading;
                    // Loads the selected tab unless it is already loading or loaded.
                    switch (ruleType.ordinal()) {
                        // Ordinals 0 to 3 each read their own state flow; for example, ordinal 2
                        // reads thirdTabState. A selection that is already loading or loaded
                        // triggers no second load.
                        case 0: {
                            // first tab state
                            FlowSource flow1Val = (FlowSource) flow1.getValue();
                            loading = flow1Val.loading;
                            if (!loading && !flow1Val.loaded) {
                                viewModel.updateTab(ruleType);
                            }
                            break;
                        }
                        case 1: {
                            // second tab state
                            FlowSource val2 = (FlowSource) flow2.getValue();
                            loading = val2.loading;
                            if (!loading && !val2.loaded) {
                                viewModel.updateTab(ruleType);
                            }
                            break;
                        }
                        case 2: {
                            // third tab state
                            FlowSource val3 = (FlowSource) flow3.getValue();
                            loading = val3.loading;
                            if (!loading && !val3.loaded) {
                                viewModel.updateTab(ruleType);
                            }
                            break;
                        }
                        case 3: {
                            // fourth tab state
                            FlowSource val4 = (FlowSource) flow4.getValue();
                            loading = val4.loading;
                            if (!loading && !val4.loaded) {
                                viewModel.updateTab(ruleType);
                            }
                            break;
                        }

                        default:
                            // An AccessRuleType with an ordinal above 3 is handed to
                            // TypeDispatcher.throwUnsupported.
                            TypeDispatcher.throwUnsupported();
                    }
                }
                break;
            }
            case 2: {
                int ZERO_CODE = AdminDomainSubscriptionsActivity.ZERO_CODE;
                MainViewModel viewModel2 = ((AdminDomainSubscriptionsActivity) this.target).getViewModel();
                // Unlike the other kinds, the mode comes from the tab's position rather than its
                // tag, so tab order must match the order of TAB_MODES.
                DomainSubscriptionsMode mode = (DomainSubscriptionsMode) DomainSubscriptionsMode.TAB_MODES.get(tab.getPosition());
                viewModel2.savedStateHandle.set("tab", mode.name());
                MutableStateFlow selectedMode = viewModel2.tabState;
                selectedMode.setValue(mode);
                break;
            }
            case 3: {
                Regex SHORTCODE_PATTERN = AdminEmojisActivity.SHORTCODE_PATTERN;
                MediaViewModel2 viewModel3 = ((AdminEmojisActivity) target).getViewModel();
                // The tab's tag must be the Boolean remote flag. It is saved under "emojisRemote" and then
                // published.
                Object obj2 = tab.getTag();
                // A non-Boolean tag throws ClassCastException; a null tag passes through and is
                // saved and published as null.
                Boolean override = (Boolean) obj2;
                viewModel3.savedStateHandle.set("emojisRemote", override);
                MutableStateFlow remote = viewModel3.remoteState;
                remote.setValue(override);
                break;
            }
            case 4: {
                AdminListLayout restrictedList;
                // The mode is looked up by tab position, so the tab order must follow byPosition.
                AllowState mode2 = (AllowState) AllowState.byPosition.get(tab.getPosition());
                int UNUSED_CODE = AdminFederationActivity.ZERO_CODE;
                AdminViewModel adminVm = ((AdminFederationActivity) target).getViewModel();
                MutableStateFlow selectionState = adminVm.selectionState;
                adminVm.savedStateHandle.set("tab", mode2.name());

                // Only the ALLOWED mode loads, and only when its list is neither loading nor
                // loaded.
                if (mode2 == AllowState.ALLOWED && !((FlowSource) selectionState.getValue()).loading) {
                    Object flowVal = selectionState.getValue();
                    if (!((FlowSource) flowVal).loaded) {
                        adminVm.reload();
                    }
                }
                // The search is attached to the list for the selected mode: ALLOWED uses
                // allowedList, and every other mode uses restrictedList. A list that is still null
                // is reported through jl3.L before null is thrown.
                if (mode2 == AllowState.ALLOWED) {
                    restrictedList = ((AdminFederationActivity) target).allowedList;
                    if (restrictedList == null) {
                        jl3.L("allowedList");
                        throw null;
                    }
                } else {
                    restrictedList = ((AdminFederationActivity) target).restrictedList;
                    if (restrictedList == null) {
                        jl3.L("restrictedList");
                        throw null;
                    }
                }
                ((AdminFederationActivity) target).addSearch(restrictedList);
                break;
            }
            case 5: {
                int defaultIndex = AdminTrendsActivity.defaultIndex;
                AdminTrendsViewModel trendsVm = ((AdminTrendsActivity) target).getViewModel();
                Object obj3 = tab.getTag();
                // The tag must be an AdminTrendsTab or the cast throws; the view model receives
                // the key as is.
                AdminTrendsTab key = (AdminTrendsTab) obj3;

                trendsVm.selectTab(key);
                break;
            }
            default: {
                // Any byte outside 0 to 5 lands here, so target must be a ViewPager2.
                ViewPager2 viewPager = (ViewPager2) target;
                // true makes the pager scroll smoothly to the page instead of jumping.
                viewPager.setCurrentItem(tab.getPosition(), true);
                break;
            }
        }
    }
}
