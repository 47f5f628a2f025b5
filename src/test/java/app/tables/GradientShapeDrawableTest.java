/*
 * Draws GradientShapeDrawable and LineView into a recording canvas and checks the paint and shape
 * of each drawing call. It also builds RippleDrawables from a Hashtable source and checks one
 * bitmap scaling sum. Rec keeps copies of each Paint and Path in two parallel lists, so index i in
 * both belongs to the same call. region() turns a recorded path into its bounds plus whether the
 * pixel at (1, 1) lies inside, so a cut corner reads as false.
 */
package app.tables;
import static org.junit.Assert.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.View;
import com.solvavo.vm.LuaTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** Fills, strokes and corner radii drawn to a bitmap canvas. */
@RunWith(RobolectricTestRunner.class)
public class GradientShapeDrawableTest {

    /** Records the paint and path (or line) of each drawing call. */
    static class Rec extends Canvas {
        /**
         * Parallel to shapes: the paint of the call whose shape has the same index.
         */
        final List<Paint> paints = new ArrayList<Paint>();
        final List<Object> shapes = new ArrayList<Object>();

        Rec() {
            // The 200×50 backing bitmap is wide enough for the 100×50 drawable and the 200-pixel
            // line drawn later.
            super(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            // Copies are kept so that a later change to the same Paint or Path object cannot alter
            // what was recorded.
            paints.add(new Paint(paint));
            shapes.add(new Path(path));
        }

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            paints.add(new Paint(paint));
            // A line is stored as a RectF of its two end points, which is compared with equals in
            // the line test.
            shapes.add(new RectF(x0, y0, x1, y1));
        }
    }

    static String region(Object path) {
        Region region = new Region();
        // The region is clipped to ±500, far larger than any recorded shape, so the whole path is
        // kept.
        region.setPath((Path) path, new Region(-500, -500, 500, 500));
        // (1, 1) is inside the bounding rect but within a 10-pixel corner radius, so false shows
        // the corner was rounded off.
        return region.getBounds() + " corner " + region.contains(1, 1);
    }

    @Test
    public void fillStrokeAndRadii() {
        GradientShapeDrawable d = new GradientShapeDrawable(Color.RED);
        d.setStroke(4, Color.BLUE);
        d.setCornerRadius(10f);
        d.setPaddingEnabled(true);
        d.setBounds(0, 0, 100, 50);
        d.getPaint().setAlpha(255); // Robolectric's legacy Paint keeps alpha apart from setColor
        Rec c = new Rec();
        d.draw(c);
        assertEquals(Color.RED, c.paints.get(0).getColor());
        // The fill path covers the full 100×50 bounds.
        assertEquals("Rect(0, 0 - 100, 50) corner false", region(c.shapes.get(0)));
        assertEquals(Color.BLUE, c.paints.get(1).getColor());
        assertEquals(4f, c.paints.get(1).getStrokeWidth(), 0f);
        // The stroke path is inset by half the 4-pixel width (2 each side), so the stroke stays
        // inside the bounds.
        assertEquals("Rect(2, 2 - 98, 48) corner false", region(c.shapes.get(1)));
        Rect padding = new Rect();
        assertTrue(d.getPadding(padding));
        // With padding enabled, each side's padding equals the 4-pixel stroke width.
        assertEquals(new Rect(4, 4, 4, 4), padding);

        GradientShapeDrawable pill = new GradientShapeDrawable(Color.RED, Color.BLUE);
        pill.setFullyRounded();
        pill.setStroke(0, Color.GREEN); // ignored
        pill.setBounds(0, 0, 100, 40);
        pill.getPaint().setAlpha(255);
        c = new Rec();
        pill.draw(c);
        // Only one call was recorded, so the zero-width stroke added no stroke pass.
        assertEquals(1, c.paints.size());
        // Two colours give the fill paint a shader.
        assertNotNull(c.paints.get(0).getShader());
        // Padding was never enabled on the pill, so getPadding reports false.
        assertFalse(pill.getPadding(padding));
    }

    @Test
    public void rippleBitmapAndLine() {
        Hashtable<Object, Object> source = new Hashtable<Object, Object>();
        source.put("rippleColor", "#FF0000");
        LuaTable layer = new LuaTable();
        layer.setTable("background", "#00FF00");
        LuaTable layers = new LuaTable();
        layers.add(layer);
        source.put("contentLayers", layers);
        source.put("paddingMode", 2.0);
        RippleDrawable ripple = (RippleDrawable) RippleDrawableBuilder.create(source, null).createDrawable();
        assertEquals(Color.GREEN, ((ColorDrawable) ripple.getDrawable(0)).getColor());
        // The 2.0 given as paddingMode comes out as PADDING_MODE_NEST.
        assertEquals(RippleDrawable.PADDING_MODE_NEST, ripple.getPaddingMode());
        source.remove("rippleColor"); // no ripple colour: a clear ripple over the same content
        ripple = (RippleDrawable) RippleDrawableBuilder.create(source, null).createDrawable();
        assertEquals(Color.GREEN, ((ColorDrawable) ripple.getDrawable(0)).getColor());
        // 100 × 240 / 160 = 150.
        assertEquals(150, ScaledBitmapDrawable.scaleDimension(100, 160, 240));

        LineView line = new LineView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        line.setLineColor(Color.MAGENTA);
        line.attachToContainer();
        // Attached twice; the container is later asserted to hold one child.
        line.attachToContainer();
        line.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        line.layout(0, 0, 200, 10);
        Rec c = new Rec();
        line.draw(c);
        assertEquals(1, ((android.view.ViewGroup) line.getContainer()).getChildCount());
        assertEquals(Color.MAGENTA, c.paints.get(0).getColor());
        assertEquals(10f, c.paints.get(0).getStrokeWidth(), 0f);
        // The line spans the full 200-pixel width at y = 5, the middle of the 10-pixel height, and
        // its stroke width equals that height.
        assertEquals(new RectF(0, 5, 200, 5), c.shapes.get(0));
    }
}
