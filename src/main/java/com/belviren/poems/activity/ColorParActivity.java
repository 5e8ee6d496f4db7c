/*
 * Colour-picker screen on the data-binding base activity, bound to a ColorListViewModel. In
 * initViewObservable, which the base runs once binding and view model exist, it listens to the
 * view model's colorStyle field. On every change it re-reads the stored colorStyle preference and
 * re-tints the status bar.
 */
package com.belviren.poems.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.belviren.poems.R;

import unnamed.ActivityColorParBinding;
import unnamed.ColorListViewModel;
import unnamed.PrefsHelper;

public class ColorParActivity extends BaseActivity<ActivityColorParBinding,ColorListViewModel>{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        // Used by the base class in binding.setVariable, so it must match the view-model variable
        // id of activity_color_par.
        return 1;
    }

    @Override
    public ColorListViewModel initViewModel() {
        return new ColorListViewModel(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_color_par;
    }

    @Override
    public void initViewObservable() {
        viewModel.colorStyleHolder.colorStyle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The new colour comes from the preference, not from the observable field that
                // raised the change.
                int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
                ImmersionBar.with(ColorParActivity.this).barAlpha(1F).statusBarColorTransformInt(color)
                        .init();
            }
        });
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

}
