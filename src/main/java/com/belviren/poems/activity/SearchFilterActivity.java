/*
 * Filtered-results screen on the generic binding and view-model base; it supplies its layout,
 * binding variable id, toolbar and a view model built from the launching intent's extras.
 */
package com.belviren.poems.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.ActivitySearchFilterBinding;
import unnamed.PoetryFilterViewModel;

public class SearchFilterActivity extends BaseActivity<ActivitySearchFilterBinding, PoetryFilterViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_filter;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Reads author, theme, type, era and title from the launching intent and passes them to the
     * view model; any extra the caller did not set arrives as null.
     */
    @Override
    public PoetryFilterViewModel initViewModel() {
        String author = getIntent().getStringExtra("author");
        String theme = getIntent().getStringExtra("theme");
        String type = getIntent().getStringExtra("type");
        String era = getIntent().getStringExtra("era");
        String title = getIntent().getStringExtra("title");
        return new PoetryFilterViewModel(this, author, theme, type, era, title);
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }


}
