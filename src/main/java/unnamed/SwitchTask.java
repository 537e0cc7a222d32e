package unnamed;

import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.MentionAvatarsView;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One task type for several unrelated jobs. run() picks the job by kind and casts first and second
 * to the types that job expects, so a mismatched pair fails with ClassCastException. Any kind
 * above 11 falls through to the default branch.
 */
public final class SwitchTask implements Provider2 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Listener removal and the unregister decision share the registry lock, so a concurrent add
     * cannot slip in between the emptiness check and the unregister.
     */
    private final Object releaseNetworkCallback() {
        CacheWriteAction cacheWriteAction = (CacheWriteAction) this.first;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
        synchronized (NetworkCallbackRegistry.lock) {
            NetworkCallbackRegistry.callbacks.remove(cacheWriteAction);
            // the shared callback is unregistered once the last listener is gone
            if (NetworkCallbackRegistry.callbacks.isEmpty()) {
                FilterUtils filterUtils = FilterUtils.getInstance();
                int level = LogConfig.level;
                filterUtils.getClass();
                connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.networkCallback);
                // The cached network and state are cleared and registered is reset together with
                // the unregister, so the registry holds nothing from the released callback.
                NetworkCallbackRegistry.currentNetwork = null;
                NetworkCallbackRegistry.currentState = null;
                NetworkCallbackRegistry.registered = false;
            }
        }
        return UnitObject.instance;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AccountManager accountRepository3 = (AccountManager) this.first;
                Account account = (Account) this.second;
                // A non-active account must be present in accounts before anything is written.
                // Matching uses reference identity, so an equal but different Account instance
                // counts as unknown.
                if (accountRepository3.activeAccount != account) {
                    CopyOnWriteArrayList copyOnWriteArrayList = accountRepository3.accounts;
                    // An empty account list ends the task without a database write.
                    if (copyOnWriteArrayList != null && copyOnWriteArrayList.isEmpty()) {
                        timber.log.Timber.Forest eventHandler = EmptyHolder.defaultHandler;
                        long ignoredId = account.id;
                        eventHandler.getClass();
                        return UnitObject.instance;
                    }
                    // only continue when the account is one of the known accounts
                    Iterator it = copyOnWriteArrayList.iterator();
                    do {
                        if (!it.hasNext()) {
                            timber.log.Timber.Forest eventHandler2 = EmptyHolder.defaultHandler;
                            long ignoredId2 = account.id;
                            eventHandler2.getClass();
                            return UnitObject.instance;
                        }
                    } while (((Account) it.next()) != account);
                }
                // Reached when the account is already active or was found in the list. The long
                // returned by the database call is unboxed and then dropped.
                DelegateHolder delegateHolder = (DelegateHolder) accountRepository3.delegate;
                delegateHolder.getClass();
                account.getClass();
                ((Number) Coroutines2.runDatabaseCall(delegateHolder.host, false, true, new CacheWriteAction(delegateHolder, account, (byte) 0))).longValue();
                return UnitObject.instance;
            case 1:
                String str = (String) this.first;
                WorkRuntime workRuntime = (WorkRuntime) this.second;
                WorkDatabase workDatabase = workRuntime.workDatabase;
                workDatabase.getClass();
                ConnectivityTask connectivityTask = new ConnectivityTask(workDatabase, str, workRuntime, (byte) 1);
                workDatabase.p(new ViewModelFactory3(connectivityTask, (byte) 12));
                // Rescheduling is called only after the database step returns.
                SchedulerUtils.cancelAndReschedule(workRuntime.config, workDatabase, workRuntime.schedulers);
                return UnitObject.instance;
            case 2:
                MultiplexConnection connection = (MultiplexConnection) this.first;
                FrameWriter frameWriter = (FrameWriter) this.second;
                try {
                    connection.listener.onStream(frameWriter);
                } catch (IOException e) {
                    LogPlatform logPlatform = LogPlatform.instance;
                    LogPlatform.instance.log(4, "Http2Connection.Listener failure for " + connection.connectionName);
                    try {
                        frameWriter.closeWithError(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return UnitObject.instance;
            case 3:
                ConnectionReader connectionReader = (ConnectionReader) this.first;
                PeerSettings newSettings = (PeerSettings) this.second;
                Ref.ObjectRef client = new Ref.ObjectRef();
                MultiplexConnection connection2 = (MultiplexConnection) connectionReader.connection;
                FrameWriter[] frameWriterArr = null;
                long delta;
                // Locks are taken writer first, then connection. The writer lock is held through
                // applySettings, so other writes through the writer wait until the new settings
                // are applied.
                synchronized (connection2.writer) {
                    synchronized (connection2) {
                        PeerSettings previousSettings = connection2.peerSettings;
                        PeerSettings mergedSettings = new PeerSettings();
                        previousSettings.getClass();
                        // merge the new settings over the current ones
                        for (int i = 0; i < 10; i++) {
                            if ((previousSettings.setMask & (1 << i)) != 0) {
                                mergedSettings.set(i, previousSettings.values[i]);
                            }
                        }
                        // This second pass lets bits set in the new settings overwrite the old
                        // values. Bits set in neither stay unset, and only bits 0 to 9 of setMask
                        // are read.
                        for (int i2 = 0; i2 < 10; i2++) {
                            if ((newSettings.setMask & (1 << i2)) != 0) {
                                mergedSettings.set(i2, newSettings.values[i2]);
                            }
                        }
                        client.element = mergedSettings;
                        // The cast makes the subtraction happen in long, so two int window sizes
                        // cannot overflow. For example, 65535 to 1048576 gives 983041.
                        delta = (long) mergedSettings.initialWindowSize() - previousSettings.initialWindowSize();
                        // Streams are copied only when the window changed. The copy lets the
                        // per-stream update below run outside the connection lock.
                        if (delta != 0 && !connection2.streams.isEmpty()) {
                            frameWriterArr = (FrameWriter[]) connection2.streams.values().toArray(new FrameWriter[0]);
                        }
                        PeerSettings currentSettings = (PeerSettings) client.element;
                        currentSettings.getClass();
                        connection2.peerSettings = currentSettings;
                        // Listener notification is deferred to settingsQueue through kind 4, which
                        // reads the merged settings from client.
                        TaskScheduling.schedule(connection2.settingsQueue, connection2.connectionName + " onSettings", 0L, new SwitchTask(connection2, client, (byte) 4), 6);
                    }
                    try {
                        connection2.writer.applySettings((PeerSettings) client.element);
                    } catch (IOException e2) {
                        // If applying the settings fails, the whole connection is closed with
                        // PROTOCOL_ERROR as both error codes.
                        StreamErrorCode streamErrorCode = StreamErrorCode.PROTOCOL_ERROR;
                        connection2.close(streamErrorCode, streamErrorCode, e2);
                    }
                }
                if (frameWriterArr != null) {
                    for (FrameWriter frameWriter2 : frameWriterArr) {
                        // Each stream is adjusted under its own monitor. Only a growing window
                        // wakes waiting threads; a shrink may drive sendWindowSize below zero.
                        synchronized (frameWriter2) {
                            frameWriter2.sendWindowSize += delta;
                            if (delta > 0) {
                                frameWriter2.notifyAll();
                            }
                        }
                    }
                }
                return UnitObject.instance;
            case 4:
                MultiplexConnection connection3 = (MultiplexConnection) this.first;
                Ref.ObjectRef client2 = (Ref.ObjectRef) this.second;
                connection3.listener.onSettings(connection3, (PeerSettings) client2.element);
                return UnitObject.instance;
            case 5:
                StatusRepository statusRepository = (StatusRepository) this.first;
                String str2 = (String) this.second;
                // Yields a Boolean rather than the unit value. With no active account, the id
                // compared is null.
                Account account2 = statusRepository.accountManager.activeAccount;
                return DrawerUtils.equalsNullSafe(account2 != null ? account2.accountId : null, str2);
            case 6:
                DrawerMenu drawerMenu = (DrawerMenu) this.first;
                Account account3 = (Account) this.second;
                drawerMenu.context.startActivityWithAnimation(BadgeFactory.createIntent(drawerMenu.context, account3.id));
                return UnitObject.instance;
            case 7:
                DrawerMenu drawerMenu2 = (DrawerMenu) this.first;
                TimelineKind2 timelineKind2 = (TimelineKind2) this.second;
                ThemedBaseActivity themedBaseActivity = drawerMenu2.context;
                DiscoveryHelper discoveryHelper = DiscoveryActivity.DEFAULT_HELPER;
                themedBaseActivity.startActivityWithAnimation(FlagType.newIntent(themedBaseActivity, timelineKind2));
                return UnitObject.instance;
            case 8:
                MentionAvatarsView mentionAvatarsView = (MentionAvatarsView) this.first;
                Status.Mention mention = (Status.Mention) this.second;
                AccountActionHandler accountActionHandler = mentionAvatarsView.accountActionHandler;
                // With no handler set, the mention tap does nothing.
                if (accountActionHandler != null) {
                    accountActionHandler.handle(mention.getId());
                }
                return UnitObject.instance;
            case 9:
                TaggedWrapper taggedWrapper = (TaggedWrapper) this.first;
                HttpClientHolder httpClientHolder = (HttpClientHolder) this.second;
                // Idle connections are released before any counter state is rewritten.
                taggedWrapper.releaseIdleConnections();
                Iterator it2 = httpClientHolder.counters.values().iterator();
                while (it2.hasNext()) {
                    LazyCounter lazyCounter = (LazyCounter) it2.next();
                    // Counters are handled one at a time, each under its own monitor.
                    synchronized (lazyCounter) {
                        MutableStateFlow stateFlowHolder = lazyCounter.lazyValue;
                        Object value;
                        // retry until the updated copy replaces the value it was made from
                        while (!stateFlowHolder.compareAndSet(value = stateFlowHolder.getValue(), FederationState.copy((FederationState) value, null, null, null, 9))) {
                        }
                    }
                }
                return UnitObject.instance;
            case 10:
                return releaseNetworkCallback();
            case 11:
                ContentDescriptionSource contentDescriptionSource = (ContentDescriptionSource) this.first;
                Context context = ((View) this.second).getContext();
                context.getClass();
                // The description is resolved with the view's own context, not one held by the
                // source.
                return contentDescriptionSource.getContentDescription(context);
            default:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                WorkItem workItem = (WorkItem) this.second;
                ((SerialTaskExecutor) executorHolder.executor).submit(workItem);
                return UnitObject.instance;
        }
    }
}
