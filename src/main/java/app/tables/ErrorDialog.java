package app.tables;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The dialog in which the launcher reports an error; its listener hears how it was closed. */
public class ErrorDialog {

    /** Told whether the dialog was dismissed by its button (true) or cancelled. */
    public interface DismissListener {
        void onDismiss(boolean isDismissed);
    }

    private final Activity activity;
    private String title;
    private String message;
    private int style;
    private DismissListener listener;
    private AlertDialog dialog;

    public ErrorDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Style 1 has one button, which closes the dialog; other styles can also be cancelled. */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(style != 1)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onDismiss(true);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onDismiss(false);
                        }
                    }
                });
        dialog = builder.create();
        dialog.show();
    }
}
