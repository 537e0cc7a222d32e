package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewParent;

import com.fenbevex.tusky.db.AppDatabase;

import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Map;

/**
 * Single function object whose behaviour is chosen by {@link #kind}: module registrations,
 * database queries and small mapping helpers.
 */
public final class RegistryBuilder implements Function1 {
    /**
     * Picks the branch that invoke runs. Kinds 0 to 28 each have their own case. Any other value
     * falls to the default branch, which expects a CacheItem and returns false.
     */
    public final byte kind;

    /**
     * The kind is fixed at construction, so one instance always runs the same branch.
     */
    public RegistryBuilder(byte b) {
        kind = b;
    }

    /**
     * Registers the core services and returns Unit; only kind 28 calls it.
     */
    private final Object registerCoreServices(Object o) {
        ModuleDsl module = (ModuleDsl) o;
        // getClass() is called only for its effect of throwing NullPointerException on a null
        // argument. Each branch that does this fails at once on null input.
        module.getClass();
        AbstractCollection eager = module.eagerInstances;
        Qualifier root = Qualifiers.root;
        Kind singleton = Kind.Singleton;
        // Each registration here passes a different byte, 11 to 15, to CoreDefinitionLambda. The
        // same class receives 0 to 3 in kind 20 and 5 to 10 in kind 27.
        module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(AppDatabaseProvider.class), null, new CoreDefinitionLambda((byte) 11), singleton)));
        module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(MainHandler.class), null, new CoreDefinitionLambda((byte) 12), singleton)));
        module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(Dispatchers.class), null, new CoreDefinitionLambda((byte) 13), singleton)));
        // StatusActionProcessor is the one definition here that goes into eagerInstances as well.
        // The same factory object is both registered and added.
        SingleInstanceFactory processorFactory = new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(StatusActionProcessor.class), null, new CoreDefinitionLambda((byte) 14), singleton));
        module.register(processorFactory);
        eager.add(processorFactory);
        module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(StatusStore.class), null, new CoreDefinitionLambda((byte) 15), singleton)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o) {
        // Every branch runs inside this try so that checked exceptions leave invoke unwrapped,
        // even though invoke declares none. One example is UnsupportedEncodingException from
        // URLEncoder.encode in kind 8. Unchecked exceptions pass through the same way, including
        // the ClassCastException thrown when o is not the type a branch casts it to.
        try {
            byte kind = this.kind;
            // Only kind 23 reads defaultResult.
            boolean defaultResult = true;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    SqliteDatabase database = (SqliteDatabase) o;
                    database.getClass();
                    // sqlite_sequence keeps the largest AUTOINCREMENT rowid used per table. The
                    // result is null when AccountEntity has no row there or its seq is null, so
                    // callers get null rather than 0 in that case.
                    SqliteStatement statement = database.prepare("SELECT seq FROM sqlite_sequence WHERE name = 'AccountEntity'");
                    try {
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        // Closing in finally releases the statement even when step or getLong
                        // throws.
                        statement.close();
                    }
                }
                case 1: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    AbstractCollection eager = module.eagerInstances;
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentFormatter.class), null, new DataDefinitionLambda((byte) 7), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentParser.class), null, new DataDefinitionLambda((byte) 12), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentSanitizer.class), null, new DataDefinitionLambda((byte) 13), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentRenderer.class), null, new DataDefinitionLambda((byte) 14), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ObjectProcessor.class), null, new DataDefinitionLambda((byte) 1), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentCache.class), null, new DataDefinitionLambda((byte) 2), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentLoader.class), null, new DataDefinitionLambda((byte) 3), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentMapper.class), null, new DataDefinitionLambda((byte) 4), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentValidator.class), null, new DataDefinitionLambda((byte) 5), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentFilter.class), null, new DataDefinitionLambda((byte) 6), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentLinker.class), null, new DataDefinitionLambda((byte) 8), singleton)));
                    SingleInstanceFactory pipelineFactory = new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentPipeline.class), null, new DataDefinitionLambda((byte) 9), singleton));
                    module.register(pipelineFactory);
                    // ContentPipeline is the only definition of this module that is also added to
                    // eagerInstances.
                    eager.add(pipelineFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentIndexer.class), null, new DataDefinitionLambda((byte) 10), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ContentExporter.class), null, new DataDefinitionLambda((byte) 11), singleton)));
                    return unit;
                }
                case 2: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    Qualifier root = Qualifiers.root;
                    Kind factory = Kind.Factory;
                    // View models use Kind.Factory wrapped in FactoryInstanceFactory, while the
                    // later entries use Kind.Singleton wrapped in SingleInstanceFactory.
                    // Throughout this class the kind in each BeanDefinition matches its wrapper.
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(ComposeViewModel.class), null, new DataDefinitionLambda((byte) 17), factory)));
                    BeanDefinition composerDefinition = new BeanDefinition(root, ClassLookup.of(FederatedComposeViewModel.class), null, new DataDefinitionLambda((byte) 19), factory);
                    FactoryInstanceFactory composerFactory = new FactoryInstanceFactory(composerDefinition);
                    module.register(composerFactory);
                    KClassRef composerType = ClassLookup.of(ComposeStateHolder.class);
                    composerDefinition.secondaryTypes.add(composerType);
                    // The lookup key is the type's full name, a colon, an empty middle part, a
                    // colon and the root qualifier's text. For a type named a.B this gives "a.B::"
                    // followed by root's text. Storing the composer factory under
                    // ComposeStateHolder's key lets a request for that type reach the same
                    // FederatedComposeViewModel factory.
                    String composerKey = new StringBuilder(TypeNames.fullName(composerType)).append(':').append("").append(':').append(root).toString();
                    Map mappings = module.mappings;
                    // Map.put replaces any factory already stored under the same key. A second
                    // binding of ComposeStateHolder at the root qualifier would displace this one.
                    mappings.put(composerKey, composerFactory);
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(EditStatusViewModel.class), null, new DataDefinitionLambda((byte) 20), factory)));
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(DraftsViewModel.class), null, new DataDefinitionLambda((byte) 21), factory)));
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(ComposeOptionsViewModel.class), null, new DataDefinitionLambda((byte) 22), factory)));
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(FederationClient.class), null, new DataDefinitionLambda((byte) 23), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(AccountManager.class), null, new DataDefinitionLambda((byte) 24), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(MediaUploader.class), null, new DataDefinitionLambda((byte) 25), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ComposeSettings.class), null, new DataDefinitionLambda((byte) 15), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(StatusFragment.class), null, new DataDefinitionLambda((byte) 16), singleton)));
                    BeanDefinition gsonDefinition = new BeanDefinition(root, ClassLookup.of(com.google.gson.Gson.class), null, new DataDefinitionLambda((byte) 18), singleton);
                    SingleInstanceFactory gsonFactory = new SingleInstanceFactory(gsonDefinition);
                    module.register(gsonFactory);
                    KClassRef gsonType = ClassLookup.of(com.google.gson.Gson.class);
                    gsonDefinition.secondaryTypes.add(gsonType);
                    String gsonName = TypeNames.fullName(gsonType);
                    mappings.put(new StringBuilder(gsonName).append(':').append("").append(':').append(root).toString(), gsonFactory);
                    return unit;
                }
                case 3: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(HttpClientFactory.class), null, new ServiceDefinitionLambda((byte) 2), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(UserAgentInterceptor.class), null, new ServiceDefinitionLambda((byte) 8), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(CacheConfig.class), null, new ServiceDefinitionLambda((byte) 9), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(CallAdapterFactory.class), null, new ServiceDefinitionLambda((byte) 10), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ResponseConverter.class), null, new DataDefinitionLambda((byte) 26), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RetryPolicy.class), null, new DataDefinitionLambda((byte) 27), singleton)));
                    BeanDefinition monitorDefinition = new BeanDefinition(root, ClassLookup.of(NetworkMonitorImpl.class), null, new DataDefinitionLambda((byte) 28), singleton);
                    SingleInstanceFactory monitorFactory = new SingleInstanceFactory(monitorDefinition);
                    module.register(monitorFactory);
                    // NetworkMonitorImpl's factory is also stored under NetworkMonitor's key.
                    KClassRef monitorType = ClassLookup.of(NetworkMonitor.class);
                    monitorDefinition.secondaryTypes.add(monitorType);
                    String monitorKey = new StringBuilder(TypeNames.fullName(monitorType)).append(':').append("").append(':').append(root).toString();
                    Map mappings = module.mappings;
                    mappings.put(monitorKey, monitorFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ConnectionPoolConfig.class), null, new DataDefinitionLambda((byte) 29), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ApiClient.class), null, new ServiceDefinitionLambda((byte) 0), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ApiErrorHandler.class), null, new ServiceDefinitionLambda((byte) 1), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(UploadService.class), null, new ServiceDefinitionLambda((byte) 3), singleton)));
                    BeanDefinition preferencesDefinition = new BeanDefinition(root, ClassLookup.of(SharedPreferences.class), null, new ServiceDefinitionLambda((byte) 4), singleton);
                    SingleInstanceFactory preferencesFactory = new SingleInstanceFactory(preferencesDefinition);
                    module.register(preferencesFactory);
                    KClassRef preferencesType = ClassLookup.of(SharedPreferences.class);
                    preferencesDefinition.secondaryTypes.add(preferencesType);
                    String preferencesName = TypeNames.fullName(preferencesType);
                    mappings.put(new StringBuilder(preferencesName).append(':').append("").append(':').append(root).toString(), preferencesFactory);
                    BeanDefinition databaseDefinition = new BeanDefinition(root, ClassLookup.of(AppDatabase.class), null, new ServiceDefinitionLambda((byte) 5), singleton);
                    SingleInstanceFactory databaseFactory = new SingleInstanceFactory(databaseDefinition);
                    module.register(databaseFactory);
                    KClassRef databaseType = ClassLookup.of(AppDatabase.class);
                    databaseDefinition.secondaryTypes.add(databaseType);
                    String databaseName = TypeNames.fullName(databaseType);
                    mappings.put(new StringBuilder(databaseName).append(':').append("").append(':').append(root).toString(), databaseFactory);
                    BeanDefinition pushDefinition = new BeanDefinition(root, ClassLookup.of(PushClientImpl.class), null, new ServiceDefinitionLambda((byte) 6), singleton);
                    SingleInstanceFactory pushFactory = new SingleInstanceFactory(pushDefinition);
                    module.register(pushFactory);
                    // PushClientImpl's factory is also stored under PushClient's key.
                    KClassRef pushType = ClassLookup.of(PushClient.class);
                    pushDefinition.secondaryTypes.add(pushType);
                    String pushName = TypeNames.fullName(pushType);
                    mappings.put(new StringBuilder(pushName).append(':').append("").append(':').append(root).toString(), pushFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ApiRateLimiter.class), null, new ServiceDefinitionLambda((byte) 7), singleton)));
                    return unit;
                }
                case 4: {
                    ((Throwable) o).getClass();
                    return unit;
                }
                case 5: {
                    View view = (View) o;
                    // The view is checked for null and otherwise ignored.
                    view.getClass();
                    return unit;
                }
                case 6: {
                    KClassRef type = (KClassRef) o;
                    type.getClass();
                    // This is the same full-name helper that builds the first part of every
                    // mapping key.
                    return TypeNames.fullName(type);
                }
                case 7: {
                    TabData tab = (TabData) o;
                    tab.getClass();
                    String storedValue = tab.unsupportedStoredValue;
                    // A non-null stored value is returned as it is, and the id and arguments are
                    // then ignored. Otherwise each argument is URL-encoded through kind 8 before
                    // being joined with ":". That way a colon inside an argument becomes %3A and
                    // cannot be read as a separator. Id "list" with arguments "a b" and "c:d"
                    // gives "list:a+b:c%3Ad".
                    return storedValue == null ? StringUtils.concat(tab.id, ":", CollectionUtils.joinToString(tab.arguments, ":", null, null, new RegistryBuilder((byte) 8), 30)) : storedValue;
                }
                case 8: {
                    String value = (String) o;
                    value.getClass();
                    // Form encoding turns a space into "+" and ":" into "%3A". The
                    // UnsupportedEncodingException this call declares is rethrown unchanged by the
                    // catch below.
                    String encoded = URLEncoder.encode(value, "UTF-8");
                    // The encoded text is checked for null before being returned.
                    encoded.getClass();
                    return encoded;
                }
                case 9: {
                    CoroutineContextElement element = (CoroutineContextElement) o;
                    // The element is returned only when it is an ExecutorDispatcher. Any other
                    // element, or null, gives null.
                    return element instanceof ExecutorDispatcher ? (ExecutorDispatcher) element : null;
                }
                case 10: {
                    Cursor cursor = (Cursor) o;
                    cursor.getClass();
                    // Row mapping is left to DistributorStore.fromCursor; the cursor is only
                    // checked for null here.
                    return DistributorStore.fromCursor(cursor);
                }
                // The argument is not used, and the result is always false, even for null.
                case 11: {
                    String value = (String) o;
                    return Boolean.FALSE;
                }
                case 12:
                    // Identity: the argument is returned unchanged, null included.
                    return o;
                case 13: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    Qualifier trackerQualifier = CoreQualifiers.primary;
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    // ConnectivityTracker is registered under CoreQualifiers.primary. It is the
                    // only definition in this module that carries a qualifier.
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ConnectivityTracker.class), trackerQualifier, new ServiceDefinitionLambda((byte) 20), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(AvatarDiskCache.class), null, new ServiceDefinitionLambda((byte) 21), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(BrandResolver.class), null, new ServiceDefinitionLambda((byte) 22), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ImageLoader.class), null, new ServiceDefinitionLambda((byte) 23), singleton)));
                    Kind factory = Kind.Factory;
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(InstanceStore.class), null, new ServiceDefinitionLambda((byte) 24), factory)));
                    return unit;
                }
                case 14: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    AbstractCollection eager = module.eagerInstances;
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(InstanceSwitchingAuthInterceptor.class), null, new ViewDefinitionLambda((byte) 5), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(MastodonApi.class), null, new ServiceDefinitionLambda((byte) 26), singleton)));
                    SingleInstanceFactory sidecarFactory = new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(SharedPreferencesSidecar.class), null, new ViewDefinitionLambda((byte) 4), singleton));
                    module.register(sidecarFactory);
                    // SharedPreferencesSidecar is the one definition in this module that is also
                    // added to eagerInstances.
                    eager.add(sidecarFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(DraftDao.class), null, new ViewDefinitionLambda((byte) 6), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RepoSettings.class), null, new ViewDefinitionLambda((byte) 7), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RepositoryFactory.class), null, new ViewDefinitionLambda((byte) 8), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ResourceCache.class), null, new ViewDefinitionLambda((byte) 9), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(QueryHandler.class), null, new ViewDefinitionLambda((byte) 10), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(QueryRunner.class), null, new ViewDefinitionLambda((byte) 11), singleton)));
                    BeanDefinition glideDefinition = new BeanDefinition(root, ClassLookup.of(Glide.class), null, new ViewDefinitionLambda((byte) 12), singleton);
                    SingleInstanceFactory glideFactory = new SingleInstanceFactory(glideDefinition);
                    module.register(glideFactory);
                    KClassRef imageServiceType = ClassLookup.of(ImageService.class);
                    glideDefinition.secondaryTypes.add(imageServiceType);
                    // Glide's factory is also stored under ImageService's key.
                    String imageServiceKey = new StringBuilder(TypeNames.fullName(imageServiceType)).append(':').append("").append(':').append(root).toString();
                    Map mappings = module.mappings;
                    mappings.put(imageServiceKey, glideFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ConnectivityManager.class), null, new ViewDefinitionLambda((byte) 13), singleton)));
                    Qualifier secondaryQualifier = ApiQualifiers.secondary;
                    // RetrofitConfig is registered three times in this module: under
                    // ApiQualifiers.secondary here, with no qualifier further down, and under
                    // ApiQualifiers.primary after that. Apart from the lambda, the qualifier is
                    // what differs between the three. Only the unqualified one is also put into
                    // mappings.
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RetrofitConfig.class), secondaryQualifier, new ViewDefinitionLambda((byte) 14), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(EmojiFetcher.class), null, new ViewDefinitionLambda((byte) 15), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(FederatedTransport.class), null, new ViewDefinitionLambda((byte) 16), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(FederatedEmojiPostService.class), null, new ViewDefinitionLambda((byte) 17), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(EmojiGossipPrefs.class), null, new ViewDefinitionLambda((byte) 18), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(KeymojiKeyboardHost.class), null, new ViewDefinitionLambda((byte) 19), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(InstanceRepository.class), null, new ServiceDefinitionLambda((byte) 25), singleton)));
                    BeanDefinition retrofitDefinition = new BeanDefinition(root, ClassLookup.of(RetrofitConfig.class), null, new ServiceDefinitionLambda((byte) 27), singleton);
                    SingleInstanceFactory retrofitFactory = new SingleInstanceFactory(retrofitDefinition);
                    module.register(retrofitFactory);
                    KClassRef retrofitType = ClassLookup.of(RetrofitConfig.class);
                    retrofitDefinition.secondaryTypes.add(retrofitType);
                    String retrofitName = TypeNames.fullName(retrofitType);
                    mappings.put(new StringBuilder(retrofitName).append(':').append("").append(':').append(root).toString(), retrofitFactory);
                    Qualifier primaryQualifier = ApiQualifiers.primary;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RetrofitConfig.class), primaryQualifier, new ServiceDefinitionLambda((byte) 28), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(SessionRepository.class), null, new ServiceDefinitionLambda((byte) 29), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(FeedMenuAdapter.class), null, new ViewDefinitionLambda((byte) 0), singleton)));
                    BeanDefinition builderDefinition = new BeanDefinition(root, ClassLookup.of(RetrofitBuilder.class), null, new ViewDefinitionLambda((byte) 1), singleton);
                    SingleInstanceFactory builderFactory = new SingleInstanceFactory(builderDefinition);
                    module.register(builderFactory);
                    KClassRef builderType = ClassLookup.of(RetrofitBuilder.class);
                    builderDefinition.secondaryTypes.add(builderType);
                    String builderName = TypeNames.fullName(builderType);
                    mappings.put(new StringBuilder(builderName).append(':').append("").append(':').append(root).toString(), builderFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(TranslationApi.class), null, new ViewDefinitionLambda((byte) 2), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(TranslationManager.class), null, new ViewDefinitionLambda((byte) 3), singleton)));
                    return unit;
                }
                case 15: {
                    AccountInfo account = (AccountInfo) o;
                    account.getClass();
                    // The name gets a "#" prefix, so a name "news" gives "#news".
                    return "#".concat(account.getName());
                }
                case 16: {
                    Interceptor interceptor = (Interceptor) o;
                    interceptor.getClass();
                    // True only for interceptors that are also BaseAdapterItem instances; the
                    // boolean is boxed to Boolean.
                    return interceptor instanceof BaseAdapterItem;
                }
                case 17: {
                    SqliteDatabase database = (SqliteDatabase) o;
                    database.getClass();
                    // Only rows in state pending or sending are returned, oldest createdAt first.
                    // The columns of SELECT * are found by name below, so their order in the table
                    // does not matter.
                    SqliteStatement statement = database.prepare("SELECT * FROM OutboxEntity WHERE state IN ('pending', 'sending') ORDER BY createdAt");
                    ArrayList<OutboxEntity> list;
                    try {
                        // All column indices are resolved before the first step. A missing column
                        // throws here, before any row is read.
                        int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                        int accountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "accountId");
                        int kindIndex = StatementUtils.getColumnIndexOrThrow(statement, "kind");
                        int payloadIndex = StatementUtils.getColumnIndexOrThrow(statement, "payload");
                        int stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state");
                        int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                        int draftIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "draftId");
                        int misskeyAttemptIndex = StatementUtils.getColumnIndexOrThrow(statement, "misskeyAttempt");
                        list = new ArrayList<>();
                        while (statement.step()) {
                            String id = statement.getText(idIndex);
                            long accountId = statement.getLong(accountIdIndex);
                            String entryKind = statement.getText(kindIndex);
                            String payload = statement.getText(payloadIndex);
                            String state = statement.getText(stateIndex);
                            long createdAt = statement.getLong(createdAtIndex);
                            // draftId and misskeyAttempt are the only columns checked for NULL,
                            // and SQL NULL becomes Java null. The (int) cast keeps only the low 32
                            // bits of the stored value.
                            Integer draftId = statement.isNull(draftIdIndex) ? null : Integer.valueOf((int) statement.getLong(draftIdIndex));
                            String misskeyAttempt = statement.isNull(misskeyAttemptIndex) ? null : statement.getText(misskeyAttemptIndex);
                            list.add(new OutboxEntity(id, accountId, entryKind, payload, state, createdAt, draftId, misskeyAttempt));
                        }
                    } finally {
                        statement.close();
                    }
                    // With no matching rows the result is an empty list, never null.
                    return list;
                }
                case 18: {
                    SqliteDatabase database = (SqliteDatabase) o;
                    database.getClass();
                    // DISTINCT yields each owner once. With no ORDER BY, the order of owners is
                    // whatever SQLite returns, and the list is empty when the table has no rows.
                    SqliteStatement statement = database.prepare("SELECT DISTINCT owner FROM PendingAction");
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
                case 19: {
                    ViewParent parent = (ViewParent) o;
                    parent.getClass();
                    return parent.getParent();
                }
                case 20: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(PollManager.class), null, new ViewDefinitionLambda((byte) 25), singleton)));
                    BeanDefinition filterDefinition = new BeanDefinition(root, ClassLookup.of(FilterRepositoryImpl.class), null, new ViewDefinitionLambda((byte) 28), singleton);
                    SingleInstanceFactory filterFactory = new SingleInstanceFactory(filterDefinition);
                    module.register(filterFactory);
                    // FilterRepositoryImpl's factory is also stored under FilterRepository's key.
                    KClassRef filterType = ClassLookup.of(FilterRepository.class);
                    filterDefinition.secondaryTypes.add(filterType);
                    String filterKey = new StringBuilder(TypeNames.fullName(filterType)).append(':').append("").append(':').append(root).toString();
                    Map mappings = module.mappings;
                    mappings.put(filterKey, filterFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ConversationManager.class), null, new ViewDefinitionLambda((byte) 29), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(DomainBlockManager.class), null, new CoreDefinitionLambda((byte) 0), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ListMembershipManager.class), null, new CoreDefinitionLambda((byte) 1), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(AnnouncementsFetcher.class), null, new CoreDefinitionLambda((byte) 2), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(ServiceHub.class), null, new CoreDefinitionLambda((byte) 3), singleton)));
                    Kind factory = Kind.Factory;
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(TimelineViewModel.class), null, new ViewDefinitionLambda((byte) 22), factory)));
                    module.register(new FactoryInstanceFactory(new BeanDefinition(root, ClassLookup.of(ProfileViewModel.class), null, new ViewDefinitionLambda((byte) 23), factory)));
                    BeanDefinition statusDefinition = new BeanDefinition(root, ClassLookup.of(StatusRepository.class), null, new ViewDefinitionLambda((byte) 24), singleton);
                    SingleInstanceFactory statusFactory = new SingleInstanceFactory(statusDefinition);
                    module.register(statusFactory);
                    // StatusRepository's factory is also stored under StatusSource's key.
                    KClassRef statusType = ClassLookup.of(StatusSource.class);
                    statusDefinition.secondaryTypes.add(statusType);
                    String statusName = TypeNames.fullName(statusType);
                    mappings.put(new StringBuilder(statusName).append(':').append("").append(':').append(root).toString(), statusFactory);
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(RetryingCallRunner.class), null, new ViewDefinitionLambda((byte) 26), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(BookmarkManager.class), null, new ViewDefinitionLambda((byte) 27), singleton)));
                    return unit;
                }
                case 21: {
                    ((DependencyRequest) o).getClass();
                    // This kind never produces a value: after the null check it always throws
                    // NotProvidedException.
                    throw new NotProvidedException(0);
                }
                case 22: {
                    ViewModelArgs args = (ViewModelArgs) o;
                    args.getClass();
                    // A new ScreenRefreshModel is made on every call; args are only checked for
                    // null.
                    return new ScreenRefreshModel();
                }
                case 23:
                    // True only when the argument is null; any non-null value gives false.
                    return o != null ? false : defaultResult;
                case 24: {
                    SemanticVersion version = (SemanticVersion) o;
                    version.getClass();
                    // Kinds 24, 25 and 26 return major, minor and patch of the same
                    // SemanticVersion.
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
                case 27: {
                    ModuleDsl module = (ModuleDsl) o;
                    module.getClass();
                    AbstractCollection eager = module.eagerInstances;
                    Qualifier root = Qualifiers.root;
                    Kind singleton = Kind.Singleton;
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(OutboxSender.class), null, new CoreDefinitionLambda((byte) 5), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(OutboxRepository.class), null, new CoreDefinitionLambda((byte) 6), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(PostRepository.class), null, new CoreDefinitionLambda((byte) 7), singleton)));
                    module.register(new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(WorkScheduler.class), null, new CoreDefinitionLambda((byte) 8), singleton)));
                    SingleInstanceFactory syncFactory = new SingleInstanceFactory(new BeanDefinition(root, ClassLookup.of(SyncScheduler.class), null, new CoreDefinitionLambda((byte) 9), singleton));
                    module.register(syncFactory);
                    // SyncScheduler is the only definition in this module that is also added to
                    // eagerInstances.
                    eager.add(syncFactory);
                    Kind factory = Kind.Factory;
                    BeanDefinition workerDefinition = new BeanDefinition(root, ClassLookup.of(OutboxWorkerImpl.class), null, new CoreDefinitionLambda((byte) 10), factory);
                    FactoryInstanceFactory workerFactory = new FactoryInstanceFactory(workerDefinition);
                    module.register(workerFactory);
                    KClassRef workerType = ClassLookup.of(OutboxWorker.class);
                    workerDefinition.secondaryTypes.add(workerType);
                    // OutboxWorkerImpl's factory, a Kind.Factory definition, is also stored under
                    // OutboxWorker's key. The key is built the same way as the other type-name
                    // keys.
                    String workerKey = new StringBuilder(TypeNames.fullName(workerType)).append(':').append("").append(':').append(root).toString();
                    module.mappings.put(workerKey, workerFactory);
                    return unit;
                }
                case 28:
                    // Kind 28 registers through its own method, using CoreDefinitionLambda values
                    // 11 to 15.
                    return registerCoreServices(o);
                default: {
                    ((CacheItem) o).getClass();
                    return Boolean.FALSE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler this
            // path ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The first argument is ignored; this behaves the same as the one-argument constructor.
     */
    public RegistryBuilder(Object o, byte b) {
        kind = b;
    }

    // Rethrows checked exceptions (such as from URLEncoder) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and any Throwable is rethrown
        // exactly as caught.
        throw (T) thrown;
    }
}
