// Stand-in for com.ffi.android.konyapps.FFIForKonyApp, native-function glue that cannot be had. Written
// from its callers: N_BarCodeScanner hands it the script's callback, and BarCodeScanningActivity (which
// starts the scan through zxing's IntentIntegrator) reads the callback from its static field; this starts
// that activity from the current one.
package com.ffi.android.konyapps;

import android.content.Context;
import android.content.Intent;

import com.sellarel.gfi.konynativeffi.BarCodeScanningActivity;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class FFIForKonyApp {

    public static void callBarcodeFFI(Function callBackFun) {
        BarCodeScanningActivity.barCodeFunctionCallback = callBackFun;
        Context context = KonyMain.getActContext();
        Intent intent = new Intent(context, BarCodeScanningActivity.class);
        context.startActivity(intent);
    }
}
