/*
 * Shows a single reusable progress dialog that switches between loading, success, failure and
 * warning views inside one inflated layout. The nested Builder collects messages, window type,
 * auto-dismiss delay, cancelability and listeners, and create() passes itself to the constructor,
 * which builds the AlertDialog and copies those settings. show() displays the spinner with no
 * timer, while show(STATUS) swaps spinner and icon and then schedules an auto-dismiss through a
 * main-looper Handler. Both show methods first remove any pending dismiss, so a timer from an
 * earlier status cannot close the new one. Text and icon helpers look up views in the same
 * container and work before or after showing.
 */
package com.syviza.commons.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syviza.commons.ui.R;

/**
 * 页面加载时使用的加载框：
 * 该对话框有4种状态：加载中、成功、失败、警告
 */
public class LoadingDialog {

    /**
     * Milliseconds an outcome status stays on screen before the auto-dismiss runs; it is also the
     * value a never-dismiss delay falls back to after one use.
     */
    private static final long DEFAULT_AUTO_DISMISS_DELAY = 800;
    /**
     * Sentinel for the dismiss delay: dismissDelay() then posts no timer and makes the dialog
     * cancelable instead.
     */
    private static final long NEVER_DISMISS_DELAY = -1;

    private AlertDialog mDialog;
    /**
     * Inflated once in the constructor and reused on every show, so views found in it keep text
     * set by earlier calls.
     */
    private View mDialogContainer;
    private String mLoadingMsg;
    private String mSuccessMsg;
    private String mFailedMsg;
    private String mWarningMsg;
    /**
     * Delay used by show(STATUS); it comes from the builder or setmDismissDelay(), and is reset to
     * the default after one never-dismiss pass.
     */
    private long mDismissDelay;
    /**
     * Cancelable flag from the builder; the show methods reapply it because the never-dismiss path
     * forces the dialog cancelable.
     */
    private boolean mCancelable;

