/*
 * Builds dialogs from one of two inflated layouts, each holding a title, either a message or a
 * caller-supplied content view, and up to three buttons. Callers fill a Builder through chained
 * setters, then call create, which inflates the layout and runs init: title, content, the three
 * buttons, the button bar, the listeners, the content background, margins and padding,
 * setContentView, and finally the window position. init copies the Builder's button views into the
 * dialog, so getButton, setButton and updateButtonView work only on a dialog built that way. After
 * setButton changes texts at runtime, updateButtonView works out again which buttons show and
 * which background the neutral button uses.
 */
package com.syviza.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syviza.commons.ui.R;

/**
 * The button fields stay null until Builder.init copies them in, and nothing in this class fills
 * the text fields except setButton.
 */
public class CustomStyleDialog extends Dialog {

	private Button mButtonPositive;
	private Button mButtonNeutral;
	private Button mButtonNegative;

	/**
	 * init does not copy the Builder's texts into these fields, so until setButton runs they are
	 * null, and updateButtonView then hides every button.
	 */
	public String mPositiveButtonText;
	public String mNeutralButtonText;
	public String mNegativeButtonText;

	protected CustomStyleDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CustomStyleDialog(Context context) {
		super(context);
	}

	public void changeTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	public void changeTitle(int title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	/**
	 * Returns null for any value other than the three DialogInterface button constants, and also
	 * when init never assigned the buttons.
	 */
	public Button getButton(int whichButton) {
		Button mWhichButton = null;
		switch (whichButton) {
		case BUTTON_NEUTRAL:
			mWhichButton = mButtonNeutral;
			break;
		case BUTTON_NEGATIVE:
			mWhichButton = mButtonNegative;
			break;
		case BUTTON_POSITIVE:
			mWhichButton = mButtonPositive;
			break;
		}
		return mWhichButton;
	}

	/**
	 * Sets the label and, for a non-null listener, replaces the click handler, so a null listener
	 * keeps whatever handler the Builder installed. Visibility is left alone: call
	 * updateButtonView afterwards to show a button whose text was empty at build time. Unknown
	 * constants and unassigned buttons are ignored.
	 */
	public void setButton(int whichButton, String text, final OnClickListener listener) {
		switch (whichButton) {
		case BUTTON_NEUTRAL:
			if (mButtonNeutral != null) {
				mNeutralButtonText = text;
				mButtonNeutral.setText(text);
				if (listener != null) {
					mButtonNeutral.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.onClick(CustomStyleDialog.this, BUTTON_NEUTRAL);
						}
					});
				}
			}

