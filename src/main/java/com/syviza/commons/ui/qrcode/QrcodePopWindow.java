/*
 * A RelativeLayout that inflates the QR code layout into itself and hosts itself in a
 * non-focusable PopupWindow. It switches between a loading state, a QR image with lock/password
 * controls, and an error state with one action button. It reports user actions through
 * OnQrcodeListener. show() records the gravity and bottom offset, and a layout listener records
 * the view's size; both are passed back whenever password entry starts. Because the popup never
 * takes focus, the host must forward key presses through onKeyDown.
 */
package com.syviza.commons.ui.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syviza.commons.ui.LoadingAnimatorView;
import com.syviza.commons.ui.R;

/**
 * 二维码相关的window
 */
public class QrcodePopWindow extends RelativeLayout {

    private Context mContext;

    private LoadingAnimatorView mLoadingAnimatorView;
    private ImageView mQrcodeImageView;
    private TextView mQrcodeInfoTextView;
    private TextView mPwdInfoTextView;
    private LinearLayout mQrCodeLayout;

    private RelativeLayout mQrcodeLockRelativeLayout;
    private LinearLayout mQrcodePwdInfoLayout;
    private EditText mQrcodePwdEditText;
    private CheckBox mQrcodePwdCheckBox;

    private LinearLayout mQrcodeUnableLayout;
    private TextView mErrorTextView;
    private Button mRetryButton;

    private PopupWindow mPopupWindow;
    /**
     * Width and height keep these defaults only until the first layout pass replaces them with the
     * measured size.
     */
    private int mWidth = 366;
    private int mHeight = 400;
    /**
     * Holds the y offset passed to show(); until then, 84 is what onPasswordButtonClick reports.
     */
    private int mMarginBottom = 84;
    private int mGravity = Gravity.BOTTOM | Gravity.LEFT;
    /**
     * Put into the password field at start, after cleanQrcodeInfo, and whenever Enter is pressed
     * on an empty field.
     */
    private static final String DEFAULT_PWD = "123456";
    private static final String COLOR_BLUE = "#0193F1";

    private OnQrcodeListener mOnQrcodeListener;

    public QrcodePopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public QrcodePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public QrcodePopWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // view and this are the same object here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qrcode_window, this);
        mLoadingAnimatorView = (LoadingAnimatorView) view.findViewById(R.id.qrcode_loadingview);
        mLoadingAnimatorView.setColor(Color.rgb(204, 204, 204));

        mPwdInfoTextView = (TextView) view.findViewById(R.id.qrcode_pwd_info);
        mQrcodeImageView = (ImageView) view.findViewById(R.id.qrcode_imageview);
        mQrcodeInfoTextView = (TextView) view.findViewById(R.id.qrcode_textview);
        mQrCodeLayout = (LinearLayout) view.findViewById(R.id.qrcode_info_layout);

        mQrcodeLockRelativeLayout = (RelativeLayout) view.findViewById(R.id.qrcode_lock_layout);
        mQrcodePwdInfoLayout = (LinearLayout) view.findViewById(R.id.qrcode_lock_pwd_layout);
        mQrcodePwdEditText = (EditText) view.findViewById(R.id.qrcode_pwd_edittext);
        mQrcodePwdCheckBox = (CheckBox) view.findViewById(R.id.qrcode_pwd_checkbox);
        mQrcodePwdEditText.append(DEFAULT_PWD);

        mQrcodeUnableLayout = (LinearLayout) view.findViewById(R.id.qrcode_error_layout);
        mErrorTextView = (TextView) view.findViewById(R.id.qrcode_error_textView);
        mRetryButton = (Button) view.findViewById(R.id.qrcode_error_retry_buton);

        // The final false makes the popup non-focusable, so the EditText never receives key events
        // on its own.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_empty));

        setListener();

