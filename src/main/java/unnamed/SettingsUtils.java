/*
 * Validates a size- and depth-limited JSON settings export and provides assorted Android helpers.
 * On import, readSettingsStream caps and decodes the bytes and passes the text to parseSettings.
 * parseSettings builds a JSON tree with parseJsonValue, checks each level with the read* accessors
 * and checkAllowedFields, and validates preferences through filterPreferences.
 * computeAccountChanges then matches the resulting SettingsFile against local accounts by the
 * (domain, accountId) key from toAccountKey and normalizeDomain, and toJsonObject turns a
 * preference map back into JSON. The other static helpers share no state, since the class has no
 * fields.
 */
package unnamed;

import kotlin.Result;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlin.text.MatchResult;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;
import com.fenbevex.tusky.util.PostFormat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.IDN;
import java.net.Inet6Address;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import social.ree.chudsky.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.stream.JsonReader;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonToken;
import androidx.fragment.app.Fragment;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

/**
 * Holds static helpers plus three abstract view hooks, so an instance exists only through a
 * subclass that implements animateView, getMarginOffset and getOrientation.
 */
public abstract class SettingsUtils {
    /**
     * Keys a local account the same way parseSettings keys file entries, so the two sides compare
     * equal. Any Throwable while normalizing, for example from a domain with a path such as
     * "a.example/x", yields null instead of propagating. computeAccountChanges then leaves that
     * account out of matching.
     */
    public static Pair toAccountKey(Account account) {
        Object result;
        try {
            String domain = normalizeDomain(account.domain);
            String accountId = account.accountId;
            result = new Pair(domain, accountId);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        // The variable holds the failure wrapper when the try failed, and that case is turned into
        // null here.
        return (Pair) (result instanceof Result.Failure ? null : result);
    }

    /**
     * Accepts only a JSON number whose text matches the strict integer pattern: "0", "42" and "-7"
     * pass, while "1.0", "01", "-0" and "1e3" are reported as "Expected an integer". Matching text
     * goes to RadixParser.I with radix 10, and a null result there is reported as out of range. A
     * null or non-number element is reported the same way as bad text. The 0 returns run only if
     * Errors.invalid returns normally.
     */
    public static int readInteger(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement instanceof JsonPrimitive && ((JsonPrimitive) jsonElement).isNumber()) {
            String text = jsonElement.getAsString();
            text.getClass();
            Pattern patternCompile = Pattern.compile("0|-?[1-9][0-9]*");
            if (patternCompile.matcher(text).matches()) {
                String digits = jsonElement.getAsString();
                digits.getClass();
                Number number = RadixParser.I(10, digits);
                if (number != null) {
                    return number.intValue();
                }
                Errors.invalid("Integer is out of range");
                return 0;
            }
            Errors.invalid("Expected an integer");
            return 0;
        }
        Errors.invalid("Expected an integer");
        return 0;
    }

