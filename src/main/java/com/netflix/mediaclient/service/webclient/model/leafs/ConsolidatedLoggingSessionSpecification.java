package com.netflix.mediaclient.service.webclient.model.leafs;

/** How much of one kind of CL event is logged: the chance (in percent) that a user session logs none, and the share of events left out. */
public final class ConsolidatedLoggingSessionSpecification {
    public int disableChancePercentagePerUserSession;
    public int suppressPercentagePerEvent;
}
