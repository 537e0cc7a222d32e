package com.fenbevex.tusky.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CacheDao;
import unnamed.AppDatabaseDaoInitializer;
import unnamed.AppDatabaseOpenDelegate;
import unnamed.PageRepository;
import unnamed.EmptyList;
import unnamed.RoomTransactionRunner;
import unnamed.TranslationRepository;
import unnamed.AppDatabase2;
import unnamed.ClassReference;
import unnamed.SyncStore;
import unnamed.OutboxDao;
import unnamed.RoomFlowHelper;
import unnamed.DispatcherContext;
import unnamed.DraftDao;
import unnamed.OrientationHelper2;
import unnamed.SynchronizedLazyImpl;

/**
 * Room implementation of AppDatabase. Each DAO is built lazily on first access, and the
 * synchronized lazy lets concurrent first callers share one instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public AppDatabase_Impl() {
        // Each factory's index pairs with the field it fills. Swapping two indices hands an
        // accessor another DAO's object, and its cast then throws ClassCastException.
        AppDatabaseDaoInitializer factory = new AppDatabaseDaoInitializer(this, (byte) 0);
        this.draftDaoLazy = new SynchronizedLazyImpl(factory);
        AppDatabaseDaoInitializer factory2 = new AppDatabaseDaoInitializer(this, (byte) 1);
        this.outboxDaoLazy = new SynchronizedLazyImpl(factory2);
        AppDatabaseDaoInitializer factory3 = new AppDatabaseDaoInitializer(this, (byte) 2);
        this.accountDaoLazy = new SynchronizedLazyImpl(factory3);
        AppDatabaseDaoInitializer factory4 = new AppDatabaseDaoInitializer(this, (byte) 3);
        this.instanceDaoLazy = new SynchronizedLazyImpl(factory4);
        AppDatabaseDaoInitializer factory5 = new AppDatabaseDaoInitializer(this, (byte) 4);
        this.chatDaoLazy = new SynchronizedLazyImpl(factory5);
        AppDatabaseDaoInitializer factory6 = new AppDatabaseDaoInitializer(this, (byte) 5);
        this.conversationDaoLazy = new SynchronizedLazyImpl(factory6);
        AppDatabaseDaoInitializer factory7 = new AppDatabaseDaoInitializer(this, (byte) 6);
        this.pendingActionDaoLazy = new SynchronizedLazyImpl(factory7);
        AppDatabaseDaoInitializer factory8 = new AppDatabaseDaoInitializer(this, (byte) 7);
        this.listDaoLazy = new SynchronizedLazyImpl(factory8);
        AppDatabaseDaoInitializer factory9 = new AppDatabaseDaoInitializer(this, (byte) 8);
        this.snapshotDaoLazy = new SynchronizedLazyImpl(factory9);
    }

    public final SynchronizedLazyImpl draftDaoLazy;
    public final SynchronizedLazyImpl outboxDaoLazy;
    public final SynchronizedLazyImpl accountDaoLazy;
    public final SynchronizedLazyImpl instanceDaoLazy;
    public final SynchronizedLazyImpl chatDaoLazy;
    public final SynchronizedLazyImpl conversationDaoLazy;
    public final SynchronizedLazyImpl pendingActionDaoLazy;
    public final SynchronizedLazyImpl listDaoLazy;
    public final SynchronizedLazyImpl snapshotDaoLazy;

    @Override
    public final RoomFlowHelper createInvalidationTracker() {
        // Tracks changes on all twenty entity tables. A table left out of this list would not
        // notify observers of changes. Both maps are empty.
        LinkedHashMap t = new LinkedHashMap();
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        String[] tableNames = {"DraftEntity", "OutboxEntity", "AccountEntity", "InstanceEntity", "ChatEntity", "ChatMessageEntity", "InstanceEmojiEntity", "StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext", "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredLinkPreview", "StoredTombstone", "PendingAction"};
        return new RoomFlowHelper(this, t, shadowTablesMap, tableNames);
    }

    @Override
    public final OrientationHelper2 createOpenHelper() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        ArrayList autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them requires a type converter.
        LinkedHashMap typeConvertersMap = new LinkedHashMap();
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(DraftDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(OutboxDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(PageRepository.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(TranslationRepository.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(CacheDao.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(AppDatabase2.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(SyncStore.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(DispatcherContext.class), EmptyList.INSTANCE);
        typeConvertersMap.put(ClassReference.getOrCreateKotlinClass(RoomTransactionRunner.class), EmptyList.INSTANCE);
        return typeConvertersMap;
    }

    @Override
    public final DraftDao draftDao() {
        // The first call builds the DAO; later calls return the same object.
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
