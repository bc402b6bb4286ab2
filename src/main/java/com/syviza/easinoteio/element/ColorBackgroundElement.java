/*
 * Solid-color background that saves its ARGB int as "#AARRGGBB" text under the "ColorBrush" tag
 * and reads it back with Color.parseColor.
 */
package com.syviza.easinoteio.element;

import android.graphics.Color;

import app.annotation.Tagged;
import app.model.SaveInfo;

@Tagged(tag = "ColorBrush")
public class ColorBackgroundElement extends BackgroundElement {
	
	public int color;
	
	public ColorBackgroundElement()
	{
		color = 0xFF333333;
	}
	
	@Override
	public SaveInfo getSaveInfo() {
		
		SaveInfo lSaveInfo = new SaveInfo();
		lSaveInfo.className = ColorBackgroundElement.class.getAnnotation(Tagged.class).tag();
		
		int lColor = color;
		// Masking with 0xFFFFFFFF leaves the int as it is, and %08X prints it unsigned with alpha
		// first, so -16777216 gives "#FF000000".
		lColor = lColor & 0xFFFFFFFF;
		String newColor = String.format("#%08X", lColor);
		lSaveInfo.value = newColor.toUpperCase();
		
		return lSaveInfo;
	}

	@Override
	public void setSaveInfo(SaveInfo pSaveInfo) {
		
		color = Color.parseColor(pSaveInfo.value);
	}

}