        // Runs on every layout pass and is never removed, so mWidth and mHeight always hold the
        // latest measured size of this view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        mWidth = getWidth();
                        mHeight = getHeight();

                    }
                });
    }

    private void setListener() {
        mQrcodePwdEditText.setOnClickListener(mOnClickListener);
        mQrcodePwdCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
        mPwdInfoTextView.setOnClickListener(mOnClickListener);
        mRetryButton.setOnClickListener(mOnClickListener);
    }

    /**
     * 显示Popwindow
     *
     * @param parent
     */
    public void show(View parent, int gravity, int x, int y) {
        // Gravity and y are kept so password callbacks can report where the popup is anchored.
        mGravity = gravity;
        mMarginBottom = y;
        mLoadingAnimatorView.startAnimation();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 取消popwindow
     */
    public void dismiss() {
        // The guard makes dismiss() a no-op when the popup is hidden, so repeated calls do no
        // harm.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 生成二维码时的状态
     */
    private void resetQrcodeInfo() {
        mQrCodeLayout.setVisibility(INVISIBLE);
        mQrcodeUnableLayout.setVisibility(GONE);
        mLoadingAnimatorView.setVisibility(VISIBLE);
        mQrcodeInfoTextView.setText(mContext.getString(R.string.qrcode_create_info));
        mQrcodePwdCheckBox.setVisibility(VISIBLE);
        // setChecked fires mCheckedChangeListener when the state actually changes, so unchecking a
        // checked box here also calls onPasswordSetCancel.
        mQrcodePwdCheckBox.setChecked(false);
    }

    /**
     * 设置二维码layout可见
     */
    private void setQrcodeImageVisiable() {
        // The animation is stopped as well as hidden, so it does not keep running behind the QR
        // image.
        mLoadingAnimatorView.stopAnimation();
        mLoadingAnimatorView.setVisibility(GONE);
        mQrcodeUnableLayout.setVisibility(GONE);
        mQrCodeLayout.setVisibility(VISIBLE);
        mQrcodeLockRelativeLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置二维码图片信息
     *
     * @param bitmap
     */
    public void setQrcodeImageInfos(Bitmap bitmap) {
        // Leaves the loading and error views hidden and the QR and lock areas shown, with the
        // password field hidden until the user chooses to lock.
        this.setQrcodeImageVisiable();
        mQrcodeInfoTextView.setText(R.string.qrcode_info_share);
        mQrcodeImageView.setImageBitmap(bitmap);
        mQrcodeLockRelativeLayout.setVisibility(VISIBLE);
        mQrcodePwdEditText.setVisibility(GONE);
        mQrcodeUnableLayout.setVisibility(GONE);
    }

    /**
     * 键盘事件
     *
     * @param keycode
     */
    public void onKeyDown(int keycode) {
        if (keycode == KeyEvent.KEYCODE_ENTER) {
            String pwdStr = mQrcodePwdEditText.getText().toString().trim();
            // An empty field gets the default password back, and pwdStr takes the same value.
            if (TextUtils.isEmpty(pwdStr)) {
                mQrcodePwdEditText.append(DEFAULT_PWD);
                pwdStr = DEFAULT_PWD;
            }

            if (mOnQrcodeListener != null) {
                mOnQrcodeListener.onPasswordSetOver(true, pwdStr);
            }
            // The listener hears the password first, and then the view shows it in the lock area
            // with the checkbox checked.
            updateQrcodeInfoStatus(true, pwdStr);
            mQrcodePwdCheckBox.setVisibility(VISIBLE);
            mQrcodePwdEditText.setVisibility(GONE);
        } else {
            // Any other key is sent to the password field as a synthetic key-down event. The popup
            // is not focusable, so keys reach this view only through this method.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keycode);
            mQrcodePwdEditText.onKeyDown(keycode, event);
        }
    }

    /**
     * 密码设置状态
     */
    private void inputPwdStatus() {
        // Enters password-entry mode: the field replaces the checkbox, and the listener gets the
        // anchor and size, for example gravity BOTTOM|LEFT, 366, 400, 84 before any layout or
        // show().
        mQrcodePwdEditText.setVisibility(VISIBLE);
        mQrcodePwdEditText.requestFocus();
        mQrcodePwdCheckBox.setVisibility(GONE);

        if (mOnQrcodeListener != null) {
            mOnQrcodeListener.onPasswordButtonClick(mGravity, mWidth, mHeight, mMarginBottom);
        }
    }

    /**
     * 更新二维码加锁信息状态
     */
    public void updateQrcodeInfoStatus(boolean isPwd, String pwdStr) {
        mQrcodePwdCheckBox.setVisibility(VISIBLE);
        mQrcodePwdEditText.setVisibility(GONE);

        // Locked display needs both a true isPwd and non-empty text. (true, "") and (false, "abc")
        // both take this unlocked branch; only something like (true, "abc") shows the password.
        if (TextUtils.isEmpty(pwdStr) || !isPwd) {
            mQrcodePwdCheckBox.setChecked(false);
            mQrcodePwdCheckBox.setText(R.string.qrcode_lock);
            mQrcodePwdInfoLayout.setVisibility(GONE);
        } else {
            // If the box was unchecked, this setChecked(true) fires mCheckedChangeListener, which
            // calls inputPwdStatus and so shows the field and hides the box again.
            mQrcodePwdCheckBox.setChecked(true);
            mQrcodePwdCheckBox.setText(R.string.qrcode_unlock);
            mQrcodePwdInfoLayout.setVisibility(VISIBLE);
            mPwdInfoTextView.setText(pwdStr);
        }
    }

    /**
     * 重置状态
     */
    public void resetQrcodeView() {
        // The end state shows only the running loading animation. The QR and lock areas are gone
        // and the checkbox is visible and unchecked.
        resetQrcodeInfo();
        mQrcodeLockRelativeLayout.setVisibility(GONE);
        mQrcodePwdEditText.setVisibility(GONE);
        mQrcodePwdCheckBox.setVisibility(VISIBLE);

        mQrCodeLayout.setVisibility(GONE);
        mLoadingAnimatorView.setVisibility(VISIBLE);
        mLoadingAnimatorView.startAnimation();
    }

    /**
     * 设置不可用状态
     *
     * @param errorInfo
     */
    public void setQrcodeUnEnable(String errorInfo) {
        mQrCodeLayout.setVisibility(GONE);
        mQrcodeUnableLayout.setVisibility(VISIBLE);
        mErrorTextView.setText(errorInfo);
        mRetryButton.setText(mContext.getString(R.string.button_ok));
        // This replaces the shared mOnClickListener on the button, and the button then only
        // dismisses the popup. It keeps doing so until setQrcodeNetworkUnavailable installs its
        // own listener.
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置网络不可用状态
     */
    public void setQrcodeNetworkUnavailable() {
        // Unlike setQrcodeUnEnable, mQrCodeLayout is not hidden here. The error layout is shown
        // and the button is rewired to ask the listener to retry.
        mQrcodeUnableLayout.setVisibility(VISIBLE);
        mErrorTextView.setText(mContext.getString(R.string.qrcode_error_info));
        mRetryButton.setText(mContext.getString(R.string.qrcode_error_retry));
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQrcodeListener != null) {
                    mOnQrcodeListener.onRetryButtonClick();
                }
            }
        });
    }

    /**
     * 密码设置取消
     *
     * @param isPwd
     * @param password
     */
    public void cancelPwdSetting(boolean isPwd, String password) {
        // Restores the lock display from the caller's last known state, following the same rules
        // as updateQrcodeInfoStatus.
        this.updateQrcodeInfoStatus(isPwd, password);
    }

    /**
     * 清除二维码信息
     */
    public void cleanQrcodeInfo() {
        mQrcodeLockRelativeLayout.setVisibility(GONE);
        mQrcodePwdCheckBox.setText(R.string.qrcode_lock);
        mQrcodePwdCheckBox.setTextColor(Color.parseColor(COLOR_BLUE));

        // Clearing first and then appending leaves exactly the default password in the field,
        // whatever was typed before.
        mQrcodePwdEditText.setText("");
        mQrcodePwdEditText.append(DEFAULT_PWD);
        mQrcodePwdCheckBox.setVisibility(VISIBLE);
        // Unchecking a checked box here triggers mCheckedChangeListener and so also calls
        // onPasswordSetCancel.
        mQrcodePwdCheckBox.setChecked(false);
    }

    /**
     * 密码下拉框点击事件
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the edit text, the password text and the retry button, so it
            // dispatches on view id. The retry branch stops being reached once setQrcodeUnEnable
            // or setQrcodeNetworkUnavailable replaces the button's listener.
            int id = v.getId();
            if (id == R.id.qrcode_pwd_edittext) {
                if (mOnQrcodeListener != null) {
                    mOnQrcodeListener.onPasswordButtonClick(mGravity, mWidth, mHeight, mMarginBottom);
                }
            } else if (id == R.id.qrcode_pwd_info) {
                // Tapping the shown password hides it and reopens entry, so the user can change
                // it.
                mQrcodePwdInfoLayout.setVisibility(GONE);
                inputPwdStatus();
            } else if (id == R.id.qrcode_error_retry_buton) {
                if (mOnQrcodeListener != null) {
                    mOnQrcodeListener.onRetryButtonClick();
                }
            }
        }
    };

    /**
     * 状态切换事件
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This also runs for programmatic setChecked calls that change the state, not only for
            // user taps.
            if (isChecked) {
                mQrcodePwdCheckBox.setText(R.string.qrcode_unlock);
                inputPwdStatus();
            } else {
                mQrcodePwdInfoLayout.setVisibility(GONE);
                mQrcodePwdCheckBox.setText(R.string.qrcode_lock);

                if (mOnQrcodeListener != null) {
                    mOnQrcodeListener.onPasswordSetCancel();
                }
            }
        }
    };

    /**
     * 异步线程更新二维码图片
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mQrcodeImageView.setImageBitmap((Bitmap) msg.obj);
        }
    };

    /**
     * The interface is package-private, so only code in this package can implement it. Each call
     * site checks the listener for null, so leaving it unset just drops the events.
     */
    interface OnQrcodeListener {
        void onPasswordButtonClick(int gravity, int width, int height, int marginBottom);

        void onPasswordSetCancel();

        void onPasswordSetOver(boolean ispwd, String pwdStr);

        void onRetryButtonClick();
    }

    public void setOnQrcodeListener(OnQrcodeListener l) {
        this.mOnQrcodeListener = l;
    }
}
