/*
 * Concrete database class that creates each of its nine data access objects on first request
 * through a Kotlin lazy holder. It also answers Room's setup calls. The invalidation tracker
 * watches twenty tables, and the open delegate handles opening the database. No automatic
 * migrations are built, and none of the nine objects needs a type converter. clearAllTables
 * empties the same twenty tables the tracker watches.
 */
package com.fenbevex.tusky.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import unnamed.CacheDao;
import unnamed.AppDatabaseDaoInitializer;
import unnamed.AppDatabaseOpenDelegate;
import unnamed.PageRepository;
import unnamed.RoomTransactionRunner;
import unnamed.TranslationRepository;
import unnamed.AppDatabase2;
import unnamed.SyncStore;
import unnamed.OutboxDao;
import unnamed.DispatcherContext;
import unnamed.DraftDao;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each initializer receives this database and an index from 0 to 8, one per lazy field. The
     * pairing is not in the abstract method order: 3 goes to instanceDao, 4 to chatDao, 6 to
     * pendingActionDao and 8 to snapshotDao. LazyKt.lazy runs each initializer at most once,
     * synchronized, so concurrent first calls share one instance.
     */
    public AppDatabase_Impl() {
        AppDatabaseDaoInitializer factory = new AppDatabaseDaoInitializer(this, (byte) 0);
        this.draftDaoLazy = LazyKt.lazy(factory);
        AppDatabaseDaoInitializer factory2 = new AppDatabaseDaoInitializer(this, (byte) 1);
        this.outboxDaoLazy = LazyKt.lazy(factory2);
        AppDatabaseDaoInitializer factory3 = new AppDatabaseDaoInitializer(this, (byte) 2);
        this.accountDaoLazy = LazyKt.lazy(factory3);
        AppDatabaseDaoInitializer factory4 = new AppDatabaseDaoInitializer(this, (byte) 3);
        this.instanceDaoLazy = LazyKt.lazy(factory4);
        AppDatabaseDaoInitializer factory5 = new AppDatabaseDaoInitializer(this, (byte) 4);
        this.chatDaoLazy = LazyKt.lazy(factory5);
        AppDatabaseDaoInitializer factory6 = new AppDatabaseDaoInitializer(this, (byte) 5);
        this.conversationDaoLazy = LazyKt.lazy(factory6);
        AppDatabaseDaoInitializer factory7 = new AppDatabaseDaoInitializer(this, (byte) 6);
        this.pendingActionDaoLazy = LazyKt.lazy(factory7);
        AppDatabaseDaoInitializer factory8 = new AppDatabaseDaoInitializer(this, (byte) 7);
        this.listDaoLazy = LazyKt.lazy(factory8);
        AppDatabaseDaoInitializer factory9 = new AppDatabaseDaoInitializer(this, (byte) 8);
        this.snapshotDaoLazy = LazyKt.lazy(factory9);
    }

    /**
     * Each field backs the accessor of the same name. The cast there assumes the initializer for
     * that index returns the accessor's type, or a ClassCastException is thrown on first use.
     */
    public final Lazy draftDaoLazy;
    public final Lazy outboxDaoLazy;
    public final Lazy accountDaoLazy;
    public final Lazy instanceDaoLazy;
    public final Lazy chatDaoLazy;
    public final Lazy conversationDaoLazy;
    public final Lazy pendingActionDaoLazy;
    public final Lazy listDaoLazy;
    public final Lazy snapshotDaoLazy;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table has a shadow table or a view mapping. Only the names in
        // the array are tracked.
        LinkedHashMap t = new LinkedHashMap();
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        // This list and the one in clearAllTables name the same twenty tables in the same order. A
        // new table belongs in both.
        String[] tableNames = {"DraftEntity", "OutboxEntity", "AccountEntity", "InstanceEntity", "ChatEntity", "ChatMessageEntity", "InstanceEmojiEntity", "StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext", "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredLinkPreview", "StoredTombstone", "PendingAction"};
        return new InvalidationTracker(this, t, shadowTablesMap, tableNames);
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        ArrayList autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // Empty, because no automatic migration spec is required.
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap typeConvertersMap = new LinkedHashMap();
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DraftDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(OutboxDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(PageRepository.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(TranslationRepository.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CacheDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AppDatabase2.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SyncStore.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DispatcherContext.class), EmptyList.INSTANCE);
        typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RoomTransactionRunner.class), EmptyList.INSTANCE);
        return typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Empties all twenty tables named in createInvalidationTracker.
        performClear(false, "DraftEntity", "OutboxEntity", "AccountEntity", "InstanceEntity", "ChatEntity", "ChatMessageEntity", "InstanceEmojiEntity", "StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext", "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredLinkPreview", "StoredTombstone", "PendingAction");
    }

    @Override
    public final DraftDao draftDao() {
        return (DraftDao) this.draftDaoLazy.getValue();
    }

    @Override
    public final OutboxDao outboxDao() {
        return (OutboxDao) this.outboxDaoLazy.getValue();
    }

    @Override
    public final PageRepository accountDao() {
        return (PageRepository) this.accountDaoLazy.getValue();
    }

    @Override
    public final TranslationRepository instanceDao() {
        return (TranslationRepository) this.instanceDaoLazy.getValue();
    }

    @Override
    public final CacheDao chatDao() {
        return (CacheDao) this.chatDaoLazy.getValue();
    }

    @Override
    public final AppDatabase2 conversationDao() {
        return (AppDatabase2) this.conversationDaoLazy.getValue();
    }

    @Override
    public final RoomTransactionRunner snapshotDao() {
        return (RoomTransactionRunner) this.snapshotDaoLazy.getValue();
    }

    @Override
    public final DispatcherContext listDao() {
        return (DispatcherContext) this.listDaoLazy.getValue();
    }

    @Override
    public final SyncStore pendingActionDao() {
        return (SyncStore) this.pendingActionDaoLazy.getValue();
    }
}
