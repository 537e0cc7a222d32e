package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The timeline and notifications panes' view models (ViewModelCreator's kinds 11 and 20, moved
 * out of it): StateReporter for the conversations pane (ConversationsPane) and NotificationsViewModel2 for ActionSink. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class TimelineViewModelCreator implements Provider2 {
   public final byte type;
   public final Object owner;
   public final Object extra;

   public TimelineViewModelCreator(Object owner, Object extra, byte type) {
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
         case 11: {
            BaseFragment fragment = (ConversationsPane) owner;
            ViewModelStore store = ((DependencyProvider3) extra).scope.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(StateReporter.class), store, null, extras, null, scope, null);
         }
         default: {
            BaseFragment fragment = (ActionSink) owner;
            ViewModelStore store = ((ActionSinkHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NotificationsViewModel2.class), store, null, extras, null, scope, null);
         }
      }
   }
}
