/*
 * Builds one themes tab from an index and a category. newInstance stores both in the arguments
 * bundle, then layoutId picks the layout and createViewModel picks the matching view model from
 * the same index. The two switches must stay paired, because BaseFragment sets the view model as
 * variable 1 of whichever layout was bound.
 */
package com.belviren.poems.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.belviren.poems.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.CiThemeListViewModel;
import unnamed.ClassicalThemeListViewModel;
import unnamed.OtherThemeListViewModel;
import unnamed.PoemThemeListViewModel;
import unnamed.QuThemeListViewModel;
import unnamed.SongFuThemeListViewModel;

/**
 * One tab of Fragment4: the themes grid of layout fragment_tabbar1..6, bound to that layout's view
 * model with the tab's category.
 */
public class ThemeTabFragment extends BaseFragment<ViewDataBinding, BaseViewModel> {

    private static final String ARG_INDEX = "index";
    private static final String ARG_CATEGORY = "category";

    public ThemeTabFragment() {
    }

    /**
     * The system restores the arguments bundle when it re-creates the fragment, so index and
     * category survive. A fragment created without this method has null arguments, and layoutId
     * throws.
     */
    public static ThemeTabFragment newInstance(int index, String category) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putString(ARG_CATEGORY, category);
        ThemeTabFragment fragment = new ThemeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        // Index 0 and any value outside 1 to 5 fall to the default. For example, index 3 (文言文)
        // gives fragment_tabbar4.
        switch (getArguments().getInt(ARG_INDEX)) {
            case 1:
                return R.layout.fragment_tabbar2;
            case 2:
                return R.layout.fragment_tabbar3;
            case 3:
                return R.layout.fragment_tabbar4;
            case 4:
                return R.layout.fragment_tabbar5;
            case 5:
                return R.layout.fragment_tabbar6;
            default:
                return R.layout.fragment_tabbar1;
        }
    }

    @Override
    protected BaseViewModel createViewModel() {
        String category = getArguments().getString(ARG_CATEGORY);
        // Uses the same index as layoutId, so index 3 pairs ClassicalThemeListViewModel with
        // fragment_tabbar4. Each view model receives its own tab's category.
        switch (getArguments().getInt(ARG_INDEX)) {
            case 1:
                return new CiThemeListViewModel(getActivity(), category);
            case 2:
                return new QuThemeListViewModel(getActivity(), category);
            case 3:
                return new ClassicalThemeListViewModel(getActivity(), category);
            case 4:
                return new SongFuThemeListViewModel(getActivity(), category);
            case 5:
                return new OtherThemeListViewModel(getActivity(), category);
            default:
                return new PoemThemeListViewModel(getActivity(), category);
        }
    }
}
