/*
 * Returns a Koin-resolved view model, or runs one list action, depending on the type byte given at
 * construction. For view-model types, owner is the fragment or activity that supplies the default
 * creation extras and the Koin scope. extra supplies the object whose ViewModelStore holds the
 * instance, so the view model lives as long as that store's owner. Types 10 and 13 also pass
 * constructor parameters produced by extra, and type 7 is a one-shot listener that scrolls an
 * admin list to the top. Any type not listed falls to the default branch.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

import java.util.concurrent.CopyOnWriteArrayList;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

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
      // Each branch casts owner and extra to the classes its type was built with, so a type paired
      // with other objects fails with ClassCastException.
      switch (type) {
         case 0: {
            BaseFragment fragment = (AccountFragment) owner;
            // The store comes from the fragment held by extra, not from owner, and that choice
            // decides whose lifetime the view model follows.
            ViewModelStore store = ((FragmentLazyInitializer) extra).fragment.getViewModelStore();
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
         case 3: {
            BaseFragment fragment = (MediaFragment) owner;
            ViewModelStore store = ((ServiceProvider3) extra).fragment.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MediaViewModel.class), store, null, extras, null, scope, null);
         }
         case 7: {
            PagedDataHolder holder = (PagedDataHolder) owner;
            // The listener removes itself before scrolling, so the scroll to position 0 happens
            // only on the first pages update.
            holder.removeOnPagesUpdatedListener(this);
            ((RecyclerView) ((AdminListLayout) extra).binding.recyclerView).scrollToPosition(0);
            return UnitObject.instance;
         }
         case 8: {
            BaseFragment fragment = (AdminReportFragment) owner;
            // Here the store belongs to the object held in extra, cast to the same fragment type
            // as owner.
            ViewModelStore store = ((AdminReportFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminReportViewModel.class), store, null, extras, null, scope, null);
         }
         case 10: {
            ComponentActivity activity = (ChatActivity) owner;
            ChatActivityTask parameters = (ChatActivityTask) extra;
            // For activities, the activity itself supplies the store, extras and scope; only the
            // parameters come from extra.
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(activity);
            // The parameters come as the app's DefinitionParameters; Koin takes them as a ParametersHolder.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), store, null, extras, null, scope, () -> ParametersHolderKt.parametersOf(((DefinitionParameters) parameters.invoke()).values.toArray()));
         }
         case 13: {
            ComponentActivity activity = (DirectConversationActivity) owner;
            DirectConversationLambda parameters = (DirectConversationLambda) extra;
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(activity);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ConversationViewModel.class), store, null, extras, null, scope, () -> ParametersHolderKt.parametersOf(((DefinitionParameters) parameters.invoke()).values.toArray()));
         }
         case 15: {
            Fragment fragment = (FederatedEmojiSettingsFragment) owner;
            ViewModelStore store = ((FederatedEmojiSettingsFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EmojiDomainViewModel.class), store, null, extras, null, scope, null);
         }
         case 18: {
            BaseFragment fragment = (InstanceListFragment) owner;
            ViewModelStore store = ((InstanceListFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InstanceListViewModel.class), store, null, extras, null, scope, null);
         }
         case 26: {
            Fragment fragment = (StatusReactionsDialog) owner;
            ViewModelStore store = ((InstanceFactory) extra).scope.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AnnouncementViewModel2.class), store, null, extras, null, scope, null);
         }
         case 27: {
            Fragment fragment = (AppUpdateConsentDialog) owner;
            ViewModelStore store = ((ConsentDialogLazy) extra).dialog.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AutoUpdateViewModel.class), store, null, extras, null, scope, null);
         }
         default: {
            // The default branch resolves AutoUpdateViewModel as type 27 does, but with an
            // AppUpdatesPreferenceFragment owner and a store taken from PrefsLazyInit.
            Fragment fragment = (AppUpdatesPreferenceFragment) owner;
            ViewModelStore store = ((PrefsLazyInit) extra).scope.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AutoUpdateViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
