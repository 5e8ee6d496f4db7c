package com.belviren.poems.fragment;

import com.belviren.poems.R;

import unnamed.RandomPoetryViewModel;
import unnamed.Tab1Binding;

/**
 * Home style 0: one random poem, cached for the next start; pulling down fetches another.
 */
public class Tab1Fragment extends BaseFragment<Tab1Binding, RandomPoetryViewModel> {

    public Tab1Fragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected RandomPoetryViewModel createViewModel() {
        // The view model keeps the type but does not use it.
        return new RandomPoetryViewModel(getActivity(), 0);
    }

    @Override
    protected void initViewObservable() {
        // refreshCommand flips refreshToggle once it has sent its request.
        observe(viewModel.toggles.refreshToggle, () -> binding.refreshLayout.finishRefreshing());
    }
}
