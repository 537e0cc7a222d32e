package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

import java.util.concurrent.CopyOnWriteArrayList;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Builds one object on demand, chosen by the byte tag given at construction. Each tag expects
 * owner and extra of fixed types, and a mismatch fails with ClassCastException in create(). Any
 * tag above 27 falls to the default branch.
 */
public final class ViewModelCreator implements Provider2 {
   public final byte type;
   public final Object owner;
   public final Object extra;

   public ViewModelCreator(Object owner, Object extra, byte type) {
      this.type = type;
      this.owner = owner;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      Object extra = this.extra;
      Object owner = this.owner;
      // Most branches take the view model store from the object reached through extra and the
      // creation extras and Koin scope from the owner. Two resolves of one class give the same
      // instance only when they reach the same store.
      switch (type) {
         case 0: {
            // The owner supplies the creation extras and Koin scope; the store comes from the
            // owner field of extra.
            BaseFragment fragment = (AccountFragment) owner;
            ViewModelStore store = ((OwnerHolder) extra).owner.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RelationshipViewModel.class), store, null, extras, null, scope, null);
         }
         case 1: {
            BaseFragment fragment = (AccountBlockHandler) owner;
            ViewModelStore store = ((KoinServiceProvider2) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(BookmarkRepository.class), store, null, extras, null, scope, null);
         }
         case 2: {
            BaseFragment fragment = (AccountSettingsFragment) owner;
            ViewModelStore store = ((AccountSettingsHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PreferencesViewModel.class), store, null, extras, null, scope, null);
         }
         case 3: {
            BaseFragment fragment = (MediaFragment) owner;
            ViewModelStore store = ((ServiceProvider3) extra).owner.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MediaViewModel.class), store, null, extras, null, scope, null);
         }
         case 4: {
            BaseFragment fragment = (AccountsInListFragment) owner;
            ViewModelStore store = ((AccountsHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RelationshipViewModel2.class), store, null, extras, null, scope, null);
         }
         // In this and the matching branches below, extra's activity field is cast to the same
         // type as owner, and that object's store is used.
         case 5: {
            BaseFragment fragment = (ModerationFragment) owner;
            ViewModelStore store = ((ModerationFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationViewModel2.class), store, null, extras, null, scope, null);
         }
         case 6: {
            BaseFragment fragment = (AdminInstanceFragment) owner;
            ViewModelStore store = ((AdminInstanceFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ListViewModel.class), store, null, extras, null, scope, null);
         }
         // The only branch that builds no view model. It removes itself from the listener list, so
         // it acts once. CopyOnWriteArrayList lets this happen while the list is being iterated,
         // because iterators work on a snapshot.
         case 7: {
            PagedDataHolder holder = (PagedDataHolder) owner;
            holder.removeOnPagesUpdatedListener(this);
            ((RecyclerView) ((AdminListLayout) extra).binding.recyclerView).scrollToPosition(0);
            // Returns the unit value because the caller expects a result.
            return UnitObject.instance;
         }
         case 8: {
            BaseFragment fragment = (AdminReportFragment) owner;
            ViewModelStore store = ((AdminReportFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminReportViewModel.class), store, null, extras, null, scope, null);
         }
         case 9: {
            BaseFragment fragment = (AliasSource) owner;
            ViewModelStore store = ((AliasSource) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DomainStateViewModel.class), store, null, extras, null, scope, null);
         }
         // Activity-owned: store, extras and scope all come from the activity, and extra is passed
         // through as the parameters argument.
         case 10: {
            ComponentActivity activity = (ChatActivity) owner;
            ChatActivityTask parameters = (ChatActivityTask) extra;
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(activity);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), store, null, extras, null, scope, parameters);
         }
         case 11: {
            BaseFragment fragment = (TimelineFragment) owner;
            ViewModelStore store = ((DependencyProvider3) extra).scope.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(StateReporter.class), store, null, extras, null, scope, null);
         }
         // The store here comes from getConfig() on the owner found through extra, not from
         // getViewModelStore().
         case 12: {
            BaseFragment fragment = (EmojiPickerFragment) owner;
            ViewModelStore store = ((ConfigHolder2) ((OwnerProvider) extra).getOwner()).getConfig();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
         case 13: {
            ComponentActivity activity = (DirectConversationActivity) owner;
            DirectConversationLambda parameters = (DirectConversationLambda) extra;
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(activity);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ConversationViewModel.class), store, null, extras, null, scope, parameters);
         }
         // Resolves the same class as tag 12 but from a different store.
         case 14: {
            BaseFragment fragment = (EmojiPickerDialog) owner;
            ViewModelStore store = ((EmojiPickerHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
         case 15: {
            BaseFragment fragment = (FederatedEmojiSettingsFragment) owner;
            ViewModelStore store = ((FederatedEmojiSettingsFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EmojiDomainViewModel.class), store, null, extras, null, scope, null);
         }
         // Store and extras come from the hosting activity, so the instance outlives this
         // fragment. The Koin scope still comes from the fragment.
         case 16: {
            GroupEditDialogFragment fragment = (GroupEditDialogFragment) owner;
            BaseActivity activity = ((FragmentHostProvider) extra).source.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(GroupEditViewModel.class), store, null, extras, null, scope, null);
         }
         // Same lookup as tag 16 but for a different view model class.
         case 17: {
            GroupEditDialogFragment fragment = (GroupEditDialogFragment) owner;
            BaseActivity activity = ((FragmentHostProvider) extra).source.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationViewModel.class), store, null, extras, null, scope, null);
         }
         case 18: {
            BaseFragment fragment = (InstanceListFragment) owner;
            ViewModelStore store = ((InstanceListFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InstanceListViewModel.class), store, null, extras, null, scope, null);
         }
         case 19: {
            BaseFragment fragment = (InstanceStatsFragment) owner;
            ViewModelStore store = ((KoinInjector) extra).owner.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InstanceStatsViewModel.class), store, null, extras, null, scope, null);
         }
         case 20: {
            BaseFragment fragment = (ActionSink) owner;
            ViewModelStore store = ((ActionSinkHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NotificationsViewModel2.class), store, null, extras, null, scope, null);
         }
         // Tags 21 to 23 all resolve ContentViewModel from the activity store, so fragments in one
         // activity share it.
         case 21: {
            ContentFragment fragment = (ContentFragment) owner;
            BaseActivity activity = ((ContentHost) extra).host.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContentViewModel.class), store, null, extras, null, scope, null);
         }
         case 22: {
            ContentDialogFragment fragment = (ContentDialogFragment) owner;
            BaseActivity activity = ((ContentDialogFragment) ((ActivityFactory) extra).activity).requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContentViewModel.class), store, null, extras, null, scope, null);
         }
         case 23: {
            ReportStatusesFragment fragment = (ReportStatusesFragment) owner;
            BaseActivity activity = ((ReportStatusesHost) extra).host.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContentViewModel.class), store, null, extras, null, scope, null);
         }
         // Activity-scoped like tags 21 to 23, with the scope taken from the fragment.
         case 24: {
            SearchFragment fragment = (SearchFragment) owner;
            BaseActivity activity = ((SearchHost) extra).host.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DatabaseHolder2.class), store, null, extras, null, scope, null);
         }
         case 25: {
            BaseFragment fragment = (AccountSettingsFragment2) owner;
            ViewModelStore store = ((AccountSettingsFragment2) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PagedStateViewModel.class), store, null, extras, null, scope, null);
         }
         case 26: {
            BaseFragment fragment = (StatusReactionsDialog) owner;
            ViewModelStore store = ((InstanceFactory) extra).scope.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AnnouncementViewModel2.class), store, null, extras, null, scope, null);
         }
         case 27: {
            BaseFragment fragment = (AppUpdateConsentDialog) owner;
            ViewModelStore store = ((AppUpdateHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AutoUpdateViewModel.class), store, null, extras, null, scope, null);
         }
         // Same view model class as tag 27, reached through a different host.
         default: {
            BaseFragment fragment = (AppUpdatesPreferenceFragment) owner;
            ViewModelStore store = ((PrefsLazyInit) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AutoUpdateViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
