package com.valriza.snakegame.utils;

/**
 * A utility class used to check and unlock themes.
 *
 */

public class LockUtils {
    /**
     * Checks if a theme is unlocked.
     */
    public static boolean isThemeUnlocked(String theme) {
        // Takes a preference key such as PREF_KEY_EARTH_THEME_UNLOCKED, not a THEME_* value. A key
        // that was never stored reads as locked.
        return Utils.getPreferenceValue(theme, false);
    }

    /**
     * Unlocks a theme.
     */
    public static void unlockTheme(String theme) {
        Utils.setPreferenceValue(theme, true);
    }

    /**
     * Unlocks the WHITE_BLACK theme.
     */
    public static boolean unlockWhiteBlackTheme(int difficulty, int score) {
        boolean wasUnlocked = false;

        // If the WHITE_BLACK theme is not unlocked yet and the score is exactly 12 on "Hard" mode
        // then unlock the theme
        if (!LockUtils.isThemeUnlocked(Constants.PREF_KEY_WHITE_BLACK_THEME_UNLOCKED) && difficulty == Constants.DIFFICULTY_HARD && score == 12) {
            LockUtils.unlockTheme(Constants.PREF_KEY_WHITE_BLACK_THEME_UNLOCKED);

            wasUnlocked = true;
        }

        return wasUnlocked;
    }

    /**
     * Unlocks the EARTH theme.
     */
    public static void unlockEarthTheme(int difficulty) {
        // If the EARTH theme is not unlocked yet and the difficulty is "Hard"
        // then unlock the theme
        if (!LockUtils.isThemeUnlocked(Constants.PREF_KEY_EARTH_THEME_UNLOCKED) && difficulty == Constants.DIFFICULTY_HARD) {
            LockUtils.unlockTheme(Constants.PREF_KEY_EARTH_THEME_UNLOCKED);
        }
    }
}
