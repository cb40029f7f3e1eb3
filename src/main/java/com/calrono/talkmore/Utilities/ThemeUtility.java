package com.calrono.talkmore.Utilities;

import android.app.Activity;

import com.calrono.cellfish.R;

/**
 * The two themes a user can pick in ChangeThemeActivity. The chosen one is laid over the
 * activity's own theme, so it must be applied before setContentView.
 */
public class ThemeUtility {
    public static final String themeOne = "ThemeOne";
    public static final String themeTwo = "ThemeTwo";

    public static void applyTheme(Activity activity) {
        if (themeTwo.equals(AppPreferencesUtility.getThemeType(activity))) {
            activity.getTheme().applyStyle(R.style.ThemeTwo, true);
        } else {
            activity.getTheme().applyStyle(R.style.ThemeOne, true);
        }
    }
}
