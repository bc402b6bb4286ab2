/*
 * Builds a software-update dialog that cannot be cancelled and holds a title, update text, a
 * numeric progress bar and three buttons. The constructor inflates the views and hides every
 * button, and each set…ClickListener call reveals one of them. Callers then move the dialog
 * through startDownload and setProgress, then either startInstall or downloadlFail. Each of those
 * three steps restyles the negative button as the single status button and hides the positive one.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syviza.commons.ui.R;
import com.syviza.commons.ui.view.NumberProgressBar;

/**
 * 自定义升级Dialog
 */
public class UpdateDialog extends Dialog{

    /**
     * Numeric progress bar from the layout. setProgress writes to it, and startDownload makes it
     * visible.
     */
    private NumberProgressBar mProgressBar;

    private TextView mUpdateMessageTV;

    private TextView mTitle;

    private Button mNegativeButton;

    private Button mPositiveButton;

    private Button mNeutralButton;

    private TextView mDialogTitle;

    /**
     * initView runs here, so every view field is assigned before any other method can be called on
     * a new dialog.
     */
    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * 初始化dialog
     */
    public void initView() {
        //设置layout
        setContentView(R.layout.custom_update_dialog_layout);
        //下载进度条
        mProgressBar = (NumberProgressBar) findViewById(R.id.progress_bar);
        //描述提示文字
        mUpdateMessageTV = (TextView) findViewById(R.id.update_content_tv);
        //负button
        mNegativeButton = (Button) findViewById(R.id.negativeButton);
        //正Button
        mPositiveButton = (Button) findViewById(R.id.positiveButton);
        //中间Button
        mNeutralButton = (Button) findViewById(R.id.neutralButton);
        //更新标题
        mTitle = (TextView) findViewById(R.id.update_title_tv);
        //Dialog上方title
        mDialogTitle = (TextView) findViewById(R.id.title);
        mDialogTitle.setText(getContext().getResources().getString(R.string.software_update));
        // All three buttons start hidden, and each appears only once its set…ClickListener method
        // is called.
        mPositiveButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
        mNeutralButton.setVisibility(View.GONE);
        // Neither outside touches nor the back key close the dialog, so it closes only through
        // dismiss, for example from the listener that downloadlFail installs.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置Negative的文字与Click事件
     * @param msg
     * @param listener
     */
    public void setNegativeClickListener(String msg, View.OnClickListener listener) {
        // Reveals the button that initView hid; calling again only replaces the text and the
        // listener.
        if (mNegativeButton.getVisibility() != View.VISIBLE) {
            mNegativeButton.setVisibility(View.VISIBLE);
        }
        mNegativeButton.setText(msg);
        mNegativeButton.setOnClickListener(listener);
    }

    /**
     * Works like setNegativeClickListener for the positive button, which the download, install and
     * failure states hide again.
     */
    public void setPositiveClickListener(String msg, View.OnClickListener listener) {
        if (mPositiveButton.getVisibility() != View.VISIBLE) {
            mPositiveButton.setVisibility(View.VISIBLE);
        }
        mPositiveButton.setText(msg);
        mPositiveButton.setOnClickListener(listener);
    }

    /**
     * 开始下载,将包含文字的Button当做mNegativeButton使用
     */
    public void startDownload() {
        mProgressBar.setVisibility(View.VISIBLE);
        mNegativeButton.setBackgroundResource(R.drawable.dialog_single_btn_selector);
        mNegativeButton.setText(getContext().getResources().getString(R.string.software_downloading));
        // Removing the listener and disabling the button stop taps during the download from firing
        // the earlier negative action; the button only shows the downloading text.
        mNegativeButton.setOnClickListener(null);
        mNegativeButton.setEnabled(false);
        mPositiveButton.setVisibility(View.GONE);
    }

    /**
     * 开始安装
     */
    public void startInstall() {
        // Unlike startDownload, this leaves the progress bar's visibility unchanged, so a bar
        // shown during the download stays on screen.
        mNegativeButton.setBackgroundResource(R.drawable.dialog_single_btn_selector);
        mNegativeButton.setText(getContext().getResources().getString(R.string.software_installing));
        mNegativeButton.setOnClickListener(null);
        mNegativeButton.setEnabled(false);
        mPositiveButton.setVisibility(View.GONE);
    }

    /**
     * 下载失败
     */
    public void downloadlFail() {
        mNegativeButton.setBackgroundResource(R.drawable.dialog_single_btn_selector);
        mNegativeButton.setText(getContext().getResources().getString(R.string.download_fail));
        // The failure state re-enables the button with a listener that only closes the dialog,
        // which is the one way out since the dialog cannot be cancelled.
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDialog.this.dismiss();
            }
        });
        mNegativeButton.setEnabled(true);
        mPositiveButton.setVisibility(View.GONE);
    }

    /**
     * 设置中间Button的Click事件
     * @param listener
     */
    public void setNeutralClickListener(View.OnClickListener listener) {
        // Only the listener is set here; the button keeps whatever text the layout gives it.
        if (mNeutralButton.getVisibility() != View.VISIBLE) {
            mNeutralButton.setVisibility(View.VISIBLE);
        }
        mNeutralButton.setOnClickListener(listener);
    }

    /**
     * 设置更新的描述内容
     * @param updateMessage
     */
    public void setDescriptionMessage(String updateMessage) {
        mUpdateMessageTV.setText(updateMessage);
    }

    public TextView getUpdateTitleTextView() {
        return mTitle;
    }

    /**
     * Returns the same view as getmUpdateMessageTV.
     */
    public TextView getmUpdateMessageTextView() {
        return mUpdateMessageTV;
    }

    public void setUpdateTitle(String udpateTitle) {
        mTitle.setText(udpateTitle);
    }

    public NumberProgressBar getmProgressBar() {
        return mProgressBar;
    }

    /**
     * Replaces only the field. Later calls such as setProgress act on the given bar, while the bar
     * inflated into the layout stays in place.
     */
    public void setmProgressBar(NumberProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public TextView getmUpdateMessageTV() {
        return mUpdateMessageTV;
    }

    public void setmUpdateMessageTV(TextView mUpdateMessageTV) {
        this.mUpdateMessageTV = mUpdateMessageTV;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    public Button getmNegativeButton() {
        return mNegativeButton;
    }

    public void setmNegativeButton(Button mNegativeButton) {
        this.mNegativeButton = mNegativeButton;
    }

    public Button getmPositiveButton() {
        return mPositiveButton;
    }

    public void setmPositiveButton(Button mPositiveButton) {
        this.mPositiveButton = mPositiveButton;
    }

    public Button getmNeutralButton() {
        return mNeutralButton;
    }

    public void setmNeutralButton(Button mNeutralButton) {
        this.mNeutralButton = mNeutralButton;
    }

    public TextView getmDialogTitle() {
        return mDialogTitle;
    }

    public void setmDialogTitle(TextView mDialogTitle) {
        this.mDialogTitle = mDialogTitle;
    }

    /**
     * Delegates to whichever bar mProgressBar holds, which setmProgressBar may have replaced.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }


}
