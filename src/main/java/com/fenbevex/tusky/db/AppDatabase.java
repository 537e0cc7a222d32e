/*
 * Database definition: public static schema migrations for every single version step from 2 to 55,
 * plus one shortcut from 10 to 13, and abstract accessors for nine data access objects. Each
 * migration is built from a start version and an end version. All but one also take a byte
 * argument. Four migration classes share the range: Migrations for 2 to 7 and 29 to 55,
 * EarlyMigrations for 7 to 10, IntermediateMigrations for 10 to 29, and SingleMigration for the
 * step 42 to 43. AppDatabase_Impl supplies the accessors.
 */
package com.fenbevex.tusky.db;

import unnamed.Migrations;
import unnamed.CacheDao;
import unnamed.SingleMigration;
import unnamed.EarlyMigrations;
import unnamed.PageRepository;
import unnamed.RoomTransactionRunner;
import unnamed.TranslationRepository;
import unnamed.AppDatabase2;
import unnamed.SyncStore;
import unnamed.OutboxDao;
import unnamed.AccountRepository2;
import unnamed.DispatcherContext;
import unnamed.DraftDao;
import unnamed.IntermediateMigrations;

public abstract class AppDatabase extends AccountRepository2 {
    // Schema migrations, each from the first version number to the second.
    public static final Migrations MIGRATION_2_3 = new Migrations(2, 3, (byte) 1);

    public static final Migrations MIGRATION_3_4 = new Migrations(3, 4, (byte) 12);

    public static final Migrations MIGRATION_4_5 = new Migrations(4, 5, (byte) 22);

    public static final Migrations MIGRATION_5_6 = new Migrations(5, 6, (byte) 28);

    public static final Migrations MIGRATION_6_7 = new Migrations(6, 7, (byte) 29);

    /**
     * EarlyMigrations covers only the three steps from 7 to 10.
     */
    public static final EarlyMigrations MIGRATION_7_8 = new EarlyMigrations(7, 8, (byte) 0);

    public static final EarlyMigrations MIGRATION_8_9 = new EarlyMigrations(8, 9, (byte) 1);

    public static final EarlyMigrations MIGRATION_9_10 = new EarlyMigrations(9, 10, (byte) 2);

    /**
     * IntermediateMigrations covers every step from 10 to 29, plus the shortcut 10_13 below.
     */
    public static final IntermediateMigrations MIGRATION_10_11 = new IntermediateMigrations(10, 11, (byte) 10);

    public static final IntermediateMigrations MIGRATION_11_12 = new IntermediateMigrations(11, 12, (byte) 12);

    public static final IntermediateMigrations MIGRATION_12_13 = new IntermediateMigrations(12, 13, (byte) 13);

    /**
     * Goes from 10 straight to 13, next to the single steps 10_11, 11_12 and 12_13. A database at
     * 10 therefore has two possible paths to 13, while one at 11 or 12 has only the single steps.
     * Both paths are expected to leave the same schema, so a change to one of these steps bears on
     * the shortcut too.
     */
    public static final IntermediateMigrations MIGRATION_10_13 = new IntermediateMigrations(10, 13, (byte) 11);

    public static final IntermediateMigrations MIGRATION_13_14 = new IntermediateMigrations(13, 14, (byte) 14);

    public static final IntermediateMigrations MIGRATION_14_15 = new IntermediateMigrations(14, 15, (byte) 15);

    public static final IntermediateMigrations MIGRATION_15_16 = new IntermediateMigrations(15, 16, (byte) 16);

    public static final IntermediateMigrations MIGRATION_16_17 = new IntermediateMigrations(16, 17, (byte) 17);

    public static final IntermediateMigrations MIGRATION_17_18 = new IntermediateMigrations(17, 18, (byte) 18);

    public static final IntermediateMigrations MIGRATION_18_19 = new IntermediateMigrations(18, 19, (byte) 19);

    public static final IntermediateMigrations MIGRATION_19_20 = new IntermediateMigrations(19, 20, (byte) 20);

    public static final IntermediateMigrations MIGRATION_20_21 = new IntermediateMigrations(20, 21, (byte) 21);

    public static final IntermediateMigrations MIGRATION_21_22 = new IntermediateMigrations(21, 22, (byte) 22);

