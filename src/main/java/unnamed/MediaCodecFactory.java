/*
 * Static helpers for statuses, translation services, thread fragments and preferences: text and
 * account checks on statuses, key lookups over enum entries, building a ThreadFragment with its
 * id, and choosing a content-warning mode from server capabilities. The three key lookups each
 * scan entries in order and take the first key match; they differ in what happens when nothing
 * matches.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.enums.EnumEntries;

public class MediaCodecFactory {
   public MediaCodecFactory() {
   }

   public MediaCodecFactory(int i) {
   }

   public static final boolean hasText(StatusViewData account) {
      int noPosition = ThreadFragment.NO_POSITION;
      String text = account.getText();
      // Null and empty text both count as having no text.
      return !(text == null || text.length() == 0);
   }

   public boolean acceptsText(CharSequence charSequence) {
      return false;
   }

   public static final boolean isByAccount(Status status, String accountId) {
      int noPosition = ThreadFragment.NO_POSITION;
      // True when either the status's own account or its actionable status's account has the given
      // id.
      return DrawerUtils.equalsNullSafe(status.getAccount().getId(), accountId)
            || DrawerUtils.equalsNullSafe(status.getActionableStatus().getAccount().getId(), accountId);
   }

   public static TranslationService findByKey(String key) {
      EnumEntries services = TranslationService.ALL;
      Iterator iterator = StringFormatter.iterate(services, services);

      Object element;
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }

         element = iterator.next();
      } while(!((TranslationService)element).key.equals(key));

      TranslationService it = (TranslationService)element;
      // A key matching no service, including null, yields SERVER.
      return it == null ? TranslationService.SERVER : it;
   }

   public static ThreadFragment newInstance(String id) {
      id.getClass();
      ThreadFragment fragment = new ThreadFragment();
      Bundle bundle = new Bundle(1);
      // The id must be non-null, as the getClass() check enforces, and reaches the fragment
      // through its arguments under "id".
      bundle.putString("id", id);
      fragment.setArguments(bundle);
      return fragment;
   }

   public static ContentWarningMode resolveTitleStyle(ServerCapabilities capabilities, boolean canUseShortContentWarning, boolean preferTitleAsContentWarning) {
      capabilities.getClass();
      if (capabilities.supports(Capability.CONTENT_WARNINGS)) {
         return ContentWarningMode.CONTENT_WARNING;
      }
      // Content-warning support always wins; titles are used only when supported and the short
      // warning is unavailable or titles are preferred, so POST_TITLES alone with
      // canUseShortContentWarning true and preferTitleAsContentWarning false gives NONE.
      if (capabilities.supports(Capability.POST_TITLES) && (!canUseShortContentWarning || preferTitleAsContentWarning)) {
         return ContentWarningMode.TITLE;
      }
      return ContentWarningMode.NONE;
   }

   public static ComposeCloseAction loadComposeCloseAction(SharedPreferences preferences) {
      preferences.getClass();
      EnumEntries actions;
      ArrayList keys = new ArrayList<>(CollectionUtils2.capacityFor(actions = ComposeCloseAction.ALL, 10));
      ArrayIterator keyIterator = new ArrayIterator(actions, (byte) 0);

      while(keyIterator.hasNext()) {
         keys.add(((ComposeCloseAction)keyIterator.next()).key);
      }

      // The list of every action key and the DEFAULT key are passed to readStringPref along with
      // the preference name.
      String key = ImageViewModel.readStringPref(preferences, "composeCloseAction", keys, ComposeCloseAction.DEFAULT.key);
      Iterator iterator = StringFormatter.iterate(actions, actions);

      while(iterator.hasNext()) {
         ComposeCloseAction action = (ComposeCloseAction)iterator.next();
         if (action.key.equals(key)) {
            return action;
         }
      }

      // Reached only when the stored key matches no action; the error is reported and null is
      // returned, not a default.
      ErrorReporter.reportError("Collection contains no element matching the predicate.");
      return null;
   }

   public static TabReselection loadTabReselection(SharedPreferences preferences) {
      Object match = null;
      String key = preferences.getString("tabReselection", null);
      EnumEntries values = TabReselection.VALUES;
      Iterator iterator = StringFormatter.iterate(values, values);

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (((TabReselection)element).key.equals(key)) {
            match = element;
            break;
         }
      }

      TabReselection reselection = (TabReselection)match;
      // A missing preference reads as null and, like an unknown key, resolves to DEFAULT.
      return reselection == null ? TabReselection.DEFAULT : reselection;
   }
}
