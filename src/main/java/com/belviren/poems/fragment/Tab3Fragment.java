package com.belviren.poems.fragment;

import com.belviren.poems.R;

import unnamed.RandomCiListViewModel;
import unnamed.Tab3Binding;

/**
 * Home style 2: ten random 词; pulling down fetches ten others.
 */
public class Tab3Fragment extends BaseFragment<Tab3Binding, RandomCiListViewModel> {

    public Tab3Fragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected RandomCiListViewModel createViewModel() {
        // The view model keeps the type but does not use it.
        return new RandomCiListViewModel(getActivity(), 2);
    }

    @Override
    protected void initViewObservable() {
        // refreshCommand flips refreshToggle once it has sent its request.
        observe(viewModel.uiState.refreshToggle, () -> binding.refreshLayout.finishRefreshing());
    }
}
