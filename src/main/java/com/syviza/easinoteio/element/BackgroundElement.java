/*
 * Common abstract parent of the savable color and image backgrounds.
 */
package com.syviza.easinoteio.element;

import app.model.Savable;

/**
 * 背景元素的基类，可为颜色背景或图片背景
 */
public abstract class BackgroundElement implements Savable {

	
	public BackgroundElement()
	{
		
	}
	
}
