/*
 * Supplies ShapeDrawable with a gradient shader built on the first resize and reused afterward, so
 * later size changes keep the first size's shader.
 */
package app.tables;

import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class LazyGradientShaderFactory extends ShapeDrawable.ShaderFactory {

    private Shader shader;
    private GradientFactory gradientFactory;

    public LazyGradientShaderFactory(GradientFactory gradientFactory) {
        this.gradientFactory = gradientFactory;
    }

    @Override
    public Shader resize(int width, int height) {
        if (shader == null) {
            shader = gradientFactory.createShader(width, height);
        }
        return shader;
    }
}
