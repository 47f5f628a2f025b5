/*
 * Builds a full-screen PDF reader in code: a touch-enabled image view sits above a row holding
 * previous and next buttons and a page counter. A fixed file on external storage is opened with
 * PdfRenderer, and one page at a time is rendered into a bitmap for the image view. The page
 * index, renderer, file descriptor and open page are static, so they are shared with any other
 * instance and are reset in onCreate. Buttons change the page directly. A swipe first plays a
 * slide-out animation, and that animation's end handler changes the page and starts a matching
 * slide-in. Resources must be closed in the order page, renderer, descriptor, which closeRenderer
 * follows.
 */
package com.zalvalix.pdfwtl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MyPDFActivity extends Activity implements View.OnClickListener{

    /**
     * Static so that the static updateView can show or hide it.
     */
    static LinearLayout readLayout;

    String openedPdfFileName;

    /**
     * Static so that the static showPage can put each rendered bitmap into it.
     */
    static TouchImageView  pdfView;

    Button btnNext;

    Button btnPrevious;

    Button generatePdf;

    TextView pageno;

    /**
     * The single page kept open. PdfRenderer allows only one open page at a time, so this page is
     * closed before another is opened and before the renderer closes.
     */
    private static PdfRenderer.Page mCurrentPage;

    private static ParcelFileDescriptor mFileDescriptor;

    private static PdfRenderer mPdfRenderer;

    /**
     * Zero-based index of the page on screen. It is shown to the user as currentPage + 1.
     */
    private static int currentPage;

    private static int currentView;

    Display display;
    int width;
    /**
     * Slide animations. LTR and RTL move the view out by one screen width, to the right or to the
     * left, and LTC and RTC bring it back in from the left or from the right.
     */
    Animation animationLTR, animationLTC, animationRTL, animationRTC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("StandardLib","Inside onCreate");
        readLayout = new LinearLayout(this);
        readLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        readLayout.setOrientation(LinearLayout.VERTICAL);

        pdfView = new TouchImageView(this);

        LinearLayout.LayoutParams pdfviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // A weight of 1 gives the image view all the height left over, so the button row stays at
        // the bottom.
        pdfviewParams.weight = 1;
        pdfView.setLayoutParams(pdfviewParams);

        display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels, used as the slide distance. It must be set before the define
        // calls below, which read it when they build each TranslateAnimation.
        width = size.x;

        defineAnimationLTR();
        defineAnimationLTC();

        defineAnimationRTL();
        defineAnimationRTC();


        pdfView.setOnTouchListener(new OnSwipeTouchListener(MyPDFActivity.this){
            @Override
            public void onSwipeBottom() {

            }


            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {

                // Swiping right goes back only when a previous page exists. The page change itself
                // happens when animationLTR ends.
                if (currentPage > 0){
                    pdfView.startAnimation(animationLTR);

                }


            }

            @Override
            public void onSwipeLeft() {

                // The null check covers a failed open. With 5 pages, forward swipes are allowed
                // only while currentPage is 0..3.
                if (mPdfRenderer != null && currentPage < mPdfRenderer.getPageCount()-1){
                    pdfView.startAnimation(animationRTL);

                }

            }

        });

        LinearLayout.LayoutParams readbuttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout button_layout = new LinearLayout(this);
        readbuttonParams.gravity = Gravity.CENTER;
        button_layout.setOrientation(LinearLayout.HORIZONTAL);
        button_layout.setLayoutParams(readbuttonParams);
        button_layout.setGravity(Gravity.CENTER);



        // next button... this button takes user to next page in PDF

        btnNext = new Button(this);
        // These LayoutParams sizes are in pixels, so the button is 80x80 pixels whatever the
        // screen density.
        LinearLayout.LayoutParams btnnext_params = new LinearLayout.LayoutParams(80,80);
        btnNext.setLayoutParams(btnnext_params);
        btnNext.setOnClickListener(this);

        btnNext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });


        // previous button... this button takes user to previous page in PDF
        btnPrevious = new Button(this);
        LinearLayout.LayoutParams btnPrevious_params = new LinearLayout.LayoutParams(80,80);

        btnPrevious.setLayoutParams(btnPrevious_params);
        // Reading starts at index 0, so there is no earlier page to go to yet.
        btnPrevious.setVisibility(View.INVISIBLE);
        btnPrevious.setOnClickListener(this);

        // If either asset fails to load, the rest are skipped and those buttons keep their default
        // background.
        try {
            InputStream ims = getAssets().open("previous.png");
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            btnPrevious.setBackground(d);
            ims = getAssets().open("next.png");
            d = Drawable.createFromStream(ims,null);
            ims.close();
            btnNext.setBackground(d);


        } catch (IOException e) {
            e.printStackTrace();
        }



        btnPrevious.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showPrevPage();
            }
        });


        LinearLayout.LayoutParams pagenoparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pagenoparams.gravity = Gravity.CENTER;
        pagenoparams.setMargins(10,0,10,0);
        pageno = new TextView(this);
        pageno.setTextSize(20);
        pageno.setTextColor(Color.BLACK);
        pageno.setGravity(Gravity.CENTER);
        pageno.setLayoutParams(pagenoparams);


        button_layout.addView(btnPrevious);
        button_layout.addView(pageno);
        button_layout.addView(btnNext);


        pdfView.setBackgroundColor(Color.WHITE);

        readLayout.addView(pdfView);
        readLayout.addView(button_layout);

        readLayout.setBackgroundColor(Color.WHITE);
        setContentView(readLayout);

        // Static fields outlive an earlier instance, so the index is reset to the first page and
        // the earlier instance's page, renderer and descriptor are closed before being replaced.
        currentPage = 0;
        closeRenderer();

        try {
            String file_path = Environment.getExternalStorageDirectory() + "/MOFAPDF1.pdf";
            // openRenderer handles its own IO errors. This catch only stops other failures during
            // the first render from ending onCreate.
            openRenderer(file_path);
            updateView(CurrentView.READ_LAYOUT);
            if(mPdfRenderer != null){

                // The first page is index 0, so the counter starts at "1/N".
                pageno.setText(1+"/"+mPdfRenderer.getPageCount());
            }
        }catch (Exception e) {
            Log.i("StandardLib", "Inside catch of rendering");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared static page, renderer and descriptor, and sets all of them to null.
        closeRenderer();
        super.onDestroy();
    }

    /**
     * Layout ids passed to updateView. Only OPTIONS_LAYOUT and READ_LAYOUT have a branch there;
     * any other value is ignored.
     */
    interface CurrentView{
        int OPTIONS_LAYOUT                  = 1;
        int READ_LAYOUT                     = 2;
        int WRITE_LAYOUT                    = 3;
        int PDF_SELECTION_LAYOUT            = 4;
    }

    /**
     * READ_LAYOUT renders the page at currentPage and then shows the reader. OPTIONS_LAYOUT only
     * hides it.
     */
    public static void updateView(int view) {

        switch (view) {

            case CurrentView.OPTIONS_LAYOUT:
                readLayout.setVisibility(View.INVISIBLE);
                break;

            case CurrentView.READ_LAYOUT:
                currentView = CurrentView.READ_LAYOUT;
                showPage(currentPage);
                readLayout.setVisibility(View.VISIBLE);
                break;


            default:
                break;
        }
    }

    /**
     * Dispatches by resource id. The page index is moved here without a range check, and showPage
     * does the range check before it draws.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:{
                break;
            }
            case R.id.next: {
                currentPage++;
                showPage(currentPage);
                break;
            }
            case R.id.previous: {
                currentPage--;
                showPage(currentPage);
                break;
            }
        }
    }

    /**
     * On failure the exception is only logged and the static fields keep their earlier values
     * (null: onCreate closes the earlier ones first). That is why callers test mPdfRenderer for
     * null.
     */
    static void openRenderer(String file_path) {
        // The path is always the root of external storage plus this fixed name.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/MOFAPDF1.pdf");
        try{
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mPdfRenderer = new PdfRenderer(mFileDescriptor);

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open page before its renderer, and the renderer before the descriptor it reads.
     * If one close throws, the later ones are skipped, but all three fields are still set to null.
     */
    private void closeRenderer() {
        try {
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            if (null != mPdfRenderer) {
                mPdfRenderer.close();
            }
            if (null != mFileDescriptor) {
                mFileDescriptor.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        mCurrentPage = null;
        mPdfRenderer = null;
        mFileDescriptor = null;

    }

    private static void showPage(int index) {

        Log.i("StandardLib","current pages "+index);

        // Out-of-range indices return without drawing. With 5 pages, index 5 or -1 leaves the
        // current bitmap on screen.
        if (null == mPdfRenderer || mPdfRenderer.getPageCount() <= index || index < 0) {
            return;
        }

        try {
            // This close is needed before openPage, because the renderer refuses to open a second
            // page while one is still open.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Use `openPage` to open a specific page in PDF.
        mCurrentPage = mPdfRenderer.openPage(index);
        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // Page sizes are in points, so the bitmap has one pixel per point. An A4 page of 595x842
        // points renders at 595x842 pixels. Null clip and transform fill the whole bitmap.
        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Set the bitmap in the ImageView for display in the activity.
        pdfView.setImageBitmap(bitmap);
    }


    /**
     * Slides the current page out to the right by one screen width. On the end it steps back a
     * page and starts animationLTC so the new page enters from the left.
     */
    public void defineAnimationLTR(){

        animationLTR = new TranslateAnimation(0,width,0,0);

// the duration of one animation
        animationLTR.setDuration(200);
// true: so the view stays at the end position
        animationLTR.setFillAfter(true);

        animationLTR.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // start your next animation
                showPrevPage();
                pdfView.startAnimation(animationLTC);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    public void defineAnimationLTC(){

        // Starts one width to the left and ends at 0, which brings the new page in from the left
        // edge.
        animationLTC = new TranslateAnimation(-width,0,0,0);

// the duration of one animation
        animationLTC.setDuration(200);
// true: so the view stays at the end position
        animationLTC.setFillAfter(true);

        animationLTC.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The last step of the backward swipe, so nothing follows it.
            @Override
            public void onAnimationEnd(Animation animation)
            {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }



    public void defineAnimationRTL(){

        // Slides the page out to the left. Its end handler moves forward a page and then slides
        // the view back in from the right.
        animationRTL = new TranslateAnimation(0,-width,0,0);

// the duration of one animation
        animationRTL.setDuration(200);
// true: so the view stays at the end position
        animationRTL.setFillAfter(true);

        animationRTL.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // start your next animation
                showNextPage();
                pdfView.startAnimation(animationRTC);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    public void defineAnimationRTC(){

        // Starts one width to the right and ends at 0, the mirror of animationLTC.
        animationRTC = new TranslateAnimation(width,0,0,0);

// the duration of one animation
        animationRTC.setDuration(200);
// true: so the view stays at the end position
        animationRTC.setFillAfter(true);

        animationRTC.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * nextPage is the one-based number of the page being shown. Moving from index 3 of 5 to index
     * 4 sets "5/5" and hides Next. Previous is made visible.
     */
    public void showNextPage(){
        int nextPage;
        // With 5 pages, this passes only for currentPage 0..3, so index 4 is the highest page it
        // can reach.
        if( mPdfRenderer  != null && currentPage < mPdfRenderer.getPageCount()-1) {

            currentPage++;
            nextPage = currentPage+1;


            pageno.setText(nextPage+"/"+mPdfRenderer.getPageCount());
                showPage(currentPage);

            if(nextPage == mPdfRenderer.getPageCount()){
                btnNext.setVisibility(View.INVISIBLE);
            }
            btnPrevious.setVisibility(View.VISIBLE);
        }

    }

    /**
     * pPage is the one-based number after stepping back. Reaching "1/N" hides Previous.
     * Next is made visible.
     */
    public void showPrevPage(){

        int pPage;

        // Stops at index 0. With currentPage 2, the page becomes 1 and the counter shows "2/N".
        if(mPdfRenderer != null && currentPage > 0) {
            currentPage--;
            pPage = currentPage+1;

           pageno.setText(pPage+"/"+mPdfRenderer.getPageCount());
                showPage(currentPage);
            if(pPage == 1){
                btnPrevious.setVisibility(View.INVISIBLE);
            }
            btnNext.setVisibility(View.VISIBLE);
        }

    }
}
