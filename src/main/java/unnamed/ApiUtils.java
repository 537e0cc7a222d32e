/*
 * Gathers stateless helpers behind one class whose byte id only steers z. The instance methods
 * create a JCA engine for an algorithm name, cache one emoji-moderation store per application
 * context, and act as a media3 sample stream that is always at end of stream while rejecting every
 * ExtractorOutput call. The static methods validate and normalize http(s) URLs and account-style
 * shortcodes, read emoji catalogues and typed fields out of Gson trees, map HTTP statuses and
 * exceptions onto FederatedEmojiCatalogueException with a FetchError, build ActivityPub JSON
 * pieces, and check compose requests for UnsupportedPostOption cases.
 */
package unnamed;

import kotlin.Result;
import okhttp3.HttpUrl;

import android.content.Context;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLException;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.internal.bind.util.ISO8601Utils;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

public final class ApiUtils implements SampleStream, ExtractorOutput {
    public final byte $r8$classId;

    public ApiUtils(byte b) {
        this.$r8$classId = b;
    }

    /**
     * The id picks the engine class: 6 Cipher, 7 KeyAgreement, 8 KeyFactory, 9 KeyPairGenerator,
     * 10 Mac, 11 MessageDigest, and any other value Signature. A null provider uses the plain
     * getInstance search of installed providers; otherwise only that provider is asked. For
     * example an instance with id 10 and "HmacSHA256" returns a Mac, and an unknown algorithm
     * raises NoSuchAlgorithmException.
     */
    public Object z(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        byte b = this.$r8$classId;
        if (b != 6) {
            if (b != 7) {
                if (b != 8) {
                    if (b != 9) {
                        if (b != 10) {
                            if (b == 11) {
                                if (provider == null) {
                                    return MessageDigest.getInstance(str);
                                }
                                return MessageDigest.getInstance(str, provider);
                            }
                            if (provider == null) {
                                return Signature.getInstance(str);
                            }
                            return Signature.getInstance(str, provider);
                        }
                        if (provider == null) {
                            return Mac.getInstance(str);
                        }
                        return Mac.getInstance(str, provider);
                    } else if (provider == null) {
                        return KeyPairGenerator.getInstance(str);
                    } else {
                        return KeyPairGenerator.getInstance(str, provider);
                    }
                } else if (provider == null) {
                    return KeyFactory.getInstance(str);
                } else {
                    return KeyFactory.getInstance(str, provider);
                }
            } else if (provider == null) {
                return KeyAgreement.getInstance(str);
            } else {
                return KeyAgreement.getInstance(str, provider);
            }
        } else if (provider == null) {
            return Cipher.getInstance(str);
        } else {
            return Cipher.getInstance(str, provider);
        }
    }

    /**
     * Locks this instance and then the shared INSTANCES map. Keying by the application context, or
     * by the context itself when it has none, makes every component of one app share a single
     * store built on the private (mode 0) "emoji_moderation" preferences.
     */
    public synchronized InstanceStore getEmojiModeration(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        WeakHashMap weakHashMap = InstanceStore.INSTANCES;
        synchronized (weakHashMap) {
            Object obj = weakHashMap.get(context);
            if (obj == null) {
                obj = new InstanceStore(Objects.requireNonNull(context.getSharedPreferences("emoji_moderation", 0)));
                weakHashMap.put(context, obj);
            }
            return (InstanceStore) obj;
        }
    }

