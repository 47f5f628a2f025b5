/*
 * Exercises the animation library and its animation classes under Robolectric. The first test
 * builds a widget animator from a view and a skew animation through createInstance, and sets it up
 * through indexed execute calls: repeat count, start offset, handlers, then start. It then steps
 * the animation clock by hand and checks the callback entries recorded in the shared calls list.
 * The second test checks transform results directly: the skew matrix at half progress, a flip's
 * phase change on repeat, the scroll and height a collapse sets, a slide interpolator that runs
 * backwards, and translation returning to zero after a matrix is applied.
 */
package app.tables;
import static org.junit.Assert.*;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

/** An animation run on a widget with its end callback; flip, skew, slide, collapse. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAnimationLibraryTest {

    /**
     * Shared by every callback built below and never cleared between them, so
     * animatorRunsOnWidgetAndCallsBack clears it first and its final list holds only its own
     * entries.
     */
    static final List<String> calls = new ArrayList<String>();

    /**
     * Records the name plus whether the first argument is the WidgetAnimator, so "cbtrue" shows
     * the animator handed itself to the handler; params must hold at least one element or the
     * lookup throws.
     */
    static Function callback(final String name) {
        return new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(name + (params[0] instanceof WidgetAnimator));
                return null;
            }
        };
    }

    @Test
    public void animatorRunsOnWidgetAndCallsBack() {
        calls.clear();
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        SkewAnimation skew = new SkewAnimation(view, 0, 30, -1, -1, SkewAnimation.SKEW_X);
        skew.setDuration(100);
        WidgetAnimationLibrary lib = new WidgetAnimationLibrary();
        // The result is cast to WidgetAnimator because every later execute call takes the animator
        // as its first argument.
        WidgetAnimator animator = (WidgetAnimator) lib.createInstance(new Object[]{view, skew}, 5L);
        lib.execute(0, new Object[]{animator, 2.0}); // two runs
        lib.execute(3, new Object[]{animator, 50.0}); // start offset
        LuaTable handlers = new LuaTable();
        handlers.setTable("", "not a function"); // handler keys are hidden names ("")
        try {
            // A handler table whose value is not a function is rejected with LuaError code 100,
            // and the test fails if the call returns normally.
            lib.execute(5, new Object[]{animator, handlers});
            fail();
        } catch (LuaError e) {
            assertEquals(100, e.getErrorCode());
        }
        handlers.setTable("", callback("cb"));
        lib.execute(5, new Object[]{animator, handlers}); // start, end and repeat callback
        lib.execute(1, new Object[]{animator});
        // Index 1 attaches the skew animation to the view itself, which is why the view reports
        // that same object.
        assertSame(skew, view.getAnimation());
        Transformation t = new Transformation();
        skew.getTransformation(1000, t); // first frame
        skew.getTransformation(1150, t); // first run over
        skew.getTransformation(1300, t);
        assertFalse(skew.hasEnded());
        skew.getTransformation(1450, t); // second run over
        // All three entries come from the one function stored under the handler key, and each
        // received the animator as its first argument.
        assertEquals("[cbtrue, cbtrue, cbtrue]", calls.toString());
    }

    @Test
    public void flipSkewSlideAndCollapseTransforms() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        Transformation t = new Transformation();
        // A null view is enough when only applyTransformation is called; with the range 0 to 1 at
        // time 0.5, the Y skew is 0.5 around the pivot (10, 20), and each of the nine matrix
        // values must match setSkew(0, 0.5, 10, 20) within 1e-6.
        new SkewAnimation(null, 0, 1, 10, 20, SkewAnimation.SKEW_Y).applyTransformation(0.5f, t);
        Matrix expected = new Matrix();
        expected.setSkew(0, 0.5f, 10, 20);
        float[] got = new float[9], want = new float[9];
        t.getMatrix().getValues(got);
        expected.getValues(want);
        assertArrayEquals(want, got, 1e-6f);

        ClipImageView a = new ClipImageView(activity), b = new ClipImageView(activity);
        // Only image a reports an intrinsic height (200), while b keeps the plain ColorDrawable's
        // size, so the two faces of the flip differ.
        a.setImageDrawable(new ColorDrawable() {
            public int getIntrinsicHeight() { return 200; }
        });
        b.setImageDrawable(new ColorDrawable());
        FlipAnimation flip = new FlipAnimation(a, b);
        // One repeat notification moves the flip to PHASE_FORWARD_B and makes b the front view.
        flip.onAnimationRepeat(flip);
        assertEquals(FlipAnimation.PHASE_FORWARD_B, flip.phase);
        assertSame(b, flip.frontView);

        FrameLayout view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 80));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // At 0.25 of a collapse (flag false) of a view measured 80 pixels tall, the view scrolls
        // by 0.25 × 80 = 20 and its height becomes 80 − 20 = 60.
        new ViewCollapseAnimation(view, false).applyTransformation(0.25f, t);
        assertEquals(20, view.getScrollY());
        assertEquals(60, view.getLayoutParams().height);

        InterpolatingTranslateAnimation slide = new InterpolatingTranslateAnimation(0, 100, 0, 0);
        slide.setForwardInterpolator(new LinearInterpolator());
        // With a linear forward interpolator, the interpolator returned by getTimeInterpolator
        // maps 0.25 to 1 − 0.25 = 0.75.
        assertEquals(0.75f, slide.getTimeInterpolator().getInterpolation(0.25f), 1e-6f); // runs back

        Matrix moved = new Matrix();
        moved.setTranslate(30, 40);
        // A translate of (30, 40) is applied and then reset, and both translations must come back
        // to zero.
        ViewTransforms.applyMatrix(view, moved);
        ViewTransforms.resetTranslation(view);
        assertEquals(0f, view.getTranslationX(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);
    }
}
