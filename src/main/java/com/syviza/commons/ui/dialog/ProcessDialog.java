/*
 * A cancelable dialog showing the process layout with a settable title. The layout is set in the
 * constructor, so setTitle works right after construction, and back or an outside touch closes it.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syviza.commons.ui.R;

public class ProcessDialog extends Dialog {
	private Context mContext;
	private TextView mTitleTV;

	public ProcessDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initView();
	}

	public void initView() {
		setContentView(R.layout.process_dialog_layout);
		mTitleTV = (TextView) findViewById(R.id.title);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public void setTitle(String title) {
		mTitleTV.setText(title);
	}
}
