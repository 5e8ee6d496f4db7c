/*
 * Robolectric tests that drive the authors tab, themes tab, filter screen, filtered-poem list and
 * search screen against the stub server from the base class. Most tests fetch the expected records
 * straight from the server with field and wait until rows, reading the list on screen, shows the
 * same titles or names in order. waitFor is needed because the app loads over the network off the
 * main thread. tap finds a view by its text and clicks its nearest clickable ancestor, and openTab
 * starts MainActivity and picks a bottom-navigation item. The tall h8000dp screen lets each
 * RecyclerView lay out every loaded row as a child, which rows can only read when laid out.
 */
package com.belviren.poems;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.poems.activity.FilterActivity;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.activity.SearchActivity;
import com.belviren.poems.activity.SearchFilterActivity;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.db.Searchhistory;
import com.belviren.poems.fragment.Fragment2;
import com.belviren.poems.fragment.Fragment4;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 authors by dynasty, J10 themes tab, J11 filter, J12 filtered poems, J18 search with history. */
@Config(qualifiers = "h8000dp")
public class BrowseAndSearchTest extends AppTest {

    // ---- J9: authors tab ----

    @Test
    public void authorsTabPagesAuthorsUntilTheLastPageRefreshesAndAnAuthorOpensTheirPoems() {
        View tab = openTab(R.id.na_channel, Fragment2.class).getView();
        RecyclerView list = first(tab, RecyclerView.class);
        TwinklingRefreshLayout refresh = first(tab, TwinklingRefreshLayout.class);
        // The reference list is one server page of up to 100 authors. More than 40 means at least
        // five pages of ten, so the loop below has to load more several times.
        List<String> all = field("poetry/finaAuth?pi=1&ps=100", "author");
        assertTrue(all.size() > 40);
        waitFor(() -> rows(list).equals(all.subList(0, 10)));
        // With 45 authors, the loop loads more at 10, 20, 30 and 40 shown, expecting 20, 30, 40
        // and then all 45 rows.
        for (int shown = 10; shown < all.size(); shown += 10) {
            refresh.startLoadMore();
            List<String> expected = all.subList(0, Math.min(all.size(), shown + 10));
            waitFor(() -> rows(list).equals(expected));
        }
        // With a single idle and no waitFor, the end-of-list toast is expected without waiting on
        // background work, and the adapter keeps every author.
        refresh.startLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多了哦。。。", ShadowToast.getTextOfLatestToast());
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // A pull-to-refresh drops back to the first page of ten.
        refresh.startRefresh();
        waitFor(() -> rows(list).equals(all.subList(0, 10)));

        // The authors screen sends the author's name as both the author and the title extra.
        tap(list, all.get(1));
        Intent intent = nextStarted(SearchFilterActivity.class);
        assertEquals(all.get(1), intent.getStringExtra("author"));
        assertEquals(all.get(1), intent.getStringExtra("title"));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNext() throws Exception {
        View tab = openTab(R.id.na_channel, Fragment2.class).getView();
        RecyclerView list = first(tab, RecyclerView.class);
        TwinklingRefreshLayout refresh = first(tab, TwinklingRefreshLayout.class);
        // Two pages' worth of authors. The load-more that fails while the server is down must not
        // advance the page, so the next one fetches page two and the list equals all twenty.
        List<String> all = field("poetry/finaAuth?pi=1&ps=20", "author");
        waitFor(() -> rows(list).equals(all.subList(0, 10)));
        // whileServerDown restarts the server on the same port, so the app's configured address
        // keeps working afterwards.
        whileServerDown(() -> {
            refresh.startLoadMore();
            waitForToast("连接服务器失败");
        });
        refresh.startLoadMore();
        waitFor(() -> rows(list).equals(all));
    }

    @Test
    public void eachDynastyChoiceShowsItsLabelClosesTheDropdownAndListsItsAuthors() {
        View tab = openTab(R.id.na_channel, Fragment2.class).getView();
        RecyclerView list = first(tab, RecyclerView.class);
        // Waiting for the first ten rows keeps the initial answer from landing after a dynasty's
        // answer and replacing it.
        waitFor(() -> list.getChildCount() == 10);
        // Ordered so that each list differs from the one before, so each answer is awaited.
        String[] order = {"先秦", "隋代", "两汉", "五代", "魏晋", "金朝", "南北朝", "现代", "宋代", "其他",
            "元代", "明代", "清代", "不限", "唐代"};
        for (String dynasty : order) {
            tap(tab, "朝代：");
            // The dropdown is the grandparent of the choice's text, and it is shown by tapping the
            // "朝代：" label.
            View dropdown = (View) withText(tab, dynasty).getParent().getParent();
            assertEquals(View.VISIBLE, dropdown.getVisibility());
            tap(dropdown, dynasty);
            assertEquals(View.GONE, dropdown.getVisibility());
            // The label's parent then holds exactly the label followed by the chosen dynasty.
            assertEquals(" | 朝代： | " + dynasty, texts((View) withText(tab, "朝代：").getParent()));
            // "不限" adds no era parameter; for example, "唐代" gives
            // "poetry/finaAuth?era=唐代&pi=1&ps=10".
            String era = dynasty.equals("不限") ? "" : "era=" + dynasty + "&";
            List<String> authors = field("poetry/finaAuth?" + era + "pi=1&ps=10", "author");
            waitFor(() -> rows(list).equals(authors));
        }
        // The order ends on "唐代", whose first page must list "李白".
        assertTrue(rows(list).contains("李白"));
    }

    @Test
    public void authorsTabSearchAndFilterButtonsOpenTheirScreens() {
        View tab = openTab(R.id.na_channel, Fragment2.class).getView();
        tap(tab, "搜索诗词、作者");
        nextStarted(SearchActivity.class);
        // The first ImageView in the tab is the filter button.
        click(first(tab, ImageView.class));
        nextStarted(FilterActivity.class);
    }

    // ---- J11, J12: filter and the filtered poems ----

    @Test
    public void filterSendsTheChosenThemeEraAndFormAndTheListShowsTheirPoems() {
        Activity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        View root = filter.getWindow().getDecorView();
        RecyclerView themes = first(root, RecyclerView.class);
        List<String> served = field("theme/findAll?grade=1", "name");
        // The theme grid shows the grade 1 themes in the server's order.
        waitFor(() -> rows(themes).equals(served));
        // "爱情" is kept so its row can be checked as unhighlighted after another theme is chosen.
        View love = withText(themes, "爱情");
        tap(themes, "送别");
        assertTrue(texts(root).contains("主题:   送别"));
        assertNotNull(((View) withText(themes, "送别").getParent()).getBackground());
        assertNull(((View) love.getParent()).getBackground());
        // Before an era is chosen, "不限" is the highlighted default; choosing "唐代" moves the
        // highlight.
        assertNotNull(withText(root, "不限").getBackground());
        tap(root, "唐代");
        assertTrue(texts(root).contains("朝代:   唐代"));
        assertNull(withText(root, "不限").getBackground());
        assertNotNull(withText(root, "唐代").getBackground());
        tap(root, "诗");
        assertTrue(texts(root).contains("形式:   诗"));
        assertNotNull(withText(root, "诗").getBackground());
        tap(root, "搜索");
        Intent intent = nextStarted(SearchFilterActivity.class);
        assertEquals("送别", intent.getStringExtra("theme"));
        assertEquals("唐代", intent.getStringExtra("era"));
        assertEquals("诗", intent.getStringExtra("type"));

        // The list screen is built from the very intent the filter started, so it reads the extras
        // as the app sends them.
        Activity poems = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
        RecyclerView list = first(poems.getWindow().getDecorView(), RecyclerView.class);
        // The list asks for the theme, era and form together, ten per page.
        List<String> expected = field("poetry/findAll?theme=送别&era=唐代&type=诗&pi=1&ps=10", "title");
        assertTrue(expected.size() > 0);
        waitFor(() -> rows(list).equals(expected));
        assertTrue(texts(poems).contains("筛选"));
    }

    @Test
    public void everyEraAndFormChoiceSetsItsLabelAndIsTheOnlyOneHighlighted() {
        Activity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // The test relies on the layout order of the TextViews under the list's parent: index 0 is
        // the era label, 1 to 15 the fifteen eras, 16 the form label, and 17 to 23 the seven
        // forms.
        List<TextView> texts = all((View) first(filter.getWindow().getDecorView(), RecyclerView.class).getParent(), TextView.class);
        TextView eraLabel = texts.get(0);
        TextView typeLabel = texts.get(16);
        List<TextView> eras = texts.subList(1, 16);
        List<TextView> forms = texts.subList(17, 24);
        assertNotNull(eras.get(0).getBackground());
        for (List<TextView> choices : Arrays.asList(eras, forms)) {
            TextView label = choices == eras ? eraLabel : typeLabel;
            for (TextView choice : choices) {
                click(choice);
                // The label keeps its first six characters and then shows the choice, e.g. "朝代:
                // " plus "唐代" gives "朝代:   唐代".
                assertEquals(label.getText().subSequence(0, 6) + choice.getText().toString(), label.getText().toString());
                for (TextView other : choices) {
                    // Only the clicked choice may have a background; the other choice's text is
                    // the failure message.
                    assertEquals(other.getText().toString(), other == choice, other.getBackground() != null);
                }
            }
        }
        // Each group's last choice is "其他", so both labels end on it.
        assertEquals("朝代:   其他", eraLabel.getText().toString());
        assertEquals("形式:   其他", typeLabel.getText().toString());
    }

    @Test
    public void aFilteredPoemOpensInTheReader() {
        // These extras match what the authors tab sends for an author.
        Intent intent = new Intent(app, SearchFilterActivity.class).putExtra("author", "李白").putExtra("title", "李白");
        Activity poems = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
        RecyclerView list = first(poems.getWindow().getDecorView(), RecyclerView.class);
        // Only the author goes into the query; the title extra does not.
        List<String> expected = field("poetry/findAll?author=李白&pi=1&ps=10", "title");
        waitFor(() -> rows(list).equals(expected));
        // The title extra is shown in the toolbar.
        assertTrue(texts(first(poems.getWindow().getDecorView(), Toolbar.class)).contains("李白"));
        tap(list, expected.get(0));
        Intent play = nextStarted(PlayActivity.class);
        // The poem is a Parcelable under "poetry" inside a Bundle extra also named "poetry", the
        // same shape open(Poetry) builds.
        Poetry poetry = play.getBundleExtra("poetry").getParcelable("poetry");
        assertEquals(expected.get(0), poetry.getTitle());
        Activity reader = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        assertTrue(texts(reader).contains(expected.get(0)));
    }

    // ---- J10: themes tab ----

    @Test
    public void themesTabShowsSixTabsOfThemesAndAThemeOpensItsPoemsOfTheTabsForm() {
        Fragment themes = openTab(R.id.na_framework, Fragment4.class);
        View tab = themes.getView();
        TabIndicator indicator = first(tab, TabIndicator.class);
        ViewPager pager = first(tab, ViewPager.class);
        // The indicator's texts are the six form tabs in order.
        assertEquals(" | 诗 | 词 | 曲 | 文言文 | 歌赋 | 其他", texts(indicator));
        List<String> served = field("theme/findAll?grade=1", "name");
        waitFor(() -> rows(first(pager, RecyclerView.class)).equals(served));
        tap(first(pager, RecyclerView.class), "送别");
        Intent intent = nextStarted(SearchFilterActivity.class);
        assertEquals("送别", intent.getStringExtra("theme"));
        assertEquals("诗", intent.getStringExtra("type"));
        // The title joins the tab's form and the theme with a hyphen.
        assertEquals("诗-送别", intent.getStringExtra("title"));

        String[] forms = {"诗", "词", "曲", "文言文", "歌赋", "其他"};
        // Going from the last tab back to the first means every tap changes the page, starting
        // with a move from 0 to 5.
        for (int i = forms.length - 1; i >= 0; i--) {
            tap(indicator, forms[i]);
            assertEquals(i, pager.getCurrentItem());
            // currentGrid picks the page fragment whose "index" argument matches the pager, not
            // the pager's child order.
            RecyclerView grid = currentGrid(themes, pager);
            waitFor(() -> rows(grid).equals(served));
            tap(grid, "爱情");
            Intent open = nextStarted(SearchFilterActivity.class);
            assertEquals(forms[i], open.getStringExtra("type"));
        }
        // Moving the pager directly must also recolour the indicator, selected tab 0xFF333333.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF333333, ((TextView) indicator.getChildAt(2)).getCurrentTextColor());
        // The first ImageView in the toolbar opens the search screen.
        click(first(first(tab, Toolbar.class), ImageView.class));
        nextStarted(SearchActivity.class);
    }

    // ---- J18: search with history ----

    @Test
    public void searchFindsPoemsAsYouTypeAndTheSearchButtonKeepsTheKeywordNewestFirst() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = first(root, EditText.class);
        RecyclerView results = first(root, RecyclerView.class);
        // A search of only spaces, like typing alone, must store no history, as the check below
        // shows.
        search("  ", root);
        type(box, "李白");
        // The typed keyword is sent in all five fields of the fuzzy query.
        List<String> libai = field("poetry/findAllLike?author=李白&theme=李白&type=李白&era=李白&title=李白&pi=1&ps=10", "title");
        assertTrue(libai.size() > 1);
        waitFor(() -> rows(results).equals(libai));
        assertEquals(0, DataSupport.findAll(Searchhistory.class).size());

        tap(root, "搜索");
        // Besides the same titles, the wait needs a result piece reading exactly "李白" after the
        // search button is tapped.
        waitFor(() -> rows(results).equals(libai) && texts(results).contains(" | 李白 | "));
        type(box, "杜甫");
        List<String> dufu = field("poetry/findAllLike?author=杜甫&theme=杜甫&type=杜甫&era=杜甫&title=杜甫&pi=1&ps=10", "title");
        waitFor(() -> rows(results).equals(dufu));
        tap(root, "搜索");
        waitFor(() -> rows(results).equals(dufu) && texts(results).contains(" | 杜甫 | "));
        // After a search the history panel, the parent of textView2, is hidden.
        assertEquals(View.GONE, ((View) root.findViewById(R.id.textView2).getParent()).getVisibility());

        // The second toolbar ImageView clears the box, hides the results and shows the history,
        // newest first.
        click(all(first(root, Toolbar.class), ImageView.class).get(1));
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        RecyclerView history = first((View) root.findViewById(R.id.textView2).getParent(), RecyclerView.class);
        assertEquals(Arrays.asList("杜甫", "李白"), rows(history));
        // Tapping a history entry puts it back in the box, which searches again.
        tap(history, "李白");
        assertEquals("李白", box.getText().toString());
        waitFor(() -> rows(results).equals(libai));
        tap(root, "搜索");
        waitFor(() -> texts(results).contains(" | 李白 | "));
        // Searching "李白" again keeps two entries, so a repeated keyword is not stored twice.
        assertEquals(2, DataSupport.findAll(Searchhistory.class).size());
    }

