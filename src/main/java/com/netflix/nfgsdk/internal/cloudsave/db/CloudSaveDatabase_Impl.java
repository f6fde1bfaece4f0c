/*
 * Room's implementation of CloudSaveDatabase for the slots table. createOpenHelper gives Room a
 * delegate for schema version 1 that creates or drops tables, checks the live schema and relays
 * lifecycle events to registered callbacks. It is wrapped by whichever SQLite open-helper factory
 * the configuration carries. slotDao builds its DAO lazily, once per instance, and clearAllTables
 * empties the table off the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over one table, slots, at schema version 1, written like StatsDatabase_Impl. The
 * identity hash is the MD5 of the table's CREATE statement.
 */
public final class CloudSaveDatabase_Impl extends CloudSaveDatabase {
    private static final String IDENTITY_HASH = "9cff3cf94cb4588af15649985be1e8e2";

    private volatile SlotDao slotDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 1 given here is compared with the version stored in the file to decide
        // whether Room creates, opens or migrates the database.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The primary key includes state, so one profile and slot can hold several rows
                // that differ only in state, for example one with state 0 and one with state 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `slots` (`profileGuid` TEXT NOT NULL, `slotId` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `lastSnapshotId` TEXT, `requestUuid` TEXT, PRIMARY KEY(`profileGuid`, `slotId`, `state`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table keeps the identity hash. On later opens Room
                // compares it with IDENTITY_HASH to detect a schema that changed without a version
                // change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `slots`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection for RoomDatabase's own use, then sets up change
                // tracking before the user callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                Map<String, TableInfo.Column> columns = new HashMap<>(6);
                // The arguments are name, SQL type, NOT NULL, and position in the primary key, 0
                // for none. Positions 1, 2 and 3 must match the PRIMARY KEY order in the CREATE
                // statement.
                columns.put("profileGuid", new TableInfo.Column("profileGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("state", new TableInfo.Column("state", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("lastSnapshotId", new TableInfo.Column("lastSnapshotId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("requestUuid", new TableInfo.Column("requestUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("slots", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "slots");
                // Any difference in columns, types, nullability or key order fails validation, and
                // RoomOpenHelper then throws with this expected-versus-found text.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "slots(com.netflix.nfgsdk.internal.cloudsave.db.Slot).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Registers slots as the one observed table, so observers of queries on it are told when
        // writes change it.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "slots");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // If the delete throws, the transaction ends without being marked successful, so the rows
        // stay, yet the checkpoint and vacuum below still run.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `slots`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file before VACUUM reclaims
            // the freed space. VACUUM is skipped while a transaction is still open because SQLite
            // does not allow it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(SlotDao.class, Collections.emptyList());
        return converters;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override // com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
    public SlotDao slotDao() {
        // The volatile field makes this double-checked locking work: the unlocked read keeps later
        // calls cheap, and the second check under the lock stops two threads from each building a
        // SlotDao_Impl.
        if (slotDao == null) {
            synchronized (this) {
                if (slotDao == null) {
                    slotDao = new SlotDao_Impl(this);
                }
            }
        }
        return slotDao;
    }
}
