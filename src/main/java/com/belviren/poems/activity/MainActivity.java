/*
 * Main screen that switches between five fragments from a bottom navigation bar. Each fragment is
 * created and added to R.id.content the first time it is chosen, and later switches only hide and
 * show fragments. The bar's checked colour comes from the "colorStyle" preference. It is read in
 * initPage and read again in onRestart, so a colour changed elsewhere shows up when the user
 * returns. A non-null "requestCode" intent extra makes the authors fragment the first page instead
 * of the home one.
 */
package com.belviren.poems.activity;

import android.Manifest;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;

import com.belviren.poems.R;
import com.belviren.poems.fragment.Fragment1;
import com.belviren.poems.fragment.Fragment2;
import com.belviren.poems.fragment.Fragment3;
import com.belviren.poems.fragment.Fragment4;
import com.belviren.poems.fragment.Fragment5;

import unnamed.NavigationUtils;
import unnamed.PrefsHelper;

public class MainActivity extends com.belviren.poems.BaseActivity {
    private Fragment1 homeFragment;
    private Fragment2 authorsFragment;
    private Fragment3 collectFragment;
    private Fragment4 themesFragment;
    private Fragment5 meFragment;
    /**
     * colors[0] is the unchecked colour and colors[1] the checked one, in the same order as the
     * states in initPage. onRestart overwrites index 1 and relies on initPage having filled the
     * array first.
     */
    int[] colors;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on ImmersionBar's keyboard handling for this screen on top of the base setup.
        immersionBar.keyboardEnable(true).init();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; it leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and above, all of these permissions are requested in one dialog
            // sequence with request code 123. The results are not acted on.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initPage() {
        super.initPage();
        BottomNavigationView navigationView = findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        // The NavigationUtils helper is applied to the bar before it is tinted.
        NavigationUtils.disableShiftMode(navigationView);
        //更改颜色
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        colors = new int[]{
                getResources().getColor(R.color.colornormal),
                PrefsHelper.getInstance().getInt("colorStyle", -13619152)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigationView.setItemTextColor(colorStateList);
        navigationView.setItemIconTintList(colorStateList);
        // Any non-null value opens the authors fragment; the value itself is only logged.
        String aimPage = getIntent().getStringExtra("requestCode");
        if (aimPage != null) {
            Log.d("initHomeFragment", "initHomeFragment: " + aimPage);
            initAuthorsFragment();
        } else {
            initHomeFragment();
        }
    }


    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Returning false for an unknown item id tells BottomNavigationView not to
                    // mark that item as selected.
                    boolean handled = true;
                    switch (item.getItemId()) {
                        case R.id.na_home:
                            initHomeFragment();
                            break;
                        case R.id.na_channel:
                            initAuthorsFragment();
                            break;
                        case R.id.na_workbench:
                            initCollectFragment();
                            break;
                        case R.id.na_framework:
                            initThemesFragment();
                            break;
                        case R.id.na_me:
                            initMeFragment();
                            break;
                        default:
                            handled = false;
                    }
                    return handled;
                }
            };

    /**
     * Each of the five init methods follows the same pattern. The fragment is created and added
     * only while its field is null, so repeated taps reuse one instance. All fragments are then
     * hidden and this one is shown, in a single transaction.
     */
    private void initHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new Fragment1();
            transaction.add(R.id.content, homeFragment);
        }
        // hideFragment also hides the fragment about to be shown; the show() that follows in the
        // same transaction is applied after it, so that fragment ends up visible.
        hideFragment(transaction);
        transaction.show(homeFragment);
        transaction.commit();
    }

    private void initAuthorsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (authorsFragment == null) {
            authorsFragment = new Fragment2();
            transaction.add(R.id.content, authorsFragment);
        }
        hideFragment(transaction);
        transaction.show(authorsFragment);
        transaction.commit();
    }

    private void initCollectFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (collectFragment == null) {
            collectFragment = new Fragment3();
            transaction.add(R.id.content, collectFragment);
        }
        hideFragment(transaction);
        transaction.show(collectFragment);
        transaction.commit();
    }

    private void initThemesFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (themesFragment == null) {
            themesFragment = new Fragment4();
            transaction.add(R.id.content, themesFragment);
        }
        hideFragment(transaction);
        transaction.show(themesFragment);
        transaction.commit();
    }

    private void initMeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (meFragment == null) {
            meFragment = new Fragment5();
            transaction.add(R.id.content, meFragment);
        }
        hideFragment(transaction);
        transaction.show(meFragment);
        transaction.commit();
    }

    /*隐藏Fragment*/
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (authorsFragment != null) {
            transaction.hide(authorsFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
        if (themesFragment != null) {
            transaction.hide(themesFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    /**
     * Runs when the user comes back to this activity. It reapplies the keyboard setting and the
     * current "colorStyle" colour to the status bar and the navigation bar.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        immersionBar.keyboardEnable(true).init();
        int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
        immersionBar.barAlpha(1.0f).statusBarColorTransformInt(color).init();
        colors[1] = color;
        // The lists read the colors array; setting them again makes the items show the new color.
        BottomNavigationView navigationView = findViewById(R.id.navigation);
        navigationView.setItemTextColor(navigationView.getItemTextColor());
        navigationView.setItemIconTintList(navigationView.getItemIconTintList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
