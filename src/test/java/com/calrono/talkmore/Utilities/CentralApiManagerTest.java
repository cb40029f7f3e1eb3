package com.calrono.talkmore.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.diagnosticsapi.DiagnosticsApi;
import com.calrono.talkmore.miniapp.MiniAppData;
import com.calrono.talkmore.model.AppCoupon;
import com.calrono.talkmore.model.AppSavingsApiResponse;
import com.calrono.talkmore.model.AutoMode;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.CashLoadData;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.DataUsageEntry;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.Duration;
import com.calrono.talkmore.model.EnvironmentInfo;
import com.calrono.talkmore.model.FirstPageData;
import com.calrono.talkmore.model.FlowHelper;
import com.calrono.talkmore.model.GetDeviceMessageListResponse;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.MobilePhoneDevice;
import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.model.MySimOrAccountSummary;
import com.calrono.talkmore.model.OrderStatus;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.PackageType;
import com.calrono.talkmore.model.PhoneNumber;
import com.calrono.talkmore.model.PlanComboAnnotation;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.model.ReferralGains;
import com.calrono.talkmore.model.ResourceType;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.model.SimRelationshipDetails;
import com.calrono.talkmore.model.UpdateType;
import com.calrono.talkmore.model.UsageSummary;
import com.calrono.talkmore.model.UsageType;
import com.calrono.talkmore.model.UserSimStatus;
import com.calrono.talkmore.model.UssdOperatorInfo;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.notification.NotificationEndStatus;
import com.calrono.talkmore.notificationapi.NotificationApi;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.usage.CouponType;
import com.calrono.talkmore.usage.CurrentBalance;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import bolts.CancellationTokenSource;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.calrono.talkmore.DashboardTestUser;

