/*
 * Runs one single-argument call whose behaviour depends on the byte kind. Several kinds fill a
 * Koin Module with definitions, a few read rows from SQLite through androidx.sqlite statements,
 * and the rest are small mappers over views, coroutine elements, versions, accounts, tabs and
 * strings. Each module kind builds a BeanDefinition in the root scope and wraps it in a
 * SingleInstanceFactory or a FactoryInstanceFactory. It then indexes the factory under its primary
 * type and, for a bound type, records a secondary type and puts the same factory under that type's
 * key. Kind 7 creates a kind-8 instance to encode its tab arguments, and every branch runs inside
 * one try block whose catch rethrows the original throwable through sneakyThrow.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.service.OutboxResumeWorker;
import androidx.work.ListenableWorker;

import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import kotlin.reflect.KClass;
import org.koin.ext.KClassExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Single function object whose behaviour is chosen by {@link #kind}: module registrations,
 * database queries and small mapping helpers.
 * The module kinds' registrations of classes that are not in the build yet are commented out;
 * each comes back with its class.
 */
public final class RegistryBuilder implements Function1 {
    /**
     * Selects the branch that invoke runs. Kinds 0 to 28 each have their own case, and every other
     * byte value, negatives included, falls to the default branch. It is set once in a constructor
     * and is final, so a given instance always takes the same branch.
     */
    public final byte kind;

    /**
     * Kind 7 calls this constructor with byte 8 to get the URL-encoding mapper that it passes to
     * joinToString as the per-element transform.
     */
    public RegistryBuilder(byte b) {
        kind = b;
    }

