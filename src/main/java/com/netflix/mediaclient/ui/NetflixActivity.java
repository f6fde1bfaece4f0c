/*
 * Base activity that reports lifecycle events (create, start, stop, explicit finish) to
 * NetflixActivityStateManager, keeps at most one tracked dialog on screen, and turns failed
 * sign-in statuses into error dialogs plus a logged event. Errors flow from handleErrors through
 * the displayServiceAgentDialog overloads to AlertDialogFactory, and displayDialog then replaces
 * any dialog shown earlier while holding visibleDialogLock. The handler created in onCreate is
 * passed to every dialog builder, so dialogs should be requested only after onCreate. The update
 * path opens the store, finishes the activity and schedules restartApplication. Both configuration
 * hooks pass the configuration through l10n.NetworkError.JSONException.
 */
package com.netflix.mediaclient.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.b.valueOf;
import com.netflix.mediaclient.c.AuthFailureError;
import com.netflix.mediaclient.c.NetworkError;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.error.AlertDialogDescriptor;
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment;
import com.netflix.mediaclient.ui.widget.AlertDialogFactory;
import com.netflix.mediaclient.ui.widget.UpdateDialog;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.mediaclient.util.values;
import com.netflix.nfgsdk.R;

public abstract class NetflixActivity extends AppCompatActivity implements NetworkError {
    /**
     * Guards the check-dismiss-show-assign sequence on currentDialog, so two callers cannot both
     * keep a dialog as the tracked one.
     */
    protected final Object visibleDialogLock = new Object();
    /**
     * The last dialog shown through displayDialog. It is dismissed when a newer dialog replaces it
     * or when the activity is destroyed.
     */
    private Dialog currentDialog;
    private Handler handler;

    protected abstract NetflixActivityStateManager.NetflixActivityName getNetflixActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a platform instance, the activity starts whatever intent values.JSONException
        // returns, if it returns one, and then finishes itself.
        if (NetflixPlatformProvider.INSTANCE.getNetflixPlatform() == null) {

            Intent openSplashScreenIntent = values.JSONException(this);
            if (openSplashScreenIntent != null) {
                startActivity(openSplashScreenIntent);
            }
            finish();
        }

        // Created before any dialog can be built, because displayServiceAgentDialog passes this
        // handler to AlertDialogFactory.createDialog.
        handler = new Handler();
        AuthFailureError.valueOf.JSONException(this);
        NetflixActivityStateManager.INSTANCE.onNetflixActivityCreate(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        NetflixActivityStateManager.INSTANCE.onNetflixActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        NetflixActivityStateManager.INSTANCE.onNetflixActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AuthFailureError.valueOf.AuthFailureError(this);

        // Dismissing here keeps a dialog from outliving the activity window it is attached to.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every explicit finish, including the one triggered by killApp, so the state
        // manager learns of it.
        NetflixActivityStateManager.INSTANCE.onNetflixActivityExplicitFinish(getNetflixActivityName());
    }

    /**
     * The overloads fill in defaults and pass them down: first the generic failure title, then an
     * OK button, then no negative button. All of them reach the seven-argument version.
     */
    public void displayServiceAgentDialog(String message, Runnable callback, boolean isCancelable) {
        displayServiceAgentDialog(getString(R.string.error_login_failure_unknown_title), message, callback, isCancelable);
    }

