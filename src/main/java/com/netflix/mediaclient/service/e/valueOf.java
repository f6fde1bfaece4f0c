package com.netflix.mediaclient.service.e;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends the CL events in batches: it starts the CL logger with its sink and keeps its connection
 * context up to date, and on a flush, on each state check and once after start-up it posts every
 * event kept so far, as one JSON array, to the CL endpoint through the MSL client. Events of a kind that sampling leaves out are dropped;
 * events of a batch that fails are kept for the next one.
 */
final class valueOf implements NetworkError {
    private static final String TAG = "nf_log";
    private final com.netflix.mediaclient.service.valueOf services;
    private final Request sink;
    private final LoggingHelper sampling;
    private volatile ScheduledExecutorService scheduler;

    valueOf(final Context context, com.netflix.mediaclient.service.valueOf services) {
        this.services = services;
        this.sampling = new LoggingHelper(services.NetworkError(com.netflix.mediaclient.service.configuration.ConfigurationAgent.class));
        this.sink = LogContext.start(context);
        final ConnectivityLogger connectivity = new ConnectivityLogger();
        connectivity.updateConnection(context);
        com.netflix.mediaclient.c.AuthFailureError.valueOf.JSONException(new com.netflix.mediaclient.c.NetworkError() {
            @Override
            public void onNetworkChange() {
                connectivity.updateConnection(context);
            }
        });
        sink.setOnFlush(new Runnable() {
            @Override
            public void run() {
                Request();
            }
        });
    }

    @Override
    public void NetworkError(ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
    }

    /** Flush: sends on the scheduler, soon. */
    @Override
    public void Request() {
        ScheduledExecutorService target = scheduler;
        if (target != null) {
            target.execute(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            });
        }
    }

    /** The periodic state check, on the scheduler. */
    @Override
    public void Request$ResourceLocationType() {
        send();
    }

    @Override
    public void ServerError() {
        Request();
    }

    @Override
    public void values() {
        Request();
    }

    /** The first send after start-up, on the scheduler. */
    @Override
    public void JSONException() {
        send();
    }

    /** Sends the events kept so far; returns false when they were kept back. */
    boolean send() {
        List<JSONObject> batch = new ArrayList<JSONObject>();
        for (JSONObject event : sink.take()) {
            JSONArray types = event.optJSONArray("type");
            if (sampling.shouldLog(types == null ? "" : types.optString(types.length() - 1))) {
                batch.add(event);
            }
        }
        if (batch.isEmpty()) {
            return true;
        }
        com.netflix.mediaclient.service.msl.NetworkError msl = services.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class);
        com.netflix.msl.client.JSONException client = msl == null ? null : msl.getMslClient();
        if (client == null) {
            sink.putBack(batch);
            return false;
        }
        MSLUserCredentialRegistry user = msl.getMSLUserCredentialRegistry();
        try {
            new com.netflix.msl.client.b.AuthFailureError(client).values(new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8),
                    null, user == null ? null : user.JSONException(), user == null ? null : user.AuthFailureError(),
                    Collections.emptyList());
            return true;
        } catch (Exception e) {
            com.netflix.mediaclient.b.valueOf.valueOf(TAG, e, "CL events not sent: " + batch.size());
            sink.putBack(batch);
            return false;
        }
    }
}
