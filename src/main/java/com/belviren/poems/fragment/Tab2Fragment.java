package com.belviren.poems.fragment;

import com.belviren.poems.R;

import unnamed.RandomPoemListViewModel;
import unnamed.Tab2Binding;

/**
 * Home style 1: ten random 诗; pulling down fetches ten others.
 */
public class Tab2Fragment extends BaseFragment<Tab2Binding, RandomPoemListViewModel> {

    public Tab2Fragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected RandomPoemListViewModel createViewModel() {
        // The view model keeps the type but does not use it.
        return new RandomPoemListViewModel(getActivity(), 1);
    }

    @Override
    protected void initViewObservable() {
        // reloadCommand flips reloadToggle once it has sent its request.
        observe(viewModel.toggles.reloadToggle, () -> binding.refreshLayout.finishRefreshing());
    }
}
