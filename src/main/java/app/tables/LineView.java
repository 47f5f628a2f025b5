/*
 * Draws a single line as an Android View that lives inside its own LinearLayout, which callers
 * place in their layout through getContainer after attachToContainer has added the line to it. The
 * thickness, orientation, style and sizing setters write into two LayoutParams objects, one for
 * the line and one for its container, while paint carries color, dash effect and shader. The final
 * stroke width comes from layout: onLayout sets it to the laid-out height, and onDraw strokes
 * across the middle so the line fills the view's box.
 */
package app.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tables.Clock;

public class LineView extends View implements ChartComponent, Clock {
  private LinearLayout.LayoutParams lineParams = null;
  private LinearLayout.LayoutParams containerParams = null;
  private LinearLayout container = null;
  private Paint paint;
  // 1 means horizontal
  private int orientation = 2;
  private int thickness;
  /**
   * Only setStyle changes this, to 1 for dashed; from then on setLineThickness no longer updates
   * defaultThickness.
   */
  private int dashMode;
  /**
   * Last thickness set while not dashed, restored by setStyle(STYLE_SOLID).
   */
  private int defaultThickness;
  private Context context;
  private Rect bounds;
  private GradientFactory lineShader;
  public boolean attached = false;

  public LineView(Context context) {
    super(context);
    this.context = context;
    container = new LinearLayout(context);
    containerParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                );
    lineParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                );
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setDither(true);
    paint.setAntiAlias(true);
  }
  @Override
  public String getWidgetType() {
    return "KonyLine";
  }
  @Override
  public long getTimestamp() {
    return HttpDefaults.getDefaultValue("LineWidth");
  }
  @Override
  public long getElapsedTime() {
    return HttpDefaults.getDefaultValue("LineHeight");
  }
  public View getContainer() {
    return container;
  }

  /**
   * padding needs at least four entries (left, top, right, bottom), or reading index 3 throws.
   */
  public void applyPadding(int[] padding) {
    int paddingLeft = padding[0];
    int paddingTop = padding[1];
    int paddingRight = padding[2];
    int paddingBottom = padding[3];
    MapLayoutHelper.applyLayout(padding, container, containerParams);
  }

  public void applyVisibility(int visibility) {
    this.setVisibility(visibility);
    container.setVisibility(visibility);
  }

  public void applyLayoutParams() {
    container.setLayoutParams(containerParams);
  }
  /**
   * Guarded by attached because adding a View that already has a parent makes addView throw
   * IllegalStateException.
   */
  public void attachToContainer() {
    if (attached) {
      return;
    }
    container.setLayoutParams(containerParams);
    container.addView(this, lineParams);
    attached = true;
  }
  /**
   * Unlike applyVisibility, this hides only the container; GONE also removes it from its parent's
   * layout space.
   */
  public void setVisible(boolean visible) {
    container.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
  }
  public void setMatchWidth(boolean matchWidth) {
    containerParams.width = matchWidth ? ViewGroup.LayoutParams.FILL_PARENT :
        ViewGroup.LayoutParams.WRAP_CONTENT;
    lineParams.width = matchWidth ? ViewGroup.LayoutParams.FILL_PARENT :
        ViewGroup.LayoutParams.WRAP_CONTENT;
  }
  public void setMatchHeight(boolean matchHeight) {
    lineParams.height = matchHeight ? ViewGroup.LayoutParams.FILL_PARENT :
        ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public void clear() {
  }

  /**
   * Stores the raw thickness but applies its DrawableCache.toPixels value. Horizontal lines get
   * that value as height and fill the width; vertical lines get it as the width of both line and
   * container and fill the height.
   */
  public void setLineThickness(int thickness) {
    this.thickness = thickness;
    int height = DrawableCache.toPixels(thickness);
    if (dashMode == 0) {
      defaultThickness = thickness;
    }
    paint.setStrokeWidth(height);
    if (orientation == ORIENTATION_HORIZONTAL) {
      lineParams.height = height;
      lineParams.width = ViewGroup.LayoutParams.FILL_PARENT;
      containerParams.width = ViewGroup.LayoutParams.FILL_PARENT;
    }
    else {
      lineParams.width = height;
      lineParams.height = ViewGroup.LayoutParams.FILL_PARENT ;
      containerParams.height = ViewGroup.LayoutParams.FILL_PARENT ;
      containerParams.width = height ;
    }
  }

  /**
   * containerParams.height is set first, but in vertical orientation setLineThickness overwrites
   * it with FILL_PARENT, so the given height only sticks for horizontal lines.
   */
  public void setLineHeight(int height) {
    containerParams.height = height;
    setLineThickness(height);
  }
  public void setGravity(int gravity) {
    containerParams.gravity = gravity;
    container.setGravity(gravity);
  }

  /**
   * Re-runs setLineThickness with the stored thickness so the LayoutParams switch to the new
   * orientation.
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    setLineThickness(thickness);
  }
  public void setWeight(float weight) {
    containerParams.width = 0;
    containerParams.weight = weight;
  }
  /**
   * Dashed forces thickness 1 and a 2-on, 2-off dash with phase 1; solid drops the effect and
   * restores defaultThickness. Any other value only triggers a redraw.
   */
  public void setStyle(int style) {
    if (style == STYLE_DASHED) {
      dashMode = 1;
      setLineThickness(1);
      paint.setPathEffect(
          new DashPathEffect(new float[] {
                             2, 2, 2, 2
      }, 1));
    }
    else if (style == STYLE_SOLID) {
      paint.setPathEffect(null);
      setLineThickness(defaultThickness);
    }
    invalidate();
  }

  public void setLineColor(int lineColor) {
    paint.setColor(lineColor);
    invalidate();
  }

  /**
   * Before attachment the factory is only stored and onSizeChanged builds the shader later; a null
   * factory leaves the paint's current shader in place.
   */
  public void setLineShader(GradientFactory factory) {
    lineShader = factory;
    if (attached && factory != null) {
      Shader shader = factory.createShader(getWidth(), getHeight());
      paint.setShader(shader);
      invalidate();
    }
  }

  /**
   * Stroke width becomes the laid-out height, overriding the value from setLineThickness: for
   * example, top 10 and bottom 14 give a stroke of 4.
   */
  @Override
  public void onLayout(boolean changed, int left, int top, int right,
                          int bottom) {
    if (bounds != null) {
      bounds.set(left, top, right, bottom);
    }
    else {
      bounds = new Rect(left, top, right, bottom);
    }
    paint.setStrokeWidth(bottom-top);
    super.onLayout(changed, left, top, right, bottom);
  }
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (lineShader != null) {
      Shader shader = lineShader.createShader(w, h);
      paint.setShader(shader);
    }
  }
  /**
   * A horizontal segment at half height, with a stroke as tall as the view, covers the whole box,
   * so a narrow, tall vertical line still shows as a filled bar.
   */
  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawLine(0, getMeasuredHeight()/2.0f,
                    getMeasuredWidth(),
                    getMeasuredHeight()/2.0f, paint);
  }

  public static final int STYLE_SOLID = 0;
  public static final int STYLE_DASHED = 1;

  public final static int LINE_OPTION_2=2;
  public final static int LINE_OPTION_17=17;
  public final static int LINE_OPTION_19=19;
  public final static int LINE_OPTION_21=21;
  public final static int LINE_OPTION_49=49;
  public final static int LINE_OPTION_51=51;
  public final static int LINE_OPTION_53=53;
  public final static int LINE_OPTION_81=81;
  public final static int LINE_OPTION_83=83;
  public final static int LINE_OPTION_85=85;

  public static final int ORIENTATION_HORIZONTAL = 1;
}
