package app.tables;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeContainerLayout extends RelativeLayout
        implements ChartComponent, TimeSource {

    public NativeContainerLayout(Context context) {
        super(context);
    }

    @Override
    public String getLayoutName() {
        return "KonyNativeContainerLayout";
    }

    @Override
    public long getTimestamp() {
        return AppConfig2.getConfigLong("NativeContainerWidth");
    }

    @Override
    public long getElapsedTime() {
        return AppConfig2.getConfigLong("NativeContainerHeight");
    }
}
