package com.netflix.mediaclient.service.error;

/**
 * What an alert dialog shows: title, message and one button with the action it runs.
 */
public class AlertDialogDescriptor {
    public final String title;
    public final String message;
    public final String positiveText;
    public final Runnable positiveAction;

    public AlertDialogDescriptor(String title, String message, String positiveText, Runnable positiveAction) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveAction = positiveAction;
    }
}
