/*
 * Payment method screen built on a data-binding base class. A RechargeViewModel is created for it,
 * and the screen watches that view model's two option flags. Each change to a flag calls
 * refreshLayout and swaps the arrow icon beside that option between the "right" and "down" images.
 */
package com.belviren.poems.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.ActivityPayBinding;
import unnamed.RechargeViewModel;

public class PayActivity extends BaseActivity<ActivityPayBinding, RechargeViewModel> {
    Boolean secondExpanded = false;
    Boolean firstExpanded = false;
    String fromActivity = "";

    /**
     * Tells the base class which layout to inflate and bind.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }


    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the caller name from the "Activity" extra; the value is null when the extra is
        // absent.
        fromActivity = getIntent().getStringExtra("Activity");
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    public RechargeViewModel initViewModel() {
        return new RechargeViewModel(this);
    }

    @Override
    public void initViewObservable() {
        viewModel.checkState.option1Selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout();
                // The flag flips on every change, whatever new value the option has. It starts as
                // false, so the first change shows wodedown and sets the flag to true, and the
                // second change shows woderight again.
                if (firstExpanded) {
                    binding.weixinRightImage.setImageDrawable(getResources().getDrawable(R.mipmap.woderight));
                    firstExpanded = !firstExpanded;
                } else {
                    binding.weixinRightImage.setImageDrawable(getResources().getDrawable(R.mipmap.wodedown));
                    firstExpanded = !firstExpanded;
                }
            }
        });
        viewModel.checkState.option2Selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout();
                // Same toggling as the first option, applied to zhifubaoRightImage with its own
                // flag.
                if (secondExpanded) {
                    binding.zhifubaoRightImage.setImageDrawable(getResources().getDrawable(R.mipmap.woderight));
                    secondExpanded = !secondExpanded;
                } else {
                    binding.zhifubaoRightImage.setImageDrawable(getResources().getDrawable(R.mipmap.wodedown));
                    secondExpanded = !secondExpanded;
                }
            }
        });
    }
}
