/*
 * Sets up a Room-backed SQLite store holding one table, stats_table, at schema version 1, and
 * hands out one lazily built DAO for it. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, validates and opens that table, passing each lifecycle step on to any registered
 * RoomDatabase callbacks. The configuration's helper factory then builds the real open helper
 * around that delegate. onOpen records the opened database and starts the invalidation tracker,
 * which watches only stats_table.
 */
package com.netflix.nfgsdk.internal.stats.db;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsDatabase_Impl extends StatsDatabase {

    /**
     * Cached DAO, built on the first call to valueOf(); volatile so that the unlocked fast-path
     * read in that method sees a fully built object published by another thread.
     */
    private volatile NetworkError statDao;

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument 1 is the schema version, and the first string after the delegate
        // is the same identity hash that createAllTables stores in room_master_table, so Room can
        // tell on open whether the stored schema matches this one.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column types and NOT NULL flags here must match the TableInfo built in
                // onValidateSchema, or validation fails on a later open; unique_key is the only
                // primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stats_table` (`unique_key` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `first_sync_timestamp` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at the fixed id, so running table creation
                // again overwrites the stored hash rather than adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bf17d3603585a1a7129a49bcbb56a1e')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only stats_table is dropped; each callback's onDestructiveMigration is then
                // called with the same database, and a null callback list skips notification.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stats_table`");
                List list = StatsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = StatsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is recorded and the invalidation tracker started before the
                // callbacks run, so the callbacks see an instance that is already wired to the
                // open database.
                StatsDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                StatsDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = StatsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column gives name, SQL type, not-null flag, primary-key position (1 for
                // unique_key, 0 for the rest), no default and a created-from marker; the capacity
                // 7 equals the column count.
                HashMap hashMap = new HashMap(7);
                hashMap.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, null, 1));
                hashMap.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, 1));
                hashMap.put("first_sync_timestamp", new TableInfo.Column("first_sync_timestamp", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected; any
                // difference from the live table makes equals fail, and the message prints both
                // versions.
                TableInfo tableInfo = new TableInfo("stats_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "stats_table");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "stats_table(com.netflix.nfgsdk.internal.stats.db.Stat).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4bf17d3603585a1a7129a49bcbb56a1e", "eb503a03c2d8c4c6701a6420b4d53d22");
        // The configuration carries the context, the database file name and the RoomOpenHelper as
        // callback, so the helper made by the factory drives the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builderCallback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builderCallback.build());
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only changes to stats_table reach observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "stats_table");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `stats_table`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if the delete throws; the full WAL checkpoint flushes the log into
            // the main file, and VACUUM runs only outside a transaction because SQLite refuses it
            // inside one, for example when a caller holds an outer transaction.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // valueOf.valueOf() returns an empty list, so the NetworkError DAO needs no type
        // converters.
        map.put(NetworkError.class, valueOf.valueOf());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.StatsDatabase
    public final NetworkError valueOf() {
        NetworkError dao;
        // Double-checked locking: the unlocked read returns the cached DAO cheaply, and the
        // re-check inside synchronized(this) stops two racing threads from each building one, so
        // every caller gets the same instance.
        if (this.statDao != null) {
            return this.statDao;
        }
        synchronized (this) {
            if (this.statDao == null) {
                this.statDao = new valueOf(this);
            }
            dao = this.statDao;
        }
        return dao;
    }
}
