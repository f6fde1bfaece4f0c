/*
 * Lets one implementation act as the store's StatDao by writing only seven abstract methods. Each
 * StatDao method overridden here is a default that forwards to one of them, passing the row, list,
 * key or limit straight through. getStats without and with a limit go to NetworkError and to the
 * two-argument JSONException. The single-row insert and insertAll both end in the one-argument
 * JSONException.
 */
package com.netflix.nfgsdk.internal.stats.db;

import java.util.List;

/**
 * The stats DAO under the name the hand-written database hands it out by ({@link valueOf} is its
 * implementation, over stats_table): the {@link StatDao} that the store calls.
 */
public interface NetworkError extends StatDao {
    void JSONException(Stat stat);

    int valueOf(Stat stat);

    void valueOf(List<Stat> stats);

    void AuthFailureError(String uniqueKey, int retries, long firstSyncTimestamp);

    List<Stat> NetworkError(String profileGuid);

    List<Stat> JSONException(String profileGuid, int limit);

    List<String> AuthFailureError();

    @Override
    default List<Stat> getStats(String profileGuid) {
        return NetworkError(profileGuid);
    }

    @Override
    default List<Stat> getStats(String profileGuid, int limit) {
        return JSONException(profileGuid, limit);
    }

    @Override
    default void insert(Stat stat) {
        JSONException(stat);
    }

    @Override
    default int delete(Stat stat) {
        return valueOf(stat);
    }

    @Override
    default void delete(List<Stat> stats) {
        valueOf(stats);
    }

    @Override
    default void update(String uniqueKey, int retries, long firstSyncTimestamp) {
        AuthFailureError(uniqueKey, retries, firstSyncTimestamp);
    }

    @Override
    default List<String> getProfileGuids() {
        return AuthFailureError();
    }

    @Override
    default void insertAll(List<Stat> stats) {
        // There is no batch call: each row goes through the single-row insert in list order, so an
        // empty list does nothing.
        for (Stat stat : stats) {
            JSONException(stat);
        }
    }
}
