package com.syviza.commons.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common utils for operating views.
 */
@Deprecated
public class ViewUtil {
    /**
     * Button and EditText extend TextView, so the list-based overloads also scale them through
     * subclass matching.
     */
    private static List<Class<?>> sDefaultScaleClass = new ArrayList<>();

    static {
        sDefaultScaleClass.add(ImageView.class);
        sDefaultScaleClass.add(TextView.class);
        sDefaultScaleClass.add(ProgressBar.class);
    }

    /**
     * Scale the views that in default scaling list by DeviceAssistant#getAutoScaleRatioX.
     * @param rootView root view to iterate through child views
     */
    public static void autoScaleByDeviceType(View rootView) {
        autoScaleByDeviceType(rootView, sDefaultScaleClass);
    }

    /**
     * Scale the views that in customized scale list by DeviceAssistant#getAutoScaleRatioX.
     * @param rootView root view to iterate through child views
     * @param classList class list to find child views to scale
     */
    public static void autoScaleByDeviceType(View rootView, List<Class<?>> classList) {
        // A ratio of exactly 1 leaves nothing to scale, so the tree is not walked at all.
        if (DeviceAssistant.getAutoScaleRatioX() == 1) return;

        for (Class<?> scaleClass : classList) {
            autoScaleByDeviceType(rootView, scaleClass);
        }
    }

    /**
     * Scale the views that match class object by DeviceAssistant#getAutoScaleRatioX
     * @param rootView root view to iterate through child views
     * @param scaleClass class object to find child views to scale
     */
    public static void autoScaleByDeviceType(View rootView, Class<?> scaleClass) {
        if (DeviceAssistant.getAutoScaleRatioX() == 1) return;

        // Only the X scale is set. The layout size stays as measured, and a view matched by
        // several classes just gets the same value again.
        List<View> viewList = ViewUtil.getAllChildViews(rootView, scaleClass, true);
        for (View view : viewList) {
           view.setScaleX(DeviceAssistant.getAutoScaleRatioX());
        }
    }

    /**
     * Get all child views including root view.
     *
     * @param rootView root view to iterate through child views
     */
    public static List<View> getAllChildViews(View rootView) {
        // The list is in pre-order: the root comes first, then each child's subtree in child
        // order.
        List<View> childViewList = new ArrayList<View>();
        childViewList.add(rootView);

        if (rootView instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            int childCount = rootViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                List<View> subChildViews = getAllChildViews(rootViewGroup.getChildAt(i));
                childViewList.addAll(subChildViews);
            }
        }

        return childViewList;
    }

    /**
     * Get all child views with given specific class, may including root view, depends on whether root view's class is type of selectedClass
     * @param rootView root view to iterate through child views
     * @param selectedClass class object to match
     * @param isContainSubclass when true, will return not only the specific class, but also subclass of the class.
     */
    public static List<View> getAllChildViews(View rootView, Class<?> selectedClass, Boolean isContainSubclass) {
        List<View> childViewList = new ArrayList<>();

        if (rootView == null) return childViewList;

        // A matched view is added and its children are not searched, so a TextView inside a
        // matched group is skipped. With isContainSubclass false, only the exact class matches. A
        // null isContainSubclass throws on unboxing once the exact check fails.
        if (rootView.getClass() == selectedClass) {
            childViewList.add(rootView);
        } else if (isContainSubclass &&
                selectedClass.isAssignableFrom(rootView.getClass())) {
            childViewList.add(rootView);
        } else if (rootView instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            int childCount = rootViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                List<View> subChildViews = getAllChildViews(rootViewGroup.getChildAt(i), selectedClass, isContainSubclass);
                childViewList.addAll(subChildViews);
            }
        }

        return childViewList;
    }

    /**
     * Set the root view and its children views enable of disable.
     *
     * @param rootView root view to iterate through child views
     * @param enable whether the views are enabled
     */
    public static void setEnabled(View rootView, boolean enable) {
        // The root itself is enabled or disabled too, not just its descendants.
        List<View> childViewList = getAllChildViews(rootView);
        for (View childView : childViewList) {
            childView.setEnabled(enable);
        }
    }

    /**
     * Detects if a given point was inside a given view.
     *
     * @param xOnScreen x coordinate on screen
     * @param yOnScreen y coordinate on screen
     * @param view view to check
     */
    public static boolean isPointInView(final float xOnScreen, final float yOnScreen, final View view) {
        // A view that is not shown, including one with a hidden ancestor, never contains the
        // point.
        if (null == view || !view.isShown()) {
            return false;
        }

        // Local array to store the view's coordinates
        final int[] location = new int[2];

        // Get the location of the view as it is displayed on the screen
        view.getLocationOnScreen(location);

        // Get the view's boundaries as they are displayed on the screen
        final int viewLeft = location[0];
        final int viewTop = location[1];
        final int viewRight = viewLeft + view.getWidth();
        final int viewBottom = viewTop + view.getHeight();

        // All four edges are inclusive, so a point at left + width or top + height still counts as
        // inside.
        boolean isInView = xOnScreen >= viewLeft && xOnScreen <= viewRight
                && yOnScreen >= viewTop && yOnScreen <= viewBottom;

        return isInView;
    }
}
