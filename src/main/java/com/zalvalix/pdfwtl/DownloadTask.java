/*
 * Copies a PDF from a web address or a local path into one fixed file on external storage, off the
 * UI thread, then opens the viewer on the UI thread. doInBackground reads only the first argument
 * passed to execute. It returns null on success and when the source already is the target;
 * otherwise it returns an error string. onPostExecute logs that error instead of starting
 * MyPDFActivity.
 */
package com.zalvalix.pdfwtl;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * TempActivity's task: brings the PDF named by the "URL" extra (an http(s) address, or a file path) to
 * the file MyPDFActivity reads (MOFAPDF1.pdf in external storage), then starts MyPDFActivity. The
 * result is null on success, else the error text.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final Context context;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... source) {
        // The target path never changes, so each run overwrites the previous copy.
        File target = new File(Environment.getExternalStorageDirectory().getPath() + "/MOFAPDF1.pdf");
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            String from = source[0];
            if (from.startsWith("http://") || from.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(from).openConnection();
                connection.connect();
                // Any status but 200 ends the task with the code as the error text, for example
                // "Server returned HTTP 404".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode();
                }
                input = connection.getInputStream();
            } else {
                File file = new File(from);
                // Comparing canonical paths catches the source being the target even when reached
                // through ".." or a symlink. Opening a FileOutputStream on it would truncate the
                // very file about to be read, so this case returns success and leaves the file
                // untouched.
                if (file.getCanonicalPath().equals(target.getCanonicalPath())) {
                    return null;
                }
                input = new FileInputStream(file);
            }
            // FileOutputStream truncates an existing target, so a read failure later on leaves a
            // partial file behind.
            output = new FileOutputStream(target);
            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per 4096-byte chunk. A cancelled AsyncTask gets
                // onCancelled rather than onPostExecute, so the viewer is not started for a
                // half-copied file.
                if (isCancelled()) {
                    return null;
                }
                output.write(data, 0, count);
            }
            return null;
        } catch (Exception e) {
            // Any exception becomes its toString, for example a FileNotFoundException with its
            // message for a missing path.
            return e.toString();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            Log.i("StandardLib", "PDF not opened: " + result);
            return;
        }
        Intent intent = new Intent(context, MyPDFActivity.class);
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
