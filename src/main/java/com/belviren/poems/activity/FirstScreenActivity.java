/*
 * Splash screen that may show a cached ad before moving on to the intro. A 2000 ms timer ticking
 * every 1000 ms reads the first stored Ad row on each tick and requests the server's ad list; the
 * first ad returned replaces the stored rows for a later launch. When the timer ends with an ad,
 * its image is shown with a five-second skip countdown, then AppIntroActivity opens; without an ad
 * the intro opens at once. Tapping the ad opens its store page or web link, and coming back to
 * this screen then goes to MainActivity.
 */
package com.belviren.poems.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.belviren.poems.R;
import com.belviren.poems.bean.Ad;
import com.belviren.poems.bean.JsonList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.http.ResponseThrowable;

import org.litepal.crud.DataSupport;

import unnamed.ApiConstants;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.RxUtils;
import unnamed.ToastUtils;

public class FirstScreenActivity extends RxAppCompatActivity implements View.OnClickListener {


    ImageView imageView;
    TextView timeTextView;
    CountDownTimer countDownTimer;
    CountDownTimer splashTimer;
    /**
     * False on the first onResume; any later resume, such as returning from the ad's target, means
     * the user left and came back.
     */
    Boolean hasResumed = false;
    Ad ad = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);

        imageView = findViewById(R.id.image);
        timeTextView = findViewById(R.id.timeTextview);
        timeTextView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // CountDownTimer ticks as soon as it starts and again about 1000 ms later, so the stored
        // ad is read and the request is sent on each of these ticks.
        splashTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                ad = null;
                // Reads what an earlier run's request saved, so a freshly fetched ad is shown only
                // on a later launch.
                List<Ad> ads = DataSupport.findAll(Ad.class);
                if (ads !=null && ads.size() > 0){
                    ad = ads.get(0);
                }
                requestNetWork(1,3);
            }

            public void onFinish() {
                if (ad != null) {
                    Glide.with(FirstScreenActivity.this).load(ImageUtils.getpath(ad.getImgurl())).into(imageView);
                    timeTextView.setVisibility(View.VISIBLE);
                    // Ad display phase: five seconds, updating the skip label each second.
                    countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, rounded down; for example 4300 ms remaining
                            // shows 4 followed by a tab and the skip text.
                            timeTextView.setText((millisUntilFinished / 1000) + "\t跳过");
                        }

                        public void onFinish() {
                            startActivity(new Intent(FirstScreenActivity.this, AppIntroActivity.class));
                            finish();
                        }
                    }.start();
                } else {
                    startActivity(new Intent(FirstScreenActivity.this, AppIntroActivity.class));
                    finish();
                }
            }
        }.start();
    }

    public void requestNetWork(Integer type,Integer position){
        // Sends the ad type and position together with the device brand.
        ApiConstants.getInstance().create(ApiService.class).findAdList(type,position,Build.BRAND)
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<JsonList<Ad>>() {
            @Override
            public void accept(JsonList<Ad> httpResult) throws Exception {
                // Only a successful, non-empty reply replaces the stored ads, and only its first
                // entry is saved.
                if (httpResult.getErrno()==0&&httpResult.getData().size() > 0){
                    DataSupport.deleteAll(Ad.class);
                    httpResult.getData().get(0).save();
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                // Request failures are shown as a toast and logged; the stored ad stays as it was.
                ToastUtils.showShort(throwable.message);
                LogUtil.printStackTrace(throwable);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, any return to this screen leads to MainActivity instead of
        // resuming the countdown.
        if (hasResumed) {
            startActivity(new Intent(FirstScreenActivity.this, MainActivity.class));
            FirstScreenActivity.this.finish();
        }
        hasResumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash stops both countdowns, so neither opens the next screen afterwards.
        splashTimer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image: {
                // Acts only once the ad countdown exists. Cancelling it keeps the intro from
                // opening while the user is on the ad's target.
                if (ad!=null&&countDownTimer != null) {
                    countDownTimer.cancel();
                    // An ad with a package name opens that app's store page; otherwise its URL
                    // goes to WebViewActivity as the link extra.
                    if (ad.getPackagename()!=null) {
                        AppUtils.goAppShop(FirstScreenActivity.this,ad.getPackagename());
                    }else{
                        Intent intent = new Intent(FirstScreenActivity.this, WebViewActivity.class);
                        intent.putExtra("link", ad.getUrl());
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.timeTextview: {
                // Skip: stops the ad countdown and goes straight to the intro.
                countDownTimer.cancel();
                startActivity(new Intent(FirstScreenActivity.this, AppIntroActivity.class));
                FirstScreenActivity.this.finish();
                break;
            }
            default:
                break;
        }
    }
}
