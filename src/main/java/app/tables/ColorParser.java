package app.tables;

import android.graphics.Color;

/**
 * Colors given by scripts: "#RRGGBB" / "#AARRGGBB" strings (the '#' may be left out) or numbers.
 */
public class ColorParser {
    public static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    public static int parseColor(Object color) {
        if (color instanceof String) {
            return parseColor((String) color);
        }
        if (color instanceof Number) {
            return ((Number) color).intValue();
        }
        return Color.TRANSPARENT;
    }
}
