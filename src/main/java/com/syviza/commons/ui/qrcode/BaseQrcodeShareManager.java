/*
 * Shows a QR-code popup and a numeric keyboard popup on one anchor view, and hands password and
 * retry events to a subclass. The constructor builds both popups, registers this object as the QR
 * popup's listener and routes every keyboard button to one click listener. That listener turns
 * each button into a key code for the QR popup's onKeyDown; OK and cancel also close the keyboard.
 * Password results reported by the QR popup are cached in mIsPwd and mPassword, then passed to
 * setPassword, and notifyQrcodePopWindow replays that cached state. Retry requests go to tryAgain.
 */
package com.syviza.commons.ui.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syviza.commons.ui.R;

/**
 * Base qrcode share manager.
 */

public abstract class BaseQrcodeShareManager implements QrcodePopWindow.OnQrcodeListener {
    public Context mContext;

    private QrcodePopWindow mQrcodePopWindow;

    private NumKeyboardPopWindow mNumKeyboardPopWindow;

    public View mView;

    /**
     * Cached password state. It starts as false and null, is overwritten by onPasswordSetOver, and
     * is reset to false and "" by onPasswordSetCancel.
     */
    private boolean mIsPwd = false;

    private String mPassword;

    public BaseQrcodeShareManager(Context pContext, View pView) {
        mContext = pContext;
        mView = pView;
        mQrcodePopWindow = new QrcodePopWindow(mContext);
        mQrcodePopWindow.setOnQrcodeListener(this);
        // Instance field initializers run before this constructor body, so
        // mNumBoardOnClickListener is already set when it is passed in on the next line.
        mNumKeyboardPopWindow = new NumKeyboardPopWindow(mContext);
        mNumKeyboardPopWindow.setClickListener(mNumBoardOnClickListener);
    }

    public void setQrcodeImageInfos(Bitmap bitmap) {
        mQrcodePopWindow.setQrcodeImageInfos(bitmap);
    }

    public void showQrcodeView(int gravity, int mWidth, int vOffset) {
        mQrcodePopWindow.show(mView, gravity, mWidth, vOffset);
    }

    /**
     * Unlike showQrcodeView, this resets the QR view before showing it.
     */
    public void showQrcodePopWindowWithResetMode(int gravity, int mWidth, int vOffset) {
        mQrcodePopWindow.resetQrcodeView();
        mQrcodePopWindow.show(mView, gravity, mWidth, vOffset);
    }

    /**
     * Shows the qrcode popwindow and refreshes its password state.
     */
    public void notifyQrcodePopWindow(int gravity, int mWidth, int vOffset) {
        mQrcodePopWindow.show(mView, gravity, mWidth, vOffset);
        // Called after show, with the cached state, so the popup shows the last password result,
        // which may still be false and null if none has arrived.
        mQrcodePopWindow.updateQrcodeInfoStatus(mIsPwd, mPassword);
    }

    public void showErrorView(String desc) {
        mQrcodePopWindow.setQrcodeUnEnable(desc);
    }

    /**
     * Shows the network error state.
     */
    public void showNetworkError() {
        mQrcodePopWindow.setQrcodeNetworkUnavailable();
    }

    /**
     * Hides all popwindows.
     */
    public void hideAllPopWindow() {
        mQrcodePopWindow.dismiss();
        mNumKeyboardPopWindow.dismiss();
    }

    /**
     * Forwards a key press to the qrcode popwindow.
     *
     * @param event key code.
     */
    private void onKeyDown(int event) {
        mQrcodePopWindow.onKeyDown(event);
    }

    /**
     * Number keyboard button click listener.
     */
    private OnClickListener mNumBoardOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.num_cancel) { // cancel
                // Hands back the last saved state so the QR popup can restore it, then closes the
                // keyboard without sending ENTER.
                mQrcodePopWindow.cancelPwdSetting(mIsPwd, mPassword);
                mNumKeyboardPopWindow.dismiss();
            } else if (id == R.id.num_ok) {
                // ENTER is sent before dismissing, so the QR popup gets the entry before the
                // keyboard goes away.
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_ENTER);
                mNumKeyboardPopWindow.dismiss();
            } else if (id == R.id.num_0) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_0);
            } else if (id == R.id.num_1) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_1);
            } else if (id == R.id.num_2) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_2);
            } else if (id == R.id.num_3) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_3);
            } else if (id == R.id.num_4) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_4);
            } else if (id == R.id.num_5) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_5);
            } else if (id == R.id.num_6) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_6);
            } else if (id == R.id.num_7) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_7);
            } else if (id == R.id.num_8) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_8);
            } else if (id == R.id.num_9) {
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_9);
            } else if (id == R.id.num_back) {
                // Back maps to DEL; any other view id is ignored.
                BaseQrcodeShareManager.this.onKeyDown(KeyEvent.KEYCODE_DEL);
            }
        }
    };

    @Override
    public void onPasswordButtonClick(int gravity, int x, int y, int hOffset) {
        // Example with keyboard width 214 and height 321, x = 100, y = 400. For CENTER, x = (214 +
        // 100) / 2 + 8 = 165 and y = -(400 - 321) / 2 = -39, since Java integer division truncates
        // toward zero. For other gravities with hOffset = 10, x = 108 and y = 400 - 321 + 10 = 89.
        int mWidth = 0, mHeight = 0;
        // A second press while the keyboard is already showing does nothing.
        if (mNumKeyboardPopWindow != null && !mNumKeyboardPopWindow.isShowing()) {
            x += NumKeyboardPopWindow.MARGIN_LEFT;
            y -= mNumKeyboardPopWindow.getHeight();
            if (gravity == Gravity.CENTER) {
                // centre between the keyboard and the given width, computed from the unshifted x
                x = (mNumKeyboardPopWindow.getWidth() + x - NumKeyboardPopWindow.MARGIN_LEFT) / 2
                        + NumKeyboardPopWindow.MARGIN_LEFT;
                y = -y / 2;
            } else {
                y += hOffset;
            }
            mWidth = mNumKeyboardPopWindow.getWidth() + NumKeyboardPopWindow.MARGIN_LEFT;
            mHeight = mNumKeyboardPopWindow.getHeight() + NumKeyboardPopWindow.MARGIN_BOTTOM;
            mNumKeyboardPopWindow.show(mView, gravity, x, y);
        }
    }

    @Override
    public void onPasswordSetOver(boolean isPwd, String password) {
        mIsPwd = isPwd;
        mPassword = password;
        // The cache is updated first, so a later notifyQrcodePopWindow shows the same state the
        // subclass received.
        setPassword(isPwd, password);
    }

    @Override
    public void onPasswordSetCancel() {
        mIsPwd = false;
        mPassword = "";
        setPassword(false, "");
    }

    @Override
    public void onRetryButtonClick() {
        tryAgain();
    }

    /**
     * set password.
     *
     * @param isPsd    is show psd or not.
     * @param password password.
     */
    public abstract void setPassword(boolean isPsd, String password);

    /**
     * try again.
     */
    public abstract void tryAgain();
}
