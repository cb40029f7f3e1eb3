package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.LanguageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeThemeActivityTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = SimsTestSetup.startWithRegisteredUser(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chosenThemeColoursTheNextScreen() throws Exception {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.change_theme).performClick();
        ChangeThemeActivity themes = Robolectric.buildActivity(ChangeThemeActivity.class,
                TestSupport.nextStarted(ChangeThemeActivity.class)).setup().get();
        themes.findViewById(R.id.rb_theme_two).performClick();

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ColorDrawable toolbar = (ColorDrawable) dashboard.findViewById(R.id.toolbar).getBackground();
        assertEquals(ContextCompat.getColor(context, R.color.theme_two_primary), toolbar.getColor());
    }

    @Test
    public void chosenLanguageChangesTheNextScreensTexts() throws Exception {
        Intent other = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "OTHER_FRAGMENT");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, other).setup().get();
        assertTrue(TestSupport.runUntil(() -> dashboard.findViewById(R.id.hindi_button) != null));
        dashboard.findViewById(R.id.hindi_button).performClick();
        assertTrue(TestSupport.runUntil(() -> LanguageUtils.translations != null
                && LanguageUtils.translations.containsKey("add_other_sim")));

        DashBoardActivity next = SimsTestSetup.openSimList(context);
        assertTrue(TestSupport.runUntil(() -> SimsTestSetup.findText(next.getWindow().getDecorView(), "Work") != null));
        assertEquals("अन्य सिम ऐड करें", ((Button) next.findViewById(R.id.add_sim)).getText().toString());
    }
}
