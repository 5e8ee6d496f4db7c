/*
 * Shows the "Me" tab by binding layout fragment5 to a MineViewModel built with the host activity.
 * The toolbar follows the stored theme colour.
 */
package com.belviren.poems.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviren.poems.R;

import unnamed.MineViewModel;
import unnamed.UserCenterFragmentBinding;

/**
 * "Me" tab: the signed-in user and the settings entries.
 */
public class Fragment5 extends BaseFragment<UserCenterFragmentBinding, MineViewModel> {

    public Fragment5() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment5;
    }

    @Override
    protected MineViewModel createViewModel() {
        return new MineViewModel(getActivity());
    }

    @Override
    protected void initViewObservable() {
        // themeToggle fires on each theme change. The binding field is read at that moment, so the
        // current view is the one tinted.
        observe(viewModel.toggles.themeToggle, () -> tintToolbar(binding.toolbar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial tint for this view, since the toggle only reports later changes.
        tintToolbar(binding.toolbar);
    }
}
