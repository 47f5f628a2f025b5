/*
 * Checks under Robolectric that the first child of the flip animator set sets a view's Y scale and
 * Y rotation from its current fraction. It also checks that a widget slide animation scrolls the
 * widget's view by the offset interpolated at a given time.
 */
package app.tables;
import static org.junit.Assert.*;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Transformation;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other flip and slide classes: the flip animator's quarter turns and the widget slide. */
@RunWith(RobolectricTestRunner.class)
public class FlipAnimatorFactoryTest {

    @Test
    public void flipAnimatorTurnsAndWidgetSlides() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        View view = new View(activity);
        // The set's first child is cast to ValueAnimator so that its fraction can be set directly.
        // The 0.2f passed here is the floor that the last flip assert reads back.
        ValueAnimator flip = (ValueAnimator) FlipAnimatorFactory.createFlipAnimatorSet(view, 90, 0.2f).getChildAnimations().get(0);
        flip.setInterpolator(null); // linear
        flip.setCurrentFraction(0.75f); // second half: scaled back up from the edge
        assertEquals(0.5f, view.getScaleY(), 1e-6f);
        // With a 90 passed to the factory, three quarters of the way gives a Y rotation of -45.
        assertEquals(-45f, view.getRotationY(), 1e-4f);
        flip.setCurrentFraction(0.05f); // never below the least scale
        assertEquals(0.2f, view.getScaleY(), 1e-6f);

        Transformation t = new Transformation();
        LuaWidget widget = new LuaWidget("w", "box");
        widget.setWidget(view);
        // Slides X from 10 to 110. A quarter of the way is 10 + 0.25 × 100 = 35, which the view
        // holds as scrollX -35.
        new WidgetSlideAnimation(widget, 10, 0, 110, 0).applyTransformation(0.25f, t);
        assertEquals(-35, view.getScrollX());
        new WidgetSlideAnimation(widget, 0, 0, 0, 60).applyTransformation(0.5f, t);
        assertEquals(-30, view.getScrollY());
        // The second slide has no X span, and the scrollX of -35 left by the first slide is
        // asserted to stay.
        assertEquals(-35, view.getScrollX());
    }
}
