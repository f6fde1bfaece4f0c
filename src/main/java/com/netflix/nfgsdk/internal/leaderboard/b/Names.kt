package com.netflix.nfgsdk.internal.leaderboard.b

// The names the leaderboard fetchers know these classes by.
internal typealias AuthFailureError = LeaderboardEntryImpl
internal typealias valueOf = LeaderboardPageImpl
internal typealias values = LeaderboardEntriesResponse
internal typealias NetworkError = LeaderboardInfoImpl
