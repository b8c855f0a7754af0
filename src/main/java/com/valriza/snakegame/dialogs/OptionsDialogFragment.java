/*
 * Builds the options dialog, whose buttons open further choosers. The theme button opens a
 * SelectThemeDialogFragment. The difficulty, block style and block size buttons each open a
 * single-choice AlertDialog that writes the picked value straight to a preference through
 * Utils.setPreferenceValue and then closes. Difficulty and size rows map to stored values through
 * parallel lists, while block style stores the row index itself. The control-type button only
 * dismisses this dialog.
 */
package com.valriza.snakegame.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.valriza.snakegame.R;
import com.valriza.snakegame.utils.Constants;
import com.valriza.snakegame.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsDialogFragment extends DialogFragment implements View.OnClickListener {
	public OptionsDialogFragment() {}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_dialog_options, null);
		
		// theme background color
		String themeBackgroundColor = Utils.getThemeBackgroundColor();
		// The white-on-black theme replaces the theme's own colour with a fixed dark colour for
		// the button backgrounds.
		if (Utils.getPreferenceValue("prefTheme", Constants.THEME_RGB) == Constants.THEME_WHITE_BLACK) {
			themeBackgroundColor = "#101010";
		}
		
		// Only four buttons are recoloured; the control-type button keeps its layout background
		// and only gets a click listener below.
		view.findViewById(R.id.btOptions_Theme).setBackgroundColor(Color.parseColor(themeBackgroundColor));
		view.findViewById(R.id.btOptions_Difficulty).setBackgroundColor(Color.parseColor(themeBackgroundColor));
		view.findViewById(R.id.btOptions_BlockStyle).setBackgroundColor(Color.parseColor(themeBackgroundColor));
		view.findViewById(R.id.btOptions_BlockSize).setBackgroundColor(Color.parseColor(themeBackgroundColor));
		
		// All five buttons share this fragment's onClick, which picks the action by view id.
		view.findViewById(R.id.btOptions_Theme).setOnClickListener(this);
		view.findViewById(R.id.btOptions_Difficulty).setOnClickListener(this);
		view.findViewById(R.id.btOptions_BlockStyle).setOnClickListener(this);
		view.findViewById(R.id.btOptions_BlockSize).setOnClickListener(this);
		view.findViewById(R.id.btOptions_ControlType).setOnClickListener(this);
		
		builder.setView(view);
		
		// Create the AlertDialog object and return it
		return builder.create();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
    		case R.id.btOptions_Theme : {
    		    	// The theme chooser is shown through the activity's fragment manager, and this
    		    	// options dialog stays open behind it.
    		    	SelectThemeDialogFragment fragment = new SelectThemeDialogFragment();
    			fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
    			break;
    		}
    		case R.id.btOptions_Difficulty : dialogDifficulty(); break;
    		case R.id.btOptions_BlockStyle : dialogBlockStyle(); break;
    		case R.id.btOptions_BlockSize : dialogBlockSize(); break;
    		case R.id.btOptions_ControlType : dismiss(); break;
    		default : break;
		}
	}
	
	private void dialogDifficulty() {
        // The stored value is a difficulty constant, not a row position, and falls back to medium
        // when nothing is saved.
        int checkedInterval = Utils.getPreferenceValue("prefDifficulty", Constants.DIFFICULTY_MEDIUM);
        
        // difficulty selection list
        String[] difficultyList = new String[] {
            	getResources().getString(R.string.dialog_difficulty_easy),
            	getResources().getString(R.string.dialog_difficulty_medium),
            	getResources().getString(R.string.dialog_difficulty_hard),
            	getResources().getString(R.string.dialog_difficulty_very_hard),
        };
        
        // keeps the interval associated with each item
        final List<Integer> gameSpeedList = new ArrayList<Integer>(Arrays.asList(Constants.DIFFICULTY_EASY,
        		Constants.DIFFICULTY_MEDIUM, Constants.DIFFICULTY_HARD, Constants.DIFFICULTY_VERY_HARD));
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        
        // creates the alert dialog for selection
        builder.setTitle(getResources().getString(R.string.dialog_options_difficulty));
        // indexOf turns the stored value into the row to pre-check, e.g. a saved DIFFICULTY_HARD
        // checks row 2. A value found in no entry gives -1, which AlertDialog treats as no checked
        // row.
        builder.setSingleChoiceItems(difficultyList, gameSpeedList.indexOf(new Integer(checkedInterval)),
        		new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface di, int which) {
    					// which is a row position, so gameSpeedList must keep the same order and
    					// length as difficultyList for each row to store its own constant.
    					int value = gameSpeedList.get(which).intValue();
        				Utils.setPreferenceValue("prefDifficulty", value);
        				// Picking a row saves it at once and closes the chooser; there is no
        				// confirm step.
        				di.dismiss();
    				}
        });
        
        dialog = builder.create();
        dialog.show();
	}
	
	private void dialogBlockStyle() {
		// Here the stored value doubles as the checked row, so block-style constants must equal
		// their row positions in blockStyleList.
		int checkedIndex = Utils.getPreferenceValue("prefBlockStyle", Constants.BLOCK_STYLE_RECTANGULAR);
        
	    // block style selection list
        String[] blockStyleList = new String[] {
            	getResources().getString(R.string.dialog_block_style_rectangular),
            	getResources().getString(R.string.dialog_block_style_circular),
        };
 
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        
        // creates the alert dialog for selection
        builder.setTitle(getResources().getString(R.string.dialog_options_block_style));
        builder.setSingleChoiceItems(blockStyleList, checkedIndex, new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface di, int which) {
    					// Unlike difficulty and size, the row index itself is saved, e.g. the
    					// circular row stores 1.
    					Utils.setPreferenceValue("prefBlockStyle", which);
    					di.dismiss();
    				}
        });
        
        dialog = builder.create();
        dialog.show();
	}
	
	private void dialogBlockSize() {
		// The stored value is a size constant, resolved to a row through the blockSize list below.
		int checkedSize = Utils.getPreferenceValue("prefBlockSize", Constants.BLOCK_SIZE_MEDIUM);
        
        // block size selection list
        String[] blockSizeList = new String[] {
    	    	getResources().getString(R.string.dialog_block_size_small),
    	    	getResources().getString(R.string.dialog_block_size_medium),
    	    	getResources().getString(R.string.dialog_block_size_big),
        };
        
        // keeps the block size associated with each item
        final List<Integer> blockSize = new ArrayList<Integer>(Arrays.asList(Constants.BLOCK_SIZE_SMALL,
        		Constants.BLOCK_SIZE_MEDIUM, Constants.BLOCK_SIZE_BIG));
 
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        
        // creates the alert dialog for selection
        builder.setTitle(getResources().getString(R.string.dialog_options_block_size));
        // As with difficulty, a saved size missing from blockSize yields -1 and no row is
        // pre-checked.
        builder.setSingleChoiceItems(blockSizeList, blockSize.indexOf(new Integer(checkedSize)),
        		new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface di, int which) {
    					// Row 0 stores BLOCK_SIZE_SMALL, row 2 stores BLOCK_SIZE_BIG; the list
    					// order must match blockSizeList.
    					int value = blockSize.get(which).intValue();
        				Utils.setPreferenceValue("prefBlockSize", value);
        				di.dismiss();
    				}
        });
        
        dialog = builder.create();
        dialog.show();
	}
}
