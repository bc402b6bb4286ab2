/*
 * Holds one handwritten stroke: an id, a pen type, an ARGB color, a thickness and an array of
 * stylus points, of which the first mPointCount are in use. getSaveInfo builds an "Ink" record
 * with attributes and a "Points" child list made from each Point's own SaveInfo, skipping points
 * marked false. setSaveInfo rebuilds the fields and a point array sized exactly to the saved list.
 * clone copies the used points one by one.
 */
package com.syviza.easinoteio.element;

import android.graphics.Color;
import android.text.TextUtils;

import app.model.Savable;
import app.model.SaveInfo;
import app.annotation.Tagged;


import java.io.Serializable;
import java.util.ArrayList;

/**
 * 写字的每一笔笔迹
 *
 */

@Tagged(tag = "Ink")
public class Ink implements Savable , Serializable , Cloneable {
	
	private static final long serialVersionUID = -5234571432354965856L;

	private static final String TAG = "Ink";
	
	private static final String INK_ID = "Id";
	private static final String INK_TYPE = "InkType";
	private static final String INK_COLOR = "ForegroundColor";
	private static final String INK_THICKNESS = "Thickness";
	private static final String INK_POINTS = "Points";
	
	public String mId;
	public InkType mInkType;
	public int mInkColor;
	public float mThickness;
	public int mPointCount;
	/**
	 * Only indices below mPointCount are read, so the array may be longer than the count.
	 */
	public Point[] mPoints;
	
	public enum InkType {
		/**
		 * The label is the stroke type name written to and matched from saved data.
		 */
		PENCIL("HardPenStroke"),
		PRESSURE_PENCIL("PressurePenStroke");
		
		private String mInkName;

		private InkType(String pInkName)
		{
			mInkName = pInkName;
		}

		public String getInkName()
		{
			return mInkName;
		}
	}
	
	/**
	 * Leaves every field at its Java default, with a null type and null points, until setSaveInfo
	 * or clone fills it.
	 */
	public Ink(){
		
	}
	
	/**
	 * 初始化
	 * @param pId
	 */
	public Ink(String pId)
	{
		mId = pId;
		mInkType = InkType.PENCIL;
		mInkColor = Color.WHITE;
		mThickness = 2f;
		mPointCount = 0;
	}
	
	@Override
	public SaveInfo getSaveInfo() {
		
		// A stroke without points is not saved at all.
		if (mPointCount <= 0) return null;
		
		SaveInfo lSaveInfo = new SaveInfo();
		
		lSaveInfo.uuid = mId;
		lSaveInfo.className = TAG;
		
		lSaveInfo.attributes.put(INK_ID, mId);
		
		lSaveInfo.attributes.put(INK_TYPE, mInkType.getInkName());
		
		int lColor = mInkColor;
		lColor = lColor & 0xFFFFFFFF;
		String newColor = String.format("#%08X", lColor);
		lSaveInfo.attributes.put(INK_COLOR, newColor.toUpperCase());
		
		lSaveInfo.attributes.put(INK_THICKNESS, mThickness + "");
		
		// This clamps the field itself, so a count larger than the array never reads past its end.
		if (mPointCount > mPoints.length)
			mPointCount = mPoints.length;

		ArrayList<SaveInfo> children = new ArrayList<SaveInfo>();
		for (int i = 0; i < mPointCount; i++) 
		{
			// False points are dropped, so a reload can hold fewer points than mPointCount.
			if (!mPoints[i].mIsFalsePoint) {
				((ArrayList) children).add(mPoints[i].getSaveInfo());
			}
		}
		
		lSaveInfo.children.put(INK_POINTS, children);
		
		return lSaveInfo;
	}

	@Override
	public void setSaveInfo(SaveInfo pSaveInfo) {
		
		mId = pSaveInfo.attributes.get(INK_ID);
		
		String lInkType = pSaveInfo.attributes.get(INK_TYPE);
    	if (!TextUtils.isEmpty(lInkType)) {
    		for (InkType lTemp : InkType.values()) {
    			if (lInkType.equals(lTemp.getInkName())) {
    				mInkType = lTemp;
    				break;
    			}
			}
		}
		
		// Malformed color text makes Color.parseColor throw IllegalArgumentException and ends the
		// load.
		mInkColor = Color.parseColor(pSaveInfo.attributes.get(INK_COLOR));
		
		mThickness = Float.parseFloat(pSaveInfo.attributes.get(INK_THICKNESS));
		
		ArrayList<SaveInfo> children = (ArrayList<SaveInfo>) (ArrayList) pSaveInfo.children.get(INK_POINTS);

		// Without saved points, mPoints and mPointCount keep their previous values.
		if (children != null && !children.isEmpty()) {
			
			mPointCount = children.size();
			mPoints = new Point[mPointCount];
			for (int i = 0; i < mPointCount; i++) 
			{
				// Each child record is turned back into an object by SaveInfo.newSavable and cast
				// to Point.
				mPoints[i] = (Point) ((SaveInfo) ((ArrayList) children).get(i)).newSavable();
			}
		}
	}
	
	@Override
	public Ink clone() throws CloneNotSupportedException {
		
		Ink lInk = new Ink();
		lInk.mId = mId;
		lInk.mInkType = mInkType;
		lInk.mInkColor = mInkColor;
		lInk.mThickness = mThickness;
		lInk.mPointCount = mPointCount;
		// The copy's array is exactly mPointCount long and holds new Point objects, so changing a
		// point in one stroke leaves the other unchanged.
		lInk.mPoints = new Point[mPointCount];
		for(int i = 0; i < mPointCount; i++ ) {
			lInk.mPoints[i] = mPoints[i].clone();
		}
		
		return lInk;
	}
}
