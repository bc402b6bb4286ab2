/*
 * Builds a themed dialog whose middle area shows either a caller-supplied view or an optional
 * message followed by radio buttons for a list of choices. create() inflates the radio-group
 * layout and hands it, with the dialog, to the inherited init(). The override of
 * initMiddleContentView fills that layout's content area. Choices are laid out two per row when
 * every one is at most ten characters long, otherwise one per row, with each button wrapped in its
 * own inflated row layout.
 */
package com.syviza.commons.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syviza.commons.ui.R;
import com.syviza.commons.ui.view.AutoFitRadioGroup;

public class RadioGroupDialog extends CustomStyleDialog {

    protected RadioGroupDialog(Context context) {
        super(context);
    }

    protected RadioGroupDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomStyleDialog.Builder {
        /**
         * Set from an array or a string-array resource; fewer than two entries produce no buttons.
         */
        private String[] mChoices;
        private LayoutInflater mInflater;
        private AutoFitRadioGroup mRadioGroup;

        public Builder(Context context) {
            super(context);
        }

        public Builder setChoices(String[] choices) {
            mChoices = choices;
            return this;
        }

        public Builder setChoices(int arrayID) {
            mChoices = mDialogContext.getResources().getStringArray(arrayID);
            return this;
        }

        @Override
        public RadioGroupDialog create() {

            // Stored on the builder because initMiddleContentView inflates row layouts with it, so
            // it must be assigned before init() runs.
            mInflater = (LayoutInflater) mDialogContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final RadioGroupDialog lDialog = new RadioGroupDialog(mDialogContext, R.style.SyviZaDialog);
            View layout = mInflater.inflate(R.layout.radiogroup_dialog_layout, null);

            init(layout, lDialog);

            return lDialog;
        }

        @Override
        protected void initMiddleContentView(View layout) {
            // A custom content view replaces everything in the content container, so the message
            // and choices are ignored.
            if (mContentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(mContentView,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                if (mDialogMessage != null) {
                    TextView msgTextView = (TextView) layout.findViewById(R.id.message);
                    // The scrolling movement method lets a long message scroll inside its text
                    // view.
                    msgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    msgTextView.setText(mDialogMessage);
                } else {
                    TextView msgTextView = ((TextView) layout.findViewById(R.id.message));
                    // With no message, the text view is hidden so it takes no space above the
                    // buttons.
                    msgTextView.setVisibility(View.GONE);
                }
                if (mChoices != null && mChoices.length >= 2) {
                    mRadioGroup = (AutoFitRadioGroup) layout.findViewById(R.id.radio_group);
                    if (isMultiColumn()) {
                        for (int i = 0; i < mChoices.length; i += 2) {
                            LinearLayout radioBtuttonItem = (LinearLayout) mInflater.inflate(
                                    R.layout.dialog_radio_btn_item_layout, null);
                            // The branch below makes range the smaller of 2 and the remaining
                            // count: with 5 choices, i=0 gives 5/2=2 and i=2 gives 5/4=1, both
                            // range 2, while i=4 gives 5/6=0 and 5%2=1, so the rows hold 2, 2 and
                            // 1 buttons.
                            int consult = mChoices.length / (i + 2);
                            int reminder = mChoices.length % 2;
                            int range = 0;
                            if (consult != 0) {
                                range = 2;
                            } else {
                                if (reminder != 0) {
                                    range = reminder;
                                } else {
                                    range = 2;
                                }
                            }
                            for (int j = i; j < i + range; j++) {
                                String choice = mChoices[j];
                                RadioButton radioButton = new RadioButton(mDialogContext);
                                radioButton.setText(choice);
                                radioButton.setBackgroundResource(0);
                                // The background is cleared and a selector drawable supplies the
                                // check mark, so the buttons follow the dialog style.
                                radioButton.setButtonDrawable(R.drawable.dialog_radio_btn_selector);
                                radioButton.setTextSize(18);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Weight 1 lets the buttons of a row share its width.
                                lp.weight = 1;
                                radioBtuttonItem.addView(radioButton, lp);

                            }
                            // Each row container, not the buttons themselves, is the direct child
                            // of the radio group.
                            mRadioGroup.addView(radioBtuttonItem, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    } else {
                        for (String choice : mChoices) {
                            LinearLayout radioBtuttonItem = (LinearLayout) mInflater.inflate(
                                    R.layout.dialog_radio_btn_item_layout, null);
                            RadioButton radioButton = new RadioButton(mDialogContext);
                            radioButton.setText(choice);
                            radioButton.setBackgroundResource(0);
                            radioButton.setButtonDrawable(R.drawable.dialog_radio_btn_selector);

                            // In single-column mode each button fills its own row and keeps the
                            // default text size.
                            radioBtuttonItem.addView(radioButton, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            mRadioGroup.addView(radioBtuttonItem);

                        }
                    }
                }
            }
        }

        // two columns only when every choice is short
        private boolean isMultiColumn() {
            // Example: {"Yes","No"} returns true; one choice longer than ten characters stops the
            // loop and returns false.
            boolean result = false;
            for (String choice : mChoices) {
                result = (choice.length() <= 10);
                if (!result) {
                    break;
                }
            }
            return result;
        }

    }

}