    @Test
    public void aReplyForTextNoLongerInTheBoxIsDropped() throws InterruptedException {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        RecyclerView results = first(root, RecyclerView.class);
        first(root, EditText.class).setText("李白");
        // The box is cleared right after the search for "李白" starts.
        click(all(first(root, Toolbar.class), ImageView.class).get(1));
        long end = System.currentTimeMillis() + 10000;
        // The loop sleeps while the main looper is idle, waiting up to 10 s for the reply to be
        // posted. The idle then delivers it, and the list must stay empty.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void historyIsClearedByBothButtonsAndBackClosesTheScreen() {
        // Each pass builds a fresh screen. The first pass empties the history, so each pass starts
        // from one stored keyword.
        for (String button : new String[] {"清空", "delete"}) {
            Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            View root = search.getWindow().getDecorView();
            search("月", root);
            // Results are awaited before counting, so the search has finished storing its keyword.
            waitFor(() -> first(root, RecyclerView.class).getChildCount() > 0);
            assertEquals(1, DataSupport.findAll(Searchhistory.class).size());
            click(all(first(root, Toolbar.class), ImageView.class).get(1));
            View history = (View) root.findViewById(R.id.textView2).getParent();
            assertEquals(View.VISIBLE, history.getVisibility());
            if (button.equals("清空")) {
                tap(root, "清空");
            } else {
                click(root.findViewById(R.id.search_history_delete));
            }
            assertEquals(0, DataSupport.findAll(Searchhistory.class).size());
            assertEquals(View.GONE, history.getVisibility());
            // The first toolbar ImageView is back, which finishes the screen.
            click(first(first(root, Toolbar.class), ImageView.class));
            assertTrue(search.isFinishing());
        }
    }

