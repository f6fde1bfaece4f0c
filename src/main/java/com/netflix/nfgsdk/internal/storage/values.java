package com.netflix.nfgsdk.internal.storage;

import android.database.Cursor;
import android.net.Uri;

/**
 * Reads one key from every app's store, in turn, until the callback accepts a blob; then tells
 * the callback the blob, or null.
 */
public abstract class values extends StoreBase {
    private final NgpStoreApi.values callback;

    public values(StoreContext context, NgpStoreApi.values callback) {
        super(context);
        this.callback = callback;
    }

    /** The key of the blob. */
    public abstract String values();

    /** The blob from its JSON text. */
    public abstract Object values(String result);

    public final void read() {
        executor.execute(() -> readAll());
    }

    @SuppressWarnings("unchecked")
    private void readAll() {
        Object found = null;
        for (Uri theUri : getUris()) {
            Object blob = readUri(theUri);
            if (blob != null && callback.isResponseValid(blob)) {
                found = blob;
                break;
            }
        }
        callback.onNgpStoreReadDone(found);
    }

    private Object readUri(Uri theUri) {
        String keyName = values();
        try (Cursor cursor = getContext().getContentResolver().query(theUri, new String[]{keyName}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String result = cursor.getString(cursor.getColumnIndexOrThrow(keyName));
                return result == null ? null : values(result);
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
