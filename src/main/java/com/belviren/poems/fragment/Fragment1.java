package com.belviren.poems.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belviren.poems.R;

import unnamed.Fragment1Binding;
import unnamed.MainViewModel;
import unnamed.PrefsHelper;

/**
 * Home tab: the header opens the filter and search screens; below it, in the randompoetry
 * container, the home style chosen by pref flipStyle (the index into
 * R.array.setting_dialog_style_choice): 0 one random poem, 1 ten random 诗, 2 ten random 词.
 */
public class Fragment1 extends BaseFragment<Fragment1Binding, MainViewModel> {

    public Fragment1() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment1;
    }

    @Override
    protected MainViewModel createViewModel() {
        return new MainViewModel(getActivity());
    }

    @Override
    protected void initViewObservable() {
        // colorChanged flips on every theme colour message.
        observe(viewModel.events.colorChanged, () -> tintToolbar(binding.toolbar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tintToolbar(binding.toolbar);
        if (getChildFragmentManager().findFragmentById(R.id.randompoetry) == null) {
            Fragment content;
            switch (PrefsHelper.getInstance().getInt("flipStyle")) {
                case 1:
                    content = new Tab2Fragment();
                    break;
                case 2:
                    content = new Tab3Fragment();
                    break;
                default:
                    content = new Tab1Fragment();
                    break;
            }
            getChildFragmentManager().beginTransaction().add(R.id.randompoetry, content).commit();
        }
    }
}
