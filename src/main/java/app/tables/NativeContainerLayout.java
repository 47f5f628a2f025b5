/*
 * A RelativeLayout that reports a fixed widget-type string and answers both Clock methods with
 * values HttpDefaults.getDefaultValue returns for container width and height keys.
 */
package app.tables;

import android.content.Context;
import android.widget.RelativeLayout;

import tables.Clock;

public class NativeContainerLayout extends RelativeLayout
        implements ChartComponent, Clock {

    public NativeContainerLayout(Context context) {
        super(context);
    }

    @Override
    public String getWidgetType() {
        return "KonyNativeContainerLayout";
    }

    @Override
    public long getTimestamp() {
        return HttpDefaults.getDefaultValue("NativeContainerWidth");
    }

    @Override
    public long getElapsedTime() {
        return HttpDefaults.getDefaultValue("NativeContainerHeight");
    }
}
