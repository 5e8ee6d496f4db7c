/*
 * Robolectric tests that drive the collection, me tab, wallet, recharge, records, colour, font and
 * about screens, checking both what the views show and what the server and local database then
 * hold. Each test builds its screens, taps views or starts refresh gestures, then drains or waits
 * on the main looper until list counts, toasts or started intents match. The helpers at the top
 * lay out RecyclerView rows, confirm dialogs, open MainActivity on a tab and query the server. The
 * After hook undoes the payment result and RxJava scheduler changes that some tests make.
 */
package com.belviren.poems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belviren.poems.activity.AboutActivity;
import com.belviren.poems.activity.AccountActivity;
import com.belviren.poems.activity.ColorParActivity;
import com.belviren.poems.activity.FontActivity;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.activity.PayActivity;
import com.belviren.poems.activity.PayInfoActivity;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.activity.SearchActivity;
import com.belviren.poems.activity.UserInfoActivity;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.User;
import com.belviren.poems.db.FontsDb;
import com.belviren.poems.fragment.Fragment3;
import com.belviren.poems.fragment.Fragment5;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.ApiConstants;
import unnamed.DownloadConfig;
import unnamed.DownloadObserver;
import unnamed.Downloader;
import unnamed.Messenger;
import unnamed.PrefsHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16, J17 collections; J24–J26b the me tab, wallet, recharge and records; J27–J29 colour, fonts, about. */
public class AccountAndSettingsTest extends AppTest {

    /**
     * Set by fontList, so a test can later press back on, pause or destroy the same font screen
     * whose list it checked.
     */
    private ActivityController<FontActivity> fonts;

