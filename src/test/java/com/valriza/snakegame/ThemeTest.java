/*
 * Robolectric tests for choosing a theme from OptionsDialogActivity and for the lock, colour and
 * preference helpers behind it. The Theme button opens a picker. An unlocked theme is stored, and
 * the activity returns RESULT_OK and finishes. A locked theme opens a notice, which for some
 * themes has a View ads button whose rewarded ad unlocks it. Tests write preferences or unlocks
 * before start() builds the activity, and RewardedAd.fill decides whether any ad load succeeds.
 * The rest check LockUtils thresholds, the ThemeColors table and Utils readers without an
 * activity.
 */
package com.valriza.snakegame;

import static com.valriza.snakegame.OptionsDialogActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valriza.snakegame.activities.OptionsDialogActivity;
import com.valriza.snakegame.models.ThemeColors;
import com.valriza.snakegame.utils.Constants;
import com.valriza.snakegame.utils.LockUtils;
import com.valriza.snakegame.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private OptionsDialogActivity activity;

    @Before
    public void setUp() {
        // fill is static and survives from one test to the next, so it is reset here; while false
        // every ad load fails.
        RewardedAd.fill = false;
    }

    /**
     * Kept out of setUp so a test can write preferences first, and so tests that never need the
     * activity skip building it.
     */
    private void start() {
        activity = Robolectric.buildActivity(OptionsDialogActivity.class).setup().get();
    }

    /** Opens the theme picker from the Theme button. */
    private Dialog picker() {
        return click(activity.findViewById(R.id.btOptions_Theme));
    }

    /** Taps a theme in the picker and returns the dialog on top afterwards. */
    private Dialog pick(int themeViewId) {
        // The result is whatever dialog was shown last: the locked notice for a locked theme, or
        // the picker itself when the tap opened nothing new.
        return click(picker().findViewById(themeViewId));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerMarksTheStoredThemeAndHidesUnlockedLocks() {
        Utils.setPreferenceValue(Constants.PREF_KEY_THEME, Constants.THEME_BLACK_WHITE);
        LockUtils.unlockTheme(Constants.PREF_KEY_EARTH_THEME_UNLOCKED);
        start();
        Dialog picker = picker();
        View marked = picker.findViewById(R.id.ivSelectTheme_BlackWhite);
        // Only the stored theme's icon gets a red ColorDrawable; the unselected Rgb icon has no
        // background at all.
        assertEquals(Color.RED, ((ColorDrawable) marked.getBackground()).getColor());
        assertNull(picker.findViewById(R.id.ivSelectTheme_Rgb).getBackground());
        // Earth was unlocked above, so its lock overlay is gone, while Classic's still shows.
        assertEquals(View.GONE, picker.findViewById(R.id.ivSelectTheme_EarthLock).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ivSelectTheme_ClassicLock).getVisibility());
    }

    @Test
    public void pickingAnUnlockedThemeStoresItAndFinishes() {
        LockUtils.unlockTheme(Constants.PREF_KEY_CLASSIC_THEME_UNLOCKED);
        start();
        pick(R.id.ivSelectTheme_Classic);
        assertEquals(Constants.THEME_CLASSIC, Utils.getPreferenceValue(Constants.PREF_KEY_THEME, 0));
        // The result code is read through the shadow because Activity does not expose it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingTheThemeInUseChangesNothing() {
        start();
        // With no theme stored, Rgb counts as the theme in use, so tapping it neither finishes nor
        // writes anything.
        pick(R.id.ivSelectTheme_Rgb);
        assertFalse(activity.isFinishing());
        // contains() checks for the key itself, so writing even the same value again would fail
        // this check.
        assertFalse(activity.getSharedPreferences(Constants.DEFAULT_PREFS, 0).contains(Constants.PREF_KEY_THEME));
    }

    @Test
    public void lockedNoticeTellsHowToUnlock() {
        Utils.setPreferenceValue(Constants.PREF_KEY_NUMBER_OF_MATCHES_PLAYED, 7);
        start();
        Dialog earth = pick(R.id.ivSelectTheme_Earth);
        // The Earth notice's message includes the stored match count, 7 here.
        assertTrue(text(earth, R.id.tvThemeLocked_Message).contains("7"));
        assertEquals(View.GONE, earth.findViewById(R.id.btThemeLocked_ViewAds).getVisibility());
        assertTrue(earth.findViewById(R.id.ivThemeLocked_ThemeIcon).getBackground() != null);
        earth.findViewById(R.id.btThemeLocked_Back).performClick();
        assertFalse(earth.isShowing());

        // pick reopens the picker from the Theme button each time, since the previous notice was
        // dismissed or left behind.
        Dialog whiteBlack = pick(R.id.ivSelectTheme_WhiteBlack);
        assertEquals(activity.getString(R.string.dialog_white_black_theme_locked),
                text(whiteBlack, R.id.tvThemeLocked_Message));
        assertEquals(View.GONE, whiteBlack.findViewById(R.id.btThemeLocked_ViewAds).getVisibility());

        Dialog classic = pick(R.id.ivSelectTheme_Classic);
        // Of the three notices, only Classic offers View ads; Earth and WhiteBlack hide it.
        assertEquals(View.VISIBLE, classic.findViewById(R.id.btThemeLocked_ViewAds).getVisibility());
        // A locked pick stores nothing, so the theme key still reads its default 0.
        assertEquals(0, Utils.getPreferenceValue(Constants.PREF_KEY_THEME, 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void viewAdsWithoutAnAdShowsTheErrorAndUnlocksNothing() {
        start();
        Dialog locked = pick(R.id.ivSelectTheme_Classic);
        // With fill off, the activity's ad load failed, so View ads opens an error AlertDialog
        // whose text sits in the platform message view.
        AlertDialog error = (AlertDialog) click(locked.findViewById(R.id.btThemeLocked_ViewAds));
        assertEquals(activity.getString(R.string.dialog_error_ads_not_loaded),
                text(error, android.R.id.message));
        assertFalse(LockUtils.isThemeUnlocked(Constants.PREF_KEY_CLASSIC_THEME_UNLOCKED));
    }

    @Test
    public void watchingAnAdUnlocksTheThemeAndLoadsTheNextAd() {
        // Switched on before start() so every load the activity makes succeeds.
        RewardedAd.fill = true;
        start();
        // Picker, then BlackWhite's notice, then View ads: show() opens the ad, grants the reward
        // and closes it in one call, and the congratulations dialog is then on top.
        Dialog unlocked = click(pick(R.id.ivSelectTheme_BlackWhite).findViewById(R.id.btThemeLocked_ViewAds));
        assertTrue(LockUtils.isThemeUnlocked(Constants.PREF_KEY_BLACK_WHITE_THEME_UNLOCKED));
        assertEquals(activity.getString(R.string.dialog_others_theme_unlocked_congratulations),
                text(unlocked, R.id.tvThemeUnlocked_Message));
        assertTrue(unlocked.findViewById(R.id.ivThemeUnlocked_ThemeIcon).getBackground() != null);
        unlocked.findViewById(R.id.btThemeUnlocked_Back).performClick();
        assertFalse(unlocked.isShowing());
        // the shown ad is spent: only the ad loaded after it closed can unlock Classic
        click(pick(R.id.ivSelectTheme_Classic).findViewById(R.id.btThemeLocked_ViewAds));
        assertTrue(LockUtils.isThemeUnlocked(Constants.PREF_KEY_CLASSIC_THEME_UNLOCKED));
    }

    @Test
    public void whiteBlackUnlocksOnlyForTwelveOnHard() {
        // Worked cases: Hard with 11 fails, and Very hard with 12 also fails, so the difficulty
        // must match exactly, not just be at least Hard.
        assertFalse(LockUtils.unlockWhiteBlackTheme(Constants.DIFFICULTY_HARD, 11));
        assertFalse(LockUtils.unlockWhiteBlackTheme(Constants.DIFFICULTY_VERY_HARD, 12));
        assertFalse(LockUtils.isThemeUnlocked(Constants.PREF_KEY_WHITE_BLACK_THEME_UNLOCKED));
        assertTrue(LockUtils.unlockWhiteBlackTheme(Constants.DIFFICULTY_HARD, 12));
        assertTrue(LockUtils.isThemeUnlocked(Constants.PREF_KEY_WHITE_BLACK_THEME_UNLOCKED));
        // Once unlocked, a second qualifying call returns false, so the result marks a new unlock
        // only.
        assertFalse(LockUtils.unlockWhiteBlackTheme(Constants.DIFFICULTY_HARD, 12));
    }

    @Test
    public void earthUnlocksOnHardOnly() {
        // Medium leaves Earth locked, and the same call with Hard unlocks it.
        LockUtils.unlockEarthTheme(Constants.DIFFICULTY_MEDIUM);
        assertFalse(LockUtils.isThemeUnlocked(Constants.PREF_KEY_EARTH_THEME_UNLOCKED));
        LockUtils.unlockEarthTheme(Constants.DIFFICULTY_HARD);
        assertTrue(LockUtils.isThemeUnlocked(Constants.PREF_KEY_EARTH_THEME_UNLOCKED));
    }

    @Test
    public void eachThemeHasItsOwnColours() {
        // Rows are indexed by theme constant and columns are head, body, food, background and
        // score text. For expected[theme] to work, the constants must run from 0 to 4.
        String[][] expected = {
                {"#FF0000", "#00FF00", "#0000FF", "#000000", "#FFFFFF"},
                {"#002D00", "#00B600", "#002D00", "#425B00", "#002D00"},
                {"#FFFFFF", "#C3C3C3", "#FFFFFF", "#000000", "#FFFFFF"},
                {"#000000", "#444444", "#000000", "#C3C3C3", "#000000"},
                {"#008800", "#005500", "#008800", "#00003C", "#F5F5F5"}};
        for (int theme = Constants.THEME_RGB; theme <= Constants.THEME_EARTH; theme++) {
            ThemeColors colors = new ThemeColors(theme);
            // Joining all five colours makes one assertion whose failure message shows the whole
            // row.
            assertEquals(String.join(",", expected[theme]), String.join(",", colors.getSnakeHeadColor(),
                    colors.getSnakeBodyColor(), colors.getFoodColor(), colors.getBackgroundColor(),
                    colors.getScoreTextColor()));
        }
        // One past the last theme, the background colour is null.
        assertNull(new ThemeColors(5).getBackgroundColor());
    }

    @Test
    public void themeBackgroundColourFollowsTheStoredTheme() {
        // With no stored theme the background is "#101010", which is not the RGB row's "#000000"
        // in the table above.
        assertEquals("#101010", Utils.getThemeBackgroundColor());
        Utils.setPreferenceValue(Constants.PREF_KEY_THEME, Constants.THEME_CLASSIC);
        assertEquals("#425B00", Utils.getThemeBackgroundColor());
        Utils.setPreferenceValue(Constants.PREF_KEY_THEME, Constants.THEME_EARTH);
        assertEquals("#00003C", Utils.getThemeBackgroundColor());
    }

    @Test
    public void setButtonBackgroundDrawableSetsEveryButton() {
        start();
        Button theme = activity.findViewById(R.id.btOptions_Theme);
        Button back = activity.findViewById(R.id.btOptions_Back);
        // Every button passed in gets the same drawable, checked below by the resource it was made
        // from.
        Utils.setButtonBackgroundDrawable(R.drawable.icon_theme_classic, theme, back);
        assertEquals(R.drawable.icon_theme_classic, shadowOf(theme.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_theme_classic, shadowOf(back.getBackground()).getCreatedFromResId());
    }

    @Test
    public void storedScoresReadTheirOwnKeys() {
        // High scores are kept per difficulty and read "0,0,0,0,0" when unset, so the Hard write
        // below leaves Easy unchanged.
        assertEquals("0,0,0,0,0", Utils.getHighScores(Constants.DIFFICULTY_HARD));
        Utils.setPreferenceValue(Constants.PREF_KEY_HARD_MODE_HIGH_SCORES, "9,5,3,2,1");
        assertEquals("9,5,3,2,1", Utils.getHighScores(Constants.DIFFICULTY_HARD));
        assertEquals("0,0,0,0,0", Utils.getHighScores(Constants.DIFFICULTY_EASY));
        assertEquals(0, Utils.getNumberOfMatchesPlayed());
        Utils.setPreferenceValue(Constants.PREF_KEY_NUMBER_OF_MATCHES_PLAYED, 4);
        assertEquals(4, Utils.getNumberOfMatchesPlayed());
    }
}
