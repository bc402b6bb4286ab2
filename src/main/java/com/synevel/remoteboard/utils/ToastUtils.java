/*
 * Shows and cancels toasts through CustomToast, from either text or a string resource id, always
 * with the whiteboard's own toast layout.
 */
package com.synevel.remoteboard.utils;

import android.content.Context;

import com.syviza.commons.ui.toast.CustomToast;
import com.synevel.remoteboard.R;

/**
 * Description：弹吐司工具类
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        CustomToast.showToast(context, text, R.layout.ml_localwhiteboard_toast_layout);
    }

    public static void showToastRes(Context context, int id) {
        CustomToast.showToast(context, id, R.layout.ml_localwhiteboard_toast_layout);
    }

    public static void cancelToast() {
        CustomToast.cancelToast();
    }
}
