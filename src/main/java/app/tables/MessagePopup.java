package app.tables;

import android.app.AlertDialog;
import android.content.Context;

/** A message dialog with a title, a text and one button that closes it. Type 0 is a plain message. */
public class MessagePopup {

    private final Context context;
    private int type = 0;
    private String title;
    private String message;

    public MessagePopup(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (type != 0) {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
