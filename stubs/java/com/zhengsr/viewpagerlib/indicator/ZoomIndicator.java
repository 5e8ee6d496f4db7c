// Stand-in for the zhengsr ViewPagerHelper library, which isn't served: a row of dots, the dot of
// the current page enlarged, with an optional view (e.g. a start button) shown on the last page.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ZoomIndicator extends LinearLayout {

    private static final int DOT_DP = 8;
    private static final float ZOOM = 1.5f;
    private static final int SELECTED_COLOR = 0xFF666666;
    private static final int NORMAL_COLOR = 0xFFCCCCCC;

    private View openView;

    public ZoomIndicator(Context context) {
        this(context, null);
    }

    public ZoomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot per page of pager; openView (may be null) is visible only on the last page. */
    public void setViewPager(ViewPager pager, int count, View openView) {
        this.openView = openView;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(DOT_DP * density);
        int margin = Math.round(DOT_DP * density / 2);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setScaleX(i == position ? ZOOM : 1f);
            dot.setScaleY(i == position ? ZOOM : 1f);
        }
        if (openView != null) {
            openView.setVisibility(position == getChildCount() - 1 ? VISIBLE : GONE);
        }
    }
}
