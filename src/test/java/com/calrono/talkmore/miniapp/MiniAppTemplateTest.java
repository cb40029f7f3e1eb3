package com.calrono.talkmore.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrono.talkmore.plandetection.PlanDetectionInfoFromSMS;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mini apps: the message templates and field mappings that parsed messages are read through (the
 * list the mini-app screen loads is in AngletHomeFragmentTest).
 */
public class MiniAppTemplateTest {

    private static BaseMessageTemplate template(Map<String, Object> extras, ParameterType... types) {
        List<MessageParameter> parameters = new ArrayList<>();
        for (int i = 0; i < types.length; i++) parameters.add(new MessageParameter("v" + i, types[i], i * 10));
        return new BaseMessageTemplate(MiniAppType.PLAN_DETECTION, "msg", "msg", "tpl", parameters, parameters,
                false, false, "Airtel", "AD-AIRTEL", extras);
    }

    @Test
    public void templateHashesFollowTheParameterTypes() {
        BaseMessageTemplate template = template(null, ParameterType.PERSON, ParameterType.MONEY, null, ParameterType.DATE);
        assertEquals("PERSON-MONEY-NONE-DATE", template.getParameterHash());
        assertEquals("MONEY-NONE-DATE", template.getParameterHashWithoutName());

        Map<Integer, String> prefixes = template.getParameterNoAndParameterHashMap();
        assertEquals(4, prefixes.size());
        assertEquals("PERSON", prefixes.get(1));
        assertEquals("PERSON-MONEY-NONE", prefixes.get(3));
        Map<Integer, String> withoutName = template.getParameterNoAndParameterWithoutNameHashMap();
        assertEquals(3, withoutName.size());
        assertEquals("MONEY", withoutName.get(1));
        assertEquals("MONEY-NONE-DATE", withoutName.get(3));

        // a new parameter list brings new hashes
        template.setMessageParameters(Collections.singletonList(new MessageParameter("Ravi", ParameterType.ORG, 0)));
        assertEquals("ORG", template.getParameterHash());
        assertEquals("", template.getParameterHashWithoutName());

        Map<String, Object> extras = new HashMap<>();
        extras.put(BaseMessageTemplate.IS_FRAGMENTED, "TRUE");
        assertTrue(template(extras, ParameterType.MONEY).isFragmented());
        extras.put(BaseMessageTemplate.IS_FRAGMENTED, Boolean.FALSE);
        assertFalse(template(extras, ParameterType.MONEY).isFragmented());
        extras.put(BaseMessageTemplate.IS_FRAGMENTED, "yes");
        assertFalse(template(extras, ParameterType.MONEY).isFragmented());
        assertFalse(template(null, ParameterType.MONEY).isFragmented());
    }

    /** Parameter starts count from the untrimmed sentence, so trimming moves them with the text. */
    @Test
    public void cleanDataRealignsParametersAfterTrimming() {
        MessageParameter amount = new MessageParameter("@@@", ParameterType.MONEY, 5);
        MessageSentenceInfo info = new MessageSentenceInfo("  Rs 199 recharge done", new ArrayList<>(Collections.singletonList(amount)));
        info.cleanData();
        assertEquals("Rs 199 recharge done", info.getSentence());
        assertEquals(3, amount.getStart());
        assertEquals("199", amount.getValue());
    }

    @Test
    public void fieldMappingRules() {
        ParsingMessageField type = new ParsingMessageField("TYPE", false, Arrays.asList("RECHARGE_SMS", "PLAN_EXPIRY"), false, "PLAN");
        ParsingMessageField days = new ParsingMessageField("DAYS", false, null, true, "PLAN");
        ParsingMessageField note = new ParsingMessageField("NOTE", false, null, false, "PLAN");
        Map<String, String> fields = new HashMap<>();
        TemplateFieldParamMapping mapping = new TemplateFieldParamMapping(new HashMap<String, String>(), "PLAN", fields);

        fields.put("TYPE", "PLAN_EXPIRY");
        assertTrue(mapping.hasParsingFieldValue(type));
        fields.put("TYPE", "plan_expiry");
        assertFalse(mapping.hasParsingFieldValue(type));

        fields.put("DAYS", MessageParameter.getParamReplaceStr(3));
        assertTrue(mapping.hasParsingFieldValue(days));
        fields.put("DAYS", "-1");
        assertTrue(mapping.hasParsingFieldValue(days));
        fields.put("DAYS", "-2");
        assertFalse(mapping.hasParsingFieldValue(days));
        assertFalse(TemplateFieldParamMapping.isParamValue("x PARAMETER_3_"));

        fields.put("NOTE", "  ");
        assertFalse(mapping.hasParsingFieldValue(note));
        assertFalse(mapping.hasAnyFieldFromList(Collections.singletonList(note)));
        assertFalse(mapping.hasAnyFieldFromList(Arrays.asList(note, days, ParsingMessageField.PHONE_NUMBER)));
        fields.put("DAYS", "5");
        assertTrue(mapping.hasAnyFieldFromList(Arrays.asList(note, days)));
    }

    @Test
    public void phoneNumberFieldAndCleanParams() {
        Map<String, String> values = new HashMap<>();
        values.put(MessageParameter.getParamReplaceStr(2), " 98100-12345 ");
        Map<String, String> fields = new HashMap<>();
        fields.put(ParsingMessageField.PHONE_NUMBER.getName(), MessageParameter.getParamReplaceStr(2));
        fields.put("NOTE", " ");
        fields.put("EMPTY", null);
        TemplateFieldParamMapping mapping = new TemplateFieldParamMapping(values, " ", fields);

        PlanDetectionInfoFromSMS parsed = new PlanDetectionInfoFromSMS();
        TemplateFieldParamMapping.setCommonFieldsInParsedSmsModel(mapping, parsed);
        assertEquals("+919810012345", parsed.getPhoneNumber());
        assertNull(TemplateFieldParamMapping.stringToPhoneNumber("call me"));

        mapping.cleanParams();
        assertNull(mapping.getMessageType());
        assertEquals(Collections.singleton(ParsingMessageField.PHONE_NUMBER.getName()), mapping.getFieldParamMap().keySet());
    }
}
