package com.belviren.poems.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Messenger;
import unnamed.PrefsHelper;

/**
 * Base for the data-binding fragments, in the way activity.BaseActivity works for screens: it
 * binds the layout, creates the view model with the host activity, sets it as variable 1
 * (BR.viewModel) and drives the view model's lifecycle. The view model lives as long as the
 * fragment; when a pager destroys and rebuilds the view, the new binding gets the same view model.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V binding;
    protected VM viewModel;

    /** The layout to bind. */
    protected abstract int layoutId();

    /** Creates the view model; called once, when the first view is created. */
    protected abstract VM createViewModel();

    /**
     * Observes the view model beyond what the binding shows; called once, after the view model is
     * created. Callbacks should use the field binding, which always holds the current view.
     */
    protected void initViewObservable() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        boolean created = viewModel == null;
        if (created) {
            viewModel = createViewModel();
        }
        binding.setVariable(1, viewModel);
        if (created) {
            initViewObservable();
            viewModel.onCreate();
            viewModel.registerRxBus();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view models register their receivers under the host activity, which is therefore
        // the recipient to unregister. Fragments here are destroyed only with their activity.
        Messenger.getDefault().unregister(getActivity());
        if (viewModel != null) {
            viewModel.removeRxBus();
            viewModel.onDestroy();
            viewModel = null;
        }
    }

    /** Runs the action whenever the observable changes. */
    protected static void observe(Observable observable, final Runnable action) {
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                action.run();
            }
        });
    }

    /** Gives the toolbar the stored theme colour, with the same fallback as the screens. */
    protected static void tintToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(PrefsHelper.getInstance().getInt("colorStyle", -13619152));
    }
}
