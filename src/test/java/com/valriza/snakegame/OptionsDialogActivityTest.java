/*
 * Robolectric tests for the options screen, each on a freshly built OptionsDialogActivity. A test
 * clicks an option button, reads the single-choice dialog it opens, taps a row, then checks the
 * stored preference and that the dialog closed. The static helpers click, rows and tapRow idle the
 * main looper after each action so the posted work runs before a dialog is read, and ThemeTest
 * reuses click. Robolectric resets the application between tests, so every test starts from empty
 * preferences and the default rows are marked.
 */
package com.valriza.snakegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valriza.snakegame.activities.OptionsDialogActivity;
import com.valriza.snakegame.application.MyApplication;
import com.valriza.snakegame.dialogs.OptionsDialogFragment;
import com.valriza.snakegame.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OptionsDialogActivityTest {
    private OptionsDialogActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its buttons are laid out
        // and isShown() can be true.
        activity = Robolectric.buildActivity(OptionsDialogActivity.class).setup().get();
    }

    /** Clicks a view, lets the main looper run, and returns the dialog it opened. */
    static AlertDialog click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the most recently shown dialog, so if the click opened none it is an older
        // dialog or null; the cast fails if it is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The rows of a choice dialog, the checked one marked with a star. */
    static String rows(AlertDialog dialog) {
        ListView list = dialog.getListView();
        // Example: Difficulty with Medium checked gives "[Easy, Medium*, Hard, Very hard]"; with
        // nothing checked the position is -1 and no row gets a star.
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = list.getItemAtPosition(i) + (list.getCheckedItemPosition() == i ? "*" : "");
        return Arrays.toString(rows);
    }

    static void tapRow(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // A fresh row view is built from the adapter and the position doubles as the id, which
        // fires the dialog's item listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog choose(int buttonId) {
        return click(activity.findViewById(buttonId));
    }

    @Test
    public void startsWithTheOptionButtonsInTheThemeColour() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
        // The buttons must carry a ColorDrawable for the cast below, and parseColor throws on a
        // string it cannot read.
        int colour = Color.parseColor(Utils.getThemeBackgroundColor());
        int[] coloured = {R.id.btOptions_Theme, R.id.btOptions_Difficulty, R.id.btOptions_BlockStyle,
                R.id.btOptions_BlockSize, R.id.btOptions_ControlType};
        for (int id : coloured) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertEquals(colour, ((ColorDrawable) button.getBackground()).getColor());
        }
        // Back is only checked for visibility, not for the theme colour.
        assertTrue(activity.findViewById(R.id.btOptions_Back).isShown());
    }

    @Test
    public void difficultyStoresTheTappedLevel() {
        AlertDialog dialog = choose(R.id.btOptions_Difficulty);
        assertEquals("[Easy, Medium*, Hard, Very hard]", rows(dialog));
        tapRow(dialog, 3);
        // The fourth row stores 60, a level value rather than the index 3; the 0 is only the
        // default when the key is unset.
        assertEquals(60, Utils.getPreferenceValue("prefDifficulty", 0));
        assertFalse(dialog.isShowing());
        // Reopening the dialog reads the stored value back, so the star moves to the row that was
        // tapped.
        assertEquals("[Easy, Medium, Hard, Very hard*]", rows(choose(R.id.btOptions_Difficulty)));
    }

    @Test
    public void blockStyleStoresTheTappedIndex() {
        AlertDialog dialog = choose(R.id.btOptions_BlockStyle);
        assertEquals("[Rectangular*, Circular]", rows(dialog));
        tapRow(dialog, 1);
        assertEquals(1, Utils.getPreferenceValue("prefBlockStyle", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blockSizeStoresTheTappedSize() {
        AlertDialog dialog = choose(R.id.btOptions_BlockSize);
        assertEquals("[Small, Medium*, Big]", rows(dialog));
        tapRow(dialog, 2);
        // Block size also stores a value, 35 for the third row, while block style and control type
        // store the row index.
        assertEquals(35, Utils.getPreferenceValue("prefBlockSize", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void controlTypeStoresTheTappedIndex() {
        AlertDialog dialog = choose(R.id.btOptions_ControlType);
        assertEquals("[Using buttons*, Using gestures]", rows(dialog));
        tapRow(dialog, 1);
        assertEquals(1, Utils.getPreferenceValue("prefControlType", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheScreen() {
        // isFinishing() is already true right after the click, with no looper idle.
        activity.findViewById(R.id.btOptions_Back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsFragmentShowsEachChoiceUnderItsOwnLabels() {
        OptionsDialogFragment options = new OptionsDialogFragment();
        options.show(activity.getSupportFragmentManager(), null);
        // The fragment's dialog is created only when the looper runs, so getDialog() is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = click(options.getDialog().findViewById(R.id.btOptions_Difficulty));
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Difficulty", title.getText().toString());
        assertEquals("[Easy, Medium*, Hard, Very hard]", rows(dialog));
        tapRow(dialog, 0);
        // Easy stores 160, while Very hard stored 60 above.
        assertEquals(160, Utils.getPreferenceValue("prefDifficulty", 0));
        // The Block style dialog is left open; the fragment's buttons still respond to
        // performClick, and click returns the newer dialog.
        dialog = click(options.getDialog().findViewById(R.id.btOptions_BlockStyle));
        title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Block style", title.getText().toString());
        assertEquals("[Rectangular*, Circular]", rows(dialog));
        dialog = click(options.getDialog().findViewById(R.id.btOptions_BlockSize));
        title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Block size", title.getText().toString());
        assertEquals("[Small, Medium*, Big]", rows(dialog));
    }
}
