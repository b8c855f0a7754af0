package com.valriza.snakegame.utils;

/**
 * Constants used for storing different values such as preferences values, preference file name and block constants
 * (e.g. THEME_RGB/THEME_CLASSIC/THEME_BLACK_WHITE etc...).
 *
 */

public class Constants {
    //#region General Constants

    public static final String DEFAULT_PREFS = "preferences";

    //#endregion

    //#region General Preference Keys

    public static final String PREF_KEY_THEME = "prefTheme";
    /**
     * Renaming any key string makes earlier saved values unreadable, because they stay stored
     * under the old name.
     */
    public static final String PREF_KEY_DIFFICULTY = "prefDifficulty";
    public static final String PREF_KEY_CONTROL_TYPE = "prefControlType";
    public static final String PREF_KEY_BLOCK_SIZE = "prefBlockSize";
    public static final String PREF_KEY_BLOCK_STYLE = "prefBlockStyle";

    //#endregion

    //#region Theme Preference Keys

    public static final String PREF_KEY_CLASSIC_THEME_UNLOCKED = "prefClassicThemeUnlocked";
    public static final String PREF_KEY_BLACK_WHITE_THEME_UNLOCKED = "prefBlackWhiteThemeUnlocked";
    public static final String PREF_KEY_WHITE_BLACK_THEME_UNLOCKED = "prefWhiteBlackThemeUnlocked";
    public static final String PREF_KEY_EARTH_THEME_UNLOCKED = "prefEarthThemeUnlocked";

    //#endregion

    //#region Storage Keys

    public static final String PREF_KEY_EASY_MODE_HIGH_SCORES = "prefEasyModeHighScores";
    public static final String PREF_KEY_MEDIUM_MODE_HIGH_SCORES = "prefMediumModeHighScores";
    public static final String PREF_KEY_HARD_MODE_HIGH_SCORES = "prefHardModeHighScores";
    public static final String PREF_KEY_VERY_HARD_MODE_HIGH_SCORES = "prefVeryHardModeHighScores";

    /**
     * Reads as 0 until a value is first stored.
     */
    public static final String PREF_KEY_NUMBER_OF_MATCHES_PLAYED = "prefNumberOfMatchesPlayed";

    //#endregion

    //#region Theme Values

    public static final int THEME_RGB = 0;
    /**
     * Values 0 to 4 are the branches in ThemeColors and in Utils.getThemeBackgroundColor. The
     * value 0 (RGB) is used when no theme is stored.
     */
    public static final int THEME_CLASSIC = 1;
    public static final int THEME_BLACK_WHITE = 2;
    public static final int THEME_WHITE_BLACK = 3;
    public static final int THEME_EARTH = 4;

    //#endregion

    //#region Control Type Values

    public static final int CONTROL_TYPE_BUTTONS = 0;
    public static final int CONTROL_TYPE_GESTURES = 1;

    //#endregion

    //#region Block Size Values

    public static final int BLOCK_SIZE_SMALL = 15;
    public static final int BLOCK_SIZE_MEDIUM = 25;
    public static final int BLOCK_SIZE_BIG = 35;

    //#endregion

    //#region Block Style Values

    public static final int BLOCK_STYLE_RECTANGULAR = 0;
    public static final int BLOCK_STYLE_CIRCULAR = 1;

    //#endregion

    //#region Difficulty Values

    public static final int DIFFICULTY_EASY = 160;
    /**
     * Difficulty values are compared exactly to pick the high-score key in Utils.getHighScores and
     * the unlock rules in LockUtils, so each value must stay distinct.
     */
    public static final int DIFFICULTY_MEDIUM = 130;
    public static final int DIFFICULTY_HARD = 100;
    public static final int DIFFICULTY_VERY_HARD = 60;

    //#endregion
}
