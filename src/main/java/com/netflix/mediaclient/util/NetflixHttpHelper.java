/*
 * Wraps the "nfxpref" SharedPreferences file in static helpers that never throw: a null context or
 * any Throwable yields false or the caller's default. Instances act as a response-header listener:
 * NetworkError pulls a header map from a ServerError message and hands it to JSONException, which
 * joins each header's values and forwards the two token headers to the tokenHandler given at
 * construction. readBytes drains a stream into a byte array.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetflixHttpHelper implements com.netflix.msl.client.b.NoConnectionError, com.netflix.msl.client.b.valueOf {
    /**
     * Null when built with the no-argument constructor, in which case token headers are ignored.
     */
    private com.netflix.msl.client.e.NetworkError tokenHandler;

    public static boolean getBoolean(Context context, String key) {
        if (context == null) {
            return false;
        } else {
            try {
                // Mode 0 is MODE_PRIVATE; a missing key returns false.
                return context.getSharedPreferences("nfxpref", 0).getBoolean(key, false);
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * apply() queues the disk write asynchronously, so true means the edit was accepted in memory,
     * not that it has been written.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return false;
        } else {
            boolean success;
            boolean result;
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
                editor.putBoolean(key, value);
                editor.apply();
                success = true;
            } catch (Throwable e) {
                result = false;
                return result;
            }

            result = success;
            return result;
        }
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            return false;
        } else {
            boolean success;
            boolean result;
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
                editor.putString(key, value);
                editor.apply();
                success = true;
            } catch (Throwable e) {
                result = false;
                return result;
            }

            result = success;
            return result;
        }
    }

    /**
     * commit() writes synchronously, so it runs on a new thread to keep the caller from blocking;
     * the try covers only creating and starting the thread, not errors inside run.
     */
    public static void commitPrefs(final Context context) {
        try {
            (new Thread(new Runnable() {
                @Override
                public final void run() {
                    SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
                    editor.commit();
                }
            })).start();
        } catch (Throwable e) {
        }

    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            try {
                // Falls back to defaultValue for a missing key and for any exception, including a
                // ClassCastException when the key holds another type.
                return context.getSharedPreferences("nfxpref", 0).getString(key, defaultValue);
            } catch (Throwable e) {
                return defaultValue;
            }
        }
    }

    public static boolean putLong(Context context, String key, long value) {
        if (context == null) {
            return false;
        } else {
            boolean success;
            boolean result;
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
                editor.putLong(key, value);
                editor.apply();
                success = true;
            } catch (Throwable e) {
                result = false;
                return result;
            }

            result = success;
            return result;
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            try {
                return context.getSharedPreferences("nfxpref", 0).getLong(key, defaultValue);
            } catch (Throwable e) {
                return defaultValue;
            }
        }
    }

    /**
     * The parameter is reused for the result, so success returns the stored set, while failure or
     * a null context returns the original default.
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValues) {
        if (context != null) {
            try {
                defaultValues = context.getSharedPreferences("nfxpref", 0).getStringSet(key, defaultValues);
            } catch (Throwable e) {
                return defaultValues;
            }
        }

        return defaultValues;
    }

    /**
     * Returns false without touching the file if either the preferences or the editor comes back
     * null; true means the removal was queued by apply.
     */
    public static boolean remove(Context context, String key) {
        if (context == null) {
            return false;
        } else {
            boolean success;
            boolean result;
            try {
                SharedPreferences preferences;
                if ((preferences = context.getSharedPreferences("nfxpref", 0)) == null) {
                    return false;
                }

                SharedPreferences.Editor editor;
                if ((editor = preferences.edit()) == null) {
                    return false;
                }

                editor.remove(key);
                editor.apply();
                success = true;
            } catch (Throwable e) {
                result = false;
                return result;
            }

            result = success;
            return result;
        }
    }

    public NetflixHttpHelper(com.netflix.msl.client.e.NetworkError tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    public NetflixHttpHelper() {
    }

    @Override
    public final void JSONException(Map<String, List<String>> headers) {
        if (headers != null) {
            headers.size();
            Iterator<String> keys = headers.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                List<String> values;
                String joined;
                if ((values = headers.get(key)) == null) {
                    joined = null;
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> valueIterator = values.iterator();
                    boolean first = true;

                    while (true) {
                        if (!valueIterator.hasNext()) {
                            joined = builder.toString();
                            break;
                        }

                        String value;
                        // The first flag keeps the separator off the front of the joined string.
                        if (first) {
                            first = false;
                            value = valueIterator.next();
                            builder.append(value);
                        } else {
                            value = valueIterator.next();
                            builder.append(", ");
                            builder.append(value);
                        }
                    }
                }

                if ("x-netflix-deviceidtoken".equalsIgnoreCase(key) && joined != null && this.tokenHandler != null) {
                    this.tokenHandler.valueOf(joined);
                }

                if ("x-netflix-ssotoken".equalsIgnoreCase(key) && joined != null && this.tokenHandler != null) {
                    this.tokenHandler.AuthFailureError(joined);
                }
            }

        }
    }

    @Override
    public final void NetworkError(com.netflix.msl.io.logW message, InputStream stream) {
        if (message != null && stream != null) {
            if (message instanceof com.netflix.msl.client.b.ServerError) {
                JSONException(((com.netflix.msl.client.b.ServerError) message).NetworkError(stream.hashCode()));
            }
        }
    }

    /**
     * Reads in 16 KB chunks until read returns -1; the stream is not closed here, so the caller
     * keeps ownership of it. An empty stream gives a zero-length array, and an IOException
     * propagates.
     */
    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output;
        byte[] buffer = new byte[16384];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        while (true) {
            output = bytes;
            int read;
            if ((read = input.read(buffer)) == -1) {
                break;
            }

            bytes.write(buffer, 0, read);
        }

        return output.toByteArray();
    }
}
