package com.zalvalix.pdfwtl;

import android.content.Context;
import android.widget.ImageView;

/** The page view of MyPDFActivity: an ImageView whose touches the activity's swipe listener handles. */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }
}
