/*
 * Runs a barcode scan through the ZXing IntentIntegrator and passes the result to a static
 * callback. On API 23 and above, onResume first requests the listed permissions and starts the
 * scan only once all of them are granted. Any denial in onRequestPermissionsResult finishes the
 * activity. After a scan, onActivityResult sends the text in mData[0] to the callback and
 * finishes. If the scan was cancelled or gave nothing, the next onResume finds insideBarcodeScan
 * still set and goes through onBackPressed, which sends an empty string instead.
 */
package com.sellarel.gfi.konynativeffi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solvavo.vm.Function;

public class BarCodeScanningActivity extends Activity {
	/**
	 * Static and shared by every instance, so it must be assigned before the activity starts;
	 * while it is null, results are dropped with no report.
	 */
	public static Function barCodeFunctionCallback;
	IntentIntegrator integrator;
	/**
	 * Only index 0 is ever written, with either the scanned text or an empty string; index 1 stays
	 * null.
	 */
	String[] mData = new String[2];
	/**
	 * Cleared in onCreate and set only when hasAllPermissionsGranted succeeds, so while it is
	 * false each onResume checks the permissions again.
	 */
	Boolean permisssionFlag = true;
	/**
	 * Set once the scanner is launched; an onResume with it still true means the scanner came back
	 * without onActivityResult finishing the activity.
	 */
	Boolean insideBarcodeScan = false;
	/**
	 * On API 23 and above, every entry must be granted before scanning starts; they are requested
	 * with code 0, which onRequestPermissionsResult matches.
	 */
	private static final String[] PERMISSIONSLIST = {
        Manifest.permission.CAMERA,
        Manifest.permission.VIBRATE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE
	};
	@TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(PERMISSIONSLIST, 0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permisssionFlag = false;
		insideBarcodeScan = false;
	}
	@TargetApi(Build.VERSION_CODES.M)
    private boolean hasAllPermissionsGranted() {
		for (String permission : PERMISSIONSLIST) {
        	if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        	        return false;
	        }
        }
        permisssionFlag = true;
        return true;
    }

	@Override
	public void onResume() {
        super.onResume();
		if (!insideBarcodeScan) {
			/* Check if Permission Dialog is already showing. */
			if (!permisssionFlag) {
			/* Check if OS version is 6 or above */	
				if (Build.VERSION.SDK_INT >= 23) {
				/* Check if Permission list already granted. If not, request for permission. */	
					if (!hasAllPermissionsGranted()) {
						requestPermissions();
					} else {
						startScanning();	
					}
				} else {
					startScanning();	
				}
			}
		} else {
			/* This scenario is where the user presses back during Barcode scanning. */
			onBackPressed();	
		}
    }
	public void onBackPressed () {
		super.onBackPressed();
		mData[0] = "";
		if (barCodeFunctionCallback != null) {
			try {
				barCodeFunctionCallback.execute(mData);
				// android-integration's IntentIntegrator has no scan timeout to set: the scanner app has already returned here.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void startScanning() {
		integrator = new IntentIntegrator(this);
		integrator.initiateScan();
		insideBarcodeScan = true;
	}
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // A single denied entry ends the activity without calling the callback; if all are
            // granted, the following onResume finds them granted and starts the scan.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns null when requestCode is not the integrator's, and then the result goes to the
        // superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null) {
            if(result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
            } else {
                Log.d("MainActivity", "Scanned");
                try {
                	// An empty string neither calls back nor finishes, and the same holds if
                	// execute throws; in both cases the next onResume reports an empty result
                	// through onBackPressed.
                	if(!(result.getContents().isEmpty())) {
                		mData[0] = result.getContents();
						if (barCodeFunctionCallback != null) {
							barCodeFunctionCallback.execute(mData);
				        }
			            Toast.makeText(getApplicationContext(), "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
						finish();
			        }
                } catch (Exception e) {
                	Log.d("MainActivity", "Exception scan");
			        Log.d("MainActivity", "Error sending data back to Kony app"+e.getMessage());
			    }
            }
        } else {
        	Log.d("MainActivity", "Exception else");
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
