package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend replacement on localhost, and the main looper run until a result. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend replacement and points the app's base-URL preference at it. */
    public static BackendServer startBackend(Context context) throws IOException {
        BackendServer server = BackendServer.start(0);
        AppPreferencesUtility.saveBaseUrl(context, server.url());
        return server;
    }

    /** Runs the main looper (where the app's callbacks land) until the condition holds, for up to 10 s. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * WorkManager's own test helpers (work-testing) are not served, and under Robolectric the app's
     * WorkManager keeps its requests ENQUEUED (the network constraint is never met). This runs the
     * requests waiting under a unique work name as WorkManager would: each one's worker class, built
     * with the request's input data and attempt count, on the calling thread; then records the
     * outcome as WorkManager does (SUCCEEDED / FAILED, or another attempt for a retry), so requests
     * appended later under the name follow it. Returns each run's result.
     */
    public static List<ListenableWorker.Result> runEnqueuedWork(Context context, String uniqueWorkName) throws Exception {
        List<ListenableWorker.Result> results = new ArrayList<>();
        // Room refuses queries on the main thread, which is the test's.
        ExecutorService db = Executors.newSingleThreadExecutor();
        WorkSpecDao dao = WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao();
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName).get()) {
            if (info.getState() != WorkInfo.State.ENQUEUED && info.getState() != WorkInfo.State.BLOCKED) continue;
            String id = info.getId().toString();
            WorkSpec spec = db.submit(() -> dao.getWorkSpec(id)).get();
            ListenableWorker.Result result = runWorker(context, Class.forName(spec.workerClassName).asSubclass(Worker.class),
                    spec.input, spec.runAttemptCount);
            results.add(result);
            db.submit(() -> {
                if (result instanceof ListenableWorker.Result.Retry) dao.incrementWorkSpecRunAttemptCount(id);
                else dao.setState(result instanceof ListenableWorker.Result.Success ? WorkInfo.State.SUCCEEDED
                        : WorkInfo.State.FAILED, id);
            }).get();
        }
        db.shutdown();
        return results;
    }

    /** Runs one worker of the class with the input data, as its attempt number runAttemptCount. */
    public static ListenableWorker.Result runWorker(Context context, Class<? extends Worker> workerClass, Data input,
                                                    int runAttemptCount) throws Exception {
        Executor direct = Runnable::run;
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), runAttemptCount, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return workerClass.getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters).doWork();
    }

    /**
     * Robolectric gives each test fresh preferences but keeps static fields, so the caches
     * AppPreferencesUtility keeps beside the preferences (SIM set and list, flow helper, balance,
     * recommendations, refresh times), LanguageUtils' strings and ButterKnife's click switch would
     * carry one test's state into the next. Call before a test builds its state.
     */
    public static void resetAppCaches() throws Exception {
        for (java.lang.reflect.Field field : AppPreferencesUtility.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof java.util.Collection) ((java.util.Collection<?>) value).clear();
            else if (field.getName().startsWith("cached")) field.set(null, null);
        }
        java.lang.reflect.Field refresh = AppPreferencesUtility.class.getDeclaredField("lastRefreshTime");
        refresh.setAccessible(true);
        refresh.setLong(null, -1L);
        com.calrono.talkmore.Utilities.LanguageUtils.translations = null;
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ends
        // before it runs would leave every @OnClick of the next test dead.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }
}