    public void displayServiceAgentDialog(String title, String message, Runnable callback, boolean isCancelable) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), callback, isCancelable);
    }

    public void displayServiceAgentDialog(String title, String message, String buttonText, Runnable callback, boolean isCancelable) {
        displayServiceAgentDialog(title, message, buttonText, callback, null, null, isCancelable);
    }

    public void displayServiceAgentDialog(String title,
                                          String message, String positiveButtonText,
                                          Runnable positiveCallback,
                                          String negativeButtonText,
                                          Runnable negativeCallback,
                                          boolean isCancelable) {
        // After the activity starts finishing or is destroyed, the request is silently dropped and
        // no dialog is built.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialogDescriptor descriptor;
        // A non-null negative label alone selects the two-button descriptor. The negative callback
        // may still be null, as in the incorrect-password case of handleErrors.
        if (negativeButtonText != null) {
            descriptor = new AlertDialogFactory.TwoButtonAlertDialogDescriptor(title, message, positiveButtonText, positiveCallback, negativeButtonText, negativeCallback);
        } else {
            descriptor = new AlertDialogDescriptor(title, message, positiveButtonText, positiveCallback);
        }

        UpdateDialog.Builder builder = AlertDialogFactory.createDialog(this, handler, descriptor);
        builder.setCancelable(isCancelable);
        displayDialog(builder);
    }

    /**
     * Returns the shown dialog, or null when the builder is null or the activity is finishing or
     * destroyed.
     */
    public Dialog displayDialog(UpdateDialog.Builder builder) {
        if (builder == null) {
            return null;
        }
        if (isFinishing() || isDestroyed()) {
            return null;
        }

        synchronized (visibleDialogLock) {
            // The old dialog is dismissed only after the new one is created, so a create failure
            // leaves the previous dialog in place.
            final Dialog dialog = builder.create();

            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            // Keep the dialog window unfocusable while it is shown
            dialog.getWindow().setFlags(8, 8);
            dialog.show();

            // Apply the activity's system UI visibility to the dialog
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            // Make the dialog window focusable again
            dialog.getWindow().clearFlags(8);
            currentDialog = dialog;
            return dialog;
        }
    }

    /**
     * A null status is treated as AuthFailureError.logWx. The checks run in order, so the
     * network-error test wins over the specific status comparisons. For example,
     * removeIfExclusiveContext produces a "reset password" button that opens login help and a "try
     * again" button with no action.
     */
    public void handleErrors(Status status) {
        if (status == null) {
            status = com.netflix.mediaclient.android.app.AuthFailureError.logWx;
        }
        String buttonText = getString(R.string.label_ok);
        String separator = StringUtils.LINE_SEPARATOR;
        Runnable positiveRunnable = null;
        Runnable negativeRunnable = null;
        String negativeText = null;
        String dialogTitle;
        String dialogMessage;
        // Only this branch tests the status's underlying code through
        // service.user.AuthFailureError. The other branches compare the whole Status with equals.
        if (com.netflix.mediaclient.service.user.AuthFailureError.AuthFailureError(status.values())) {
            dialogTitle = getString(R.string.error_no_network_title);
            dialogMessage = getString(R.string.error_no_network_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.shouldSample.equals(status)) {
            // Returns before logging, so this status produces neither a dialog nor a
            // SignedInFailedWithErrors event.
            return;
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.removeIfExclusiveContext.equals(status)) {
            dialogTitle = getString(R.string.error_incorrect_password_title);
            dialogMessage = getString(R.string.error_incorrect_password_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
            buttonText = getString(R.string.error_cta_reset_password);
            negativeText = getString(R.string.error_cta_try_again);
            positiveRunnable = () -> NetflixActivity.this.openLoginHelp();
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.Logger.equals(status)) {
            dialogTitle = getString(R.string.error_login_throttling_title);
            dialogMessage = getString(R.string.error_login_throttling_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.logEvent.equals(status)) {
            dialogTitle = getString(R.string.error_not_eligible_games_title);
            dialogMessage = getString(R.string.error_not_eligible_games_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.getSession.equals(status)) {
            // No dialog is shown for this status
            return;
        } else if (com.netflix.mediaclient.android.app.AuthFailureError.dumpExlusiveSessions.equals(status)) {
            dialogTitle = getString(R.string.error_game_update_title);
            dialogMessage = getString(R.string.error_game_update_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
            buttonText = getString(R.string.error_game_update_cta);
            positiveRunnable = this::goPlayStoreAndKillApp;
        } else {
            dialogTitle = getString(R.string.error_login_failure_unknown_title);
            dialogMessage = getString(R.string.error_login_failure_unknown_message) + separator + getString(R.string.error_code, String.valueOf(status.values().NetworkError()));
        }

        // Error dialogs are never cancelable, so the user must press a button.
        displayServiceAgentDialog(dialogTitle, dialogMessage, buttonText, positiveRunnable, negativeText, negativeRunnable, false);

        // The event is logged even if the dialog was skipped because the activity was finishing.
        // It records the status name and its numeric code.
        Logger.INSTANCE.logEvent(new SignedInFailedWithErrors(
                new com.netflix.cl.model.game.Error(
                        status.values().name(),
                        String.valueOf(status.values().NetworkError()),
                        Boolean.TRUE,
                        null),
                AuthType.password));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // This calls the overridden applyOverrideConfiguration below, so the configuration passes
        // through JSONException twice. Both times the platform-dependent argument is null until a
        // platform exists.
        applyOverrideConfiguration(
                com.netflix.mediaclient.util.l10n.NetworkError.JSONException(
                        new Configuration(),
                        NetflixPlatformProvider.INSTANCE.getNetflixPlatform() != null ? valueOf.values(newBase).values().NetworkError() : null));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // When reached from attachBaseContext, the base context is already newBase, because
        // super.attachBaseContext has run by then.
        Context newBase = getBaseContext();
        super.applyOverrideConfiguration(
                com.netflix.mediaclient.util.l10n.NetworkError.JSONException(
                        overrideConfiguration,
                        NetflixPlatformProvider.INSTANCE.getNetflixPlatform() != null ? valueOf.values(newBase).values().NetworkError() : null));
    }

    /**
     * With a null store intent, the app is killed right away. Otherwise killApp runs in finally,
     * whether the store opened or threw ActivityNotFoundException.
     */
    public void goPlayStoreAndKillApp() {
        Intent marketIntent = com.netflix.mediaclient.util.AuthFailureError.valueOf(
                this, getPackageName());
        if (marketIntent != null) {
            // NEW_TASK lets the store activity survive this activity finishing right after it is
            // started.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // No store to open; the app is killed anyway
            } finally {
                killApp("Game update required");
            }
        } else {
            killApp("Game update required");
        }
    }

    public void killApp(String errorMessage) {
        finish();
        // The restart is posted 200 ms after finish() on the main handler rather than run inline,
        // so the finish completes first.
        ThreadUtils.mainHandler.postDelayed(() -> restartApplication(), 200L);
    }

    private void restartApplication() {
        com.netflix.mediaclient.util.NetworkError.NetworkError(getApplication());
    }

    private void openLoginHelp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, LoginDialogFragment.Companion.getLOGIN_HELP_URL());
        // The help page opens only if some activity can handle the view intent; otherwise nothing
        // happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
