/*
 * Gives the SDK's dialogs their own AlertDialog builder type. Builder adds nothing to
 * AlertDialog.Builder, and the class itself has no instances.
 */
package com.netflix.mediaclient.ui.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The SDK's alert dialogs, built by AlertDialogFactory.
 */
public final class UpdateDialog {
    private UpdateDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