    /**
     * Treats -1 as "not set" and leaves the key absent from the format. Any other value, 0
     * included, is written.
     */
    public static void setIntegerIfSet(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Addresses the groups screen by class name string only, so no compile-time reference to its
     * class is made.
     */
    public static Intent groupsIntent(Context context) {
        return new Intent().setClassName(context, "com.fenbevex.tusky.components.groups.GroupsActivity");
    }

    /**
     * Builds an account-scoped notification. Tapping it opens the main screen with the account id
     * through a back stack whose parent is MainActivity. Dismissing it sends the same id to
     * NotificationClearBroadcastReceiver. Mentions and chat messages also get an inline reply
     * action. The builder is returned unposted, and no title or text is set here.
     */
    public static NotificationCompat.Builder buildNotification(Account account, Context context, Notification notification) {
        account.getClass();
        Intent mainIntent = MainActivityIntents.create(context);
        long j = account.id;
        mainIntent.putExtra("account_id", j);
        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        taskStack.addParentStack(new ComponentName(context, MainActivity.class));
        taskStack.addNextIntent(mainIntent);
        // The request code is the account id narrowed to int. Ids that differ only above the low
        // 32 bits, such as 1 and 4294967297, get the same code. Since extras do not count toward
        // PendingIntent identity, they can resolve to the same PendingIntent.
        int i = (int) j;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 an extra flag bit is OR-ed into the same base flag. The content intent and
        // the delete intent both use this combination.
        PendingIntent pendingIntent = taskStack.getPendingIntent(i, (sdkInt < 31 ? 0 : 67108864) | 0x8000000);
        Intent intent = new Intent(context, NotificationClearBroadcastReceiver.class);
        intent.putExtra("account_id", j);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, i, intent, (sdkInt < 31 ? 0 : 67108864) | 0x8000000);
        // The channel comes from LogoutHelper.channelId for this account and notification type. A
        // null id falls back to the empty string, because the builder takes a channel id string.
        String type = LogoutHelper.channelId(account, notification.getType());
        if (type == null) {
            type = "";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, type);
        builder.setSmallIcon(R.drawable.ic_notify);
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent(broadcast);
        builder.setColor(context.getColor(R.color.tusky_blue));
        // Grouping by the account identifier keeps each account's notifications in one group. The
        // shortcut id is the account id as a string, so id 7 becomes "7".
        builder.setGroup(account.getIdentifier());
        builder.setAutoCancel(true);
        builder.setShortcutId(String.valueOf(j));
        // Defaults are cleared before LogoutHelper.applyAlertSettings runs, so the alert settings
        // it applies are not combined with platform defaults.
        builder.setDefaults(0);
        LogoutHelper.applyAlertSettings(account, builder);
        // A mention's quick reply: what is typed into the notification goes to SendStatusBroadcastReceiver, which
        // posts it as the account's reply to the status, naming its author and the others it names.
        com.fenbevex.tusky.entity.Status status = notification.getStatus();
        if (notification.getType() == Notification.Type.MENTION && status != null) {
            // A LinkedHashSet keeps first-seen order and drops repeats. For account "me", author
            // "a" with mentions "me", "b" and "a" gives "@a @b". Removing the account's own handle
            // keeps the reply from naming the user who sends it.
            java.util.LinkedHashSet<String> mentions = new java.util.LinkedHashSet<>();
            mentions.add("@" + status.getAccount().getUsername());
            for (com.fenbevex.tusky.entity.Status.Mention mention : status.getMentions()) {
                mentions.add("@" + mention.getUsername());
            }
            mentions.remove("@" + account.username);
            Intent reply = new Intent(context, SendStatusBroadcastReceiver.class)
                    .putExtra(SendStatusBroadcastReceiver.KEY_ACCOUNT_ID, j)
                    .putExtra(SendStatusBroadcastReceiver.KEY_STATUS_ID, status.getId())
                    .putExtra(SendStatusBroadcastReceiver.KEY_MENTIONS, TextUtils.join(" ", mentions))
                    .putExtra(SendStatusBroadcastReceiver.KEY_VISIBILITY, status.getVisibility().serverString())
                    .putExtra(SendStatusBroadcastReceiver.KEY_SPOILER, status.getSpoilerText())
                    .putExtra(SendStatusBroadcastReceiver.KEY_NOTIFICATION_TAG, NotificationKeys.accountPrefix(account) + "post:" + status.getId());
            // The reply's text is filled in by the system, so the intent stays mutable.
            PendingIntent replyIntent = PendingIntent.getBroadcast(context, status.getId().hashCode(), reply, (sdkInt < 31 ? 0 : 33554432) | 0x8000000);
            // The typed text is delivered under KEY_REPLY, the same key the chat reply below uses.
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_reply_24dp, context.getString(R.string.action_reply), replyIntent)
                    .addRemoteInput(new androidx.core.app.RemoteInput.Builder(SendStatusBroadcastReceiver.KEY_REPLY).setLabel(context.getString(R.string.compose_your_reply)).build())
                    .build());
        }
        // A chat message's quick reply: what is typed into the notification goes to the message's chat as
        // the account's chat message (SendStatusBroadcastReceiver sends it through ReplySendCoroutine).
        ChatMessage chatMessage = notification.getChatMessage();
        if (notification.getType() == Notification.Type.CHAT_MESSAGE && chatMessage != null) {
            // Unlike the mention reply, only the chat id is passed. The tag is built from this
            // notification's id, not from a status id.
            Intent reply = new Intent(context, SendStatusBroadcastReceiver.class)
                    .putExtra(SendStatusBroadcastReceiver.KEY_ACCOUNT_ID, j)
                    .putExtra(SendStatusBroadcastReceiver.KEY_CHAT_ID, chatMessage.getChatId())
                    .putExtra(SendStatusBroadcastReceiver.KEY_NOTIFICATION_TAG, NotificationKeys.accountPrefix(account) + "notification:" + notification.getId());
            // The request code comes from the notification id's hash, because a chat message reply
            // carries no status id.
            PendingIntent replyIntent = PendingIntent.getBroadcast(context, notification.getId().hashCode(), reply, (sdkInt < 31 ? 0 : 33554432) | 0x8000000);
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_reply_24dp, context.getString(R.string.action_reply), replyIntent)
                    .addRemoteInput(new androidx.core.app.RemoteInput.Builder(SendStatusBroadcastReceiver.KEY_REPLY).setLabel(context.getString(R.string.compose_your_reply)).build())
                    .build());
        }
        return builder;
    }

    /**
     * An object passes when ArrayFunctions.I accepts each of its keys against the allowed names.
     * The first key it rejects is reported as an unknown field, and the scan stops there. An empty
     * object returns at once.
     */
    public static void checkAllowedFields(JsonObject jsonObject, String... strArr) {
        Set setKeySet = jsonObject.keySet();
        if (setKeySet.isEmpty()) {
            return;
        }
        for (Object key : setKeySet) {
            if (!ArrayFunctions.I((String) key, strArr)) {
                Errors.invalid("Unknown settings field");
                return;
            }
        }
    }

    /**
     * Validates a whole settings document and returns it as a SettingsFile, or reports the first
     * problem through Errors.invalid. The order of steps matters. Size limits come before any
     * parsing, and the tree is built and checked for trailing data before fields are read. The
     * duplicate-account check runs only after every entry has passed.
     */
    public static SettingsFile parseSettings(String string) throws IOException, URISyntaxException {
        // Two limits of 1,048,576 apply: this one counts chars and the next counts bytes under
        // KotlinCharsets.a. A string of 600,000 characters that take two bytes each passes the
        // first check and fails the second with 1,200,000 bytes.
        if (string.length() > 1048576) {
            Errors.invalid("Settings file is too large");
            return null;
        }
        byte[] bytes = string.getBytes(KotlinCharsets.a);
        bytes.getClass();
        if (bytes.length > 1048576) {
            Errors.invalid("Settings file is too large");
            return null;
        }
        // The reader is closed on both paths. On failure, the reader and the throwable go to
        // CloseableUtils.g in a finally before the throwable propagates. On success, close is
        // called directly after the trailing-content check.
        JsonReader jsonReader = new JsonReader(new StringReader(string));
        JsonObject jsonObject3;
        try {
            jsonReader.setStrictness(Strictness.LEGACY_STRICT);
            // Depth starts at 0, so parseJsonValue allows values down to depth 12, and the top
            // value must be an object. The trailing check then rejects input such as "{} []",
            // whose first value parses on its own.
            jsonObject3 = readObject(parseJsonValue(0, jsonReader));
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new IllegalArgumentException("Unexpected trailing content");
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableUtils.g(jsonReader, th);
            }
        }
        jsonReader.close();
        // Top-level keys are limited to these four. "preferences" and "accounts" are also
        // required, because readObject and readArray report a missing (null) element.
        checkAllowedFields(jsonObject3, "format", "version", "preferences", "accounts");
        // The format tag must match exactly, and the version must be 1. Reading the version
        // through readInteger also rejects 1.0 and the string "1".
        if (!readString(jsonObject3.get("format")).equals("chudsky-settings")) {
            Errors.invalid("Not a Chudsky settings file");
            return null;
        }
        if (readInteger(jsonObject3.get("version")) != 1) {
            Errors.invalid("Unsupported settings version");
            return null;
        }
        // Global preferences are checked against PreferenceKeys2.GLOBAL and per-account ones
        // against PreferenceKeys2.PER_ACCOUNT. A key present only in the per-account map is
        // reported here as an unknown preference.
        LinkedHashMap mapFilterPreferences = filterPreferences(readObject(jsonObject3.get("preferences")), PreferenceKeys2.GLOBAL);
        JsonArray jsonArrayReadArray = readArray(jsonObject3.get("accounts"));
        List arrayList5 = jsonArrayReadArray.asList();
        // At most 100 accounts are allowed. A file with 101 is rejected before any entry is
        // examined.
        if (arrayList5.size() > 100) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        ArrayList arrayList6 = new ArrayList(IterableHelpers.H(jsonArrayReadArray, 10));
        Iterator it = arrayList5.iterator();
        while (it.hasNext()) {
            JsonObject jsonObjectReadObject = readObject((JsonElement) it.next());
            checkAllowedFields(jsonObjectReadObject, "domain", "accountId", "username", "preferences", "tabs");
            // The domain is stored in normalized form, which is the form that duplicate detection
            // and computeAccountChanges compare.
            String domain = normalizeDomain(readString(jsonObjectReadObject.get("domain")));
            String strReadString = readString(jsonObjectReadObject.get("accountId"));
            // accountId is rejected when os7.f0 returns true for it, when it is longer than 512
            // chars, or when it holds an ISO control character such as a newline.
            if (os7.f0(strReadString) || strReadString.length() > 512) {
                Errors.invalid("Failed requirement.");
                return null;
            }
            for (int i = 0; i < strReadString.length(); i++) {
                if (Character.isISOControl(strReadString.charAt(i))) {
                    Errors.invalid("Failed requirement.");
                    return null;
                }
            }
            // username is optional, and an absent one becomes "". A present value must be a string
            // of at most 256 chars with no control characters.
            JsonElement jsonElementN = jsonObjectReadObject.get("username");
            String strReadString2 = jsonElementN != null ? readString(jsonElementN) : null;
            if (strReadString2 == null) {
                strReadString2 = "";
            }
            if (strReadString2.length() > 256) {
                Errors.invalid("Failed requirement.");
                return null;
            }
            for (int i = 0; i < strReadString2.length(); i++) {
                if (Character.isISOControl(strReadString2.charAt(i))) {
                    Errors.invalid("Failed requirement.");
                    return null;
                }
            }
            SettingsTransferIdentity settingsTransferIdentity = new SettingsTransferIdentity(domain, strReadString, strReadString2);
            // The per-account "preferences" key is required here, unlike "username" and "tabs".
            LinkedHashMap mapFilterPreferences2 = filterPreferences(readObject(jsonObjectReadObject.get("preferences")), PreferenceKeys2.PER_ACCOUNT);
            JsonElement jsonElementN2 = jsonObjectReadObject.get("tabs");
            ArrayList arrayList;
            // A missing "tabs" key stays null, meaning the file gives no tab layout for this
            // account. computeAccountChanges counts such an entry as zero tabs.
            if (jsonElementN2 == null) {
                arrayList = null;
            } else {
                JsonArray jsonArrayReadArray2 = readArray(jsonElementN2);
                List arrayList7 = jsonArrayReadArray2.asList();
                int size = arrayList7.size();
                // Accepts 1 to 9 tabs. An empty array fails the 1 > size test, and 10 tabs fail
                // size >= 10.
                if (1 > size || size >= 10) {
                    Errors.invalid("Invalid tab count");
                    return null;
                }
                arrayList = new ArrayList(IterableHelpers.H(jsonArrayReadArray2, 10));
                Iterator it3 = arrayList7.iterator();
                while (it3.hasNext()) {
                    JsonObject jsonObjectReadObject2 = readObject((JsonElement) it3.next());
                    // Both "id" and "arguments" are required. Every argument must be a string, so
                    // an argument of 3 is reported as "Expected a string".
                    checkAllowedFields(jsonObjectReadObject2, "id", "arguments");
                    String strReadString3 = readString(jsonObjectReadObject2.get("id"));
                    JsonArray jsonArrayReadArray3 = readArray(jsonObjectReadObject2.get("arguments"));
                    ArrayList arrayList8 = new ArrayList(IterableHelpers.H(jsonArrayReadArray3, 10));
                    Iterator it4 = jsonArrayReadArray3.iterator();
                    while (it4.hasNext()) {
                        arrayList8.add(readString((JsonElement) it4.next()));
                    }
                    // Tab ids are matched as case-sensitive strings, and each kind has its own
                    // argument rule. Any other id is reported as an unknown tab.
                    switch (strReadString3) {
                        // Hashtag tabs need at least one tag. A tag is rejected if os7.f0 returns
                        // true for it, or if any of its characters satisfies KotlinMiscHelpers.m
                        // or is an ISO control character.
                        case "Hashtag":
                            if (arrayList8.isEmpty()) {
                                Errors.invalid("Failed requirement.");
                                return null;
                            }
                            Iterator it5 = arrayList8.iterator();
                            while (it5.hasNext()) {
                                String str = (String) it5.next();
                                if (os7.f0(str)) {
                                    Errors.invalid("Failed requirement.");
                                    return null;
                                }
                                for (int i = 0; i < str.length(); i++) {
                                    char cCharAt = str.charAt(i);
                                    if (KotlinMiscHelpers.m(cCharAt) || Character.isISOControl(cCharAt)) {
                                        Errors.invalid("Failed requirement.");
                                        return null;
                                    }
                                }
                            }
                            break;
                        case "List":
                        case "Group":
                            // List and Group tabs take exactly two arguments. Only the first is
                            // checked for length (at most 512) and control characters. The second
                            // is accepted as any string.
                            if (arrayList8.size() != 2) {
                                Errors.invalid("Failed requirement.");
                                return null;
                            }
                            if (os7.f0((CharSequence) arrayList8.get(0)) || ((String) arrayList8.get(0)).length() > 512) {
                                Errors.invalid("Failed requirement.");
                                return null;
                            }
                            CharSequence firstArgument = (CharSequence) arrayList8.get(0);
                            for (int i = 0; i < firstArgument.length(); i++) {
                                if (Character.isISOControl(firstArgument.charAt(i))) {
                                    Errors.invalid("Failed requirement.");
                                    return null;
                                }
                            }
                            break;
                        case "Social":
                        case "Federated":
                        case "Home":
                        case "Chats":
                        case "Local":
                        case "Bubble":
                        case "Direct":
                        case "Notifications":
                            // Fixed timelines take no arguments, so Home with ["x"] is rejected.
                            if (!arrayList8.isEmpty()) {
                                Errors.invalid("Failed requirement.");
                                return null;
                            }
                            break;
                        default:
                            Errors.invalid("Unknown tab");
                            return null;
                    }
                    arrayList.add(new SettingsTab(strReadString3, arrayList8));
                }
            }
            arrayList6.add(new SettingsAccountEntry(settingsTransferIdentity, mapFilterPreferences2, arrayList));
        }
        // Only (domain, accountId) pairs enter this comparison, and username and tabs play no
        // part. The file passes only when CollectionFunctions.E0 over I0 of the key list has as
        // many elements as there are entries. Otherwise "Duplicate accounts" is reported.
        ArrayList arrayList13 = new ArrayList(IterableHelpers.H(arrayList6, 10));
        Iterator it6 = arrayList6.iterator();
        while (it6.hasNext()) {
            SettingsTransferIdentity identity = ((SettingsAccountEntry) it6.next()).identity;
            arrayList13.add(new Pair(identity.domain, identity.accountId));
        }
        if (CollectionFunctions.E0(CollectionFunctions.I0(arrayList13)).size() == arrayList6.size()) {
            return new SettingsFile(mapFilterPreferences, arrayList6);
        }
        Errors.invalid("Duplicate accounts");
        return null;
    }

    /**
     * Turns one JSON preferences object into a map whose iteration follows the object's entry
     * order. Each key needs a validator in map, or it is an unknown preference. Each value must be
     * a boolean, string or number primitive. Arrays and objects are reported as "Invalid
     * preference type", and 2.5 fails in readInteger.
     */
    public static LinkedHashMap filterPreferences(JsonObject jsonObject, Map map) {
        Set entries = jsonObject.entrySet();
        // The capacity never goes below 16. Larger values come from MapsHelper.G.
        int capacity = MapsHelper.G(IterableHelpers.H(entries, 10));
        LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            entry.getClass();
            String key = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            Object validator = map.get(key);
            if (validator == null) {
                Errors.invalid("Unknown preference");
                return null;
            }
            // The validator's result is cast to Boolean, so check.a must return a Boolean for each
            // parsed value. A false result is reported as an invalid value.
            fz2 check = (fz2) validator;
            value.getClass();
            if (!(value instanceof JsonPrimitive)) {
                Errors.invalid("Invalid preference type");
                return null;
            }
            JsonPrimitive primitive = (JsonPrimitive) value;
            Object parsed;
            if (primitive.isBoolean()) {
                parsed = primitive.getAsBoolean();
            } else if (primitive.isString()) {
                parsed = primitive.getAsString();
            } else if (primitive.isNumber()) {
                // Numbers go through readInteger, so the map holds Integer, never Long or Double.
                // These are the types toJsonObject accepts.
                parsed = readInteger(value);
            } else {
                Errors.invalid("Invalid preference type");
                return null;
            }
            parsed.getClass();
            if (!((Boolean) check.a(parsed))) {
                Errors.invalid("Invalid preference value");
                return null;
            }
            result.put(key, parsed);
        }
        return result;
    }

    /**
     * Previews an import without changing any account. Local accounts are keyed with toAccountKey,
     * and those that fail to key are skipped. Each file entry is then sorted into matched or new
     * by its (domain, accountId). The result carries the global preference count, the matched
     * identities, the unmatched identities, and the per-account preference and tab totals of
     * matched entries only.
     */
    public static SettingsTransferPreview computeAccountChanges(SettingsFile settingsFile, List list) {
        settingsFile.getClass();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Account account = (Account) it.next();
            Pair accountKey = toAccountKey(account);
            Pair pair = accountKey != null ? new Pair(accountKey, account) : null;
            if (pair != null) {
                arrayList2.add(pair);
            }
        }
        // Lookups use the result of MapsHelper.M with the same Pair shape that file entries build.
        // Matching therefore depends on both sides holding normalized domains.
        Map map = MapsHelper.M(arrayList2);
        ArrayList list2 = settingsFile.accounts;
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (Object obj : list2) {
            SettingsTransferIdentity settingsTransferIdentity = ((SettingsAccountEntry) obj).identity;
            // Within each group, file order is kept.
            if (map.containsKey(new Pair(settingsTransferIdentity.domain, settingsTransferIdentity.accountId))) {
                arrayList3.add(obj);
            } else {
                arrayList4.add(obj);
            }
        }
        int size = settingsFile.preferences.size();
        ArrayList arrayList5 = new ArrayList(IterableHelpers.H(arrayList3, 10));
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            SettingsAccountEntry settingsAccountEntry = (SettingsAccountEntry) it2.next();
            // Matched identities show the file's domain with the local account's accountId and
            // username. The preview therefore names the local user even when the file's username
            // differs.
            Account account2 = (Account) MapsHelper.F(map, new Pair(settingsAccountEntry.identity.domain, settingsAccountEntry.identity.accountId));
            arrayList5.add(new SettingsTransferIdentity(settingsAccountEntry.identity.domain, account2.accountId, account2.username));
        }
        ArrayList arrayList6 = new ArrayList(IterableHelpers.H(arrayList4, 10));
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            arrayList6.add(((SettingsAccountEntry) it3.next()).identity);
        }
        // Only matched entries are counted. For example, matched entries with 3 and 2 preferences
        // give 5, and tabs of 4 and null give 4.
        Iterator it4 = arrayList3.iterator();
        int i = 0;
        while (it4.hasNext()) {
            i += ((SettingsAccountEntry) it4.next()).preferences.size();
        }
        Iterator it5 = arrayList3.iterator();
        int i2 = 0;
        while (it5.hasNext()) {
            List list3 = ((SettingsAccountEntry) it5.next()).tabs;
            i2 += list3 != null ? list3.size() : 0;
        }
        return new SettingsTransferPreview(size, arrayList5, arrayList6, i, i2);
    }

    /**
     * Reads a settings stream into memory under a 1,048,576-byte limit, decodes it strictly with
     * KotlinCharsets.a and hands the text to parseSettings. The stream is not closed here.
     */
    public static SettingsFile readSettingsStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[8192];
            while (true) {
                // Each read asks for at most the room left up to 1,048,577 bytes, one past the
                // limit. An oversized stream is therefore detected after reading one extra byte,
                // without reading to its end. With 1,048,576 bytes buffered, the next read asks
                // for 1 byte.
                int read = inputStream.read(bArr, 0, Math.min(8192, 1048577 - byteArrayOutputStream.size()));
                if (read == -1) {
                    break;
                }
                // A zero-byte read cannot come from the length cap, because the buffer never
                // reaches 1,048,577 without being rejected. It is reported as a read failure
                // instead of being looped on.
                if (read == 0) {
                    Errors.readFailed("Unable to read settings");
                    return null;
                }
                byteArrayOutputStream.write(bArr, 0, read);
                if (byteArrayOutputStream.size() > 1048576) {
                    Errors.invalid("Settings file is too large");
                    return null;
                }
            }
            CharsetDecoder charsetDecoder = KotlinCharsets.a.newDecoder();
            // REPORT for both malformed and unmappable input makes a bad byte sequence raise
            // CharacterCodingException instead of being replaced. That exception becomes "Settings
            // must be UTF-8".
            CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
            CharsetDecoder charsetDecoderOnUnmappableCharacter = charsetDecoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
            String string;
            try {
                string = charsetDecoderOnUnmappableCharacter.decode(ByteBuffer.wrap(byteArrayOutputStream.toByteArray())).toString();
            } catch (CharacterCodingException e3) {
                throw new IllegalArgumentException("Settings must be UTF-8", e3);
            }
            string.getClass();
            // IllegalArgumentException passes through unchanged. Other exceptions from parsing,
            // such as IOException from the reader or URISyntaxException from normalizeDomain, are
            // wrapped as "Invalid settings file".
            try {
                return parseSettings(string);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e2) {
                throw new IllegalArgumentException("Invalid settings file", e2);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final TableInfo.Index readIndexInfo(SQLiteConnection sqliteDatabase, String str, boolean z) {
        SQLiteStatement databaseCursorQ = sqliteDatabase.prepare("PRAGMA index_xinfo(`" + str + "`)");
        columnsFound: {
            TableInfo.Index indexInfo;
            try {
                int seqnoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(databaseCursorQ, "seqno");
                int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(databaseCursorQ, "cid");
                int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(databaseCursorQ, "name");
                int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(databaseCursorQ, "desc");
                // If any column index is -1, control leaves the labeled block and goes to the
                // close-and-return-null path.
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    break columnsFound;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                while (databaseCursorQ.step()) {
                    // Rows whose cid is negative are skipped, so only rows that refer to a table
                    // column enter the maps.
                    if (((int) databaseCursorQ.getLong(cidIndex)) < 0) {
                        continue;
                    }
                    // Both maps are keyed by seqno, so a column's name and its order stay paired.
                    // A desc value above 0 means DESC, and anything else means ASC.
                    int i = (int) databaseCursorQ.getLong(seqnoIndex);
                    String name = databaseCursorQ.getText(nameIndex);
                    String order = databaseCursorQ.getLong(descIndex) > 0L ? "DESC" : "ASC";
                    linkedHashMap.put(i, name);
                    linkedHashMap2.put(i, order);
                }
                // Entries pass through CollectionFunctions.x0 with KeyOrStartComparator before
                // their values are collected. The two comparators differ only in their byte
                // argument, and the names and orders lists follow whatever order that gives.
                Iterable sortedNames = CollectionFunctions.x0(linkedHashMap.entrySet(), new KeyOrStartComparator((byte) 2));
                ArrayList names = new ArrayList(IterableHelpers.H(sortedNames, 10));
                for (Object entry : sortedNames) {
                    names.add((String) ((Map.Entry) entry).getValue());
                }
                List columns = CollectionFunctions.E0(names);
                Iterable sortedOrders = CollectionFunctions.x0(linkedHashMap2.entrySet(), new KeyOrStartComparator((byte) 3));
                ArrayList orders = new ArrayList(IterableHelpers.H(sortedOrders, 10));
                for (Object entry : sortedOrders) {
                    orders.add((String) ((Map.Entry) entry).getValue());
                }
                List columnOrders = CollectionFunctions.E0(orders);
                indexInfo = new TableInfo.Index(str, z, columns, columnOrders);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    AutoCloseableUtils.b(databaseCursorQ, th);
                }
            }
            AutoCloseableUtils.b(databaseCursorQ, null);
            return indexInfo;
        }
        AutoCloseableUtils.b(databaseCursorQ, null);
        return null;
    }

    /**
     * Builds a Gson tree one value at a time, with i as the nesting depth. Objects and arrays
     * recurse at i + 1, so a value inside 13 nested containers reaches depth 13 and is reported as
     * too deeply nested.
     */
    public static JsonElement parseJsonValue(int i, JsonReader jsonReader) throws IOException {
        if (i > 12) {
            Errors.invalid("Settings are nested too deeply");
            return null;
        }
        JsonToken iA0 = jsonReader.peek();
        // JsonTokenMappings.KINDS gives the kind tested below: 1 builds an object, 2 an array, 3 a
        // string and 4 a boolean, and 5 is read as text and checked as an integer. A null token,
        // or any other kind, is reported as an invalid value.
        int iC = iA0 == null ? -1 : JsonTokenMappings.KINDS[iA0.ordinal()];
        if (iC != 1) {
            if (iC != 2) {
                if (iC != 3) {
                    if (iC == 4) {
                        return new JsonPrimitive(Boolean.valueOf(jsonReader.nextBoolean()));
                    }
                    if (iC != 5) {
                        Errors.invalid("Invalid JSON value");
                        return null;
                    }
                    // Kind-5 values are read as text so the literal can be checked before
                    // conversion. "7" becomes Integer 7, and "7.0" and "07" fail the pattern. A
                    // matching literal for which RadixParser.I returns null is reported as out of
                    // range.
                    String strY = jsonReader.nextString();
                    strY.getClass();
                    Pattern patternCompile = Pattern.compile("0|-?[1-9][0-9]*");
                    if (!patternCompile.matcher(strY).matches()) {
                        Errors.invalid("Expected an integer");
                        return null;
                    }
                    Integer numI = RadixParser.I(10, strY);
                    if (numI != null) {
                        return new JsonPrimitive(numI);
                    }
                    Errors.invalid("Integer is out of range");
                    return null;
                }
                return new JsonPrimitive(jsonReader.nextString());
            }
            JsonArray jsonArray = new JsonArray();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                jsonArray.add(parseJsonValue(i + 1, jsonReader));
            }
            jsonReader.endArray();
            return jsonArray;
        }
        JsonObject jsonObject = new JsonObject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String strU = jsonReader.nextName();
            // A repeated key within one object, as in {"a":1,"a":2}, is rejected instead of
            // letting the last value win.
            if (jsonObject.has(strU)) {
                Errors.invalid("Duplicate settings field");
                return null;
            }
            jsonObject.add(strU, parseJsonValue(i + 1, jsonReader));
        }
        jsonReader.endObject();
        return jsonObject;
    }

    /**
     * Opens the reauthorize screen by class name, in login mode, for account id j.
     */
    public static Intent reauthorizeIntent(Context context, long j) {
        Intent intentPutExtra = new Intent().setClassName(context, "com.fenbevex.tusky.ReauthorizeLogin").putExtra("LOGIN_MODE", true).putExtra("reauthorizeAccountId", j);
        intentPutExtra.getClass();
        return intentPutExtra;
    }

    /**
     * Converts f according to mode i: 0 multiplies by i3, 1 multiplies by i2, 2 returns f
     * unchanged, and any other mode gives -Float.MAX_VALUE. An input f of -Float.MAX_VALUE is
     * returned as is, without scaling. Example: mode 1 with f 0.5 and i2 200 gives 100.
     */
    public static float scaleFloat(int i, float f, int i2, int i3) {
        if (f == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (i == 0) {
            f *= (float) i3;
        } else if (i == 1) {
            f *= (float) i2;
        } else if (i != 2) {
            f = -3.4028235E38f;
        }
        return f;
    }

    /**
     * Saturates instead of wrapping. 3,000,000,000 gives Integer.MAX_VALUE, where a plain cast
     * would give -1,294,967,296.
     */
    public static int clampToInt(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
    }

    /**
     * Stores list entry i under the key that StringOutlines.withNumber builds from i and "csd-".
     * ByteBuffer.wrap shares each array instead of copying it.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(StringOutlines.withNumber(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Returns the DownsampleStrategy scale factor for a source of i by i2 and a target of i3 by
     * i4, capped at 1.0. Integer.MIN_VALUE in one target dimension makes that side use the source
     * size. When both are MIN_VALUE, the result is 1.0 without consulting the strategy. Example: a
     * strategy factor of 2.0 yields 1.0, and 0.25 is returned as is.
     */
    public static final float computeAspectRatio(int i, int i2, int i3, int i4, Options aspectRatioContext) {
        if (i3 != Integer.MIN_VALUE || i4 != Integer.MIN_VALUE) {
            if (i3 == Integer.MIN_VALUE) {
                i3 = i;
            }
            if (i4 == Integer.MIN_VALUE) {
                i4 = i2;
            }
            // A missing option falls back to DownsampleStrategy.DEFAULT.
            DownsampleStrategy strategy = aspectRatioContext.get(DownsampleStrategy.OPTION);
            if (strategy == null) {
                strategy = DownsampleStrategy.DEFAULT;
            }
            float scaleFactor = strategy.getScaleFactor(i, i2, i3, i4);
            if (!(scaleFactor > 1.0f)) {
                return scaleFactor;
            }
        }
        return 1.0f;
    }

    /** putBundle under the name its dialog callers use. */
    public static final void setFragmentResult(Fragment hostFragment, String str, Bundle bundle) {
        putBundle(hostFragment, str, bundle);
    }

    /**
     * Delivers the bundle under key str through the parent fragment manager. Listeners registered
     * on the parent's manager for that key receive it, and listeners on this fragment's child
     * manager do not.
     */
    public static final void putBundle(Fragment hostFragment, String str, Bundle bundle) {
        hostFragment.getClass();
        hostFragment.getParentFragmentManager().setFragmentResult(str, bundle);
    }

    /**
     * Sets obj over i to i2 with flags 33. Before that, it removes spans of obj's class that cover
     * exactly that range with those flags, so two calls with equal spans leave only one. Spans of
     * that class with another range or other flags are kept.
     */
    public static void setSpanUnique(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        Object[] spans = spannableStringBuilder.getSpans(i, i2, obj.getClass());
        for (Object obj2 : spans) {
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    /**
     * Writes str inside double quotes, percent-encoding only newline, carriage return and the
     * double quote. The input a"b followed by a newline becomes "a%22b%0A". Every other character,
     * '%' included, is copied as is.
     */
    public static void appendEscaped(StringBuilder sb, String str) {
        str.getClass();
        sb.append('\"');
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt == '\n') {
                sb.append("%0A");
            } else if (cCharAt == '\r') {
                sb.append("%0D");
            } else if (cCharAt != '\"') {
                sb.append(cCharAt);
            } else {
                sb.append("%22");
            }
        }
        sb.append('\"');
    }

    /**
     * Strict accessor: only a string primitive passes. A missing element, a number or a boolean is
     * reported as "Expected a string", so 5 is not turned into "5".
     */
    public static String readString(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement instanceof JsonPrimitive && ((JsonPrimitive) jsonElement).isString()) {
            String value = jsonElement.getAsString();
            value.getClass();
            return value;
        }
        Errors.invalid("Expected a string");
        return null;
    }

    /**
     * A null element is reported the same way as a wrong type, which makes any key read through
     * here required.
     */
    public static JsonArray readArray(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement instanceof JsonArray) {
            return jsonElement.getAsJsonArray();
        }
        Errors.invalid("Expected an array");
        return null;
    }

    /**
     * Lenient lookup: a missing key or a non-primitive value gives null. Any primitive is
     * converted to text, so 5 gives "5" and true gives "true".
     */
    public static String getStringValue(JsonObject jsonObject, String str) {
        JsonElement jsonElementN = jsonObject.get(str);
        if (jsonElementN != null) {
            if (!(jsonElementN instanceof JsonPrimitive)) {
                jsonElementN = null;
            }
            if (jsonElementN != null) {
                return jsonElementN.getAsString();
            }
        }
        return null;
    }

    /**
     * Only JSON objects pass. A missing key and an array are both reported as "Expected an
     * object".
     */
    public static JsonObject readObject(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            return jsonElement.getAsJsonObject();
        }
        Errors.invalid("Expected an object");
        return null;
    }

    /** readObjectOrNull under the name its Misskey streaming caller uses. */
    public static JsonObject asJsonObject(JsonElement jsonElement) {
        return readObjectOrNull(jsonElement);
    }

    /**
     * Lenient counterpart of readObject: null or any non-object gives null, and nothing is
     * reported.
     */
    public static JsonObject readObjectOrNull(JsonElement jsonElement) {
        if (jsonElement != null) {
            if (!(jsonElement instanceof JsonObject)) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                return jsonElement.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Chooses a format value from preferred str, fallback str2 and the allowed formats in list. An
     * empty list returns str. If str is among the list's values, str is returned. If PLAIN is in
     * the list, "" is returned. Otherwise str2 and then markdown's value are tried in that order.
     * If neither is present, the result of CollectionFunctions.Z on the values is used. Example:
     * preferred X absent and fallback Y present gives Y.
     */
    public static String resolveFormat(String str, String str2, List list) {
        str.getClass();
        str2.getClass();
        if (list.isEmpty()) {
            return str;
        }
        ArrayList arrayList = new ArrayList(IterableHelpers.H(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((PostFormat) it.next()).getFormatValue());
        }
        if (arrayList.contains(str)) {
            return str;
        }
        if (list.contains(PostFormat.PLAIN)) {
            return "";
        }
        String match = null;
        Iterator it2 = ListOfHelpers.n(new String[]{str2, PostFormat.MARKDOWN.getFormatValue()}).iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (arrayList.contains((String) next)) {
                match = (String) next;
                break;
            }
        }
        return match == null ? (String) CollectionFunctions.Z(arrayList) : match;
    }

    /**
     * Reverses filterPreferences for writing. Boolean, Integer and String values become JSON
     * primitives in map order. Any other type, such as Long, is reported as an invalid preference
     * type.
     */
    public static JsonObject toJsonObject(LinkedHashMap linkedHashMap) {
        JsonObject jsonObject = new JsonObject();
        for (Object item : linkedHashMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                jsonObject.addProperty(str, (Boolean) value);
            } else if (value instanceof Integer) {
                jsonObject.addProperty(str, (Number) value);
            } else if (value instanceof String) {
                jsonObject.addProperty(str, (String) value);
            } else {
                Errors.invalid("Invalid preference type");
                return null;
            }
        }
        return jsonObject;
    }

    public static String normalizeDomain(String str) throws URISyntaxException {
        str.getClass();
        Integer port = null;
        // Before URI parsing, the input is rejected if os7.f0 returns true for it, if it is longer
        // than 320 chars, or if it contains a character flagged by KotlinMiscHelpers.m or an ISO
        // control character.
        if (os7.f0(str) || str.length() > 320) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            if (KotlinMiscHelpers.m(cCharAt) || Character.isISOControl(cCharAt)) {
                Errors.invalid("Failed requirement.");
                return null;
            }
        }
        URI uri = new URI("https://".concat(str));
        if (uri.getRawUserInfo() != null || uri.getRawQuery() != null || uri.getRawFragment() != null) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        String rawPath = uri.getRawPath();
        if (rawPath != null && rawPath.length() != 0) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        String rawAuthority = uri.getRawAuthority();
        if (rawAuthority == null) {
            Errors.invalid("Invalid server domain");
            return null;
        }
        // Only a trailing colon followed by 1 to 5 digits counts as a port and is cut off. Any ':'
        // left afterwards, as from an IPv6 literal or from "a:b:80", is rejected, and so are '@'
        // and '%'.
        Pattern patternCompile = Pattern.compile(":([0-9]{1,5})$");
        Matcher matcher = patternCompile.matcher(rawAuthority);
        MatchResult portMatch = RegexFinder.l(matcher, 0, rawAuthority);
        if (portMatch != null) {
            rawAuthority = rawAuthority.substring(0, portMatch.getRange().getFirst());
        }
        if (os7.U(rawAuthority, ':') || os7.U(rawAuthority, '@') || os7.U(rawAuthority, '%')) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        // The host goes through os7.F0 with '.', then IDN.toASCII, then lowercasing under
        // Locale.ROOT, which keeps case mapping independent of the device language. The result
        // must be 1 to 253 characters long.
        String ascii = IDN.toASCII(os7.F0(rawAuthority, '.'), 2);
        ascii.getClass();
        Locale locale = Locale.ROOT;
        String host = StringOutlines.lowercase(locale, ascii, locale);
        if (host.length() <= 0 || host.length() > 253) {
            Errors.invalid("Failed requirement.");
            return null;
        }
        // The port must be 1 to 65535. ":0" and ":70000" fit the five-digit pattern but are
        // rejected here.
        if (portMatch != null) {
            String portText = (String) ((List) portMatch.getGroupValues()).get(1);
            if (portText != null) {
                int parsedPort = Integer.parseInt(portText);
                port = parsedPort;
                if (1 > parsedPort || parsedPort >= 65536) {
                    Errors.invalid("Failed requirement.");
                    return null;
                }
            }
        }
        // Port 443 is dropped and any other port is kept, so "host:443" and "host" produce the
        // same key.
        return host.concat(port != null && port.intValue() != 443 ? ":" + port : "");
    }

    /**
     * For j of -5 and str "count", the message reads "count (-5) must be >= 0".
     */
    public static void requireNonNegative(long j, String str) {
        if (j >= 0) {
            return;
        }
        throw new IllegalArgumentException(str + " (" + j + ") must be >= 0");
    }

    public static void requireExactRounding(boolean z) {
        if (z) {
            return;
        }
        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }

    /**
     * Checks whether this app holds permission str. It returns 0 when granted, and -1 when the
     * permission is denied or no package name can be found. It returns -2 when the permission is
     * granted but its app op is not allowed. A permission that maps to no app op counts as granted
     * once checkPermission passes.
     */
    public static int checkPermissionOp(Context context, String str) {
        int iPid = android.os.Process.myPid();
        int iMyUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, iPid, iMyUid) != -1) {
            String strPermissionToOp = AppOpsManager.permissionToOp(str);
            if (strPermissionToOp != null) {
                // Without a package name, the first package registered for this uid is used. If
                // there is none, the result is -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(iMyUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int iMyUid2 = android.os.Process.myUid();
                String ownPackageName = context.getPackageName();
                int mode;
                // For this app's own uid and package, API 29 and later check the op for the Binder
                // calling uid. If that is allowed, the op is checked again for this uid with the
                // op package from Api29Compat.k. A missing AppOpsManager counts as mode 1 and so
                // ends in -2. Earlier releases, and any other package, use noteProxyOpNoThrow.
                if (iMyUid2 == iMyUid && Objects.equals(ownPackageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        if (appOpsManager == null) {
                            mode = 1;
                        } else {
                            mode = appOpsManager.checkOpNoThrow(strPermissionToOp, callingUid, packageName);
                        }
                        if (mode == 0) {
                            String opPackageName = Api29Compat.k(context);
                            mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(strPermissionToOp, iMyUid, opPackageName) : 1;
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
                }
                // Any mode other than 0 is treated as not allowed.
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * The narrowed value is kept only when it equals the input, and the result of that comparison
     * goes to CheckUtils.j with the "Out of range" message. For 2,147,483,648 the cast gives
     * -2,147,483,648, so the comparison is false.
     */
    public static int toIntExact(long j) {
        int i = (int) j;
        CheckUtils.j(j, "Out of range: %s", i == j);
        return i;
    }

    /**
     * Closes a possibly null Closeable and ignores an IOException from close. Other exceptions
     * still propagate.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException unused) {
        }
    }

    /**
     * An empty str gives null. A null or empty list lets any str through. Otherwise str is
     * returned when jl3.c matches some format's value against it, and null when none does.
     */
    public static String matchFormat(String str, List list) {
        str.getClass();
        if (str.length() == 0) {
            return null;
        }
        if (list == null || list.isEmpty()) {
            return str;
        }
        if (list.isEmpty()) {
            return null;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (jl3.c(((PostFormat) it.next()).getFormatValue(), str)) {
                return str;
            }
        }
        return null;
    }

    /**
     * Copies the content behind uri into file in 16,384-byte chunks. It returns true at end of
     * stream, and false when the resolver gives no stream or any IOException occurs. The output
     * file is opened before the null-stream check, so it is created or truncated even when nothing
     * is copied. Both streams are closed in the finally, and a partly written file stays in place
     * after a failure.
     */
    public static final boolean copyUriToFile(ContentResolver contentResolver, Uri uri, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            InputStream inputStreamOpenInputStream = contentResolver.openInputStream(uri);
            try {
                fileOutputStream = new FileOutputStream(file);
                if (inputStreamOpenInputStream == null) {
                    return false;
                }
                byte[] bArr = new byte[16384];
                while (true) {
                    int i = inputStreamOpenInputStream.read(bArr, 0, 16384);
                    if (i < 0) {
                        return true;
                    }
                    fileOutputStream.write(bArr, 0, i);
                }
            } catch (IOException unused) {
                return false;
            } finally {
                closeQuietly(inputStreamOpenInputStream);
                closeQuietly(fileOutputStream);
            }
        } catch (IOException unused2) {
            return false;
        }
    }

    /**
     * Picks the InstanceBlock that applies to domain str. A block qualifies when its
     * LocaleUtil.normalize form equals that of str. When wildcardAllowed holds, a block also
     * qualifies when both domains, normalized and passed through os7.l0 with "*.", are equal or
     * StringMatchUtils.L accepts the target against "." plus the pattern. The qualifier with the
     * longest processed domain wins, and no qualifier gives null.
     */
    public static InstanceBlock findBestMatch(String str, List list, boolean z) {
        list.getClass();
        str.getClass();
        String strB = LocaleUtil.normalize(str);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next3 = it.next();
            InstanceBlock instanceBlock3 = (InstanceBlock) next3;
            // wildcardAllowed is true for every block when z is false. When z is true, it depends
            // on StringMatchUtils.S for the os7.C0 form of the block domain against "*.".
            boolean wildcardAllowed = !z || StringMatchUtils.S(os7.C0(instanceBlock3.domain).toString(), false, "*.");
            if (!LocaleUtil.normalize(instanceBlock3.domain).equals(strB)) {
                if (!wildcardAllowed) {
                    continue;
                }
                String str2 = instanceBlock3.domain;
                str2.getClass();
                String target = os7.l0(LocaleUtil.normalize(str), "*.");
                String pattern = os7.l0(LocaleUtil.normalize(str2), "*.");
                if (!target.equals(pattern) && !StringMatchUtils.L(target, false, ".".concat(pattern))) {
                    continue;
                }
            }
            arrayList.add(next3);
        }
        Iterator it2 = arrayList.iterator();
        Object best;
        if (!it2.hasNext()) {
            best = null;
        } else {
            best = it2.next();
            if (it2.hasNext()) {
                int length = os7.l0(LocaleUtil.normalize(((InstanceBlock) best).domain), "*.").length();
                do {
                    Object next2 = it2.next();
                    int length2 = os7.l0(LocaleUtil.normalize(((InstanceBlock) next2).domain), "*.").length();
                    // Strict < keeps the earlier block when lengths tie.
                    if (length < length2) {
                        best = next2;
                        length = length2;
                    }
                } while (it2.hasNext());
            }
        }
        return (InstanceBlock) best;
    }

    /**
     * Builds the statement that stores identity hash str in room_master_table under the fixed id
     * 42.
     */
    public static final String insertRoomMasterSql(String str) {
        return Outlines.joinParts("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '", str, "')");
    }

    /**
     * Joins four bytes big-endian, so 0x12, 0x34, 0x56, 0x78 gives 0x12345678. The lower three
     * bytes are masked with 255 so that a negative byte cannot sign-extend into the higher bytes.
     * b needs no mask, because shifting by 24 leaves only its own 8 bits. Example: (byte) 0xFF, 0,
     * 0, 1 gives -16777215.
     */
    public static int bytesToInt(byte b, byte b2, byte b3, byte b4) {
        return b << 24 | (b2 & 255) << 16 | (b3 & 255) << 8 | b4 & 255;
    }

    /**
     * z is stored as the LOGIN_MODE extra, the same extra that reauthorizeIntent sets to true.
     */
    public static Intent loginIntent(Context context, boolean z) {
        context.getClass();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("LOGIN_MODE", z);
        return intent;
    }

    public abstract ViewPropertyAnimator animateView(View view, int i);

    public abstract int getMarginOffset(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getOrientation();

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    /** debounce(timeout): each value waits the milliseconds its timeout gives before it passes. */
    public static Flow transform(Flow flow, Function1 timeout) {
        return FlowKt.debounce(flow, timeout);
    }
}
