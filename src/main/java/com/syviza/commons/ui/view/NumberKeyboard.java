/*
 * Inflates a keypad layout into this RelativeLayout and lets a caller attach one click listener to
 * its ten digit keys and its back key. The caller must tell keys apart by view id, because every
 * key gets the same listener. The content is inflated in the constructor, so setClickListener can
 * be called any time after construction.
 */
package com.syviza.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syviza.commons.ui.R;

public class NumberKeyboard extends RelativeLayout {

	private Context mContext;
	private View mContentView;
	public NumberKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mContentView =  inflater.inflate(R.layout.custom_keyboard_layout, this, true);
		
	}
    /**
     * Passing null clears the listeners on all eleven keys.
     */
    public void  setClickListener(View.OnClickListener mOnClickListener){
    	mContentView.findViewById(R.id.num_0).setOnClickListener(mOnClickListener);
    	mContentView.findViewById(R.id.num_1).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_2).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_3).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_4).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_5).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_6).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_7).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_8).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_9).setOnClickListener(mOnClickListener);
		mContentView.findViewById(R.id.num_back).setOnClickListener(mOnClickListener);
	}
}
