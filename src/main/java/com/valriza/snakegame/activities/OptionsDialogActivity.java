/*
 * Runs the snake game's options screen as an activity. Five buttons, tinted with the theme
 * background colour, each open a picker that writes one preference, and a sixth button closes the
 * screen. A theme choice comes back from SelectThemeDialogFragment through onSelectedTheme, which
 * either shows a locked-theme dialog or stores the theme and finishes with RESULT_OK. Classic and
 * Black-and-White can be unlocked by watching a rewarded ad. onCreate preloads the ad into the
 * shared rewardedAd field, the lock dialog's listener calls unlockThemeOnViewAds, and the reward
 * callback stores the unlock flag, while the close callback loads a fresh ad.
 */
package com.valriza.snakegame.activities;

import adrt.ADRTLogCatReader;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valriza.snakegame.R;
import com.valriza.snakegame.dialogs.SelectThemeDialogFragment;
import com.valriza.snakegame.dialogs.ThemeLockedUnlockedDialogFragment;
import com.valriza.snakegame.utils.Constants;
import com.valriza.snakegame.utils.LockUtils;
import com.valriza.snakegame.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance receives both the button clicks and the theme fragment's selection callback, so all
 * option changes are handled in this class.
 */
public class OptionsDialogActivity extends AppCompatActivity
        implements View.OnClickListener, SelectThemeDialogFragment.DialogListener {
    /**
     * The current rewarded ad, shared by the load and show paths. onCreate creates it only while
     * Classic or Black-and-White is still locked, and it is replaced each time a shown ad closes,
     * because a RewardedAd object can be shown only once.
     */
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_options);

        String color = Utils.getThemeBackgroundColor();
        // The White-and-Black theme overrides the theme background with a fixed dark colour so the
        // buttons stay visible against it.
        int theme = Utils.getPreferenceValue("prefTheme", Constants.THEME_RGB);
        if (theme == Constants.THEME_WHITE_BLACK)
            color = "#101010";

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // colour string must be in a form it accepts, such as #RRGGBB.
        findViewById(R.id.btOptions_Theme).setBackgroundColor(Color.parseColor(color));
        findViewById(R.id.btOptions_Difficulty).setBackgroundColor(Color.parseColor(color));
        findViewById(R.id.btOptions_BlockStyle).setBackgroundColor(Color.parseColor(color));
        findViewById(R.id.btOptions_BlockSize).setBackgroundColor(Color.parseColor(color));
        findViewById(R.id.btOptions_ControlType).setBackgroundColor(Color.parseColor(color));

        // Every button is routed to onClick below, which dispatches on the view id.
        findViewById(R.id.btOptions_Theme).setOnClickListener(this);
        findViewById(R.id.btOptions_Difficulty).setOnClickListener(this);
        findViewById(R.id.btOptions_BlockStyle).setOnClickListener(this);
        findViewById(R.id.btOptions_BlockSize).setOnClickListener(this);
        findViewById(R.id.btOptions_ControlType).setOnClickListener(this);
        findViewById(R.id.btOptions_Back).setOnClickListener(this);

        // Only load ads while a theme that can be unlocked by ads is still locked
        boolean classicThemeUnlocked = LockUtils.isThemeUnlocked("prefClassicThemeUnlocked");
        boolean blackWhiteThemeUnlocked = LockUtils.isThemeUnlocked("prefBlackWhiteThemeUnlocked");
        // The ad is loaded in advance so it is usually ready by the time the user asks to unlock a
        // theme from the lock dialog.
        if (!classicThemeUnlocked || !blackWhiteThemeUnlocked)
            createAndLoadRewardedAd();
    }

    @Override
    public void onClick(View view) {
        // An id that is not listed falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btOptions_Theme:
                SelectThemeDialogFragment themes = new SelectThemeDialogFragment();
                // The fragment reports the picked theme id back through onSelectedTheme.
                themes.show(getSupportFragmentManager(), themes.getTag());
                break;
            case R.id.btOptions_Difficulty:
                dialogDifficulty();
                break;
            case R.id.btOptions_BlockStyle:
                dialogBlockStyle();
                break;
            case R.id.btOptions_BlockSize:
                dialogBlockSize();
                break;
            case R.id.btOptions_ControlType:
                dialogControlType();
                break;
            case R.id.btOptions_Back:
                finish();
                break;
        }
    }

    @Override
    public void onSelectedTheme(int optionId) {
        // All four unlock flags are read up front, although each case uses only its own flag.
        final int currentTheme = Utils.getPreferenceValue("prefTheme", Constants.THEME_RGB);
        final boolean classicThemeUnlocked =
                LockUtils.isThemeUnlocked("prefClassicThemeUnlocked");
        final boolean blackWhiteThemeUnlocked =
                LockUtils.isThemeUnlocked("prefBlackWhiteThemeUnlocked");
        final boolean whiteBlackThemeUnlocked =
                LockUtils.isThemeUnlocked("prefWhiteBlackThemeUnlocked");
        final boolean earthThemeUnlocked =
                LockUtils.isThemeUnlocked("prefEarthThemeUnlocked");

        // Each case returns early while its theme is locked, so the stored theme stays unchanged.
        // Only Classic and Black-and-White get a listener on the lock dialog, so only those offer
        // the ad-unlock path. Any optionId not listed skips the switch and is applied directly.
        switch (optionId) {
            // Classic
            case Constants.THEME_CLASSIC:
                if (!classicThemeUnlocked) {
                    ThemeLockedUnlockedDialogFragment locked =
                            ThemeLockedUnlockedDialogFragment.newInstance
                                    (ThemeLockedUnlockedDialogFragment.DIALOG_LOCKED,
                                            Constants.THEME_CLASSIC);
                    locked.setListener(new ClassicThemeLockListener());
                    locked.show(getSupportFragmentManager(), locked.getTag());
                    return;
                }
                break;
            // Black and White
            case Constants.THEME_BLACK_WHITE:
                if (!blackWhiteThemeUnlocked) {
                    ThemeLockedUnlockedDialogFragment locked =
                            ThemeLockedUnlockedDialogFragment.newInstance
                                    (ThemeLockedUnlockedDialogFragment.DIALOG_LOCKED,
                                            Constants.THEME_BLACK_WHITE);
                    locked.setListener(new BlackWhiteThemeLockListener());
                    locked.show(getSupportFragmentManager(), locked.getTag());
                    return;
                }
                break;
            // White and Black
            case Constants.THEME_WHITE_BLACK:
                if (!whiteBlackThemeUnlocked) {
                    ThemeLockedUnlockedDialogFragment locked =
                            ThemeLockedUnlockedDialogFragment.newInstance
                                    (ThemeLockedUnlockedDialogFragment.DIALOG_LOCKED,
                                            Constants.THEME_WHITE_BLACK);
                    locked.show(getSupportFragmentManager(), locked.getTag());
                    return;
                }
                break;
            // Earth
            case Constants.THEME_EARTH:
                if (!earthThemeUnlocked) {
                    ThemeLockedUnlockedDialogFragment locked =
                            ThemeLockedUnlockedDialogFragment.newInstance
                                    (ThemeLockedUnlockedDialogFragment.DIALOG_LOCKED,
                                            Constants.THEME_EARTH);
                    locked.show(getSupportFragmentManager(), locked.getTag());
                    return;
                }
        }
        // Picking the theme already in use does nothing and leaves the screen open. Otherwise the
        // new theme is stored and the screen closes with RESULT_OK, so the caller can tell that
        // the theme changed.
        if (currentTheme != optionId) {
            Utils.setPreferenceValue("prefTheme", optionId);
            recreate();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The stored difficulty is a constant, not a list position, so it is mapped to a position with
     * indexOf on a list kept in the same order as the labels. For example, a stored
     * DIFFICULTY_HARD gives index 2, which checks the third label. A stored value missing from the
     * list gives -1, and the dialog then opens with no item checked.
     */
    private void dialogDifficulty() {
        int selectedLevel = Utils.getPreferenceValue
                ("prefDifficulty", Constants.DIFFICULTY_MEDIUM);
        final String[] levels = {
                getResources().getString(R.string.dialog_difficulty_easy),
                getResources().getString(R.string.dialog_difficulty_medium),
                getResources().getString(R.string.dialog_difficulty_hard),
                getResources().getString(R.string.dialog_difficulty_very_hard)
        };
        final Integer[] values = {Constants.DIFFICULTY_EASY, Constants.DIFFICULTY_MEDIUM,
                Constants.DIFFICULTY_HARD, Constants.DIFFICULTY_VERY_HARD};
        final List<Integer> levelsInMilli =
                new ArrayList<Integer>(Arrays.asList(values));
        // Get position of checked item
        int checkedItemId = levelsInMilli.indexOf(selectedLevel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_options_difficulty));
        builder.setSingleChoiceItems(levels, checkedItemId,
                new OptionsDialogActivity.DifficultyClickListener(levelsInMilli));
        builder.show();
    }

    /**
     * Maps the clicked position back to its difficulty constant through the same list the dialog
     * was built from. For example, position 0 stores DIFFICULTY_EASY.
     */
    class DifficultyClickListener implements DialogInterface.OnClickListener {
        private final List<Integer> levelsInMilli;

        DifficultyClickListener(List<Integer> list) {
            levelsInMilli = list;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Utils.setPreferenceValue("prefDifficulty", levelsInMilli.get(which).intValue());
            dialog.dismiss();
        }
    }

    /**
     * Unlike difficulty and block size, the stored block style is used directly as the checked
     * position. This works only while the block-style constants equal the positions of their
     * labels in blockStyles.
     */
    private void dialogBlockStyle() {
        // Get the selected block style
        int selectedBlockStyle = Utils.getPreferenceValue(
                "prefBlockStyle", Constants.BLOCK_STYLE_RECTANGULAR);
        String[] blockStyles = {
                getResources().getString(R.string.dialog_block_style_rectangular),
                getResources().getString(R.string.dialog_block_style_circular)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_options_block_style));
        builder.setSingleChoiceItems(
                blockStyles, selectedBlockStyle, new BlockStyleClickListener());
        builder.show();
    }

    class BlockStyleClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Stores the raw position, matching how dialogBlockStyle reads the preference back.
            Utils.setPreferenceValue("prefBlockStyle", which);
            dialog.dismiss();
        }
    }

    /**
     * Uses the same value-to-position mapping as dialogDifficulty. A stored BLOCK_SIZE_BIG checks
     * position 2, and a value not in the list checks nothing.
     */
    private void dialogBlockSize() {
        final int selectedSize =
                Utils.getPreferenceValue("prefBlockSize", Constants.BLOCK_SIZE_MEDIUM);
        final String[] sizes = {
                getResources().getString(R.string.dialog_block_size_small),
                getResources().getString(R.string.dialog_block_size_medium),
                getResources().getString(R.string.dialog_block_size_big)
        };
        final Integer[] values = {Constants.BLOCK_SIZE_SMALL, Constants.BLOCK_SIZE_MEDIUM,
                Constants.BLOCK_SIZE_BIG};
        final List<Integer> sizeList =
                new ArrayList<Integer>(Arrays.asList(values));
        // Get the position of the selected size
        int checkedItemId = sizeList.indexOf(selectedSize);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_options_block_size));
        builder.setSingleChoiceItems(sizes, checkedItemId,
                new OptionsDialogActivity.BlockSizeClickListener(sizeList));
        builder.show();
    }

    /**
     * Converts the clicked position back to its size constant, so the preference always holds one
     * of the three BLOCK_SIZE values.
     */
    class BlockSizeClickListener implements DialogInterface.OnClickListener {
        private final List<Integer> sizeList;

        BlockSizeClickListener(List<Integer> list) {
            sizeList = list;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Utils.setPreferenceValue("prefBlockSize", sizeList.get(which).intValue());
            dialog.dismiss();
        }
    }

    /**
     * Like block style, the stored control type is used as the checked position, so the
     * control-type constants must match the positions of their labels.
     */
    private void dialogControlType() {
        final int selectedControlType = Utils.getPreferenceValue(
                "prefControlType", Constants.CONTROL_TYPE_BUTTONS);
        final String[] controlTypes = {
                getResources().getString(R.string.dialog_control_type_using_buttons),
                getResources().getString(R.string.dialog_control_type_using_gestures)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_options_control_type));
        builder.setSingleChoiceItems(controlTypes, selectedControlType,
                new OptionsDialogActivity.ControlTypeClickListener());
        builder.show();
    }

    class ControlTypeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Stores the position itself, which is the form dialogControlType expects when it
            // reads the preference.
            Utils.setPreferenceValue("prefControlType", which);
            dialog.dismiss();
        }
    }

    /**
     * Bound to the Classic lock dialog. Asking to watch an ad starts the unlock for Classic, and
     * the OK button needs no action here.
     */
    class ClassicThemeLockListener implements ThemeLockedUnlockedDialogFragment.DialogListener {
        @Override
        public void onViewAdsToUnlockTheme() {
            unlockThemeOnViewAds(Constants.THEME_CLASSIC);
        }

        @Override
        public void onOkButtonClick() {}
    }

    /**
     * Same as the Classic listener, but it unlocks Black-and-White.
     */
    class BlackWhiteThemeLockListener implements ThemeLockedUnlockedDialogFragment.DialogListener {
        @Override
        public void onViewAdsToUnlockTheme() {
            unlockThemeOnViewAds(Constants.THEME_BLACK_WHITE);
        }

        @Override
        public void onOkButtonClick() {}
    }

    /**
     * Builds a new ad object on each call and starts loading it. It both sets the field and
     * returns the object, so assigning the return value back to rewardedAd, as the close callback
     * does, has the same effect.
     */
    private RewardedAd createAndLoadRewardedAd() {
        rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.admob_rewarded_unit_id));
        RewardedAdLoadCallback adLoadCallback = new OptionsDialogActivity.AdLoadCallback();
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Both callbacks are empty. Whether loading succeeded is checked later through isLoaded when
     * the user asks to unlock.
     */
    class AdLoadCallback extends RewardedAdLoadCallback {
        @Override
        public void onRewardedAdLoaded() {
            // Ad successfully loaded.
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            // Ad failed to load.
        }
    }

    /**
     * Relies on rewardedAd having been created in onCreate. If the ad has not finished loading, or
     * failed to load, the user sees an error dialog instead and the theme stays locked.
     */
    private void unlockThemeOnViewAds(int themeToUnlock) {
        if (rewardedAd.isLoaded()) {
            // The callback carries the theme id, so the reward can unlock the theme the user asked
            // for.
            RewardedAdCallback adCallback = new OptionsDialogActivity.AdRewardCallback(themeToUnlock);
            rewardedAd.show(this, adCallback);
        } else {
            dialogRewardedAdNotLoaded();
        }
    }

    /**
     * Handles one showing of the rewarded ad for one theme. The theme is unlocked only when a
     * reward is earned, not when the ad opens or closes.
     */
    class AdRewardCallback extends RewardedAdCallback {
        private final int themeToUnlock;

        AdRewardCallback(int themeId) {
            themeToUnlock = themeId;
        }

        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
        }

        @Override
        public void onRewardedAdClosed() {
            // Ad closed.
            rewardedAd = createAndLoadRewardedAd();
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            // User earned reward.
            ThemeLockedUnlockedDialogFragment dialog = null;
            // Only Classic and Black-and-White are handled, and those are the only ids the two
            // lock listeners pass in. The unlock flag is written before the confirmation dialog is
            // shown, so the theme stays unlocked even if the dialog is never seen.
            if (themeToUnlock == Constants.THEME_CLASSIC) {
                LockUtils.unlockTheme("prefClassicThemeUnlocked");
                dialog = ThemeLockedUnlockedDialogFragment.newInstance
                        (ThemeLockedUnlockedDialogFragment.DIALOG_UNLOCKED,
                                Constants.THEME_CLASSIC);
            } else if (themeToUnlock == Constants.THEME_BLACK_WHITE) {
                LockUtils.unlockTheme("prefBlackWhiteThemeUnlocked");
                dialog = ThemeLockedUnlockedDialogFragment.newInstance
                        (ThemeLockedUnlockedDialogFragment.DIALOG_UNLOCKED,
                                Constants.THEME_BLACK_WHITE);
            }
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    /**
     * Shown when an unlock is requested before an ad has loaded. The user can retry later, once
     * the ad loaded in onCreate or after a close is ready.
     */
    private void dialogRewardedAdNotLoaded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_error));
        builder.setMessage(getResources().getString(R.string.dialog_error_ads_not_loaded));
        builder.setPositiveButton("Ok", new OptionsDialogActivity.DismissClickListener());
        builder.show();
    }

    /**
     * Used for the OK button of the ad error dialog; it only closes that dialog.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
