/*
 * Holds one value fixed at construction, and on save pushes it to every discovered store URI under
 * a key chosen by the subclass. Subclasses supply the key and the serialization.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentValues;
import android.net.Uri;

public abstract class ValueStore<T> extends StoreBase {
    private T value;

    public ValueStore(StoreContext context, T t) {
        super(context);
        this.value = t;
    }

    public final void save() {
        // Returns at once; URI discovery and serialization run on a pool thread.
        executor.execute(() -> updateAll());
    }

    private void updateAll() {
        final String keyName = keyName();
        final String keyValue = serialize(this.value);
        for (final Uri theUri : getUris()) {
            // Each URI gets its own task, so one slow provider does not delay the others.
            executor.execute(() -> updateUri(theUri, keyName, keyValue));
        }
    }

    private void updateUri(Uri theUri, String keyName, String keyValue) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(keyName, keyValue);
        try {
            getContext().getContentResolver().update(theUri, contentValues, null, null);
        } catch (Exception ignore) {
        }
    }

    protected abstract String keyName();

    protected abstract String serialize(T t);
}
