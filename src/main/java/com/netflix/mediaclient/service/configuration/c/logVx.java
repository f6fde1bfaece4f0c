package com.netflix.mediaclient.service.configuration.c;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Runs fetch in doInBackground, so listener callbacks fire on the worker thread.
 */
public abstract class logVx extends AsyncTask<Void, Void, byte[]> {
    protected logI listener;
    protected com.netflix.mediaclient.b.e.values.NetworkError request;
    /**
     * Timeouts in milliseconds: 5 s to connect, 3 s between received data.
     */
    private int connectTimeout = 5 * 1000;
    private int socketTimeout = 3 * 1000;

    /**
     * Used to fetch data over a network.
     *
     * @param params an instance of {@link com.netflix.mediaclient.b.e.values.NetworkError} containing request data.
     * @param l a {@link logI} to be notified when the fetching is complete.
     */
    logVx(com.netflix.mediaclient.b.e.values.NetworkError params, logI l) {
        super();
        request = params;
        listener = l;
    }

    /**
     * Prepares the request before it is sent.
     *
     * @param httpPost an instance of {@link org.apache.http.client.methods.HttpPost}.
     */
    protected abstract void prepare(HttpPost httpPost);

    /**
     * Gets the Url to which request will be send.
     *
     * @return URL string
     */
    protected abstract String getUrl();

    /**
     * Fetches the response.
     *
     * @return a byte array of data received.
     */
    protected byte[] fetch() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(getUrl());
        // Subclasses set headers or body here, before the request is executed.
        prepare(post);
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        byte[] event = null;
        try {
            HttpResponse response = client.execute(post);
            int status = response.getStatusLine().getStatusCode();
            // Only 200 reads the body; any status other than 200 or 400 reaches onSuccess with
            // null.
            if (status == HttpStatus.SC_OK) {
                event = EntityUtils.toByteArray(response.getEntity());
            } else if (status == HttpStatus.SC_BAD_REQUEST) {
                if (listener != null) {
                    listener.onError();
                }
                // Returning early keeps onSuccess from also being called after onError.
                return event;
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            client.getConnectionManager().shutdown();
        }

        // IO and protocol errors are swallowed, so onSuccess may receive null.
        if (listener != null) {
            listener.onSuccess(event);
        }

        return event;
    }

    @Override
    protected byte[] doInBackground(Void... args) {

        return fetch();
    }
}
