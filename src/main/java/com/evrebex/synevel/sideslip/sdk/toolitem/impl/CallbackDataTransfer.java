/*
 * Converts tool callback data in both directions between the rpclib CommonCallbackData, which
 * holds two corner Points, and ICallbackData, which holds an android Rect. Both directions read
 * the application's DisplayMetrics through SideSlipSDKManager. Each edge goes through
 * CoordinateUtils on its own axis: fromStandard on the way in and toStandard on the way out. The
 * integer position becomes LEFT for 0 and RIGHT for any other value. On the way back, LEFT becomes
 * 0 and RIGHT becomes 1. A shared instance is available from getInstance.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.common.utils.CoordinateUtils;
import com.evrebex.synevel.sideslip.rpclib.CommonCallbackData;
import com.evrebex.synevel.systemservice.sdk.rpclib.Point;
import com.evrebex.synevel.sideslip.sdk.SideSlipSDKManager;
import com.evrebex.synevel.sideslip.sdk.toolitem.ICallbackData;
import com.evrebex.synevel.sideslip.sdk.toolitem.IObjectTransfer;

public class CallbackDataTransfer implements IObjectTransfer<CommonCallbackData, ICallbackData> {

    private static final CallbackDataTransfer instance = new CallbackDataTransfer();

    public static CallbackDataTransfer getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public ICallbackData from(@NonNull final CommonCallbackData data) {
        // The metrics are fetched on every call rather than cached, so each conversion uses the
        // application resources as they are at that moment.
        final DisplayMetrics displayMetrics = SideSlipSDKManager.getApplication().getResources().getDisplayMetrics();
        // Returns an anonymous ICallbackData whose fields are all computed once in its
        // initializer. Later changes to data do not reach it, but getRect hands out the same
        // mutable Rect on every call.
        return new ICallbackData() {
            private Rect rect;
            private String buttonId;
            private int position;

            {
                rect = new Rect();
                // left and top come from topLeft, and right and bottom come from bottomRight. x
                // values use Dimension.X and y values use Dimension.Y.
                rect.left = CoordinateUtils.fromStandard(displayMetrics,
                        data.topLeft.x,
                        CoordinateUtils.Dimension.X);
                rect.top = CoordinateUtils.fromStandard(displayMetrics,
                        data.topLeft.y,
                        CoordinateUtils.Dimension.Y);
                rect.right = CoordinateUtils.fromStandard(displayMetrics,
                        data.bottomRight.x,
                        CoordinateUtils.Dimension.X);
                rect.bottom = CoordinateUtils.fromStandard(displayMetrics,
                        data.bottomRight.y,
                        CoordinateUtils.Dimension.Y);
                buttonId = data.buttonId;
                position = data.position;
            }

            @Override
            public Rect getRect() {
                return rect;
            }

            @Override
            public String getToolId() {
                return buttonId;
            }

            @Override
            public Position getPosition() {
                // Any value other than 0 reads as RIGHT, so both 1 and an unexpected 5 give RIGHT.
                // The raw integer is kept and is what toString prints.
                return position == 0 ? Position.LEFT : Position.RIGHT;
            }

            @Override
            public String toString() {
                return "buttonId is "+ buttonId + " position is " + position + " rect is " + rect;
            }
        };
    }

    @NonNull
    @Override
    public CommonCallbackData to(@NonNull ICallbackData data) {
        // Mirrors from. Each Rect edge goes through CoordinateUtils.toStandard on the matching
        // axis and overwrites the zero-initialized corner points.
        final DisplayMetrics displayMetrics = SideSlipSDKManager.getApplication().getResources().getDisplayMetrics();
        CommonCallbackData commonCallbackData = new CommonCallbackData();
        Point topLeft = new Point(0, 0);
        Point bottomRight = new Point(0, 0);
        topLeft.x = CoordinateUtils.toStandard(displayMetrics,
                data.getRect().left,
                CoordinateUtils.Dimension.X);
        topLeft.y = CoordinateUtils.toStandard(displayMetrics,
                data.getRect().top,
                CoordinateUtils.Dimension.Y);
        bottomRight.x = CoordinateUtils.toStandard(displayMetrics,
                data.getRect().right,
                CoordinateUtils.Dimension.X);
        bottomRight.y = CoordinateUtils.toStandard(displayMetrics,
                data.getRect().bottom,
                CoordinateUtils.Dimension.Y);
        commonCallbackData.topLeft = topLeft;
        commonCallbackData.bottomRight = bottomRight;
        commonCallbackData.buttonId = data.getToolId();
        // Only LEFT becomes 0 and everything else becomes 1. For example, a wire position of 5
        // read by from comes back here as 1, not 5.
        commonCallbackData.position = data.getPosition() == ICallbackData.Position.LEFT ? 0 : 1;
        return commonCallbackData;
    }

}
