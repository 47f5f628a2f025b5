package app.tables;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A top-to-bottom linear gradient whose shader is made for a given size.
 */
public class GradientFactory {
    private final int[] colors;
    private final float[] positions;

    private GradientFactory(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    /** From startColor at the top to endColor at the bottom. */
    public static GradientFactory createGradient(int startColor, int endColor) {
        return new GradientFactory(new int[]{startColor, endColor}, null);
    }

    /** The colors at the positions (0 top, 1 bottom); with fewer than two colors, plain color. */
    public static GradientFactory createGradient(int color, int[] colors, float[] positions) {
        if (colors == null || colors.length < 2) {
            return new GradientFactory(new int[]{color, color}, null);
        }
        return new GradientFactory(colors, positions);
    }

    public Shader createShader(int width, int height) {
        return new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
    }
}