    @Override
    public final int readData(FormatHolder holder, DecoderInputBuffer buffer, int i) {
        buffer.setFlags(4);
        return -4;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int skipData(long j) {
        return 0;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    public static final boolean isHostOnly(String str) {
        str.getClass();
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(str);
        } catch (IllegalArgumentException unused) {
        }
        return (httpUrl == null || httpUrl.username().length() != 0 || httpUrl.password().length() != 0) ? false : true;
    }

    /**
     * Pairs the normalized shortcode, as a one-element set or EmptySetHolder.n when
     * normalizeAccountName rejects it, with the query-free url and static url strings; a missing
     * or rejected address puts a null into the array handed to ArrayFunctions.S.
     */
    public static final Identity toHostFilter(CustomEmoji2 customEmoji2) {
        String normalizeAccountName = normalizeAccountName(customEmoji2.getShortcode());
        Set accounts = normalizeAccountName != null ? ug5.J(normalizeAccountName) : EmptySetHolder.n;
        HttpUrl hostA = parseUrl(customEmoji2.getUrl());
        String str = hostA != null ? hostA.toString() : null;
        String hostB = null;
        String staticUrl = customEmoji2.getStaticUrl();
        if (staticUrl != null) {
            HttpUrl hostURL = parseUrl(staticUrl);
            if (hostURL != null) {
                hostB = hostURL.toString();
            }
        }
        return new Identity(accounts, CollectionFunctions.J0(ArrayFunctions.S(new String[]{str, hostB})));
    }

    public static final HttpUrl parseUrl(String str) {
        if (str == null) {
            return null;
        }
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(str);
        } catch (IllegalArgumentException unused) {
        }
        if (httpUrl != null) {
            if (httpUrl.username().length() != 0 || httpUrl.password().length() != 0) {
                httpUrl = null;
            }
            if (httpUrl != null) {
                HttpUrl.Builder f = httpUrl.newBuilder();
                f.query(null);
                return f.build();
            }
        }
        return null;
    }

