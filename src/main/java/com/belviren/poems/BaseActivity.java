/*
 * Base for the screens that inflate a plain layout instead of using data binding. onCreate sets
 * the analytics scenario type, inflates getLayoutId, registers the screen in a shared static list,
 * tints the status bar with the stored colour, and then calls the initViews and initPage hooks;
 * the default initPage calls loadData. The static list is what exitApp walks to finish every open
 * screen, and onDestroy removes each entry again. Back presses on MainActivity use a two-press
 * exit that can first show a rating dialog. A progress dialog is shown by showProgress and
 * dismissed on every pause.
 */
package com.belviren.poems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.view.CommentDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import unnamed.AppUtils;
import unnamed.PrefsHelper;

public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context context;

    protected boolean enabled = true;

    /**
     * 进度对话框
     */
    private ProgressDialog progressDialog;

    protected ImmersionBar immersionBar;
    /**
     * Static, so every subclass instance shares one list; onCreate adds and onDestroy removes
     * while holding its lock.
     */
    protected static List<Activity> activities = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        setContentView(getLayoutId());
        context = this;
        progressDialog = new ProgressDialog(this);

        synchronized (activities) {
            activities.add(this);
        }
        // The tint call below uses immersionBar, which only initImmersionBar sets.
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        // Reads the user's chosen colour under the key colorStyle, falling back to the fixed
        // default when none has been saved.
        int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
        immersionBar.barAlpha(1F).statusBarColorTransformInt(color)
                .init();
        initViews();
        initPage();
    }

    /**
     * Because super is not called, the framework does not save view or fragment state either, so a
     * recreated screen starts from its layout defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        synchronized (activities) {
            activities.remove(this); // 移除当前的activity
        }
        super.onDestroy();
        if (immersionBar != null) immersionBar.destroy();
    }

    /**
     * 是否可以实现沉浸式
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 沉浸式初始化
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    protected void initViews() {
    }

    /**
     * Tints the toolbar R.id.toolbar with the stored colour, as the status bar, and closes the
     * screen from its navigation button.
     */
    protected android.support.v7.widget.Toolbar initToolbar() {
        // The layout must contain R.id.toolbar; otherwise findViewById returns null and setting
        // the listener below throws.
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).barAlpha(1F)
                .statusBarColorTransformInt(PrefsHelper.getInstance().getInt("colorStyle", -13619152))
                .addViewSupportTransformColor(toolbar)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    protected void loadData() {
    }

    protected void initPage() {
        loadData();
    }

    protected void showProgress(String msg) {
        // Only a dialog created here is made cancelable; the one made in onCreate keeps its
        // default setting.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }


    public void showDialog(String msg) {
        showProgress(msg);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying attached after the screen leaves the
        // foreground.
        progressDialog.dismiss();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    private View findViewCompat(@IdRes int id) {
        if (this != null) {
            return this.findViewById(id);
        }
        return null;
    }

    /**
     * finish only schedules destruction, so entries leave the list later through onDestroy, not
     * during this loop.
     */
    public static void exitApp() {
        ListIterator<Activity> lit = activities.listIterator();
        while (lit.hasNext()) {
            Activity act = lit.next();
            act.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Example: lastBackPressTime starts at 0, so a first press at 10000 ms differs by more
        // than 2000 and only shows the dialog and records the time; a second press at 11500 ms
        // differs by 1500, so every listed screen is finished.
        if (this instanceof MainActivity) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastBackPressTime > 2 * 1000) {
                // The openComment flag stays true until the user taps the positive button, so the
                // dialog appears on every first press until then.
                if (PrefsHelper.getInstance().getBoolean("openComment", true)) {
                    showCommentDialog();
                }
                lastBackPressTime = System.currentTimeMillis();
            } else {
                exitApp();
                finish();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts at 0, so the first press in MainActivity always takes the first branch.
     */
    private long lastBackPressTime;

    private void showCommentDialog() {
        final CommentDialog commentDialog = new CommentDialog(this, R.style.Theme_dialog);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.show();
        commentDialog.setTitle("提示");
        commentDialog.setMessage("如果您觉得本软件还不错，给个好评吧！");
        commentDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positive opens this app's store page and turns the dialog off for good; negative
                // closes the current screen.
                if (commentDialog.positiveButton == v) {
                    AppUtils.goAppShop(AppContext.getContext(), "com.belviren.poems");
                    PrefsHelper.getInstance().putBoolean("openComment", false);
                } else if (commentDialog.negativeButton == v) {
                    BaseActivity.this.finish();
                }
            }
        });
    }
}
