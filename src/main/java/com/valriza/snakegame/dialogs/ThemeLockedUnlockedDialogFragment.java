/*
 * Shows a dialog saying a theme is locked or has just been unlocked. newInstance stores the dialog
 * type and theme as fragment arguments, and onCreateDialog reads them back to build one of two
 * layouts. The listener is a plain field set through setListener, and the buttons check it for
 * null before calling it. In the locked dialog, the view-ads button calls onViewAdsToUnlockTheme;
 * in the unlocked dialog, the OK button calls onOkButtonClick. Every button also dismisses the
 * dialog.
 */
package com.valriza.snakegame.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriza.snakegame.R;
import com.valriza.snakegame.utils.Constants;
import com.valriza.snakegame.utils.Utils;

public class ThemeLockedUnlockedDialogFragment extends DialogFragment {
	
	// dialogs constants
	public static final int DIALOG_LOCKED = 0;
	/**
	 * Values passed as dialogType to newInstance to choose which layout is built.
	 */
	public static final int DIALOG_UNLOCKED = 1;
	
	private DialogListener callbacks;
	
	// set dialog listeners
	public interface DialogListener {
		public void onViewAdsToUnlockTheme();
		public void onOkButtonClick();
	}
	
	/**
	 * Values go into the arguments Bundle rather than fields, so onCreateDialog can read them even
	 * when the fragment is recreated.
	 */
	public static ThemeLockedUnlockedDialogFragment newInstance(int dialogType, int theme) {
		Bundle bundle = new Bundle();
		bundle.putInt("dialogType", dialogType);
		bundle.putInt("theme", theme);
		
		ThemeLockedUnlockedDialogFragment fragment = new ThemeLockedUnlockedDialogFragment();
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// If dialogType matches neither constant, dialog stays null and null is returned.
		Dialog dialog = null;
		int dialogType = getArguments().getInt("dialogType");
		int theme = getArguments().getInt("theme");
		
		if (dialogType == DIALOG_LOCKED) {
			dialog = dialogThemeLocked(theme).create();
		}
		else if (dialogType == DIALOG_UNLOCKED) {
			dialog = dialogThemeUnlocked(theme).create();
		}
		
		return dialog;
	}
	
	/**
	 * Must be called after newInstance for the buttons to report anything; without it they only
	 * dismiss.
	 */
	public void setListener(DialogListener callbacks) {
		this.callbacks = callbacks;
	}
	
	/**
	 * create 'theme locked' dialog
	 * @param theme index of the locked theme
	 * @return AlertDialog Builder
	 */
	private AlertDialog.Builder dialogThemeLocked(int theme) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The builder is marked non-cancelable, so the buttons below are the intended way out.
		builder.setCancelable(false);
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_theme_locked, null);
		
		TextView tvTitle = view.findViewById(R.id.tvThemeLocked_ThemeLocked);
		ImageView ivIcon = view.findViewById(R.id.ivThemeLocked_ThemeIcon);
		TextView tvMessage = view.findViewById(R.id.tvThemeLocked_Message);
		Button btViewAds = view.findViewById(R.id.btThemeLocked_ViewAds);
		Button btBack = view.findViewById(R.id.btThemeLocked_Back);
		
		String message = "";
		// A theme matching none of the four branches, such as RGB, keeps resource 0 and an empty
		// message.
		int resource = 0;
		if (theme == Constants.THEME_CLASSIC) {
			resource = R.drawable.icon_theme_classic;
			message = getResources().getString(R.string.dialog_others_theme_locked);
		}
		else if (theme == Constants.THEME_BLACK_WHITE) {
			resource = R.drawable.icon_theme_black_white;
			message = getResources().getString(R.string.dialog_others_theme_locked);
		}
		else if (theme == Constants.THEME_WHITE_BLACK) {
			resource = R.drawable.icon_theme_white_black;
			message = getResources().getString(R.string.dialog_white_black_theme_locked);
			// White-black has no ads route, so the view-ads button is hidden and only Back
			// remains.
			btViewAds.setVisibility(View.GONE);
		}
		else if (theme == Constants.THEME_EARTH) {
			resource = R.drawable.icon_theme_earth;
			// The current match count fills the placeholder in the earth message, e.g. 7 is
			// formatted into the string.
			int numberOfMatchesPlayed = Utils.getNumberOfMatchesPlayed();
			message = getResources().getString(R.string.dialog_earth_theme_locked, numberOfMatchesPlayed);
			btViewAds.setVisibility(View.GONE);
		}
		
		// The title bar takes the background colour of the active theme.
		tvTitle.setBackgroundColor(Color.parseColor(Utils.getThemeBackgroundColor()));
		ivIcon.setBackgroundResource(resource);
		tvMessage.setText(message);
		
		// view ads button click listener
		btViewAds.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			
        			// The listener is told before dismiss so it can react while this fragment is
        			// still attached.
        			if (callbacks != null) {
        				callbacks.onViewAdsToUnlockTheme();
        			}
        			
        			dismiss();
        		}
		});
		
		btBack.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        	    dismiss();
	        	}
		});
		
		builder.setView(view);
		
		return builder;
	}
	
	/**
	 * create 'theme unlocked' dialog
	 * @param theme index of the unlocked theme
	 * @return AlertDialog Builder
	 */
	private AlertDialog.Builder dialogThemeUnlocked(int theme) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_theme_unlocked, null);
		
		TextView tvTitle = view.findViewById(R.id.tvThemeUnlocked_ThemeUnlocked);
		ImageView ivIcon = view.findViewById(R.id.ivThemeUnlocked_ThemeIcon);
		TextView tvMessage = view.findViewById(R.id.tvThemeUnlocked_Message);
		Button btBack = view.findViewById(R.id.btThemeUnlocked_Back);
		
		String message = "";
		int resource = 0;
		// Classic and black-white share one congratulations text and differ only in icon.
		if (theme == Constants.THEME_CLASSIC) {
			resource = R.drawable.icon_theme_classic;
			message = getResources().getString(R.string.dialog_others_theme_unlocked_congratulations);
		}
		else if (theme == Constants.THEME_BLACK_WHITE) {
			resource = R.drawable.icon_theme_black_white;
			message = getResources().getString(R.string.dialog_others_theme_unlocked_congratulations);
		}
		else if (theme == Constants.THEME_WHITE_BLACK) {
			resource = R.drawable.icon_theme_white_black;
			message = getResources().getString(R.string.dialog_white_black_theme_theme_unlocked_congratulations);
		}
		else if (theme == Constants.THEME_EARTH) {
			resource = R.drawable.icon_theme_earth;
			message = getResources().getString(R.string.dialog_earth_theme_unlocked_congratulations);
		}
		
		// Styled the same way as the locked dialog's title.
		tvTitle.setBackgroundColor(Color.parseColor(Utils.getThemeBackgroundColor()));
		ivIcon.setBackgroundResource(resource);
		tvMessage.setText(message);
		
		// ok button click listener
		btBack.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	
	        	// Without a listener the OK button still closes the dialog.
	        	if (callbacks != null) {
	        		callbacks.onOkButtonClick();
	        	}

	        	dismiss();
	        }
		});
		
		builder.setView(view);
		
		return builder;
	}
}
