// Stand-in for the Alibaba MTL monitor SDK, which isn't served: after init(), alarm, counter and
// stat commits (see KeyedAppMonitor) run on one background thread and are kept in the monitor's
// record list.
package com.alibaba.mtl.appmonitor;

import android.os.RemoteException;
import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppMonitor {

    private static volatile boolean initialized;

    /** The executor each commit is handed to. */
    public static final CommitExecutor commitExecutor = new CommitExecutor();
    /** The monitor that receives the commits. */
    public static final Monitor monitor = new Monitor();

    /**
     * This init takes no application and starts nothing: it only sets the flag checkInit returns,
     * unlike the SDK's init, which is given the application.
     */
    public static void init() {
        initialized = true;
    }

    public static boolean checkInit() {
        return initialized;
    }

    /** Runs commits one after another, in the order given, on its own thread. */
    public static final class CommitExecutor {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "AppMonitor");
            thread.setDaemon(true);
            return thread;
        });

        private CommitExecutor() {
        }

        public void execute(Runnable command) {
            executor.execute(command);
        }
    }

    /** One received commit: its kind (the monitor method's name), module, point and the rest. */
    public static final class Commit {
        public final String kind;
        public final String module;
        public final String monitorPoint;
        public final List<Object> values;
        public final Map<String, String> args;

        Commit(String kind, String module, String monitorPoint, Map<String, String> args, Object... values) {
            this.kind = kind;
            this.module = module;
            this.monitorPoint = monitorPoint;
            this.values = Collections.unmodifiableList(Arrays.asList(values));
            this.args = Collections.unmodifiableMap(new HashMap<>(args));
        }

        @Override
        public String toString() {
            return kind + " " + module + "/" + monitorPoint + " " + values + " " + args;
        }
    }

    /** Keeps every commit it receives, in order. */
    public static final class Monitor {
        private final List<Commit> commits = new ArrayList<>();

        private Monitor() {
        }

        public synchronized List<Commit> getCommits() {
            return new ArrayList<>(commits);
        }

        /**
         * Each commit is kept here for tests to read through getCommits and written to the log,
         * not reported anywhere as the SDK reports it; the list only grows.
         */
        private synchronized void record(Commit commit) {
            commits.add(commit);
            Log.d("AppMonitor", commit.toString());
        }

        public void alarm_commitSuccess1(String module, String monitorPoint, Map<String, String> args) {
            record(new Commit("alarm_commitSuccess1", module, monitorPoint, args));
        }

        public void alarm_commitSuccess2(String module, String monitorPoint, String arg, Map<String, String> args) {
            record(new Commit("alarm_commitSuccess2", module, monitorPoint, args, arg));
        }

        public void alarm_commitFail1(String module, String monitorPoint, String errorCode, String errorMsg,
                                      Map<String, String> args) {
            record(new Commit("alarm_commitFail1", module, monitorPoint, args, errorCode, errorMsg));
        }

        public void alarm_commitFail2(String module, String monitorPoint, String errorCode, String errorMsg,
                                      String arg, Map<String, String> args) {
            record(new Commit("alarm_commitFail2", module, monitorPoint, args, errorCode, errorMsg, arg));
        }

        public void counter_commit1(String module, String monitorPoint, double value, Map<String, String> args)
                throws RemoteException {
            record(new Commit("counter_commit1", module, monitorPoint, args, value));
        }

        public void counter_commit2(String module, String monitorPoint, String arg, double value,
                                    Map<String, String> args) {
            record(new Commit("counter_commit2", module, monitorPoint, args, arg, value));
        }

        public void stat_commit2(String module, String monitorPoint, DimensionValueSet dimensionValues,
                                 double value, Map<String, String> args) throws RemoteException {
            record(new Commit("stat_commit2", module, monitorPoint, args, dimensionValues, value));
        }

        public void stat_commit3(String module, String monitorPoint, DimensionValueSet dimensionValues,
                                 MeasureValueSet measureValues, Map<String, String> args) throws RemoteException {
            record(new Commit("stat_commit3", module, monitorPoint, args, dimensionValues, measureValues));
        }
    }
}
