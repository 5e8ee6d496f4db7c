// Stand-in for the zhengsr ViewPagerHelper library, which isn't served: a ViewPager whose pages
// are inflated from one layout and filled per item by the app's ItemViewCallback.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.Collections;
import java.util.List;

import unnamed.ItemViewCallback;
import unnamed.PageConfig;

public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context) {
        super(context);
    }

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One page per item of config.getDataObjects(): layoutId inflated, then
     * callback.getItemView(page, item). A ZoomIndicator given as config.getIndicator() follows the
     * pages and shows config.getOpenView() on the last one.
     */
    public <T> void setPageListener(PageConfig<T> config, final int layoutId, final ItemViewCallback<T> callback) {
        final List<T> items = config.getDataObjects() != null ? config.getDataObjects() : Collections.<T>emptyList();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                callback.getItemView(page, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        View indicator = config.getIndicator();
        if (indicator instanceof ZoomIndicator) {
            ((ZoomIndicator) indicator).setViewPager(this, items.size(), config.getOpenView());
        }
    }
}
