/*
 * Stand-in for Baidu's ad landing-page activity: only its colour-theme setting is called. No
 * landing page opens here, so the theme is not used.
 */
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
