/*
 * Finds app update downloads announced on an ActivityPub outbox. fetchApkUpdates loads the owner's
 * outbox through fetchActivityJson, takes its first page, and keeps only public Note or Article
 * objects created and written by the owner. From their attachments it turns links that look like
 * APKs into MirrorEntry values, each with the version code parsed from the attachment name when
 * present. Results keep feed order, lose duplicate URLs and are capped at ten; isReleaseAccount is
 * a separate check on account names.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSource;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.content.SharedPreferences;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

public final class ReleaseFeedFetcher {
   // Captures the version code from attachment names ending in " (<code>): <file>.apk"
   public static final Regex APK_PATTERN = new Regex(" \\(([0-9]+)\\): [^ \\t\\n\\x0B\\f\\r]+\\.apk$");
   public final OkHttpClient httpClient;
   /** The feed owner's actor address, its outbox that plus "/outbox": the setting "appUpdatesFeedOwner", else this. */
   public static final String FEED_OWNER = "https://social.example/users/maintainer";
   /**
    * Null when built without settings, in which case FEED_OWNER is used.
    */
   public SharedPreferences settings;

   public ReleaseFeedFetcher(OkHttpClient httpClient) {
      this.httpClient = httpClient;
   }

   public ReleaseFeedFetcher(OkHttpClient httpClient, SharedPreferences settings) {
      this(httpClient);
      this.settings = settings;
   }

   public final List fetchApkUpdates() throws IOException {
      // The configured owner is used as given; it must parse as an HTTP or HTTPS URL, since
      // HttpUrl.get throws IllegalArgumentException otherwise.
      String owner = settings == null ? FEED_OWNER : settings.getString("appUpdatesFeedOwner", FEED_OWNER);
      HttpUrl ownerUrl = HttpUrl.get(owner);
      HttpUrl outboxUrl = HttpUrl.get(owner + "/outbox");

      JsonObject outbox = this.fetchActivityJson(outboxUrl);
      // The outbox's first field may be an inline page object, a URL string naming the page, or
      // absent or of another type, in which case the outbox itself is read as the page.
      JsonElement firstField = outbox.get("first");
      JsonObject activity;
      if (firstField == null || !(firstField instanceof JsonObject)) {
         if (firstField != null && firstField instanceof JsonPrimitive) {
            String firstUrl = firstField.getAsString();
            HttpUrl page = HttpUrl.get(firstUrl);
            // The first page must stay on the same outbox
            if (!DrawerUtils.equalsNullSafe(page.scheme(), ownerUrl.scheme()) || !DrawerUtils.equalsNullSafe(page.host(), ownerUrl.host()) || !page.encodedPath().equals(outboxUrl.encodedPath())) {
               // A first page on another scheme, host or path is rejected here rather than
               // fetched.
               Checks.fail("Failed requirement.");
               return null;
            }

            activity = this.fetchActivityJson(page);
         } else {
            activity = outbox;
         }
      } else {
         activity = firstField.getAsJsonObject();
      }

      // orderedItems wins over items; a page with neither yields an empty result.
      JsonArray orderedItems = activity.getAsJsonArray("orderedItems");
      EmptyItemList emptyList = EmptyItemList.INSTANCE;
      if (orderedItems == null) {
         orderedItems = activity.getAsJsonArray("items");
         if (orderedItems == null) {
            return emptyList;
         }
      }

      ArrayList candidates = new ArrayList<>();
      List items = orderedItems.asList();
      int size = items.size();
      int index = 0;
      while (index < size) {
         JsonElement item = (JsonElement) items.get(index);
         index++;
         Collection nested;
         if (item instanceof JsonObject) {
            JsonObject activity1 = item.getAsJsonObject();
            // Type and actor are compared as whole strings, so the actor must match the owner
            // value exactly.
            if (DrawerUtils.equalsNullSafe(DrawerUtils.getStringValue(activity1, "type"), "Create")
                  && DrawerUtils.equalsNullSafe(DrawerUtils.getStringValue(activity1, "actor"), owner)) {
               JsonElement objectField = activity1.get("object");
               JsonObject noteObject;
               // Only public notes or articles written by the feed owner
               if (objectField instanceof JsonObject
                     && DrawerUtils.equalsNullSafe(DrawerUtils.getStringValue(noteObject = objectField.getAsJsonObject(), "attributedTo"),
                        owner)
                     && CollectionUtils.contains(ArrayUtils.asList(new String[]{"Note", "Article"}), DrawerUtils.getStringValue(noteObject, "type"))
                     && CollectionUtils.plus(DrawerUtils.toStringList(noteObject.get("to")), DrawerUtils.toStringList(noteObject.get("cc")))
                        .contains("https://www.w3.org/ns/activitystreams#Public")) {
                  // Objects with no attachment array contribute nothing.
                  JsonArray attachmentArray = noteObject.getAsJsonArray("attachment");
                  Iterable attachments =
                     attachmentArray == null ? null : CollectionUtils.toList(attachmentArray);
                  if (attachments == null) {
                     attachments = emptyList;
                  }
                  Collection aggregate = new ArrayList();

                  for (JsonElement attachment : (Iterable<JsonElement>) attachments) {
                     Iterable found;
                     if (attachment instanceof JsonObject) {
                        JsonObject attachmentFields = attachment.getAsJsonObject();
                        JsonElement urlField = attachmentFields.get("url");
                        // An attachment's url may be an array of links, a single value, or
                        // missing; each element is then handled alone.
                        Iterable urls =
                           urlField != null && urlField instanceof JsonArray
                              ? CollectionUtils.toList(urlField.getAsJsonArray())
                              : AppUtils.listOfNullable(urlField);
                        String name = DrawerUtils.getStringValue(attachmentFields, "name");
                        MatchResult versionCodeMatch;
                        String code;
                        Long versionCode;
                        // Example: the name "App 2.0 (105): app.apk" matches APK_PATTERN with
                        // group 1 "105", giving version code 105; a name that does not match
                        // leaves the code null, but its links may still qualify.
                        if (name != null && (versionCodeMatch = APK_PATTERN.find(name, 0)) != null
                              && (code = versionCodeMatch.getGroupValues().get(1)) != null) {
                           versionCode = NumberParser.toLongOrNull(10, code);
                        } else {
                           versionCode = null;
                        }

                        ArrayList links = new ArrayList();
                        found = links;

                        for (JsonElement linkValue : (Iterable<JsonElement>) urls) {
                           boolean isObject = linkValue instanceof JsonObject;
                           String href;
                           // A link object supplies its own href and mediaType; a plain string is
                           // the href itself and borrows the attachment's mediaType.
                           if (isObject) {
                              href = DrawerUtils.getStringValue(linkValue.getAsJsonObject(), "href");
                           } else {
                              href = linkValue instanceof JsonPrimitive ? linkValue.getAsString() : null;
                           }
                           String mediaType =
                              isObject
                                 ? DrawerUtils.getStringValue(linkValue.getAsJsonObject(), "mediaType")
                                 : DrawerUtils.getStringValue(attachmentFields, "mediaType");
                           MirrorEntry entry = null;
                           if (href != null) {
                              HttpUrl apkUrl;
                              try {
                                 // An href that does not parse as an HTTP URL drops just that
                                 // link.
                                 apkUrl = HttpUrl.get(href);
                              } catch (IllegalArgumentException e) {
                                 apkUrl = null;
                              }
                              if (apkUrl != null) {
                                 // Accept only links on the feed owner's scheme (https by default) without credentials that point to an APK
                                 if (DrawerUtils.equalsNullSafe(apkUrl.scheme(), ownerUrl.scheme()) && apkUrl.username().length() == 0 && apkUrl.password().length() == 0) {
                                    // A link on the owner's scheme without credentials counts as
                                    // an APK when its media type is the package archive type, or
                                    // its path ends in .apk ignoring case, or the attachment name
                                    // does; for example a path ending "/app.bin" passes only
                                    // through one of the other two.
                                    if (!DrawerUtils.equalsNullSafe(mediaType, "application/vnd.android.package-archive")
                                          && !StringExtensions.endsWith(apkUrl.encodedPath(), true, ".apk")) {
                                       String fileName = DrawerUtils.getStringValue(attachmentFields, "name");
                                       if (fileName == null || !StringExtensions.endsWith(fileName, true, ".apk")) {
                                          apkUrl = null;
                                       }
                                    }
                                 } else {
                                    apkUrl = null;
                                 }
                                 if (apkUrl != null) {
                                    // Every link of one attachment shares that attachment's
                                    // version code.
                                    entry = new MirrorEntry(apkUrl, versionCode);
                                 }
                              }
                           }
                           if (entry != null) {
                              links.add(entry);
                           }
                        }
                     } else {
                        found = emptyList;
                     }

                     // Attachments that are not objects add nothing; the rest add their accepted
                     // links in order.
                     ListHelpers.addAll(aggregate, found);
                  }

                  nested = aggregate;
               } else {
                  nested = emptyList;
               }
            } else {
               nested = emptyList;
            }
         } else {
            nested = emptyList;
         }

         ListHelpers.addAll(candidates, nested);
      }

      // Keeps the first entry for each URL, so an APK linked from several posts or attachments
      // appears once, at its earliest position.
      HashSet seen = new HashSet();
      ArrayList entries = new ArrayList();
      int count = candidates.size();
      int position = 0;
      while (position < count) {
         Object element = candidates.get(position);
         position++;
         if (seen.add(((MirrorEntry)element).getUrl())) {
            entries.add(element);
         }
      }

      // The cap of ten applies after duplicates are removed.
      return CollectionUtils.take(entries, 10);
   }

   public final JsonObject fetchActivityJson(HttpUrl url) throws IOException {
      Request.Builder reqb = new Request.Builder();
      reqb.url(url);
      // Asks the server for its ActivityPub JSON form.
      reqb.header("Accept", "application/activity+json");

      Request request = reqb.build();

      Call call = this.httpClient.newCall(request);
      // execute blocks until the response arrives, so callers must stay off the main thread.
      Response http6 = call.execute();

      JsonObject activity;
      try {
         // Any non-2xx status becomes an IOException carrying the code.
         if (!http6.isSuccessful()) {
            throw new IOException("Release feed returned " + http6.code());
         } else {
            BufferedSource limitedBody = http6.body().source();
            // Reject bodies larger than 2 MiB
            if (limitedBody.request(2097153L)) {
               throw new IOException("Release feed too large");
            } else {
               // Reaching here means request returned false because the source ran out before 2
               // MiB plus one byte (2097153), so the buffer already holds the whole body.
               Buffer buffer = limitedBody.getBuffer();
               byte[] responseBytes = buffer.readByteArray(buffer.size());
               String param = new String(responseBytes, Charsets2.UTF_8);
               JsonElement summary = CommonUtils.parseJson(param);
               // A body that parses but is not a JSON object throws IllegalStateException.
               activity = summary.getAsJsonObject();
            }
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            AdapterConfig.closeFinally(http6, e);
         }
      }

      http6.close();
      return activity;
   }


   /**
    * Whether a found account is the releases account (SubscriptionManager's handle, releases@social.example; its own
    * server's users see it as plain "releases", its address on social.example).
    */
   public static boolean isReleaseAccount(Account3 account) {
      // Usernames compare without case but the URL prefix check is case-sensitive; && binds
      // tighter than ||, so the prefix applies only to the bare name.
      return account.getUsername().equalsIgnoreCase("releases@social.example")
         || account.getUsername().equalsIgnoreCase("releases") && account.getUrl().startsWith("https://social.example/");
   }
}
