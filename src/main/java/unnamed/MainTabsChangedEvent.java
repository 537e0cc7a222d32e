/*
 * Event carrying a new list of main tabs; two events are equal exactly when their lists are equal,
 * and hashCode comes from the list so equal events hash alike. equals and hashCode call methods on
 * tabs, so a null list throws there.
 */
package unnamed;

import java.util.List;

public final class MainTabsChangedEvent implements AppEvent {
   public final List tabs;

   public MainTabsChangedEvent(List newTabs) {
      this.tabs = newTabs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof MainTabsChangedEvent)) {
            return false;
         }

         MainTabsChangedEvent event = (MainTabsChangedEvent)other;
         if (!this.tabs.equals(event.tabs)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.tabs.hashCode();
   }

   @Override
   public final String toString() {
      return ApiErrorFactory.format("MainTabsChangedEvent(newTabs=", ")", this.tabs);
   }
}
