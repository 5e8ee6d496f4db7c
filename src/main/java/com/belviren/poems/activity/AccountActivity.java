/*
 * Account screen on the data-binding base activity; it supplies the activity_account layout, a
 * WalletViewModel and the binding's toolbar, which the base class tints.
 */
package com.belviren.poems.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.ActivityAccountBinding;
import unnamed.WalletViewModel;

public class AccountActivity extends BaseActivity<ActivityAccountBinding,WalletViewModel>{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        // Passed to binding.setVariable, so it must be the variable id the activity_account layout
        // declares for its view model.
        return 1;
    }

    @Override
    public WalletViewModel initViewModel() {
        return new WalletViewModel(this);
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account;
    }
}
