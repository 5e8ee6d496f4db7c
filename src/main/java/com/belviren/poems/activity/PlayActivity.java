/*
 * Poem playback screen. It takes a Poetry object from the launching intent, hands it to a
 * PoetryDetailViewModel and broadcasts "Token_UserInfoBack" when destroyed.
 */
package com.belviren.poems.activity;

import android.os.Bundle;

import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

import unnamed.Messenger;
import unnamed.PlayBinding;
import unnamed.PoetryDetailViewModel;

public class PlayActivity extends me.goldze.mvvmhabit.base.BaseActivity<PlayBinding, PoetryDetailViewModel> {
    private Poetry poetry;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_play;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public PoetryDetailViewModel initViewModel() {
        // The intent must carry a bundle extra named "poetry" holding a Parcelable under the same
        // key; without the bundle, getBundleExtra returns null and this line throws.
        poetry = getIntent().getBundleExtra("poetry").getParcelable("poetry");
        return new PoetryDetailViewModel(this, poetry);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy(), on every destruction of this screen.
        Messenger.getDefault().send("", "Token_UserInfoBack");
    }
}
