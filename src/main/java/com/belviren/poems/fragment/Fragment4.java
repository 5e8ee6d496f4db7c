package com.belviren.poems.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.belviren.poems.R;

import java.util.Arrays;
import java.util.List;

import unnamed.TabPagerFragmentBinding;
import unnamed.ThemePagerViewModel;

/**
 * Themes tab: a pager of six theme grids under a tab indicator, one per poem form. A theme
 * opens the poems of that theme and the tab's form.
 */
public class Fragment4 extends BaseFragment<TabPagerFragmentBinding, ThemePagerViewModel> {

    /** The tab titles, which are also the categories (forms) the tabs pass on, in tab order. */
    private static final List<String> CATEGORIES = Arrays.asList("诗", "词", "曲", "文言文", "歌赋", "其他");

    public Fragment4() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment4;
    }

    @Override
    protected ThemePagerViewModel createViewModel() {
        return new ThemePagerViewModel(getActivity());
    }

    @Override
    protected void initViewObservable() {
        observe(viewModel.toggles.colorToggle, () -> tintToolbar(binding.toolbar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tintToolbar(binding.toolbar);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ThemeTabFragment.newInstance(position, CATEGORIES.get(position));
            }

            @Override
            public int getCount() {
                return CATEGORIES.size();
            }
        });
        binding.tabIndicator.setTabData(binding.viewPager, CATEGORIES);
    }
}
