/*
 * Helpers that walk a view tree: collecting descendants, collecting views of given classes,
 * scaling them horizontally, enabling or disabling a whole subtree, and hit-testing a screen point
 * against a view. The scaling methods find matching views with the class-filtered search and set
 * their scaleX to DeviceAssistant.getAutoScaleRatioX(). They do nothing when that ratio is exactly
 * 1.
 */
package com.syviza.commons.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syviza.commons.ui.DeviceAssistant;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {
	
	/**
	 * Classes scaled when no list is passed; subclasses of each are included.
	 */
	private static List<Class<?>> sDefaultScaleClass;
	
	static {
		sDefaultScaleClass = new ArrayList<Class<?>>();
		sDefaultScaleClass.add(ImageView.class);
		sDefaultScaleClass.add(TextView.class);
		sDefaultScaleClass.add(ProgressBar.class);
	}
	
	public static void autoScaleByDeviceType (View rootView) {
		autoScaleByDeviceType(rootView, sDefaultScaleClass);
	}
	
	public static void autoScaleByDeviceType (View rootView, List<Class<?>> scaleClass) {
		if (DeviceAssistant.getAutoScaleRatioX() == 1f) {//不用缩放
			return;
		}
		for (Class<?> c : scaleClass) {
			autoScaleByDeviceType(rootView, c);
		}
	}
	
	public static void autoScaleByDeviceType (View rootView, Class<?> scaleClass) {
		if (DeviceAssistant.getAutoScaleRatioX() == 1f) {//不用缩放
			return;
		}
		// Only the horizontal scale changes; height and layout size stay as they are.
		List<View> viewList = ViewUtil.getAllChildViews(rootView, scaleClass, true);
		for (View childView : viewList) {
			childView.setScaleX(DeviceAssistant.getAutoScaleRatioX());
		}
	}

	/**
	 * Pre-order list that includes root itself, e.g. a layout with two plain children gives three
	 * entries.
	 */
	public static List<View> getAllChildViews(View root) {
		List<View> viewList = new ArrayList<View>();
		viewList.add(root);
		if (root instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) root;
			int childCount = vg.getChildCount();
			for (int i = 0; i < childCount; ++i) {
				viewList.addAll(getAllChildViews(vg.getChildAt(i)));
			}
		}
		return viewList;
	}
	
	public static List<View> getAllChildViews(View rootView, Class<?> selectedClass, Boolean isContainSubclass) {
		List<View> overlayViewList = new ArrayList<View>();
		if (rootView == null) return overlayViewList;
		// A matching view is not searched further, so views nested inside a matching ViewGroup are
		// never collected. With isContainSubclass false only exact classes match, so a Button is
		// skipped when TextView is asked for.
		if (rootView.getClass() == selectedClass) {
			overlayViewList.add(rootView);
		} else if ( isContainSubclass && (selectedClass.isAssignableFrom(rootView.getClass())) ) {
			overlayViewList.add(rootView);
		} else if (rootView instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) rootView;
			int childCount = vg.getChildCount();
			for (int i = 0; i < childCount; ++i) {
				overlayViewList.addAll(getAllChildViews(vg.getChildAt(i), selectedClass, isContainSubclass));
			}
		}
		return overlayViewList;
	}

	public static void setEnabled(View root, boolean enabled) {
		List<View> viewList = getAllChildViews(root);
		for (View v : viewList) {
			v.setEnabled(enabled);
		}
	}

	public static boolean isPointInView(float rawX, float rawY, View view) {
		boolean success = false;

		if (view == null || !view.isShown()) {
			return success;
		}

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];

		int right = x + view.getWidth();
		int bottom = y + view.getHeight();

		// Edges are inclusive: a view at x 10 with width 100 contains both 10 and 110. A null view
		// or one that is not shown gives false.
		success = rawX >= x && rawX <= right && rawY >= y && rawY <= bottom;

		return success;
	}
	
}
