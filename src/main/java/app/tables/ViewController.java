/*
 * Declares the contract for a control that wraps Android views: enabling and focus, size, padding
 * and weights, text and fonts, styles passed as DrawableCache objects, scrolling, keyboard
 * display, and adding or removing child views. Implementations receive their options as an
 * insertion-ordered LinkedHashMap keyed by integers.
 */
package app.tables;

import android.view.View;

import java.util.LinkedHashMap;

public interface ViewController {
    /**
     * Interface fields are implicitly public static final, so these boxed Boolean and int
     * constants are shared by every implementer rather than stored per instance.
     */
    Boolean FALSE_VALUE = false;
    int ONE = 1;
    int ZERO = 0;
    int TWO = 2;
    Boolean TRUE_VALUE = true;

    void setEnabled(boolean enabled);

    void setSize(int width, int height);

    void clearState();

    void addView(View view);

    void setBackgroundColor(int color);

    int getPosition();

    void setLayoutParams(DimensionListener listener);

    void setFocusable(boolean focusable);

    void requestLayout();

    View findChildView();

    void setTextStyle(DrawableCache style);

    void setTextSize(int size);

    void setMaxLines(int maxLines);

    int getScrollOffset();

    void setGravity(GravitySpec gravity);

    void setPadding(int horizontal, int vertical);

    void removeView(View view);

    void resetScroll();

    void setBorderStyle(DrawableCache style);

    void hideKeyboard();

    void showKeyboard();

    void setWeights(int[] weights);

    int getSelectedIndex();

    void setHintStyle(DrawableCache style);

    void setTitle(String title);

    void setText(String text);

    View findSecondaryView();

    void setBackgroundStyle(DrawableCache style);

    void setFontStyle(DrawableCache style);

    void scrollTo(int x, int y);

    void clearChildren();

    void setColumnWidths(int[] widths);

    /**
     * A LinkedHashMap keeps the order in which options were put, so implementations can iterate
     * them in that order.
     */
    void setOptions(LinkedHashMap<Integer, Object> options);

    void setItemStyle(DrawableCache style);
}
