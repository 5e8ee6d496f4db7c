/*
 * Reads the LitePal user row whose uid matches the intent extra and fills the avatar and four text
 * views from it. Loading happens only in initViews, so the screen shows the row as it was when
 * opened.
 */
package com.belviren.poems.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.poems.R;
import com.belviren.poems.bean.User;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.crud.DataSupport;

import unnamed.ImageUtils;

/**
 * Shows the profile of the stored user whose uid is the "uid" extra: avatar, nickname, signature,
 * points and phone. Without such a user it closes.
 */
public class UserInfoActivity extends com.belviren.poems.BaseActivity {
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        toolbar = initToolbar();
        List<User> users = DataSupport.where("uid = ?", getIntent().getStringExtra("uid")).find(User.class);
        // With no matching row, the activity closes at once and the views are never filled.
        if (users.isEmpty()) {
            finish();
            return;
        }
        // If several rows share the uid, the first one returned is shown.
        User user = users.get(0);
        Glide.with(this).load(ImageUtils.getpath(user.getHeadimgurl())).into((CircleImageView) findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.signature)).setText(user.getGeqian());
        ((TextView) findViewById(R.id.money)).setText(String.valueOf(user.getMoney()));
        ((TextView) findViewById(R.id.phone)).setText(user.getUsername());
    }
}
