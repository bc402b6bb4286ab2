/*
 * Describes one stream subscription: the user uuid, view id, requested resolution, render surface
 * and stream index, with defaults set on the fields.
 */
package com.fenranor.maxme.model;

import android.view.SurfaceView;

public class MaxSubscribeItem
{
	public String uuid = "";
	public int viewId = 0;
	public MaxResolution res = MaxResolution.RESOLUTION_AUTO;
	public SurfaceView renderView;
	public int streamIndex = 0;
}
