// Stand-in for androidx.appcompat.app.ActionBar (appcompat AAR). An appcompat ActionBar comes only
// from AppCompatDelegate, which needs appcompat's own R and Theme.AppCompat at run time; a plain
// Maven build has neither. Called members only, handed on to the platform action bar of a window.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    public void show() {
        bar.show();
    }

    public void hide() {
        bar.hide();
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void setIcon(Drawable icon) {
        bar.setIcon(icon);
    }
}
