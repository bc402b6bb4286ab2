/*
 * Holds one background element, color or image, and saves it under the "ExtraBackground" class
 * name. An image becomes a list of Source, Stretch, TileMode and Type child records under the
 * "ImageBrush" key. A color becomes the "ColorBrush" attribute in "#AARRGGBB" form. setSaveInfo
 * picks the kind back by whether any children exist: children mean image, otherwise the color
 * attribute is read.
 */
package com.syviza.easinoteio.element;

import android.graphics.Color;
import android.text.TextUtils;

import app.annotation.Tagged;
import app.model.Savable;
import app.model.SaveInfo;


import java.io.Serializable;
import java.util.ArrayList;

@Tagged(tag = "ExtraBackground")
public class ExtraBackground implements Savable, Serializable {

	private static final String TAG = "ExtraBackground";  
	
	public BackgroundElement mBackgroundElement;
	
	public ExtraBackground(){
		// A new instance starts as a color background with that class's default color, so it saves
		// a ColorBrush attribute even if never changed.
		mBackgroundElement = new ColorBackgroundElement();
	}

	@Override
	public SaveInfo getSaveInfo() {
		
		SaveInfo lSaveInfo = new SaveInfo();
		lSaveInfo.className = TAG;
		lSaveInfo.uuid = null;
		
		// A null element yields a record with only the class name, no attributes and no children.
		if (mBackgroundElement != null) {
			if (mBackgroundElement instanceof ImageBackgroundElement) {
				
				// These are child records, not the flat attributes
				// ImageBackgroundElement.getSaveInfo writes, and setSaveInfo below reads this
				// child form.
				ArrayList<SaveInfo> children = new ArrayList<SaveInfo>();
	
				SaveInfo lSource = new SaveInfo();
				lSource.className = "Source";
				lSource.value = ((ImageBackgroundElement) mBackgroundElement).source.toString();
				((ArrayList) children).add(lSource);
				
				SaveInfo lStretch = new SaveInfo();
				lStretch.className = "Stretch";
				lStretch.value = (((ImageBackgroundElement) mBackgroundElement).stretchMode.getStretchModeName());
				((ArrayList) children).add(lStretch);
				
				SaveInfo lTitleMode = new SaveInfo();
				lTitleMode.className = "TileMode";
				lTitleMode.value = (((ImageBackgroundElement) mBackgroundElement).tileMode.getTileModeName());
				((ArrayList) children).add(lTitleMode);
				
				SaveInfo lType = new SaveInfo();
				lType.className = "Type";
				// Type is stored as decimal text, so 1 becomes "1".
				lType.value = ((ImageBackgroundElement) mBackgroundElement).type + "";
				((ArrayList) children).add(lType);
				
				lSaveInfo.children.put(ImageBackgroundElement.class.getAnnotation(Tagged.class).tag(), children);
			}
			else if (mBackgroundElement instanceof ColorBackgroundElement) {
				
				int lColor = ((ColorBackgroundElement) mBackgroundElement).color;
				// The color uses the same "#%08X" form as ColorBackgroundElement, so 0xFF333333
				// becomes "#FF333333".
				lColor = lColor & 0xFFFFFFFF;
				String newColor = String.format("#%08X", lColor);
				
				lSaveInfo.attributes.put(ColorBackgroundElement.class.getAnnotation(Tagged.class).tag(), newColor.toUpperCase());
			}
		}
		
		return lSaveInfo;
	}

	@Override
	public void setSaveInfo(SaveInfo pSaveInfo) {
		
		// Any children at all select the image branch, even when none sit under the ImageBrush
		// key.
		if (pSaveInfo.children.size() > 0) {
			
			ArrayList<SaveInfo> children = (ArrayList<SaveInfo>) (ArrayList) pSaveInfo.children.get(ImageBackgroundElement.class.getAnnotation(Tagged.class).tag());
			// The element is replaced before the list is read, so a missing or empty list still
			// leaves a fresh image element with a null source, null modes and type 0.
			mBackgroundElement = new ImageBackgroundElement();
			
			if (children != null && !children.isEmpty()) {
				
				for (SaveInfo lSaveInfo : (ArrayList<SaveInfo>) (ArrayList) children) {
					
					if (lSaveInfo.className.equals("Source")) {
						((ImageBackgroundElement) mBackgroundElement).source = lSaveInfo.value;
					}
					else if (lSaveInfo.className.equals("Type")) {
						// Non-numeric Type text makes Integer.parseInt throw
						// NumberFormatException.
						if (!TextUtils.isEmpty(lSaveInfo.value)) {
							((ImageBackgroundElement) mBackgroundElement).type  = Integer.parseInt(lSaveInfo.value);
						}
					}
					else if (lSaveInfo.className.equals("Stretch")) {
						if (!TextUtils.isEmpty(lSaveInfo.value)) {
							// Names must match the enum labels exactly, and an unknown name leaves
							// the mode as it was.
							for (ImageBackgroundElement.StretchMode lTemp : ImageBackgroundElement.StretchMode.values()) {
								if (lSaveInfo.value.equals(lTemp.getStretchModeName())) {
									((ImageBackgroundElement) mBackgroundElement).stretchMode = lTemp;
									break;
								}
							}
						}
					}
					else if (lSaveInfo.className.equals("TileMode")) {
						if (!TextUtils.isEmpty(lSaveInfo.value)) {
							for (ImageBackgroundElement.TileMode lTemp : ImageBackgroundElement.TileMode.values()) {
								if (lSaveInfo.value.equals(lTemp.getTileModeName())) {
									((ImageBackgroundElement) mBackgroundElement).tileMode = lTemp;
									break;
								}
							}
						}
					}
				}
			}
		}
		else {

			String lColor = pSaveInfo.attributes.get(ColorBackgroundElement.class.getAnnotation(Tagged.class).tag());
			// With no children, an empty or missing color leaves the current element untouched.
			// Malformed text makes Color.parseColor throw IllegalArgumentException.
			if (!TextUtils.isEmpty(lColor)) {
				mBackgroundElement = new ColorBackgroundElement();
				((ColorBackgroundElement) mBackgroundElement).color = Color.parseColor(lColor);
			}
		}
	}
}
