/*
 * Static helpers for text streams, surrogate pairs, hashtag intents, version strings and the
 * translation entries of a status menu. There are also two abstract font hooks that subclasses
 * implement. updateTranslateMenuItems reads the translation manager's preferences and its instance
 * info. It changes only the menu items it finds, so menus without them are left alone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import social.ree.chudsky.R;

public abstract class AppUtils3 {
   public static IntStream chars(CharSequence sequence) {
      return sequence.chars();
   }

   public static IntStream codePoints(CharSequence sequence) {
      return sequence.codePoints();
   }

   // Combines a surrogate pair into its supplementary code point
   public static final int toCodePoint(int high, int low) {
      // Only the low 10 bits of each argument are used, and nothing checks that they are real
      // surrogates. For example, high 0xD83D and low 0xDE00 give ((61 << 10) | 512) + 65536 =
      // 128512 (0x1F600).
      return ((high & 1023) << 10 | low & 1023) + 65536;
   }

   public static Intent createHashtagIntent(Context context, String hashtag) {
      // The tag is put under the "hashtag" extra.
      Intent intent = new Intent(context, ViewTagActivity.class);
      intent.putExtra("hashtag", hashtag);
      return intent;
   }

   public abstract void applyFontSize(int size);

   public abstract void applyTypeface(Typeface typeface, boolean enabled);

   public static int getCount(Object o) {
      // The argument must be a FontMatchEntry; any other object fails the cast with
      // ClassCastException, and the same holds for isEnabled.
      return ((FontMatchEntry)o).count;
   }

   public static boolean isEnabled(Object o) {
      return ((FontMatchEntry)o).enabled;
   }

   public static CompletableDeferredOptions buildRequestOptions() {
      // The deferred is completed with Unit before it is wrapped, so anything awaiting it resumes
      // at once.
      CompletableDeferred result = CompletableDeferredKt.CompletableDeferred(null);
      result.complete(Unit.INSTANCE);
      return new CompletableDeferredOptions(result);
   }

   public static void dispatchKeyboardShortcuts(Window.Callback callback, List list, Menu menu, int deviceId) {
      callback.onProvideKeyboardShortcuts(list, menu, deviceId);
   }

   public static VersionInfo parseVersion(String version) {
      // Null or blank input returns null without running the regex.
      if(version != null && !StringExtensions.isBlank(version)) {
         // The whole string must match. Major, minor and patch are all required, and an optional
         // "-suffix" may follow. "4.2.1-rc1" gives 4, 2, 1, "rc1"; "4.2.1" gives an empty suffix;
         // "4.2" returns null.
         Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version);
         if(matcher.matches()) {
            String majorText = matcher.group(1);
            if(majorText != null) {
               // A number too long for an int makes parseInt throw NumberFormatException instead
               // of returning null.
               int major = Integer.parseInt(majorText);
               String minorText = matcher.group(2);
               if(minorText != null) {
                  int minor = Integer.parseInt(minorText);
                  String patchText = matcher.group(3);
                  if(patchText != null) {
                     int patch = Integer.parseInt(patchText);
                     String preRelease = matcher.group(4) != null ? matcher.group(4) : "";
                     return new VersionInfo(major, minor, patch, Objects.requireNonNull(preRelease));
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Sets three menu items' visibility from the status, its current translation state and the
    * user's settings. The translate item shows only if there is no translation yet, the status can
    * be translated, the own-language hiding preference does not apply, and the chosen provider is
    * usable. The show-original item shows for a TranslatedState. The translate-with-app item shows
    * when an app can process text.
    */
   public static final void updateTranslateMenuItems(Menu menu, Context context, Status status, Object translation, TranslationManager manager) {
      TranslationSettings userSettings = manager.userSettings;
      SharedPreferences preferences = userSettings.preferences;
      boolean translatable = TranslationUtils.canTranslate(status.getActionableStatus());
      MenuItem translateItem = menu.findItem(R.id.status_translate);
      // Never set to true; it is only the fallback value for the translate-with-app item.
      boolean defaultVisible = false;
      if(translateItem != null) {
         boolean visible;
         // Any non-null translation state hides the translate item.
         if(translation == null && translatable) {
            Status actionable = status.getActionableStatus();
            boolean available;
            if(TranslationUtils.canTranslate(actionable)
                  && (!preferences.getBoolean("translationHideOwnLanguage", false)
                        || !TranslationSegmentsKt.isSameLanguage(actionable.getLanguage(), userSettings.getTargetLanguage()))) {
               // The provider's ordinal picks the check. 0 uses the instance's translation API, 1
               // needs a stored API key, 2 needs a LibreTranslate URL, 3 needs the offline
               // translator to be installed, and 4 is never available.
               int engine = userSettings.getProvider().ordinal();
               TranslationApi mode = null;
               String apiKey = null;
               switch(engine) {
               case 0:
                  InstanceInfo2 instanceInfo = manager.featureFlags.getCachedInstanceInfo();
                  if(instanceInfo != null) {
                     mode = instanceInfo.translationApi;
                  }

                  // With no cached instance info, or an API of NONE, the instance provider counts
                  // as unavailable.
                  if(mode == null || mode == TranslationApi.NONE) {
                     available = false;
                  } else {
                     // API ordinal 0 needs a public or unlisted status, ordinal 2 needs non-blank
                     // content, and ordinals 1 and 3 always allow translation.
                     switch(mode.ordinal()) {
                     case 0:
                        available = actionable.getVisibility() == Status.Visibility.PUBLIC
                              || actionable.getVisibility() == Status.Visibility.UNLISTED;
                        break;
                     case 1:
                        available = true;
                        break;
                     case 2:
                        available = !StringExtensions.isBlank(actionable.getContent());
                        break;
                     case 3:
                        available = true;
                        break;
                     default:
                        // Returning here skips the show-original and translate-with-app items.
                        WhenBranches.noBranchMatched();
                        return;
                     }
                  }
                  break;
               case 1:
                  String storedKey = preferences.getString("translationDeepLApiKey", null);
                  if(storedKey != null) {
                     apiKey = StringExtensions.trim(storedKey).toString();
                  }

                  // A key made only of whitespace trims to "" and counts as missing, the same as
                  // no stored key.
                  available = (apiKey == null ? "" : apiKey).length() > 0;
                  break;
               case 2:
                  available = userSettings.getLibreTranslateUrl() != null;
                  break;
               case 3:
                  available = manager.offlineTranslator.isOfflineTranslatorInstalled();
                  break;
               case 4:
                  available = false;
                  break;
               default:
                  WhenBranches.noBranchMatched();
                  return;
               }
            } else {
               available = false;
            }

            visible = available;
         } else {
            visible = false;
         }

         translateItem.setVisible(visible);
      }

      MenuItem showOriginalItem = menu.findItem(R.id.status_show_original);
      if(showOriginalItem != null) {
         showOriginalItem.setVisible(translation instanceof TranslatedState);
      }

      MenuItem translateWithAppItem = menu.findItem(R.id.status_translate_with_app);
      if(translateWithAppItem != null) {
         // Because of short-circuiting, the app query runs only when translatable is true and the
         // preference, which defaults to true, allows it.
         // The first commit's TranslationAppFinder.queryTranslateApps is ActivityUtils.findTextProcessors.
         translateWithAppItem.setVisible(translatable && preferences.getBoolean("translateWithApp", true)
               && !ActivityUtils.findTextProcessors(context, "").isEmpty() ? true : defaultVisible);
      }
   }
}
