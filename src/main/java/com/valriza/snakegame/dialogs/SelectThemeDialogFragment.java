/*
 * Shows the five themes as images, hides the lock overlay of each theme that LockUtils reports as
 * unlocked, and marks the stored theme with a red background. A tap maps the image id to a theme
 * constant, hands it to the host activity through onSelectedTheme, then closes. The fragment does
 * not itself check whether the picked theme is locked.
 */
package com.valriza.snakegame.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valriza.snakegame.R;
import com.valriza.snakegame.utils.Constants;
import com.valriza.snakegame.utils.LockUtils;
import com.valriza.snakegame.utils.Utils;

public class SelectThemeDialogFragment extends DialogFragment implements View.OnClickListener {
	/**
	 * Set in onAttach from the host context; stays null if the host does not implement
	 * DialogListener, because the cast failure is only printed.
	 */
	private DialogListener callbacks;
	
	// image view for displaying available themes
	private ImageView ivThemeRgb;
	private ImageView ivThemeClassic;
	private ImageView ivThemeBlackWhite;
	private ImageView ivThemeWhiteBlack;
	private ImageView ivThemeEarth;
	
	// image view for displaying locks
	private ImageView ivThemeClassicLock;
	/**
	 * There are four lock overlays; the RGB theme has none.
	 */
	private ImageView ivThemeBlackWhiteLock;
	private ImageView ivThemeWhiteBlackLock;
	private ImageView ivThemeEarthLock;

	// set dialog listeners
	public interface DialogListener {
		public void onSelectedTheme(int theme);
	}
	
	@Override
	public void onAttach(Context context) {
	    super.onAttach(context);
	    try {
	        // The host activity must implement DialogListener for taps to be reported.
	        callbacks = (DialogListener)context;
	    } 
	    catch (ClassCastException e) {
	        e.printStackTrace();
	    }
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_select_theme, null);
		
		//initialize ids
		ivThemeRgb = view.findViewById(R.id.ivSelectTheme_Rgb);
		ivThemeClassic = view.findViewById(R.id.ivSelectTheme_Classic);
		ivThemeBlackWhite = view.findViewById(R.id.ivSelectTheme_BlackWhite);
		ivThemeWhiteBlack = view.findViewById(R.id.ivSelectTheme_WhiteBlack);
		ivThemeEarth = view.findViewById(R.id.ivSelectTheme_Earth);

		// The lock views must be found before setLockedIcon runs, since it uses these fields.
		ivThemeClassicLock = view.findViewById(R.id.ivSelectTheme_ClassicLock);
		ivThemeBlackWhiteLock = view.findViewById(R.id.ivSelectTheme_BlackWhiteLock);
		ivThemeWhiteBlackLock = view.findViewById(R.id.ivSelectTheme_WhiteBlackLock);
		ivThemeEarthLock = view.findViewById(R.id.ivSelectTheme_EarthLock);
		
		// show locked or unlocked icon
		setLockedIcon();
		
		//initialize listeners
		ivThemeRgb.setOnClickListener(this);
		ivThemeClassic.setOnClickListener(this);
		ivThemeBlackWhite.setOnClickListener(this);
		ivThemeWhiteBlack.setOnClickListener(this);
		ivThemeEarth.setOnClickListener(this);
		
		// get user's any previously selected theme from preference stored
		final ImageView[] themes = new ImageView[] { ivThemeRgb, ivThemeClassic, ivThemeBlackWhite, ivThemeWhiteBlack, ivThemeEarth }; 
		// The stored theme value is used directly as an index into themes, so theme constants must
		// match this array order and lie in 0 to 4, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		final int checkedIndex = Utils.getPreferenceValue("prefTheme", Constants.THEME_RGB);
		
		// show red color to indicate the earlier selected theme
		themes[checkedIndex].setBackgroundColor(Color.parseColor("#FF0000"));
		
		builder.setView(view);
		
		// create the alert dialog object and return it
		return builder.create();
	}
	
	@Override
	public void onClick(View v) {
		// An id matching no case leaves the theme at RGB.
		int theme = Constants.THEME_RGB;
		switch (v.getId()) {
			case R.id.ivSelectTheme_Rgb : theme = Constants.THEME_RGB; break;
			case R.id.ivSelectTheme_Classic : theme = Constants.THEME_CLASSIC; break;
			case R.id.ivSelectTheme_BlackWhite : theme = Constants.THEME_BLACK_WHITE; break;
			case R.id.ivSelectTheme_WhiteBlack : theme = Constants.THEME_WHITE_BLACK; break;
			case R.id.ivSelectTheme_Earth : theme = Constants.THEME_EARTH; break;
			default : break;
		}
		// Any tapped theme is reported, locked or not.
		callbacks.onSelectedTheme(theme);
		dismiss();
	}
	
	// show locked and unlocked Ui
	private void setLockedIcon() {
		// Each theme's unlock flag is read under its own key.
		boolean prefClassic = LockUtils.isThemeUnlocked("prefClassicThemeUnlocked");
		boolean prefBlackWhite = LockUtils.isThemeUnlocked("prefBlackWhiteThemeUnlocked");
		boolean pref_white_black = LockUtils.isThemeUnlocked("prefWhiteBlackThemeUnlocked");
		boolean pref_earth = LockUtils.isThemeUnlocked("prefEarthThemeUnlocked");
		
		// Overlays are only hidden here, never shown, so a locked theme keeps whatever visibility
		// the layout gives its lock.
		if (prefClassic) ivThemeClassicLock.setVisibility(View.GONE);
		if (prefBlackWhite) ivThemeBlackWhiteLock.setVisibility(View.GONE);
		if (pref_white_black) ivThemeWhiteBlackLock.setVisibility(View.GONE);
		if (pref_earth) ivThemeEarthLock.setVisibility(View.GONE);
	}
}
