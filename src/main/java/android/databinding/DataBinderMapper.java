/*
 * Maps layout resource ids and layout tag strings to binding objects for the app's screens and
 * list items. getDataBinder switches on a layout id and calls the matching binding class's static
 * bind with the view and component. getLayoutId turns a tag of the form "layout/<name>_0" into
 * that same kind of layout id, so its result can be passed straight to getDataBinder.
 * convertBrIdToString reads a variable name by index from a fixed table held in a nested class.
 * The only shared state is that static table; the rest is stateless.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    /**
     * Package-visible constant fixed at 16; no method in this class reads it.
     */
    final static int TARGET_MIN_SDK = 16;
    /**
     * Holds no fields, so every instance behaves identically.
     */
    public DataBinderMapper() {
    }

    /**
     * Each case returns the result of the matching binding class's bind call, passing the view and
     * component through unchanged. Class names do not always follow the layout name:
     * activity_filter maps to FilterActivityBinding, fragment4 to TabPagerFragmentBinding and
     * fragment5 to UserCenterFragmentBinding. A renamed layout or binding class needs its case
     * edited by hand.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                // Every case block returns, so no case falls through to the next.
                case com.belviren.poems.R.layout.activity_account: {
                    return unnamed.ActivityAccountBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_color_par: {
                    return unnamed.ActivityColorParBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_filter: {
                    return unnamed.FilterActivityBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_font: {
                    return unnamed.ActivityFontBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_pay: {
                    return unnamed.ActivityPayBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_pay_info: {
                    return unnamed.PayInfoBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_play: {
                    return unnamed.PlayBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_search: {
                    return unnamed.ActivitySearchBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.activity_search_filter: {
                    return unnamed.ActivitySearchFilterBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fonts_item: {
                    return unnamed.FontsItemBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment1: {
                    return unnamed.Fragment1Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment2: {
                    return unnamed.Fragment2Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment3: {
                    return unnamed.Fragment3Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment4: {
                    // This pairing breaks the name pattern of its neighbours: fragment4 binds
                    // through TabPagerFragmentBinding, not a Fragment4 class.
                    return unnamed.TabPagerFragmentBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment5: {
                    return unnamed.UserCenterFragmentBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tab1: {
                    return unnamed.Tab1Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tab2: {
                    return unnamed.Tab2Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tab3: {
                    return unnamed.Tab3Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar1: {
                    return unnamed.TabBar1Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar2: {
                    return unnamed.FragmentTabbar2Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar3: {
                    return unnamed.FragmentTabbar3Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar4: {
                    return unnamed.FragmentTabbar4Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar5: {
                    return unnamed.FragmentTabbar5Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.fragment_tabbar6: {
                    return unnamed.FragmentTabbar6Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_fragment2: {
                    return unnamed.ItemFragment2Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_fragmenttab2: {
                    return unnamed.ItemFragmenttab2Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_fragmenttab3: {
                    return unnamed.ItemFragmenttab3Binding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_fragmenttabbar: {
                    return unnamed.ItemFragmenttabbarBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_historytext: {
                    return unnamed.ItemHistorytextBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_searchbookclick: {
                    return unnamed.ItemSearchbookclickBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_searchbookselect: {
                    return unnamed.ItemSearchbookselectBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.item_text: {
                    return unnamed.ItemTextBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.itemcolorpar: {
                    return unnamed.ItemColorParBinding.bind(view, bindingComponent);
                }
                case com.belviren.poems.R.layout.payinfo_item: {
                    return unnamed.PayInfoItemBinding.bind(view, bindingComponent);
                }
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag, so callers must handle a null binding.
        return null;
    }

    /**
     * Returns null for every layout id, so a layout bound as several root views gets no binding
     * from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Looks up a tag by exact string match and returns the layout id, or 0 when nothing matches.
     * For example, "layout/fragment1_0" gives R.layout.fragment1, while "layout/fragment1_1" or
     * "fragment1_0" both give 0.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned into the 0 "not
        // found" result first.
        if (tag == null) {
            return 0;
        }
        // Case order here differs from getDataBinder and does not matter, since string cases match
        // by equality. Both switches cover the same 34 layouts, so every id returned here has a
        // binding case there. A new layout needs an entry in both.
        switch(tag) {
            case "layout/itemcolorpar_0": {
                return com.belviren.poems.R.layout.itemcolorpar;
            }
            case "layout/item_fragment2_0": {
                return com.belviren.poems.R.layout.item_fragment2;
            }
            case "layout/activity_search_filter_0": {
                return com.belviren.poems.R.layout.activity_search_filter;
            }
            case "layout/activity_pay_0": {
                return com.belviren.poems.R.layout.activity_pay;
            }
            case "layout/item_searchbookclick_0": {
                return com.belviren.poems.R.layout.item_searchbookclick;
            }
            case "layout/activity_filter_0": {
                return com.belviren.poems.R.layout.activity_filter;
            }
            case "layout/item_text_0": {
                return com.belviren.poems.R.layout.item_text;
            }
            case "layout/fragment_tab1_0": {
                return com.belviren.poems.R.layout.fragment_tab1;
            }
            case "layout/fragment_tab2_0": {
                return com.belviren.poems.R.layout.fragment_tab2;
            }
            case "layout/fragment_tab3_0": {
                return com.belviren.poems.R.layout.fragment_tab3;
            }
            case "layout/activity_account_0": {
                return com.belviren.poems.R.layout.activity_account;
            }
            case "layout/activity_search_0": {
                return com.belviren.poems.R.layout.activity_search;
            }
            case "layout/activity_font_0": {
                return com.belviren.poems.R.layout.activity_font;
            }
            case "layout/fragment1_0": {
                return com.belviren.poems.R.layout.fragment1;
            }
            case "layout/fragment2_0": {
                return com.belviren.poems.R.layout.fragment2;
            }
            case "layout/fragment3_0": {
                return com.belviren.poems.R.layout.fragment3;
            }
            case "layout/fragment4_0": {
                return com.belviren.poems.R.layout.fragment4;
            }
            case "layout/fragment5_0": {
                return com.belviren.poems.R.layout.fragment5;
            }
            case "layout/activity_play_0": {
                return com.belviren.poems.R.layout.activity_play;
            }
            case "layout/fragment_tabbar1_0": {
                return com.belviren.poems.R.layout.fragment_tabbar1;
            }
            case "layout/fragment_tabbar2_0": {
                return com.belviren.poems.R.layout.fragment_tabbar2;
            }
            case "layout/fragment_tabbar3_0": {
                return com.belviren.poems.R.layout.fragment_tabbar3;
            }
            case "layout/fragment_tabbar4_0": {
                return com.belviren.poems.R.layout.fragment_tabbar4;
            }
            case "layout/fragment_tabbar5_0": {
                return com.belviren.poems.R.layout.fragment_tabbar5;
            }
            case "layout/fragment_tabbar6_0": {
                return com.belviren.poems.R.layout.fragment_tabbar6;
            }
            case "layout/fonts_item_0": {
                return com.belviren.poems.R.layout.fonts_item;
            }
            case "layout/item_fragmenttabbar_0": {
                return com.belviren.poems.R.layout.item_fragmenttabbar;
            }
            case "layout/activity_color_par_0": {
                return com.belviren.poems.R.layout.activity_color_par;
            }
            case "layout/item_historytext_0": {
                return com.belviren.poems.R.layout.item_historytext;
            }
            case "layout/activity_pay_info_0": {
                return com.belviren.poems.R.layout.activity_pay_info;
            }
            case "layout/payinfo_item_0": {
                return com.belviren.poems.R.layout.payinfo_item;
            }
            case "layout/item_fragmenttab2_0": {
                return com.belviren.poems.R.layout.item_fragmenttab2;
            }
            case "layout/item_fragmenttab3_0": {
                return com.belviren.poems.R.layout.item_fragmenttab3;
            }
            case "layout/item_searchbookselect_0": {
                return com.belviren.poems.R.layout.item_searchbookselect;
            }
        }
        // An unmatched tag yields 0. getDataBinder has no case for 0, so a chained lookup then
        // returns null.
        return 0;
    }

    /**
     * The bounds check keeps out-of-range ids from throwing ArrayIndexOutOfBoundsException and
     * returns null instead. For example, 0 gives "_all", 1 gives "viewModel", and both -1 and 2
     * give null.
     */
    String convertBrIdToString(int localId) {
        if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[localId];
    }

    /**
     * Holding the table in a nested class means it is built only when that class is first
     * initialized. That happens on the first convertBrIdToString call, not when the mapper loads.
     */
    private static class InnerBrLookup {
        /**
         * An entry's array position is its id, so inserting or reordering names changes which id
         * each name answers to.
         */
        static String[] sKeys = {
            "_all"
            ,"viewModel"
        };
    }
}