    @Test
    public void aSearchResultOpensInTheReaderAndItsTitleJoinsTheHistory() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        type(first(root, EditText.class), "静夜思");
        RecyclerView results = first(root, RecyclerView.class);
        waitFor(() -> rows(results).contains("静夜思"));
        tap(results, "静夜思");
        Poetry poetry = nextStarted(PlayActivity.class).getBundleExtra("poetry").getParcelable("poetry");
        assertEquals("静夜思", poetry.getTitle());
        // Without any tap on the search button, opening a result stores "静夜思" as the newest
        // history entry.
        assertEquals("静夜思", DataSupport.findAll(Searchhistory.class).get(0).getSearchtext());
        // A new search screen reads the stored history and lists it.
        View again = Robolectric.buildActivity(SearchActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(Arrays.asList("静夜思"), rows(first((View) again.findViewById(R.id.textView2).getParent(), RecyclerView.class)));
    }

    // ---- helpers ----

    private static void type(EditText box, String text) {
        box.setText(text);
        // The idle runs the work the text change posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword and taps the search button. */
    private static void search(String keyword, View root) {
        type(first(root, EditText.class), keyword);
        tap(root, "搜索");
    }

    private Fragment openTab(int itemId, Class<? extends Fragment> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking a bottom-navigation item swaps in its fragment, which the idle commits.
        main.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The grid of the themes pager's current page. */
    private static RecyclerView currentGrid(Fragment themes, ViewPager pager) {
        for (Fragment page : themes.getChildFragmentManager().getFragments()) {
            // Each page fragment carries its pager position in its "index" argument.
            if (page.getArguments().getInt("index") == pager.getCurrentItem()) {
                return first(page.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** The first text of each row shown, in order (rows on their way out left aside). */
    private static List<String> rows(RecyclerView list) {
        // Keying by adapter position sorts rows however the children are ordered and skips rows
        // with NO_POSITION. texts starts with " | ", so piece 1 is the first text: " | 静夜思 | 李白"
        // splits to "", "静夜思", "李白".
        TreeMap<Integer, String> firsts = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position != RecyclerView.NO_POSITION) {
                firsts.put(position, texts(list.getChildAt(i)).split(" \\| ")[1]);
            }
        }
        return new ArrayList<>(firsts.values());
    }

    /** One field of each record the server answers for path. */
    private static List<String> field(String path, String name) {
        JsonElement data;
        try {
            data = json(call("GET", path)).get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The server answers either a plain array or a page object that holds the array under
        // "records".
        JsonArray records = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("records");
        List<String> values = new ArrayList<>();
        for (JsonElement record : records) {
            values.add(record.getAsJsonObject().get(name).getAsString());
        }
        return values;
    }

    /** Clicks the nearest clickable view around the text shown. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        // The text itself may not be clickable, so the click goes to the first ancestor that has a
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
