/*
 * Shows a full-screen placeholder background taken from the pdficon asset. It then reads the "URL"
 * extra set by OpenPDFViewer.openPDF and hands it to a DownloadTask. The back key closes the
 * activity only after that task has finished; before then it only logs.
 */
package com.zalvalix.pdfwtl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;

import java.io.IOException;
import java.io.InputStream;

public class TempActivity extends Activity
{

    DownloadTask downloadTask  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("StandardLib","Inside oncreate TempActivity");
        LinearLayout templayout = new LinearLayout(this);
        templayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        templayout.setOrientation(LinearLayout.VERTICAL);
        ImageView pdfBackground = new ImageView(this);
        LinearLayout.LayoutParams tempPdfParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tempPdfParams.weight = 1;
        pdfBackground.setLayoutParams(tempPdfParams);
        Drawable d = null;
        try
        {
            InputStream ims = getAssets().open("pdficon.png");
            d = Drawable.createFromStream(ims, null);
            ims.close();
            pdfBackground.setBackground(d);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // d stays null when the asset fails to load, and in that case the layout gets no
        // background.
        templayout.setBackground(d);
        setContentView(templayout);

        // The key must match the "URL" extra put by OpenPDFViewer.openPDF.
        String openFilePath = getIntent().getExtras().getString("URL");

        Log.i("StandardLib","Inside oncreate TempActivity 1"+openFilePath);
        // The task is given the application context rather than this activity.
        downloadTask = new DownloadTask(KonyMain.getAppContext());
        downloadTask.execute(openFilePath);


    }

    /**
     * super.onBackPressed is never called here. While the task is pending or running, back only
     * logs, and the activity stays open.
     */
    @Override
    public void onBackPressed()
    {
        if(downloadTask.getStatus() == AsyncTask.Status.PENDING)
        {
            Log.i("StandardLib","Inside asynctask pending");
        }
        if(downloadTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            Log.i("StandardLib","Inside asynctask running");
        }
        if(downloadTask.getStatus() == AsyncTask.Status.FINISHED)
        {
            finish();
        }
        Log.i("StandardLib", "Inside onback press dismiss downloading");
    }

}
