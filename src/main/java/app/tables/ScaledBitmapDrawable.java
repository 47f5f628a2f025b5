/*
 * Bitmap drawable whose intrinsic size is the bitmap's pixel size scaled from a 160 dpi baseline
 * to the device density, which is computed once when the class loads. Its constant state holds the
 * bitmap, so newDrawable yields another drawable of this type. On SDK levels below 4 the
 * BitmapDrawable sizes are used unchanged.
 */
package app.tables;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.solvavo.android.KonyMain;

public class ScaledBitmapDrawable extends BitmapDrawable
{

    private ScaledBitmapState state;
    /**
     * Stays -1 only until the constructor stores the bitmap's pixel size; the constructor reads
     * bm's width, so bm must be non-null.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    /**
     * Rounded from the default display density, e.g. density 1.5 gives (int)(240 + 0.5) = 240.
     */
    private static int dpi = computeDpi();

    public ScaledBitmapDrawable( final Bitmap bm )
    {
        super( bm );
        state = new ScaledBitmapState( bm );
        intrinsicWidth = bm.getWidth();
        intrinsicHeight = bm.getHeight();
    }

    public static int computeDpi()
    {
        DisplayMetrics metrics;

        metrics = new DisplayMetrics();
        metrics.setToDefaults();
        return (int) ( 160 * metrics.density + 0.5f );
    }

    public final ConstantState createConstantState()
    {
        // Returns the same state object on every call, refreshing its changing configurations from
        // the superclass first.
        state.changingConfigurations = super.getChangingConfigurations();
        return state;
    }

    @Override
    public int getIntrinsicHeight()
    {
        // -1 is the Drawable convention for having no intrinsic size.
        if( this.getBitmap() == null )
        {
            return -1;
        }

        if( KonyMain.sdkVersion < 4 )
        {
            return super.getIntrinsicHeight();
        }
        // E.g. a 100 px tall bitmap at dpi 240 reports (100 * 240 + 80) / 160 = 150.
        return scaleDimension( intrinsicHeight, 160, dpi );

    }

    @Override
    public int getIntrinsicWidth()
    {
        if( this.getBitmap() == null )
        {
            return -1;
        }

        if( KonyMain.sdkVersion < 4 )
        {
            return super.getIntrinsicWidth();
        }

        return scaleDimension( intrinsicWidth, 160, dpi );
    }

    public static final class ScaledBitmapState extends
            Drawable.ConstantState
    {
        public int changingConfigurations;
        public Bitmap bitmap;

        public ScaledBitmapState( final Bitmap b )
        {
            super();
            bitmap = b;
        }

        /**
         * Shares the bitmap reference and copies the changing configurations.
         */
        public ScaledBitmapState( ScaledBitmapState state )
        {
            this( state.bitmap );
            changingConfigurations = state.changingConfigurations;
        }

        @Override
        public int getChangingConfigurations()
        {
            return changingConfigurations;
        }

        @Override
        public Drawable newDrawable()
        {
            // The new drawable gets a fresh state built from the same bitmap, so
            // changingConfigurations starts at zero there.
            return new ScaledBitmapDrawable( bitmap );
        }
    }

    /**
     * @param dp
     *            the size to scale
     * @param targetDensity
     *            the target density of the screen.
     * @return as an int, the scaled size.
     */

    public static int scaleDimension( int dp, int scale, int targetDensity )
    {

        if( scale == targetDensity )
        {
            return dp;
        }
        // Adding scale >> 1 rounds half up for non-negative input, e.g. 11 at 240 gives (2640 +
        // 80) / 160 = 17, not 16.
        final int res = ( ( dp * targetDensity ) + ( scale >> 1 ) ) / scale;
        return res;

    }

}
