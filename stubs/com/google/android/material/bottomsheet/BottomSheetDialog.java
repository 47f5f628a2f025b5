// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (material AAR). The served
// classes need the material library's own R and themes, which a plain Maven build does not make.
// Called members only: a Dialog whose content view is placed in a sheet container that carries a
// BottomSheetBehavior.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {

    private final FrameLayout sheet;

    public BottomSheetDialog(Context context) {
        super(context);
        sheet = new FrameLayout(context);
    }

    @Override
    public void setContentView(View view) {
        sheet.removeAllViews();
        sheet.addView(view);
        BottomSheetBehavior.from(sheet);
        super.setContentView(sheet);
    }
}
