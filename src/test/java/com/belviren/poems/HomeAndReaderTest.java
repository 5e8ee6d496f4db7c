/*
 * Drives MainActivity's home tab and PlayActivity under Robolectric, checking what each screen
 * shows against poems fetched from the test server and rows in the LitePal store. Home tests build
 * MainActivity, wait until the server's answer reaches the local Poetry table or the list adapter,
 * then pull down, tap or recolour and read back the view text. Reader tests open a server poem,
 * click its tabs and header icons, and compare text, colours, gravity and drawable resource ids.
 * One test swaps RxJava's io scheduler for a TestScheduler, so the @After hook restores the
 * default for every test that follows. The private helpers find views by type or child index and
 * strip HTML so texts can be compared.
 */
package com.belviren.poems;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.poems.activity.FilterActivity;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.activity.SearchActivity;
import com.belviren.poems.bean.Color;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.User;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import unnamed.ColorItemViewModel;
import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5–J8 (home tab: header, poem of the day, ten 诗, ten 词) and J13–J15 (the reader, collect, share). */
public class HomeAndReaderTest extends AppTest {

    /**
     * Passing null restores RxJava's default io scheduler. Without this, the TestScheduler
     * installed by the poem-of-the-day test would keep queuing io work in later tests, and their
     * waits would not see a server answer.
     */
    @After
    public void releaseTheIoScheduler() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    // ---- home tab ----

    @Test
    public void homeTitleOpensTheFilterAndTheSearchIconOpensSearch() {
        // The two targets are the title text and the first ImageView inside the toolbar. Each
        // click must start the named activity next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View toolbar = main.findViewById(R.id.toolbar);
        withText(toolbar, "诗词 · 筛选").performClick();
        nextStarted(FilterActivity.class);
        first(toolbar, ImageView.class).performClick();
        nextStarted(SearchActivity.class);
    }

    @Test
    public void poemOfTheDayShowsTheCachedPoemUntilTheServerAnswersThenCachesTheAnswer() throws IOException {
        // A real server poem is renamed locally before saving, so its title can only appear on
        // screen if it came from the cache.
        Poetry cached = poem("词");
        cached.setTitle("昨日之词");
        cached.save();
        // From here on, any work the app schedules on Schedulers.io() waits in this TestScheduler
        // until triggerActions. The server request therefore cannot overtake the cached-poem
        // assertions.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.randompoetry);
        String shown = texts(home);
        assertTrue(shown, shown.contains("昨日之词"));
        // The author line is the era in square brackets followed directly by the author. For
        // example, era X and author Y give [X]Y.
        assertTrue(shown, shown.contains("[" + cached.getEra() + "]" + cached.getAuthor()));
        // The body is compared as plain text because the content field holds HTML.
        assertTrue(shown, shown.contains(Html.fromHtml(cached.getContent()).toString()));

        // Runs the queued io work. The screen must then drop the cached title.
        io.triggerActions();
        waitFor(() -> !texts(home).contains("昨日之词"));
        List<Poetry> cache = DataSupport.findAll(Poetry.class);
        // Exactly one row remains after the answer, so the server's poem replaces the cached one
        // rather than being added beside it.
        assertEquals(1, cache.size());
        Poetry answer = cache.get(0);
        assertTrue(texts(home).contains(answer.getTitle()));
        assertTrue(texts(home).contains("[" + answer.getEra() + "]" + answer.getAuthor()));
    }

