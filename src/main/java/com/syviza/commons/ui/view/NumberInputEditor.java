/*
 * Collects up to five characters in a hidden EditText and shows them across five TextViews, either
 * as the characters or as asterisks. Key events that reach this layout are forwarded to the
 * EditText. Its TextWatcher refreshes the five views after every change and calls the listener
 * when the text reaches five characters. The text-selection action menu is suppressed, and the
 * soft keyboard is suppressed through TYPE_NULL.
 */
package com.syviza.commons.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syviza.commons.ui.R;

public class NumberInputEditor extends FrameLayout {
	// edittext default number
	private static final int INPUT_NUMBER = 5;
	private Context mContext;
	private boolean mShowPassword = false;
	private EditText mNumberEditText;
	private TextView[] mNumberTextViews;
	private OnEditorFullListener mOnEditorFullListener;
	public interface OnEditorFullListener {
		void  onEditorFull(String result);
	}

	public NumberInputEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View content = inflater.inflate(R.layout.custom_input_layout, this, true);
		mNumberEditText = (EditText) content.findViewById(R.id.input_number_edittext);
       
		TextView number1 = (TextView) content.findViewById(R.id.text_view_number_one);
		TextView number2 = (TextView) content.findViewById(R.id.text_view_number_two);
		TextView number3 = (TextView) content.findViewById(R.id.text_view_number_three);
		TextView number4 = (TextView) content.findViewById(R.id.text_view_number_four);
		TextView number5 = (TextView) content.findViewById(R.id.text_view_number_five);
		
		// Order in this array is display order: index 0 shows the first character.
		mNumberTextViews = new TextView[]{number1, number2, number3, number4, number5};

		mNumberEditText.setCustomSelectionActionModeCallback(mEditCallback);
		mNumberEditText.addTextChangedListener(mTextWatcher);
		// TYPE_NULL keeps the soft keyboard from opening, so input arrives only through onKeyDown
		// forwarding or setText.
		mNumberEditText.setInputType(InputType.TYPE_NULL);
	}

	public void setOnEditorFullListener(OnEditorFullListener listener) {
		mOnEditorFullListener = listener;
	}

	/**
	 * Each character index selects a TextView, so the text must not be longer than INPUT_NUMBER.
	 * With "12", views 0 and 1 get text, and the second loop clears views 2, 3 and 4.
	 */
	private void updateNumber(char[] numberChar) {
		int i = 0;
		for (char c : numberChar) {
			mNumberTextViews[i].setText(mShowPassword ? String.valueOf(c) : "*");
			i++;
		}
		for (int x = 0, y = INPUT_NUMBER - i; x < y; x++) {
			mNumberTextViews[i + x].setText("");
		}
	}
    public void clearText(){
    	for(TextView v:mNumberTextViews){
    	    v.setText("");
    	}
    	// Clearing the EditText also fires afterTextChanged, which clears the views again with an
    	// empty array.
    	mNumberEditText.setText("");
    }
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			char[] numberTem = s.toString().toCharArray();
			updateNumber(numberTem);
			// The listener fires only at exactly five characters, and fires again on each later
			// change that keeps the length at five.
			if (s.length() == INPUT_NUMBER && mOnEditorFullListener != null) {
				mOnEditorFullListener.onEditorFull(s.toString());
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Forwards the key so the hidden EditText receives typed digits and deletes; the event is
		// still passed to the superclass.
		mNumberEditText.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

    public void setShowPassword(boolean show){
    	// Takes effect on the next text change, because the displayed views are not refreshed
    	// here.
    	mShowPassword = show;
    }

	private ActionMode.Callback mEditCallback = new ActionMode.Callback() {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Returning false cancels the action mode, so no copy/paste menu appears.
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}
	};
}
