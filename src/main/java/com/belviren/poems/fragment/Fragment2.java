/*
 * Shows the authors tab by binding layout fragment2 to an AuthorListViewModel built with the host
 * activity. Its events drive the refresh layout and the toolbar tint.
 */
package com.belviren.poems.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviren.poems.R;

import unnamed.Fragment2Binding;
import unnamed.AuthorListViewModel;

/**
 * Authors tab: authors page by page, chosen by dynasty, with pull to refresh and load more.
 */
public class Fragment2 extends BaseFragment<Fragment2Binding, AuthorListViewModel> {

    public Fragment2() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment2;
    }

    @Override
    protected AuthorListViewModel createViewModel() {
        return new AuthorListViewModel(getActivity());
    }

    @Override
    protected void initViewObservable() {
        // Each callback reads the binding field when it fires, so it still reaches the current
        // view after the pager rebuilds it.
        observe(viewModel.events.refreshed, () -> binding.twinklingRefreshLayout.finishRefreshing());
        observe(viewModel.events.loadedMore, () -> binding.twinklingRefreshLayout.finishLoadmore());
        observe(viewModel.events.colorChanged, () -> tintToolbar(binding.toolbar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The colour observer fires only on a change, so the toolbar is tinted here for every new
        // view.
        tintToolbar(binding.toolbar);
    }
}
