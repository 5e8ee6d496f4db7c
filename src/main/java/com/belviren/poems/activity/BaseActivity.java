/*
 * Generic base for data-binding screens that pairs a binding type V with a view model VM. onCreate
 * checks the network, then runs initParam, the binding and view-model setup, initData,
 * initViewObservable, the view model's onCreate and its bus registration, and finally tints the
 * status bar and the subclass's toolbar with the stored colour. onDestroy unregisters the screen
 * from the Messenger, removes the view model's bus registration, destroys and clears the view
 * model, and unbinds the layout. Subclasses provide the layout id, the binding variable id, the
 * view model and the toolbar.
 */
package com.belviren.poems.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.NetworkUtil;

import unnamed.Messenger;
import unnamed.PrefsHelper;
import unnamed.ToastUtils;

public abstract class BaseActivity<V extends ViewDataBinding,VM extends BaseViewModel> extends RxAppCompatActivity {

    //当前的ViewModel
    protected VM viewModel;
    //当前的布局信息
    protected V binding;
    Toolbar toolbar;

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish does not return from onCreate, so all the setup below still runs even when there
        // is no network.
        if (!NetworkUtil.isNetworkAvailable(this)){
            ToastUtils.showShort("网络无可用");
            this.finish();
        }
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        initParam();
        initViewDataBinding(savedInstanceState);
        initData();
        // Called after initViewDataBinding, so overrides can rely on viewModel and binding being
        // set.
        initViewObservable();
        viewModel.onCreate();
        viewModel.registerRxBus();

        int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
        // Called after the binding exists, since subclasses return binding.toolbar.
        toolbar = inittoolbar();
        ImmersionBar.with(this).barAlpha(1F).statusBarColorTransformInt(color)
                .addViewSupportTransformColor(toolbar)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        Messenger.getDefault().unregister(this);
        viewModel.removeRxBus();
        viewModel.onDestroy();
        // Once cleared, refreshLayout skips rebinding.
        viewModel = null;
        binding.unbind();

    }

    //刷新布局
    public void refreshLayout(){
        if (viewModel != null){
            binding.setVariable(initVariableId(),viewModel);
        }
    }

    //初始化根布局和ViewModel绑定
    private void initViewDataBinding(Bundle savedInstanceState) {
        // Inflates the subclass layout as the content view, creates the view model and binds it
        // under the subclass's variable id.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
    }
    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     * @return 继承BaseViewModel的ViewModel
     */
    public abstract VM initViewModel();

    /**
     * 初始化界面传递参数
     */
    public void initParam(){

    }

    /**
     * 初始化数据
     */
    public void initData(){

    }

    /**
     * 初始化ViewObservable
     */
    public void initViewObservable(){

    }

    public abstract Toolbar inittoolbar();
}
