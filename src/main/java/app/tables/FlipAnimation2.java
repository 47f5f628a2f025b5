/*
 * Turns a view about its vertical axis, moving the angle from startValue to endValue degrees and,
 * when built from a view, pushing the camera back along z as time runs. The framework calls
 * initialize before applyTransformation, and initialize creates the Camera that
 * applyTransformation uses.
 */
package app.tables;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solvavo.android.KonyMain;

public class FlipAnimation2 extends Animation {
    private Camera camera;

    public int startValue;
    public int endValue;
    public int pivotX;
    public int pivotY;
    private float depth;

    public FlipAnimation2(View view, int i, int i2) {
        this.startValue = i;
        this.endValue = i2;
        if (view != null) {
            // Integer halving comes first, so width 301 gives pivot 150.
            this.pivotX = (int) ((view.getWidth() / 2) + 0.5f);
            this.pivotY = (int) ((view.getHeight() / 2) + 0.5f);
            this.depth = 310.0f;
        }
    }

    /**
     * Pivots on the screen centre; depth stays 0 here, so there is no z movement.
     */
    public FlipAnimation2(int i, int i2) {
        this.startValue = i;
        this.endValue = i2;
        KonyMain actContext = KonyMain.getActContext();
        if (actContext != null) {
            this.pivotX = actContext.getScreenWidth() / 2;
            this.pivotY = actContext.getScreenHeight() / 2;
        }
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        float f2 = this.startValue;
        // At f 0.5 going from 0 to 90 the angle is 45, and depth 310 gives z 155.
        float f3 = f2 + ((this.endValue - f2) * f);
        float f4 = this.pivotX;
        float f5 = this.pivotY;
        float f6 = this.depth * f;
        Matrix matrix = transformation.getMatrix();
        this.camera.save();
        this.camera.translate(0.0f, 0.0f, f6);
        this.camera.rotateY(f3);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        float f7 = -f4;
        float f8 = -f5;
        // Shifting the pivot to the origin before and back after makes the rotation turn about the
        // pivot.
        matrix.preTranslate(f7, f8);
        matrix.postTranslate(f4, f5);
    }

    @Override
    public void initialize(int i, int i2, int i3, int i4) {
        super.initialize(i, i2, i3, i4);
        this.camera = new Camera();
    }
}
