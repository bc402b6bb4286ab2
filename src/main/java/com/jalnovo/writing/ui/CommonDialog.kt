/*
 * Builds a message dialog with an optional header image, title, message, sub-message and up to
 * three buttons, all given as resource ids where 0 means absent. Builder only records values.
 * create() inflates the layout, fills each present part and sets each absent one to GONE. It then
 * picks the button backgrounds and the title's top margin from which parts ended up visible.
 * Because the result is an AutoAdaptLanguageDialog, text set from resource ids is re-resolved on
 * show() after a locale change. setMessageString and setSubMessageString add literal text after
 * create().
 */
package com.jalnovo.writing.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class CommonDialog(context: Context, themeResId: Int) : AutoAdaptLanguageDialog(context, themeResId) {

    /**
     * Needs the layout that Builder.create() sets; on a CommonDialog without it, findViewById
     * returns null and !! throws. Setting VISIBLE undoes the GONE that create() applies when no
     * message resource was given. The title margin, which create() chose partly from this view's
     * visibility, is not recalculated.
     */
    fun setMessageString(message:String) {
        val tvDialogMessage: TextView = findViewById(R.id.tvDialogMessage)!!
        tvDialogMessage.visibility = View.VISIBLE
        tvDialogMessage.text = message
    }

    /**
     * Same pattern as setMessageString, applied to the sub-message view.
     */
    fun setSubMessageString(message:String) {
        val tvSubMessage: TextView = findViewById(R.id.tvDialogSubMessage)!!
        tvSubMessage.visibility = View.VISIBLE
        tvSubMessage.text = message
    }
    class Builder(private val context: Context) {
        /**
         * Every resource id here uses 0 for unset, and create() hides the matching view while it
         * stays 0.
         */
        private var mMessageResId = 0
        private var mSubMessageResId = 0
        private var mTitleResId = 0
        private var mFirstButtonContentResId = 0
        private var mSecondButtonContentResId = 0
        private var mThirdButtonContentResId = 0
        /**
         * These hold color resource ids, not color values, since create() passes them to
         * getColorStateList. Each stays null until its setXButton call, which always sets it.
         */
        private var mFirstButtonTextColor: Int? = null
        private var mSecondButtonTextColor: Int? = null
        private var mThirdButtonTextColor: Int? = null
        private var mFirstButtonListener: DialogInterface.OnClickListener? = null
        private var mSecondButtonListener: DialogInterface.OnClickListener? = null
        private var mThirdButtonListener: DialogInterface.OnClickListener? = null
        private var mImageId = 0

        fun setImageHeader(imageId: Int): Builder {
            this.mImageId = imageId
            return this
        }

        fun setTitle(title: Int): Builder {
            this.mTitleResId = title
            return this
        }

        fun setMessage(message: Int): Builder {
            this.mMessageResId = message
            return this
        }

        fun setSubMessage(message: Int): Builder {
            this.mSubMessageResId = message
            return this
        }

        /**
         * Text, color and listener are set together, and a second call replaces all three. Buttons
         * are independent, so the second or third can be set without the first.
         */
        fun setFirstButton(
            textId: Int, textColor: Int, listener: DialogInterface.OnClickListener
        ): Builder {
            this.mFirstButtonContentResId = textId
            this.mFirstButtonListener = listener
            this.mFirstButtonTextColor = textColor
            return this
        }

        fun setSecondButton(
            textId: Int, textColor: Int,  listener: DialogInterface.OnClickListener
        ): Builder {
            this.mSecondButtonContentResId = textId
            this.mSecondButtonListener = listener
            this.mSecondButtonTextColor = textColor
            return this
        }

        fun setThirdButton(
            textId: Int, textColor: Int, listener: DialogInterface.OnClickListener
        ): Builder {
            this.mThirdButtonContentResId = textId
            this.mThirdButtonListener = listener
            this.mThirdButtonTextColor = textColor
            return this
        }

        fun create(): CommonDialog {
            // instantiate the dialog with the custom Theme
            val dialog = CommonDialog(context, R.style.CommonDialog)

            // set the view of the dialog
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view is attached here with wrap-content params and given to setContentView again
            // at the end. The lookups below search the inflated view directly.
            val dialogLayoutView = inflater.inflate(R.layout.layout_common_dialog, null)
            dialog.addContentView(dialogLayoutView, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

            // set the view element
            val ivDialogHeaderImage: ImageView = dialogLayoutView.findViewById(R.id.ivDialogHeaderImage)!!

            val tvDialogTitle: TextView = dialogLayoutView.findViewById(R.id.tvDialogTitle)!!
            val tvDialogMessage: TextView = dialogLayoutView.findViewById(R.id.tvDialogMessage)!!
            val tvDialogSubMessage: TextView = dialogLayoutView.findViewById(R.id.tvDialogSubMessage)!!

            val tvDialogBtn1: TextView = dialogLayoutView.findViewById(R.id.tvDialogBtn1)!!
            val tvDialogBtn2: TextView = dialogLayoutView.findViewById(R.id.tvDialogBtn2)!!
            val tvDialogBtn3: TextView = dialogLayoutView.findViewById(R.id.tvDialogBtn3)!!

            // Each optional part follows one rule: a nonzero id fills the view and 0 makes it
            // GONE, and later steps read that visibility. setText with a resource id leaves the id
            // in the TextView, which lets the parent's locale refresh reload it.
            if(mImageId != 0) {
                ivDialogHeaderImage.setImageResource(mImageId)
            } else {
                ivDialogHeaderImage.visibility = View.GONE
            }

            if (mTitleResId != 0) {
                tvDialogTitle.setText(mTitleResId)
            } else {
                tvDialogTitle.visibility = View.GONE
            }

            if (mMessageResId != 0) {
                tvDialogMessage.setText(mMessageResId)
            } else {
                tvDialogMessage.visibility = View.GONE
            }

            if (mSubMessageResId != 0) {
                tvDialogSubMessage.setText(mSubMessageResId)
            } else {
                tvDialogSubMessage.visibility = View.GONE
            }

            if (mFirstButtonContentResId != 0) {
                tvDialogBtn1.setText(mFirstButtonContentResId)
                // The listener receives the dialog and the button's view id as which, not a
                // DialogInterface.BUTTON_ constant. Nothing here dismisses the dialog, so the
                // listener must do that if needed.
                if (mFirstButtonListener != null) {
                    tvDialogBtn1.setOnClickListener {
                        mFirstButtonListener!!.onClick(dialog, tvDialogBtn1.id)
                    }
                }
                if (mFirstButtonTextColor != null) {
                    // The single-argument Resources.getColorStateList resolves the id without
                    // applying a theme.
                    context.getResources().getColorStateList(mFirstButtonTextColor!!)
                        .let {
                            tvDialogBtn1.setTextColor(it)
                        }
                }
            } else {
                tvDialogBtn1.visibility = View.GONE
            }

            if (mSecondButtonContentResId != 0) {
                tvDialogBtn2.setText(mSecondButtonContentResId)
                if (mSecondButtonListener != null) {
                    tvDialogBtn2.setOnClickListener {
                        mSecondButtonListener!!.onClick(dialog, tvDialogBtn2.id)
                    }
                }

                if (mSecondButtonTextColor != null) {
                    context.getResources().getColorStateList(mSecondButtonTextColor!!)
                        .let {
                            tvDialogBtn2.setTextColor(it)
                        }
                }
            } else {
                // Hiding a button also hides its divider: vVerticalLine1 goes with the second
                // button and vVerticalLine2 with the third.
                tvDialogBtn2.visibility = View.GONE
                dialogLayoutView.findViewById<View>(R.id.vVerticalLine1)!!.visibility = View.GONE
            }

            if (mThirdButtonContentResId != 0) {
                tvDialogBtn3.setText(mThirdButtonContentResId)
                if (mThirdButtonListener != null) {
                    tvDialogBtn3.setOnClickListener {
                        mThirdButtonListener!!.onClick(dialog, tvDialogBtn3.id)

                    }
                }
                if (mThirdButtonTextColor != null) {
                    context.getResources().getColorStateList(mThirdButtonTextColor!!)
                        .let {
                            tvDialogBtn3.setTextColor(it)
                        }
                }
            } else {
                tvDialogBtn3.visibility = View.GONE
                dialogLayoutView.findViewById<View>(R.id.vVerticalLine2)!!.visibility = View.GONE
            }

            // Backgrounds depend only on visibility, and the second button is checked first. With
            // buttons 1 and 2, btn1 gets the left background and btn2 the right. With buttons 1
            // and 3 only, btn2 is GONE, so btn1 takes the single-button background and btn3 keeps
            // its layout default.
            if(tvDialogBtn2.visibility == View.GONE) {
                tvDialogBtn1.setBackgroundResource(R.drawable.common_dialog_single_button_bg_selector)
            } else if (tvDialogBtn3.visibility == View.GONE) {
                tvDialogBtn1.setBackgroundResource(R.drawable.common_dialog_left_button_bg_selector)
                tvDialogBtn2.setBackgroundResource(R.drawable.common_dialog_right_button_bg_selector)
            } else {
                tvDialogBtn1.setBackgroundResource(R.drawable.common_dialog_left_button_bg_selector)
                tvDialogBtn2.setBackgroundResource(R.drawable.common_dialog_center_button_bg_selector)
                tvDialogBtn3.setBackgroundResource(R.drawable.common_dialog_right_button_bg_selector)
            }

            if(ivDialogHeaderImage.visibility == View.GONE) {
                //reset title margin top if no image header
                var titleMarginTop = context.resources.getDimension(R.dimen.common_dialog_without_image_title_margin_top).toInt()
                // The only-title value applies when the message is also GONE; the sub-message is
                // not considered. getDimension returns pixels as a float and toInt() truncates, so
                // 24.75 becomes 24. The cast needs the title's parent in the layout to be a
                // ConstraintLayout.
                if (tvDialogMessage.visibility == View.GONE) {
                    titleMarginTop = context.resources.getDimension(R.dimen.common_dialog_only_title_margin_top).toInt()
                }
                (tvDialogTitle.layoutParams as ConstraintLayout.LayoutParams)
                    .setMargins(0, titleMarginTop, 0, 0)
            }
            // Sets the fully configured view as the window content.
            dialog.setContentView(dialogLayoutView)

            // open dialog can't auto cancel
            dialog.setCanceledOnTouchOutside(false)

            // The dialog is returned unshown. The caller's show() runs the locale check from
            // AutoAdaptLanguageDialog.
            return dialog
        }
    }
}
