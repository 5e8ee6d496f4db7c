// Stand-in for the ImmersionBar library, which isn't served: tints an activity's status bar and
// the views it is given (e.g. the toolbar) with one colour.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One instance per activity: with(activity) returns the same bar until destroy(), so a later
 * init() re-tints the views added before. The colour is the transform colour with the bar alpha.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private final List<View> transformViews = new ArrayList<>();
    private int transformColor = Color.BLACK;
    private float barAlpha = 0f;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Opacity of the tint, 0 (transparent) to 1 (the colour as given). */
    public ImmersionBar barAlpha(float alpha) {
        this.barAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColorTransformInt(int color) {
        this.transformColor = color;
        return this;
    }

    /** A view whose background takes the tint too. */
    public ImmersionBar addViewSupportTransformColor(View view) {
        if (view != null && !transformViews.contains(view)) {
            transformViews.add(view);
        }
        return this;
    }

    /** Whether the window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        int alpha = Math.round(Color.alpha(transformColor) * Math.max(0f, Math.min(1f, barAlpha)));
        int color = (transformColor & 0x00FFFFFF) | (alpha << 24);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        for (View view : transformViews) {
            view.setBackgroundColor(color);
        }
        if (keyboardEnable) {
            int mode = window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
            window.setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Forgets this activity's bar; the next with() starts a new one. */
    public void destroy() {
        synchronized (BARS) {
            BARS.remove(activity);
        }
    }
}
