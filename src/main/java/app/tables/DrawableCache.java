package app.tables;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

/**
 * A skin: background (color, border, corner radius) and text look (color, size, style, typeface,
 * underline) that widgets apply to their views. A skin without a background color inherits the
 * view's own background. Sizes are in pixels.
 */
public class DrawableCache {
    public Integer backgroundColor;
    public int borderColor;
    public int borderWidth;
    public float cornerRadius;
    public int textColor = Color.BLACK;
    public float textSize;
    public int textStyle = Typeface.NORMAL;
    public Typeface typeface;
    public boolean underline;
    public boolean suggestions;

    public DrawableCache(Integer backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /** A new background drawable, or null when the skin inherits the background. */
    public Drawable createDrawable(boolean paddingEnabled) {
        if (backgroundColor == null) {
            return null;
        }
        GradientShapeDrawable drawable = new GradientShapeDrawable(backgroundColor);
        drawable.setStroke(borderWidth, borderColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setPaddingEnabled(paddingEnabled);
        return drawable;
    }

    public Drawable getBackground(boolean paddingEnabled) {
        return createDrawable(paddingEnabled);
    }

    public Drawable getDrawable() {
        return createDrawable(false);
    }

    public boolean isBackgroundInherited() {
        return backgroundColor == null;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean hasSuggestions() {
        return suggestions;
    }

    /** The text with the skin's underline, or null when the skin leaves text as it is. */
    public CharSequence formatText(String text) {
        if (!underline || text == null) {
            return null;
        }
        SpannableString formatted = new SpannableString(text);
        formatted.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formatted;
    }

    public void applyTo(TextView view) {
        view.setTextColor(textColor);
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        view.setTypeface(typeface, textStyle);
        view.getPaint().setUnderlineText(underline);
    }

    /** Applies the skin's text look, then the suggestion state. */
    public void showSuggestions(EditText edit, boolean show) {
        applyTo(edit);
        updateEditState(edit, true, show);
    }

    /**
     * Turns the keyboard's suggestions for a text field on or off; an unstyled field also gets
     * plain text (no underline, no faked bold or skew).
     */
    public static void updateEditState(EditText edit, boolean styled, boolean suggestions) {
        if (!styled) {
            edit.getPaint().setUnderlineText(false);
            edit.getPaint().setFakeBoldText(false);
            edit.getPaint().setTextSkewX(0);
        }
        int type = edit.getInputType();
        if ((type & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
            return;
        }
        int next = suggestions ? type & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                : type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        if (next != type) {
            edit.setInputType(next);
        }
    }

    /** The look of a view that has no skin: plain text in the default typeface; pressed text is bold. */
    public static void applyDefault(TextView view, boolean pressed) {
        view.setTypeface(Typeface.DEFAULT, pressed ? Typeface.BOLD : Typeface.NORMAL);
        view.getPaint().setUnderlineText(false);
    }

    /** Detaches a drawable that is no longer used from its view. */
    public static void recycleDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * KonyMain.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
