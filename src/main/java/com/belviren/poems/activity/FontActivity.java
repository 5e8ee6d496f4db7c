/*
 * Font download screen on the data-binding base activity, bound to a FontsViewModel. Back must be
 * pressed twice within 2000 ms to leave, and the first press warns about fonts that are still in
 * progress. On destroy it sends an empty message with the token Token_FontActivity through the
 * Messenger.
 */
package com.belviren.poems.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belviren.poems.R;

import unnamed.ActivityFontBinding;
import unnamed.FontsViewModel;
import unnamed.Messenger;
import unnamed.ToastUtils;

public class FontActivity extends BaseActivity<ActivityFontBinding,FontsViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Toolbar inittoolbar() {
        return binding.toolbar;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_font;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public FontsViewModel initViewModel() {
        return new FontsViewModel(this);
    }

    /**
     * Exiting takes two back presses within 2000 ms. The first press shows a warning toast for
     * each font whose progress is -1.
     */
    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime > 2 * 1000) {
            // One toast per matching font, so two fonts with progress -1 show the warning twice.
            for (int i =0; i< viewModel.fonts.size(); i++ ) {
                if (viewModel.fonts.get(i).progress.get() == -1) {
                    ToastUtils.showShort("您还有任务在进行，双击将退出取消下载");
                }
            }

            lastBackPressTime = System.currentTimeMillis();
        } else {
            // A second press within 2000 ms closes the screen whatever the download state.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base onDestroy has already unregistered this screen, so the message reaches only
        // other receivers of that token.
        Messenger.getDefault().send("", "Token_FontActivity");
    }

    /**
     * Starts at 0, so the first back press always takes the warning branch.
     */
    private long lastBackPressTime;
}
