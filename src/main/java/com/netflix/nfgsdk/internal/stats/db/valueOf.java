/*
 * Reads and writes rows of stats_table for StatsDatabase_Impl, which builds one instance through
 * its DAO getter. The constructor prepares three reusable statements on the same RoomDatabase: an
 * insert-or-replace, a delete by unique_key, and an update of retries and first_sync_timestamp.
 * Each write asserts that it is not inside a suspending transaction, then runs in its own
 * transaction that commits only if the statement completes. Each read binds its arguments, runs
 * through DBUtil.query, and closes the cursor and releases the query in finally. Rows are rebuilt
 * as Stat objects.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class valueOf implements NetworkError {
    /**
     * Shared with the adapters below, which compile their SQL against it and reuse the compiled
     * statement across calls.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRetries;

    public valueOf(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binding follows the query's column list: 1 is stat.NetworkError() for unique_key, 2 is
        // JSONException() for profile_guid, 3 is values() for name, then valueOf(),
        // AuthFailureError(), Request() and ParseError() for value, timestamp, retries and
        // first_sync_timestamp.
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means a Stat whose unique_key already exists overwrites that row
                // instead of failing, so inserting the same key again updates the stat.
                return "INSERT OR REPLACE INTO `stats_table` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Stat stat) {
                // A null string is bound as SQL NULL; because these columns are NOT NULL with no
                // default, such an insert fails with a constraint error.
                if (stat.NetworkError() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stat.NetworkError());
                }
                if (stat.JSONException() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stat.JSONException());
                }
                if (stat.values() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, stat.values());
                }
                statement.bindLong(4, stat.valueOf());
                statement.bindLong(5, stat.AuthFailureError());
                statement.bindLong(6, stat.Request());
                statement.bindLong(7, stat.ParseError());
            }
        };
        this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the primary key is bound, so a Stat is matched by unique_key alone and its
                // other fields are ignored.
                return "DELETE FROM `stats_table` WHERE `unique_key` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, Stat stat) {
                if (stat.NetworkError() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stat.NetworkError());
                }
            }
        };
        this.__preparedStmtOfUpdateRetries = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Changes only these two columns and leaves the rest as they are; an unknown key
                // updates no rows.
                return "UPDATE stats_table SET retries = ?, first_sync_timestamp = ? WHERE unique_key = ?";
            }
        };
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final void JSONException(Stat stat) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStat.insert(stat);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final int valueOf(Stat stat) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted: 0 if no row has this key, or 1 if one
            // does. Adding 0 leaves the count unchanged.
            int iHandle = this.__deletionAdapterOfStat.handle(stat) + 0;
            this.__db.setTransactionSuccessful();
            return iHandle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final void valueOf(List<Stat> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All deletes share one transaction, so if one of them throws, none are committed;
            // keys that are not present are skipped without error.
            this.__deletionAdapterOfStat.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final void AuthFailureError(String str, int i, long j) {
        this.__db.assertNotSuspendingTransaction();
        // Parameters are positional: 1 is retries from i, 2 is first_sync_timestamp from j, and 3
        // is the key str. The shared statement is released in finally so it can be acquired again
        // even if the update throws.
        SupportSQLiteStatement statementAcquire = this.__preparedStmtOfUpdateRetries.acquire();
        statementAcquire.bindLong(1, i);
        statementAcquire.bindLong(2, j);
        if (str == null) {
            statementAcquire.bindNull(3);
        } else {
            statementAcquire.bindString(3, str);
        }
        this.__db.beginTransaction();
        try {
            statementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRetries.release(statementAcquire);
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final List<Stat> NetworkError(String str) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp", 1);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are looked up by name, so the order SELECT * returns them in does not
            // matter; a missing column throws instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unique_key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profile_guid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "retries");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "first_sync_timestamp");
            // Sized to the row count; a profile with no rows gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // The arguments follow the Stat constructor: unique_key, profile_guid, name,
                // value, timestamp, retries (read as int), first_sync_timestamp. Only the three
                // text columns are null-checked, since the numeric ones are NOT NULL.
                arrayList.add(new Stat(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getLong(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6), cursorQuery.getLong(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final List<Stat> JSONException(String str, int i) {
        // Sorting ascending before the limit returns the oldest rows first; for example, with 30
        // rows for one profile, only the 25 earliest by timestamp come back.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp ASC LIMIT ?", 2);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        // The limit is always 25, whatever count is passed in.
        roomSQLiteQueryAcquire.bindLong(2, 25L);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unique_key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profile_guid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "retries");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "first_sync_timestamp");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new Stat(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getLong(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6), cursorQuery.getLong(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override // com.netflix.nfgsdk.internal.stats.db.NetworkError
    public final List<String> AuthFailureError() {
        // DISTINCT collapses rows that share a profile_guid, so each profile with at least one
        // stored stat appears once, in whatever order SQLite returns.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT DISTINCT profile_guid FROM stats_table", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Column 0 is the only selected column, so it is read by position.
                arrayList.add(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    public static List<Class<?>> valueOf() {
        // Supplies the empty type-converter list that StatsDatabase_Impl registers for this DAO.
        return Collections.emptyList();
    }
}