    /**
     * Runs after every test. It clears the payment result status that the paid tests set and drops
     * the io scheduler handler that the pause test installs, so neither leaks into later tests.
     */
    @After
    public void unpaidAgain() {
        PayTask.setTestResultStatus(null);
        RxJavaPlugins.reset();
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, including toasts that were posted from other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the row that holds the view with this id. */
    private static void tapRowOf(View root, int id) {
        ((View) root.findViewById(id).getParent()).performClick();
    }

    /**
     * A list whose adapter is not bound yet counts as zero, so waitFor can poll it before the
     * first load arrives.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at that position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView create view
        // holders for its leading rows; without a layout, findViewHolderForAdapterPosition returns
        // null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that the latest dialog shows the expected title, clicks its first list item (the
     * delete tests use this to confirm), then drains the looper so the resulting work runs.
     */
    private static void chooseFirst(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
    }

    /**
     * Clearing the started activities here means that later nextStarted checks only see intents
     * caused by taps made after the tab switch.
     */
    private MainActivity mainOnTab(int tab) {
        MainActivity main = open(MainActivity.class);
        main.findViewById(tab).performClick();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // findFirst().get() throws NoSuchElementException if no attached fragment has that type.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static void collect(User user, int poems) throws IOException {
        // Saves pids 1 through poems, so collect(user, 12) gives the user twelve collections with
        // poem ids 1 to 12.
        for (int id = 1; id <= poems; id++) {
            post("collect/save", "uid", user.getUid(), "pid", String.valueOf(id));
        }
    }

    private static JsonObject collected(User user, int poem) throws IOException {
        // The tests read errno as 0 for a collected poem and -1 for one that is not, and read
        // errmsg as the collection id they pass to delete.
        return json(call("GET", "collect/findOne?uid=" + user.getUid() + "&pid=" + poem));
    }

    /** A paid 9.9 order of the user on the server; returns the user as the server then holds it. */
    private static JsonObject paidOrder(User user) throws IOException {
        // The order id comes back in errmsg; reporting that order paid returns the updated user,
        // which holds 1000 points after one such order in the me tab test.
        String order = json(post("user/alipay", "payMoney", "9.9", "subject", "9.9元得1000看点", "uid", user.getUid())).get("errmsg").getAsString();
        return json(post("user/AliPaySuccess", "id", order, "uid", user.getUid())).getAsJsonObject("user");
    }

    /** The user's points as the server holds them. */
    private static int serverMoney(User user) throws IOException {
        // Takes the money from a fresh login with the same Md5Util-hashed password, so the value
        // comes from the server rather than from the local User row.
        return json(post("user/login", "username", user.getUsername(), "password", unnamed.Md5Util.MD5("secret1")))
                .getAsJsonObject("data").get("money").getAsInt();
    }

    private static int background(View view) {
        // The cast throws ClassCastException if the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A font file as the server serves it. */
    private static byte[] served(String name) throws IOException {
        // try-with-resources closes the stream; a missing resource gives null, and readAllBytes
        // then throws NullPointerException.
        try (InputStream in = AccountAndSettingsTest.class.getResourceAsStream("/stubserver/font/" + name)) {
            return in.readAllBytes();
        }
    }

    private RecyclerView fontList() {
        // setup runs the activity through create, start and resume, so the font list request
        // starts at once.
        fonts = Robolectric.buildActivity(FontActivity.class).setup();
        RecyclerView list = first(root(fonts.get()), RecyclerView.class);
        // The list has three fonts; the tests use row 0 for DejaVu Serif, row 1 for DejaVuSansMono
        // and row 2 for DejaVuSans-ExtraLight.
        waitFor(() -> count(list) == 3);
        return list;
    }

    // ---- J16, J17 collections ----

    @Test
    public void collectionsAskGuestsToSignInShowTheEmptyViewThenTheListAndFollowSigningOut() throws IOException {
        // Signed out, the tab shows the login prompt and hides the refresh list; tapping the
        // prompt starts LoginActivity.
        View tab = tab(mainOnTab(R.id.na_workbench), Fragment3.class);
        View login = withText(tab, "登录后查看收藏");
        View empty = withText(tab, "还没有收藏，去搜索");
        View list = first(tab, TwinklingRefreshLayout.class);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        login.performClick();
        nextStarted(LoginActivity.class);

        // Token_UserInfoBack makes the tab reload for the current user. With no collections yet,
        // the empty view replaces the login prompt, and tapping it starts SearchActivity.
        User user = signIn();
        Messenger.getDefault().send("", "Token_UserInfoBack");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        empty.performClick();
        nextStarted(SearchActivity.class);

        // After one collection and another reload message, the list shows one row and the empty
        // view is hidden.
        collect(user, 1);
        Messenger.getDefault().send("", "Token_UserInfoBack");
        waitFor(() -> count(first(tab, RecyclerView.class)) == 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // With no local User row the tab treats the user as signed out, and the reload brings the
        // login prompt back.
        DataSupport.deleteAll(User.class);
        Messenger.getDefault().send("", "Token_UserInfoBack");
        idle();
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void collectionsPageRefreshOpenInTheReaderAndReloadFromPageOneAfterIt() throws IOException {
        User user = signIn();
        collect(user, 12);
        View tab = tab(mainOnTab(R.id.na_workbench), Fragment3.class);
        RecyclerView list = first(tab, RecyclerView.class);
        TwinklingRefreshLayout refresh = first(tab, TwinklingRefreshLayout.class);
        // With twelve collections a page holds ten. Load more adds the last two, a further load
        // more only toasts and keeps twelve, and refresh drops back to page one's ten.
        waitFor(() -> count(list) == 10);
        refresh.startLoadMore();
        waitFor(() -> count(list) == 12);
        refresh.startLoadMore();
        waitForToast("没有更多了。。。");
        assertEquals(12, count(list));
        refresh.startRefresh();
        waitFor(() -> count(list) == 10);
        refresh.startLoadMore();
        waitFor(() -> count(list) == 12);

        // Remembers the first row's title, opens that poem in the reader, and deletes collection
        // 12 on the server while the reader is still open.
        String title = first(row(list, 0), TextView.class).getText().toString();
        row(list, 0).performClick();
        ActivityController<PlayActivity> reader = Robolectric.buildActivity(PlayActivity.class, nextStarted(PlayActivity.class)).setup();
        assertTrue(texts(reader.get()).contains(title));
        call("DELETE", "collect/delete?id=" + collected(user, 12).get("errmsg").getAsString());
        // Destroying the reader makes the tab reload from page one, so the list returns to ten
        // rows and the remembered title is no longer in row 0.
        reader.pause().stop().destroy();
        waitFor(() -> count(list) == 10 && !texts(row(list, 0)).contains(title));
    }

    @Test
    public void longPressDeletesTheCollectionOnTheServerAndTheRowAtOnce() throws IOException {
        User user = signIn();
        collect(user, 2);
        RecyclerView list = first(tab(mainOnTab(R.id.na_workbench), Fragment3.class), RecyclerView.class);
        waitFor(() -> count(list) == 2);
        // The row leaves the list before the delete toast arrives. Afterwards only poem 1 is still
        // collected, so row 0 held poem 2.
        row(list, 0).performLongClick();
        chooseFirst("删除收藏记录？");
        assertEquals(1, count(list));
        waitForToast("删除成功");
        assertEquals(-1, collected(user, 2).get("errno").getAsInt());
        assertEquals(0, collected(user, 1).get("errno").getAsInt());
    }

    // ---- J24 me tab ----

    @Test
    public void meTabSendsGuestsToLoginAndShowsTheUserOnceSignedIn() throws IOException {
        View tab = tab(mainOnTab(R.id.na_me), Fragment5.class);
        // A guest sees the welcome text without the logout entry, and both the avatar row and the
        // wallet row lead to login.
        assertTrue(texts(tab), texts(tab).contains("留下你的脚印吧！") && !texts(tab).contains("退出登录"));
        tapRowOf(tab, R.id.mine_avatar);
        nextStarted(LoginActivity.class);
        tapRowOf(tab, R.id.mymoney);
        nextStarted(LoginActivity.class);

        // Replaces the local user with the one the server returns after a paid order, so the tab
        // then shows its username, 1000 points and the logout entry.
        User user = new Gson().fromJson(paidOrder(signIn()), User.class);
        DataSupport.deleteAll(User.class);
        user.save();
        Messenger.getDefault().send("", "Token_UserInfoBack");
        idle();
        assertTrue(texts(tab), texts(tab).contains(" | " + user.getUsername() + " | "));
        assertTrue(texts(tab), texts(tab).contains("1000看点") && texts(tab).contains("退出登录"));

        tapRowOf(tab, R.id.mine_avatar);
        // The profile screen receives the uid as an intent extra and shows the same username and
        // points.
        Intent profile = nextStarted(UserInfoActivity.class);
        assertEquals(user.getUid(), profile.getStringExtra("uid"));
        UserInfoActivity info = open(UserInfoActivity.class, profile);
        assertTrue(texts(info), texts(info).contains(user.getUsername()) && texts(info).contains("1000"));
        tapRowOf(tab, R.id.mymoney);
        nextStarted(AccountActivity.class);
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        View tab = tab(mainOnTab(R.id.na_me), Fragment5.class);
        // Each row is tapped through one of its child views' ids. Feedback starts a SENDTO mail
        // intent with a fixed subject, rating shows a toast because nothing handles the store
        // intent, and share sends the fixed text followed by APP_LINK.
        tapRowOf(tab, R.id.zititext);
        nextStarted(FontActivity.class);
        tapRowOf(tab, R.id.titlebarcolor);
        nextStarted(ColorParActivity.class);
        tapRowOf(tab, R.id.guanyuimg);
        nextStarted(AboutActivity.class);
        tapRowOf(tab, R.id.fankuiimg);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("问题反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tapRowOf(tab, R.id.haopinimg);
        assertEquals("没有找到应用商店", ShadowToast.getTextOfLatestToast());
        tapRowOf(tab, R.id.shareimg);
        assertEquals("在我们感叹生不逢时感悟人生时，在古人的诗词里面我们可以找到共鸣。\n" + APP_LINK, nextShared());
    }

    @Test
    public void logoutClearsTheUserFinishesTheScreensAndOpensLogin() throws IOException {
        // Logging out deletes every local User row, finishes MainActivity and starts login.
        signIn();
        MainActivity main = mainOnTab(R.id.na_me);
        withText(tab(main, Fragment5.class), "退出登录").performClick();
        assertTrue(DataSupport.findAll(User.class).isEmpty());
        assertTrue(main.isFinishing());
        nextStarted(LoginActivity.class);
    }

    // ---- J25, J26, J26b wallet, recharge, records ----

    @Test
    public void unpaidRechargeSaysPaymentFailedAndChangesNothing() throws IOException {
        // With no payment result status set, paying for p8 fails; server money, local money and
        // the server's record total all stay at zero.
        User user = signIn();
        PayActivity pay = open(PayActivity.class);
        tapRowOf(root(pay), R.id.p8);
        waitForToast("支付失败");
        assertEquals(0, serverMoney(user));
        assertEquals(0, DataSupport.findAll(User.class).get(0).getMoney());
        assertEquals(0, json(call("GET", "pay/findList?uid=" + user.getUid())).getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void paidRechargeFromTheWalletCreditsTheServerTheScreensAndTheRecords() throws IOException {
        // With the PayTask result status set to 9000 the recharge succeeds. p9 is the 49.9 option,
        // and it credits 6000 points on the server, in the local row, on the open wallet and on
        // the me tab.
        PayTask.setTestResultStatus("9000");
        User user = signIn();
        View me = tab(mainOnTab(R.id.na_me), Fragment5.class);
        AccountActivity wallet = open(AccountActivity.class);
        assertTrue(texts(wallet), texts(wallet).contains("我的看点 | 0 | "));
        withText(root(wallet), "充值").performClick();
        PayActivity pay = open(PayActivity.class, nextStarted(PayActivity.class));
        tapRowOf(root(pay), R.id.p9);
        waitForToast("恭喜您，充值成功");
        assertEquals(6000, serverMoney(user));
        assertEquals(6000, DataSupport.findAll(User.class).get(0).getMoney());
        assertTrue(texts(wallet), texts(wallet).contains("我的看点 | 6000 | "));
        assertTrue(texts(me), texts(me).contains("6000看点"));

        withText(root(wallet), "充值记录").performClick();
        // The records screen then lists that one order; its row names the subject and ends with
        // the amount.
        PayInfoActivity records = open(PayInfoActivity.class, nextStarted(PayInfoActivity.class));
        RecyclerView list = first(root(records), RecyclerView.class);
        waitFor(() -> count(list) == 1);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).endsWith(" | 49.9元") && texts(row(list, 0)).contains("49.9元得6000看点"));
    }

    @Test
    public void paymentSectionsFlipTheirArrows() {
        PayActivity pay = open(PayActivity.class);
        ImageView arrow = pay.findViewById(R.id.zhifubaorightimg);
        // Each tap on the zhifubaoimg row switches zhifubaorightimg between wodedown and
        // woderight.
        tapRowOf(root(pay), R.id.zhifubaoimg);
        assertEquals(R.mipmap.wodedown, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        tapRowOf(root(pay), R.id.zhifubaoimg);
        assertEquals(R.mipmap.woderight, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void paymentRecordsPageAndRefresh() throws IOException {
        // A guest's refresh leaves the records list empty.
        PayInfoActivity guest = open(PayInfoActivity.class);
        first(root(guest), TwinklingRefreshLayout.class).startRefresh();
        idle();
        assertEquals(0, count(first(root(guest), RecyclerView.class)));

        User user = signIn();
        // Eleven paid orders give a first page of ten. Load more adds the eleventh, another load
        // more toasts that there is no more, and refresh returns to ten.
        for (int i = 0; i < 11; i++) {
            paidOrder(user);
        }
        PayInfoActivity records = open(PayInfoActivity.class);
        RecyclerView list = first(root(records), RecyclerView.class);
        TwinklingRefreshLayout refresh = first(root(records), TwinklingRefreshLayout.class);
        waitFor(() -> count(list) == 10);
        refresh.startLoadMore();
        waitFor(() -> count(list) == 11);
        refresh.startLoadMore();
        waitForToast("没有更多了，看看别的吧！");
        refresh.startRefresh();
        waitFor(() -> count(list) == 10);
    }

    // ---- J27 colour, J28 fonts, J29 about ----

    @Test
    public void pickingAColourStoresItAndReTintsTheOpenScreens() {
        // Visiting both tabs first makes both fragments exist, so the re-tint of each tab's
        // toolbar can be checked.
        MainActivity main = mainOnTab(R.id.na_workbench);
        main.findViewById(R.id.na_me).performClick();
        idle();
        ColorParActivity colours = open(ColorParActivity.class);
        RecyclerView grid = first(root(colours), RecyclerView.class);
        waitFor(() -> count(grid) == 9);
        // Tapping row 1 stores its value under colorStyle and applies it to this screen's toolbar
        // and status bar, to both tab toolbars of the running MainActivity, and to a MainActivity
        // opened afterwards.
        assertTrue(texts(row(grid, 1)).contains("靛青"));
        row(grid, 1).performClick();
        idle();
        int blue = -12627531;
        assertEquals(blue, PrefsHelper.getInstance().getInt("colorStyle", 0));
        assertEquals(blue, background(first(root(colours), Toolbar.class)));
        assertEquals(blue, colours.getWindow().getStatusBarColor());
        assertEquals(blue, background(first(tab(main, Fragment5.class), Toolbar.class)));
        assertEquals(blue, background(first(tab(main, Fragment3.class), Toolbar.class)));
        assertEquals(blue, background(first(tab(mainOnTab(R.id.na_me), Fragment5.class), Toolbar.class)));
    }

    @Test
    public void aDownloadedFontAppliesToTheHomePoemAndTheReader() throws IOException {
        // Waits until the home screen has stored one poem and shows its title, which starts in the
        // bundled fonts/rz.ttf face.
        MainActivity main = open(MainActivity.class);
        waitFor(() -> DataSupport.findAll(Poetry.class).size() == 1
                && texts(main).contains(DataSupport.findAll(Poetry.class).get(0).getTitle()));
        Poetry poem = DataSupport.findAll(Poetry.class).get(0);
        assertEquals("fonts/rz.ttf", fontOf(withText(root(main), poem.getTitle())));
        RecyclerView list = fontList();
        View serif = row(list, 0);
        // After the download the button text changes, and the file in fontDir matches the served
        // bytes exactly with one FontsDb row for it.
        assertTrue(texts(serif), texts(serif).contains("DejaVu Serif") && texts(serif).contains("0.36M"));
        withText(serif, "免费下载").performClick();
        waitFor(() -> texts(row(list, 0)).contains("立即使用"));
        File file = new File(DownloadConfig.fontDir, "DejaVuSerif.ttf");
        assertArrayEquals(served("DejaVuSerif.ttf"), Files.readAllBytes(file.toPath()));
        assertEquals(1, DataSupport.where("filename = ?", "DejaVuSerif.ttf").find(FontsDb.class).size());

        // Choosing the font marks its row in use and saves the file name under fontType. The home
        // poem takes the font once the font screen is destroyed, and a newly opened reader uses it
        // too.
        withText(row(list, 0), "立即使用").performClick();
        idle();
        assertTrue(texts(row(list, 0)).contains("正在使用"));
        assertEquals("DejaVuSerif.ttf", PrefsHelper.getInstance().getString("fontType", ""));
        fonts.pause().stop().destroy();
        idle();
        assertEquals("DejaVuSerif.ttf", fontOf(withText(root(main), poem.getTitle())));

        PlayActivity reader = open(poem);
        assertEquals("DejaVuSerif.ttf", fontOf(withText(root(reader), poem.getTitle())));
    }

    @Test
    public void aPartialFontDownloadResumesWhereItStopped() throws IOException {
        // Leaves the first 100000 bytes of the font in downloadDir before the download starts. The
        // finished file must equal the whole served font, so the partial bytes are neither
        // duplicated nor left short.
        byte[] whole = served("DejaVuSansMono.ttf");
        File file = new File(DownloadConfig.downloadDir, "DejaVuSansMono.ttf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(whole, 0, 100000);
        }
        RecyclerView list = fontList();
        withText(row(list, 1), "免费下载").performClick();
        waitFor(() -> texts(row(list, 1)).contains("立即使用"));
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void backWarnsWhileADownloadRunsAndASecondTapPausesIt() {
        RecyclerView list = fontList();
        // Installed only after the list has loaded, because that request also subscribes on io.
        // Every later io lookup gets a TestScheduler that is never advanced, so the download stays
        // running.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        TextView button = withText(row(list, 2), "免费下载");
        button.performClick();
        // Back only warns while the download runs. A second tap pauses it, after which back
        // finishes the screen.
        fonts.get().onBackPressed();
        assertEquals("您还有任务在进行，双击将退出取消下载", ShadowToast.getTextOfLatestToast());
        assertFalse(fonts.get().isFinishing());
        button.performClick();
        idle();
        assertEquals("已暂停", button.getText().toString());
        fonts.get().onBackPressed();
        assertTrue(fonts.get().isFinishing());
    }

    @Test
    public void aFontListThatFailsToLoadClosesItsLoadingDialog() throws Exception {
        // While the server is down, the list request toasts a connection failure; the
        // ProgressDialog is still the latest dialog but is no longer showing.
        whileServerDown(() -> {
            open(FontActivity.class);
            waitForToast("连接服务器失败");
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void aFontDownloadTheServerRefusesWritesNothingAndCanBeTriedAgain() {
        // Requests a font the server does not have, twice. Each attempt must end in onError rather
        // than onComplete and leave no bytes, since File.length is also 0 for a missing file.
        String url = ApiConstants.baseUrl + "/resources/font/Missing.ttf";
        List<String> ends = new ArrayList<>();
        for (int tries = 1; tries <= 2; tries++) {
            Downloader.getInstance().download(url, new DownloadObserver() {
                @Override
                public void onError(Throwable e) {
                    ends.add("error");
                }

                @Override
                public void onComplete() {
                    ends.add("complete");
                }
            });
            // Copied into an effectively final local so the lambda can capture it; each attempt
            // must end before the next one starts.
            int ended = tries;
            waitFor(() -> ends.size() == ended);
        }
        assertEquals(Arrays.asList("error", "error"), ends);
        assertEquals(0, new File(DownloadConfig.downloadDir, "Missing.ttf").length());
    }

    @Test
    public void aDownloadedFontIsDeletedByLongPressUnlessInUseAndDefaultRestores() {
        RecyclerView list = fontList();
        // Downloads and applies row 2; while that font is in use, a long press only toasts instead
        // of offering to delete it.
        withText(row(list, 2), "免费下载").performClick();
        waitFor(() -> texts(row(list, 2)).contains("立即使用"));
        withText(row(list, 2), "立即使用").performClick();
        row(list, 2).performLongClick();
        assertEquals("该字体正在使用中", ShadowToast.getTextOfLatestToast());

        withText(root(fonts.get()), "恢复默认").performClick();
        // The default "x" proves that an empty string was stored, not that the key was removed.
        assertEquals("", PrefsHelper.getInstance().getString("fontType", "x"));
        assertEquals("恢复默认字体", ShadowToast.getTextOfLatestToast());
        // Once the default is restored, a long press asks to delete; confirming removes the file
        // and its FontsDb row and resets the button to the download text.
        row(list, 2).performLongClick();
        chooseFirst("是否删除该字体？");
        assertFalse(new File(DownloadConfig.fontDir, "DejaVuSans-ExtraLight.ttf").exists());
        assertTrue(DataSupport.findAll(FontsDb.class).isEmpty());
        assertTrue(texts(row(list, 2)).contains("免费下载"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        // The version name must show as its own text entry.
        AboutActivity about = open(AboutActivity.class);
        assertTrue(texts(about), texts(about).contains(" | v1.0"));
    }
}