    /**
     * Bound to the main looper so the dismiss runs on the UI thread whichever thread called
     * show(STATUS).
     */
    private final Handler mDismissHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        public void run() {
            mDialog.dismiss();
        }
    };

    private OnShowListener mShowListener;
    private OnDismissListener mDismissListener;
    private OnCancelListener mCancelListener;

    /**
     * -1 means no custom icon, so the success state falls back to the built-in complete drawable.
     */
    private int mSuccessImageResId = -1;
    private String mTipMsg;

    public LoadingDialog(Builder loadingBuilder) {
        // Inflated with the builder's context and no parent; it becomes the dialog content only
        // when a show method runs.
        mDialogContainer = LayoutInflater.from(loadingBuilder.builder.getContext()).inflate(
                R.layout.dialog_loading_layout, null);
        // Each create() call produces a fresh AlertDialog from the shared platform builder, so
        // separate LoadingDialogs do not share a window.
        mDialog = loadingBuilder.builder.create();
        Window theWindow = mDialog.getWindow();
        // The window type comes from the builder, a system dialog by default, and is set before
        // the dialog is ever shown.
        theWindow.setType(loadingBuilder.type);
        mLoadingMsg = loadingBuilder.strLoading;
        mSuccessMsg = loadingBuilder.strSuccess;
        mFailedMsg = loadingBuilder.strFailed;
        mWarningMsg = loadingBuilder.strWarning;
        mDismissDelay = loadingBuilder.autoDismissDelay;
        mCancelable = loadingBuilder.cancelable;
        mShowListener = loadingBuilder.showListener;
        mDismissListener = loadingBuilder.dismissListener;
        mCancelListener = loadingBuilder.cancelListener;
        // Listeners and cancelability must be copied into fields before init() hands them to the
        // dialog.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mDialog.setOnShowListener(mShowListener);
        mDialog.setOnDismissListener(mDismissListener);
        mDialog.setOnCancelListener(mCancelListener);
        mDialog.setCancelable(mCancelable);
    }

    /**
     * 显示加载中的进度条
     */
    public void show() {
        // Drops a pending auto-dismiss from an earlier show(STATUS); otherwise that timer would
        // close this loading view.
        mDismissHandler.removeCallbacks(mDismissRunnable);
        mDialog.show();
        // Reapplies the configured flag, undoing the forced cancelable state a never-dismiss delay
        // may have set.
        mDialog.setCancelable(mCancelable);
        // Set after show() so the custom container replaces the content the AlertDialog installs
        // when it is first created.
        mDialog.setContentView(mDialogContainer);
        ImageView statusIcon = (ImageView) getView(R.id.loading_icon_iv);
        statusIcon.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) getView(R.id.loading_pb);
        progressBar.setVisibility(View.VISIBLE);
        TextView tipTextView = (TextView) getView(R.id.loading_content_tips);
        // Clears and hides any tip from updateStatusTip(); show(STATUS) leaves the tip as it is.
        tipTextView.setText("");
        tipTextView.setVisibility(View.GONE);
        // No dismiss is scheduled here, so the loading view stays until dismiss() or a later
        // show(STATUS).
        updateStatusMessage(mLoadingMsg);
    }

    public void show(STATUS status) {
        // As in show(), a timer left from the previous status must not cut this one short.
        mDismissHandler.removeCallbacks(mDismissRunnable);
        mDialog.show();
        mDialog.setContentView(mDialogContainer);
        ImageView statusIcon = (ImageView) getView(R.id.loading_icon_iv);
        ProgressBar progressBar = (ProgressBar) getView(R.id.loading_pb);

        // Each case toggles spinner and icon and picks the message; FAIL and WARNING share the
        // error drawable and differ only in text.
        switch (status) {
        case LOADING:
            progressBar.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            updateStatusMessage(mLoadingMsg);
            break;
        case SUCCESS:
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            int resId = (mSuccessImageResId == -1) ? R.drawable.icon_loading_complete : mSuccessImageResId;
            statusIcon.setImageResource(resId);
            updateStatusMessage(mSuccessMsg);
            break;
        case FAIL:
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_loading_error);
            updateStatusMessage(mFailedMsg);
            break;
        case WARNING:
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_loading_error);
            updateStatusMessage(mWarningMsg);
            break;

        default:
            break;
        }
        // Runs for every status, LOADING included, so a loading view shown this way is also closed
        // after the delay.
        dismissDelay(mDismissDelay);
    }

    /**
     * 手动关闭对话框
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 对话框延迟关闭
     *
     * @param delayTime
     */
    private void dismissDelay(long delayTime) {
        // Example: after setmDismissDelay(-1), show(SUCCESS) posts nothing and lets the user
        // cancel; the field is now 800, so the next show(FAIL) closes itself after 800 ms.
        if (NEVER_DISMISS_DELAY == delayTime) {
            mDismissDelay = DEFAULT_AUTO_DISMISS_DELAY;
            mDialog.setCancelable(true);
        } else {
            mDialog.setCancelable(mCancelable);
            // Posted once; a later show call removes it before it fires.
            mDismissHandler.postDelayed(mDismissRunnable, delayTime);
        }
    }

    public enum STATUS {
        LOADING, SUCCESS, FAIL, WARNING
    }

    /**
     * Collects settings for LoadingDialog; one builder can create several dialogs, each taking the
     * values held at that moment.
     */
    public static class Builder {
        private AlertDialog.Builder builder;
        private int type;
        private String strSuccess;
        private String strLoading;
        private String strFailed;
        private String strWarning;
        private long autoDismissDelay;
        private boolean cancelable;

        private OnShowListener showListener;
        private OnDismissListener dismissListener;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context, R.style.LoadingDialog);
            // Defaults: system dialog window, empty messages, 800 ms auto-dismiss, and cancelable.
            type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
            strSuccess = "";
            strLoading = "";
            strFailed = "";
            strWarning = "";
            autoDismissDelay = DEFAULT_AUTO_DISMISS_DELAY;
            cancelable = true;
        }

        public LoadingDialog.Builder setType(int type) {
            this.type = type;
            return this;
        }

        public LoadingDialog.Builder setSuccess(String strSuccess) {
            this.strSuccess = strSuccess;
            return this;
        }

        public LoadingDialog.Builder setLoading(String strLoading) {
            this.strLoading = strLoading;
            return this;
        }

        public LoadingDialog.Builder setFailed(String strFailed) {
            this.strFailed = strFailed;
            return this;
        }

        public LoadingDialog.Builder setWarning(String strWarning) {
            this.strWarning = strWarning;
            return this;
        }

        public LoadingDialog.Builder setSuccess(int strSuccessId) {
            // The int overloads look up the string resource immediately with the AlertDialog
            // builder's context.
            this.strSuccess = builder.getContext().getString(strSuccessId);
            return this;
        }

        public LoadingDialog.Builder setLoading(int strLoadingId) {
            this.strLoading = builder.getContext().getString(strLoadingId);
            return this;
        }

        public LoadingDialog.Builder setFailed(int strFailedId) {
            this.strFailed = builder.getContext().getString(strFailedId);
            return this;
        }

        public LoadingDialog.Builder setWarning(int strWarningId) {
            this.strWarning = builder.getContext().getString(strWarningId);
            return this;
        }

        /**
         * -1 keeps the next outcome view open until cancelled, once only; see dismissDelay().
         */
        public LoadingDialog.Builder setDismissDelay(long autoDismissDelay) {
            this.autoDismissDelay = autoDismissDelay;
            return this;
        }

        public LoadingDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog.Builder setShowListener(OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public LoadingDialog.Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public LoadingDialog.Builder setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(this);
        }
    }

    /**
     * dialog当前是否处于显示状态
     * 
     * @return true：显示，false：否
     */
    public boolean isShowing() {
        if (null != mDialog) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * 点击dialog外部区域是否dismiss加载框
     * 
     * @param canceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (null != mDialog) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    private View getView(int resId) {
        // Looks up views inside the inflated container, so the view helpers work even before the
        // dialog is first shown.
        return mDialogContainer.findViewById(resId);
    }

    /**
     * 更新加载信息
     * 
     * @param statusMessage
     */
    public void updateStatusMessage(String statusMessage) {
        // Changes only the main message line; it neither switches status nor touches the dismiss
        // timer.
        TextView textView = (TextView) getView(R.id.loading_content_tv);
        textView.setText(statusMessage);
    }

    /**
     * 更新tip信息
     * 
     * @param statusTip
     */
    public void updateStatusTip(String statusTip) {
        int resId = R.id.loading_content_tips;
        // Makes the tip visible on every call; show() is what hides it again.
        getView(resId).setVisibility(View.VISIBLE);
        ((TextView) getView(resId)).setText(statusTip);
        mTipMsg = statusTip;
    }

    /**
     * 设置成功后显示的图标
     * 
     * @param resId
     */
    public void setSuccessImageResId(int resId) {
        // Takes effect at the next show(SUCCESS); pass -1 to return to the built-in icon.
        mSuccessImageResId = resId;
    }

    public void setmDismissDelay(long mDismissDelay) {
        // Read by the next show(STATUS); -1 selects the never-dismiss path once.
        this.mDismissDelay = mDismissDelay;
    }

    /**
     * 修改对话框图标的外边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setTopViewMargins(int left, int top, int right, int bottom) {
        ImageView statusIcon = (ImageView) getView(R.id.loading_icon_iv);
        // The cast expects LinearLayout params on the icon; when none are set yet, wrap-content
        // params are created so the margins can still be applied.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusIcon.getLayoutParams();
        if (null == params) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(left, top, right, bottom);
        statusIcon.setLayoutParams(params);
    }
}
