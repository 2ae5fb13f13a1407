/*
 * Shows the app's dialogs: one shared progress dialog for running background tasks, and alert
 * dialogs with a fixed title and confirm/cancel buttons. Tasks call notifiedDisabled when they
 * start and notifiedEnabled when they end; both post to sHandler, whose handleMessage shows or
 * dismisses the dialog in posting order. threadCount decides when the dialog goes away: two tasks
 * started give a count of 2 and one dialog, the first finish leaves 1 and keeps it up, and the
 * second brings 0 and cancels it. Alert button clicks reach the Context only if it implements
 * OnAlertDialogClickListener, keyed by requestId.
 */
package com.obnovo.tennisforyou.util;

import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.obnovo.tennisforyou.R;

public class DialogUtil {

    /**
     * Number of tasks counted in but not yet counted out; raised at once in notifiedDisabled,
     * lowered only inside the handler, never below zero.
     */
    public static int threadCount = 0;

    /**
     * The one progress dialog on screen, or null when none is shown; set and cleared only in
     * handleMessage or its cancel listener.
     */
    private static ProgressDialog networkProgressDialog = null;

    private static final int MESSAGE_DISABLED = 1;
    private static final int MESSAGE_ENABLED = 2;

    private static final Handler sHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Context ctx = null;

            // Only notifiedDisabled attaches a Context; ENABLED messages carry none, so ctx stays
            // null there and is not used.
            if(msg.obj instanceof Context){
                ctx = (Context)msg.obj;
            }

            switch (msg.what) {

                case MESSAGE_DISABLED:
                    // A task starting while the dialog is up finds it non-null and shows nothing
                    // new, so all tasks share one dialog.
                    if (networkProgressDialog == null) {
                        // Indeterminate and cancelable; a cancel with back lets the next task show
                        // it again. Requires the Context that notifiedDisabled put in msg.obj.
                        networkProgressDialog = ProgressDialog.show(ctx, "",
                            ctx.getResources().getText(R.string.PROGRESS_DIALOG_MESSAGE), true,
                            true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The identity check stops a cancel callback from an older
                                    // dialog from clearing a newer one that has replaced it.
                                    if (dialog == networkProgressDialog) {
                                        networkProgressDialog = null;
                                    }
                                }
                            });
                    }
                    break;

                case MESSAGE_ENABLED:
                    // An extra notifiedEnabled with no matching start leaves the count at zero
                    // instead of going negative.
                    if (threadCount > 0) {
                        threadCount--;
                    }

                    // If the user already cancelled the dialog with back, the field is null and
                    // only the count changes.
                    if (threadCount == 0 && networkProgressDialog != null) {
                        networkProgressDialog.cancel();
                        networkProgressDialog = null;
                    }
            }
        }
    };

    /**
     * Alert whose confirm button has no listener, so pressing it only closes the dialog; this
     * overload takes a string resource id.
     */
    public static void showMessage(int message, Context context) {

        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, null);
        builder.setMessage(message);
        builder.show();
    }

    public static void showMessage(String message, Context context) {

        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, null);
        builder.setMessage(message);
        builder.show();
    }

    public static void notifiedDisabled(Context ctx) {

        // Counted before posting, so a finish message posted right after still finds this task in
        // the count.
        threadCount++;

        Message msg = sHandler.obtainMessage(MESSAGE_DISABLED);
        msg.obj = ctx;
        sHandler.sendMessage(msg);
    }

    public static void notifiedEnabled() {

        Message msg = sHandler.obtainMessage(MESSAGE_ENABLED);
        sHandler.sendMessage(msg);
    }

    /**
     * Two-button alert; both buttons report requestId back to the context, so one listener can
     * serve several dialogs.
     */
    public static void showAlertDialog(final Context context, String message, final int requestId) {
        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A context that does not implement the listener gets no callback; the dialog
                // still closes.
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onPositiveButtonClick(requestId);
                }
            }
        });
        builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onNegativeButtonClick(requestId);
                }
            }
        });
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Like the three-argument form, but object is handed back unchanged to both callbacks, for
     * example the item the question was about.
     */
    public static void showAlertDialog(final Context context, String message, final int requestId, final Object object) {
        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onPositiveButtonClick(requestId, object);
                }
            }
        });
        builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onNegativeButtonClick(requestId, object);
                }
            }
        });
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Confirm-only variant; only the positive callback can fire, and closing the dialog any other
     * way calls nothing.
     */
    public static void showAlertDialogOneButton(final Context context, String message,
        final int requestId) {
        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onPositiveButtonClick(requestId);
                }
            }
        });
        builder.setMessage(message);
        builder.show();
    }

    public static void showAlertDialogOneButton(final Context context, String message,
        final int requestId, final Object object) {
        Builder builder = new Builder(context);
        builder.setTitle(R.string.ALRET_DIALOG_TITLE);
        builder.setPositiveButton(R.string.CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof OnAlertDialogClickListener) {
                    ((OnAlertDialogClickListener)context).onPositiveButtonClick(requestId, object);
                }
            }
        });
        builder.setMessage(message);
        builder.show();
    }
}
