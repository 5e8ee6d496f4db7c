/*
 * Intro screen opened after the splash. If the firstBoot preference is already false, it goes
 * straight to MainActivity and closes; otherwise it shows a pager of intro images whose drawable
 * names come from the appIntroImgNames string array. The start button is handed to the page config
 * as its open view. Tapping it stores firstBoot as false so later launches skip the intro, then
 * opens MainActivity.
 */
package com.belviren.poems.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belviren.poems.R;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewCallback;
import unnamed.PageConfig;
import unnamed.PrefsHelper;

public class AppIntroActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the check, even on the path that leaves at once.
        setContentView(R.layout.activity_app_intro);

        if (!PrefsHelper.getInstance().getBoolean("firstBoot", true)) {
            //不是第一次打开App直接进入主页面
            startActivity(new Intent(AppIntroActivity.this, MainActivity.class));
            finish();
        } else {
            appIntroInit();
        }

    }

    private void appIntroInit() {
        GlideViewPager viewPager = findViewById(R.id.splase_viewpager);
        ZoomIndicator indicator = findViewById(R.id.splase_bottom_layout);//底部小点
        Button startButton = findViewById(R.id.splase_start_btn);//立即体验按钮

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PrefsHelper.getInstance().putBoolean("firstBoot",false);
                startActivity(new Intent(AppIntroActivity.this, MainActivity.class));
                finish();
            }
        });
        List<Integer> images = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.appIntroImgNames);
        for (String name:names
             ) {
            // Turns each name into a drawable id; a name with no matching drawable yields 0.
            images.add(getResources().getIdentifier(name, "drawable", getPackageName()));
        }
        PageConfig<Integer> config = new PageConfig.Builder<Integer>()
                .setDataObjects(images)
                .setIndicator(indicator)
                .setOpenView(startButton)
                .builder();
        // Each page inflates app_intro_img and puts the page's resource id into its image view.
        viewPager.setPageListener(config,R.layout.app_intro_img, new ItemViewCallback<Integer>() {
            @Override
            public void getItemView(View view, Integer data) {
                ImageView image = view.findViewById(R.id.image);
                image.setImageResource(data);
            }
        });
    }

}
