/*
 * Shows the collections tab by binding layout fragment3 to a CollectListViewModel built with the
 * host activity. Its three toggles drive the refresh layout and the toolbar tint.
 */
package com.belviren.poems.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviren.poems.R;

import unnamed.CollectListViewModel;
import unnamed.Fragment3Binding;

/**
 * Collections tab: the signed-in user's collected poems, or the login prompt.
 */
public class Fragment3 extends BaseFragment<Fragment3Binding, CollectListViewModel> {

    public Fragment3() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment3;
    }

    @Override
    protected CollectListViewModel createViewModel() {
        return new CollectListViewModel(getActivity());
    }

    @Override
    protected void initViewObservable() {
        // refreshToggle and loadMoreToggle stop the pull-down and load-more spinners, and
        // colorToggle re-tints the toolbar from the stored colour.
        observe(viewModel.toggles.refreshToggle, () -> binding.twinklingRefreshLayout.finishRefreshing());
        observe(viewModel.toggles.loadMoreToggle, () -> binding.twinklingRefreshLayout.finishLoadmore());
        observe(viewModel.toggles.colorToggle, () -> tintToolbar(binding.toolbar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tinting once for each new view covers the case where no colour toggle has fired since
        // the view was rebuilt.
        tintToolbar(binding.toolbar);
    }
}
