/*
 * Batches edits to the "nfxpref" preferences: the constructor opens the file and a single editor,
 * putFalse and remove stage changes on that editor, and nothing is written until apply is called.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsEditor {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Context context;

    public SharedPrefsEditor(Context context) {
        this.context = context;
        // If opening fails the editor stays null; putFalse and remove then catch the failure and
        // return false, while apply throws NullPointerException.
        this.openPreferences();
    }

    private boolean openPreferences() {
        boolean result;
        try {
            this.preferences = this.context.getSharedPreferences("nfxpref", 0);
            this.editor = this.preferences.edit();
            result = true;
        } catch (Throwable e) {
            result = false;
        }

        return result;
    }

    public final boolean putFalse(String key) {
        // Blank keys, meaning null or whitespace-only ones, are rejected before they reach the
        // editor.
        boolean blank = StringUtils.isBlank(key);
        boolean result;
        if (blank) {
            result = false;
        } else {
            try {
                this.editor.putBoolean(key, false);
                result = true;
            } catch (Throwable e) {
                result = false;
            }

        }

        return result;
    }

    public final boolean remove(String key) {
        boolean blank = StringUtils.isBlank(key);
        boolean result;
        if (blank) {
            result = false;
        } else {
            try {
                this.editor.remove(key);
                result = true;
            } catch (Throwable e) {
                result = false;
            }

        }

        return result;
    }

    public final void apply() {
        this.editor.apply();
    }
}
