/*
 * Shows an admin password prompt that checks the typed text against a stored password before
 * running the confirm action. Builder collects the title, button texts, listeners, password and
 * error text. create() makes the dialog and inflates its layout, and init() binds the views into
 * the dialog's fields and wires both buttons. Confirm keeps the dialog open and flags the field
 * unless the input equals the password exactly; cancel dismisses first and then notifies.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syviza.commons.ui.R;

public class AdminPasswordDialog extends Dialog {
    private EditText mPasswordEditText;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private String mPassword;
    /**
     * Error text used by the listener that setPositiveButton installs; the listener installed by
     * Builder.init uses the Builder's own copy instead.
     */
    private String mErrorText;

    /**
     * Copies only the password and error text; the view fields stay null until Builder.init
     * assigns them, and show and the button setters need them, so create dialogs through
     * Builder.create.
     */
    public AdminPasswordDialog(Builder builder) {
        super(builder.mContext, R.style.AdminPasswordDialog);
        this.mPassword = builder.mPassword;
        this.mErrorText = builder.mErrorText;
    }

    public EditText getPasswordEditText() {
        return mPasswordEditText;
    }

    /**
     * Only swaps the reference, leaving the laid-out view in place; both confirm listeners read
     * this field at click time, so they validate whatever view is set here.
     */
    public void setPasswordEditText(EditText passwordEditText) {
        this.mPasswordEditText = passwordEditText;
    }

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener onClickListener) {
        setPositiveButton(getContext().getString(textId), onClickListener);
    }

    /**
     * Replaces the listener that Builder.init installed; call this only after create, since
     * mPositiveButton is assigned there.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener onClickListener) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected first. A null mPassword makes equals false, so every
                // entry is then rejected. The match is exact: password "1234" accepts only "1234",
                // with no trimming or case folding.
                if (TextUtils.isEmpty(mPasswordEditText.getText().toString()) ||
                        !mPasswordEditText.getText().toString().equals(mPassword)) {
                    mPasswordEditText.setError(mErrorText);
                    return;
                }

                // The listener runs before dismiss, so it still sees the dialog open and the
                // entered text.
                if (onClickListener != null) {
                    onClickListener.onClick(AdminPasswordDialog.this, v.getId());
                }

                AdminPasswordDialog.this.dismiss();
            }
        });
    }

    public void setNegativeButton(int textId, final DialogInterface.OnClickListener onClickListener) {
        setNegativeButton(getContext().getString(textId), onClickListener);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener onClickListener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, this path dismisses before notifying, so the listener runs on an
                // already dismissed dialog.
                AdminPasswordDialog.this.dismiss();

                if (onClickListener != null) {
                    onClickListener.onClick(AdminPasswordDialog.this, v.getId());
                }
            }
        });
    }

    @Override
    public void show() {
        // Clearing the input and any error on every show means a reused dialog never shows an
        // earlier attempt.
        if (!TextUtils.isEmpty(mPasswordEditText.getText())) {
            mPasswordEditText.setText("");
        }

        if (!TextUtils.isEmpty(mPasswordEditText.getError())) {
            mPasswordEditText.setError(null, null);
        }

        super.show();
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    /**
     * Holds settings until create(). The constructor fills the title and error text from
     * resources, cancelable starts false, and the other texts and listeners stay null unless set.
     */
    public static class Builder {
        private Context mContext;
        private String mTitleText;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private DialogInterface.OnShowListener mOnShowListener;
        private boolean cancelable;
        private String mPassword;
        private String mErrorText;

        public Builder(Context context) {
            mContext = context;
            mTitleText = mContext.getString(R.string.password_dialog_title);
            mErrorText = mContext.getString(R.string.password_error_tips);
        }

        public Builder setTitle(String title) {
            mTitleText = title;
            return this;
        }

        public Builder setTitle(int resStringId) {
            mTitleText = mContext.getString(resStringId);
            return this;
        }

        public Builder setError(String error) {
            mErrorText = error;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setError(int resStringId) {
            mErrorText = mContext.getString(resStringId);
            return this;
        }

        /**
         * The resource id is turned into text now, through the Builder's context.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
            return setPositiveButton(mContext.getString(textId), onClickListener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            this.mPositiveText = text;
            this.mPositiveListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
            return setNegativeButton(mContext.getString(textId), onClickListener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            this.mNegativeText = text;
            this.mNegativeListener = onClickListener;
            return this;
        }

        public Builder setPassword(String password) {
            this.mPassword = password;
            return this;
        }

        public Builder setOnDissmissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.mOnShowListener = onShowListener;
            return this;
        }

        public AdminPasswordDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AdminPasswordDialog dialog = new AdminPasswordDialog(this);

            View view = inflater.inflate(R.layout.custom_admin_password_dialog_layout, null);
            if (dialog.getWindow() != null) {
                // Uses the system-alert window type so the dialog can appear without an activity
                // window; Android requires the overlay permission for this type.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            init(view, dialog);
            return dialog;
        }

        void init(View view, final AdminPasswordDialog dialog) {
            dialog.mPasswordEditText = view.findViewById(R.id.edit_text);
            dialog.mPositiveButton = view.findViewById(R.id.positiveButton);
            dialog.mNegativeButton = view.findViewById(R.id.negativeButton);

            dialog.mPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener belongs to the Builder. It reads the Builder's error text and
                    // listeners at click time, but the dialog's password, so setPassword on the
                    // dialog after create still takes effect.
                    if (TextUtils.isEmpty(dialog.mPasswordEditText.getText().toString()) ||
                            !dialog.mPasswordEditText.getText().toString().equals(dialog.mPassword)) {
                        dialog.mPasswordEditText.setError(mErrorText);
                        return;
                    }

                    // Same order as the dialog's own setter: notify first, then dismiss.
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(dialog, v.getId());
                    }

                    dialog.dismiss();
                }
            });

            dialog.mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the negative listener runs.
                    dialog.dismiss();

                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(dialog, v.getId());
                    }
                }
            });

            // set the title and button texts
            ((TextView) view.findViewById(R.id.title)).setText(mTitleText);
            // A button whose text was never set on the Builder gets null here and shows no label.
            dialog.mPositiveButton.setText(mPositiveText);
            dialog.mNegativeButton.setText(mNegativeText);
            dialog.setOnShowListener(mOnShowListener);
            dialog.setOnDismissListener(mOnDismissListener);
            // cancelable defaults to false, so by default neither the back key nor a touch outside
            // closes the dialog.
            dialog.setCancelable(cancelable);
            // The content fills the window width and wraps its height.
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
