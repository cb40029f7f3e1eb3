package com.calrono.talkmore.plandetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrono.talkmore.plandetection.sms.ParsedSMS;
import com.calrono.talkmore.plandetection.sms.PlanExpirySMS;
import com.calrono.talkmore.plandetection.sms.RechargeSuccessSMS;

import org.junit.Test;

import java.math.BigInteger;

/**
 * The plan facts parsed from an operator's SMS (recharge done, plan expiring) or USSD reply, turned
 * into the SMS model of their kind, and two parses of one message merged.
 */
public class PlanDetectionInfoFromSMSTest {

    private static final String RECEIVER = "+919810000001";
    private static final BigInteger SMS_ID = BigInteger.valueOf(42);
    private static final long DAY = 86400000L;
    private static final long T = 1767225600000L;

    @Test
    public void eachKindOfPlanSmsGivesItsParsedSms() {
        PlanDetectionInfoFromSMS recharge = new PlanDetectionInfoFromSMS();
        recharge.setPlanParsingMessageType(PlanParsingMessageType.RECHARGE_SMS);
        recharge.setPlanCost(199);
        recharge.setRechargeTime(T);
        RechargeSuccessSMS rechargeSms = (RechargeSuccessSMS) recharge.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(199, rechargeSms.getMrp());
        assertEquals(T, rechargeSms.getRechargeTime());
        assertEquals(SMS_ID, rechargeSms.getTemplateId());

        PlanDetectionInfoFromSMS expiry = new PlanDetectionInfoFromSMS();
        expiry.setPlanParsingMessageType(PlanParsingMessageType.PLAN_EXPIRY);
        expiry.setPlanCost(149);
        expiry.setDataExpiryTime(T + 3 * DAY);
        expiry.setDataExpiryRelativeDays(3);
        PlanExpirySMS expirySms = (PlanExpirySMS) expiry.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(149, expirySms.getMrp());
        assertEquals(149.0, expirySms.getPlan().getCost().getDoubleValue(), 0);
        assertEquals(T + 3 * DAY, expirySms.getValidTill());
        assertEquals(3, expirySms.getRelativeDays());

        PlanDetectionInfoFromSMS ussd = new PlanDetectionInfoFromSMS();
        ussd.setPlanParsingMessageType(PlanParsingMessageType.USSD_MESSAGE);
        ussd.setOutgoingExpiryTime(T + DAY);
        PlanExpirySMS ussdSms = (PlanExpirySMS) ussd.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(T + DAY, ussdSms.getValidTill());
        assertNull(ussdSms.getPlan());
        assertEquals(-1, ussdSms.getMrp());
    }

    /** Unlimited plan, then plan, then data, then outgoing expiry; -1 days (already expired) counts. */
    @Test
    public void planExpiryTakesTheExpiryByPriority() {
        PlanDetectionInfoFromSMS info = new PlanDetectionInfoFromSMS();
        info.setPlanParsingMessageType(PlanParsingMessageType.PLAN_EXPIRY);
        info.setOutgoingExpiryTime(T + 4 * DAY);
        info.setOutgoingExpiryRelativeDays(4);
        info.setDataExpiryTime(T + 3 * DAY);
        info.setExpiryTime(T + 2 * DAY);
        info.setExpiryRelativeDays(PlanExpirySMS.ALREADY_EXPIRED);
        PlanExpirySMS sms = (PlanExpirySMS) info.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(T + 2 * DAY, sms.getValidTill());
        assertEquals(-1, sms.getRelativeDays());
        assertNull(sms.getPlan());

        info.setUnlimitedPlanExpiryTime(T + DAY);
        info.setUnlimitedPlanExpiryRelativeDays(1);
        sms = (PlanExpirySMS) info.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(T + DAY, sms.getValidTill());
        assertEquals(1, sms.getRelativeDays());

        // an expiry SMS whose date could not be read still says the plan expires
        PlanDetectionInfoFromSMS undated = new PlanDetectionInfoFromSMS();
        undated.setPlanParsingMessageType(PlanParsingMessageType.PLAN_EXPIRY);
        PlanExpirySMS undatedSms = (PlanExpirySMS) undated.toParsedSms(RECEIVER, SMS_ID);
        assertEquals(0, undatedSms.getValidTill());
        assertEquals(Integer.MIN_VALUE, undatedSms.getRelativeDays());
    }

    @Test
    public void messagesWithoutPlanFactsGiveNoParsedSms() {
        PlanDetectionInfoFromSMS balanceOnly = new PlanDetectionInfoFromSMS();
        balanceOnly.setPlanParsingMessageType(PlanParsingMessageType.USSD_MESSAGE);
        balanceOnly.setRemainingTalkTime(25);
        balanceOnly.setPlanCost(99);
        assertNull(balanceOnly.toParsedSms(RECEIVER, SMS_ID));

        PlanDetectionInfoFromSMS usage = new PlanDetectionInfoFromSMS();
        usage.setPlanParsingMessageType(PlanParsingMessageType.TT_USAGE);
        usage.setExpiryTime(T);
        assertNull(usage.toParsedSms(RECEIVER, SMS_ID));

        PlanDetectionInfoFromSMS untyped = new PlanDetectionInfoFromSMS();
        untyped.setPlanCost(199);
        ParsedSMS none = untyped.toParsedSms(RECEIVER, SMS_ID);
        assertNull(none);
    }

    /** The first parse wins field by field; the second fills what it left unset; flags are ORed. */
    @Test
    public void mergeKeepsTheFirstAndFillsItsGaps() {
        PlanDetectionInfoFromSMS first = new PlanDetectionInfoFromSMS();
        first.setPlanCost(199);
        first.setExpiryRelativeDays(-1);
        first.setLastCallCharge(0);

        PlanDetectionInfoFromSMS second = new PlanDetectionInfoFromSMS();
        second.setPlanParsingMessageType(PlanParsingMessageType.PLAN_EXPIRY);
        second.setPlanCost(299);
        second.setExpiryRelativeDays(5);
        second.setLastCallCharge(1.5);
        second.setDataExpiryTime(T);
        second.setDataBalance(2048);
        second.setBasePlanValidity(true);

        PlanDetectionInfoFromSMS merged = PlanDetectionInfoFromSMS.mergePlanDetectionInfoFromSMS(first, second);
        assertEquals(PlanParsingMessageType.PLAN_EXPIRY, merged.getPlanParsingMessageType());
        assertEquals(199, merged.getPlanCost());
        assertEquals(-1, merged.getExpiryRelativeDays());
        assertEquals(0, merged.getLastCallCharge(), 0);
        assertEquals(T, merged.getDataExpiryTime());
        assertEquals(2048, merged.getDataBalance(), 0);
        assertTrue(merged.isBasePlanValidity());
        // neither input is changed
        assertNull(first.getPlanParsingMessageType());
        assertEquals(-1, first.getDataExpiryTime());
    }
}
