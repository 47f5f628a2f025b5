/*
 * Static helpers that set a View's translation, rotation, pivot and scale. applyTransform copies a
 * Transform's values onto the view. From Honeycomb MR1 on, it also scales any set camera distance
 * by the display density read once at class load. applyMatrix instead decomposes a 3x3 Matrix into
 * scale, translation and rotation. isValidValue rejects null and the VM's nil, undefined and null
 * values.
 */
package app.tables;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaNil;

public class ViewTransforms
{
    /**
     * This is read once when the class is initialised, so the app context must already be
     * available the first time this class is used.
     */
    private static float density = KonyMain.getAppContext().getResources().getDisplayMetrics().density;
    
    public static void resetTranslation(View view)
    {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    public static void resetRotation(View view)
    {
        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
    }

    public static void setPivotFraction(View view, float x, float y)
    {
        // The pivot is a fraction of the measured size: x=0.5 on a 200px-wide view gives a pivot
        // at 100px.
        view.setPivotX(view.getMeasuredWidth()*x);
        view.setPivotY(view.getMeasuredHeight()*y);
    }

    public static void applyTransform(View view,Transform transform)
    {
        view.setScaleX(transform.getScaleX());
        view.setScaleY(transform.getScaleY());
        view.setTranslationX(transform.getTranslationX());
        view.setTranslationY(transform.getTranslationY());
        view.setRotation(transform.getRotation());
        if (transform.has3dRotation())
        {
            view.setRotationX(transform.getRotationX());
            view.setRotationY(transform.getRotationY());
            // This replaces the plain rotation set above with the Z component.
            view.setRotation(transform.getRotationZ());    
        }
        
        if (KonyMain.sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            // cameraDistance is applied only when a value is set (not NaN).
            float cameraDistance = transform.getCameraDistance();
            if (!Float.isNaN(cameraDistance))
                // Scale the distance by the screen density.
                view.setCameraDistance(cameraDistance*density);
        }
    }
    
    public static void applyMatrix(View view, Matrix outMatrix)
    {
        float[] values = new float[9];
        outMatrix.getValues(values);
        
        // Determine the rotation.
        float rotation = (float) (0 - Math.atan2(values[0x1], values[0])*180/Math.PI);
        
        // Determine scale
        float m0 = values[0];
        float m1 = values[1];
        float m4 = values[4];
        float m3=  values[3];
        // scaleX is the length of the first column (values 0 and 3) and scaleY that of the second
        // (values 1 and 4); for example, m0=0 and m3=3 give scaleX 3.
        float scaleX = Double.valueOf(Math.sqrt((m0*m0)+(m3*m3))).floatValue();
        float scaleY = Double.valueOf(Math.sqrt((m1*m1)+(m4*m4))).floatValue();
        float translateX = values[2];
        float translateY = values[5];
        
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setTranslationX(translateX );
        view.setTranslationY(translateY );
        view.setRotation(rotation);
    }
    
    public static boolean isValidValue(Object object)
	{
        if(object == null || object == LuaNil.nil || object == JSUndefined.jsUndefined || object == JSNull.jsNull ) return false;
		return true;
		
	}

}
