/*
 * Gives two static entry points, one for viewing a PDF and one for downloading it. openPDF starts
 * TempActivity and passes it the given path or URL. downloadPDF starts DownloadTask1, which runs
 * in the background and reads an HTTP response into a date-named PDF in the MOFA folder on
 * external storage. A partial wake lock is taken in onPreExecute and released in onPostExecute.
 * The outcome is shown in a toast: the error text if there is one, otherwise a success message.
 */
package com.zalvalix.pdfwtl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.solvavo.android.KonyMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

public class OpenPDFViewer {

    public static void openPDF(String openFilePath){

        Log.i("StandardLib","Inside openPDF");
        Intent intent = null;

        Log.i("StandardLib","Inside openPDF launching activity");
        Toast.makeText(KonyMain.getAppContext(),"Opening PDF.. ",Toast.LENGTH_LONG).show();
        intent = new Intent(KonyMain.getActContext(),TempActivity.class);
        // TempActivity.onCreate reads this value back under the same "URL" key.
        intent.putExtra("URL", openFilePath);
        // With NO_HISTORY, the launched activity is not kept in the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        KonyMain.getActContext().
                startActivity(intent);



    }

    public static void downloadPDF(String writeFileName){

        Log.i("StandardLib","Inside downloadPDF");
        Toast.makeText(KonyMain.getAppContext(),"Downlaoding PDF.. ",Toast.LENGTH_LONG).show();
        // This argument is the URL that doInBackground fetches as sUrl[0]. The saved file's name
        // is built from the current date and time instead.
        new DownloadTask1(KonyMain.getAppContext()).
                execute(writeFileName);
    }


    /**
     * The result is null on success or on cancellation, and otherwise it is the error text that
     * onPostExecute shows.
     */
    private static class DownloadTask1 extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;


        public DownloadTask1(Context context)
        {
            Log.d("StandardLib","inside DownloadTask constructor");
            this.context = context;
            if(context != null) {
                Log.d("StandardLib", "inside DownloadTask constructor context not null");
            }
            else{
                Log.d("StandardLib", "inside DownloadTask constructor context null");
            }
        }

        @Override
        protected String doInBackground(String... sUrl)
        {
            Log.d("StandardLib","inside doInBackground");
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try
            {


                // Only the first argument is read, so each task downloads one URL.
                URL url=new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    // An early return still runs the finally block, so the connection is
                    // disconnected.
                    return "Server returned HTTP " + connection.getResponseCode() + " "
                            + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // local mofa folder creation
                String writeFileName = DateFormat.getDateTimeInstance().format(new Date())
                        .replaceAll("[\\\\/:*?\"<>|]", "-");
                // The saved name replaces any of \ / : * ? " < > | in the formatted date with '-'.
                // A time of 10:30:05 becomes 10-30-05, giving MOFA/MOFA<date-time>.pdf.
                File folder = new File(Environment.getExternalStorageDirectory() +
                        "/MOFA");

                boolean success = true;

                if (!folder.exists()){
                    success = folder.mkdir();
                }

                // If the folder cannot be created, output stays null. The first write then throws,
                // and the catch turns that into the returned error text.
                if (success){
                    output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()+"/MOFA/MOFA"+
                            writeFileName+".pdf");

                }


                byte data[] = new byte[4096];


                long total = 0;
                int count;
                while ((count = input.read(data)) != -1)
                {
                    // Cancellation is checked once per chunk, so it takes effect only after the
                    // current read of up to 4096 bytes.
                    if (isCancelled()){
                        input.close();
                        return null;
                    }

                    // total is a long, so total * 100 does not overflow for large files. For
                    // example, 2048 bytes of 8192 gives 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            }
            catch (Exception e)
            {
                return e.toString();
            }
            finally
            {
                // Runs after every return. It closes both streams, ignores any close error, and
                // then disconnects.
                try
                {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                }
                catch (IOException ignored)
                {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // keep the CPU running during the download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off. Its tag is
            // the task's class name.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
        }

        @SuppressLint("ShowToast")
        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            super.onProgressUpdate(progress);
            Log.d("StandardLib", "inside onProgressUpdate "+progress[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // This releases the lock acquired in onPreExecute.
            mWakeLock.release();

            if (result != null)
                Toast.makeText(KonyMain.getAppContext(),"Download error: "+result, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(KonyMain.getAppContext(),"File downloaded", Toast.LENGTH_SHORT).show();
        }

    }
}
