/*
 * Resolves a Koin view model from the hosting activity's ViewModelStore, so the panes of one
 * activity that ask for the same class share one instance. The kind byte picks the branch: 21, 22
 * and 23 resolve ReportStatusesViewModel, and any other value resolves SearchResultsViewModel.
 * Each branch casts owner and extra to the types its kind expects, reads the activity through
 * extra, and takes the Koin scope from the owner fragment.
 */
package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The view models shared by an activity's panes (ViewModelCreator's kinds 21 to 24, moved out of
 * it): ContentViewModel (the report's ReportStatusesViewModel) for the content and report pages, SearchResultsViewModel for the search pages, from the
 * hosting activity's store. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class ContentViewModelCreator implements Provider2 {
   /**
    * The kind that chooses the switch branch. Only 21, 22 and 23 have branches of their own, and
    * every other value, 24 included, falls to the search branch.
    */
   public final byte type;
   /**
    * The fragment whose Koin scope the view model is resolved in. It is cast to the kind's
    * fragment type in invoke, so a wrong object throws ClassCastException there and not at
    * construction.
    */
   public final Object owner;
   /**
    * The object the activity is read through: a ContentHost, ActivityFactory,
    * FragmentValueProvider or SearchHost, depending on the kind.
    */
   public final Object extra;

   public ContentViewModelCreator(Object owner, Object extra, byte type) {
      this.type = type;
      this.owner = owner;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      Object extra = this.extra;
      Object owner = this.owner;
      switch (type) {
         // Kind 21 takes the activity from the ContentHost's fragment. requireActivity throws
         // IllegalStateException if that fragment is not attached.
         case 21: {
            ContentFragment fragment = (ContentFragment) owner;
            FragmentActivity activity = ((ContentHost) extra).host.requireActivity();
            // The activity's store and default creation extras are used, not the fragment's, so
            // the instance lives as long as the activity and any of its panes gets the same one.
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            // The null arguments leave out Koin's optional inputs. Only the class, the store, the
            // extras and the fragment's scope decide what is returned.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReportStatusesViewModel.class), store, null, extras, null, scope, null);
         }
         case 22: {
            ContentDialogFragment fragment = (ContentDialogFragment) owner;
            // Kind 22 needs the ActivityFactory's activity field to hold a ContentDialogFragment,
            // and it takes the activity that dialog is attached to.
            FragmentActivity activity = ((ContentDialogFragment) ((ActivityFactory) extra).activity).requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReportStatusesViewModel.class), store, null, extras, null, scope, null);
         }
         case 23: {
            ReportStatusesFragment fragment = (ReportStatusesFragment) owner;
            // Kind 23 reads the activity from the FragmentValueProvider's fragment, while the
            // scope still comes from the ReportStatusesFragment owner.
            FragmentActivity activity = ((FragmentValueProvider) extra).fragment.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReportStatusesViewModel.class), store, null, extras, null, scope, null);
         }
         // Any kind other than 21 to 23 expects a SearchFragment owner and a SearchHost extra.
         default: {
            SearchFragment fragment = (SearchFragment) owner;
            FragmentActivity activity = ((SearchHost) extra).host.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchResultsViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
