/*
 * One stylus sample with a position, a pressure and a false-point flag. It is saved as a
 * "StylusPoint" record whose value is "x,y,pressure", so Point(1.5f, 2f) gives "1.5,2.0,1.0". The
 * false-point flag is not saved.
 */
package com.syviza.easinoteio.element;

import android.util.Log;

import app.annotation.Tagged;
import app.model.Savable;
import app.model.SaveInfo;

import java.io.Serializable;

@Tagged(tag = "StylusPoint")
public class Point implements Savable , Serializable , Cloneable {
	
	private static final long serialVersionUID = 3321251674362687990L;
	
	private static final String TAG = "StylusPoint";
	
	public float mX;
	public float mY;
	public float mPressure;
	public boolean mIsFalsePoint;
	public Point()
	{
		
	}
	
	/**
	 * 初始化
	 * @param pX
	 * @param pY
	 */
	public Point(float pX, float pY)
	{
		mX = pX;
		mY = pY;
		mPressure = 1;
		mIsFalsePoint = false;
	}
	
	@Override
	public SaveInfo getSaveInfo() {
		
		SaveInfo lSaveInfo = new SaveInfo();
		lSaveInfo.className = TAG;
		
		lSaveInfo.value = mX + "," + mY + "," + mPressure;
		
		return lSaveInfo;
	}

	@Override
	public void setSaveInfo(SaveInfo pSaveInfo) {
		
		// Fewer than three comma parts throw ArrayIndexOutOfBoundsException, and split drops
		// trailing empty parts, so "1,2," yields only two.
		String[] lParts = pSaveInfo.value.split(",");
		String lX = lParts[0];
		String lY = lParts[1];
		String lPressure = lParts[2];
		// An empty middle part, as in "1,,2", only logs an error and leaves all three values
		// unchanged.
		if (lX!=null&&!lX.isEmpty()&&lY!=null&&!lY.isEmpty()&&lPressure!=null&&!lPressure.isEmpty()) {
			mX = Float.parseFloat(lX);
			mY = Float.parseFloat(lY);
			mPressure = Float.parseFloat(lPressure);
		}
		else {
			Log.e(TAG, "NullPointer");
		}
	}
	
	@Override
	public Point clone() throws CloneNotSupportedException {
		
		// All four fields are copied, including the false-point flag that saving leaves out.
		Point point = new Point();
		point.mX = mX;
		point.mY = mY;
		point.mPressure = mPressure;
		point.mIsFalsePoint = mIsFalsePoint;
		
		return point;
	}	
}
