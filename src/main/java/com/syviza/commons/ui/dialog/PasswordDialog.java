/*
 * Shows a non-cancelable numeric keypad dialog that closes itself only when the entered code
 * matches a stored string or when the neutral button is pressed. Keypad taps become key events
 * sent to the input editor, and when the editor reports it is full, the entry is compared with the
 * password. A mismatch shows the error hint and clears the entry after 500 ms; a match hides the
 * hint, then clears and dismisses after 200 ms.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syviza.commons.ui.R;
import com.syviza.commons.ui.view.NumberInputEditor;
import com.syviza.commons.ui.view.NumberKeyboard;

public class PasswordDialog extends Dialog {

	private TextView mTitleTextView;
	private NumberInputEditor mNumberInputEditor;
	private NumberKeyboard mNumberKeyboard;
	private String mPassword = "32220";

	private View.OnClickListener mOnNeutralButtonClickListener;

	private TextView mErrorPasswordTextView;

	/**
	 * Views and listeners are wired in the constructor, so the title and password setters may be
	 * used as soon as it returns.
	 */
	public PasswordDialog(Context pContext, int pTheme, String pPassword) {
		super(pContext, pTheme);
		mPassword = pPassword;
		initViews();
		initListeners();

	}

	private void initViews() {
		setContentView(R.layout.custom_password_dialog_layout);
		mErrorPasswordTextView = (TextView) findViewById(R.id.error_password_hint_textview);
		mTitleTextView = (TextView) findViewById(R.id.title);
		mNumberKeyboard = (NumberKeyboard) findViewById(R.id.password_dialog_numberkeyboard);
		mNumberInputEditor = (NumberInputEditor) findViewById(R.id.password_dialog_input_editor);
		setCanceledOnTouchOutside(false);
		// Back and outside touches are both disabled, so only a matching entry or the neutral
		// button closes the dialog.
		setCancelable(false);
	}

	private void initListeners() {
		mNumberInputEditor.setOnEditorFullListener(new NumberInputEditor.OnEditorFullListener() {

			@Override
			public void onEditorFull(String number) {

				// A null password never matches, so every full entry is rejected until
				// setPassword() supplies one.
				if (mPassword == null || !number.equals(mPassword)) {
					// The delay leaves the wrong digits visible briefly before they are cleared;
					// the Handler binds to the looper of the calling thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mNumberInputEditor.clearText();
						}
					}, 500);

					mErrorPasswordTextView.setVisibility(View.VISIBLE);
				} else {
					if (mErrorPasswordTextView != null && mErrorPasswordTextView.isShown()) {
						mErrorPasswordTextView.setVisibility(View.INVISIBLE);
					}

					// The entry is cleared before dismissing so a reopened dialog starts empty.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mNumberInputEditor.clearText();
							dismiss();
						}
					}, 200);
				}
			}
		});

		// This field is already set here because instance initializers run before the constructor
		// body calls initListeners().
		mNumberKeyboard.setClickListener(mNumBoardOnClickListener);
		findViewById(R.id.neutralButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses before notifying, so the listener runs with the dialog already
				// closing.
				dismiss();
				if (mOnNeutralButtonClickListener != null) {
					mOnNeutralButtonClickListener.onClick(view);
				}
			}
		});

	}

	private View.OnClickListener mNumBoardOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Any view id not matched below keeps KEYCODE_A, and what happens with it is left to
			// the editor.
			int mCode = KeyEvent.KEYCODE_A;
			int viewId = view.getId();
			if (viewId == R.id.num_0) {
				mCode = KeyEvent.KEYCODE_0;
			} else if (viewId == R.id.num_1) {
				mCode = KeyEvent.KEYCODE_1;
			} else if (viewId == R.id.num_2) {
				mCode = KeyEvent.KEYCODE_2;
			} else if (viewId == R.id.num_3) {
				mCode = KeyEvent.KEYCODE_3;
			} else if (viewId == R.id.num_4) {
				mCode = KeyEvent.KEYCODE_4;
			} else if (viewId == R.id.num_5) {
				mCode = KeyEvent.KEYCODE_5;
			} else if (viewId == R.id.num_6) {
				mCode = KeyEvent.KEYCODE_6;
			} else if (viewId == R.id.num_7) {
				mCode = KeyEvent.KEYCODE_7;
			} else if (viewId == R.id.num_8) {
				mCode = KeyEvent.KEYCODE_8;
			} else if (viewId == R.id.num_9) {
				mCode = KeyEvent.KEYCODE_9;
			} else if (viewId == R.id.num_back) {
				mCode = KeyEvent.KEYCODE_DEL;
			}

			KeyEvent mEvent = new KeyEvent(KeyEvent.ACTION_DOWN, mCode);
			// Calls the editor's key handler directly rather than dispatching through the window,
			// so input focus does not matter.
			mNumberInputEditor.onKeyDown(mCode, mEvent);
		}
	};

	public PasswordDialog setOnNeutralButtonClickListener(View.OnClickListener pOnClickListener) {
		mOnNeutralButtonClickListener = pOnClickListener;
		return this;
	}

	/**
	 * 设置自定义标题 PasswordDialog
	 *
	 * @param pTitle
	 * @return PasswordDialog
	 */
	public PasswordDialog setTitle(String pTitle) {
		// A null title leaves the current text in place.
		if (pTitle != null) {
			mTitleTextView.setText(pTitle);
		}
		return this;
	}

	public void setPassword(String pPassword) {
		// Only affects entries completed after this call.
		mPassword = pPassword;
	}

}
