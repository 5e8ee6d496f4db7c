/*
 * Checks the app's start path under Robolectric: the application object, the splash screen with
 * and without a served ad, an intro that appears only on first boot, and MainActivity's bottom
 * navigation and back handling. Tests that call serveAds(false) change the test server's ad
 * switch, so the @After hook turns ads back on for the tests that follow. Timed steps are driven
 * by idling the main looper for fixed durations. Started screens, dialogs and toasts are read from
 * Robolectric's shadows.
 */
package com.belviren.poems;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belviren.poems.activity.AppIntroActivity;
import com.belviren.poems.activity.FirstScreenActivity;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.bean.Ad;
import com.belviren.poems.fragment.Fragment1;
import com.belviren.poems.fragment.Fragment2;
import com.belviren.poems.view.CommentDialog;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J4, J30: the app's start, splash ad, intro, bottom navigation and back on the main screen. */
public class StartTest extends AppTest {

    @After
    public void serveAdsAgain() {
        // Without this, a test that turned ads off would leave them off for later tests.
        server.serveAds(true);
    }

    @Test
    public void applicationHandsOverToAppContext() {
        assertTrue(app instanceof SophixStubApplication);
        assertNotNull(AppContext.getContext());
        assertNotNull(AppContext.wxApi);
        // firstBoot must be true, or unset, when a test starts.
        assertTrue(PrefsHelper.getInstance().getBoolean("firstBoot", true));
    }

    @Test
    public void splashCachesTheServedAdShowsItAndSkips() {
        FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Waits until the ad is cached as exactly one Ad row, then lets two seconds pass so the
        // skip view appears.
        waitFor(() -> DataSupport.findAll(Ad.class).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        View skip = activity.findViewById(R.id.timeTextview);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(texts(activity), texts(activity).contains("跳过"));
        // Skipping opens the intro and finishes the splash.
        skip.performClick();
        nextStarted(AppIntroActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashWithoutAdGoesStraightToTheIntro() {
        server.serveAds(false);
        FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Without an ad, the two seconds alone lead to the intro, and the skip view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        nextStarted(AppIntroActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.timeTextview).getVisibility());
    }

    @Test
    public void leavingTheSplashOrItsAdStopsTheCountdowns() {
        server.serveAds(false);
        // The splash is destroyed before two seconds pass, so its countdown must not start any
        // screen.
        Robolectric.buildActivity(FirstScreenActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(app).getNextStartedActivity());

        server.serveAds(true);
        ActivityController<FirstScreenActivity> splash = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        waitFor(() -> DataSupport.findAll(Ad.class).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.timeTextview).getVisibility());
        // Back on a shown ad, then destroy. Five seconds later nothing has started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void introShowsOnFirstBootOnly() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        // On first boot the intro starts nothing until its start button is clicked.
        assertNull(shadowOf(app).getNextStartedActivity());
        intro.findViewById(R.id.splase_start_btn).performClick();
        nextStarted(MainActivity.class);
        assertFalse(PrefsHelper.getInstance().getBoolean("firstBoot", true));

        // With firstBoot now false, the intro goes straight to MainActivity and finishes.
        AppIntroActivity again = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        nextStarted(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At start, the fragment at index 0 is the home fragment.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof Fragment1);
        main.findViewById(R.id.na_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The channel fragment is found by type. After the switch the home fragment must be
        // hidden, not removed.
        Fragment channel = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment2) {
                channel = fragment;
            }
        }
        assertNotNull(channel);
        assertTrue(channel.isVisible());
        assertTrue(home.isHidden());
    }

    @Test
    public void backShowsTheRatingPromptThenASecondBackExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first back shows the rating CommentDialog and keeps the activity open. The second
        // back finishes it.
        main.onBackPressed();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPromptsPositiveButtonGoesToTheStoreAndStopsPrompting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In this test no app store handles the positive button, so a toast is shown instead, and
        // openComment becomes false.
        main.onBackPressed();
        ((CommentDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有找到应用商店", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getInstance().getBoolean("openComment", true));
        // ShadowDialog.reset clears the latest dialog, so the null check only sees dialogs shown
        // afterwards. After three idle seconds, back shows no prompt.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
