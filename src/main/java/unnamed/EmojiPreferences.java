/*
 * Stores recently used and favourite emojis in SharedPreferences, keeping Unicode emojis apart
 * from server custom emojis. The Unicode lists are single strings joined with "; ". Custom emojis
 * are Gson JSON arrays, either under a legacy key or under that key plus "_V2", where each
 * RecentEmoji entry carries a keyword. Custom emojis count as the same when they share an alias (a
 * normalised image or static URL), so an emoji whose other fields changed is still recognised. The
 * mutating instance methods are synchronized and each does a read-modify-write ending in apply;
 * syncCustomEmojis moves legacy entries into the keyword-scoped list once that server's emoji list
 * is known.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;

import okhttp3.HttpUrl;

public final class EmojiPreferences {
   /**
    * Shared instance: its monitor serialises the synchronized read-modify-write methods, and the
    * static helpers reach the instance methods through it.
    */
   public static final EmojiPreferences INSTANCE = new EmojiPreferences();
   /**
    * One Gson instance serves every JSON read and write of the custom emoji lists.
    */
   public static final Gson gson = new Gson();

   /**
    * Gets the V2 recents for the keyword from filterCustomRecents, or with no keyword the merged
    * legacy and V2 recents. It then passes them to prepend with the emojiRecentsCount setting,
    * using 50 as the fallback, the same count applied when recents are written.
    */
   public static List getCustomRecents(SharedPreferences prefs, String keyword) {
      ArrayList recents = filterCustomRecents(prefs, "CUSTOM_EMOJI_RECENTS", keyword);
      return CollectionUtils2.prepend(ImageViewModel.readIntPref(prefs, "emojiRecentsCount", EmojiKeyboard.RECENTS_COUNT_OPTIONS, 50), recents);
   }

   public static List getCustomRecentsDefault(SharedPreferences prefs) {
      return getCustomRecents(prefs, null);
   }

   /** The custom emojis recently used on the server of this domain. */
   public static List<CustomEmoji2> customEmojis(SharedPreferences prefs, String domain) {
      return getCustomRecents(prefs, domain);
   }

   /** The custom emojis recently used on any server. */
   public static List<CustomEmoji2> defaultEmojis(SharedPreferences prefs) {
      return getCustomRecentsDefault(prefs);
   }

   /** Records a reaction given with the emoji as its use (recordEmojiUse). */
   public static void recordReactions(SharedPreferences prefs, String emoji, List reactions) {
      INSTANCE.recordEmojiUse(prefs, emoji, reactions);
   }

   public static List getUnicodeFavorites(SharedPreferences prefs) {
      List countOptions = EmojiKeyboard.RECENTS_COUNT_OPTIONS;
      // The stored value is one string of emojis joined with "; " by toggleUnicodeFavorite; a
      // missing key is passed on as null.
      return CollectionUtils2.toList(TokenLists.splitNonBlankTokens(prefs.getString("UNICODE_EMOJI_FAVORITES", null)));
   }

   public static List getUnicodeRecents(SharedPreferences prefs) {
      List countOptions = EmojiKeyboard.RECENTS_COUNT_OPTIONS;
      // Written by addUnicodeRecent in the same "; "-joined form, oldest first, since each use is
      // appended at the end.
      return CollectionUtils2.toList(TokenLists.splitNonBlankTokens(prefs.getString("UNICODE_RECENTS", null)));
   }

   /**
    * Keeps the first occurrence of each emoji in input order. An entry is dropped when an entry
    * already kept has an equal keyword (null equals null) and shares at least one alias with it.
    * For example, from [A(k1), B(k1), A2(k1), A(k2)], where A2 has A's URL, A2 is dropped and
    * A(k2) is kept because its keyword differs. The scan is quadratic in list length.
    */
   public static List removeDuplicateEmojis(List emojis) {
      List result = AppUtils.newListBuilder();

      outer:
      for (RecentEmoji emoji : (List<RecentEmoji>) emojis) {
         if (!result.isEmpty()) {
            ListIterator iterator = result.listIterator(0);
            ListIterator itr = iterator;

            while (itr.hasNext()) {
               RecentEmoji next = (RecentEmoji) itr.next();
               if (DrawerUtils.equalsNullSafe(next.getKeyword(), emoji.getKeyword())
                  && sharesAlias(next.getEmoji(), emoji.getEmoji())) {
                  continue outer;
               }
            }
         }

         result.add(emoji);
      }

      return AppUtils.freezeBuilder(result);
   }

   /**
    * Parses the legacy JSON array under key into CustomEmoji2 items and keeps only non-null items
    * whose name and url are both non-blank. A missing key makes Gson return null and malformed
    * JSON throws; both cases yield an empty list.
    */
   public static List readValidEmojis(SharedPreferences prefs, String key) {
      try {
         ArrayList valid = null;
         String json = prefs.getString(key, null);
         CustomEmoji2[] emojis = gson.fromJson(json, TypeToken.get(CustomEmoji2[].class));
         if (emojis != null) {
            List all = ArrayUtils.asList(emojis);
            valid = new ArrayList<>();
            int size = all.size();
            int i = 0;

            while (i < size) {
               Object item = all.get(i);
               i++;
               CustomEmoji2 emoji = (CustomEmoji2) item;
               String name;
               String url;
               if (emoji != null && (name = emoji.getName()) != null && !StringUtils2.isBlank(name)
                  && (url = emoji.getUrl()) != null && !StringUtils2.isBlank(url)) {
                  valid.add(item);
               }
            }
         }

         if (valid != null) {
            return valid;
         }
      } catch (JsonSyntaxException e) {
         // Malformed stored JSON is treated as an empty list
      }

      return CollectionsKt.emptyList();
   }

   /**
    * Two emojis match when their alias sets overlap, so one emoji's url matching the other's
    * staticUrl also counts.
    */
   public static boolean sharesAlias(CustomEmoji2 first, CustomEmoji2 second) {
      return !CollectionUtils2.intersect(getAliases(first), getAliases(second)).isEmpty();
   }

   /**
    * Builds the comparison keys from url and staticUrl. A value that parses as an HTTP(S) URL with
    * no user name or password is replaced by its re-serialised form without a fragment, so two
    * URLs that differ only in their fragment give the same alias. Other values are kept verbatim,
    * and the set has at most two entries.
    */
   public static final Set getAliases(CustomEmoji2 emoji) {
      List urls = ArrayUtils.listOfNotNull(new String[]{emoji.getUrl(), emoji.getStaticUrl()});
      ArrayList nonBlank = new ArrayList<>();
      int size = urls.size();
      int i = 0;

      while (i < size) {
         Object url = urls.get(i);
         i++;
         // A missing static url counts as blank (the skip is Kotlin's isNullOrBlank).
         if (url != null && !StringUtils2.isBlank((String) url)) {
            nonBlank.add(url);
         }
      }

      ArrayList aliases = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(nonBlank, 10));
      int nonBlankSize = nonBlank.size();
      int j = 0;

      while (j < nonBlankSize) {
         String url = (String) nonBlank.get(j);
         j++;
         String normalized = null;
         HttpUrl parsed = null;
         try {
            parsed = HttpUrl.get(url);
         } catch (IllegalArgumentException e) {
            // Not a parsable URL; the raw value is used
         }

         // Only URLs without credentials are normalised, with any fragment dropped
         if (parsed != null && parsed.username().length() <= 0 && parsed.password().length() <= 0) {
            if (parsed.fragment() != null) {
               HttpUrl.Builder builder = parsed.newBuilder();
               builder.fragment(null);
               parsed = builder.build();
            }
            normalized = parsed.toString();
         }

         if (normalized != null) {
            url = normalized;
         }

         aliases.add(url);
      }

      return CollectionUtils2.toSet(aliases);
   }

   /**
    * Trims surrounding whitespace and trailing '/', then lower-cases with the root locale so
    * comparisons do not depend on the device locale; for example " Foo.Bar/ " becomes "foo.bar".
    */
   public static String normalizeKeyword(String keyword) {
      String trimmed = StringUtils2.trimEnd(StringUtils2.trim(keyword).toString(), '/');
      Locale locale = Locale.ROOT;
      return StringFormatter.toLowerCase(locale, trimmed, locale);
   }

   /**
    * Migrates and refreshes the custom emojis of one keyword, given that server's current emoji
    * list, and does nothing for a null or blank keyword. The recents and favourites lists are
    * processed the same way, each with its own legacy key and "_V2" key.
    */
   public final synchronized void syncCustomEmojis(SharedPreferences prefs, String keyword, List serverEmojis) {
      if (keyword != null && !StringUtils2.isBlank(keyword)) {
         String normalized = normalizeKeyword(keyword);
         // Server emojis grouped by shortcode
         LinkedHashMap byShortcode = new LinkedHashMap<>();
         Iterator serverIterator = serverEmojis.iterator();

         while (serverIterator.hasNext()) {
            Object serverEmoji = serverIterator.next();
            String name = ((CustomEmoji2) serverEmoji).getName();
            Object group = byShortcode.get(name);
            if (group == null) {
               group = new ArrayList<>();
               byShortcode.put(name, group);
            }
            ((List) group).add(serverEmoji);
         }

         // Each key is processed and written on its own. A legacy entry belongs to this server
         // when a server emoji has the same name and shares an alias with it; otherwise it stays
         // in the legacy list.
         for (String key : (List<String>) AppUtils.listOf(new String[]{"CUSTOM_EMOJI_RECENTS", "CUSTOM_EMOJI_FAVORITES"})) {
            Iterable legacy = readValidEmojis(prefs, key);
            // Legacy entries matching a server emoji move to the keyword-scoped list
            ArrayList migrated = new ArrayList<>();
            ArrayList remaining = new ArrayList<>();

            outer:
            for (Object item : legacy) {
               CustomEmoji2 emoji = (CustomEmoji2) item;
               List matches = (List) byShortcode.get(emoji.getName());
               if (matches == null) {
                  matches = CollectionsKt.emptyList();
               }

               if (!matches.isEmpty()) {
                  Iterator matchIterator = matches.iterator();
                  while (matchIterator.hasNext()) {
                     if (sharesAlias((CustomEmoji2) matchIterator.next(), emoji)) {
                        migrated.add(item);
                        continue outer;
                     }
                  }
               }

               remaining.add(item);
            }

            // Existing V2 entries come first, and newly migrated ones are appended after them,
            // tagged with the normalised keyword.
            List existing = readCustomEmojiV2(prefs, key);
            ArrayList newEntries = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(migrated, 10));
            int migratedSize = migrated.size();
            int i = 0;
            int j = 0;

            while (j < migratedSize) {
               CustomEmoji2 emoji = (CustomEmoji2) migrated.get(j);
               j++;
               newEntries.add(new RecentEmoji(emoji, normalized));
            }

            ArrayList combined = CollectionUtils2.plus(existing, newEntries);
            ArrayList updated = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(combined, 10));
            int combinedSize = combined.size();

            while (i < combinedSize) {
               RecentEmoji entry = (RecentEmoji) combined.get(i);
               i++;
               // Only entries of this keyword are refreshed; entries of other keywords pass
               // through unchanged.
               if (DrawerUtils.equalsNullSafe(entry.getKeyword(), normalized)) {
                  // Point the entry at the server's current version of the emoji
                  CustomEmoji2 emoji = entry.getEmoji();
                  List candidates = (List) byShortcode.get(emoji.getName());
                  if (candidates == null) {
                     candidates = CollectionsKt.emptyList();
                  }

                  Iterator candidateIterator = candidates.iterator();
                  Object found;
                  do {
                     if (!candidateIterator.hasNext()) {
                        found = null;
                        break;
                     }
                     found = candidateIterator.next();
                  } while (!sharesAlias((CustomEmoji2) found, emoji));

                  CustomEmoji2 replacement = (CustomEmoji2) found;
                  // Without an alias match, the entry falls back to the last server emoji of the
                  // same name. If the name starts with '@' or no server emoji has that name, the
                  // stored emoji is kept. For example, a stored "blob" whose URL changed on the
                  // server takes the server's last "blob".
                  if (replacement == null) {
                     CustomEmoji2 last = (CustomEmoji2) CollectionUtils2.lastOrNull(candidates);
                     if (last == null || StringUtils2.startsWith(emoji.getName(), '@')) {
                        last = null;
                     }

                     if (last != null) {
                        emoji = last;
                     }
                  } else {
                     emoji = replacement;
                  }

                  entry = RecentEmoji.withEmoji(entry, emoji);
               }

               updated.add(entry);
            }

            // Recents are deduplicated on the reversed list and then reversed back, so of repeated
            // entries the last, most recently appended one survives and order is kept. Favourites
            // keep their earliest occurrence.
            Object toSave;
            if (DrawerUtils.equalsNullSafe(key, "CUSTOM_EMOJI_RECENTS")) {
               List deduplicated = removeDuplicateEmojis(CollectionsKt.asReversed(updated));
               toSave = CollectionsKt.asReversed(deduplicated);
            } else {
               toSave = removeDuplicateEmojis(updated);
            }

            // The V2 list and the reduced legacy list go out in one editor, so migrated entries
            // leave the legacy key in the same apply that adds them to V2.
            SharedPreferences.Editor editor = prefs.edit();
            String v2Key = key.concat("_V2");
            editor.putString(v2Key, gson.toJson(toSave));
            editor.putString(key, gson.toJson(remaining));
            editor.apply();
         }
      }
   }

   /**
    * Records a custom emoji as the most recent one. With a keyword, entries of that keyword
    * sharing an alias with the emoji are dropped and the new entry is appended. The keyword's
    * entries are then passed through prepend with the emojiRecentsCount setting and stored after
    * all entries of other keywords. Without a keyword, the same drop-append-prepend runs on the
    * legacy list.
    */
   public final synchronized void addCustomRecent(SharedPreferences prefs, CustomEmoji2 emoji, String keyword) {
      if (keyword != null && !StringUtils2.isBlank(keyword)) {
         String normalized = normalizeKeyword(keyword);
         Iterable recents = readCustomEmojiV2(prefs, "CUSTOM_EMOJI_RECENTS");
         ArrayList sameKeyword = new ArrayList<>();

         for (Object item : recents) {
            RecentEmoji recent = (RecentEmoji) item;
            if (DrawerUtils.equalsNullSafe(recent.getKeyword(), normalized) && !sharesAlias(recent.getEmoji(), emoji)) {
               sameKeyword.add(item);
            }
         }

         ArrayList updated = CollectionUtils2.plusElement(sameKeyword, new RecentEmoji(emoji, normalized));
         SharedPreferences.Editor editor = prefs.edit();
         ArrayList otherKeywords = new ArrayList<>();

         for (Object item : recents) {
            if (!DrawerUtils.equalsNullSafe(((RecentEmoji) item).getKeyword(), normalized)) {
               otherKeywords.add(item);
            }
         }

         // Only this keyword's entries pass through prepend with the count; entries of other
         // keywords are written as read.
         editor.putString("CUSTOM_EMOJI_RECENTS_V2", gson.toJson(CollectionUtils2.plus(otherKeywords, CollectionUtils2.prepend(ImageViewModel.readIntPref(prefs, "emojiRecentsCount", EmojiKeyboard.RECENTS_COUNT_OPTIONS, 50), updated))));
         editor.apply();
         return;
      }

      Iterable recents = readValidEmojis(prefs, "CUSTOM_EMOJI_RECENTS");
      ArrayList others = new ArrayList<>();

      for (Object item : recents) {
         if (!sharesAlias((CustomEmoji2) item, emoji)) {
            others.add(item);
         }
      }

      ArrayList updated = CollectionUtils2.plusElement(others, emoji);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("CUSTOM_EMOJI_RECENTS", gson.toJson(CollectionUtils2.prepend(ImageViewModel.readIntPref(prefs, "emojiRecentsCount", EmojiKeyboard.RECENTS_COUNT_OPTIONS, 50), updated)));
      editor.apply();
   }

   /**
    * Finds the user's own reaction (isMe) whose name equals emoji, ignoring surrounding colons on
    * either side, so ":blob:" matches a reaction named "blob". If that reaction has a URL, its
    * emoji goes into the custom recents. Otherwise the string is recorded as a Unicode recent, but
    * only when findKeywords finds something in it.
    */
   public final void recordEmojiUse(SharedPreferences prefs, String emoji, List emojiReactions) {
      Iterator iterator = emojiReactions.iterator();
      Object found;
      EmojiReaction reaction;

      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }
         found = iterator.next();
         reaction = (EmojiReaction) found;
      } while (!reaction.isMe() || !DrawerUtils.equalsNullSafe(StringUtils2.removeSurrounding(reaction.getName(), ':'), StringUtils2.removeSurrounding(emoji, ':')));

      EmojiReaction match = (EmojiReaction) found;
      if ((match != null ? match.getUrl() : null) != null) {
         // The keyword is null, so this writes to the legacy custom recents.
         this.addCustomRecent(prefs, new CustomEmoji2(
            match.getCategory(),
            StringUtils2.removeSurrounding(match.getName(), ':'),
            match.getUrl(),
            match.getStaticUrl(),
            Boolean.TRUE
         ), null);
         return;
      }

      if (!EmojiShortcodes2.findKeywords(emoji).isEmpty()) {
         // The whole string is stored, not the keywords found in it.
         this.addUnicodeRecent(prefs, emoji);
      }
   }

   /**
    * First records each Unicode emoji that findKeywords returns. Then, for each :shortcode: in the
    * text, it records the first server emoji with exactly that name in the legacy recents.
    * Shortcodes with no server emoji are ignored.
    */
   public static void recordEmojisInText(SharedPreferences prefs, String text, List serverEmojis) {
      ArrayList keywords = EmojiShortcodes2.findKeywords(text);
      int size = keywords.size();
      int i = 0;
      EmojiPreferences instance = INSTANCE;

      while (i < size) {
         Object keyword = keywords.get(i);
         i++;
         instance.addUnicodeRecent(prefs, (String) keyword);
      }

      // Group 1 is the shortcode without colons, e.g. "blob_cat" for ":blob_cat:"; only letters,
      // digits, '_', '+' and '-' can match.
      Sequence matches = Regex.findSequence(new kotlin.text.Regex(":([A-Za-z0-9_+-]+):"), text);
      Iterator matchIterator = matches.iterator();

      while (matchIterator.hasNext()) {
         MatchResult match = (MatchResult) matchIterator.next();
         Iterator emojiIterator = serverEmojis.iterator();
         Object found;

         do {
            if (!emojiIterator.hasNext()) {
               found = null;
               break;
            }
            found = emojiIterator.next();
         } while (!DrawerUtils.equalsNullSafe(((CustomEmoji2) found).getName(), match.getGroupValues().get(1)));

         CustomEmoji2 serverEmoji = (CustomEmoji2) found;
         if (serverEmoji != null) {
            instance.addCustomRecent(prefs, serverEmoji, null);
         }
      }
   }

   /**
    * Works like readValidEmojis, but reads RecentEmoji entries under key plus "_V2"; an entry also
    * needs a non-blank keyword to be kept.
    */
   public static List readCustomEmojiV2(SharedPreferences prefs, String key) {
      try {
         String v2Key = key.concat("_V2");
         ArrayList valid = null;
         String json = prefs.getString(v2Key, null);
         RecentEmoji[] entries = gson.fromJson(json, TypeToken.get(RecentEmoji[].class));
         if (entries != null) {
            List all = ArrayUtils.asList(entries);
            valid = new ArrayList<>();
            int size = all.size();
            int i = 0;

            while (i < size) {
               Object item = all.get(i);
               i++;
               RecentEmoji entry = (RecentEmoji) item;
               String entryKeyword = entry.getKeyword();
               if (entryKeyword != null && !StringUtils2.isBlank(entryKeyword)) {
                  CustomEmoji2 emoji = entry.getEmoji();
                  String name;
                  String url;
                  if (emoji != null && (name = emoji.getName()) != null && !StringUtils2.isBlank(name)
                     && (url = emoji.getUrl()) != null && !StringUtils2.isBlank(url)) {
                     valid.add(item);
                  }
               }
            }
         }

         if (valid != null) {
            return valid;
         }
      } catch (JsonSyntaxException e) {
         // Malformed stored JSON is treated as an empty list
      }

      return CollectionsKt.emptyList();
   }

   /**
    * Moves emoji to the end of the Unicode recents, removing its first earlier occurrence so a
    * repeat is not duplicated. It then stores the list passed through prepend with the
    * emojiRecentsCount setting. Blank input is ignored.
    */
   public final synchronized void addUnicodeRecent(SharedPreferences prefs, String emoji) {
      if (StringUtils2.isBlank(emoji)) {
         return;
      }

      List recents = getUnicodeRecents(prefs);
      ArrayList updated = new ArrayList<>(recents);
      updated.remove(emoji);
      updated.add(emoji);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("UNICODE_RECENTS", CollectionUtils2.joinToString(CollectionUtils2.prepend(ImageViewModel.readIntPref(prefs, "emojiRecentsCount", EmojiKeyboard.RECENTS_COUNT_OPTIONS, 50), updated), "; ", null, null, null, 62));
      editor.apply();
   }

   /**
    * Removes every favourite of this keyword that shares an alias with emoji; if none was removed,
    * it appends the emoji, so a second call undoes the first. A null or blank keyword toggles
    * within the legacy favourites list instead.
    */
   public final synchronized void toggleCustomFavorite(SharedPreferences prefs, CustomEmoji2 emoji, String keyword) {
      if (keyword != null && !StringUtils2.isBlank(keyword)) {
         String normalized = normalizeKeyword(keyword);
         List favorites = readCustomEmojiV2(prefs, "CUSTOM_EMOJI_FAVORITES");
         ArrayList updated = new ArrayList<>(favorites);
         if (!CollectionsKt.removeAll(updated, (Function1<Object, Boolean>) item -> DrawerUtils.equalsNullSafe(((RecentEmoji) item).getKeyword(), normalized) && sharesAlias(((RecentEmoji) item).getEmoji(), emoji))) {
            updated.add(new RecentEmoji(emoji, normalized));
         }

         SharedPreferences.Editor editor = prefs.edit();
         editor.putString("CUSTOM_EMOJI_FAVORITES_V2", gson.toJson(updated));
         editor.apply();
         return;
      }

      List favorites = readValidEmojis(prefs, "CUSTOM_EMOJI_FAVORITES");
      ArrayList updated = new ArrayList<>(favorites);
      if (!CollectionsKt.removeAll(updated, (Function1<Object, Boolean>) item -> sharesAlias((CustomEmoji2) item, emoji))) {
         updated.add(emoji);
      }

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("CUSTOM_EMOJI_FAVORITES", gson.toJson(updated));
      editor.apply();
   }

   /**
    * Removes the first occurrence, or appends the emoji if it is absent. Unlike addUnicodeRecent,
    * a blank string is not rejected.
    */
   public final synchronized void toggleUnicodeFavorite(SharedPreferences prefs, String emoji) {
      List favorites = getUnicodeFavorites(prefs);
      ArrayList updated = new ArrayList<>(favorites);
      if (!updated.remove(emoji)) {
         updated.add(emoji);
      }

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("UNICODE_EMOJI_FAVORITES", CollectionUtils2.joinToString(updated, "; ", null, null, null, 62));
      editor.apply();
   }

   /**
    * With a keyword, returns the emojis of V2 entries whose keyword equals the normalised keyword,
    * in stored order. Without one, returns the legacy entries followed by the emojis of every V2
    * entry, dropping repeats of the same name and url. Legacy entries come first, so a legacy
    * entry wins over a matching V2 one.
    */
   public static ArrayList filterCustomRecents(SharedPreferences prefs, String key, String keyword) {
      Iterable recents = readCustomEmojiV2(prefs, key);
      int i = 0;
      if (keyword != null && !StringUtils2.isBlank(keyword)) {
         ArrayList matching = new ArrayList<>();

         for (Object item : recents) {
            if (DrawerUtils.equalsNullSafe(((RecentEmoji) item).getKeyword(), normalizeKeyword(keyword))) {
               matching.add(item);
            }
         }

         ArrayList emojis = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(matching, 10));
         int size = matching.size();

         while (i < size) {
            Object item = matching.get(i);
            i++;
            emojis.add(((RecentEmoji) item).getEmoji());
         }

         return emojis;
      }

      List legacy = readValidEmojis(prefs, key);
      ArrayList keyed = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(recents, 10));

      for (RecentEmoji recent : (Iterable<RecentEmoji>) recents) {
         keyed.add(recent.getEmoji());
      }

      ArrayList all = CollectionUtils2.plus(legacy, keyed);
      HashSet seen = new HashSet<>();
      ArrayList result = new ArrayList<>();
      int size = all.size();

      while (i < size) {
         Object item = all.get(i);
         i++;
         CustomEmoji2 emoji = (CustomEmoji2) item;
         // seen holds an AccountKey built from name and url; an item is kept only when add reports
         // that key as new.
         if (seen.add(new AccountKey(emoji.getName(), emoji.getUrl()))) {
            result.add(item);
         }
      }

      return result;
   }
}
