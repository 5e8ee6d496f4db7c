/*
 * Checks five pieces of app support code, one test each: the default uncaught-exception handler
 * restarting MainActivity after a crash, KeyedAppMonitor commits reaching AppMonitor's monitor,
 * TrackSender's two sending modes, CleanableJsonObject.clean, and NumberUtils.parseIntOrZero. The
 * monitor, the tracker event list and the UtSender send list are static and outlive each test, so
 * the assertions filter by module or compare against a count taken first. UtTracker.directCommit
 * is a static switch, which the @After method turns back off after every test.
 */
package com.belviren.poems;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.KeyedAppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.log.model.LogField;
import com.belviren.poems.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Cleanable;
import unnamed.CleanableJsonObject;
import unnamed.NumberUtils;
import unnamed.TrackSender;
import unnamed.UtSender;
import unnamed.UtTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31 crash recovery, and the first commit's monitoring, tracking, JSON cleanup and number parsing (issue 12). */
public class SupportTest extends AppTest {

    @After
    public void queueTrackingAgain() {
        // Runs even when a test fails partway, so a test that switches to direct mode can't leave
        // later tests committing directly instead of queueing.
        UtTracker.directCommit = false;
    }

    @Test
    public void crashOnTheMainThreadRestartsMainActivity() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops any activity start recorded earlier, so the start read below can only come from
        // the crash handling.
        shadowOf(app).clearNextStartedActivities();
        // Hands the crash to the installed default handler directly, as if thrown on the main
        // thread, without actually throwing anything.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(),
                new IllegalStateException("crash"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Asserts that the restart intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void monitorCommitsAreDroppedBeforeInitAndCarryTheAppKeyAfter() {
        KeyedAppMonitor monitor = new KeyedAppMonitor("key-1") {
        };
        if (!AppMonitor.checkInit()) { // no app code initialises it; once done it stays so for the sandbox
            // Made only while AppMonitor is not yet initialised; the assertion at the end expects
            // it to be dropped.
            monitor.commitSuccess("early", "point");
            AppMonitor.init();
        }
        monitor.commitSuccess("m", "p");
        monitor.commitSuccess("m", "p", "arg");
        monitor.commitFail("m", "p", "E1", "failed");
        monitor.commitFail("m", "p", "E2", "failed", "arg");
        monitor.commit("m", "p", 1.5);
        monitor.commit("m", "p", "arg", 2);
        monitor.commit("m", "p", new DimensionValueSet().setValue("d", "v"), 3);
        monitor.commit("m", "p", new DimensionValueSet(), new MeasureValueSet().setValue("ms", 4));
        // Commits may arrive on another thread, so this waits until all eight calls above have
        // been recorded before reading them.
        waitFor(() -> commits("m").size() == 8);
        List<String> kinds = new ArrayList<>();
        for (AppMonitor.Commit commit : commits("m")) {
            kinds.add(commit.kind + commit.values);
            // Every commit must carry the monitor's key "key-1" under the APPKEY field in its
            // args.
            assertEquals("key-1", commit.args.get(LogField.APPKEY.toString()));
        }
        // Each overload maps to one monitor method and its values. For example, commit("m", "p",
        // "arg", 2) becomes counter_commit2 with [arg, 2.0], because the count is passed on as a
        // double; likewise the measure 4 prints as 4.0.
        assertEquals(Arrays.asList("alarm_commitSuccess1[]", "alarm_commitSuccess2[arg]",
                "alarm_commitFail1[E1, failed]", "alarm_commitFail2[E2, failed, arg]", "counter_commit1[1.5]",
                "counter_commit2[arg, 2.0]", "stat_commit2[{d=v}, 3.0]", "stat_commit3[{}, {ms=4.0}]"), kinds);
        // If the sandbox was already initialised by an earlier test, the early commit was never
        // made, so this still holds.
        assertTrue(commits("early").isEmpty());
    }

    /**
     * Filters by module because the monitor keeps every commit made in the sandbox; getCommits
     * returns a copy, so later commits don't change this list.
     */
    private static List<AppMonitor.Commit> commits(String module) {
        List<AppMonitor.Commit> found = new ArrayList<>();
        for (AppMonitor.Commit commit : AppMonitor.monitor.getCommits()) {
            if (commit.module.equals(module)) {
                found.add(commit);
            }
        }
        return found;
    }

    @Test
    public void trackSenderCommitsDirectlyOrQueuesTheMapForSending() {
        Map<String, String> event = new HashMap<>();
        event.put(LogField.PAGE.toString(), "reader");
        event.put(LogField.EVENTID.toString(), "2101");
        event.put(LogField.ARG1.toString(), "a1");
        event.put(LogField.ARG3.toString(), "a3");
        // The send list is shared and only grows, so the later checks compare against this count
        // rather than an absolute size.
        int sent = UtSender.getSent().size();
        UtTracker.directCommit = true;
        TrackSender.getInstance().send(event);
        UtTracker.Event committed = last(UtTracker.getEvents());
        // ARG2 was never put in the map, so its field comes out null.
        assertEquals(Arrays.asList("reader", "2101", "a1", null, "a3"),
                Arrays.asList(committed.page, committed.eventId, committed.arg1, committed.arg2, committed.arg3));
        assertEquals(event, committed.args);
        // In direct mode nothing is queued for sending.
        assertEquals(sent, UtSender.getSent().size());

        UtTracker.directCommit = false;
        TrackSender.getInstance().send(event);
        TrackSender.getInstance().send(null);
        // Two sends but only one more entry: the null event adds nothing and doesn't throw.
        assertEquals(sent + 1, UtSender.getSent().size());
        // The queued map is tagged "_fuamf" = "yes" and keeps the original fields.
        assertEquals("yes", last(UtSender.getSent()).get("_fuamf"));
        assertEquals("reader", last(UtSender.getSent()).get(LogField.PAGE.toString()));
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }

    @Test
    public void cleaningAJsonObjectCleansItsCleanableValuesOnly() throws Exception {
        final List<String> cleaned = new ArrayList<>();
        CleanableJsonObject json = new CleanableJsonObject();
        json.put("first", new Part("first", cleaned));
        json.put("text", "plain");
        json.put("second", new Part("second", cleaned));
        json.clean();
        // Sorted because the order in which clean visits the JSON values isn't fixed.
        cleaned.sort(null);
        assertEquals(Arrays.asList("first", "second"), cleaned);
        // The plain string is not Cleanable, so it survives clean unchanged.
        assertEquals("plain", json.getString("text"));
    }

    /**
     * Records its own name in the shared list when cleaned, so the test can see exactly which
     * values clean reached.
     */
    private static final class Part implements Cleanable {
        private final String name;
        private final List<String> cleaned;

        Part(String name, List<String> cleaned) {
            this.name = name;
            this.cleaned = cleaned;
        }

        @Override
        public void fill(Object... args) {
        }

        @Override
        public void clean() {
            cleaned.add(name);
        }
    }

    @Test
    public void parseIntOrZeroGivesTheNumberOfANumericStringAndZeroOtherwise() {
        assertEquals(2024, NumberUtils.parseIntOrZero("2024"));
        assertEquals(-7, NumberUtils.parseIntOrZero("-7"));
        // Integer.MIN_VALUE still parses, while "2147483648" (one past Integer.MAX_VALUE)
        // overflows and is checked below to give 0.
        assertEquals(Integer.MIN_VALUE, NumberUtils.parseIntOrZero("-2147483648"));
        for (String text : new String[]{null, "", "-", "12a", "1.5", " 3", "2147483648"}) {
            // The input text is the assertion message, so a failure names the offending case; a
            // leading space, a decimal point or a lone sign all give 0.
            assertEquals(text, 0, NumberUtils.parseIntOrZero(text));
        }
    }
}
