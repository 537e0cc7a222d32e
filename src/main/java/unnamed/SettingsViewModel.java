/*
 * View model for an admin settings screen with three read-only states. uiState holds the loaded
 * items, changesState maps each category to a pending new value, and filtersState holds
 * per-category filters and length errors. Edits go through updateSetting, which keeps only values
 * that differ from the loaded ones, saves them into the SavedStateHandle and recomputes length
 * errors. getSetting reads a pending edit first and falls back to the loaded item's value. Each
 * state change runs in a compareAndSet retry loop, so a concurrent update makes the loop rebuild
 * its value from the fresh state.
 */
package unnamed;

import kotlin.Pair;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.BuildersKt;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

public final class SettingsViewModel extends AdminAccountViewModel {
   public final SavedStateHandle savedState;
   public final MutableStateFlow uiState;
   public final StateFlow uiStateFlow;
   public final MutableStateFlow changesState;
   public final StateFlow changesFlow;
   public final MutableStateFlow filtersState;
   public final StateFlow filtersFlow;
   public final Channel events;
   public final Flow eventFlow4;
   public Job job;

   public SettingsViewModel(SavedStateHandle savedState, StatsRepository repository, Authorizer authService) {
      super(savedState, repository, authService);
      this.savedState = savedState;
      this.uiState = StateFactory.of(new SettingsState());
      this.uiStateFlow = ThemeUtils.toReadOnly(this.uiState);
      Map emptyMap = kotlin.collections.MapsKt.emptyMap();
      this.changesState = StateFactory.of(emptyMap);
      this.changesFlow = ThemeUtils.toReadOnly(this.changesState);
      this.filtersState = StateFactory.of(emptyMap);
      this.filtersFlow = ThemeUtils.toReadOnly(this.filtersState);
      this.events = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
      this.eventFlow4 = ChannelFlows.flowNoRetain(this.events);
      // refresh is called last because it reads uiState and job, which must already be set.
      this.refresh();
   }

   public final void updateSetting(AdminCategory setting, SettingValue value) {
      Iterable items = ((SettingsState) ((StateFlow) this.uiStateFlow).getValue()).getItems();
      if (items != null) {
         Iterator iterator = items.iterator();

         Object element;
         do {
            if (!iterator.hasNext()) {
               element = null;
               break;
            }

            element = iterator.next();
         } while (((SettingsItem2) element).getCategory() != setting);

         SettingsItem2 item = (SettingsItem2) element;
         // Unknown categories and disabled items are ignored, so no change is recorded for them.
         if (item == null || !item.isEnabled()) {
            return;
         }

         MutableStateFlow changes;
         Object current;
         Map updated;
         do {
            changes = this.changesState;
            current = changes.getValue();
            Map currentMap = (Map) current;
            // Setting a value back to the item's loaded value removes its entry, so changesState
            // holds only real differences. For example, editing a text and then restoring it
            // leaves the map empty.
            if (MiscHelpers.isSameTarget(item.getValue(), value)) {
               updated = MapUtils.removeKey(currentMap, setting);
            } else if (currentMap.isEmpty()) {
               // The first change uses a singleton map, and later changes copy into a
               // LinkedHashMap. This means the current map is never modified in place and
               // insertion order is kept.
               updated = Collections.singletonMap(setting, value);
            } else {
               AbstractMap copy = new LinkedHashMap<>(currentMap);
               copy.put(setting, value);
               updated = copy;
            }
         } while (!changes.compareAndSet(current, updated));

         this.saveSettingsBundle();
         this.updateLengthErrors();
      }
   }

