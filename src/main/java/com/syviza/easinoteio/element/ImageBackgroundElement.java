/*
 * Image background that keeps a resource reference, stretch and tile modes and a numeric type, and
 * saves them as flat attributes under the "ImageBrush" class name. The two-argument constructor
 * fills in defaults and records the image's location under "Resources" in the RelationshipStore.
 * setSaveInfo restores the fields from the same attribute names.
 */
package com.syviza.easinoteio.element;

import android.text.TextUtils;

import app.annotation.Tagged;
import app.model.SaveInfo;
import app.xml.RelationshipStore;

import java.io.File;

@Tagged(tag = "ImageBrush")
public class ImageBackgroundElement extends BackgroundElement {
	
	/**
	 * Only one stretch mode exists, and its label is the text written to and matched from saved
	 * data.
	 */
	public enum StretchMode {

		FILL("Fill");
		
		private String mStretchModeName;

		private StretchMode(String pStretchModeNmae)
		{
			mStretchModeName = pStretchModeNmae;
		}

		public String getStretchModeName()
		{
			return mStretchModeName;
		}
	}
	
	public enum TileMode {
		
		NONE("None");
		
		private String mTileModeName;

		private TileMode(String pTileModeName)
		{
			mTileModeName = pTileModeName;
		}

		public String getTileModeName()
		{
			return mTileModeName;
		}
		
	}
	
	public String source;
	public StretchMode stretchMode;
	public TileMode tileMode;
	public int type;
	
	/**
	 * Leaves both modes null and type 0, and getSaveInfo dereferences the modes once a source is
	 * set.
	 */
	public ImageBackgroundElement()
	{
		
	}
	
	/**
	 * 
	 * @param pSource ：资源ID，保存时加上前缀 id://
	 * @param pPath：文件的真实路径
	 */
	public ImageBackgroundElement(String pSource,String pPath)
	{
		stretchMode = StretchMode.FILL;
		tileMode = TileMode.NONE;
		type = 1;
		if (!TextUtils.isEmpty(pSource)) {
			source = "id://" + pSource;
		}
		if (!TextUtils.isEmpty(pPath)) {
			File file = new File(pPath);
			RelationshipStore.getInstance().getTargets().put(pSource, "Resources" + File.separator + file.getName());
		}
	}
	
	@Override
	public SaveInfo getSaveInfo() {
		
		// Without a source nothing is saved and null is returned.
		if (source != null && !source.equals("")) {
			
			SaveInfo lSaveInfo = new SaveInfo();
			
			lSaveInfo.className = ImageBackgroundElement.class.getAnnotation(Tagged.class).tag();
			
			lSaveInfo.attributes.put("Source", source);
			
			lSaveInfo.attributes.put("Stretch", stretchMode.getStretchModeName());
			
			lSaveInfo.attributes.put("TileMode", tileMode.getTileModeName());
			
			lSaveInfo.attributes.put("Type", type + "");

			return lSaveInfo;

		}
	
		return null;
	}

	@Override
	public void setSaveInfo(SaveInfo pSaveInfo) {

		source = pSaveInfo.attributes.get("Source");
		
		String lStretch = pSaveInfo.attributes.get("Stretch");
		if (!TextUtils.isEmpty(lStretch)) {
			
			// An unknown label keeps the current mode.
			for (StretchMode lTemp : StretchMode.values()) {
				if (lStretch.equals(lTemp.getStretchModeName())) {
					stretchMode = lTemp;
					break;
				}
			}
		}
		
		String lTileMode = pSaveInfo.attributes.get("TileMode");
		if (!TextUtils.isEmpty(lTileMode)) {
			
			for (TileMode lTemp : TileMode.values()) {
				if (lTileMode.equals(lTemp.getTileModeName())) {
					tileMode = lTemp;
					break;
				}
			}
		}
		
		String lType = pSaveInfo.attributes.get("Type");
		// A missing Type keeps the current value, and non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		if (!TextUtils.isEmpty(lType)) {
			type = Integer.parseInt(lType);
		}
	}
}
