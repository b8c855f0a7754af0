package com.valriza.snakegame.utils;

import android.content.Context;
import android.widget.Button;

import com.valriza.snakegame.application.MyApplication;

/**
 * General class that includes utility methods that might be useful for use in different activities.
 *
 */

public class Utils {
    /**
     * Gets a String preference value from the SharedPreferences based on the key.
     */
    public static String getPreferenceValue(String key, String defaultValue) {
        // Every accessor here uses the same "preferences" file.
        return MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Gets a Integer preference value from the SharedPreferences based on the key.
     */
    public static int getPreferenceValue(String key, int defaultValue) {
        return MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Gets a Boolean preference value from the SharedPreferences based on the key.
     */
    public static boolean getPreferenceValue(String key, boolean defaultValue) {
        return MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Sets a String preference value from the SharedPreferences based on the key.
     */
    public static void setPreferenceValue(String key, String value) {
        // commit() writes synchronously on the calling thread, and its success result is
        // discarded.
        MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Sets a Integer preference value from the SharedPreferences based on the key.
     */
    public static void setPreferenceValue(String key, int value) {
        MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Sets a Boolean preference value from the SharedPreferences based on the key.
     */
    public static void setPreferenceValue(String key, boolean value) {
        MyApplication.getContext().getSharedPreferences(Constants.DEFAULT_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Sets the background Drawable for one or many Buttons.
     */
    public static void setButtonBackgroundDrawable(int resID, Button... btn) {
        // An empty argument list changes nothing.
        for (int i = 0; i < btn.length; i++) {
            btn[i].setBackgroundResource(resID);
        }
    }

    /**
     * Get the background color of the current theme.
     */
    public static String getThemeBackgroundColor() {

        // Falls back to RGB when no theme has been stored.
        int theme = getPreferenceValue(Constants.PREF_KEY_THEME, Constants.THEME_RGB);

        String color = "";

        // Any other stored value returns color at its initial value.
        switch (theme) {
            case (Constants.THEME_RGB): {
                // For RGB, BLACK-WHITE and WHITE-BLACK these backgrounds differ from ThemeColors,
                // so editing one class does not update the other.
                color = "#101010";
                break;
            }
            case (Constants.THEME_CLASSIC): {
                color = "#425B00";
                break;
            }
            case (Constants.THEME_BLACK_WHITE): {
                color = "#101010";
                break;
            }
            case (Constants.THEME_WHITE_BLACK): {
                color = "#101010";
                break;
            }
            case (Constants.THEME_EARTH): {
                color = "#00003C";
                break;
            }
        }

        return color;
    }

    /**
     * Gets the number of matches played.
     */
    public static int getNumberOfMatchesPlayed() {
        return getPreferenceValue(Constants.PREF_KEY_NUMBER_OF_MATCHES_PLAYED, 0);
    }

    /**
     * Get the high scores of a specified mode.
     *
     * @param difficulty Difficulty mode of which high scores will be obtained.
     */
    public static String getHighScores(int difficulty) {
        String highScores = "";

        String preferenceKey = "";

        // Only the four DIFFICULTY_* values select a key. Any other difficulty leaves
        // preferenceKey at its initial value.
        if (difficulty == Constants.DIFFICULTY_EASY) {
            preferenceKey = Constants.PREF_KEY_EASY_MODE_HIGH_SCORES;
        } else if (difficulty == Constants.DIFFICULTY_MEDIUM) {
            preferenceKey = Constants.PREF_KEY_MEDIUM_MODE_HIGH_SCORES;
        } else if (difficulty == Constants.DIFFICULTY_HARD) {
            preferenceKey = Constants.PREF_KEY_HARD_MODE_HIGH_SCORES;
        } else if (difficulty == Constants.DIFFICULTY_VERY_HARD) {
            preferenceKey = Constants.PREF_KEY_VERY_HARD_MODE_HIGH_SCORES;
        }

        // Scores are kept as one comma-separated string. Before any save this yields "0,0,0,0,0",
        // which is five zero scores.
        highScores = getPreferenceValue(preferenceKey, "0,0,0,0,0");

        return highScores;
    }
}
