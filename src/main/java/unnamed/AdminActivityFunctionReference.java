/*
 * Packs many no-argument callbacks into one function-reference type: the constructor stores a
 * receiver and a descriptorIndex, and invoke() switches on that index, casts the receiver to the
 * type that index expects and runs one action on it. Many indexes start a reauthorization on an
 * admin screen. Others refresh an account pager or view models, read now() from a cache
 * repository's dispatcher helper, show a test-email dialog, or open search, notification settings,
 * instance posts or domain accounts. The receiver's runtime type must match the index, or the cast
 * throws ClassCastException. Each branch returns UnitObject.instance except indexes 1 and 2, which
 * return the result of now().
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AdminActivityFunctionReference extends FunctionReferenceImpl implements Provider2 {
    /**
     * Selects the branch of invoke(). Cases cover 0 to 28 with gaps at 4, 9, 11, 16, 22 and 26;
     * those gaps and every value above 28 fall to the default branch, which casts the receiver to
     * AdminInstancesActivity.
     */
    public final byte descriptorIndex;
    /**
     * The first six arguments (arity, receiver, owner, name, signature, flags) go unchanged to
     * FunctionReferenceImpl, which keeps the receiver that invoke() casts; descriptorIndex is kept
     * here to pick the action.
     */
    public AdminActivityFunctionReference(int i, Object receiver, Class owner, String name, String signature, int i2, byte descriptorIndex) {
        super(i, receiver, owner, name, signature, i2);
        this.descriptorIndex = descriptorIndex;
    }
    @Override
    public final Object invoke() {
        switch (this.descriptorIndex) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.receiver;
                // The pager refreshes only while the fragment's binding is set, so a call after
                // the view is gone does nothing and still returns Unit.
                if (accountFragment.binding != null) {
                    AccountPagerAdapter accountFragmentPagerAdapter = accountFragment.adapter;
                    if (accountFragmentPagerAdapter != null) {
                        accountFragmentPagerAdapter.refreshContent();
                    } else {
                        // With a live binding but no adapter this path never returns normally: if
                        // throwUninitialized returns, throw null raises a NullPointerException.
                        DrawerUtils.throwUninitialized("adapter");
                        throw null;
                    }
                }
                return UnitObject.instance;
            case 1:
                // Indexes 1 and 2 run the same call and hand back its result instead of Unit.
                return ((CacheRepository) this.receiver).getDispatcherHelper().now();
            case 2:
                return ((CacheRepository) this.receiver).getDispatcherHelper().now();
            case 3:
                ((AdminAccessBlocksActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            // Kind 4 moved out to SearchTabsReloadReference.
            case 5:
                AdminAccessBlocksActivity adminAccessBlocksActivity = (AdminAccessBlocksActivity) this.receiver;
                int accessBlocksMarker = AdminAccessBlocksActivity.UNUSED_CODE;
                // The title and action strings are checked with getClass and fail fast with
                // NullPointerException if null; the explanation string is passed on unchecked.
                String string = adminAccessBlocksActivity.getString(R.string.admin_federation_email_test);
                string.getClass();
                String string2 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_test_explanation);
                String string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_test_action);
                string3.getClass();
                // The returned dialog handle replaces whatever pendingDialog held; the handler is
                // built with mode 7 on the same activity.
                adminAccessBlocksActivity.pendingDialog = AdminFederationDialogs.showEmailDialog(adminAccessBlocksActivity, string, string2, string3, new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 7));
                return UnitObject.instance;
            case 6:
                ((AdminActivity2) ((ModerationFragment) ((ModerationHost) this.receiver)).getActivity()).startReauthorization();
                return UnitObject.instance;
            case 7:
                ((ModerationViewModel2) this.receiver).setLoading(true);
                return UnitObject.instance;
            case 8:
                ((AdminActivity2) this.receiver).startReauthorization();
                return UnitObject.instance;
            // Kind 9 moved out to SearchResultsResetReference.
            case 10:
                ((AdminAccountPostsActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            // Kind 11 moved out to AccountEventsCloseReference.
            case 12:
                ((AdminAccountsActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 13:
                ((AdminActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 14:
                AdminActivity adminActivity = (AdminActivity) this.receiver;
                int adminMarker = AdminActivity.STATIC_MARKER;
                adminActivity.getClass();
                // The page extra is set to 1 before the search screen opens with an animated
                // transition.
                Intent addToBackStack = new Intent(adminActivity, SearchActivity.class).putExtra("page", 1);
                addToBackStack.getClass();
                adminActivity.startActivityWithAnimation(addToBackStack);
                return UnitObject.instance;
            case 15:
                AdminActivity adminActivity2 = (AdminActivity) this.receiver;
                int adminMarker2 = AdminActivity.STATIC_MARKER;
                adminActivity2.getClass();
                Set screens = PreferencesActivity.SCREENS;
                // Opens the preference screen for the NOTIFICATIONS item, tagged
                // adminNotifications, through RequestBodies.createIntent.
                adminActivity2.startActivityWithAnimation(RequestBodies.createIntent(adminActivity2, SettingsItem.NOTIFICATIONS, "adminNotifications"));
                return UnitObject.instance;
            // Kind 16 moved out to SearchPagerRefreshReference.
            case 17:
                ((AdminAnnouncementsActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 18:
                ((AdminDomainSubscriptionsActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 19:
                ((AdminEmojisActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 20:
                ((AdminViewModel) this.receiver).refresh();
                return UnitObject.instance;
            case 21:
                ((AdminFederationActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            // Kind 22 moved out to FederationEnableConfirmReference.
            // Indexes 23 and 25 both open the instance posts.
            case 23:
                AdminInstanceFragment adminInstanceFragment = (AdminInstanceFragment) this.receiver;
                KProperty[] delegated = AdminInstanceFragment.delegatedProperties;
                adminInstanceFragment.openInstancePosts();
                return UnitObject.instance;
            case 24:
                AdminInstanceFragment adminInstanceFragment4 = (AdminInstanceFragment) this.receiver;
                KProperty[] delegated4 = AdminInstanceFragment.delegatedProperties;
                // Builds an accounts-section intent for the same account id, narrowed by the view
                // model's normalizedHandle under the adminDomain extra.
                Context context = adminInstanceFragment4.requireContext();
                long adminAccountId = adminInstanceFragment4.getAccountId();
                String str = adminInstanceFragment4.getViewModel().normalizedHandle;
                // A null handle throws here, before any intent is built or started.
                str.getClass();
                Intent putExtra = BadgeFactory.sectionIntent(context, adminAccountId, AdminSection2.ACCOUNTS, null).putExtra("adminDomain", str);
                putExtra.getClass();
                ((AdminActivity2) adminInstanceFragment4.getActivity()).startActivityWithAnimation(putExtra);
                return UnitObject.instance;
            case 25:
                AdminInstanceFragment adminInstanceFragment5 = (AdminInstanceFragment) this.receiver;
                KProperty[] delegated5 = AdminInstanceFragment.delegatedProperties;
                adminInstanceFragment5.openInstancePosts();
                return UnitObject.instance;
            // Kind 26 moved out to PostResultsResetReference.
            case 27:
                ((AdminInstancePostsActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
            case 28:
                FilterSortViewModel receiver2 = (FilterSortViewModel) this.receiver;
                // pagedItems is invalidated first, so the refresh() call that follows runs after
                // the old pages are marked invalid.
                receiver2.pagedItems.invalidate();
                receiver2.refresh();
                return UnitObject.instance;
            default:
                ((AdminInstancesActivity) this.receiver).startReauthorization();
                return UnitObject.instance;
        }
    }
}
