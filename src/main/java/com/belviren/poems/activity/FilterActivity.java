/*
 * Theme filter screen on the data-binding base activity: the activity_filter layout bound to a
 * ThemeFilterViewModel, with the binding's toolbar tinted by the base class.
 */
package com.belviren.poems.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.FilterActivityBinding;
import unnamed.ThemeFilterViewModel;

public class FilterActivity extends BaseActivity<FilterActivityBinding,ThemeFilterViewModel> {
    @Override
    public int initVariableId() {
        // The id the base class passes to binding.setVariable for the view model.
        return 1;
    }

    @Override
    public ThemeFilterViewModel initViewModel() {
        return new ThemeFilterViewModel(this);
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_filter;
    }
}
