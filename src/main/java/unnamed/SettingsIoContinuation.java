/*
 * Coroutine body that exports or imports app settings through a content URI. Its kind byte chooses
 * the direction: 0 writes and any other value reads. Export gathers filtered global preferences,
 * the UI language, and for each account with an id its filtered preferences and supported tabs
 * into one JSON object. It checks that the JSON parses back, then writes it as UTF-8. Import
 * parses the opened stream into a SettingsFile. Both directions log and yield null when the
 * resolver gives no stream.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.internal.Excluder;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SettingsIoContinuation extends CoroutineLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects export. Any other value selects import, and create copies such kinds as 1.
     */
    public final byte kind;
    public final SettingsEnvironment environment;
    public final Uri uri;

    public SettingsIoContinuation(SettingsEnvironment environment, Uri uri, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.environment = environment;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope2 = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                ((SettingsIoContinuation) create(continuation, coroutineScope2)).invokeSuspend(unit);
                // Export runs on a fresh copy bound to the given continuation and returns Unit
                // whatever the body yields, including the null produced when no stream opened.
                return unit;
            default:
                // Import returns the body's own result, which is either a SettingsFile or null.
                return ((SettingsIoContinuation) create(continuation, coroutineScope2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.kind;
        Uri uri = this.uri;
        SettingsEnvironment settingsEnvironment = this.environment;
        switch (b) {
            case 0:
                return new SettingsIoContinuation(settingsEnvironment, uri, continuation, (byte) 0);
            default:
                // Every nonzero kind is copied as 1, which runs the same import branch.
                return new SettingsIoContinuation(settingsEnvironment, uri, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.kind;
            Uri uri = this.uri;
            SettingsEnvironment settingsEnvironment = this.environment;
            switch (b) {
                case 0: {
                    // Rethrows any failure delivered to the coroutine before work starts.
                    ResultKt.throwOnFailure(obj);
                    ThumbnailQuery thumbnailQuery = settingsEnvironment.thumbnailQuery;
                    SharedPreferences preferences = settingsEnvironment.preferences;
                    Iterable accounts = CollectionUtils.toList(settingsEnvironment.accountStore.accounts);
                    Context context = settingsEnvironment.context;
                    List languages = LanguageHelper.LANGUAGES;
                    // Reads the code of the language currently set for the context.
                    String languageCodeToExport = LanguageHelper.getCode(LanguageHelper.getLanguages(context));
                    List items = LanguageHelper.LANGUAGES;
                    // The language is only exported when it is one of the known languages
                    boolean knownLanguage = false;
                    if (items == null || !items.isEmpty()) {
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            // The search stops at the first known language with the same code. An
                            // unknown code becomes null, and then no language entry is written.
                            if (((LanguageItem) iterator.next()).code.equals(languageCodeToExport)) {
                                knownLanguage = true;
                                break;
                            }
                        }
                    }
                    if (!knownLanguage) {
                        languageCodeToExport = null;
                    }
                    // These getClass() calls act as non-null checks and throw NullPointerException
                    // on null.
                    preferences.getClass();
                    JsonObject settingsJson = new JsonObject();
                    // The format tag and version 1 head every exported document, before the
                    // preferences and accounts.
                    settingsJson.addProperty("format", "chudsky-settings");
                    settingsJson.addProperty("version", 1);
                    Map<String, ?> preferenceValues = preferences.getAll();
                    preferenceValues.getClass();
                    LinkedHashMap exportable = new LinkedHashMap<>();
                    for (Map.Entry entry : preferenceValues.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        // The stored language key is skipped so that the only language entry is
                        // the normalised one added below. Null values are skipped as well.
                        if (!Objects2.equalsNullSafe(key, "language") && value != null) {
                            // A key is exported only when GLOBAL holds a predicate for it and that
                            // predicate accepts the value, so keys absent from GLOBAL are dropped.
                            Function1 function = (Function1) PreferenceKeys2.GLOBAL.get(key);
                            if (function != null && (Boolean) function.invoke(value)) {
                                exportable.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Copies the kept entries into a map presized for their count, keeping
                    // insertion order, and checks each value for null.
                    int capacity = MapUtils.capacityFor(exportable.size());
                    Map expectations = new LinkedHashMap<>(capacity);
                    for (Map.Entry entry : (Set<Map.Entry>) exportable.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        value.getClass();
                        expectations.put(key, value);
                    }
                    Map languageEntry;
                    if (languageCodeToExport != null) {
                        // Export the language under its map key when one maps to the code
                        Iterator iterator = LanguageHelper.LANGUAGE_MAP.entrySet().iterator();
                        Object match;
                        do {
                            // When no entry matches, the code itself is kept. For example, a code
                            // found in LANGUAGES but absent from LANGUAGE_MAP is written as it is.
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                        } while (!Objects2.equalsNullSafe(((Map.Entry) match).getValue(), languageCodeToExport));
                        Map.Entry entry = (Map.Entry) match;
                        if (entry != null) {
                            String key = (String) entry.getKey();
                            if (key != null) {
                                languageCodeToExport = key;
                            }
                        }
                        languageEntry = Collections.singletonMap("language", languageCodeToExport);
                        languageEntry.getClass();
                    } else {
                        languageEntry = null;
                    }
                    // The language entry is merged after the filtered preferences. Because
                    // "language" was excluded above, the two maps never share a key.
                    settingsJson.add("preferences", SettingsUtils.toJsonObject(new LinkedHashMap(MapUtils.plus(expectations, languageEntry == null ? Collections.emptyMap() : languageEntry))));
                    JsonArray accountsJson = new JsonArray();
                    ArrayList accountsList = new ArrayList<>();
                    for (Object accountItem : accounts) {
                        // Accounts with a null or empty accountId are left out of the export
                        // entirely.
                        if (!StringUtils.isNullOrEmpty(((Account) accountItem).accountId)) {
                            accountsList.add(accountItem);
                        }
                    }
                    int accountCount = accountsList.size();
                    int accountIndex = 0;
                    while (accountIndex < accountCount) {
                        Object accountItem = accountsList.get(accountIndex);
                        accountIndex++;
                        Account account = (Account) accountItem;
                        JsonObject accountJson = new JsonObject();
                        // Each exported account is identified by its normalised domain, accountId
                        // and username.
                        accountJson.addProperty("domain", SettingsUtils.normalizeDomain(account.domain));
                        accountJson.addProperty("accountId", account.accountId);
                        accountJson.addProperty("username", account.username);
                        Map forAccount = PreferenceKeys2.forAccount(account);
                        LinkedHashMap filteredEntries = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) forAccount.entrySet()) {
                            String filterKey = (String) entry.getKey();
                            Object filterValue = entry.getValue();
                            // PER_ACCOUNT supplies a predicate for each per-account key, and
                            // entries that the predicate rejects are not exported.
                            if ((Boolean) ((Function1) MapUtils.getValue(PreferenceKeys2.PER_ACCOUNT, filterKey)).invoke(filterValue)) {
                                filteredEntries.put(entry.getKey(), entry.getValue());
                            }
                        }
                        accountJson.add("preferences", SettingsUtils.toJsonObject(filteredEntries));
                        Iterable tabs = account.tabPreferences;
                        ArrayList tabsList = new ArrayList<>();
                        for (Object tabItem : tabs) {
                            // Tabs that hold an unsupported stored value are skipped.
                            if (((TabData) tabItem).unsupportedStoredValue == null) {
                                tabsList.add(tabItem);
                            }
                        }
                        // The tabs array is written only when at least one supported tab remains,
                        // so an account with none has no tabs key.
                        if (!tabsList.isEmpty()) {
                            JsonArray tabsJson = new JsonArray();
                            int tabCount = tabsList.size();
                            int tabIndex = 0;
                            while (tabIndex < tabCount) {
                                Object tabItem = tabsList.get(tabIndex);
                                tabIndex++;
                                TabData tab = (TabData) tabItem;
                                JsonObject tabJson = new JsonObject();
                                tabJson.addProperty("id", tab.id);
                                JsonArray argumentsJson = new JsonArray();
                                Iterator iterator = tab.arguments.iterator();
                                while (iterator.hasNext()) {
                                    // Tab arguments are written as JSON strings in their stored
                                    // order.
                                    argumentsJson.add((String) iterator.next());
                                }
                                tabJson.add("arguments", argumentsJson);
                                tabsJson.add(tabJson);
                            }
                            accountJson.add("tabs", tabsJson);
                        }
                        accountsJson.add(accountJson);
                    }
                    settingsJson.add("accounts", accountsJson);
                    // Builds a serialiser with no custom adapters (Gson's defaults).
                    String json = new com.google.gson.Gson().toJson(settingsJson);
                    try {
                        // Parsing the JSON just built makes an export that could not be read back
                        // fail before the target document is opened.
                        SettingsUtils.parseSettings(json);
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException passes through unchanged, while any other
                        // parse failure is wrapped with the message "Invalid settings file".
                        throw e;
                    } catch (Exception e) {
                        throw new IllegalArgumentException("Invalid settings file", e);
                    }
                    // Mode "wt" opens the document for writing and truncates it, so an older,
                    // longer file leaves no trailing bytes behind.
                    OutputStream output = thumbnailQuery.resolver.openOutputStream(uri, "wt");
                    Unit result;
                    if (output != null) {
                        try {
                            byte[] prefBytes = json.getBytes(Charsets2.utf8);
                            prefBytes.getClass();
                            output.write(prefBytes);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                // On a write failure, the stream and the failure go to
                                // CloseableUtils.g before the failure is rethrown. The plain close
                                // below runs only after a successful write.
                                CloseableUtils.g(output, e);
                            }
                        }
                        output.close();
                        result = Unit.INSTANCE;
                    } else {
                        // When the resolver returns no stream, the export yields null instead of
                        // throwing.
                        Logger2.error("Cannot write settings document");
                        result = null;
                    }
                    return result;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    // Import parses the whole document through readSettingsStream and reaches the
                    // plain close only after parsing succeeds.
                    InputStream stream = settingsEnvironment.thumbnailQuery.resolver.openInputStream(uri);
                    SettingsFile settings;
                    if (stream != null) {
                        try {
                            settings = SettingsUtils.readSettingsStream(stream);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableUtils.g(stream, e);
                            }
                        }
                        stream.close();
                    } else {
                        // Having no stream gives a null result rather than an exception, so
                        // callers must handle null.
                        Logger2.error("Cannot open settings document");
                        settings = null;
                    }
                    return settings;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown as it is. sneakyThrow only lifts Java's
            // checked-exception rule.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown and the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
