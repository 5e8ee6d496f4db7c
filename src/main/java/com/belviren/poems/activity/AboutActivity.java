/*
 * About screen on the plain base activity. After the base onCreate it tints the status bar and the
 * toolbar with the stored colour and shows the installed version name with a v prefix, for example
 * v1.2 for versionName 1.2.
 */
package com.belviren.poems.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.belviren.poems.R;

import unnamed.LogUtil;
import unnamed.PrefsHelper;

public class AboutActivity extends com.belviren.poems.BaseActivity {
    TextView versionText;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
        toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).barAlpha(1F).statusBarColorTransformInt(color)
                .addViewSupportTransformColor(toolbar)
                .init();
        versionText = findViewById(R.id.version);
        try {
            // If the package lookup fails, the exception is only logged and the text keeps its
            // layout value.
            versionText.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
