/*
 * Search screen built on the generic binding and view-model base. It supplies the layout, the
 * binding variable id, a SearchViewModel created with this activity and the binding's toolbar, and
 * it closes itself when the view model signals a back event.
 */
package com.belviren.poems.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.ActivitySearchBinding;
import unnamed.SearchViewModel;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public SearchViewModel initViewModel() {
        return new SearchViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Any property change on backClicked finishes the activity; the changed value itself is
        // never read.
        viewModel.events.backClicked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                SearchActivity.this.finish();
            }
        });
    }

}
