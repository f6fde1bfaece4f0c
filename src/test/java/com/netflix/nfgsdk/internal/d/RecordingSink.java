package com.netflix.nfgsdk.internal.d;

import com.netflix.cl.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Takes the CL Logger's events in place of the logging agent. */
public final class RecordingSink implements Logger.Sink {
    public final List<JSONObject> events = new ArrayList<>();

    public static RecordingSink start() {
        RecordingSink sink = new RecordingSink();
        Logger.start(sink);
        return sink;
    }

    @Override
    public void onEvent(JSONObject event) {
        events.add(event);
    }

    @Override
    public void flush() {
    }

    /** The most specific type of each event, in order. */
    public List<String> types() throws Exception {
        List<String> types = new ArrayList<>();
        for (JSONObject event : events) {
            JSONArray type = event.getJSONArray("type");
            types.add(type.getString(type.length() - 1));
        }
        return types;
    }
}