			break;
		case BUTTON_NEGATIVE:
			if (mButtonNegative != null) {
				mNegativeButtonText = text;
				mButtonNegative.setText(text);
				if (listener != null) {
					mButtonNegative.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.onClick(CustomStyleDialog.this, BUTTON_NEGATIVE);
						}
					});
				}
			}

			break;
		case BUTTON_POSITIVE:
			if (mButtonPositive != null) {
				mPositiveButtonText = text;
				mButtonPositive.setText(text);
				if (listener != null) {
					mButtonPositive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.onClick(CustomStyleDialog.this, BUTTON_POSITIVE);
						}
					});
				}
			}
			break;
		}

	}

	/**
	 * Requires a dialog built by Builder.init, because the button fields are used here without
	 * null checks. A button shows only when its stored text is non-empty.
	 */
	public void updateButtonView() {
		/**
		 * MiddleButton
		 */
		if (TextUtils.isEmpty(mNeutralButtonText)) {
			mButtonNeutral.setVisibility(View.GONE);
		} else {
			mButtonNeutral.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mNeutralButtonText)) {
			mButtonNeutral.setVisibility(View.VISIBLE);
			// Example: neutral "OK" with positive and negative null makes the neutral button the
			// only one, so it gets the single-button background; adding a positive text switches
			// it to the side background.
			if (TextUtils.isEmpty(mPositiveButtonText) && TextUtils.isEmpty(mNegativeButtonText)) {
				mButtonNeutral.setBackgroundResource(R.drawable.dialog_single_btn_selector);
			} else {
				mButtonNeutral.setBackgroundResource(R.drawable.dialog_neu_btn_selector);
			}
		}

		/**
		 * Show the positive and negative buttons only when they have text
		 */
		if (!TextUtils.isEmpty(mPositiveButtonText)) {
			mButtonPositive.setVisibility(View.VISIBLE);
		} else {
			mButtonPositive.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mNegativeButtonText)) {
			mButtonNegative.setVisibility(View.VISIBLE);
		} else {
			mButtonNegative.setVisibility(View.GONE);
		}
	}

	/**
	 * Setters only store values and return this; no view is touched until create or init runs. The
	 * fields are public so that subclass builders can read them.
	 */
	public static class Builder {
		public Context mDialogContext;

		public View mContentView;
		/**
		 * mContentGravity = 0 leaves the message gravity unchanged, 17
		 * is Gravity.CENTER
		 */
		public int mContentGravity = 0;
		public String mDialogTitle;
		public CharSequence mDialogMessage;

		public String mPositiveButtonText;
		public String mNeutralButtonText;
		public String mNegativeButtonText;

		public DialogInterface.OnShowListener mOnShowListener;
		public DialogInterface.OnDismissListener mOnDismissListener;
		public DialogInterface.OnCancelListener mOnCancelListener;

		public OnClickListener mPositiveButtonClickListener;
		public OnClickListener mNeutralButtonClickListener;
		public OnClickListener mNegativeButtonClickListener;
		/**
		 * Both arrays are read at indexes 0 to 3 as left, top, right and bottom, so
		 * initContentMarginPadding throws ArrayIndexOutOfBoundsException for arrays shorter than
		 * four.
		 */
		public int[] mContentParentMargin;
		public int[] mContentPadding;
		/**
		 * chooses between the auto fit layout and the no auto fit layout
		 */
		public boolean mAutoFit = true;

		/**
		 * the window type of the dialog, applied only when greater than 0
		 */
		public int mWindowType;

		private Button mButtonPositive;
		private Button mButtonNeutral;
		private Button mButtonNegative;

		public Builder(Context context) {
			mDialogContext = context;
		}

		/**
		 * A message set through either of these overloads forces centered gravity and replaces any
		 * gravity set earlier.
		 */
		public Builder setMessage(String message) {
			mDialogMessage = message;
			mContentGravity = Gravity.CENTER;
			return this;
		}

		public Builder setMessage(SpannableStringBuilder message) {
			mDialogMessage = message;
			mContentGravity = Gravity.CENTER;
			return this;
		}

		/**
		 * Resolving the resource gives a CharSequence, so any styling in it is kept in the
		 * message.
		 */
		public Builder setMessage(int message) {
			return setMessage(message, Gravity.CENTER);
		}

		/**
		 * The resource is resolved at once through the builder's context, so a later configuration
		 * change does not re-resolve it.
		 */
		public Builder setMessage(int message, int gravity) {
			mDialogMessage = mDialogContext.getText(message);
			mContentGravity = gravity;
			return this;
		}

		public Builder setTitle(int title) {
			mDialogTitle = (String) mDialogContext.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			mDialogTitle = title;
			return this;
		}

		public Builder setContentView(View view) {
			mContentView = view;
			return this;
		}

		public Builder setPositiveButton(int pButtonText, final OnClickListener mListener) {
			setPositiveButton((String) mDialogContext.getText(pButtonText), mListener);
			return this;
		}

		public Builder setPositiveButton(String pButtonText, final OnClickListener mListener) {
			mPositiveButtonText = pButtonText;
			mPositiveButtonClickListener = mListener;
			return this;
		}

		public Builder setNeutralButton(int pButtonText, final OnClickListener mListener) {
			setNeutralButton((String) mDialogContext.getText(pButtonText), mListener);
			return this;
		}

		public Builder setNeutralButton(String pButtonText, final OnClickListener mListener) {
			mNeutralButtonText = pButtonText;
			mNeutralButtonClickListener = mListener;
			return this;
		}

		public Builder setNegativeButton(int pButtonText, final OnClickListener mListener) {
			setNegativeButton((String) mDialogContext.getText(pButtonText), mListener);
			return this;
		}

		public Builder setNegativeButton(String pButtonText, final OnClickListener mListener) {
			mNegativeButtonText = pButtonText;
			mNegativeButtonClickListener = mListener;
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener pOnCancelListener) {
			mOnCancelListener = pOnCancelListener;
			return this;
		}

		public Builder setOnDissmissListener(DialogInterface.OnDismissListener pOnDismissListener) {
			mOnDismissListener = pOnDismissListener;
			return this;
		}

		public Builder setOnShowListener(OnShowListener pOnShowListener) {
			mOnShowListener = pOnShowListener;
			return this;
		}

		public Builder setAutoFit(boolean autoFit) {
			mAutoFit = autoFit;
			return this;
		}

		public Builder setWindowType(int type) {
			mWindowType = type;
			return this;
		}

		/**
		 * we use indexes 0-3 to seperatelty represent the margin at the "l",
		 * "t", "r", "b" of the view
		 */
		public Builder setContentParentMargin(int[] pMargins) {
			mContentParentMargin = pMargins;
			return this;
		}

		public Builder setContentPadding(int[] padding) {
			mContentPadding = padding;
			return this;
		}

		/**
		 * Each call builds a new dialog, and the Builder's button fields are overwritten on every
		 * call. The auto fit layout is used unless setAutoFit(false) was called.
		 */
		public CustomStyleDialog create() {
			LayoutInflater mInflater = (LayoutInflater) mDialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomStyleDialog mDialog = new CustomStyleDialog(mDialogContext, R.style.SyviZaDialog);
			int customDialogLayout = mAutoFit ? R.layout.custom_dialog_layout : R.layout.custom_dialog_no_auto_fit_layout;
			View layout = mInflater.inflate(customDialogLayout, null);
			init(layout, mDialog);

			return mDialog;
		}

		/**
		 * Because MessageDialog use this method to init different view, so we
		 * make this method with protected state
		 * 
		 * @param layout
		 * @param mDialog
		 */
		protected void init(View layout, Dialog mDialog) {
			/**
			 * Init view dialog title + message(content) + button and contentView
			 */
			initDialogTitle(layout);
			// The three button steps must run before initButtonLayout, which reads the Builder
			// button fields that those steps assign.
			initMiddleContentView(layout);
			initPositiveButton(mDialog, layout);
			initNeutralButton(mDialog, layout);
			initNegativeButton(mDialog, layout);
			initButtonLayout(layout);
			// A plain Dialog gets the configured layout but no button references, so only the
			// CustomStyleDialog branch supports getButton, setButton and updateButtonView later.
			if (mDialog instanceof CustomStyleDialog) {
				((CustomStyleDialog) mDialog).mButtonPositive = mButtonPositive;
				((CustomStyleDialog) mDialog).mButtonNeutral = mButtonNeutral;
				((CustomStyleDialog) mDialog).mButtonNegative = mButtonNegative;
			}
			/**
			 * Init onCancel , onDismiss and onShow
			 */
			initCancelListener(mDialog);
			initDismissListener(mDialog);
			initShowListener(mDialog);

			initContentBackground(layout);
			initContentMarginPadding(layout);
			mDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Runs last, after the content is attached, and applies the optional window type and
			// the vertical offset.
			initDialogWindow(mDialog);
		}

		/**
		 * Init title for this dialog,
		 * 
		 * @param dialogLayout
		 */
		private void initDialogTitle(View dialogLayout) {
			((TextView) dialogLayout.findViewById(R.id.title)).setText(mDialogTitle);
		}

		/**
		 * A message takes precedence: when both a message and a content view are set, the content
		 * view is ignored. A custom view replaces every child of the content container. With
		 * neither, the message view is hidden.
		 */
		protected void initMiddleContentView(View dialogLayout) {
			if (mDialogMessage != null) {
				TextView msgTextView = ((TextView) dialogLayout.findViewById(R.id.message));
				// The scrolling movement method lets a long message scroll inside its own
				// TextView.
				msgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
				msgTextView.setText(mDialogMessage);
				if (mContentGravity != 0) {
					msgTextView.setGravity(mContentGravity);
				}
			} else if (mContentView != null) {
				((LinearLayout) dialogLayout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) dialogLayout.findViewById(R.id.content)).addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				((TextView) dialogLayout.findViewById(R.id.message)).setVisibility(View.GONE);
			}
		}

		private void initContentBackground(View dialogLayout) {
			View view = dialogLayout.findViewById(R.id.content_parent);
			// Only null counts as absent here, so a button text of "" still keeps the default
			// background.
			if (mPositiveButtonText == null && mNegativeButtonText == null && mNeutralButtonText == null) {
				view.setBackgroundResource(R.drawable.dialog_mid_no_btn_bg);
			}
		}

		/**
		 * Margins go on the scroll view, whose layout params must be LinearLayout.LayoutParams for
		 * the cast to succeed. Padding goes on the inner content container.
		 */
		private void initContentMarginPadding(View dialogLayout) {

			View view = dialogLayout.findViewById(R.id.content_scrollview);
			if (mContentParentMargin != null) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
				params.setMargins(mContentParentMargin[0], mContentParentMargin[1], mContentParentMargin[2], mContentParentMargin[3]);
				view.setLayoutParams(params);
			}
			if (mContentPadding != null) {
				view = dialogLayout.findViewById(R.id.content);
				view.setPadding(mContentPadding[0], mContentPadding[1], mContentPadding[2], mContentPadding[3]);
			}
		}

		/**
		 * A null or empty text hides the button. A text without a listener shows the button, but
		 * no click handler is set here.
		 */
		private void initPositiveButton(final Dialog dialog, View dialogLayout) {
			mButtonPositive = (Button) dialogLayout.findViewById(R.id.positiveButton);
			if (!TextUtils.isEmpty(mPositiveButtonText)) {
				mButtonPositive.setText(mPositiveButtonText);
				if (mPositiveButtonClickListener != null) {
					mButtonPositive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the dialog given to init, so a subclass dialog receives
							// itself.
							mPositiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				mButtonPositive.setVisibility(View.GONE);
			}
		}

		private void initNeutralButton(final Dialog dialog, View dialogLayout) {
			mButtonNeutral = (Button) dialogLayout.findViewById(R.id.neutralButton);
			if (!TextUtils.isEmpty(mNeutralButtonText)) {
				mButtonNeutral.setText(mNeutralButtonText);
				if (mNeutralButtonClickListener != null) {
					mButtonNeutral.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mNeutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				}
			} else {
				mButtonNeutral.setVisibility(View.GONE);
			}
		}

		/**
		 * Unlike the other two buttons, the negative button always gets a handler when it has
		 * text; the handler calls the optional listener and then dismisses the dialog.
		 */
		private void initNegativeButton(final Dialog dialog, View dialogLayout) {
			mButtonNegative = (Button) dialogLayout.findViewById(R.id.negativeButton);
			if (!TextUtils.isEmpty(mNegativeButtonText)) {

				mButtonNegative.setText(mNegativeButtonText);
				mButtonNegative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mNegativeButtonClickListener != null) {
							mNegativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
						// Dismiss runs after the listener, so the listener sees the dialog while
						// it is still showing.
						dialog.dismiss();
					}
				});
			} else {
				mButtonNegative.setVisibility(View.GONE);
			}
		}

		/**
		 * Example: only neutral text set hides positive and negative and draws neutral as a single
		 * button. All three texts empty hides the whole bottom bar.
		 */
		private void initButtonLayout(View dialogLayout) {
			if (TextUtils.isEmpty(mNegativeButtonText) && TextUtils.isEmpty(mPositiveButtonText) && !TextUtils.isEmpty(mNeutralButtonText)) {
				mButtonPositive.setVisibility(View.GONE);
				mButtonNeutral.setBackgroundResource(R.drawable.dialog_single_btn_selector);
				mButtonNegative.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(mNegativeButtonText) && TextUtils.isEmpty(mPositiveButtonText) && TextUtils.isEmpty(mNeutralButtonText)) {
				dialogLayout.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
			}
		}

		private void initCancelListener(Dialog dialog) {
			if (mOnCancelListener != null) {
				dialog.setOnCancelListener(mOnCancelListener);
			}
		}

		private void initDismissListener(Dialog dialog) {
			if (mOnDismissListener != null) {
				dialog.setOnDismissListener(mOnDismissListener);
			}
		}

		private void initShowListener(Dialog dialog) {
			if (mOnShowListener != null) {
				dialog.setOnShowListener(mOnShowListener);
			}
		}

		private void initDialogWindow(Dialog dialog) {
			DisplayMetrics dm = mDialogContext.getResources().getDisplayMetrics();
			Window dialogWindow = dialog.getWindow();

			// Zero, the default, and negative values leave the window type unchanged.
			if (mWindowType > 0) {
				dialogWindow.setType(mWindowType);
			}
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The dialog moves by -30 dp, rounded to whole pixels: density 1.5 gives -45, and
			// density 2.625 gives -79 from -78.75.
			lp.y = Math.round(-30 * dm.density);
			dialogWindow.setAttributes(lp);
		}
	}
}
