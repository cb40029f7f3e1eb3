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

    /** The registered test user's SIM: Robolectric gives no IMSI, so the app keys it by its ICC id, set to this. */
    public static final String SIM_ID = "404100000000001";
    public static final String PHONE = "+919810000001";
    public static final String DEVICE_ID = "robolectric-device";

    /**
     * The state registration and onboarding leave: the phone permissions granted, a user registered
     * with the backend replacement (registerV7) with the key, ids, install time and referral code the
     * registration flow saves, one prepaid Airtel Delhi SIM (SIM_ID) created on the backend
     * (createSimV5), cached by the app and in slot 0 of the phone as its data SIM.
     */
    public static com.calrono.talkmore.model.DeviceAndEnvName registerUser(Context context, String email) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_SMS,
                android.Manifest.permission.READ_CONTACTS);
        com.calrono.talkmore.model.DeviceAndEnvName registered = BaseApiService.createRestAdapter(context, null, null)
                .create(com.calrono.talkmore.userapi.UserApi.class)
                .registerV7(email, "google-" + email, "Pat", "Buyer", DEVICE_ID, "install-1", "robolectric", "default",
                        35, 1, 1, "CellFish", "{}", "English", true, Collections.singletonList(SIM_ID),
                        new ArrayList<String>(), PHONE);
        java.math.BigInteger userId = java.math.BigInteger.valueOf(registered.getDevice().getUserId());
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, userId);
        AppPreferencesUtility.saveDeviceId(context, DEVICE_ID);
        AppPreferencesUtility.saveEmail(context, email);
        AppPreferencesUtility.saveInstallTime(context, System.currentTimeMillis());
        AppPreferencesUtility.saveReferralCode(context, registered.getDevice().getReferralCode());
        BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                .create(com.calrono.talkmore.userapi.UserApi.class)
                .createSimV5(SIM_ID, SIM_ID, "Mine", "AIRTEL", "DEL", userId, DEVICE_ID, true, "GSM", true, true, PHONE,
                        true, null, false, true, 0, 1);
        AppPreferencesUtility.saveAndAddSim(new com.calrono.talkmore.models.SimDetails("Mine", "AIRTEL", "DEL", PHONE,
                true, SIM_ID, true, true, email, null, true, SIM_ID, true, false, false), context);
        android.telephony.SubscriptionInfo info = org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
                .newBuilder().setId(1).setIccId(SIM_ID).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").setNumber(PHONE).buildSubscriptionInfo();
        shadowOf(context.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfos(info);
        org.robolectric.shadows.ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        shadowOf(context.getSystemService(android.telephony.TelephonyManager.class)).setSimOperator("40410");
        com.calrono.talkmore.userprofile.Device.refresh(context, new com.calrono.talkmore.Utilities.DeviceHandler(context));
        return registered;
    }

    /** FishCash loaded for the registered user: a cash order the payment gateway reports paid. */
    public static void loadCash(Context context, BackendServer server, double amount) {
        com.calrono.talkmore.model.CashOrder order = BaseApiService.createRestAdapter(context, null,
                AppPreferencesUtility.getApiKey(context)).create(com.calrono.talkmore.packageapi.PackageApi.class)
                .loadCash(amount, "DORTARIX");
        backend.TestPayments.markPaid(server, order.getOrderId());
        BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                .create(com.calrono.talkmore.packageapi.PackageApi.class).confirmCashPaid(order.getOrderId());
    }
}
