/*
 * Builds a dialog whose layout holds an editable text field next to the usual title, message and
 * buttons. The Builder inflates R.layout.dialog_editext_layout, stores its EditText on the dialog,
 * and reuses CustomStyleDialog.Builder.init with an overridden content step that applies the hint.
 * The dialog's accessors read and write that field, and each one does nothing, or returns null,
 * when the field is unset.
 */
package com.syviza.commons.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syviza.commons.ui.R;

public class EditTextDialog extends CustomStyleDialog {

	/**
	 * Assigned only by Builder.create; on a dialog made any other way it stays null and the
	 * accessors become no-ops.
	 */
	private EditText mEditText;

	protected EditTextDialog(Context context, int theme) {
		super(context, theme);
	}

	protected EditTextDialog(Context context) {
		super(context);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public String getEditTextContent() {
		if (mEditText != null)
			return mEditText.getText().toString();
		return null;
	}

	public void setEditTextContent(int resid) {
		if (mEditText != null)
			mEditText.setText(resid);
	}

	public void setEditTextContent(String resStr) {
		if (mEditText != null)
			mEditText.setText(resStr);
	}

	public String getEditHintContent() {
		if (mEditText != null)
			return mEditText.getHint().toString();
		return null;
	}

	public void setEditTextHint(int resid) {
		if (mEditText != null)
			mEditText.setHint(resid);
	}

	public void setEditTextHint(String resStr) {
		if (mEditText != null)
			mEditText.setHint(resStr);
	}

	/**
	 * EditText throws IndexOutOfBoundsException when the index is outside the current text length.
	 */
	public void setEditTextSelection(int index) {
		if (mEditText != null)
			mEditText.setSelection(index);
	}

	public static class Builder extends CustomStyleDialog.Builder {

		public String mEditHint;

		public Builder(Context context) {
			super(context);
		}

		public EditTextDialog.Builder setHint(String hint) {
			mEditHint = hint;
			return this;
		}

		@Override
		public EditTextDialog create() {

			LayoutInflater mInflater = (LayoutInflater) mDialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final EditTextDialog mDialog = new EditTextDialog(mDialogContext, R.style.SyviZaDialog);
			View layout = mInflater.inflate(R.layout.dialog_editext_layout, null);
			// Assigned before init, because init calls initMiddleContentView below, which sets the
			// hint on this view.
			mDialog.mEditText = (EditText) layout.findViewById(R.id.edit_text);
			// super.init calls this Builder's initMiddleContentView override rather than the base
			// version.
			super.init(layout, mDialog);
			return mDialog;
		}

		/**
		 * Reverses the base precedence: a custom content view wins over the message, and the hint
		 * is applied only when there is no custom view. mContentGravity is not applied on this
		 * path.
		 */
		@Override
		protected void initMiddleContentView(View dialogLayout) {
			if (mContentView != null) {
				((LinearLayout) dialogLayout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) dialogLayout.findViewById(R.id.content)).addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				if (mDialogMessage != null) {
					TextView msgTextView = ((TextView) dialogLayout.findViewById(R.id.message));
					msgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
					msgTextView.setText(mDialogMessage);
				} else {
					((TextView) dialogLayout.findViewById(R.id.message)).setVisibility(View.GONE);
				}
				if (mEditHint != null) {
					((EditText) dialogLayout.findViewById(R.id.edit_text)).setHint(mEditHint);
				}
			}
		}
	}

}
