/*
 * The setters collect the message, gravity and listener, then show builds and displays an
 * AlertDialog with a single OK button. The listener hears true from that button and false when the
 * dialog is cancelled instead.
 */
package app.tables;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog the caller waits on: its listener hears whether it was confirmed (its button)
 * or not (cancelled). The gravity places it on the screen; callers use type 0 (a plain message).
 */
public class WaitDialog {
    public interface Listener {
        void onResult(boolean confirmed);
    }

    private final Context context;
    private String message;
    private int type = 0;
    /**
     * -1 keeps the window's default placement.
     */
    private int gravity = -1;
    private Listener listener;

    public WaitDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This builds and shows a fresh dialog on every call, so it has to run on the UI thread.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show still hears
                        // the result.
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onResult(false);
                        }
                    }
                });
        AlertDialog dialog = builder.show();
        // The gravity can only be set on the window of a dialog that is already shown.
        if (gravity != -1 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
    }
}
