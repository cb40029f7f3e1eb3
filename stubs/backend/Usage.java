/*
 * Part of the backend replacement (see BackendServer): the server's reckoning from the stored usage
 * events, the plans in data.json and the orders - charges, savings, usage summaries, balances,
 * statements and pack recommendations. The costs come from the app's own model classes
 * (Plan, Rate, PlanCombo with core.PlanCostHelper).
 */
package backend;

import com.calrono.talkmore.core.PlanCostHelper.ResourceUsageMap;
import com.calrono.talkmore.model.AccountItemSummary;
import com.calrono.talkmore.model.AccountLog;
import com.calrono.talkmore.model.BillingPulseType;
import com.calrono.talkmore.model.BillingType;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.DataSummary;
import com.calrono.talkmore.model.DataUsageEntry;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.MessagingSummary;
import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.model.OrderStatus;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.PackageOrder;
import com.calrono.talkmore.model.PackageType;
import com.calrono.talkmore.model.PhoneNumberType;
import com.calrono.talkmore.model.Plan;
import com.calrono.talkmore.model.PlanCombo;
import com.calrono.talkmore.model.PlanComboAnnotation;
import com.calrono.talkmore.model.PlanType;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.model.Rate;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.model.ResourceType;
import com.calrono.talkmore.model.SavingsBreakDown;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.model.SimDataLog;
import com.calrono.talkmore.model.SimMessageLog;
import com.calrono.talkmore.model.SimVoiceLog;
import com.calrono.talkmore.model.UsageSummary;
import com.calrono.talkmore.model.UsageType;
import com.calrono.talkmore.model.Util;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.model.VoiceSummary;
import com.calrono.talkmore.usage.CurrentBalance;
import com.calrono.talkmore.usage.PackBalance;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Usage {
    private final BackendServer s;

    Usage(BackendServer s) {
        this.s = s;
    }

    // ---- plans ----

    List<Plan> plans(ProviderType provider) {
        List<Plan> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("plans")) {
            Plan plan = BackendServer.gson.fromJson(e, Plan.class);
            if (plan.getProvider() == provider)
                out.add(plan);
        }
        return out;
    }

    Plan basic(ProviderType provider) {
        for (Plan plan : plans(provider))
            if (plan.getType() == PlanType.BASIC)
                return plan;
        return null;
    }

    // ---- stored events of a SIM (key: simId/event text, so a repeated sync adds nothing) ----

    List<VoiceEntry> calls(String simId, long from, long to) {
        List<VoiceEntry> out = new ArrayList<>();
        for (VoiceEntry e : s.<VoiceEntry>list("call", simId + "/", VoiceEntry.class))
            if (e.getCallTimeStamp() >= from && e.getCallTimeStamp() <= to)
                out.add(e);
        return out;
    }

    List<MessageEntry> messages(String simId, long from, long to) {
        List<MessageEntry> out = new ArrayList<>();
        for (MessageEntry e : s.<MessageEntry>list("sms", simId + "/", MessageEntry.class))
            if (e.getTimeStamp() >= from && e.getTimeStamp() <= to)
                out.add(e);
        return out;
    }

    List<DataUsageEntry> data(String simId, long from, long to) {
        List<DataUsageEntry> out = new ArrayList<>();
        for (DataUsageEntry e : s.<DataUsageEntry>list("data", simId + "/", DataUsageEntry.class))
            if (e.getTimeStamp() >= from && e.getTimeStamp() <= to)
                out.add(e);
        return out;
    }

    static long kb(DataUsageEntry e) {
        return (e.getMobileRxBytes() + e.getMobileTxBytes() + 1023) / 1024;
    }

    /** The event's own usage type, else the one its number gives against the SIM's operator and circle. */
    static UsageType type(Sim sim, UsageType given, String network, String circle, String isd, PhoneNumberType numberType) {
        if (given != null)
            return given;
        if (sim.getProvider() == null || sim.getCircle() == null)
            return UsageType.LOCAL_OFF_NET_MOBILE;
        return Util.determineUsageType(Util.determineLocationType(sim.getCircle().name(), "91", circle, isd),
                Util.determineNetworkMatchType(sim.getProvider().name(), network), numberType);
    }

    static UsageType type(Sim sim, VoiceEntry e) {
        return type(sim, e.getUsageType(), e.getNetwork(), e.getCircle(), e.getIsdCode(), e.getPhoneNumberType());
    }

    static UsageType type(Sim sim, MessageEntry e) {
        return type(sim, null, e.getNetwork(), e.getCircle(), e.getIsdCode(), e.getPhoneNumberType());
    }

    // ---- charges: what the operator's standard rates ask, and what a pack bought here asks ----

    static class Charge {
        Money operator = Money.ZERO, pack = Money.ZERO;
        BigInteger packageId;

        Money saved() {
            return operator.subtract(pack);
        }
    }

    /** Package orders completed for the SIM and valid at the time. */
    List<PackageOrder> activePacks(String simId, long time) {
        List<PackageOrder> out = new ArrayList<>();
        for (PackageOrder o : s.<PackageOrder>list("pack", "", PackageOrder.class))
            if (simId.equals(o.getSimId()) && o.getStatus() == OrderStatus.SUCCESSFUL && o.getCreationTime() <= time
                    && time < o.getCreationTime() + o.getPlan().getValidity() * BackendServer.DAY)
                out.add(o);
        return out;
    }

    Charge charge(Sim sim, ResourceType resource, UsageType type, long units, long time) {
        Charge c = new Charge();
        Plan basic = basic(sim.getProvider());
        c.operator = basic == null ? Money.ZERO : Plan.getCostForUsage(resource, basic, type, units);
        c.pack = c.operator;
        for (PackageOrder o : activePacks(sim.getId(), time)) {
            Rate rate = o.getPlan().getMatchingRate(resource, type);
            if (rate != null && rate.isValid() && rate.getCostForUsage(units).lessThan(c.pack)) {
                c.pack = rate.getCostForUsage(units);
                c.packageId = o.getPackageId();
            }
        }
        return c;
    }

    Charge charge(Sim sim, VoiceEntry e) {
        return e.getType() != CallType.OUTGOING ? new Charge()
                : charge(sim, ResourceType.VOICE, type(sim, e), e.getDuration(), e.getCallTimeStamp());
    }

    Charge charge(Sim sim, MessageEntry e) {
        return e.getType() != MessageType.OUTGOING ? new Charge()
                : charge(sim, ResourceType.SMS, type(sim, e), 1, e.getTimeStamp());
    }

    Charge charge(Sim sim, DataUsageEntry e) {
        return charge(sim, ResourceType.MOBILE_DATA, UsageType.FOUR_G, kb(e), e.getTimeStamp());
    }

    // ---- savings ----

    Map<PackageType, Money> savings(Sim sim, long from, long to) {
        Map<PackageType, Money> out = new EnumMap<>(PackageType.class);
        for (PackageType type : PackageType.values())
            out.put(type, Money.ZERO);
        for (VoiceEntry e : calls(sim.getId(), from, to)) {
            PackageType type = type(sim, e).name().startsWith("LONG_DISTANCE") ? PackageType.VOICE_STD : PackageType.VOICE_LOCAL;
            out.put(type, out.get(type).add(charge(sim, e).saved()));
        }
        for (MessageEntry e : messages(sim.getId(), from, to))
            out.put(PackageType.SMS, out.get(PackageType.SMS).add(charge(sim, e).saved()));
        for (DataUsageEntry e : data(sim.getId(), from, to))
            out.put(PackageType.DATA, out.get(PackageType.DATA).add(charge(sim, e).saved()));
        return out;
    }

    Money totalSavings(List<Sim> sims, long from, long to) {
        Money total = Money.ZERO;
        for (Sim sim : sims)
            for (Money m : savings(sim, from, to).values())
                total = total.add(m);
        return total;
    }

    /** Savings of each package type over the last day, week, 10 days, 2 weeks, month and 3 months. */
    Map<PackageType, SavingsBreakDown> breakdown(Sim sim, long now) {
        int[] days = {1, 7, 10, 14, 30, 90};
        List<Map<PackageType, Money>> windows = new ArrayList<>();
        for (int d : days)
            windows.add(savings(sim, now - d * BackendServer.DAY, now));
        Map<PackageType, SavingsBreakDown> out = new EnumMap<>(PackageType.class);
        for (PackageType t : PackageType.values())
            out.put(t, new SavingsBreakDown(windows.get(0).get(t), windows.get(1).get(t), windows.get(2).get(t),
                    windows.get(3).get(t), windows.get(4).get(t), windows.get(5).get(t)));
        return out;
    }

    // ---- usage summaries and bills ----

    /** Null for a SIM whose operator or circle is unknown. */
    UsageSummary summary(Sim sim, long from, long to) {
        if (sim.getProvider() == null || sim.getCircle() == null)
            return null;
        int days = (int) Math.max(1, Math.ceil((to - from) * 1.0 / BackendServer.DAY));
        SimVoiceLog voice = new SimVoiceLog();
        for (VoiceEntry e : calls(sim.getId(), from, to))
            voice.add(e);
        SimMessageLog sms = new SimMessageLog();
        for (MessageEntry e : messages(sim.getId(), from, to))
            sms.add(e);
        SimDataLog dataLog = new SimDataLog();
        for (DataUsageEntry e : data(sim.getId(), from, to))
            dataLog.addEntry(e);
        UsageSummary summary = new UsageSummary(sim.getProvider(), sim.getMobileServiceType(), sim.getCircle(),
                sim.isPrepaid() ? BillingType.PREPAID : BillingType.POSTPAID,
                new VoiceSummary(voice, sim.getProvider(), sim.getCircle(), days),
                new MessagingSummary(sms, sim.getProvider(), sim.getCircle(), days), new DataSummary(dataLog, days));
        summary.getSavingsSummary().putAll(savings(sim, from, to));
        return summary;
    }

    static ResourceUsageMap usageMap(UsageSummary summary, int days) {
        ResourceUsageMap usage = new ResourceUsageMap(days);
        usage.put(ResourceType.VOICE, new HashMap<>(summary.getVoiceSummary().getDurationOutgoingMinsMap()));
        usage.put(ResourceType.SMS, new HashMap<>(summary.getMessageSummary().getNumOutgoingMap()));
        HashMap<UsageType, Integer> data = new HashMap<>();
        data.put(UsageType.FOUR_G, (int) ((summary.getDataSummary().getTotalBytes() + 1023) / 1024));
        usage.put(ResourceType.MOBILE_DATA, data);
        return usage;
    }

    /** The bill for the usage on the operator's standard rates, with the pack if one is given. */
    Money bill(Sim sim, Plan pack, UsageSummary summary, int days) {
        PlanCombo combo = new PlanCombo(sim.getProvider(), sim.getMobileServiceType(), sim.getCircle(),
                BillingType.PREPAID, basic(sim.getProvider()));
        if (pack != null)
            combo.addRateCutter(pack);
        return combo.getBillAmount(usageMap(summary, days), UsageType.FOUR_G, BillingPulseType.MINUTE).getFullBillAmount();
    }

    /**
     * For each SIM with usage in the last 30 days: its operator's packs by resource, cheapest bill
     * first; the cheapest one that saves against the standard rates is RECOMMENDED.
     */
    Map<String, PackRecommendations> recommendations(int userId) {
        long now = System.currentTimeMillis();
        Map<String, PackRecommendations> out = new LinkedHashMap<>();
        for (Sim sim : s.mySims(userId)) {
            UsageSummary summary = summary(sim, now - 30 * BackendServer.DAY, now);
            if (summary == null || basic(sim.getProvider()) == null)
                continue;
            Money standard = bill(sim, null, summary, 30);
            HashMap<ResourceType, ArrayList<RecommendedPlan>> byResource = new HashMap<>();
            for (Plan plan : plans(sim.getProvider())) {
                if (plan.getType() == PlanType.BASIC)
                    continue;
                RecommendedPlan r = new RecommendedPlan();
                r.setPlan(plan);
                r.setId(offerId(sim.getId(), plan.getId()));
                r.setSimId(sim.getId());
                r.setPostpaid(!sim.isPrepaid());
                r.setSavings(standard.subtract(bill(sim, plan, summary, 30)));
                r.setSavingsForDays(30);
                r.setCreatedOn(now);
                ResourceType resource = plan.getTariffs().get(0).getType();
                if (!byResource.containsKey(resource))
                    byResource.put(resource, new ArrayList<RecommendedPlan>());
                byResource.get(resource).add(r);
            }
            Money total = Money.ZERO;
            for (ArrayList<RecommendedPlan> list : byResource.values()) {
                Collections.sort(list, new Comparator<RecommendedPlan>() {
                    @Override
                    public int compare(RecommendedPlan a, RecommendedPlan b) {
                        return b.getSavings().compareTo(a.getSavings());
                    }
                });
                for (RecommendedPlan r : list)
                    r.setAnnotation(PlanComboAnnotation.OTHER);
                if (list.get(0).getSavings().greaterThan(Money.ZERO)) {
                    list.get(0).setAnnotation(PlanComboAnnotation.RECOMMENDED);
                    total = total.add(list.get(0).getSavings());
                }
            }
            PackRecommendations recommendations = new PackRecommendations(byResource);
            recommendations.setTotalSavings(total);
            recommendations.setTimeStamp(now);
            out.put(sim.getId(), recommendations);
        }
        return out;
    }

    /** The same id each time a plan is offered for a SIM; buying names the offer by it. */
    BigInteger offerId(String simId, String planId) {
        for (Map.Entry<String, String> e : s.t("offer").entrySet()) {
            JsonObject o = BackendServer.gson.fromJson(e.getValue(), JsonObject.class);
            if (o.get("simId").getAsString().equals(simId) && o.get("planId").getAsString().equals(planId))
                return new BigInteger(e.getKey());
        }
        JsonObject o = new JsonObject();
        o.addProperty("simId", simId);
        o.addProperty("planId", planId);
        BigInteger id = BigInteger.valueOf(s.nextId());
        s.put("offer", id.toString(), o);
        return id;
    }

    Plan plan(String planId) {
        for (JsonElement e : s.data.getAsJsonArray("plans"))
            if (e.getAsJsonObject().get("id").getAsString().equals(planId))
                return BackendServer.gson.fromJson(e, Plan.class);
        return null;
    }

    // ---- cash account ----

    /** What a paid cash order adds: its amount and what its coupon is worth on it. */
    BigDecimal credit(CashOrder o) {
        BigDecimal coupon = o.getCoupon() == null ? BigDecimal.ZERO
                : BigDecimal.valueOf(couponWorth(o.getCoupon().getCouponCode(), o.getAmount().doubleValue()));
        return o.getAmount().add(coupon);
    }

    double couponWorth(String code, double loaded) {
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("couponCode").getAsString().equals(code) || loaded < c.get("minLoad").getAsDouble())
                continue;
            return c.has("percent") ? loaded * c.get("percent").getAsDouble() / 100 : c.get("cashback").getAsDouble();
        }
        return 0;
    }

    /** Paid cash loads and completed pack purchases of the user, oldest first, with running balance. */
    List<AccountLog> accountLog(int userId) {
        List<AccountLog> out = new ArrayList<>();
        for (CashOrder o : s.<CashOrder>list("cash", userId + "/", CashOrder.class))
            if (o.getStatus() == OrderStatus.SUCCESSFUL)
                out.add(log(null, "CASH_LOAD", o.getOrderId(), credit(o), o.getCompletionTime(), "Cash loaded"));
        for (PackageOrder o : s.<PackageOrder>list("pack", userId + "/", PackageOrder.class))
            if (o.getStatus() == OrderStatus.SUCCESSFUL)
                out.add(log(o.getSimId(), "PACKAGE", o.getPackageId().toString(),
                        bd(o.getPlan().getCost()).negate(), o.getCreationTime(), o.getPlan().getLongDesc()));
        Collections.sort(out, new Comparator<AccountLog>() {
            @Override
            public int compare(AccountLog a, AccountLog b) {
                return Long.compare(a.getTimestamp(), b.getTimestamp());
            }
        });
        BigDecimal running = BigDecimal.ZERO;
        for (AccountLog log : out) {
            running = running.add(log.getUpdateamount());
            log.setFinalamount(running);
        }
        return out;
    }

    static AccountLog log(String simId, String type, String reference, BigDecimal amount, long time, String description) {
        AccountLog log = new AccountLog();
        log.setSimid(simId);
        log.setReferenceType(type);
        log.setReferenceId(reference);
        log.setUpdateamount(amount);
        log.setTimestamp(time);
        log.setUpdateTimestamp(time);
        log.setDescription(description);
        log.setId(BigInteger.valueOf(time));
        return log;
    }

    /** A user who has paid for a cash load. */
    boolean paid(int userId) {
        for (CashOrder o : s.<CashOrder>list("cash", userId + "/", CashOrder.class))
            if (o.getStatus() == OrderStatus.SUCCESSFUL)
                return true;
        return false;
    }

    BigDecimal cash(int userId) {
        List<AccountLog> logs = accountLog(userId);
        return logs.isEmpty() ? BigDecimal.ZERO : logs.get(logs.size() - 1).getFinalamount();
    }

    CurrentBalance balance(int userId) {
        long now = System.currentTimeMillis();
        List<Sim> sims = s.mySims(userId);
        sims.addAll(s.remoteSims(userId));
        Map<String, ArrayList<PackBalance>> balances = new LinkedHashMap<>();
        for (Sim sim : sims) {
            ArrayList<PackBalance> packs = new ArrayList<>();
            for (PackageOrder o : activePacks(sim.getId(), now))
                packs.add(packBalance(o));
            balances.put(sim.getId(), packs);
        }
        return new CurrentBalance(new Money(cash(userId)), balances, (int) s.referralGains(userId).getTotalTinkerPoints(),
                totalSavings(sims, 0, now));
    }

    /** A data pack's balance is its size less the data the SIM has used since the pack was bought. */
    PackBalance packBalance(PackageOrder o) {
        PackBalance b = new PackBalance(o.getPlan(), o.getCreationTime());
        if (o.getPlan().isDataPlan()) {
            long used = 0;
            for (DataUsageEntry e : data(o.getSimId(), o.getCreationTime(), System.currentTimeMillis()))
                used += kb(e);
            b.setUsed(used);
            b.setBalance(Math.max(0, b.getBalance() - used));
        }
        b.setSimid(o.getSimId());
        b.setPackageId(o.getPackageId());
        b.setStatus(o.getStatus());
        b.setUserBought(true);
        b.setSyncTime(System.currentTimeMillis());
        return b;
    }

    // ---- statements ----

    static BigDecimal bd(Money money) {
        return money.toBigDecimal().setScale(2, java.math.RoundingMode.HALF_UP);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static AccountItemSummary item(BigDecimal update, BigDecimal running) {
        AccountItemSummary item = new AccountItemSummary(update, running);
        item.setUpdateAmountString(update.toPlainString());
        item.setRunningAmountString(running.toPlainString());
        item.setUpdateAmountColor(update.signum() < 0 ? "#C62828" : "#2E7D32");
        item.setRunningAmountColor(running.signum() < 0 ? "#C62828" : "#2E7D32");
        return item;
    }

    /** The SIM's operator charges per day in the window, each as an uncharged account entry. */
    List<AccountLog> usageCharges(Sim sim, long from, long to) {
        Map<String, BigDecimal> byDay = new java.util.TreeMap<>();
        Map<String, Long> times = new HashMap<>();
        List<Object[]> charges = new ArrayList<>();
        for (VoiceEntry e : calls(sim.getId(), from, to))
            charges.add(new Object[]{e.getCallTimeStamp(), charge(sim, e)});
        for (MessageEntry e : messages(sim.getId(), from, to))
            charges.add(new Object[]{e.getTimeStamp(), charge(sim, e)});
        for (DataUsageEntry e : data(sim.getId(), from, to))
            charges.add(new Object[]{e.getTimeStamp(), charge(sim, e)});
        for (Object[] c : charges) {
            String d = day((Long) c[0]);
            BigDecimal sum = byDay.containsKey(d) ? byDay.get(d) : BigDecimal.ZERO;
            byDay.put(d, sum.add(bd(((Charge) c[1]).pack)));
            times.put(d, (Long) c[0]);
        }
        List<AccountLog> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : byDay.entrySet()) {
            AccountLog log = log(sim.getId(), "USAGE", e.getKey(), e.getValue().negate(), times.get(e.getKey()), "Usage charges");
            log.setUnCharged(true);
            out.add(log);
        }
        return out;
    }
}
