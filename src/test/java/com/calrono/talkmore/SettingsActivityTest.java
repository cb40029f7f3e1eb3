package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.MultiLanguageUtils;
import com.calrono.talkmore.model.Circle;
import com.calrono.talkmore.model.FlowHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
    }

    @Test
    public void choicesMadeInTheDialogsAreKeptAndShown() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                TestSupport.nextStarted(SettingsActivity.class)).setup().get();

        settings.findViewById(R.id.circle_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Circle.DEL.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delhi NCR", ((TextView) settings.findViewById(R.id.circle)).getText().toString());
        assertEquals("DEL", pref("pref_key_circle"));

        settings.findViewById(R.id.phone_number_layout).performClick();
        AlertDialog phoneDialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(phoneDialog).getView();
        field.setText("98765-43210");
        assertEquals("", field.getText().toString());
        field.setText("9876543210123");
        assertEquals("987654321012", field.getText().toString());
        phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("987654321012", ((TextView) settings.findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void anEmptyPhoneNumberIsNotSaved() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.phone_number_layout).performClick();
        AlertDialog phoneDialog = ShadowAlertDialog.getLatestAlertDialog();
        phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) shadowOf(phoneDialog).getView()).getError());
        assertEquals("", pref("pref_key_phone_number"));
    }

    /** A Hindi user's settings show the phone number kept under its preference key. */
    @Test
    public void settingsOpenInHindi() {
        FlowHelper flow = AppPreferencesUtility.getFlowHelper(context);
        flow.setStringSet(MultiLanguageUtils.hindiTexts);
        AppPreferencesUtility.saveFlowHelper(context, flow);
        AppPreferencesUtility.saveUserProfileType(context, "Hindi");
        LanguageUtils.translations = null;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PhoneNumber", "9876543210").commit();

        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                TestSupport.nextStarted(SettingsActivity.class)).setup().get();
        assertEquals("9876543210", ((TextView) settings.findViewById(R.id.phone_number)).getText().toString());
    }

    private String pref(String keyName) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LanguageUtils.getLocalizedString(context, keyName), "");
    }
}
