package com.netflix.mediaclient.service.e;

import com.netflix.cl.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sink of the CL logger: it keeps the logged events until the logging agent sends them, and
 * passes the logger's flush on to the agent.
 */
public final class Request implements Logger.Sink {
    private final List<JSONObject> pending = new ArrayList<JSONObject>();
    private Runnable onFlush;

    @Override
    public synchronized void onEvent(JSONObject event) {
        pending.add(event);
    }

    @Override
    public void flush() {
        Runnable target;
        synchronized (this) {
            target = onFlush;
        }
        if (target != null) {
            target.run();
        }
    }

    synchronized void setOnFlush(Runnable onFlush) {
        this.onFlush = onFlush;
    }

    /** Takes the events kept so far. */
    synchronized List<JSONObject> take() {
        List<JSONObject> events = new ArrayList<JSONObject>(pending);
        pending.clear();
        return events;
    }

    /** Keeps events that could not be sent, before the ones logged since. */
    synchronized void putBack(List<JSONObject> events) {
        pending.addAll(0, events);
    }
}
