/*
 * Part of the backend replacement (see BackendServer): the route table, one entry per call of the
 * app's Retrofit interfaces (userapi, usageapi, packageapi, recommendationapi, notificationapi,
 * diagnosticsapi). "open" calls need no token; every other call answers 401 without a valid one.
 */
package backend;

import com.calrono.talkmore.Utilities.MultiLanguageUtils;
import com.calrono.talkmore.callhandler.models.ClassifierData;
import com.calrono.talkmore.miniapp.MiniAppData;
import com.calrono.talkmore.model.AccountLog;
import com.calrono.talkmore.model.AppCoupon;
import com.calrono.talkmore.model.AppSavingsApiResponse;
import com.calrono.talkmore.model.CashLoadData;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.Circle;
import com.calrono.talkmore.model.DataUsageEntry;
import com.calrono.talkmore.model.Device;
import com.calrono.talkmore.model.DiagnosticMessage;
import com.calrono.talkmore.model.GetDeviceMessageListResponse;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.MobilePhoneDevice;
import com.calrono.talkmore.model.MobileServiceType;
import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.model.MySimOrAccountSummary;
import com.calrono.talkmore.model.OrderStatus;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.PackageOrder;
import com.calrono.talkmore.model.PaymentGateWay;
import com.calrono.talkmore.model.Plan;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.model.ServerCallLogEntry;
import com.calrono.talkmore.model.ServerDataLogEntry;
import com.calrono.talkmore.model.ServerMsgLogEntry;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.model.SimAccountData;
import com.calrono.talkmore.model.SimRelationshipDetails;
import com.calrono.talkmore.model.SimSavingsInfo;
import com.calrono.talkmore.model.SimState;
import com.calrono.talkmore.model.SmsEventsResponse;
import com.calrono.talkmore.model.SmsWorldInfo;
import com.calrono.talkmore.model.SmsWorldInfoWithSender;
import com.calrono.talkmore.model.StatementLog;
import com.calrono.talkmore.model.UpdateType;
import com.calrono.talkmore.model.UsageSummary;
import com.calrono.talkmore.model.UserInfo;
import com.calrono.talkmore.model.UserSimStatus;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.usage.PackBalance;
import com.calrono.talkmore.ussd.Balance;
import com.calrono.talkmore.ussd.BalanceMessage;
import com.calrono.talkmore.ussd.USSDMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Calls {
    private static final Type EVENTS = new TypeToken<Map<String, List<String>>>() {}.getType();
    /** A main balance in a USSD reply, e.g. "Main Bal: Rs 37.50", "Balance Rs.12.40". */
    private static final Pattern MAIN_BALANCE = Pattern.compile("(?i)\\bbal(?:ance)?\\s*:?\\s*(?:rs\\.?|inr)\\s*(\\d+(?:\\.\\d+)?)");

    static void addAll(final BackendServer s) {
        final Usage u = s.usage;
        final JsonObject data = s.data;

        // ---- users and devices ----
        s.open("POST /v1/user/register", q -> s.register(q).getDevice());
        s.open("POST /v1/user/registerV7", s::register);
        s.open("GET /v1/main/getEnvironmentInfo", s::environment);
        s.open("GET /v1/main/getEnvironmentInfoV2", s::environment);
        s.open("POST /v1/user/updateInstallationInfo", q -> {
            Device device = s.get("device", q.s("deviceid"), Device.class);
            if (device == null)
                throw new BackendServer.Fail(404, "unknown device");
            s.setting(device.getUserId(), "installationInfo/" + device.getDeviceId(), q.s("installationInfo"));
            return null;
        });
        s.on("POST /v1/user/updateUserProfileLanguage", q -> {
            UserInfo user = q.user;
            user.setUserProfileType(q.s("userProfileType"));
            s.put("user", String.valueOf(user.getId()), user);
            return texts(user);
        });
        s.on("POST /v1/user/updateReferrer", q -> referrer(s, q, s.user(q.i("referredby"))));
        s.on("POST /v1/user/updateReferrerCode", q -> {
            for (UserInfo other : s.users())
                if (q.s("referralcode").equals(other.getReferralCode()))
                    return referrer(s, q, other);
            throw new BackendServer.Fail(404, "unknown referral code");
        });
        s.on("GET /v1/user/referredby", q -> s.referredBy(q.uid()));
        s.on("GET /v1/user/getReferralGains", q -> s.referralGains(q.uid()));
        s.on("GET /v1/user/getUserIdByEmail", q -> {
            UserInfo user = s.userByEmail(q.s("email"));
            if (user == null)
                throw new BackendServer.Fail(404, "unknown email");
            return user.getId();
        });
        // only users marked virtual in their stored record are; no call here creates such users
        s.on("GET /v1/user/isVirtualUser", q -> q.user.getExtras() != null && Boolean.TRUE.equals(q.user.getExtras().get("virtualUser")));
        s.on("POST /v1/user/updateAutoMode", q -> setting(s, q, "autoMode", q.i("autoFlags")));
        s.on("GET /v1/user/getAutoMode", q -> {
            Integer mode = s.setting(q.uid(), "autoMode", Integer.class);
            return mode == null ? 0 : mode;
        });
        s.on("POST /v1/user/userReview", q -> {
            JsonObject review = new JsonObject();
            review.addProperty("text", q.s("text"));
            review.addProperty("rating", q.i("rating"));
            return setting(s, q, "review", review);
        });
        s.on("POST /v1/user/registerGcmToken", q -> {
            q.device.setGcmToken(q.s("token"));
            s.put("device", q.device.getDeviceId(), q.device);
            return null;
        });
        s.on("POST /v1/notification/updateRichNotificationShowStatus",
                q -> setting(s, q, "hiddenAnglet/" + q.s("richNotificationId"), true));

        // ---- settings of the replacement, served as they are ----
        s.open("GET /v1/user/getFirstPageData", q -> data.get("firstPageData"));
        s.on("GET /v1/user/getOnboardingFlow", q -> flow(s, q));
        s.on("GET /v1/user/getOnboardingFlowV2", q -> flow(s, q));
        // the caller's SIMs, each with its operator's codes
        s.on("GET /v1/user/getUSSDMapForOperators", q -> {
            JsonObject operators = data.getAsJsonObject("ussdOperatorMap"), out = new JsonObject();
            for (Sim sim : s.mySims(q.uid()))
                if (sim.getProvider() != null && operators.has(sim.getProvider().name())) {
                    JsonObject info = operators.getAsJsonObject(sim.getProvider().name()).deepCopy();
                    info.addProperty("provider", sim.getProvider().name());
                    info.add("circle", s.gson.toJsonTree(sim.getCircle()));
                    out.add(sim.getId(), info);
                }
            return out;
        });
        s.on("GET /v1/user/getCustomerCareNumber", q -> data.get("customerCareNumber").getAsString());
        s.on("GET /v1/user/fetchEnabledMiniApps", q -> s.gson.fromJson(data.get("miniApps"),
                new TypeToken<List<MiniAppData>>() {}.getType()));
        s.on("GET /v1/user/callToActions", q -> data.get("callToActions"));
        s.on("GET /v1/user/getMinCashToLoad", q -> {
            // spending with the cheapest packs and on standard rates over the last month
            double standard = 0, cheapest;
            long now = System.currentTimeMillis();
            for (Sim sim : s.mySims(q.uid())) {
                UsageSummary summary = u.summary(sim, now - 30 * BackendServer.DAY, now);
                if (summary != null && u.basic(sim.getProvider()) != null)
                    standard += u.bill(sim, null, summary, 30).getDoubleValue();
            }
            cheapest = standard;
            for (PackRecommendations r : u.recommendations(q.uid()).values())
                cheapest -= r.getTotalSavings().getDoubleValue();
            int min = (int) Math.max(data.get("minCashToLoad").getAsInt(), Math.ceil(cheapest));
            CashLoadData cashLoadData = new CashLoadData(min, (int) cheapest, (int) Math.ceil(standard), cheapest);
            cashLoadData.setReserveAmount(BigDecimal.ZERO); // no balance is held back
            return cashLoadData;
        });

        // ---- OTP and SIMs ----
        s.on("POST /v1/user/getOTP", q -> {
            s.makeCode("user/" + q.uid(), s.setting(q.uid(), "phone", String.class));
            return null;
        });
        s.on("POST /v1/user/startPhoneNumberVerification", q -> {
            if (BackendServer.digits(q.s("phonenumber")).isEmpty())
                throw new BackendServer.Fail(400, "no phone number");
            s.makeCode(q.s("phonenumber"));
            return null;
        });
        s.on("POST /v1/user/startSimVerification", q -> {
            Sim sim = s.ownSim(q, q.s("simid"));
            s.makeCode(sim.getId(), sim.getPhoneNumber());
            return null;
        });
        s.on("POST /v1/user/verifySim", q -> verify(s, q, null));
        s.on("POST /v1/user/verifySimV2", q -> verify(s, q, q.s("phonenumber")));
        s.on("POST /v1/user/createSimV4", q -> createSim(s, q));
        s.on("POST /v1/user/createSimV5", q -> createSim(s, q));
        s.on("GET /v1/user/getSimsV2", q -> {
            List<Sim> sims = s.mySims(q.uid());
            sims.addAll(s.remoteSims(q.uid()));
            return sims;
        });
        s.on("GET /v1/usage/autoDetectNumber", q -> {
            List<Sim> out = new ArrayList<>();
            for (Sim sim : s.mySims(q.uid()))
                if (sim.getPhoneNumber() != null && sim.isVerified())
                    out.add(sim);
            return out;
        });
        s.on("POST /v1/user/changeSimDeletedStatus", q -> {
            Sim sim = s.ownSim(q, q.s("simId"));
            sim.setIsSimDeleted(new HashMap<String, String>(), q.b("deletedStatus"));
            s.save(sim);
            return null;
        });
        s.on("POST /v1/user/changeSimKeepAliveStatus", q -> {
            Sim sim = s.ownSim(q, q.s("simId"));
            sim.setSimState(new HashMap<String, String>(), q.b("keepAliveStatus") ? SimState.KEEP_ALIVE
                    : sim.getDefaultSimState(), System.currentTimeMillis());
            s.save(sim);
            return null;
        });
        s.on("POST /v1/user/updatePhoneDataSim", q -> {
            Sim dataSim = s.ownSim(q, q.s("simid"));
            for (Sim sim : s.mySims(q.uid())) {
                if (dataSim.getDeviceId() != null && dataSim.getDeviceId().equals(sim.getDeviceId())) {
                    sim.setPhoneDataSim(sim.getId().equals(dataSim.getId()));
                    s.save(sim);
                }
            }
            return null;
        });

        // ---- monitoring control: request, accept, revoke, give up, remove, payee ----
        s.on("POST /v1/user/requestMonitoringControl", q -> request(s, q, false));
        s.on("POST /v1/user/requestMonitoringControlV2", q -> request(s, q, q.b("payeecontrol")));
        s.on("GET /v1/user/getSimRelationships", q -> {
            List<SimRelationshipDetails> out = new ArrayList<>();
            for (SimRelationshipDetails r : s.relationships()) {
                Sim sim = r.getSimid() != null ? s.get("sim", r.getSimid(), Sim.class) : s.simByNumber(r.getPhoneNumber());
                if (r.getUserId() == q.uid() || sim != null && sim.getUserId() == q.uid())
                    out.add(r.getSimid() != null || sim == null ? r : new SimRelationshipDetails(r.getUserId(),
                            sim.getId(), r.getUserSimStatus(), r.getCreated(), r.getPhoneNumber(), r.getContactName(),
                            r.getRequestorFirstName(), r.isPayeeControlRequested(), r.getRequestorPhoneNumber()));
            }
            return out;
        });
        s.on("POST /v1/user/acceptMonitoringControl", q -> accept(s, q, false));
        s.on("POST /v1/user/acceptMonitoringControlV2", q -> accept(s, q, q.b("payeecontrol")));
        s.on("POST /v1/user/revokeMonitoringControl", q -> {
            Sim sim = s.ownSim(q, q.s("simid"));
            return endRelation(s, sim, q.i("userid"));
        });
        s.on("POST /v1/user/giveupMonitoringControl", q -> {
            Sim sim = s.get("sim", q.s("simid"), Sim.class);
            if (sim == null || s.relation(q.uid(), sim) == null)
                throw new BackendServer.Fail(404, "no control of this SIM");
            return endRelation(s, sim, q.uid());
        });
        s.on("POST /v1/user/removePendingRequest", q -> {
            SimRelationshipDetails r = s.get("rel", s.relKey(q.uid(), q.s("number")), SimRelationshipDetails.class);
            if (r == null || r.getUserSimStatus() != UserSimStatus.CONTROLLER_INITIATED)
                throw new BackendServer.Fail(404, "no pending request for this number");
            s.t("rel").remove(s.relKey(q.uid(), q.s("number")));
            return null;
        });
        s.on("POST /v1/user/takePayeeControl", q -> {
            Sim sim = s.get("sim", q.s("simid"), Sim.class);
            if (sim == null)
                throw new BackendServer.Fail(404, "no such SIM");
            sim.setPayee(BigDecimal.valueOf(q.uid()), data.get("envName").getAsString());
            s.save(sim);
            if (sim.getUserId() != q.uid())
                s.relate(q.uid(), sim, sim.getPhoneNumber(), q.user.getFirstName(), true, UserSimStatus.PAYING);
            return null;
        });

        // ---- usage events (stored once) and the reckoning on them ----
        s.on("POST /v1/usage/onCallEvents", q -> u.balance(store(s, q, "call")));
        s.on("POST /v1/usage/onDataEvents", q -> u.balance(store(s, q, "data")));
        s.on("POST /v1/usage/onSmsEvents", q -> u.balance(store(s, q, "sms")));
        s.on("POST /v1/usage/onSmsEventsV2", q -> {
            store(s, q, "sms");
            return classify(s, q);
        });
        s.on("POST /v1/usage/onSmsEventsV3", q -> {
            store(s, q, "sms");
            List<ClassifierData> classes = classify(s, q);
            Map<String, SmsWorldInfo> senders = new HashMap<>();
            for (List<String> events : q.<Map<String, List<String>>>body(EVENTS).values())
                for (String event : events) {
                    String number = s.gson.fromJson(event, MessageEntry.class).getNumber();
                    if (number != null && data.getAsJsonObject("senders").has(number))
                        senders.put(number, s.gson.fromJson(data.getAsJsonObject("senders").get(number), SmsWorldInfo.class));
                }
            return new SmsEventsResponse(classes, senders);
        });
        s.on("POST /v1/usage/syncDone", q -> {
            for (String simId : q.<List<String>>body(new TypeToken<List<String>>() {}.getType())) {
                Sim sim = s.ownSim(q, simId);
                sim.setLastSyncTime(System.currentTimeMillis());
                s.save(sim);
            }
            return null;
        });
        s.on("POST /v1/usage/relayUSSDMessage", q -> {
            s.put("ussd", q.s("datasimid") + "/" + q.l("timestamp"), q.s("message"));
            // A stated main balance gives a BalanceMessage; other text the plain, unmatched message.
            Matcher m = MAIN_BALANCE.matcher(q.s("message"));
            USSDMessage reply;
            if (m.find()) {
                reply = new BalanceMessage(q.l("timestamp"), null);
                reply.setBalance(new Balance(new Money(m.group(1)), Balance.AccountType.MAIN));
                reply.setMatchedWithKnownPattern(true);
            } else {
                reply = new USSDMessage(q.l("timestamp"));
            }
            // Tagged as Jackson tags USSDMessage, so that the app reads the subtype.
            JsonObject out = s.gson.toJsonTree(reply).getAsJsonObject();
            out.addProperty("@class", reply.getClass().getName());
            return out;
        });
        s.on("POST /v1/usage/relayPackUSSD", q -> {
            s.put("packUssd", q.s("simid") + "/" + System.currentTimeMillis(), q.s("ussd"));
            return null;
        });
        s.on("GET /v1/usage/getCallLog", q -> callLog(s, u, q, s.mySims(q.uid())));
        s.on("GET /v1/usage/getCallLogAll", q -> {
            List<Sim> sims = s.mySims(q.uid());
            sims.addAll(s.remoteSims(q.uid()));
            return callLog(s, u, q, sims);
        });
        s.on("GET /v1/usage/getMsgLog", q -> {
            Map<String, List<ServerMsgLogEntry>> out = new LinkedHashMap<>();
            for (Sim sim : s.mySims(q.uid())) {
                List<ServerMsgLogEntry> list = new ArrayList<>();
                for (MessageEntry e : u.messages(sim.getId(), q.l("from"), q.l("to"))) {
                    if (e.getType() != MessageType.OUTGOING)
                        continue;
                    Usage.Charge c = u.charge(sim, e);
                    ServerMsgLogEntry l = new ServerMsgLogEntry();
                    l.setSimid(sim.getId());
                    l.setTime(e.getTimeStamp());
                    l.setToNumber(e.getNumber());
                    l.setToOperator(ProviderType.getProviderTypeByName(e.getNetwork()));
                    l.setType(e.getPhoneNumberType());
                    l.setUsageType(Usage.type(sim, e));
                    costs(c, l::setOperatorCost, l::setPackageCost, l::setSavings, l::setUpdateamount);
                    l.setPackageId(c.packageId);
                    list.add(l);
                }
                out.put(sim.getId(), page(list, q.i("offset"), q.i("limit")));
            }
            return out;
        });
        s.on("GET /v1/usage/getDataLog", q -> dataLog(s, u, q, q.l("from"), q.l("to"), q.i("offset"), Long.MIN_VALUE));
        s.on("GET /v1/usage/getAllDataUsageLogs", q -> dataLog(s, u, q, q.l("from"), q.l("to"), 0, q.l("lastRebootedOn")));
        s.on("GET /v1/usage/getDataLogsAsDiffs", q -> dataLog(s, u, q, q.l("from"), Long.MAX_VALUE, 0, Long.MIN_VALUE));
        s.on("GET /v1/usage/hasDataUsageForSims", q -> {
            Map<String, Boolean> out = new LinkedHashMap<>();
            for (Sim sim : s.mySims(q.uid()))
                out.put(sim.getId(), !u.data(sim.getId(), q.l("from"), q.l("to")).isEmpty());
            return out;
        });
        s.on("GET /v1/usage/getRemoteUsageSummaries", q -> {
            Map<String, UsageSummary> out = new LinkedHashMap<>();
            for (Sim sim : s.remoteSims(q.uid())) {
                UsageSummary summary = u.summary(sim, q.l("start"), q.l("end"));
                if (summary != null)
                    out.put(sim.getId(), summary);
            }
            return out;
        });
        s.on("GET /v1/usage/getSavingsAmount", q -> u.totalSavings(s.mySims(q.uid()), q.l("from"), q.l("to")));
        s.on("GET /v1/usage/savingsBreakdown", q -> {
            long now = System.currentTimeMillis();
            Map<String, SimSavingsInfo> out = new LinkedHashMap<>();
            for (Sim sim : s.mySims(q.uid()))
                out.put(sim.getId(), new SimSavingsInfo(sim.getId(), u.breakdown(sim, now)));
            return new AppSavingsApiResponse(out, now);
        });
        s.on("GET /v1/usage/getActivePackages", q -> u.balance(q.uid()));
        s.on("GET /v1/usage/getAllPackagesBought", q -> {
            Map<BigInteger, PackBalance> out = new LinkedHashMap<>();
            for (PackageOrder o : s.<PackageOrder>list("pack", q.uid() + "/", PackageOrder.class))
                out.put(o.getPackageId(), u.packBalance(o));
            return out;
        });
        s.on("GET /v1/usage/getAccountLog", q -> page(filter(u.accountLog(q.uid()), q), q.i("offset"), q.i("limit")));
        s.on("GET /v1/usage/getAccountLogV2", q -> page(filter(u.accountLog(q.uid()), q), q.i("offset"), q.i("limit")));
        // keyed by the SIM's nickname, which the statement screen shows as the SIM's name
        s.on("GET /v1/usage/getMyAccountStatementData", q -> {
            LinkedHashMap<String, MySimOrAccountSummary> out = new LinkedHashMap<>();
            for (Sim sim : s.mySims(q.uid()))
                out.put(sim.getNickname(), statement(u, sim, u.accountLog(q.uid()), q.l("from"), q.l("to")));
            return out;
        });
        s.on("GET /v1/usage/getOtherAccountsStatementData", q -> {
            JsonObject out = new JsonObject();
            for (Sim sim : s.remoteSims(q.uid())) {
                JsonObject items = new JsonObject();
                BigDecimal total = BigDecimal.ZERO;
                for (AccountLog log : u.usageCharges(sim, q.l("from"), q.l("to"))) {
                    total = total.add(log.getUpdateamount());
                    items.add(log.getReferenceId(), s.gson.toJsonTree(Usage.item(log.getUpdateamount(), total)));
                }
                JsonObject summary = new JsonObject();
                summary.add("accountItems", items);
                summary.add("otherItem", s.gson.toJsonTree(Usage.item(total, total)));
                summary.addProperty("enabled", true);
                out.add(sim.getId(), summary);
            }
            return out;
        });
        s.on("GET /v1/usage/getDeviceList", q -> {
            List<MobilePhoneDevice> out = new ArrayList<>();
            for (Device d : s.<Device>list("device", "", Device.class)) {
                if (d.getUserId() != q.uid())
                    continue;
                Map<String, Object> extras = new HashMap<>();
                extras.put("gcmToken", d.getGcmToken());
                extras.put("installationInfo", s.setting(q.uid(), "installationInfo/" + d.getDeviceId(), String.class));
                out.add(new MobilePhoneDevice(d.getModel(), Collections.singletonList(d.getDeviceId()), d.getUserId(),
                        d.isUninstalled(), d.getUpdated(), extras));
            }
            return out;
        });
        s.on("GET /v1/usage/getDeviceMessageList", q -> {
            // the messages of the caller's SIMs in the devices asked for
            List<MessageEntry> all = new ArrayList<>();
            for (Sim sim : s.mySims(q.uid()))
                if (q.all("deviceIdList").contains(sim.getDeviceId()))
                    all.addAll(u.messages(sim.getId(), 0, Long.MAX_VALUE));
            all.sort((a, b) -> Long.compare(b.getTimeStamp(), a.getTimeStamp()));
            return new GetDeviceMessageListResponse(page(all, q.i("offset"), q.i("limit")), all.size());
        });
        s.on("POST /v1/usage/getSenderSmsWorldInfoWithSenderMap", q -> {
            LinkedHashMap<String, SmsWorldInfoWithSender> all = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("senders").entrySet())
                if (!"fn".equals(q.s("fnOrAll")) || e.getValue().getAsJsonObject().has("friendlyName"))
                    all.put(e.getKey(), s.gson.fromJson(e.getValue(), SmsWorldInfoWithSender.class));
            LinkedHashMap<String, SmsWorldInfoWithSender> out = new LinkedHashMap<>();
            for (String key : page(new ArrayList<>(all.keySet()), q.i("offset"), q.i("limit")))
                out.put(key, all.get(key));
            return out;
        });

        // ---- packs and cash ----
        s.on("GET /v1/packages/getcouponsForUser", q -> coupons(s, u, q, 0));
        s.on("GET /v1/packages/getcouponsForUserV2", q -> coupons(s, u, q, q.d("minCashToLoad")));
        s.on("POST /v1/packages/getcouponCashAmount",
                q -> u.couponWorth(q.<AppCoupon>body(AppCoupon.class).getCouponCode(), q.d("amountloaded")));
        s.on("POST /v1/packages/couponCashAmount", q -> {
            for (JsonElement c : data.getAsJsonArray("coupons")) {
                String code = c.getAsJsonObject().get("couponCode").getAsString();
                if (q.s("appcoupon") != null && q.s("appcoupon").contains(code))
                    return BigDecimal.valueOf(u.couponWorth(code, q.d("amountloaded")));
            }
            return BigDecimal.ZERO;
        });
        s.on("POST /v1/packages/loadcashV2", q -> loadCash(s, q, null));
        s.on("POST /v1/packages/loadcashV3", q -> loadCash(s, q, q.<AppCoupon>body(AppCoupon.class)));
        s.on("GET /v1/packages/getCashOrderStatus/*", q -> cashOrder(s, q, q.tail).getStatus());
        s.on("POST /v1/packages/cancelorder", q -> {
            CashOrder order = cashOrder(s, q, q.s("orderid"));
            if (order.getStatus() != OrderStatus.CREATED)
                throw new BackendServer.Fail(409, "order is " + order.getStatus());
            order.setStatus(OrderStatus.CANCELED);
            s.put("cash", q.uid() + "/" + order.getOrderId(), order);
            return null;
        });
        // 200 once the gateway has reported the payment, 202 while it is still open
        s.on("POST /v1/packages/confirmcashpaid", q -> {
            if (cashOrder(s, q, q.s("orderid")).getStatus() != OrderStatus.SUCCESSFUL)
                throw new BackendServer.Fail(202, "payment not completed");
            return null;
        });
        s.on("POST /v1/packages/buy", q -> {
            for (String id : q.all("pacakgeids")) {
                JsonObject offer = s.get("offer", id, JsonObject.class);
                Sim sim = offer == null ? null : s.get("sim", offer.get("simId").getAsString(), Sim.class);
                if (!s.reaches(q.uid(), sim))
                    throw new BackendServer.Fail(404, "no such package offer: " + id);
                Plan plan = u.plan(offer.get("planId").getAsString());
                PackageOrder order = new PackageOrder(new BigInteger(id));
                order.setSimId(sim.getId());
                order.setPlan(plan);
                order.setPostPaid(!sim.isPrepaid());
                order.setStatus(u.cash(q.uid()).compareTo(Usage.bd(plan.getCost())) >= 0
                        ? OrderStatus.SUCCESSFUL : OrderStatus.FAILED_INSUFFICIENT_BALANCE);
                s.put("pack", q.uid() + "/" + id, order);
            }
            return null;
        });
        s.on("POST /v1/packages/getPackageOrderStatus", q -> {
            PackageOrder order = s.get("pack", q.uid() + "/" + q.s("packageid"), PackageOrder.class);
            if (order == null)
                throw new BackendServer.Fail(404, "no such package order");
            return order.getStatus();
        });
        s.on("GET /v1/recommend/getPackRecommendationsV2", q -> u.recommendations(q.uid()));

        // ---- notifications and diagnostics ----
        s.on("POST /v1/notification/submit", q -> {
            JsonObject n = new JsonObject();
            for (String k : new String[]{"notificationType", "status", "message", "createdAt", "updatedAt"})
                n.addProperty(k, q.s(k));
            s.put("notification", q.uid() + "/" + s.nextId(), n);
            return null;
        });
        s.on("POST /v1/notification/updateStatus", q -> {
            s.put("notificationStatus", q.uid() + "/" + q.s("id"), q.s("status"));
            return null;
        });
        s.open("POST /v1/diagnostics/save", q -> diagnostic(s, q, System.currentTimeMillis()));
        s.open("POST /v1/diagnostics/saveV2", q -> diagnostic(s, q, q.l("time")));
        s.open("POST /v1/diagnostics/savebatch", q -> {
            for (DiagnosticMessage m : q.<List<DiagnosticMessage>>body(new TypeToken<List<DiagnosticMessage>>() {}.getType()))
                s.put("diagnostic", String.valueOf(s.nextId()), m);
            return null;
        });
        s.open("POST /v1/event/save", q -> {
            JsonObject event = new JsonObject();
            for (Map.Entry<String, List<String>> e : q.p.entrySet())
                event.addProperty(e.getKey(), e.getValue().get(0));
            s.put("event", String.valueOf(s.nextId()), event);
            return null;
        });
        s.open("GET /v1/diagnostics/latestAppVersion", q -> data.get("latestAppVersion").getAsString());
        s.open("GET /v1/diagnostics/checkUpdateNeeded", q -> {
            String version = q.s("userappversion");
            if (older(version, data.get("criticalBelow").getAsString()))
                return UpdateType.CRITICAL;
            if (older(version, data.get("importantBelow").getAsString()))
                return UpdateType.IMPORTANT;
            return older(version, data.get("latestAppVersion").getAsString()) ? UpdateType.COSMETIC : UpdateType.NOUPDATE;
        });
    }

    /** The app's string set for the user's language (English unless the profile is Hindi). */
    static Map<String, String> texts(UserInfo user) {
        return "Hindi".equalsIgnoreCase(user.getUserProfileType()) ? MultiLanguageUtils.hindiTexts : MultiLanguageUtils.englishTexts;
    }

    /** The onboarding flow of data.json, with the string set of the caller's language. */
    static JsonObject flow(BackendServer s, BackendServer.Req q) {
        JsonObject flow = s.data.getAsJsonObject("onboardingFlow").deepCopy();
        flow.add("stringSet", s.gson.toJsonTree(texts(q.user)));
        return flow;
    }

    static Object setting(BackendServer s, BackendServer.Req q, String name, Object value) {
        s.setting(q.uid(), name, value);
        return null;
    }

    static Object referrer(BackendServer s, BackendServer.Req q, UserInfo referrer) {
        if (referrer == null || referrer.getId() == q.uid())
            throw new BackendServer.Fail(404, "unknown referrer");
        q.user.setReferrerId(BigDecimal.valueOf(referrer.getId()));
        s.put("user", String.valueOf(q.uid()), q.user);
        return null;
    }

    static Object createSim(BackendServer s, BackendServer.Req q) {
        Sim sim = s.get("sim", q.s("simid"), Sim.class);
        if (sim != null && sim.getUserId() != q.uid())
            throw new BackendServer.Fail(400, "SIM belongs to another user");
        if (sim == null)
            sim = new Sim();
        sim.setId(q.s("simid"));
        sim.setIccId(q.s("iccid"));
        sim.setNickname(q.s("nickname"));
        sim.setProvider(ProviderType.getProviderTypeByName(q.s("operator")));
        for (Circle c : Circle.values())
            if (c.name().equalsIgnoreCase(q.s("circle")))
                sim.setCircle(c);
        sim.setUserId(q.uid());
        sim.setDeviceId(q.s("deviceId"));
        sim.setPrepaid(q.b("prepaid"));
        sim.setMobileServiceType("CDMA".equals(q.s("type")) ? MobileServiceType.CDMA : MobileServiceType.GSM);
        sim.setDataOn(q.b("isDataOn"));
        sim.setActive(q.b("isActive"));
        sim.setPrimary(q.b("isPrimary"));
        sim.setPrepaidSetStatus(q.b("prepaidSetStatus"));
        if (q.s("phone") != null)
            sim.setPhoneNumber(q.s("phone"));
        Boolean verified = s.setting(q.uid(), "verified/" + BackendServer.digits(sim.getPhoneNumber()), Boolean.class);
        sim.setVerified(sim.isVerified() || verified != null);
        Sim replaced = s.get("sim", q.s("toBeReplacedSimName"), Sim.class);
        if (replaced != null && replaced.getUserId() == q.uid()) {
            replaced.setIsSimDeleted(new HashMap<String, String>(), true);
            s.save(replaced);
        }
        s.save(sim);
        return null;
    }

    static Object verify(BackendServer s, BackendServer.Req q, String number) {
        Sim sim = s.get("sim", q.s("simid"), Sim.class);
        s.checkCode(q.i("verificationcode"), q.s("simid"), number != null ? number : sim == null ? null : sim.getPhoneNumber());
        if (number == null && sim != null)
            number = sim.getPhoneNumber();
        s.setting(q.uid(), "verified/" + BackendServer.digits(number), true);
        if (sim != null && sim.getUserId() == q.uid()) {
            sim.setVerified(true);
            sim.setPhoneNumber(number);
            sim.setSimState(new HashMap<String, String>(), SimState.VERIFIED, System.currentTimeMillis());
            s.save(sim);
        }
        return null;
    }

    static Object request(BackendServer s, BackendServer.Req q, boolean payee) {
        Sim sim = s.simByNumber(q.s("phone"));
        if (sim != null && sim.getUserId() == q.uid())
            throw new BackendServer.Fail(400, "the SIM is already yours");
        s.relate(q.uid(), sim, q.s("phone"), q.s("contactname"), payee, UserSimStatus.CONTROLLER_INITIATED);
        return null;
    }

    static Object accept(BackendServer s, BackendServer.Req q, boolean payee) {
        Sim sim = s.ownSim(q, q.s("simid"));
        int controller = q.i("controllerid");
        SimRelationshipDetails r = s.relation(controller, sim);
        if (r == null)
            throw new BackendServer.Fail(404, "no request from this user");
        s.relate(controller, sim, r.getPhoneNumber(), r.getContactName(), payee,
                payee ? UserSimStatus.PAYING : UserSimStatus.MONITORING);
        if (payee) {
            sim.setPayee(BigDecimal.valueOf(controller), s.data.get("envName").getAsString());
            s.save(sim);
        }
        return null;
    }

    static Object endRelation(BackendServer s, Sim sim, int userId) {
        SimRelationshipDetails r = s.relation(userId, sim);
        if (r == null)
            throw new BackendServer.Fail(404, "no such relationship");
        s.t("rel").remove(s.relKey(userId, r.getPhoneNumber()));
        if (sim.getPayeeId() != null && sim.getPayeeId().intValue() == userId) {
            sim.setPayeeId(null);
            s.save(sim);
        }
        return null;
    }

    /** Stores each event of the body once under its SIM; returns the caller's id. */
    static int store(BackendServer s, BackendServer.Req q, String kind) {
        for (Map.Entry<String, List<String>> e : q.<Map<String, List<String>>>body(EVENTS).entrySet())
            for (String event : e.getValue())
                s.put(kind, e.getKey() + "/" + event, event);
        return q.uid();
    }

    static List<ClassifierData> classify(BackendServer s, BackendServer.Req q) {
        List<ClassifierData> out = new ArrayList<>();
        for (List<String> events : q.<Map<String, List<String>>>body(EVENTS).values()) {
            for (String event : events) {
                MessageEntry m = s.gson.fromJson(event, MessageEntry.class);
                String text = m.getMessage() != null ? m.getMessage() : m.getMsg() != null ? m.getMsg() : "";
                java.util.regex.Matcher otp = java.util.regex.Pattern.compile("\\b\\d{4,8}\\b").matcher(text);
                boolean isOtp = text.toLowerCase().matches("(?s).*(otp|code|password|verification).*") && otp.find();
                String sender = String.valueOf(m.getNumber());
                boolean person = !sender.matches(".*[A-Za-z].*") && sender.replaceAll("[^0-9]", "").length() >= 10;
                String classifier = isOtp ? "OTP" : person ? "Personal"
                        : text.toLowerCase().matches("(?s).*(offer|sale|discount|cashback|win ).*") ? "Promotions" : "Important";
                out.add(new ClassifierData(classifier, isOtp ? otp.group() : null, String.valueOf(m.getId()), false, null));
            }
        }
        return out;
    }

    /** What the operator's rates ask, what was charged, the saving, and the charge as an account update. */
    static void costs(Usage.Charge c, Consumer<BigDecimal> operator, Consumer<BigDecimal> charged,
                      Consumer<BigDecimal> saved, Consumer<BigDecimal> update) {
        operator.accept(Usage.bd(c.operator));
        charged.accept(Usage.bd(c.pack));
        saved.accept(Usage.bd(c.saved()));
        update.accept(Usage.bd(c.pack).negate());
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(0, offset), all.size());
        return new ArrayList<>(all.subList(from, limit <= 0 ? all.size() : Math.min(all.size(), from + limit)));
    }

    static List<AccountLog> filter(List<AccountLog> logs, BackendServer.Req q) {
        List<AccountLog> out = new ArrayList<>();
        for (AccountLog log : logs)
            if (log.getTimestamp() >= q.l("from") && log.getTimestamp() <= q.l("to"))
                out.add(log);
        return out;
    }

    static Map<String, List<ServerCallLogEntry>> callLog(BackendServer s, Usage u, BackendServer.Req q, List<Sim> sims) {
        Map<String, List<ServerCallLogEntry>> out = new LinkedHashMap<>();
        for (Sim sim : sims) {
            List<ServerCallLogEntry> list = new ArrayList<>();
            for (VoiceEntry e : u.calls(sim.getId(), q.l("from"), q.l("to"))) {
                if (e.getType() != CallType.OUTGOING)
                    continue;
                Usage.Charge c = u.charge(sim, e);
                ServerCallLogEntry l = new ServerCallLogEntry();
                l.setSimid(sim.getId());
                l.setTime(e.getCallTimeStamp());
                l.setToNumber(e.getNumber());
                l.setToOperator(ProviderType.getProviderTypeByName(e.getNetwork()));
                l.setDuration(e.getDuration());
                l.setType(e.getPhoneNumberType());
                l.setUsageType(Usage.type(sim, e));
                costs(c, l::setOperatorCost, l::setPackageCost, l::setSavings, l::setUpdateamount);
                l.setPackageId(c.packageId);
                list.add(l);
            }
            list.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
            out.put(sim.getId(), page(list, q.i("offset"), q.i("limit")));
        }
        return out;
    }

    static Map<String, List<ServerDataLogEntry>> dataLog(BackendServer s, Usage u, BackendServer.Req q, long from, long to,
                                                          int offset, long rebootedSince) {
        Map<String, List<ServerDataLogEntry>> out = new LinkedHashMap<>();
        for (Sim sim : s.mySims(q.uid())) {
            List<ServerDataLogEntry> list = new ArrayList<>();
            for (DataUsageEntry e : u.data(sim.getId(), from, to)) {
                if (e.getRebootedAt() < rebootedSince)
                    continue;
                Usage.Charge c = u.charge(sim, e);
                ServerDataLogEntry l = new ServerDataLogEntry();
                l.setSimid(sim.getId());
                l.setTime(e.getTimeStamp());
                l.setSessionStartTime(e.getSessionStartTime());
                l.setRebootedAt(e.getRebootedAt());
                l.setRxBytes(e.getMobileRxBytes());
                l.setTxBytes(e.getMobileTxBytes());
                l.setBalanceKb((long) e.getBalanceKB());
                l.setFromUssd(e.isFromUSSD());
                costs(c, l::setOperatorCost, l::setPackageCost, l::setSavings, l::setUpdateamount);
                l.setPackageId(c.packageId);
                list.add(l);
            }
            list.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
            out.put(sim.getId(), page(list, offset, q.i("limit")));
        }
        return out;
    }

    static MySimOrAccountSummary statement(Usage u, Sim sim, List<AccountLog> accountLog, long from, long to) {
        List<AccountLog> logs = u.usageCharges(sim, from, to);
        for (AccountLog log : accountLog)
            if (sim.getId().equals(log.getSimid()) && log.getTimestamp() >= from && log.getTimestamp() <= to)
                logs.add(log);
        logs.sort((a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()));
        LinkedHashMap<String, SimAccountData> byDay = new LinkedHashMap<>();
        Map<String, BigDecimal> dayTotals = new HashMap<>();
        BigDecimal running = BigDecimal.ZERO;
        for (AccountLog log : logs) {
            String day = Usage.day(log.getTimestamp());
            if (!byDay.containsKey(day)) {
                byDay.put(day, new SimAccountData(new ArrayList<StatementLog>()));
                dayTotals.put(day, BigDecimal.ZERO);
            }
            running = running.add(log.getUpdateamount());
            byDay.get(day).getAccountLogsOnDate().add(statementLog(sim, log, running));
            dayTotals.put(day, dayTotals.get(day).add(log.getUpdateamount()));
            byDay.get(day).setAccountItemSummary(Usage.item(dayTotals.get(day), running));
        }
        MySimOrAccountSummary summary = new MySimOrAccountSummary(byDay);
        summary.setItemSummary(Usage.item(running, running));
        summary.setShouldShowData(!byDay.isEmpty());
        return summary;
    }

    /** One statement row as the statement screen shows it: texts, colours by sign, time of day. */
    static StatementLog statementLog(Sim sim, AccountLog log, BigDecimal running) {
        StatementLog row = new StatementLog(log);
        row.setDescription(log.getDescription());
        row.setSimNickName(sim.getNickname());
        row.setUpdateAmountString(log.getUpdateamount().toPlainString());
        row.setUpdateAmountColor(log.getUpdateamount().signum() < 0 ? "#C62828" : "#2E7D32");
        row.setFinalAmountString(running.toPlainString());
        row.setFinalAmountColor(running.signum() < 0 ? "#C62828" : "#2E7D32");
        row.setTimeToDisplay(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(log.getTimestamp())));
        return row;
    }

    static List<AppCoupon> coupons(BackendServer s, Usage u, BackendServer.Req q, double loading) {
        List<AppCoupon> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            AppCoupon coupon = s.gson.fromJson(e, AppCoupon.class);
            boolean used = false;
            for (CashOrder o : s.<CashOrder>list("cash", q.uid() + "/", CashOrder.class))
                used |= o.getStatus() == OrderStatus.SUCCESSFUL && o.getCoupon() != null
                        && coupon.getCouponCode().equals(o.getCoupon().getCouponCode());
            coupon.setAmount(u.couponWorth(coupon.getCouponCode(), loading));
            if (!used)
                out.add(coupon);
        }
        return out;
    }

    /** A new cash order; it stays CREATED until the payment gateway reports it paid. */
    static CashOrder loadCash(BackendServer s, BackendServer.Req q, AppCoupon coupon) {
        if (q.d("amount") <= 0)
            throw new BackendServer.Fail(400, "amount must be positive");
        PaymentGateWay gateway = null;
        for (PaymentGateWay g : PaymentGateWay.values())
            if (g.name().equals(q.s("orderType")))
                gateway = g;
        CashOrder order = new CashOrder(BigDecimal.valueOf(q.d("amount")), gateway, coupon);
        order.setOrderId("ORD" + s.nextId());
        order.setUserEmail(q.user.getEmail());
        order.setUserFirstName(q.user.getFirstName());
        order.setUserLastName(q.user.getLastName());
        order.setPhoneNumber(s.setting(q.uid(), "phone", String.class));
        s.put("cash", q.uid() + "/" + order.getOrderId(), order);
        return order;
    }

    static CashOrder cashOrder(BackendServer s, BackendServer.Req q, String orderId) {
        CashOrder order = s.get("cash", q.uid() + "/" + orderId, CashOrder.class);
        if (order == null)
            throw new BackendServer.Fail(404, "no such order");
        return order;
    }

    static Object diagnostic(BackendServer s, BackendServer.Req q, long time) {
        s.put("diagnostic", String.valueOf(s.nextId()), new DiagnosticMessage(q.s("objectName"), q.s("objectJson"),
                q.s("installationId"), time, null));
        return null;
    }

    /** Compares dotted version numbers: 1.4.2 is older than 1.5. */
    static boolean older(String version, String than) {
        String[] a = version == null ? new String[0] : version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y)
                return x < y;
        }
        return false;
    }

    private static int parse(String part) {
        String d = part.replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
