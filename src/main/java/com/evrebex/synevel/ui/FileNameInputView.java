/*
 * A compound input for a file name plus a chosen extension: an edit field prefilled with a
 * time-stamped default name, and a suffix label that opens a drop-down list of allowed formats.
 * Clicking the label or the arrow toggles a popup that is rebuilt from mFormats on each show.
 * Choosing an item updates mFormat and the label, and the dismiss listener flips the arrow back.
 * While the popup is open, any global layout pass closes it, and getCanonicalFileName joins the
 * typed name with the selected extension.
 */
package com.evrebex.synevel.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.ui.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileNameInputView extends FrameLayout implements View.OnClickListener {

    private View mSplitView;
    private TextView mSuffixTV;
    private ImageView mArrowIV;
    private EditText mInputNameEditView;
    private PopupWindow mPopupWindow;
    private LinearLayout mPopupWindowContainer;
    private View mAnchorView;

    /**
     * Formats offered in the popup; setFormats replaces the list and selects its first entry.
     */
    private Format[] mFormats = {
            Format.MHB,
            Format.PDF,
            Format.PNG
    };

    /**
     * Selected format: its extension is appended by getSuffix and getCanonicalFileName, and its
     * display name is shown in the suffix label.
     */
    private Format mFormat = Format.MHB;

    public enum Format {
        MHB(".mhb", "MHB"),
        PDF(".pdf", "PDF"),
        JPG(".jpg", "JPG"),
        PNG(".png", "PNG"),

        MP4(".mp4", "MP4"),
        CWT(".cwt", "CWT");

        private String value;
        private String name;

        Format(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public FileNameInputView(@NonNull Context context) {
        this(context, null);
    }

    public FileNameInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileNameInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.x3wb_layout_input_file_name, this);
        mSplitView = findViewById(R.id.view_split);
        mSuffixTV = findViewById(R.id.tv_save_suffix);
        mArrowIV = findViewById(R.id.iv_arrow);
        mInputNameEditView = findViewById(R.id.et_save_file_name);
        mSuffixTV.setOnClickListener(this);
        mArrowIV.setOnClickListener(this);
        mSuffixTV.setText(mFormat.getName());

        mPopupWindowContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.x3wb_layout_suffix_list, null);
        mPopupWindow = new PopupWindow(mPopupWindowContainer,
                getResources().getDimensionPixelSize(R.dimen.x3wb_format_pop_windows_width), LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.x3wb_ic_transparent));
        mPopupWindow.setTouchable(true);
        // Not focusable, so the edit field keeps input focus and any soft keyboard while the list
        // is open.
        mPopupWindow.setFocusable(false);
        // Outside touches do not close the popup; it closes through the toggle, an item click, a
        // global layout pass or detachment.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path: it restores the down arrow and stops listening for
                // layout passes until the next show.
                setSuffixTVState(false);
                getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        String defaultFileName = getDefaultNewFileName();
        // The cursor is placed after the default name, and focus is then cleared so the field is
        // not focused at creation.
        mInputNameEditView.setText(defaultFileName);
        String name = mInputNameEditView.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            mInputNameEditView.setSelection(name.length());
        }
        mInputNameEditView.clearFocus();
    }

    private void setSuffixTVState(boolean state) {
        mArrowIV.setImageResource(state? R.drawable.x3wb_ic_save_up : R.drawable.x3wb_ic_save_down);
    }

    public void setDefaultFileName(String defaultFileName) {
        // Replaces the text and puts the cursor after its last character; an empty name leaves the
        // selection untouched.
        mInputNameEditView.setText(defaultFileName);
        String name = mInputNameEditView.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            mInputNameEditView.setSelection(name.length());
        }
    }

    public void reset() {
        // Generates a fresh time-stamped name; unlike setDefaultFileName, this does not move the
        // cursor.
        mInputNameEditView.setText(getDefaultNewFileName());
    }

    public EditText getInputNameEditView() {
        return mInputNameEditView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save_suffix || id == R.id.iv_arrow) {
            if (mPopupWindow.isShowing()) {
                dismissSuffixWindow();
            } else {
                showSuffixWindow();
            }
        }
    }

    public void setSelectedFormat(Format format) {
        // A null format is ignored, keeping the previous selection and label.
        if (format != null) {
            mSuffixTV.setText(format.getName());
            mFormat = format;
        }
    }

    public void setFormats(Format[] formats) {
        if (formats != null) {
            mFormats = formats;
            // The first entry becomes the selection, so the array needs at least one element. With
            // exactly one format, the split line, label and arrow are hidden because there is
            // nothing to choose.
            setSelectedFormat(mFormats[0]);
            if (mFormats.length > 1) {
                mSplitView.setVisibility(View.VISIBLE);
                mSuffixTV.setVisibility(View.VISIBLE);
                mArrowIV.setVisibility(View.VISIBLE);
            } else {
                mSplitView.setVisibility(View.GONE);
                mSuffixTV.setVisibility(View.GONE);
                mArrowIV.setVisibility(View.GONE);
            }
        }
    }

    public String getCanonicalFileName() {
        // For example, the typed name "notes" with PDF selected yields "notes.pdf"; the typed text
        // is used as is, without trimming.
        return mInputNameEditView.getText().toString() + mFormat.getValue();
    }

    public void setAnchorView(View anchorView) {
        this.mAnchorView = anchorView;
    }

    public String getSuffix() {
        return mFormat.getValue();
    }

    public Format getFormat() {
        return mFormat;
    }

    public String getFileName() {
        return mInputNameEditView.getText().toString();
    }

    private void dismissSuffixWindow() {
        mPopupWindow.dismiss();
    }

    /**
     * Registered only while the popup shows, so a layout pass anywhere in the tree, such as a
     * window resize, closes the list instead of leaving it at an outdated position.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    };

    private void showSuffixWindow() {
        if (mPopupWindow.isShowing()) {
            return;
        }

        setSuffixTVState(true);

        // Removing before adding keeps the listener registered at most once when the popup is
        // shown again.
        mInputNameEditView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        mInputNameEditView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // The items are rebuilt on every show, so a list replaced through setFormats since the
        // last show is reflected.
        mPopupWindowContainer.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.x3wb_format_pop_windows_item_height));

        for (int i = 0; i < mFormats.length; i++) {
            final Format format = mFormats[i];
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.x3wb_layout_suffix_item, null);
            item.setText(format.getName());

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedFormat(format);
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindowContainer.addView(item, lp);
            // A 1-pixel gray separator with small side margins goes only between items. For
            // example, three formats add three items and two separators, five children in all.
            if (i < mFormats.length - 1) {
                View v = new View(getContext());
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                int margin = getResources().getDimensionPixelSize(R.dimen.x3wb_margin_small);
                vlp.setMargins(margin, 0, margin, 0);
                v.setLayoutParams(vlp);
                v.setBackgroundResource(R.color.x3wb_gray);
                mPopupWindowContainer.addView(v);
            }
        }

        // Drops below the suffix label, offset 2dp right and 13dp down, converted to pixels.
        mPopupWindow.showAsDropDown(mSuffixTV, (int) DensityUtil.dip2px(2), (int) DensityUtil.dip2px(13));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes an open popup when this view leaves its window, so the popup does not stay shown
        // without its anchor.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private String getDefaultNewFileName() {
        // Builds the name as month-day, then the string resource, then 24-hour hour-minute-second.
        // For example, at 14:05:09 on 7 March this gives "0307" + resource text + "14-05-09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd", Locale.getDefault());
        String date = simpleDateFormat.format(System.currentTimeMillis());

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH-mm-ss", Locale.getDefault());
        String time = simpleDateFormat1.format(System.currentTimeMillis());

        return date + getContext().getString(R.string.x3wb_record_file_name) + time;
    }
}
