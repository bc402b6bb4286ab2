/*
 * A dialog with an optional header image, a two-part title, a message and up to three buttons,
 * assembled by the nested Builder. Builder setters only store values. create() inflates the
 * layout, hides each part left at 0 or empty, picks button backgrounds from which buttons remain
 * visible, and moves the title down when there is no image. show() renders the title again when
 * the current language differs from mLocal, which the base dialog holds.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.cyderia.R
import com.jalnovo.writing.ui.AutoAdaptLanguageDialog

class SmartToggleLineDialog(context: Context, themeResId: Int) :
    AutoAdaptLanguageDialog(context, themeResId) {

    companion object {
        private const val TAG = "SmartToggleLineDialog"
    }

    /**
     * Configuration.locales needs API 24. The title lookup only works after create() has set the
     * content view.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun show() {
        //        如果动态改变了语言  就需要重新设置标题
        val curLocale = context.resources.configuration.locales.get(0)
        // Only the language is compared, so a change of country alone does not re-render the
        // title.
        if (curLocale.language != mLocal.language) {
            val smartToggleTitle: SmartToggleLineView =
                findViewById(com.evrebex.synevel.cyderia.R.id.tvDoubleTitle)
            smartToggleTitle.showText()
        }
        super.show()
    }

    /**
     * Every resource-id field uses 0 to mean "not set", and the matching view is then hidden. A
     * null color keeps the layout's own text color.
     */
    class Builder(private val context: Context) {
        private var mImageId = 0
        /**
         * An empty string counts as no title.
         */
        private var mFirstTitle: String = ""
        private var mSecondTitleResId = 0
        private var mMessageResId = 0
        private var mFirstButtonContentResId = 0
        private var mFirstButtonTextColor: Int? = null
        private var mFirstButtonListener: DialogInterface.OnClickListener? = null
        private var mSecondButtonContentResId = 0
        private var mSecondButtonTextColor: Int? = null
        private var mSecondButtonListener: DialogInterface.OnClickListener? = null
        private var mThirdButtonContentResId = 0
        private var mThirdButtonTextColor: Int? = null
        private var mThirdButtonListener: DialogInterface.OnClickListener? = null

        fun setImageHeader(imageId: Int): Builder {
            mImageId = imageId
            return this
        }


        /**
         * The title shows only when both parts are set. Passing an empty first title or a 0 second
         * id hides the whole title.
         */
        fun setTitle(firstTitle: String, secondTitle: Int): Builder {
            this.mFirstTitle = firstTitle
            this.mSecondTitleResId = secondTitle
            return this
        }

        fun setMessage(message: Int): Builder {
            mMessageResId = message
            return this
        }

        /**
         * textColor is a color or color-state-list resource id, resolved through
         * getColorStateList. It is not a packed ARGB value.
         */
        fun setFirstButton(
            textId: Int, textColor: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            mFirstButtonContentResId = textId
            mFirstButtonListener = listener
            mFirstButtonTextColor = textColor
            return this
        }

        fun setSecondButton(
            textId: Int, textColor: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            mSecondButtonContentResId = textId
            mSecondButtonListener = listener
            mSecondButtonTextColor = textColor
            return this
        }

        fun setThirdButton(
            textId: Int, textColor: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            mThirdButtonContentResId = textId
            mThirdButtonListener = listener
            mThirdButtonTextColor = textColor
            return this
        }

        /**
         * The steps run in order: find the views, fill or hide each one, choose button backgrounds
         * from the final visibilities, then adjust the title margin. The last two steps read
         * visibility set by the earlier ones, so the order matters.
         */
        fun create(): SmartToggleLineDialog {
            val dialog = SmartToggleLineDialog(
                context,
                com.evrebex.synevel.cyderia.R.style.DialogFullScreen
            )
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            // With a null root the inflated root's own layout params are dropped, which is why
            // explicit WRAP_CONTENT params follow.
            val dialogLayoutView: View = inflater.inflate(
                com.evrebex.synevel.cyderia.R.layout.layout_smart_toggle_line_dialog,
                null
            )
            dialog.addContentView(
                dialogLayoutView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            val ivDialogHeaderImage =
                dialogLayoutView.findViewById<ImageView>(com.evrebex.synevel.cyderia.R.id.ivDialogHeaderImage)
            val smartToggleTitle: SmartToggleLineView =
                dialogLayoutView.findViewById(com.evrebex.synevel.cyderia.R.id.tvDoubleTitle)
            val tvDialogMessage =
                dialogLayoutView.findViewById<TextView>(com.evrebex.synevel.cyderia.R.id.tvDialogMessage)
            val tvDialogBtn1 =
                dialogLayoutView.findViewById<TextView>(com.evrebex.synevel.cyderia.R.id.tvDialogBtn1)
            val tvDialogBtn2 =
                dialogLayoutView.findViewById<TextView>(com.evrebex.synevel.cyderia.R.id.tvDialogBtn2)
            val tvDialogBtn3 =
                dialogLayoutView.findViewById<TextView>(com.evrebex.synevel.cyderia.R.id.tvDialogBtn3)

            // 设置图片
            if (mImageId != 0) {
                // Leaving the image at 0 also triggers the title margin change further down.
                ivDialogHeaderImage.setImageResource(mImageId)
            } else {
                ivDialogHeaderImage.visibility = View.GONE
            }

            // 设置标题
            if (mFirstTitle.isNotEmpty() && mSecondTitleResId != 0) {
                // getDimension returns density-scaled pixels, which DisplayUtil.px2dp converts
                // before the value reaches the title view.
                val textSizePx = context.resources.getDimension(R.dimen.text_size_13)
                val textSizeDp = DisplayUtil.px2dp(context, textSizePx)

                smartToggleTitle.setTextSize(textSizeDp)
                // A color resource id is passed here, not a resolved color.
                smartToggleTitle.setTextColor(R.color.popup_window_title_color)
                smartToggleTitle.setFirstText(mFirstTitle)
                smartToggleTitle.setSecondText(mSecondTitleResId)
                // The text is shown only after both parts are set.
                smartToggleTitle.showText()
            } else {
                smartToggleTitle.visibility = View.GONE
            }

            // 设置内容
            if (mMessageResId != 0) {
                tvDialogMessage.setText(mMessageResId)
            } else {
                tvDialogMessage.visibility = View.GONE
            }

            // 设置按钮1
            if (mFirstButtonContentResId != 0) {
                tvDialogBtn1.setText(mFirstButtonContentResId)
                if (mFirstButtonListener != null) {
                    // The listener receives this dialog and the button's view id as its second
                    // argument. This handler does not dismiss the dialog, so the listener must do
                    // that if it is wanted.
                    tvDialogBtn1.setOnClickListener {
                        mFirstButtonListener!!.onClick(dialog, tvDialogBtn1.id)
                    }
                }
                if (mFirstButtonTextColor != null) {
                    // getColorStateList with no theme argument resolves the resource against the
                    // context's resources only.
                    tvDialogBtn1.setTextColor(
                        context.resources.getColorStateList(
                            mFirstButtonTextColor!!
                        )
                    )
                }
            } else {
                // Hiding button 1 leaves both vertical dividers untouched.
                tvDialogBtn1.visibility = View.GONE
            }
            // 设置按钮2
            if (mSecondButtonContentResId != 0) {
                tvDialogBtn2.setText(mSecondButtonContentResId)
                if (mSecondButtonListener != null) {
                    tvDialogBtn2.setOnClickListener {
                        mSecondButtonListener!!.onClick(
                            dialog,
                            tvDialogBtn2.id
                        )
                    }
                }
                if (mSecondButtonTextColor != null) {
                    tvDialogBtn2.setTextColor(
                        context.resources.getColorStateList(
                            mSecondButtonTextColor!!
                        )
                    )
                }
            } else {
                // The divider vVerticalLine1 is hidden together with button 2.
                tvDialogBtn2.visibility = View.GONE
                dialogLayoutView.findViewById<View>(com.evrebex.synevel.cyderia.R.id.vVerticalLine1).visibility =
                    View.GONE
            }
            // 设置按钮3
            if (mThirdButtonContentResId != 0) {
                tvDialogBtn3.setText(mThirdButtonContentResId)
                if (mThirdButtonListener != null) {
                    tvDialogBtn3.setOnClickListener {
                        mThirdButtonListener!!.onClick(
                            dialog,
                            tvDialogBtn3.id
                        )
                    }
                }
                if (mThirdButtonTextColor != null) {
                    tvDialogBtn3.setTextColor(
                        context.resources.getColorStateList(
                            mThirdButtonTextColor!!
                        )
                    )
                }
            } else {
                // The divider vVerticalLine2 is hidden together with button 3.
                tvDialogBtn3.visibility = View.GONE
                dialogLayoutView.findViewById<View>(com.evrebex.synevel.cyderia.R.id.vVerticalLine2).visibility =
                    View.GONE
            }

            // 按钮背景
            if (tvDialogBtn2.visibility == View.GONE) {
                // If only button 1 is set, it gets the single background. If buttons 1 and 2 are
                // set, they get left and right. If all three are set, they get left, center and
                // right. If button 2 is unset but button 3 is set, button 1 gets the single
                // background and button 3 keeps the layout's default.
                tvDialogBtn1.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_single_button_bg_selector)
            } else if (tvDialogBtn3.visibility == View.GONE) {
                tvDialogBtn1.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_left_button_bg_selector)
                tvDialogBtn2.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_right_button_bg_selector)
            } else {
                tvDialogBtn1.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_left_button_bg_selector)
                tvDialogBtn2.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_center_button_bg_selector)
                tvDialogBtn3.setBackgroundResource(com.evrebex.synevel.cyderia.R.drawable.common_dialog_right_button_bg_selector)
            }

            // 若没有图片，调整位置
            if (ivDialogHeaderImage.visibility == View.GONE) {
                // The no-image margin applies first. If the message is also hidden, the only-title
                // margin replaces it.
                var titleMarginTop = context.resources
                    .getDimension(com.evrebex.synevel.cyderia.R.dimen.common_dialog_without_image_title_margin_top)
                    .toInt()
                if (tvDialogMessage.visibility == View.GONE) {
                    titleMarginTop = context.resources
                        .getDimension(com.evrebex.synevel.cyderia.R.dimen.common_dialog_only_title_margin_top)
                        .toInt()
                }
                // The cast requires the title's parent in the layout to be a ConstraintLayout.
                val layoutParams =
                    smartToggleTitle.layoutParams as ConstraintLayout.LayoutParams
                // The left, right and bottom margins are set to 0, which replaces any values from
                // the layout.
                layoutParams.setMargins(0, titleMarginTop, 0, 0)
            }

            dialog.setContentView(dialogLayoutView)
            // Touches outside the dialog do not close it, but the back key is not affected by this
            // call.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