   public final void updateLengthErrors() {
      Iterable items = ((SettingsState) ((StateFlow) this.uiStateFlow).getValue()).getItems();
      if (items == null) {
         items = kotlin.collections.CollectionsKt.emptyList();
      }

      MutableStateFlow filters;
      Object current;
      AbstractMap enabledFilters;
      ArrayList errors;
      do {
         filters = this.filtersState;
         current = filters.getValue();
         Map currentMap = (Map) current;
         // Only filter entries equal to ENABLED carry over. Any other entry, such as an earlier
         // TooLongError, is dropped and rebuilt from the current changes below.
         enabledFilters = new LinkedHashMap<>();
         for (Map.Entry entry : (Set<Map.Entry>) currentMap.entrySet()) {
            if (DrawerUtils.equalsNullSafe(entry.getValue(), SettingFilterKind.ENABLED)) {
               enabledFilters.put(entry.getKey(), entry.getValue());
            }
         }

         Map changes = (Map) ((StateFlow) this.changesFlow).getValue();
         errors = new ArrayList<>();
         for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
            AdminCategory setting = (AdminCategory) entry.getKey();
            SettingValue value = (SettingValue) entry.getValue();
            Iterator iterator = items.iterator();

            Pair error;
            Object element;
            do {
               boolean hasNext = iterator.hasNext();
               error = null;
               if (!hasNext) {
                  element = null;
                  break;
               }

               element = iterator.next();
            } while (((SettingsItem2) element).getCategory() != setting);

            SettingsItem2 item = (SettingsItem2) element;
            lengthCheck: {
               if (item != null) {
                  Integer maxLength = item.getMaxLength();
                  if (maxLength != null) {
                     int limit = maxLength;
                     int length;
                     // Text is measured with String.length(), a text list by its entry count, and
                     // other value types get no check. Example: with a maxLength of 500, a length
                     // of 510 adds TooLongError(500) for that category, while 500 adds nothing.
                     if (value instanceof TextContent2) {
                        length = ((TextContent2) value).getText().length();
                     } else {
                        if (!(value instanceof TextListContent)) {
                           break lengthCheck;
                        }

                        length = ((TextListContent) value).getValues().size();
                     }

                     if (length > limit) {
                        error = new Pair(setting, new TooLongError(limit));
                     }
                  }
               }
            }

            if (error != null) {
               errors.add(error);
            }
         }
      } while (!filters.compareAndSet(current, MapUtils.plusAll(enabledFilters, MapUtils.toMap(errors))));
   }

   /**
    * The previous job, if any, is cancelled before a new load job is stored in job.
    */
   public final void refresh() {
      // The previous load is cancelled first so that only the newest load keeps running.
      Job previous = this.job;
      if (previous != null) {
         previous.cancel(null);
      }

      MutableStateFlow state;
      Object value;
      do {
         // The state is swapped for a copy of itself with its first field set to true, retrying
         // until no concurrent update intervenes.
         state = this.uiState;
      } while (!state.compareAndSet(value = state.getValue(), SettingsState.copy$default((SettingsState) value, true, null, null, null, 0, 26)));

      // SuspendTaskContinuation's kind 16 (the load), written out in SettingsActions until that class
      // compiles.
      this.job = SettingsActions.load(this);
   }

   public final void saveSettingsBundle() {
      Bundle bundle = new Bundle();
      // Each key is the category's enum name, and each value is stored with the bundle type that
      // matches its SettingValue subtype.
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((StateFlow) this.changesFlow).getValue()).entrySet()) {
         AdminCategory setting = (AdminCategory) entry.getKey();
         SettingValue value = (SettingValue) entry.getValue();
         if (value instanceof TextContent2) {
            bundle.putString(setting.name(), ((TextContent2) value).getText());
         } else if (value instanceof ToggleState) {
            bundle.putBoolean(setting.name(), ((ToggleState) value).getOn());
         } else if (value instanceof TextListContent) {
            bundle.putStringArrayList(setting.name(), new ArrayList<>(((TextListContent) value).getValues()));
         } else if (value instanceof AdminSettingsState) {
            // An AdminSettingsState whose value is null is saved as the string "removed"; one that
            // has a value writes nothing for its key.
            if (((AdminSettingsState) value).getValue() == null) {
               bundle.putString(setting.name(), "removed");
            }
         } else {
            // A value of any other type ends the method before the bundle reaches savedState.
            TypeDispatcher.noWhenBranchMatched();
            return;
         }
      }

      // Stored under "settingsChanges", replacing any bundle saved there before.
      this.savedState.set("settingsChanges", bundle);
   }

   public final SettingValue getSetting(AdminCategory setting) {
      SettingValue value = (SettingValue) ((Map) ((StateFlow) this.changesFlow).getValue()).get(setting);
      // With no pending change, the value comes from the loaded item with that category, or is
      // null when items are not loaded or no item matches.
      if (value == null) {
         Iterable items = ((SettingsState) ((StateFlow) this.uiStateFlow).getValue()).getItems();
         SettingsItem2 found;
         if (items != null) {
            Iterator iterator = items.iterator();

            Object element;
            do {
               if (!iterator.hasNext()) {
                  element = null;
                  break;
               }

               element = iterator.next();
            } while (((SettingsItem2) element).getCategory() != setting);

            found = (SettingsItem2) element;
         } else {
            found = null;
         }

         value = found != null ? found.getValue() : null;
      }

      return value;
   }
}
