package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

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
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.ServerLogger;
import com.calrono.talkmore.callhandler.Utilities.ContactHelper;
import com.calrono.talkmore.callhandler.fragments.AllSmsListFragment;
import com.calrono.talkmore.callhandler.fragments.ContactsFragment;
import com.calrono.talkmore.callhandler.fragments.RecentCallsFragment;
import com.calrono.talkmore.callhandler.fragments.SmsDetailsFragment;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared by the tests: fresh app state, the backend replacement on localhost, the phone's SIM, the
 * registered user, and the main looper and WorkManager run until a result.
 */
public final class TestSupport {

    /** The phone's one SIM (Airtel Delhi, slot 0): Robolectric gives no IMSI, so the app keys it by this ICC id. */
    public static final String SIM_ID = "8991000000000000001";
    public static final String PHONE = "9876543210";
    public static final String DEVICE_ID = "robolectric-device";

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
        return runClockUntil(Duration.ZERO, condition);
    }

    /**
     * The same, moving the main looper's clock on by the step each time, for the screens' timers and
     * animations, while the work off the main thread takes its real time.
     */
    public static boolean runClockUntil(Duration step, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Lets the background work that a test started (AsyncTasks, the app's JobManager) end before
     * the next test's app starts: a registration's first sync still running would otherwise add its
     * jobs to the next app.
     */
    public static void finishBackgroundWork() throws InterruptedException {
        awaitBackgroundTasks();
        Thread stop = new Thread(CallupApplication.getInstance().getJobManager()::stopAndWaitUntilConsumersAreFinished);
        stop.start();   // JobManager refuses to wait on the main thread
        stop.join(30_000);
    }

    /** The next screen of this app that was started, passing over the system's and other screens; null if none. */
    public static Intent nextScreen() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
                return started;
        }
        return null;
    }

    /** The next screen of this app to be started, waited for as runUntil waits; null if none comes. */
    public static Intent awaitScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = nextScreen()) != null);
        return next[0];
    }

    /** The next started screen of that class, passing over the others started before it. */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        Intent started;
        while ((started = nextScreen()) != null) {
            if (screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The app's API of that type, as BaseApiService builds it with the stored key. */
    public static <T> T api(Context context, Class<T> type) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(type);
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
        awaitBackgroundTasks();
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

    /**
     * Waits (up to 10 s) until the app's background tasks, on bolts' and AsyncTask's pools, have
     * done what they were given (e.g. stored an event and queued its sync), running the main
     * looper meanwhile when called on it.
     */
    private static void awaitBackgroundTasks() throws InterruptedException {
        ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) bolts.Task.BACKGROUND_EXECUTOR,
                (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR};
        for (int i = 0; i < 500; i++) {
            if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle();
            boolean idle = true;
            for (ThreadPoolExecutor pool : pools) idle &= pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            if (idle) return;
            Thread.sleep(20);
        }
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
     * Robolectric gives each test a new Application with fresh preferences, files and databases, but
     * the classes, and so their static fields, live on for the whole run. What the app keeps in
     * statics for the life of its process would carry one test's state into the next: the caches
     * AppPreferencesUtility keeps beside the preferences, LanguageUtils' strings, the server
     * logger's pending batch, ButterKnife's click switch, the workers' and jobs' running flags,
     * statuses, retry counts and queues, the screens' shared caches, the Device read from the
     * phone, EventBus' subscribers, and WorkManager, which stays bound to the first test's
     * Application. Each test calls this first.
     */
    public static void resetAppCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clearStatics(AppPreferencesUtility.class, false);
        for (Field field : AppPreferencesUtility.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getName().startsWith("cached") && !(field.get(null) instanceof Collection)) field.set(null, null);
        }
        setStatic(AppPreferencesUtility.class, "lastRefreshTime", -1L);
        LanguageUtils.translations = null;
        clearStatics(ServerLogger.class, true);
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ends
        // before it runs would leave every @OnClick of the next test dead.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        for (String part : new String[]{"workers", "jobs"}) {
            String pkg = "com.calrono.talkmore." + part;
            for (String file : new File(TestSupport.class.getClassLoader().getResource(pkg.replace('.', '/')).toURI()).list()) {
                if (file.endsWith(".class")) clearStatics(Class.forName(pkg + "." + file.substring(0, file.length() - 6)), true);
            }
        }
        AllSmsListFragment.messageCache = null;
        ContactsFragment.contactsCache = null;
        RecentCallsFragment.callHistoryCache = null;
        for (Class<?> type : Arrays.asList(OnBoardSimDetectionActivity.class, OtpDetectionActivity.class,
                SmsDetailsFragment.class, ContactHelper.class, StatementActivity.class, UsageBubbleActivity.class)) {
            clearStatics(type, false);
        }
        setStatic(Device.class, "instance", null);
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        WorkManagerImpl old = (WorkManagerImpl) workManager.get(null);
        if (old != null && old.getApplicationContext() != app) {
            old.cancelAllWork().getResult().get();
            WorkManagerImpl.setDelegate(null);
            workManager.set(null, null);
            WorkManager.getInstance(app);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Empties the class's static collections and, if all, sets its other static fields (but texts) to their defaults. */
    private static void clearStatics(Class<?> type, boolean all) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Collection) ((Collection<?>) value).clear();
            else if (value instanceof Map) ((Map<?, ?>) value).clear();
            else if (all && !(value instanceof String))
                field.set(null, field.getType().isPrimitive() ? Array.get(Array.newInstance(field.getType(), 1), 0) : null);
        }
    }

    /** Every permission the app declares that the user grants (the permission screen, the system's dialogs). */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** SIM_ID in slot 0 of the phone, its data SIM, on Airtel Delhi's network (404 10). */
    public static void putSimInPhone(Context context) {
        SubscriptionInfo info = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId(SIM_ID).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(info);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        shadowOf(telephony).setSimOperator("40410");
        Device.refresh(context, new DeviceHandler(context));
    }

    /** A phone set up for the dialer and SMS screens: fresh state, the permissions, the SIM, a user id. */
    public static Application setUpPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resetAppCaches();
        grantPermissions();
        putSimInPhone(app);
        AppPreferencesUtility.saveUserId(app, BigInteger.valueOf(7));
        return app;
    }

    /**
     * Registers a user (first name the email's name) of that phone and device with the backend
     * (registerV7, as UserRegistrationHelper does).
     */
    public static DeviceAndEnvName register(Context context, String email, String deviceId, String phone, String... simIds) {
        return BaseApiService.createRestAdapter(context, null, null).create(UserApi.class).registerV7(email,
                "google-" + email, email.substring(0, email.indexOf('@')), "Test", deviceId, "install-1", "robolectric",
                "default", 35, 1, 1, "CellFish", "{}", "English", true, Arrays.asList(simIds), new ArrayList<String>(), phone);
    }

    /**
     * What registration leaves: the permissions granted, the user registered with the backend from
     * this phone, with the key, ids, install time and referral code the registration flow saves.
     */
    public static UserApi registerNewUser(Context context, String email) {
        grantPermissions();
        DeviceAndEnvName registered = register(context, email, DEVICE_ID, PHONE, SIM_ID);
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, BigInteger.valueOf(registered.getDevice().getUserId()));
        AppPreferencesUtility.saveDeviceId(context, DEVICE_ID);
        AppPreferencesUtility.saveEmail(context, email);
        AppPreferencesUtility.saveInstallTime(context, System.currentTimeMillis());
        AppPreferencesUtility.saveReferralCode(context, registered.getDevice().getReferralCode());
        return api(context, UserApi.class);
    }

    /** The user's SIM as SIM registration stores it on the backend (createSimV5). */
    public static void createSimOnServer(Context context, String simId, String nickname, String phone) {
        api(context, UserApi.class).createSimV5(simId, simId, nickname, "AIRTEL", "DEL", AppPreferencesUtility.getUserId(context),
                DEVICE_ID, true, "GSM", true, true, phone, true, null, false, true, 0, 1);
    }

    /**
     * The state onboarding leaves: the first screen agreed to, the new user's SIM (SIM_ID, "Mine",
     * prepaid Airtel Delhi) created on the backend, verified and cached by the app, in the phone,
     * and the phone's SIMs checked.
     */
    public static UserApi registerUser(Context context, String email) {
        AppPreferencesUtility.setFlagTrue(context, FirstShowingActivity.class.getName());
        AppPreferencesUtility.setCheckSimsCalled(context, true);
        UserApi api = registerNewUser(context, email);
        createSimOnServer(context, SIM_ID, "Mine", PHONE);
        AppPreferencesUtility.saveAndAddSim(new SimDetails("Mine", "AIRTEL", "DEL", PHONE, true, SIM_ID, true, true,
                email, null, true, SIM_ID, true, false, false), context);
        putSimInPhone(context);
        return api;
    }

    /** The backend's record of the user's SIM (SIM_ID). */
    public static Sim serverSim(Context context) {
        for (Sim sim : api(context, UserApi.class).getSimsV2()) {
            if (SIM_ID.equals(sim.getId())) return sim;
        }
        throw new AssertionError("SIM not stored in the backend");
    }

    /** FishCash loaded for the registered user: a cash order the payment gateway reports paid. */
    public static void loadCash(Context context, BackendServer server, double amount) {
        CashOrder order = api(context, PackageApi.class).loadCash(amount, "DORTARIX");
        backend.TestPayments.markPaid(server, order.getOrderId());
        api(context, PackageApi.class).confirmCashPaid(order.getOrderId());
    }
}
