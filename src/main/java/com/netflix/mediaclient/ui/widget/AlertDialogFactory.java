/*
 * Turns an AlertDialogDescriptor into an UpdateDialog.Builder with a title, a message and a
 * positive button, plus a negative button for a TwoButtonAlertDialogDescriptor. Button actions are
 * not run in the click listener; they are posted to the given handler. The builder is returned for
 * the caller to create and show.
 */
package com.netflix.mediaclient.ui.widget;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.service.error.AlertDialogDescriptor;
import com.netflix.nfgsdk.R;

/**
 * Builds alert dialogs from descriptors. A button without text says OK, so every dialog can be
 * left; its action runs through the handler.
 */
public final class AlertDialogFactory {
    private AlertDialogFactory() {
    }

    public static UpdateDialog.Builder createDialog(Context context, Handler handler, AlertDialogDescriptor descriptor) {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(context);
        builder.setTitle(descriptor.title);
        builder.setMessage(descriptor.message);
        String positiveText = descriptor.positiveText != null ? descriptor.positiveText : context.getString(R.string.label_ok);
        builder.setPositiveButton(positiveText, (dialog, which) -> run(handler, descriptor.positiveAction));
        if (descriptor instanceof TwoButtonAlertDialogDescriptor) {
            TwoButtonAlertDialogDescriptor twoButtons = (TwoButtonAlertDialogDescriptor) descriptor;
            builder.setNegativeButton(twoButtons.negativeText, (dialog, which) -> run(handler, twoButtons.negativeAction));
        }
        return builder;
    }

    /**
     * A null action posts nothing, and the button still closes the dialog as AlertDialog buttons
     * do.
     */
    private static void run(Handler handler, Runnable action) {
        if (action != null) {
            handler.post(action);
        }
    }

    /**
     * Adds negative button text and an action to a descriptor; createDialog adds the second button
     * only for this type.
     */
    public static class TwoButtonAlertDialogDescriptor extends AlertDialogDescriptor {
        public final String negativeText;
        public final Runnable negativeAction;

        public TwoButtonAlertDialogDescriptor(String title, String message, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction) {
            super(title, message, positiveText, positiveAction);
            this.negativeText = negativeText;
            this.negativeAction = negativeAction;
        }
    }
}
