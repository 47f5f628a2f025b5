/*
 * Converts a Lua table of ripple settings into an Android RippleDrawable. The static factory
 * returns null below Lollipop. Otherwise the private constructor parses rippleColor, contentLayers
 * and paddingMode into fields once, and createDrawable builds a fresh drawable from those fields
 * on each call. Layers flagged as mask collapse into a single mask layer, and all other layers are
 * stacked as content. Each ContentLayer produces either a padded solid-color drawable or an image
 * looked up by name.
 */
package app.tables;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class RippleDrawableBuilder {
    private static final int PADDING_MODE_NEST = RippleDrawable.PADDING_MODE_NEST;
    private static final int PADDING_MODE_STACK = RippleDrawable.PADDING_MODE_STACK;

    /**
     * Index 0 is used for the pressed state and index 1 for the enabled state, matching the state
     * order built in createDrawable. Both start transparent when rippleColor is absent.
     */
    private int[] rippleColors = { Color.TRANSPARENT, Color.TRANSPARENT };
    private ArrayList<ContentLayer> contentLayers = new ArrayList<>();
    /**
     * Holds the mask layer; it stays null when no entry sets mask.
     */
    private ContentLayer backgroundLayer;
    private int paddingMode;

    /**
     * Callers must handle a null result on devices below Lollipop.
     */
    public static RippleDrawableBuilder create(Hashtable table, LuaWidget widget) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawableBuilder(table, widget);
        } else {
            return null;
        }
    }

    private RippleDrawableBuilder(Hashtable source, LuaWidget widget) {
        Object rippleColorObj = source.get("rippleColor");
        // A plain color string applies the same color to both pressed and enabled states.
        if (rippleColorObj instanceof String) {
            int rippleColor = ColorParser.parseColor(rippleColorObj);
            rippleColors = new int[] { rippleColor, rippleColor };
        } else if (rippleColorObj instanceof LuaTable) {
            Hashtable rippleColorTable = ((LuaTable) rippleColorObj).map;
            int normalColor = ColorParser.parseColor(rippleColorTable.get("normal"));
            int pressedColor = ColorParser.parseColor(rippleColorTable.get("pressed"));
            // Pressed comes first because the ColorStateList checks state_pressed before
            // state_enabled.
            rippleColors = new int[] { pressedColor, normalColor };
        }

        Object contentLayersObj = source.get("contentLayers");
        // Both Java null and LuaNil mean that the key is absent.
        if (contentLayersObj != null && contentLayersObj != LuaNil.nil) {
            Vector layers = ((LuaTable) contentLayersObj).list;
            for (int i = 0, size = layers.size(); i < size; ++i) {
                Hashtable map = ((LuaTable) layers.get(i)).map;

                Object backgroundObj = map.get("background");
                String background = backgroundObj != null ? (String) backgroundObj : null;

                Object backgroundTypeObj = map.get("backgroundType");
                // Lua numbers arrive as Double. For example, 1.0 becomes TYPE_DRAWABLE, and a
                // missing key falls back to TYPE_COLOR.
                int type = backgroundTypeObj != null ? ((Double) backgroundTypeObj).intValue() : ContentLayer.TYPE_COLOR;

                Object maskObj = map.get("mask");
                boolean mask = maskObj != null ? (boolean) (Boolean) maskObj : false;

                Object paddingObj = map.get("padding");
                LuaTable padding = paddingObj != null ? (LuaTable) paddingObj : null;

                Object paddingInPixelObj = map.get("paddingInPixel");
                boolean paddingInPixel = paddingInPixelObj != null ? (boolean) (Boolean) paddingInPixelObj : false;

                Rect padding2 = null;
                if (padding != null) {
                    // toPadding resolves the padding table against the parent into four values,
                    // which become the Rect's left, top, right and bottom.
                    int[] padding3 = widget.toPadding(padding, widget.getParent(), paddingInPixel);
                    padding2 = new Rect(padding3[0], padding3[1], padding3[2], padding3[3]);
                }
                // A later masked entry overwrites the earlier one's fields, so only the last
                // masked layer takes effect.
                if (mask) {
                    if (backgroundLayer != null) {
                        backgroundLayer.source = background;
                        backgroundLayer.type = type;
                        backgroundLayer.mask = mask;
                        backgroundLayer.padding = padding2;
                    } else {
                        backgroundLayer = new ContentLayer(background, type, mask, padding2);
                    }
                } else {
                    contentLayers.add(new ContentLayer(background, type, mask, padding2));
                }
            }
        }

        Object paddingModeObj = source.get("paddingMode");
        // A missing value defaults to 1. Only 2 selects NEST; 1 or any other number selects STACK.
        int paddingMode = paddingModeObj != null && paddingModeObj != LuaNil.nil ? ((Double) paddingModeObj).intValue() : 1;
        this.paddingMode = paddingMode == 2 ? RippleDrawableBuilder.PADDING_MODE_NEST : RippleDrawableBuilder.PADDING_MODE_STACK;
    }

    public Drawable createDrawable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }

        Drawable contentDrawable = null;
        int contentLayerCount = contentLayers.size();
        if (contentLayerCount > 0) {
            // A single layer is used directly. Several layers are wrapped in a LayerDrawable that
            // draws them in list order, so the first layer is at the bottom. With no layers, the
            // content stays null.
            if (contentLayerCount == 1) {
                contentDrawable = contentLayers.get(0).createDrawable();
            } else {
                Drawable contentDrawables[] = new Drawable[contentLayerCount];
                for (int i = 0; i < contentLayerCount; ++i) {
                    contentDrawables[i] = contentLayers.get(i).createDrawable();
                }
                contentDrawable = new LayerDrawable(contentDrawables);
            }
        }


        ColorStateList colorStateList = new ColorStateList(new int[][] {
                { android.R.attr.state_pressed }, { android.R.attr.state_enabled }
        }, rippleColors);

        Drawable backgroundDrawable = backgroundLayer != null ? backgroundLayer.createDrawable() : null;
        // The third argument is the mask, so the mask layer limits where the ripple is drawn.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, contentDrawable, backgroundDrawable);
        rippleDrawable.setPaddingMode(this.paddingMode);

        return rippleDrawable;
    }

    public class ContentLayer {
        public static final int TYPE_COLOR = 0;
        public static final int TYPE_DRAWABLE = 1;

        private String source;
        public int type;
        private boolean mask;
        private Rect padding;

        public ContentLayer(String source, int type, boolean mask, Rect padding) {
            this.source = source;
            this.type = type;
            this.mask = mask;
            this.padding = padding;
        }

        /**
         * An unknown type, or an image name that ImageStore cannot find, yields null. Padding on
         * images is applied only when the drawable is a PaddableDrawable.
         */
        public Drawable createDrawable() {
            Drawable drawable = null;

            if (type == ContentLayer.TYPE_COLOR) {
                drawable = new PaddedColorDrawable(ColorParser.parseColor(source));
                ((PaddedColorDrawable) drawable).setPadding2(padding);
            } else if (type == ContentLayer.TYPE_DRAWABLE) {
                ImageEntry drawableItem = ImageStore.getImage(source);
                drawable = drawableItem != null ? drawableItem.getDrawable() : null;
                if (drawable instanceof PaddableDrawable) {
                    ((PaddableDrawable) drawable).setPadding(padding);
                }
            }

            return drawable;
        }
    }

    /**
     * A ColorDrawable that can report a padding Rect to its container.
     */
    public class PaddedColorDrawable extends ColorDrawable {
        private Rect padding;

        public PaddedColorDrawable(int color) {
            super(color);
        }

        public void setPadding2(Rect padding) {
            this.padding = padding;
        }

        @Override
        public boolean getPadding(Rect padding) {
            // When padding is set, it is copied into the caller's rect and true is returned so the
            // container applies it. Otherwise the base ColorDrawable result is used.
            if (this.padding != null) {
                padding.set(this.padding);
                return true;
            }

            return super.getPadding(padding);
        }
    }
}
