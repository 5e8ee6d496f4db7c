/*
 * Payment list screen that binds a PayListViewModel to its layout. It watches the view model's
 * refreshing and loadingMore flags and stops the matching pull-to-refresh or load-more indicator
 * on refreshLayout.
 */
package com.belviren.poems.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.PayInfoBinding;
import unnamed.PayListViewModel;

public class PayInfoActivity extends BaseActivity<PayInfoBinding, PayListViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_info;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public PayListViewModel initViewModel() {
        return new PayListViewModel(this);
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    public void initViewObservable() {
        // Fires on any change to the flag, so every change ends the refresh animation, whatever
        // the new value is.
        viewModel.uiState.refreshing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefreshing();
            }
        });
        // Likewise, any change to loadingMore ends the load-more indicator.
        viewModel.uiState.loadingMore.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishLoadmore();
            }
        });
    }
}