    public static final IntermediateMigrations MIGRATION_22_23 = new IntermediateMigrations(22, 23, (byte) 23);

    public static final IntermediateMigrations MIGRATION_23_24 = new IntermediateMigrations(23, 24, (byte) 24);

    public static final IntermediateMigrations MIGRATION_24_25 = new IntermediateMigrations(24, 25, (byte) 25);

    public static final IntermediateMigrations MIGRATION_25_26 = new IntermediateMigrations(25, 26, (byte) 26);

    public static final IntermediateMigrations MIGRATION_26_27 = new IntermediateMigrations(26, 27, (byte) 27);

    public static final IntermediateMigrations MIGRATION_27_28 = new IntermediateMigrations(27, 28, (byte) 28);

    public static final IntermediateMigrations MIGRATION_28_29 = new IntermediateMigrations(28, 29, (byte) 29);

    /**
     * From 29 on, the steps go back to the Migrations class used for 2 to 7. Its byte values
     * continue across both ranges without repeating.
     */
    public static final Migrations MIGRATION_29_30 = new Migrations(29, 30, (byte) 0);

    public static final Migrations MIGRATION_30_31 = new Migrations(30, 31, (byte) 2);

    public static final Migrations MIGRATION_31_32 = new Migrations(31, 32, (byte) 3);

    public static final Migrations MIGRATION_32_33 = new Migrations(32, 33, (byte) 4);

    public static final Migrations MIGRATION_33_34 = new Migrations(33, 34, (byte) 5);

    public static final Migrations MIGRATION_34_35 = new Migrations(34, 35, (byte) 6);

    public static final Migrations MIGRATION_35_36 = new Migrations(35, 36, (byte) 7);

    public static final Migrations MIGRATION_36_37 = new Migrations(36, 37, (byte) 8);

    public static final Migrations MIGRATION_37_38 = new Migrations(37, 38, (byte) 9);

    public static final Migrations MIGRATION_38_39 = new Migrations(38, 39, (byte) 10);

    public static final Migrations MIGRATION_39_40 = new Migrations(39, 40, (byte) 11);

    public static final Migrations MIGRATION_40_41 = new Migrations(40, 41, (byte) 13);

    public static final Migrations MIGRATION_41_42 = new Migrations(41, 42, (byte) 14);

    /**
     * The only step built from SingleMigration, and the only one with no byte argument.
     */
    public static final SingleMigration MIGRATION_42_43 = new SingleMigration(42, 43);

    public static final Migrations MIGRATION_43_44 = new Migrations(43, 44, (byte) 15);

    public static final Migrations MIGRATION_44_45 = new Migrations(44, 45, (byte) 16);

    public static final Migrations MIGRATION_45_46 = new Migrations(45, 46, (byte) 17);

    public static final Migrations MIGRATION_46_47 = new Migrations(46, 47, (byte) 18);

    public static final Migrations MIGRATION_47_48 = new Migrations(47, 48, (byte) 19);

    public static final Migrations MIGRATION_48_49 = new Migrations(48, 49, (byte) 20);

    public static final Migrations MIGRATION_49_50 = new Migrations(49, 50, (byte) 21);

    public static final Migrations MIGRATION_50_51 = new Migrations(50, 51, (byte) 23);

    public static final Migrations MIGRATION_51_52 = new Migrations(51, 52, (byte) 24);

    public static final Migrations MIGRATION_52_53 = new Migrations(52, 53, (byte) 25);

    public static final Migrations MIGRATION_53_54 = new Migrations(53, 54, (byte) 26);

    public static final Migrations MIGRATION_54_55 = new Migrations(54, 55, (byte) 27);

    /**
     * AppDatabase_Impl implements each accessor by returning an instance built on first request.
     * Some method names differ from their return types; for example, accountDao returns
     * PageRepository.
     */
    public abstract DraftDao draftDao();

    public abstract OutboxDao outboxDao();

    public abstract PageRepository accountDao();

    public abstract CacheDao chatDao();

    public abstract TranslationRepository instanceDao();

    public abstract AppDatabase2 conversationDao();

    public abstract RoomTransactionRunner snapshotDao();

    public abstract DispatcherContext listDao();

    public abstract SyncStore pendingActionDao();

}