    public static final String extractHost(String str) {
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(str);
        } catch (IllegalArgumentException unused) {
        }
        if (httpUrl != null) {
            if (httpUrl.username().length() != 0 || httpUrl.password().length() != 0) {
                httpUrl = null;
            }
            if (httpUrl != null) {
                return httpUrl.toString();
            }
        }
        return null;
    }

    /**
     * Collects up to three strings: one taken by os7.u0 around '@' from the normalized shortcode,
     * and hostWithPort of the url and of the static url, each null when its source is missing or
     * rejected.
     */
    public static final Set collectHosts(CustomEmoji2 customEmoji2) {
        String normalizeAccountName = normalizeAccountName(customEmoji2.getShortcode());
        String u0 = normalizeAccountName != null ? os7.u0(normalizeAccountName, '@', normalizeAccountName) : null;
        HttpUrl parseUrl = parseUrl(customEmoji2.getUrl());
        String hostWithPort = parseUrl != null ? hostWithPort(parseUrl) : null;
        String staticUrl = customEmoji2.getStaticUrl();
        String hostWithPort2 = null;
        if (staticUrl != null) {
            HttpUrl parseUrl2 = parseUrl(staticUrl);
            if (parseUrl2 != null) {
                hostWithPort2 = hostWithPort(parseUrl2);
            }
        }
        return SetOperations.V(new String[]{u0, hostWithPort, hostWithPort2});
    }

    /**
     * Any throwable from normalizeInstanceDomain, errors as well as exceptions, is caught and
     * turned into null, as Kotlin's runCatching would.
     */
    public static final String getOrNull(String str) {
        Object result;
        try {
            result = TuskyHelpers.normalizeInstanceDomain(str);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    public static final List<CustomEmoji2> parseEmojis(JsonArray jsonArray, String domain, int flags) throws FederatedEmojiCatalogueException {
        List elements = jsonArray.asList();
        Regex shortcodePattern = EmojiRules.shortcodePattern;
        // Bit 4 clear reads the shortcode from "name" and lets a missing url be built; set reads
        // "shortcode" and needs "url". Bit 8 clear passes the shortcode through os7.m0 with "@"
        // plus the domain; set keeps it and enables the error check at the end.
        boolean useName = (flags & 4) == 0;
        boolean stripDomainSuffix = (flags & 8) == 0;
        domain.getClass();
        ArrayList parsed = new ArrayList<>();
        int size = elements.size();
        int validCount = 0;
        int index = 0;
        while (index < size) {
            Object item = elements.get(index);
            index++;
            JsonElement element = (JsonElement) item;
            element.getClass();
            CustomEmoji2 emoji = null;
            if (element instanceof JsonObject) {
                JsonObject object = element.getAsJsonObject();
                String shortcode = getStringField(object, useName ? "name" : "shortcode");
                if (shortcode != null) {
                    if (stripDomainSuffix) {
                        shortcode = os7.m0(shortcode, "@".concat(domain));
                    }
                    if (shortcodePattern.matches(shortcode)) {
                        String url;
                        if (useName && !object.has("url")) {
                            url = StringUtils.concat5("https://", domain, "/emoji/", shortcode, ".webp");
                        } else {
                            String rawUrl = getStringField(object, "url");
                            url = rawUrl != null ? extractHost(rawUrl) : null;
                        }
                        if (url != null) {
                            // Counted before the visibility filters, so a catalogue whose valid
                            // entries are all hidden or local-only returns an empty list instead
                            // of throwing.
                            validCount++;
                            // Only an explicit false hides an entry and only an explicit true for
                            // localOnly drops it; a missing or non-boolean field reads as null and
                            // keeps the entry.
                            if (!jl3.c(getBooleanField(object, "visible_in_picker"), Boolean.FALSE)) {
                                Boolean localOnly = getBooleanField(object, "localOnly");
                                Boolean visible = Boolean.TRUE;
                                if (!jl3.c(localOnly, visible)) {
                                    String category = getStringField(object, "category");
                                    String fullShortcode = StringUtils.concat3(shortcode, "@", domain);
                                    String rawStaticUrl = getStringField(object, "static_url");
                                    String staticUrl = null;
                                    if (rawStaticUrl != null) {
                                        staticUrl = extractHost(rawStaticUrl);
                                    }
                                    emoji = new CustomEmoji2(category, fullShortcode, url, staticUrl, visible);
                                }
                            }
                        }
                    }
                }
            }
            if (emoji != null) {
                parsed.add(emoji);
            }
        }
        // Keep the first emoji for each shortcode
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        int parsedSize = parsed.size();
        int i2 = 0;
        while (i2 < parsedSize) {
            Object emoji = parsed.get(i2);
            i2++;
            // HashSet.add returns false for a repeat, so later entries with the same full
            // shortcode@domain are dropped before sorting.
            if (seen.add(((CustomEmoji2) emoji).getShortcode())) {
                unique.add(emoji);
            }
        }
        List sorted = CollectionFunctions.x0(unique, new SortComparator((byte) 23));
        // Thrown only with bit 8 set, a non-empty input and no entry that had both a matching
        // shortcode and a usable url; an empty array just returns an empty list.
        if (!stripDomainSuffix && elements.size() > 0 && validCount == 0) {
            throw new FederatedEmojiCatalogueException(FetchError.INVALID_RESPONSE, (Integer) null, (Throwable) null, 6);
        }
        return sorted;
    }

    /**
     * Gson reports malformed text as a RuntimeException, which becomes an INVALID_RESPONSE error
     * with it as cause. The outer catch rethrows everything through sneakyThrow unchanged, that
     * error and the NullPointerException for null input included, so it escapes although the
     * method declares nothing.
     */
    public static final JsonElement parseMastodonJson(String str) {
        try {
            str.getClass();
            try {
                return JsonParser.parseString(str);
            } catch (RuntimeException e) {
                throw new FederatedEmojiCatalogueException(FetchError.INVALID_RESPONSE, (Integer) null, e, 2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Exactly one '@' is required; zero or several give null. The y0 part is rejected if os7.f0
     * holds or any character satisfies KotlinMiscHelpers.m, and the domain part is rejected when getOrNull
     * returns null. The result joins y0, "@" and the normalized domain.
     */
    public static final String normalizeAccountName(String str) {
        if (str == null) {
            return null;
        }
        int i = 0;
        // Counting first means "blob", "a@b@c" and "@@" all give null before any splitting.
        for (int i2 = 0; i2 < str.length(); i2++) {
            if (str.charAt(i2) == '@') {
                i++;
            }
        }
        if (i != 1) {
            return null;
        }
        String y0 = os7.y0(str, '@');
        if (os7.f0(y0)) {
            return null;
        }
        for (int i3 = 0; i3 < y0.length(); i3++) {
            if (CharsKt.isWhitespace(y0.charAt(i3))) {
                return null;
            }
        }
        String orNull = getOrNull(os7.u0(str, '@', str));
        if (orNull == null) {
            return null;
        }
        return StringUtils.concat3(y0, "@", orNull);
    }

    public static String hostWithPort(HttpUrl httpUrl) {
        String str = httpUrl.host();
        int i = httpUrl.port();
        String host = os7.U(str, ':') ? StringUtils.concat3("[", str, "]") : os7.F0(str, '.');
        String str2 = httpUrl.scheme();
        str2.getClass();
        int defaultPort = str2.equals("http") ? 80 : str2.equals("https") ? 443 : -1;
        return StringFormatter.concat2(host, i == defaultPort ? "" : StringFormatter.withPrefix(i, ":"));
    }

    /**
     * Needs os7.f0 to fail for os7.y0 of the shortcode around '@' and the url to pass isHostOnly;
     * the static url is not looked at.
     */
    public static boolean isValidAccount(CustomEmoji2 customEmoji2) {
        return !os7.f0(os7.y0(customEmoji2.getShortcode(), '@')) && isHostOnly(customEmoji2.getUrl());
    }

    /**
     * Only a JSON string counts: {"name": 5} or {"name": true} gives null even though Gson's
     * getAsString would convert them, and a missing key gives null too.
     */
    public static String getStringField(JsonObject jsonObject, String str) {
        jsonObject.getClass();
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonPrimitive) || !(((JsonPrimitive) element).isString())) {
                element = null;
            }
            if (element != null) {
                return element.getAsString();
            }
            return null;
        }
        return null;
    }

    /**
     * Non-string items are skipped, not converted. A missing or non-array field gives EmptySetHolder.n, as
     * does a null from CollectionFunctions.J0.
     */
    public static Set getStringSet(JsonObject jsonObject, String str) {
        Set result;
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonArray)) {
                element = null;
            }
            if (element != null) {
                JsonArray asJsonArray = element.getAsJsonArray();
                ArrayList arrayList = new ArrayList();
                List items = asJsonArray.asList();
                int size = items.size();
                int i = 0;
                while (i < size) {
                    Object next = items.get(i);
                    i++;
                    JsonElement item = (JsonElement) next;
                    item.getClass();
                    if (!(item instanceof JsonPrimitive) || !(((JsonPrimitive) item).isString())) {
                        item = null;
                    }
                    String asString = item != null ? item.getAsString() : null;
                    if (asString != null) {
                        arrayList.add(asString);
                    }
                }
                result = CollectionFunctions.J0(arrayList);
                if (result == null) {
                    return EmptySetHolder.n;
                }
                return result;
            }
            return EmptySetHolder.n;
        }
        return EmptySetHolder.n;
    }

    /**
     * Each element is cast to String, so any other element type throws ClassCastException; order
     * follows the collection's iterator.
     */
    public static JsonArray toJsonArray(Collection collection) {
        JsonArray jsonArray = new JsonArray();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            jsonArray.add((String) it.next());
        }
        return jsonArray;
    }

    /**
     * UnknownHostException and SSLException are both IOExceptions, so they are tested before the
     * general IOException case. CancellationException comes back unchanged so coroutine
     * cancellation stays cancellation, and an existing FederatedEmojiCatalogueException is not
     * wrapped twice. Anything else becomes INVALID_RESPONSE when z is true, otherwise NETWORK.
     */
    public static Throwable toNetworkErrorFlagged(Throwable th, boolean z) {
        if (!(th instanceof CancellationException)) {
            if (th instanceof FederatedEmojiCatalogueException) {
                return th;
            }
            if (th instanceof UnknownHostException) {
                return new FederatedEmojiCatalogueException(FetchError.DNS, (Integer) null, th, 2);
            }
            if (th instanceof SSLException) {
                return new FederatedEmojiCatalogueException(FetchError.TLS, (Integer) null, th, 2);
            }
            if (th instanceof IOException) {
                return new FederatedEmojiCatalogueException(FetchError.NETWORK, (Integer) null, th, 2);
            }
            return new FederatedEmojiCatalogueException(z ? FetchError.INVALID_RESPONSE : FetchError.NETWORK, (Integer) null, th, 2);
        }
        return th;
    }

    public static final Throwable toNetworkError(Throwable th) {
        return toNetworkErrorFlagged(th, false);
    }

    /**
     * Checks run in a fixed order and the first hit wins: a scheduled reply with a poll reports
     * SCHEDULE, an unscheduled one POLL. A null or zero expiresIn is no expiry. A reply, spoiler
     * text, a quote, any non-null attachment list even when empty, the sensitive flag or
     * local-only each give OPTIONS. Failing those, a visibility outside public, unlisted, private
     * and direct gives AUDIENCE; null means no unsupported option was found.
     */
    public static final UnsupportedPostOption classifyComposeRequest(ComposeRequest request) {
        request.getClass();
        String scheduledAt = request.getScheduledAt();
        if ((scheduledAt != null && !os7.f0(scheduledAt)) || request.getScheduledDate() != null) {
            return UnsupportedPostOption.SCHEDULE;
        }
        Integer expiresIn = request.getExpiresIn();
        if ((expiresIn != null ? expiresIn.intValue() : 0) > 0) {
            return UnsupportedPostOption.EXPIRY;
        }
        if (request.getPoll() != null) {
            return UnsupportedPostOption.POLL;
        }
        if (request.getInReplyToId() != null) {
            return UnsupportedPostOption.OPTIONS;
        }
        String spoilerText = request.getSpoilerText();
        if ((spoilerText == null || spoilerText.length() == 0) && request.getQuoteId() == null
                && request.getMediaAttachments() == null && !request.isSensitive() && !request.isLocalOnly()) {
            if (!ListOfHelpers.n(new String[]{"public", "unlisted", "private", "direct"}).contains(request.getVisibility())) {
                return UnsupportedPostOption.AUDIENCE;
            }
            return null;
        }
        return UnsupportedPostOption.OPTIONS;
    }

    /** The strings as a JSON array, in their order (an ActivityPub object's audience lists). */
    public static final com.google.gson.JsonArray listToJson(List list) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        for (Object item : list) {
            array.add((String) item);
        }
        return array;
    }

    /** Whether the text is an http or https address without user credentials (parseUrl's check). */
    public static final boolean isHttpUrl(String str) {
        return parseUrl(str) != null;
    }

    /**
     * An ActivityPub Emoji tag: its name the colon-wrapped shortcode, its icon the image at url (as
     * the outbox reactions tag theirs).
     */
    public static final JsonObject createEmojiTag(String shortcode, String url) {
        JsonObject icon = new JsonObject();
        icon.addProperty("type", "Image");
        icon.addProperty("url", url);
        JsonObject tag = new JsonObject();
        tag.addProperty("type", "Emoji");
        tag.addProperty("name", ":" + shortcode + ":");
        tag.addProperty("id", url);
        tag.add("icon", icon);
        return tag;
    }

    /**
     * Null for a missing key and for any non-array value, JSON null included.
     */
    public static final JsonArray getArray(JsonObject jsonObject, String str) {
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonArray)) {
                element = null;
            }
            if (element != null) {
                return element.getAsJsonArray();
            }
            return null;
        }
        return null;
    }

    /**
     * Formats in UTC with milliseconds, so 0 gives 1970-01-01T00:00:00.000Z.
     */
    public static final String formatIsoDate(long j) {
        JsonCodec codec = FederationJson.codec;
        return ISO8601Utils.format(new Date(j), true);
    }

    /**
     * Any parse failure, the checked ParseException included, yields null instead of an exception;
     * "1970-01-01T00:00:01Z" gives 1000.
     */
    public static final Long parseDateToMillis(String str) {
        // Reading the field makes sure FederationJson is initialized
        JsonCodec codec = FederationJson.codec;
        Object parsed;
        if (str == null) {
            return null;
        }
        try {
            parsed = Long.valueOf(ISO8601Utils.parse(str, new ParsePosition(0)).getTime());
        } catch (Throwable th) {
            parsed = new Result.Failure(th);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        return (Long) parsed;
    }

    /**
     * Null for a missing key or any non-object value, such as a string or JSON null.
     */
    public static final JsonObject getObjectField(JsonObject jsonObject, String str) {
        JsonCodec codec = FederationJson.codec;
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonObject)) {
                element = null;
            }
            if (element != null) {
                return element.getAsJsonObject();
            }
            return null;
        }
        return null;
    }

    /**
     * Unlike getStringSet, a missing or non-array field goes through as an empty array, and every
     * element is read with getAsString, so a number 5 becomes "5" while a nested object throws.
     */
    public static final Set getStringList(JsonObject jsonObject, String str) {
        JsonArray array;
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonArray)) {
                element = null;
            }
            array = element != null ? element.getAsJsonArray() : null;
        } else {
            array = null;
        }
        if (array == null) {
            array = new JsonArray();
        }
        ArrayList arrayList = new ArrayList(IterableHelpers.H(array, 10));
        List items = array.asList();
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object next = items.get(i);
            i++;
            arrayList.add(((JsonElement) next).getAsString());
        }
        return CollectionFunctions.J0(arrayList);
    }

    /**
     * The content passes through os7.C0 and toString; mediaType falls back to text/plain when
     * os7.f0 holds for the request's media type.
     */
    public static final JsonObject createTextJson(ComposeRequest request) {
        JsonCodec codec = FederationJson.codec;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", os7.C0(request.getContent()).toString());
        String p = request.getMediaType();
        if (os7.f0(p)) {
            p = "text/plain";
        }
        jsonObject.addProperty("mediaType", p);
        return jsonObject;
    }

    /**
     * Same shape as createEmojiTag with the icon added last: str "blob" gives name ":blob:", and
     * str2 serves as both the id and the icon url.
     */
    public static final JsonObject createEmojiJson(String str, String str2) {
        JsonCodec codec = FederationJson.codec;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "Emoji");
        jsonObject.addProperty("name", ":" + str + ":");
        jsonObject.addProperty("id", str2);
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("type", "Image");
        jsonObject2.addProperty("url", str2);
        jsonObject.add("icon", jsonObject2);
        return jsonObject;
    }

    /**
     * 401 and 403 give AUTHENTICATION; 404, 405, 410 and 501 give NOT_FOUND, checked before the
     * 5xx range so 501 never becomes SERVER; 429 gives RATE_LIMITED; other codes from 500 to 599
     * give SERVER; everything else, 2xx and 3xx included, gives HTTP. The status stays in the
     * exception.
     */
    public static final FederatedEmojiCatalogueException httpStatusToError(int i) {
        Regex shortcodePattern = EmojiRules.shortcodePattern;
        FetchError fetchError;
        if (i != 401 && i != 403) {
            if (i != 404 && i != 405 && i != 410 && i != 501) {
                if (i == 429) {
                    fetchError = FetchError.RATE_LIMITED;
                } else if (500 <= i && i < 600) {
                    fetchError = FetchError.SERVER;
                } else {
                    fetchError = FetchError.HTTP;
                }
            } else {
                fetchError = FetchError.NOT_FOUND;
            }
        } else {
            fetchError = FetchError.AUTHENTICATION;
        }
        return new FederatedEmojiCatalogueException(fetchError, Integer.valueOf(i), (Throwable) null, 4);
    }

    public static final boolean isValidHostString(String str) {
        return isHostOnly(str);
    }

    /**
     * Three-valued: null for a missing key or a non-boolean value, the string "true" included,
     * which lets parseEmojis treat a missing flag unlike an explicit false.
     */
    public static final Boolean getBooleanField(JsonObject jsonObject, String str) {
        JsonElement element = jsonObject.get(str);
        if (element != null) {
            if (!(element instanceof JsonPrimitive) || !(((JsonPrimitive) element).isBoolean())) {
                element = null;
            }
            if (element != null) {
                return Boolean.valueOf(element.getAsBoolean());
            }
            return null;
        }
        return null;
    }

    /**
     * Logs at most one warning, picked in this order; a request with no unsupported option, no
     * inline preview and at least one emoji logs nothing.
     */
    public static final void logPostWarnings(ComposeRequest request) {
        if (classifyComposeRequest(request) != null) {
            WarningLog.warn("These post options are not supported with federated emoji");
        } else if (request.hasInlinePreview()) {
            WarningLog.warn("Inline post previews are rendered locally");
        } else if (!request.getEmojis().isEmpty()) {
        } else {
            WarningLog.warn("The post has no federated emoji metadata");
        }
    }

    public static final JsonArray listToJsonArray(List list) {
        JsonCodec codec = FederationJson.codec;
        JsonArray jsonArray = new JsonArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            jsonArray.add((String) it.next());
        }
        return jsonArray;
    }

    /**
     * Keys and values are cast to String, so a map holding other types throws ClassCastException.
     */
    public static final JsonObject mapToJson(Map map) {
        JsonCodec codec = FederationJson.codec;
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            jsonObject.addProperty((String) entry.getKey(), (String) entry.getValue());
        }
        return jsonObject;
    }

    public static final InstanceHost resolveUrl(String str, String str2) {
        str.getClass();
        if (os7.t0(str, '/') && !StringMatchUtils.S(str, false, "//")) {
            if (str2 == null || os7.f0(str2)) {
                return null;
            }
            str = StringUtils.concat3("https://", str2, str);
        }
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(str);
        } catch (IllegalArgumentException unused) {
        }
        String host;
        if (httpUrl != null) {
            if (httpUrl.username().length() != 0 || httpUrl.password().length() != 0) {
                httpUrl = null;
            }
            if (httpUrl != null) {
                HttpUrl.Builder builder = httpUrl.newBuilder();
                builder.query(null);
                host = builder.build().toString();
            } else {
                host = null;
            }
        } else {
            host = null;
        }
        if (host != null) {
            return new InstanceHost(host);
        }
        return null;
    }

    public static final InstanceHost resolveUrlNoBase(String str) {
        return resolveUrl(str, null);
    }

    /**
     * Linear search of GossipPolicy.entries by key; a null or unknown name falls back to FOLLOWED,
     * since key.equals(null) is false.
     */
    public static final GossipPolicy findVisibilityByName(String str) {
        Object obj;
        Iterator it = StringFormatter.iterate(GossipPolicy.entries, GossipPolicy.entries);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((GossipPolicy) obj).key.equals(str)) {
                break;
            }
        }
        GossipPolicy gossipPolicy = (GossipPolicy) obj;
        return gossipPolicy == null ? GossipPolicy.FOLLOWED : gossipPolicy;
    }

    @Override
    public final void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TrackOutput track(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void seekMap(SeekMap target) {
        throw new UnsupportedOperationException();
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
