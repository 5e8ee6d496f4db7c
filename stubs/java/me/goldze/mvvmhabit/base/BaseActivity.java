// Stand-in for the MVVMHabit library, which isn't served: the data-binding screen base that
// PlayActivity extends. It binds the layout, sets the view model and drives its lifecycle.
package me.goldze.mvvmhabit.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        viewModel.onCreate();
        viewModel.registerRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.removeRxBus();
        viewModel.onDestroy();
        viewModel = null;
        binding.unbind();
    }

    /** The layout id of the screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the layout's view-model variable. */
    public abstract int initVariableId();

    public abstract VM initViewModel();
}