/**
 * The app's calls to its backend, made through CentralApiManager (and, where the app calls an api
 * interface directly, through BaseApiService's adapter) against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CentralApiManagerTest {
    private static final String SIM_A = "404100000000011", PHONE_A = "+919810000011";
    private static final String SIM_B = "404100000000022", PHONE_B = "+919810000022";

    private Context context;
    private BackendServer server;

    /** Keeps what a CentralApiManager call hands its callback on the main looper. */
    static class Got<T, E extends Throwable> implements Callback2<T, E> {
        T result;
        E error;
        boolean done;

        @Override
        public void onResult(T result, E error) {
            this.result = result;
            this.error = error;
            done = true;
        }
    }

    private static <T, E extends Throwable> T await(Got<T, E> got) throws Exception {
        assertTrue("no answer", TestSupport.runUntil(() -> got.done));
        if (got.error != null)
            throw new AssertionError(got.error);
        return got.result;
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        TestSupport.putSimInPhone(context);
        server = TestSupport.startBackend(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T api(Class<T> type) {
        return TestSupport.api(context, type);
    }

    /** Registers as the registration flow does and keeps the key and ids it saves. */
    private DeviceAndEnvName register(String email, String deviceId, String phone) {
        DeviceAndEnvName registered = TestSupport.register(context, email, deviceId, phone);
        signIn(registered);
        return registered;
    }

    private void signIn(DeviceAndEnvName registered) {
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, BigInteger.valueOf(registered.getDevice().getUserId()));
    }

    private void createSim(String simId, String phone) {
        api(UserApi.class).createSimV5(simId, simId, "Mine", "AIRTEL", "DEL", AppPreferencesUtility.getUserId(context),
                Utils.getDeviceId(context), true, "GSM", true, true, phone, true, null, false, true, 0, 1);
    }

    private static String call(String simId, int seconds, long time) {
        VoiceEntry call = new VoiceEntry(simId, new PhoneNumber("+919820012345"), CallType.OUTGOING, seconds, time);
        call.setUsageType(UsageType.LOCAL_OFF_NET_MOBILE);
        return BaseApiService.getGson().toJson(call);
    }

    private static Map<String, List<String>> events(String simId, String... events) {
        Map<String, List<String>> body = new HashMap<>();
        body.put(simId, Arrays.asList(events));
        return body;
    }

    private Sim sim(String simId) throws Exception {
        Got<List<Sim>, Exception> sims = new Got<>();
        CentralApiManager.getSims(context, sims);
        for (Sim sim : await(sims))
            if (sim.getId().equals(simId))
                return sim;
        return null;
    }

    @Test
    public void userAndDeviceDataIsStoredAndReadBack() throws Exception {
        DeviceAndEnvName ann = register("ann@example.com", Utils.getDeviceId(context), PHONE_A);

        // the environment lookup finds the registered user from the device and keeps the server's URL
        Got<EnvironmentInfo, Exception> env = new Got<>();
        CentralApiManager.fetchEnvironmentInfo("other@example.com", Utils.getDeviceId(context), new ArrayList<String>(),
                context, env);
        assertEquals("ann@example.com", await(env).getEmail());
        assertEquals(server.url(), AppPreferencesUtility.getBaseUrl(context));

        CentralApiManager.sendInstallationInfo(context);
        Got<List<MobilePhoneDevice>, Throwable> devices = new Got<>();
        assertTrue(TestSupport.runUntil(() -> server.stored("setting").toString().contains("apkCode")));
        CentralApiManager.getDeviceList2(context, devices, new CancellationTokenSource());
        assertTrue(String.valueOf(await(devices).get(0).getExtras().get("installationInfo")).contains("apkCode"));

        for (EnumSet<AutoMode> modes : Arrays.asList(EnumSet.of(AutoMode.RENEW_DATA),
                EnumSet.of(AutoMode.TALKTIME, AutoMode.SELECT_VOICE_SMS))) {
            Got<Response, Throwable> set = new Got<>();
            CentralApiManager.setAutoModes(modes, context, set, new CancellationTokenSource());
            await(set);
            Got<Integer, Throwable> mode = new Got<>();
            CentralApiManager.getAutoModes(context, mode, new CancellationTokenSource());
            assertEquals(modes, AutoMode.decode(await(mode), AutoMode.class));
        }

        Got<Map<String, String>, Exception> hindi = new Got<>();
        CentralApiManager.updateProfileLanguage(context, "Hindi", hindi);
        assertEquals(MultiLanguageUtils.hindiTexts, await(hindi));

        // a second user names Ann's referral code; Ann's gains list him
        register("bob@example.com", "device-bob", PHONE_B);
        api(UserApi.class).updateReferrerCode(ann.getDevice().getReferralCode());
        signIn(ann);
        Got<ReferralGains, Throwable> gains = new Got<>();
        CentralApiManager.getReferralGains2(context, gains, new CancellationTokenSource());
        assertEquals(50, await(gains).getTotalTinkerPoints());
        assertEquals("bob", gains.result.getDirectReferrals().get(0).getName());
    }

    @Test
    public void aCallWithAWrongTokenGets401AndTheBaseUrlStays() throws Exception {
        register("ann@example.com", "device-ann", PHONE_A);
        AppPreferencesUtility.saveApiKey(context, "not-a-token");
        Got<Integer, Throwable> mode = new Got<>();
        CentralApiManager.getAutoModes(context, mode, new CancellationTokenSource());
        assertTrue(TestSupport.runUntil(() -> mode.done));
        assertEquals(401, ((RetrofitError) mode.error).getResponse().getStatus());
        // the 401 path looks the environment up again: through the saved base URL, which it keeps
        assertTrue(TestSupport.runUntil(() -> server.url().equals(AppPreferencesUtility.getBaseUrl(context))));
    }

    @Test
    public void simVerificationAcceptsOnlyTheCodeMadeForTheNumber() throws Exception {
        register("ann@example.com", "device-ann", PHONE_A);
        createSim(SIM_A, null);
        Got<Response, Throwable> started = new Got<>();
        CentralApiManager.startPhoneNumberVerification2(context, PHONE_A, started);
        assertEquals(200, await(started).getStatus());
        int code = server.lastCode(PHONE_A);
        try {
            api(UserApi.class).verifySimV2(SIM_A, code == 9999 ? 1000 : code + 1, PHONE_A);
            fail("a wrong code was accepted");
        } catch (RetrofitError e) {
            assertEquals(400, e.getResponse().getStatus());
        }
        assertFalse(sim(SIM_A).isVerified());

        api(UserApi.class).verifySimV2(SIM_A, code, PHONE_A);
        Sim verified = sim(SIM_A);
        assertTrue(verified.isVerified());
        assertEquals(PHONE_A, verified.getPhoneNumber());
        assertEquals(verified.getId(), AppPreferencesUtility.getModelSim(context, SIM_A).getId());

        Got<Response, Throwable> keepAlive = new Got<>();
        CentralApiManager.setKeepSimAlive(SIM_A, true, context, keepAlive);
        await(keepAlive);
        assertTrue(sim(SIM_A).isKeepAlive());
        Got<Response, Throwable> hidden = new Got<>();
        CentralApiManager.setSimHidden(context, SIM_A, true, hidden);
        await(hidden);
        assertTrue(sim(SIM_A).isSimDeleted());
    }

    @Test
    public void monitoringControlRunsFromRequestToGivingUp() throws Exception {
        DeviceAndEnvName owner = register("bob@example.com", "device-bob", PHONE_B);
        createSim(SIM_B, PHONE_B);
        DeviceAndEnvName controller = register("ann@example.com", "device-ann", PHONE_A);

        Got<Response, Throwable> requested = new Got<>();
        CentralApiManager.requestMonitoringControl(context, "Bob", PHONE_B, true, requested);
        await(requested);
        assertNull(sim(SIM_B));

        signIn(owner);
        Got<List<SimRelationshipDetails>, Throwable> requests = new Got<>();
        CentralApiManager.loadOtherSimRelationships(context, requests);
        SimRelationshipDetails request = await(requests).get(0);
        assertEquals(controller.getDevice().getUserId(), request.getUserId());
        assertEquals(UserSimStatus.CONTROLLER_INITIATED, request.getUserSimStatus());
        assertEquals(SIM_B, request.getSimid());
        Got<Response, Throwable> accepted = new Got<>();
        CentralApiManager.acceptMonitoringRequest(context, SIM_B, BigInteger.valueOf(request.getUserId()), true, accepted);
        await(accepted);
        api(UsageApi.class).onCallEvents(events(SIM_B, call(SIM_B, 600, System.currentTimeMillis() - 60_000)));

        signIn(controller);
        assertEquals(controller.getDevice().getUserId(), sim(SIM_B).getPayeeId().intValue());
        Got<Map<String, UsageSummary>, Exception> remote = new Got<>();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CentralApiManager.getRemoteUsageSummaries(activity, Duration.WEEK, remote, new CancellationTokenSource());
        assertEquals(10, (int) await(remote).get(SIM_B).getVoiceSummary().getDurationOutgoingMinsMap()
                .get(UsageType.LOCAL_OFF_NET_MOBILE));

        Got<Response, Throwable> gaveUp = new Got<>();
        CentralApiManager.removeRemoteConnection(context, SIM_B, gaveUp);
        await(gaveUp);
        assertNull(sim(SIM_B));
    }

    @Test
    public void usageEventsAreStoredOnceAndReckoned() throws Exception {
        register("ann@example.com", Utils.getDeviceId(context), PHONE_A);
        createSim(SIM_A, PHONE_A);
        long now = System.currentTimeMillis();
        UsageApi usage = api(UsageApi.class);
        Map<String, List<String>> calls = events(SIM_A, call(SIM_A, 600, now - 7200_000), call(SIM_A, 300, now - 3600_000));
        usage.onCallEvents(calls);
        usage.onCallEvents(calls);
        MessageEntry sms = new MessageEntry(SIM_A, "+919820054321", MessageType.OUTGOING, now - 1800_000);
        usage.onSmsEvents(events(SIM_A, BaseApiService.getGson().toJson(sms)));
        usage.onDataEvents(events(SIM_A, BaseApiService.getGson().toJson(
                new DataUsageEntry(now - 600_000, 900 * 1024, 124 * 1024, 0, 0))));

        // standard rates: 15 minutes at 1.20, one SMS at whatever its type costs, 1000 KB at 0.004
        Got<LinkedHashMap<String, MySimOrAccountSummary>, Throwable> statement = new Got<>();
        CentralApiManager.getMyAccountStatement(now - 86400_000, now, context, statement, new CancellationTokenSource());
        BigDecimal total = await(statement).get("Mine").getItemSummary().getUpdateAmount();
        assertTrue(total.toPlainString(), total.compareTo(new BigDecimal("-23.00")) <= 0
                && total.compareTo(new BigDecimal("-26.00")) >= 0);

        usage.onCallEvents(events(SIM_A, call(SIM_A, 60, now - 900_000)));
        Got<LinkedHashMap<String, MySimOrAccountSummary>, Throwable> again = new Got<>();
        CentralApiManager.getMyAccountStatement(now - 86400_000, now, context, again, new CancellationTokenSource());
        assertEquals(total.subtract(new BigDecimal("1.20")), await(again).get("Mine").getItemSummary().getUpdateAmount());

        Got<GetDeviceMessageListResponse, Throwable> messages = new Got<>();
        CentralApiManager.getDeviceMessageList2(context, new ArrayList<>(Collections.singletonList(Utils.getDeviceId(context))), 10, 0,
                messages, new CancellationTokenSource());
        assertEquals("+919820054321", await(messages).getMessageEntryList().get(0).getNumber());
        Got<Map<String, Boolean>, Throwable> data = new Got<>();
        CentralApiManager.getDataHistoryPresent(context, now - 3600_000, now, data, new CancellationTokenSource().getToken());
        assertTrue(await(data).get(SIM_A));
        Got<Map<String, Boolean>, Throwable> before = new Got<>();
        CentralApiManager.getDataHistoryPresent(context, 0, now - 3600_000, before, new CancellationTokenSource().getToken());
        assertFalse(await(before).get(SIM_A));
    }

    private static RecommendedPlan recommended(PackRecommendations recommendations, ResourceType resource) {
        for (RecommendedPlan plan : recommendations.getPackResourceMap().get(resource))
            if (plan.getAnnotation() == PlanComboAnnotation.RECOMMENDED)
                return plan;
        return null;
    }

    @Test
    public void packsCashAndSavingsFollowTheUsageAndTheOrders() throws Exception {
        TestSupport.registerUser(context, "pat@example.com");
        DashboardTestUser.syncLocalCalls(context, 1, 1);
        Got<Map<String, PackRecommendations>, Exception> few = new Got<>();
        CentralApiManager.loadPackRecommendations(context, few);
        assertNull(recommended(await(few).get(TestSupport.SIM_ID), ResourceType.VOICE));

        DashboardTestUser.syncLocalCalls(context, 30, 10);
        Got<Map<String, PackRecommendations>, Exception> many = new Got<>();
        CentralApiManager.loadPackRecommendations(context, many);
        RecommendedPlan best = recommended(await(many).get(TestSupport.SIM_ID), ResourceType.VOICE);
        assertTrue(best.getSavings().greaterThan(Money.ZERO));
        for (RecommendedPlan other : many.result.get(TestSupport.SIM_ID).getPackResourceMap().get(ResourceType.VOICE))
            assertFalse(other.getSavings().greaterThan(best.getSavings()));

        Got<CashLoadData, Throwable> minCash = new Got<>();
        CentralApiManager.getMinCashToLoad2(context, minCash, new CancellationTokenSource());
        assertTrue(await(minCash).getMinLoadAmount() >= 100);
        Got<List<AppCoupon>, Throwable> coupons = new Got<>();
        CentralApiManager.getCouponsForUser(context, BigDecimal.valueOf(200), coupons, new CancellationTokenSource());
        assertEquals(20.0, await(coupons).get(0).getAmount(), 0.001);
        Got<Double, Throwable> cashback = new Got<>();
        CentralApiManager.getCouponCashAmount(context, 600, new AppCoupon("BIG100", "", CouponType.CASHBACK), cashback,
                new CancellationTokenSource());
        assertEquals(100.0, await(cashback), 0.001);

        // a cash load stays unpaid until the payment gateway reports it; an unpaid one can be cancelled
        PackageApi packs = api(PackageApi.class);
        CashOrder abandoned = packs.loadCash(300, "DORTARIX");
        packs.cancelOrder(abandoned.getOrderId());
        assertEquals(OrderStatus.CANCELED, packs.getCashOrderStatus(abandoned.getOrderId()));
        CashOrder order = packs.loadCash(500, "DORTARIX");
        assertEquals(OrderStatus.CREATED, packs.getCashOrderStatus(order.getOrderId()));
        assertEquals(202, packs.confirmCashPaid(order.getOrderId()).getStatus());
        packs.buyPackage(Collections.singletonList(best.getId()), null);
        assertEquals(OrderStatus.FAILED_INSUFFICIENT_BALANCE, packs.getPackageOrderStatus(new BigDecimal(best.getId())));

        backend.TestPayments.markPaid(server, order.getOrderId());
        assertEquals(200, packs.confirmCashPaid(order.getOrderId()).getStatus());
        packs.buyPackage(Collections.singletonList(best.getId()), null);
        assertEquals(OrderStatus.SUCCESSFUL, packs.getPackageOrderStatus(new BigDecimal(best.getId())));
        Got<CurrentBalance, Exception> balance = new Got<>();
        CentralApiManager.getCurrentBalance(context, balance, new CancellationTokenSource());
        assertEquals(500 - best.getPlan().getCost().getDoubleValue(), await(balance).getCashBalance().getDoubleValue(), 0.001);
        assertEquals(best.getId(), balance.result.getBalances().get(TestSupport.SIM_ID).get(0).getPackageId());

        // a 10-minute local call made with the pack: 12.00 on standard rates, the pack's rate after
        String call = call(TestSupport.SIM_ID, 600, System.currentTimeMillis());
        api(UsageApi.class).onCallEvents(events(TestSupport.SIM_ID, call));
        Got<AppSavingsApiResponse, Exception> savings = new Got<>();
        CentralApiManager.getSavingBreakdowns(context, savings);
        Money saved = await(savings).getSimSavingsMap().get(TestSupport.SIM_ID).getSavingsMap()
                .get(PackageType.VOICE_LOCAL).getDaySavings();
        Money packCost = best.getPlan().getMatchingRate(ResourceType.VOICE, UsageType.LOCAL_OFF_NET_MOBILE).getCostForUsage(600);
        assertEquals(12.0 - packCost.getDoubleValue(), saved.getDoubleValue(), 0.001);
        assertNotEquals(0.0, saved.getDoubleValue(), 0.001);
    }

    @Test
    public void settingsAreServedFromTheReplacementsDataFile() throws Exception {
        Got<FirstPageData, Throwable> firstPage = new Got<>();
        CentralApiManager.getFirstPageData(context, firstPage, "robolectric", "CellFish");
        assertEquals("Talk more, pay less", await(firstPage).getTalkMoreText());

        register("ann@example.com", "device-ann", PHONE_A);
        createSim(SIM_A, PHONE_A);
        Got<FlowHelper, Throwable> flow = new Got<>();
        CentralApiManager.getOnBoardingFlow(context, flow, "robolectric", "robolectric");
        assertFalse(await(flow).getBeforeCashLoad().isEmpty());
        assertEquals(MultiLanguageUtils.englishTexts, flow.result.getStringSet());
        Got<Map<String, UssdOperatorInfo>, Throwable> ussd = new Got<>();
        CentralApiManager.fetchUssdOperators(context, ussd);
        assertNotNull(await(ussd).get(SIM_A).getUssdNameToCodeMap().get("cnD3G"));
        Got<List<MiniAppData>, Throwable> miniApps = new Got<>();
        CentralApiManager.getMiniApps(context, miniApps);
        assertEquals("Recharge", await(miniApps).get(0).getMiniAppType());
        ServerExtrasHelper.fetchServerExtras(context);
        assertTrue(TestSupport.runUntil(() -> "+911800123456".equals(AppPreferencesUtility.getCustomerCareNumber(context))));
    }

    @Test
    public void eventsNotificationsAndDiagnosticsAreStoredAndUpdatesChecked() throws Exception {
        register("ann@example.com", "device-ann", PHONE_A);
        Map<String, String> props = new HashMap<>();
        props.put("Session count", "3");
        CentralApiManager.saveDiagnosticsEvent("App launch", props, Utils.getDeviceId(context), null, context);
        assertTrue(TestSupport.runUntil(() -> server.stored("event").toString().contains("App launch")));
        assertTrue(server.stored("event").toString().contains("Session count"));

        api(NotificationApi.class).updateStatus("push-7", NotificationEndStatus.CLICKED);
        assertTrue(server.stored("notificationStatus").contains("CLICKED"));

        DiagnosticsApi diagnostics = api(DiagnosticsApi.class);
        assertEquals(UpdateType.IMPORTANT, diagnostics.checkUpdateNeeded("1.2"));
        assertEquals(UpdateType.NOUPDATE, diagnostics.checkUpdateNeeded(diagnostics.getLatestAppVersion()));
    }
}