    @Test
    public void pullingDownFetchesAnotherPoemEachTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for one stored poem ensures the first load has finished before the pulls begin.
        waitFor(() -> DataSupport.findAll(Poetry.class).size() == 1);
        View home = main.findViewById(R.id.randompoetry);
        TwinklingRefreshLayout refresh = first(home, TwinklingRefreshLayout.class);
        // The table is emptied before each of the two pulls. The size check then only passes once
        // that pull's poem is saved, and the title check ties the poem to the screen.
        for (int pull = 0; pull < 2; pull++) {
            DataSupport.deleteAll(Poetry.class);
            pullDown(refresh);
            waitFor(() -> DataSupport.findAll(Poetry.class).size() == 1
                    && texts(home).contains(DataSupport.findAll(Poetry.class).get(0).getTitle()));
        }
    }

    @Test
    public void tappingThePoemOfTheDayOpensItInTheReader() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataSupport.findAll(Poetry.class).size() == 1);
        Poetry shown = DataSupport.findAll(Poetry.class).get(0);
        // The click below goes to the parent of the title view, not to the title view itself.
        View home = main.findViewById(R.id.randompoetry);
        ((View) withText(home, shown.getTitle()).getParent()).performClick();
        Intent intent = nextStarted(PlayActivity.class);
        // The reader receives the poem as a Parcelable under key poetry, inside a Bundle extra of
        // the same name. The ids must match.
        Poetry given = intent.getBundleExtra("poetry").getParcelable("poetry");
        assertEquals(shown.getId(), given.getId());
        // Builds the reader from that same intent. Its texts, joined with " | ", must hold the
        // title, the three tab labels and the plain content in that order.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertTrue(texts(play), texts(play).contains(" | " + shown.getTitle() + " | 原文 | 译文 | 赏析 | " + plain(shown.getContent())));
    }

    @Test
    public void styleOneListsTenRandomShiThatPullingReplacesAndTappingOpens() throws IOException {
        // The style is stored before homeList builds MainActivity, so the home tab can read it at
        // creation. Value 1 must yield 诗 rows.
        PrefsHelper.getInstance().putInt("flipStyle", 1);
        RecyclerView list = homeList();
        // The row text and cover view are captured from the first laid-out row before the tap.
        String row = texts(list.getChildAt(0));
        ImageView cover = first(list.getChildAt(0), ImageView.class);
        // The tapped row's poem is read back from the intent, so the row is compared against the
        // poem it opened.
        Poetry tapped = tapFirstRow(list);
        assertEquals("诗", typeOf(tapped));
        // Downloads the cover from the test server and takes the colour of its top-left pixel. The
        // cover counts as loaded once its bitmap shows that colour at (1,1).
        byte[] image = bytes(tapped.getHeadimgurl());
        int served = BitmapFactory.decodeByteArray(image, 0, image.length).getPixel(0, 0);
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1) == served);
        // The row text is title, author and sentence, each preceded by " | ".
        assertTrue(row, row.contains(" | " + tapped.getTitle() + " | " + tapped.getAuthor() + " | " + tapped.getSentence()));
    }

    @Test
    public void styleTwoListsTenRandomCiHeadedByEraAndTitleThatPullingReplacesAndTappingOpens() {
        PrefsHelper.getInstance().putInt("flipStyle", 2);
        RecyclerView list = homeList();
        String row = texts(list.getChildAt(0));
        Poetry tapped = tapFirstRow(list);
        assertEquals("词", typeOf(tapped));
        // Style 2 rows must equal, exactly, the era joined directly to the title and then the
        // sentence, with no author.
        assertEquals(" | " + tapped.getEra() + tapped.getTitle() + " | " + tapped.getSentence(), row);
    }

    @Test
    public void homeHeaderTakesTheThemeColourPickedLater() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // -65536 is 0xFFFF0000 as a signed int, which is opaque red in ARGB.
        Color red = new Gson().fromJson("{\"color\": -65536, \"name\": \"red\"}", Color.class);
        // Runs the colour item's click command against the already-built MainActivity. Idling the
        // main looper then lets posted work reach the toolbar before its background is read.
        new ColorItemViewModel(main, red).clickCommand.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-65536, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    // ---- reader ----

    @Test
    public void readerShowsThePoemAndEachTabSwitchesTextColourIconAlignmentAndSpacing() throws IOException {
        Poetry poetry = poem("诗");
        // A 诗 poem from the server. The defaults checked first belong to the 原文 tab.
        PlayActivity play = open(poetry);
        // The selected tab must use colorPrimary and the other tabs divider, as assertTabs checks
        // after each switch.
        int primary = app.getResources().getColor(R.color.colorPrimary);
        int divider = app.getResources().getColor(R.color.divider);
        TextView original = withText(play.getWindow().getDecorView(), "原文");
        TextView note = withText(play.getWindow().getDecorView(), "译文");
        TextView appreciation = withText(play.getWindow().getDecorView(), "赏析");
        // The body view is found by its initial text, the plain content. The same view is then
        // read after each tab switch.
        TextView body = withText(play.getWindow().getDecorView(), plain(poetry.getContent()));
        assertTrue(texts(play), texts(play).contains(poetry.getTitle()));
        // The original text is centred, uses line spacing multiplier 3 and is drawn in
        // fonts/rz.ttf.
        assertEquals(Gravity.CENTER, body.getGravity());
        assertEquals(3f, body.getLineSpacingMultiplier(), 0f);
        assertEquals("fonts/rz.ttf", fontOf(body));
        assertTabs(original, primary, note, appreciation, divider);

        click(note);
        assertEquals(plain(poetry.getNote()), body.getText().toString());
        // Only the horizontal gravity bits are compared here, so vertical bits do not affect the
        // check. On the original tab the whole CENTER value is compared.
        assertEquals(Gravity.LEFT, body.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The note tab lowers the spacing multiplier to 2. The appreciation tab's spacing is not
        // checked.
        assertEquals(2f, body.getLineSpacingMultiplier(), 0f);
        assertTabs(note, primary, original, appreciation, divider);

        click(appreciation);
        assertEquals(plain(poetry.getAppreciation()), body.getText().toString());
        assertEquals(Gravity.LEFT, body.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertTabs(appreciation, primary, original, note, divider);

        // Returning to the original tab must restore centre gravity and spacing 3, rather than
        // leaving the note or appreciation values in place.
        click(original);
        assertEquals(plain(poetry.getContent()), body.getText().toString());
        assertEquals(Gravity.CENTER, body.getGravity());
        assertEquals(3f, body.getLineSpacingMultiplier(), 0f);
        assertTabs(original, primary, note, appreciation, divider);
    }

    @Test
    public void collectSavesOnTheServerASecondTapUncollectsAndReopeningShowsTheState() throws IOException {
        // The stored user's uid and the poem's id form a server query for this pair. It answers
        // errno 0 when the pair is collected and -1 when it is not.
        User user = signIn();
        Poetry poetry = poem("词");
        String query = "collect/findOne?uid=" + user.getUid() + "&pid=" + poetry.getId();
        ImageView collect = collectButton(open(poetry));
        // A fresh reader starts with the uncollected icon.
        assertEquals(R.mipmap.no_collect, drawableOf(collect));
        collect.performClick();
        waitFor(() -> drawableOf(collect) == R.mipmap.has_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, json(call("GET", query)).get("errno").getAsInt());
        collect.performClick();
        waitFor(() -> drawableOf(collect) == R.mipmap.no_collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, json(call("GET", query)).get("errno").getAsInt());
        // A third tap collects again, so reopening can be checked against a collected state.
        collect.performClick();
        waitFor(() -> drawableOf(collect) == R.mipmap.has_collect);

        // A second reader for the same poem must come to show the collected icon. A tap there
        // uncollects on the server too.
        ImageView again = collectButton(open(poetry));
        waitFor(() -> drawableOf(again) == R.mipmap.has_collect);
        again.performClick();
        waitFor(() -> drawableOf(again) == R.mipmap.no_collect);
        assertEquals(-1, json(call("GET", query)).get("errno").getAsInt());
    }

    @Test
    public void collectWithoutAUserOpensLogin() throws IOException {
        // No signIn here, so no user is stored.
        PlayActivity play = open(poem("诗"));
        collectButton(play).performClick();
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted(LoginActivity.class);
        // The login intent names PlayActivity as its caller. The icon stays uncollected.
        assertEquals("PlayActivity", intent.getStringExtra("Activity"));
        assertEquals(R.mipmap.no_collect, drawableOf(collectButton(play)));
    }

    @Test
    public void shareSharesTheTextOfTheOpenTab() throws IOException {
        Poetry poetry = poem("诗");
        PlayActivity play = open(poetry);
        shareButton(play).performClick();
        // The shared text is the plain text of the open tab, a newline, then APP_LINK. The default
        // original tab is checked first, then 赏析.
        assertEquals(plain(poetry.getContent()) + "\n" + APP_LINK, nextShared());
        click(withText(play.getWindow().getDecorView(), "赏析"));
        shareButton(play).performClick();
        assertEquals(plain(poetry.getAppreciation()) + "\n" + APP_LINK, nextShared());
    }

    // ---- helpers ----

    /**
     * The home list of the chosen style once it holds ten poems; each of two pulls down then
     * replaces its rows.
     */
    private static RecyclerView homeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.randompoetry);
        RecyclerView list = first(home, RecyclerView.class);
        // Ready means the adapter exists, reports ten items and has at least one laid-out row, so
        // callers can use getChildAt(0).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        for (int pull = 0; pull < 2; pull++) {
            // Keeps the current first item to detect when it is replaced.
            Object first = ((BindingRecyclerViewAdapter<?>) list.getAdapter()).getAdapterItem(0);
            pullDown(first(home, TwinklingRefreshLayout.class));
            // Each pull must produce a new first item. Because != compares references, a new
            // object counts even if it holds the same poem.
            waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                    && ((BindingRecyclerViewAdapter<?>) list.getAdapter()).getAdapterItem(0) != first);
        }
        return list;
    }

    /**
     * Taps the first laid-out row, which must start PlayActivity, and returns the poem carried in
     * the intent's Bundle extra.
     */
    private Poetry tapFirstRow(RecyclerView list) {
        list.getChildAt(0).performClick();
        Intent intent = nextStarted(PlayActivity.class);
        return intent.getBundleExtra("poetry").getParcelable("poetry");
    }

    private static String typeOf(Poetry poetry) {
        // Reads the field Gson serialises under the name type from the poem's JSON tree, not
        // through a Poetry getter.
        return new Gson().toJsonTree(poetry).getAsJsonObject().get("type").getAsString();
    }

    /** The header's two icons: share, then collect. */
    private static ImageView shareButton(PlayActivity play) {
        // Share is the icon at index 1 within its parent.
        return headerIcon(play, 1);
    }

    private static ImageView collectButton(PlayActivity play) {
        return headerIcon(play, 2);
    }

    private static ImageView headerIcon(PlayActivity play, int index) {
        // Returns the first ImageView in the window whose position in its parent equals index.
        // Optional.get throws if none matches, which fails the test.
        return all(play.getWindow().getDecorView(), ImageView.class).stream().filter(v -> v.getParent() instanceof ViewGroup
                && ((ViewGroup) v.getParent()).indexOfChild(v) == index).findFirst().get();
    }

    private static int drawableOf(ImageView view) {
        // Robolectric's shadow records the resource id a drawable was created from, so icons are
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The chosen tab must have the primary text colour and the colorprimary rounded background.
     * Each of the other two must have the divider colour and the black rounded background.
     */
    private static void assertTabs(TextView chosen, int primary, TextView other, TextView third, int divider) {
        assertEquals(primary, chosen.getCurrentTextColor());
        assertEquals(R.drawable.shape_label_round_colorprimary, shadowOf(chosen.getBackground()).getCreatedFromResId());
        for (TextView tab : new TextView[]{other, third}) {
            assertEquals(divider, tab.getCurrentTextColor());
            assertEquals(R.drawable.shape_label_round_black, shadowOf(tab.getBackground()).getCreatedFromResId());
        }
    }

    private static String plain(String html) {
        // Newlines are removed before HTML parsing rather than turned into spaces. For example,
        // "a\nb" becomes "ab", whereas Html.fromHtml alone would give "a b".
        return Html.fromHtml(html.replaceAll("\n", "")).toString();
    }

    private static byte[] bytes(String path) throws IOException {
        // The path is appended directly after the port, so it must begin with a slash to form a
        // valid URL.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).build();
        // Reads the whole response body as bytes using a fresh OkHttpClient.
        return new OkHttpClient().newCall(request).execute().body().bytes();
    }

    /** One poem of the type from the server, as the app receives it. */
    private static Poetry poem(String type) throws IOException {
        // Requests one poem of the type and maps the first element of the data array with Gson.
        return new Gson().fromJson(json(call("GET", "poetry/randPoetryByType?size=1&type=" + type)).getAsJsonArray("data").get(0), Poetry.class);
    }


    /** A finger drawn down the layout from its top. */
    private static void pullDown(View layout) {
        // All four events share one down time. The finger moves at x 100 from y 10 to y 400 over
        // 150 ms, a 390 px drag.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
