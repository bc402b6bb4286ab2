/*
 * Builds a message dialog whose buttons can be relabeled and rewired after creation through the
 * Listeren setters, then refreshed with updateButtonView. Its Builder inflates
 * R.layout.message_dialog_layout, stores the message TextView and a self reference on the dialog,
 * calls super.init, and then copies the three button views into this class's own fields. The
 * setters act only once that self reference exists, and updateButtonView reads the texts the
 * setters stored.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syviza.commons.ui.R;

/**
 * Keeps its own button references and texts, set by its Builder and separate from the ones
 * CustomStyleDialog uses.
 */
@Deprecated
public class DynamicButtonDialog extends MessageDialog {

	/**
	 * Context kept from the constructor and used to resolve string resource ids in the int
	 * overloads.
	 */
	private Context mContent;
	/**
	 * Set only by Builder.create, to the dialog itself. While it is null, every setter returns
	 * without effect.
	 */
	private Dialog mDialog;
	private Button mPositiveButton;
	private Button mNeutralButton;
	private Button mNegativeButton;
	/**
	 * The texts start null, so calling updateButtonView before any setter hides all three buttons.
	 */
	private String mPositiveButtonText;
	private String mNeutralButtonText;
	private String mNegativeButtonText;

	protected DynamicButtonDialog(Context context, int theme) {
		super(context, theme);
		mContent = context;
	}

	protected DynamicButtonDialog(Context context) {
		super(context);
		mContent = context;
	}

	/**
	 * Resolves the id through the constructor's context and then follows the String overload's
	 * rules.
	 */
	public void setPositiveButtonListeren(int id, final DialogInterface.OnClickListener listener) {
		setPositiveButtonListeren(mContent.getString(id), listener);
	}

	/**
	 * Has no effect until a Builder has created a dialog. An empty text keeps the current label
	 * but is still stored, so updateButtonView then hides the button. The listener receives this
	 * dialog.
	 */
	public void setPositiveButtonListeren(final String text, final DialogInterface.OnClickListener listener) {
		if (mDialog != null) {
			mPositiveButtonText = text;
			if (!TextUtils.isEmpty(text))
				mPositiveButton.setText(text);
			if (listener != null) {

				// For a non-null listener, replaces the button's current click handler; a null
				// listener leaves the existing one in place.
				mPositiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(mDialog, BUTTON_POSITIVE);
					}
				});
			}
		}
	}

	public void setNeutralButtonListeren(int id, final DialogInterface.OnClickListener listener) {
		setNeutralButtonListeren(mContent.getString(id), listener);
	}

	/**
	 * Follows the same rules as the positive setter, applied to the neutral button.
	 */
	public void setNeutralButtonListeren(final String text, final DialogInterface.OnClickListener listener) {
		if (mDialog != null) {
			mNeutralButtonText = text;
			if (!TextUtils.isEmpty(text))
				mNeutralButton.setText(text);
			if (listener != null) {

				mNeutralButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(mDialog, BUTTON_NEUTRAL);
					}
				});
			}
		}
	}

	public void setNegativeButtonListeren(int id, final DialogInterface.OnClickListener listener) {
		setNegativeButtonListeren(mContent.getString(id), listener);
	}

	/**
	 * Follows the same rules as the positive setter. A non-null listener replaces whatever handler
	 * the button had before.
	 */
	public void setNegativeButtonListeren(final String text, final DialogInterface.OnClickListener listener) {
		if (mDialog != null) {
			mNegativeButtonText = text;
			if (!TextUtils.isEmpty(text))
				mNegativeButton.setText(text);
			if (listener != null) {

				mNegativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(mDialog, BUTTON_NEGATIVE);
					}
				});
			}
		}
	}

	/**
	 * Uses the same rules as CustomStyleDialog.updateButtonView, applied to this class's fields.
	 * For example, a neutral text alone gives a single neutral button with the single-button
	 * background.
	 */
	@Override
	public void updateButtonView() {
		/**
		 * MiddleButton
		 */
		if (TextUtils.isEmpty(mNeutralButtonText)) {
			mNeutralButton.setVisibility(View.GONE);
		} else {
			mNeutralButton.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mNeutralButtonText)) {
			mNeutralButton.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(mPositiveButtonText) && TextUtils.isEmpty(mNegativeButtonText)) {
				mNeutralButton.setBackgroundResource(R.drawable.dialog_single_btn_selector);
			} else {
				mNeutralButton.setBackgroundResource(R.drawable.dialog_neu_btn_selector);
			}
		}

		/**
		 * Show the positive and negative buttons only when they have text
		 */
		if (!TextUtils.isEmpty(mPositiveButtonText)) {
			mPositiveButton.setVisibility(View.VISIBLE);
		} else {
			mPositiveButton.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mNegativeButtonText)) {
			mNegativeButton.setVisibility(View.VISIBLE);
		} else {
			mNegativeButton.setVisibility(View.GONE);
		}
	}

	
	/**
	 * These getters return null until Builder.create has run initView.
	 */
	public  Button getPositiveButton() {
		return mPositiveButton;
	}

	public  Button getNeutralButton() {
		return mNeutralButton;
	}

	public  Button getNegativeButton() {
		return mNegativeButton;
	}

	public static class Builder extends MessageDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public DynamicButtonDialog create() {

			LayoutInflater mInflater = (LayoutInflater) mDialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DynamicButtonDialog mDialog = new DynamicButtonDialog(mDialogContext, R.style.SyviZaDialog);
			View layout = mInflater.inflate(R.layout.message_dialog_layout, null);
			// The message view is stored on the dialog before init runs.
			mDialog.mMessageTextView = (TextView) layout.findViewById(R.id.message);
			// This self reference is what lets the Listeren setters act.
			mDialog.mDialog = mDialog;

			initView(layout, mDialog);

			return mDialog;
		}

		/**
		 * super.init runs first; the three buttons are then looked up in the same inflated layout
		 * the dialog displays.
		 */
		private void initView(View layout, Dialog mDialog) {
			super.init(layout, mDialog);
			((DynamicButtonDialog) mDialog).mPositiveButton = (Button) layout.findViewById(R.id.positiveButton);
			((DynamicButtonDialog) mDialog).mNeutralButton = (Button) layout.findViewById(R.id.neutralButton);
			((DynamicButtonDialog) mDialog).mNegativeButton = (Button) layout.findViewById(R.id.negativeButton);
		}
	}
}
