/*
 * One suspending step applied to a single notification for a NotificationPager. It posts a system
 * notification when the notification's id is in the given set, reports it to the pager's listener
 * if one is registered, and for chat messages dispatches a ChatMessageEvent through the pager's
 * cache.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.fenbevex.tusky.entity.Notification;

import java.util.HashSet;

public final class NotificationDispatchAction extends ArityFunctionBase implements Function1 {
   public final HashSet seenIds;
   public final Notification notification;
   public final NotificationPager state;
   public final Account clearCallback;
   public final BooleanWrapper flag;

   public NotificationDispatchAction(
           HashSet seenIds,
           Notification notification, NotificationPager state,
           Account clearCallback,
           BooleanWrapper flag,
           Continuation completion
   ) {
      super(1, completion);
      this.seenIds = seenIds;
      this.notification = notification;
      this.state = state;
      this.clearCallback = clearCallback;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object completion) {
      Continuation continuation = (Continuation)completion;
      Account account = this.clearCallback;
      BooleanWrapper flag = this.flag;
      // Each invoke builds a fresh copy bound to the new continuation and runs it at once; its
      // result is ignored and Unit is returned.
      NotificationDispatchAction action = new NotificationDispatchAction(this.seenIds, this.notification, this.state, account, flag, continuation);
      UnitObject unit = UnitObject.instance;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure carried in the resumed result is rethrown before any work.
      CommonUtils3.throwIfFailure(result);
      String id = this.notification.getId();
      boolean contains = this.seenIds.contains(id);
      Account account = this.clearCallback;
      NotificationPager pager = this.state;
      if (contains) {
         ContextProvider provider = pager.tokens;
         BooleanWrapper flag = this.flag;
         // The flag's value goes to this notification, then it is cleared, so later notifications
         // sharing the same wrapper get false.
         boolean value = flag.value;
         // The pager's tokens are expected to be a ContextHolder; any other type fails with
         // ClassCastException.
         ContextHolder holder = (ContextHolder) provider;
         Notification notification = this.notification;
         LogoutHelper.makeNotification(holder.context, notification, account, value);
         flag.value = false;
      }

      NotificationListener listener = pager.listener;
      if (listener != null) {
         listener.onNotification(this.notification);
      }

      Notification notification = this.notification;
      ChatMessage c = notification.getChatMessage();
      // Both conditions are needed: the type must be a chat message and the message must be
      // present.
      if (notification.getType() == Notification.Type.CHAT_MESSAGE && c != null) {
         long accountId = account.id;

         Long boxed = new Long(accountId);
         ChatMessageEvent event = new ChatMessageEvent(c, boxed);
         pager.cache.dispatch(event);
      }

      return UnitObject.instance;
   }
}