    /**
     * Holds the body of kind 28 and is reached only through invoke. It registers root-scope
     * singletons for MainHandler, Dispatchers and StatusActionProcessor, and only the last of
     * these is also added to the eager set. Like every registration branch, it returns
     * Unit.INSTANCE.
     */
    private final Object registerCoreServices(Object o) {
        Module module = (Module) o;
        // getClass() serves as a null check. A null module fails here with a NullPointerException
        // before any definition is built, and that exception leaves invoke unchanged.
        module.getClass();
        // Holds the module's eager set. Koin creates a factory placed here when the module is
        // loaded, instead of on the first lookup. A factory that is only indexed stays lazy.
        AbstractCollection eager = module.getEagerInstances();
        // Every definition in this method lives in Koin's root scope. The root qualifier prints as
        // _root_, and that text ends each mapping key.
        Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Singleton is paired with SingleInstanceFactory: the first lookup runs the
        // definition lambda, and every later lookup gets that same instance.
        Kind singleton = Kind.Singleton;
        // Each registration here passes a different byte, 11 to 15, to CoreDefinitionLambda. The
        // same class receives 0 to 3 in kind 20 and 5 to 10 in kind 27.
        // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(AppDatabaseProvider.class), null, new CoreDefinitionLambda((byte) 11), singleton, new ArrayList(), null)));
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(MainHandler.class), null, new CoreDefinitionLambda((byte) 12), singleton, new ArrayList(), null)));
        // Dispatchers is registered under its own class with no qualifier, so its key is the full
        // class name, an empty qualifier slot and _root_.
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(Dispatchers.class), null, new CoreDefinitionLambda((byte) 13), singleton, new ArrayList(), null)));
        // The factory is kept in a local because the same object must go both to indexPrimaryType
        // and to the eager set. Two separate factories would each hold their own instance, so the
        // one built at load would not be the one that lookups return.
        SingleInstanceFactory processorFactory = new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(StatusActionProcessor.class), null, new CoreDefinitionLambda((byte) 14), singleton, new ArrayList(), null));
        module.indexPrimaryType(processorFactory);
        eager.add(processorFactory);
        // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(StatusStore.class), null, new CoreDefinitionLambda((byte) 15), singleton, new ArrayList(), null)));
        return Unit.INSTANCE;
    }

    /**
     * Entry point for every kind. The type the argument must have depends on kind. A wrong type
     * fails the cast with ClassCastException, and a null fails the getClass() check where one is
     * made. Registration kinds return Unit.INSTANCE, and the others return their mapped value,
     * boxed when it is a primitive.
     */
    @Override
    public final Object invoke(Object o) {
        // The try covers the whole switch so that checked exceptions raised inside it can leave a
        // method that declares none. One example is UnsupportedEncodingException from URLEncoder
        // in kind 8.
        try {
            byte kind = this.kind;
            // Only kind 23 reads this value, which is its answer when the argument is null.
            boolean defaultResult = true;
            // Every registration kind returns this value so that invoke still yields an Object, as
            // Function1 requires.
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    SQLiteConnection database = (SQLiteConnection) o;
                    database.getClass();
                    // sqlite_sequence holds, for each AUTOINCREMENT table, the largest row id
                    // SQLite has handed out. The query reads that value for AccountEntity, and no
                    // row exists there until the table's first insert.
                    SQLiteStatement statement = database.prepare("SELECT seq FROM sqlite_sequence WHERE name = 'AccountEntity'");
                    try {
                        // step() returns false when there is no row, and then null is returned
                        // without reading a column. A row whose seq is 7 gives Long 7, while a row
                        // with a NULL seq gives null.
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        // The statement is closed in finally, so it is released both on a normal
                        // return and when step or getLong throws.
                        statement.close();
                    }
                }
                // Kind 1 registers ContentPipeline as a root-scope singleton and adds it to the
                // eager set, so it is built when the module loads.
                case 1: {
                    Module module = (Module) o;
                    module.getClass();
                    AbstractCollection eager = module.getEagerInstances();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentFormatter.class), null, new DataDefinitionLambda((byte) 7), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentParser.class), null, new DataDefinitionLambda((byte) 12), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentSanitizer.class), null, new DataDefinitionLambda((byte) 13), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentRenderer.class), null, new DataDefinitionLambda((byte) 14), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ObjectProcessor.class), null, new DataDefinitionLambda((byte) 1), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentCache.class), null, new DataDefinitionLambda((byte) 2), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentLoader.class), null, new DataDefinitionLambda((byte) 3), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentMapper.class), null, new DataDefinitionLambda((byte) 4), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentValidator.class), null, new DataDefinitionLambda((byte) 5), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentFilter.class), null, new DataDefinitionLambda((byte) 6), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentLinker.class), null, new DataDefinitionLambda((byte) 8), singleton, new ArrayList(), null)));
                    SingleInstanceFactory pipelineFactory = new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentPipeline.class), null, new DataDefinitionLambda((byte) 9), singleton, new ArrayList(), null));
                    // Indexing and the eager set receive the same factory object. Because of this,
                    // the instance built at load time is the one that later lookups receive.
                    module.indexPrimaryType(pipelineFactory);
                    eager.add(pipelineFactory);
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentIndexer.class), null, new DataDefinitionLambda((byte) 10), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ContentExporter.class), null, new DataDefinitionLambda((byte) 11), singleton, new ArrayList(), null)));
                    return unit;
                }
                // Kind 2 mixes Factory definitions for view models, which give a fresh instance on
                // each request, with singletons for AccountManager and Gson. None of its
                // definitions is eager.
                case 2: {
                    Module module = (Module) o;
                    module.getClass();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    // Kind.Factory is paired with FactoryInstanceFactory, so each lookup runs the
                    // definition lambda again and no instance is cached.
                    Kind factory = Kind.Factory;
                    module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ComposeViewModel.class), null, new DataDefinitionLambda((byte) 17), factory, new ArrayList(), null)));
                    // The definition is kept in a local because its secondary-type list is changed
                    // after the factory has wrapped it.
                    BeanDefinition composerDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FederatedComposeViewModel.class), null, new DataDefinitionLambda((byte) 19), factory, new ArrayList(), null);
                    FactoryInstanceFactory composerFactory = new FactoryInstanceFactory(composerDefinition);
                    module.indexPrimaryType(composerFactory);
                    KClass composerType = Reflection.getOrCreateKotlinClass(ComposeStateHolder.class);
                    // Adding ComposeStateHolder to the secondary types matches the put below, so
                    // the definition itself lists every type it can be found under.
                    composerDefinition.getSecondaryTypes().add(composerType);
                    // The key has the form fullName:qualifier:scope with an empty qualifier slot.
                    // This is the same layout indexPrimaryType uses for an unqualified definition,
                    // and here the key ends in ::_root_.
                    String composerKey = new StringBuilder(KClassExtKt.getFullName(composerType)).append(':').append("").append(':').append(root).toString();
                    // mappings is fetched once here and reused further down for the Gson entry in
                    // this branch.
                    Map mappings = module.getMappings();
                    // With this entry, a lookup for ComposeStateHolder returns the
                    // FederatedComposeViewModel factory, which builds a new instance each time. A
                    // Map put replaces any factory already stored under the same key.
                    mappings.put(composerKey, composerFactory);
                    // module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(EditStatusViewModel.class), null, new DataDefinitionLambda((byte) 20), factory, new ArrayList(), null)));
                    module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ItemListViewModel.class), null, new DataDefinitionLambda((byte) 21), factory, new ArrayList(), null)));
                    // module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ComposeOptionsViewModel.class), null, new DataDefinitionLambda((byte) 22), factory, new ArrayList(), null)));
                    Kind singleton = Kind.Singleton;
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FederationClient.class), null, new DataDefinitionLambda((byte) 23), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(AccountManager.class), null, new DataDefinitionLambda((byte) 24), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(MediaUploader.class), null, new DataDefinitionLambda((byte) 25), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ComposeSettings.class), null, new DataDefinitionLambda((byte) 15), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(StatusFragment.class), null, new DataDefinitionLambda((byte) 16), singleton, new ArrayList(), null)));
                    BeanDefinition gsonDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, new DataDefinitionLambda((byte) 18), singleton, new ArrayList(), null);
                    // Gson is a singleton, so the first request creates it and every later request
                    // reuses that instance.
                    SingleInstanceFactory gsonFactory = new SingleInstanceFactory(gsonDefinition);
                    module.indexPrimaryType(gsonFactory);
                    KClass gsonType = Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class);
                    // The secondary type here is Gson itself. The key built below therefore equals
                    // the primary key that indexPrimaryType has already written, and the put
                    // stores the same factory there.
                    gsonDefinition.getSecondaryTypes().add(gsonType);
                    String gsonName = KClassExtKt.getFullName(gsonType);
                    // For Gson the key reads com.google.gson.Gson::_root_, with the empty
                    // qualifier slot between the two colons.
                    mappings.put(new StringBuilder(gsonName).append(':').append("").append(':').append(root).toString(), gsonFactory);
                    return unit;
                }
                // Kind 3 registers network and storage singletons, none of them eager. They are
                // NetworkMonitor (bound to StreamHandle), MisskeyAdminCalls, SharedPreferences,
                // AppDatabase, and PushClientImpl (bound to PushClient).
                case 3: {
                    Module module = (Module) o;
                    module.getClass();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(HttpClientFactory.class), null, new ServiceDefinitionLambda((byte) 2), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(UserAgentInterceptor.class), null, new ServiceDefinitionLambda((byte) 8), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(CacheConfig.class), null, new ServiceDefinitionLambda((byte) 9), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(CallAdapterFactory.class), null, new ServiceDefinitionLambda((byte) 10), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ResponseConverter.class), null, new DataDefinitionLambda((byte) 26), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(RetryPolicy.class), null, new DataDefinitionLambda((byte) 27), singleton, new ArrayList(), null)));
                    BeanDefinition monitorDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, new DataDefinitionLambda((byte) 28), singleton, new ArrayList(), null);
                    SingleInstanceFactory monitorFactory = new SingleInstanceFactory(monitorDefinition);
                    // Indexed with a null qualifier, so this NetworkMonitor key differs from the
                    // qualified one in kind 13, and both can be present at once.
                    module.indexPrimaryType(monitorFactory);
                    // NetworkMonitor's factory is also stored under StreamHandle's key.
                    KClass monitorType = Reflection.getOrCreateKotlinClass(StreamHandle.class);
                    monitorDefinition.getSecondaryTypes().add(monitorType);
                    String monitorKey = new StringBuilder(KClassExtKt.getFullName(monitorType)).append(':').append("").append(':').append(root).toString();
                    // mappings is fetched once and shared by the four secondary-key puts in this
                    // branch.
                    Map mappings = module.getMappings();
                    mappings.put(monitorKey, monitorFactory);
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ConnectionPoolConfig.class), null, new DataDefinitionLambda((byte) 29), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(MisskeyAdminCalls.class), null, new ServiceDefinitionLambda((byte) 0), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ApiErrorHandler.class), null, new ServiceDefinitionLambda((byte) 1), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(UploadService.class), null, new ServiceDefinitionLambda((byte) 3), singleton, new ArrayList(), null)));
                    BeanDefinition preferencesDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, new ServiceDefinitionLambda((byte) 4), singleton, new ArrayList(), null);
                    // SharedPreferences, AppDatabase and PushClientImpl each follow the same four
                    // steps: index the primary type, add a secondary type, build the key, and put
                    // the factory.
                    SingleInstanceFactory preferencesFactory = new SingleInstanceFactory(preferencesDefinition);
                    module.indexPrimaryType(preferencesFactory);
                    KClass preferencesType = Reflection.getOrCreateKotlinClass(SharedPreferences.class);
                    preferencesDefinition.getSecondaryTypes().add(preferencesType);
                    String preferencesName = KClassExtKt.getFullName(preferencesType);
                    // For SharedPreferences the key is android.content.SharedPreferences::_root_,
                    // which is also its primary index key.
                    mappings.put(new StringBuilder(preferencesName).append(':').append("").append(':').append(root).toString(), preferencesFactory);
                    BeanDefinition databaseDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, new ServiceDefinitionLambda((byte) 5), singleton, new ArrayList(), null);
                    SingleInstanceFactory databaseFactory = new SingleInstanceFactory(databaseDefinition);
                    module.indexPrimaryType(databaseFactory);
                    KClass databaseType = Reflection.getOrCreateKotlinClass(AppDatabase.class);
                    databaseDefinition.getSecondaryTypes().add(databaseType);
                    String databaseName = KClassExtKt.getFullName(databaseType);
                    // AppDatabase likewise binds to its own class, so its key matches the one
                    // indexPrimaryType produced a few lines above.
                    mappings.put(new StringBuilder(databaseName).append(':').append("").append(':').append(root).toString(), databaseFactory);
                    BeanDefinition pushDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(PushClientImpl.class), null, new ServiceDefinitionLambda((byte) 6), singleton, new ArrayList(), null);
                    // PushClientImpl is indexed under its own class and then stored under
                    // PushClient's key. Because both entries hold this one SingleInstanceFactory,
                    // lookups by either type share a single instance.
                    SingleInstanceFactory pushFactory = new SingleInstanceFactory(pushDefinition);
                    module.indexPrimaryType(pushFactory);
                    KClass pushType = Reflection.getOrCreateKotlinClass(PushClient.class);
                    pushDefinition.getSecondaryTypes().add(pushType);
                    String pushName = KClassExtKt.getFullName(pushType);
                    mappings.put(new StringBuilder(pushName).append(':').append("").append(':').append(root).toString(), pushFactory);
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ApiRateLimiter.class), null, new ServiceDefinitionLambda((byte) 7), singleton, new ArrayList(), null)));
                    return unit;
                }
                // Returns Unit for any non-null Throwable. A null argument throws
                // NullPointerException from getClass().
                case 4: {
                    ((Throwable) o).getClass();
                    return unit;
                }
                // Returns Unit for any non-null View. A null view throws NullPointerException.
                case 5: {
                    View view = (View) o;
                    view.getClass();
                    return unit;
                }
                // Returns the KClass's full name as KClassExtKt computes it. This is the same text
                // that starts every mapping key, for example android.content.SharedPreferences.
                case 6: {
                    KClass type = (KClass) o;
                    type.getClass();
                    return KClassExtKt.getFullName(type);
                }
                // Kind 7: a non-null unsupportedStoredValue is returned as it is, and only when it
                // is null is a value built from id and arguments.
                case 7: {
                    TabData tab = (TabData) o;
                    tab.getClass();
                    String storedValue = tab.unsupportedStoredValue;
                    // Each argument goes through the kind-8 instance before joining, so a colon
                    // inside an argument becomes %3A and cannot be confused with the ":" passed as
                    // separator.
                    return storedValue == null ? StringUtils.concat(tab.id, ":", CollectionUtils.joinToString(tab.arguments, ":", null, null, new RegistryBuilder((byte) 8), 30)) : storedValue;
                }
                // Kind 8 applies form encoding. Letters, digits and . - * _ stay as they are, a
                // space becomes +, and every other UTF-8 byte becomes %XX. For example, "a b:c"
                // becomes "a+b%3Ac", and an empty string stays empty.
                case 8: {
                    String value = (String) o;
                    value.getClass();
                    // The overload that takes a charset name declares
                    // UnsupportedEncodingException, and that checked exception reaches callers
                    // through sneakyThrow.
                    String encoded = URLEncoder.encode(value, "UTF-8");
                    encoded.getClass();
                    return encoded;
                }
                case 9: {
                    CoroutineContext.Element element = (CoroutineContext.Element) o;
                    // The element is returned only when it is an ExecutorCoroutineDispatcher. Any
                    // other element, or null, gives null.
                    return element instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) element : null;
                }
                // Passes a non-null Cursor to DistributorStore.fromCursor and returns its result
                // unchanged.
                case 10: {
                    Cursor cursor = (Cursor) o;
                    cursor.getClass();
                    return DistributorStore.fromCursor(cursor);
                }
                // Returns Boolean.FALSE for any String, and for null as well, since casting null
                // succeeds. A non-String argument throws ClassCastException.
                case 11: {
                    String value = (String) o;
                    return Boolean.FALSE;
                }
                // Identity: returns the argument as it is, null included, with no cast and no
                // check.
                case 12:
                    return o;
                // Kind 13 registers the qualified NetworkMonitor singleton, which stays lazy until
                // the first lookup that names CoreQualifiers.primary.
                case 13: {
                    Module module = (Module) o;
                    module.getClass();
                    Qualifier trackerQualifier = CoreQualifiers.primary;
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    // NetworkMonitor, the connectivity tracker, is registered under CoreQualifiers.primary. It is the
                    // only definition in this module that carries a qualifier.
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), trackerQualifier, new ServiceDefinitionLambda((byte) 20), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(AvatarDiskCache.class), null, new ServiceDefinitionLambda((byte) 21), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(BrandResolver.class), null, new ServiceDefinitionLambda((byte) 22), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ImageLoader.class), null, new ServiceDefinitionLambda((byte) 23), singleton, new ArrayList(), null)));
                    Kind factory = Kind.Factory;
                    // module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(InstanceStore.class), null, new ServiceDefinitionLambda((byte) 24), factory, new ArrayList(), null)));
                    return unit;
                }
                // Kind 14 registers API, storage, image and HTTP singletons, and only
                // SharedPreferencesSidecar is eager. Three OkHttpClient definitions coexist
                // because their keys differ in the qualifier slot: ApiQualifiers.secondary, none,
                // and ApiQualifiers.primary.
                case 14: {
                    Module module = (Module) o;
                    module.getClass();
                    AbstractCollection eager = module.getEagerInstances();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(InstanceSwitchingAuthInterceptor.class), null, new ViewDefinitionLambda((byte) 5), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ApiService.class), null, new ServiceDefinitionLambda((byte) 26), singleton, new ArrayList(), null)));
                    // The sidecar factory goes both to the index and to the eager set, so Koin
                    // builds it at load time, and lookups get that same instance.
                    SingleInstanceFactory sidecarFactory = new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(SharedPreferencesSidecar.class), null, new ViewDefinitionLambda((byte) 4), singleton, new ArrayList(), null));
                    module.indexPrimaryType(sidecarFactory);
                    eager.add(sidecarFactory);
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(DraftDao.class), null, new ViewDefinitionLambda((byte) 6), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(RepoSettings.class), null, new ViewDefinitionLambda((byte) 7), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(RepositoryFactory.class), null, new ViewDefinitionLambda((byte) 8), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ResourceCache.class), null, new ViewDefinitionLambda((byte) 9), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(QueryHandler.class), null, new ViewDefinitionLambda((byte) 10), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(QueryRunner.class), null, new ViewDefinitionLambda((byte) 11), singleton, new ArrayList(), null)));
                    BeanDefinition glideDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(Glide.class), null, new ViewDefinitionLambda((byte) 12), singleton, new ArrayList(), null);
                    SingleInstanceFactory glideFactory = new SingleInstanceFactory(glideDefinition);
                    // Glide is indexed under its own class and then stored under ImageService's
                    // key. Both keys lead to one SingleInstanceFactory, and so to one instance.
                    module.indexPrimaryType(glideFactory);
                    KClass imageServiceType = Reflection.getOrCreateKotlinClass(ImageService.class);
                    glideDefinition.getSecondaryTypes().add(imageServiceType);
                    String imageServiceKey = new StringBuilder(KClassExtKt.getFullName(imageServiceType)).append(':').append("").append(':').append(root).toString();
                    // mappings is fetched here and reused for the OkHttpClient and Retrofit puts
                    // further down in this branch.
                    Map mappings = module.getMappings();
                    mappings.put(imageServiceKey, glideFactory);
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, new ViewDefinitionLambda((byte) 13), singleton, new ArrayList(), null)));
                    Qualifier secondaryQualifier = ApiQualifiers.secondary;
                    // This OkHttpClient carries ApiQualifiers.secondary in its key. Only lookups
                    // that name that qualifier reach it, and it is built by view lambda 14.
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OkHttpClient.class), secondaryQualifier, new ViewDefinitionLambda((byte) 14), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(EmojiFetcher.class), null, new ViewDefinitionLambda((byte) 15), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FederatedTransport.class), null, new ViewDefinitionLambda((byte) 16), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FederatedEmojiPostService.class), null, new ViewDefinitionLambda((byte) 17), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(EmojiGossipPrefs.class), null, new ViewDefinitionLambda((byte) 18), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(KeymojiKeyboardHost.class), null, new ViewDefinitionLambda((byte) 19), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(InstanceRepository.class), null, new ServiceDefinitionLambda((byte) 25), singleton, new ArrayList(), null)));
                    // This is the unqualified OkHttpClient definition, so plain OkHttpClient
                    // lookups in the root scope resolve here, to service lambda 27.
                    BeanDefinition retrofitDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, new ServiceDefinitionLambda((byte) 27), singleton, new ArrayList(), null);
                    SingleInstanceFactory retrofitFactory = new SingleInstanceFactory(retrofitDefinition);
                    module.indexPrimaryType(retrofitFactory);
                    KClass retrofitType = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
                    // The primary and secondary types are both OkHttpClient, so the key put below
                    // equals the primary key already indexed, and the map ends with this same
                    // factory under it.
                    retrofitDefinition.getSecondaryTypes().add(retrofitType);
                    String retrofitName = KClassExtKt.getFullName(retrofitType);
                    mappings.put(new StringBuilder(retrofitName).append(':').append("").append(':').append(root).toString(), retrofitFactory);
                    Qualifier primaryQualifier = ApiQualifiers.primary;
                    // The third OkHttpClient definition, keyed with ApiQualifiers.primary and
                    // built by service lambda 28. Its key differs from the other two only in the
                    // qualifier slot.
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OkHttpClient.class), primaryQualifier, new ServiceDefinitionLambda((byte) 28), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(SessionRepository.class), null, new ServiceDefinitionLambda((byte) 29), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FeedMenuAdapter.class), null, new ViewDefinitionLambda((byte) 0), singleton, new ArrayList(), null)));
                    BeanDefinition builderDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(Retrofit.class), null, new ViewDefinitionLambda((byte) 1), singleton, new ArrayList(), null);
                    SingleInstanceFactory builderFactory = new SingleInstanceFactory(builderDefinition);
                    // The Retrofit definition follows the same pattern as the unqualified
                    // OkHttpClient, and its key is retrofit2.Retrofit::_root_ in both the index
                    // and the put below.
                    module.indexPrimaryType(builderFactory);
                    KClass builderType = Reflection.getOrCreateKotlinClass(Retrofit.class);
                    builderDefinition.getSecondaryTypes().add(builderType);
                    String builderName = KClassExtKt.getFullName(builderType);
                    mappings.put(new StringBuilder(builderName).append(':').append("").append(':').append(root).toString(), builderFactory);
                    // TranslationApi2: the outside translation servers' API (TranslationApi is the server's translation kind).
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(TranslationApi2.class), null, new ViewDefinitionLambda((byte) 2), singleton, new ArrayList(), null)));
                    // TranslationManager is a lazy singleton under its own class and is created by
                    // view lambda 3 on the first lookup.
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(TranslationManager.class), null, new ViewDefinitionLambda((byte) 3), singleton, new ArrayList(), null)));
                    return unit;
                }
                // Prefixes the account's name with #, so a name alice gives #alice and an empty
                // name gives #.
                case 15: {
                    AccountInfo account = (AccountInfo) o;
                    account.getClass();
                    return "#".concat(account.getName());
                }
                // Returns true only when the interceptor is also a BaseAdapterItem. The boolean is
                // boxed to Boolean for the Object result.
                case 16: {
                    Interceptor interceptor = (Interceptor) o;
                    interceptor.getClass();
                    return interceptor instanceof BaseAdapterItem;
                }
                // Reads outbox rows still waiting, those with state pending or sending, in
                // ascending createdAt order, and maps each row to an OutboxEntity. A query that
                // matches nothing gives an empty list, never null.
                case 17: {
                    SQLiteConnection database = (SQLiteConnection) o;
                    database.getClass();
                    SQLiteStatement statement = database.prepare("SELECT * FROM OutboxEntity WHERE state IN ('pending', 'sending') ORDER BY createdAt");
                    ArrayList<OutboxEntity> list;
                    try {
                        // Column positions are looked up by name once, before any stepping,
                        // because SELECT * fixes no order. The loop then reads each row by index.
                        int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                        int accountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "accountId");
                        int kindIndex = StatementUtils.getColumnIndexOrThrow(statement, "kind");
                        int payloadIndex = StatementUtils.getColumnIndexOrThrow(statement, "payload");
                        int stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state");
                        int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                        int draftIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "draftId");
                        int misskeyAttemptIndex = StatementUtils.getColumnIndexOrThrow(statement, "misskeyAttempt");
                        list = new ArrayList<>();
                        // Each step() moves to the next row and returns false after the last one,
                        // which ends the loop.
                        while (statement.step()) {
                            String id = statement.getText(idIndex);
                            long accountId = statement.getLong(accountIdIndex);
                            String entryKind = statement.getText(kindIndex);
                            String payload = statement.getText(payloadIndex);
                            String state = statement.getText(stateIndex);
                            long createdAt = statement.getLong(createdAtIndex);
                            // draftId is nullable. A stored value is read as a long and narrowed
                            // to int, so a value above Integer.MAX_VALUE keeps only its low 32
                            // bits; for example, 4294967297 becomes 1.
                            Integer draftId = statement.isNull(draftIdIndex) ? null : Integer.valueOf((int) statement.getLong(draftIdIndex));
                            // misskeyAttempt is nullable text, so SQL NULL becomes Java null
                            // rather than an empty string.
                            String misskeyAttempt = statement.isNull(misskeyAttemptIndex) ? null : statement.getText(misskeyAttemptIndex);
                            list.add(new OutboxEntity(id, accountId, entryKind, payload, state, createdAt, draftId, misskeyAttempt));
                        }
                    } finally {
                        // The statement is closed in finally. If reading a row throws, the partly
                        // filled list is dropped, and the exception leaves through the catch in
                        // invoke.
                        statement.close();
                    }
                    return list;
                }
                // Returns each distinct owner in PendingAction once, as a Long. The query has no
                // ORDER BY, so the order in which SQLite yields owners is not fixed, and an empty
                // table gives an empty list.
                case 18: {
                    SQLiteConnection database = (SQLiteConnection) o;
                    database.getClass();
                    SQLiteStatement statement = database.prepare("SELECT DISTINCT owner FROM PendingAction");
                    ArrayList<Long> list;
                    try {
                        list = new ArrayList<>();
                        while (statement.step()) {
                            list.add(Long.valueOf(statement.getLong(0)));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Climbs one level by returning the parent of the given parent, which is null at
                // the top of the hierarchy.
                case 19: {
                    ViewParent parent = (ViewParent) o;
                    parent.getClass();
                    return parent.getParent();
                }
                // Kind 20 registers root-scope repositories and managers. FilterRepositoryImpl
                // (bound to FilterRepository), AnnouncementsFetcher, StatusRepository (bound to
                // Api) and RetryingCallRunner are singletons, and TimelineViewModel is a factory.
                // Nothing here is eager.
                case 20: {
                    Module module = (Module) o;
                    module.getClass();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(PollManager.class), null, new ViewDefinitionLambda((byte) 25), singleton, new ArrayList(), null)));
                    BeanDefinition filterDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(FilterRepositoryImpl.class), null, new ViewDefinitionLambda((byte) 28), singleton, new ArrayList(), null);
                    SingleInstanceFactory filterFactory = new SingleInstanceFactory(filterDefinition);
                    // FilterRepositoryImpl is indexed under its own class, and the put below also
                    // makes it reachable by FilterRepository, with both keys sharing one instance.
                    module.indexPrimaryType(filterFactory);
                    KClass filterType = Reflection.getOrCreateKotlinClass(FilterRepository.class);
                    filterDefinition.getSecondaryTypes().add(filterType);
                    String filterKey = new StringBuilder(KClassExtKt.getFullName(filterType)).append(':').append("").append(':').append(root).toString();
                    Map mappings = module.getMappings();
                    mappings.put(filterKey, filterFactory);
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ConversationManager.class), null, new ViewDefinitionLambda((byte) 29), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(DomainBlockManager.class), null, new CoreDefinitionLambda((byte) 0), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ListMembershipManager.class), null, new CoreDefinitionLambda((byte) 1), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(AnnouncementsFetcher.class), null, new CoreDefinitionLambda((byte) 2), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ServiceHub.class), null, new CoreDefinitionLambda((byte) 3), singleton, new ArrayList(), null)));
                    Kind factory = Kind.Factory;
                    // TimelineViewModel is a factory definition, so every request builds a new
                    // view model through view lambda 22.
                    module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(TimelineViewModel.class), null, new ViewDefinitionLambda((byte) 22), factory, new ArrayList(), null)));
                    // module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, new ViewDefinitionLambda((byte) 23), factory, new ArrayList(), null)));
                    BeanDefinition statusDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(StatusRepository.class), null, new ViewDefinitionLambda((byte) 24), singleton, new ArrayList(), null);
                    SingleInstanceFactory statusFactory = new SingleInstanceFactory(statusDefinition);
                    module.indexPrimaryType(statusFactory);
                    // StatusRepository's factory is also stored under the key of Api, the status actions it answers for.
                    KClass statusType = Reflection.getOrCreateKotlinClass(Api.class);
                    statusDefinition.getSecondaryTypes().add(statusType);
                    String statusName = KClassExtKt.getFullName(statusType);
                    // Api's key ends in ::_root_ like the others, and a later put of that same key
                    // in this map would replace the StatusRepository factory.
                    mappings.put(new StringBuilder(statusName).append(':').append("").append(':').append(root).toString(), statusFactory);
                    // RetryingCallRunner is a lazy singleton under its own class, built by view
                    // lambda 26 on the first lookup.
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(RetryingCallRunner.class), null, new ViewDefinitionLambda((byte) 26), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(BookmarkManager.class), null, new ViewDefinitionLambda((byte) 27), singleton, new ArrayList(), null)));
                    return unit;
                }
                // Every path through this branch throws. A non-null request always ends in
                // NotProvidedException(0), and the catch rethrows that same object, so callers see
                // NotProvidedException and not a wrapper.
                case 21: {
                    ((DependencyRequest) o).getClass();
                    throw new NotProvidedException(0);
                }
                // Builds a new ScreenRefreshModel on every call, and the extras are used only for
                // the null check.
                case 22: {
                    CreationExtras args = (CreationExtras) o;
                    args.getClass();
                    return new ScreenRefreshModel();
                }
                // Returns true only for null and false for any other argument. For example,
                // invoke(null) gives true and invoke("x") gives false, both boxed.
                case 23:
                    return o != null ? false : defaultResult;
                // Kinds 24, 25 and 26 each return one field of a non-null SemanticVersion. For a
                // version with major 2, minor 5 and patch 1, they give 2, 5 and 1.
                case 24: {
                    SemanticVersion version = (SemanticVersion) o;
                    version.getClass();
                    return version.major;
                }
                case 25: {
                    SemanticVersion version = (SemanticVersion) o;
                    version.getClass();
                    return version.minor;
                }
                case 26: {
                    SemanticVersion version = (SemanticVersion) o;
                    version.getClass();
                    return version.patch;
                }
                // Kind 27 registers the outbox and sync pieces. OutboxSender, PostRepository and
                // WorkScheduler are lazy singletons, SyncScheduler is an eager singleton, and
                // OutboxResumeWorker is a factory bound to ListenableWorker.
                case 27: {
                    Module module = (Module) o;
                    module.getClass();
                    AbstractCollection eager = module.getEagerInstances();
                    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singleton = Kind.Singleton;
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OutboxSender.class), null, new CoreDefinitionLambda((byte) 5), singleton, new ArrayList(), null)));
                    // module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OutboxRepository.class), null, new CoreDefinitionLambda((byte) 6), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(PostRepository.class), null, new CoreDefinitionLambda((byte) 7), singleton, new ArrayList(), null)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, new CoreDefinitionLambda((byte) 8), singleton, new ArrayList(), null)));
                    // SyncScheduler is kept in a local so that the same factory is both indexed
                    // and added to the eager set, which means Koin builds it when the module
                    // loads.
                    SingleInstanceFactory syncFactory = new SingleInstanceFactory(new BeanDefinition(root, Reflection.getOrCreateKotlinClass(SyncScheduler.class), null, new CoreDefinitionLambda((byte) 9), singleton, new ArrayList(), null));
                    module.indexPrimaryType(syncFactory);
                    eager.add(syncFactory);
                    Kind factory = Kind.Factory;
                    // The worker uses Factory kind, so each lookup of it, directly or through
                    // ListenableWorker, builds a new OutboxResumeWorker.
                    BeanDefinition workerDefinition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(OutboxResumeWorker.class), null, new CoreDefinitionLambda((byte) 10), factory, new ArrayList(), null);
                    FactoryInstanceFactory workerFactory = new FactoryInstanceFactory(workerDefinition);
                    module.indexPrimaryType(workerFactory);
                    KClass workerType = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
                    workerDefinition.getSecondaryTypes().add(workerType);
                    // OutboxResumeWorker's factory, a Kind.Factory definition, is also stored under
                    // ListenableWorker's key. The key is built the same way as the other type-name
                    // keys.
                    String workerKey = new StringBuilder(KClassExtKt.getFullName(workerType)).append(':').append("").append(':').append(root).toString();
                    // Only one factory can sit under this key in the map, so a later put with the
                    // same ListenableWorker key replaces this one.
                    module.getMappings().put(workerKey, workerFactory);
                    return unit;
                }
                // Kind 28 delegates to registerCoreServices, which returns Unit.INSTANCE like the
                // other registration kinds.
                case 28:
                    return registerCoreServices(o);
                // Handles every kind not matched above, 29 to 127 and every negative byte. The
                // argument must be a non-null CacheItem, and the result is Boolean.FALSE.
                default: {
                    ((CacheItem) o).getClass();
                    return Boolean.FALSE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw in front of it tells the compiler this path
            // ends, and the original throwable, checked or not, reaches the caller with its type
            // and stack trace unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets kind from b in the same way as the one-argument constructor, and kind still decides the
     * branch that invoke takes.
     */
    public RegistryBuilder(Object o, byte b) {
        kind = b;
    }

    // Rethrows checked exceptions (such as from URLEncoder) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it checks nothing, and the throw passes any
        // Throwable without the caller needing a throws clause or a catch.
        throw (T) thrown;
    }
}
