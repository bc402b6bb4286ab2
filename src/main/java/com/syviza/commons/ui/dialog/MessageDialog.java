package com.syviza.commons.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syviza.commons.ui.R;

/**
 * Dialog whose middle area is a single message TextView.
 */
public class MessageDialog extends CustomStyleDialog {

	protected TextView mMessageTextView;

	protected MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MessageDialog(Context context) {
		super(context);
	}

	public TextView getMessageTextView(){
		return mMessageTextView;
	}
	public static class Builder extends CustomStyleDialog.Builder {
		public Builder(Context context) {
			super(context);
		}

		@Override
		public MessageDialog create() {
			// Inflates the message layout and stores its message view in the dialog's field before
			// passing layout and dialog to init().
			LayoutInflater inflater = (LayoutInflater) mDialogContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final MessageDialog dialog = new MessageDialog(
					mDialogContext, R.style.SyviZaDialog);
			View layout = inflater.inflate(R.layout.message_dialog_layout, null);
			dialog.mMessageTextView = (TextView) layout.findViewById(R.id.message);
			init(layout, dialog);
			return dialog;
		}
	}

}
