/*
 * Shows a dialog with a looping Lottie animation above an optional title and message. Builder
 * collects the animation asset path, title and message, inflates the layout, fills it in and
 * returns a dialog that cannot be cancelled by a tap outside it. show() first runs the parent's
 * locale refresh, then sets the animation to repeat forever and starts it. dismiss() cancels it,
 * so each show and dismiss pair starts and stops one loop.
 */
package com.jalnovo.writing.ui

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class AnimationTextDialog(context: Context, themeResId: Int) :
    AutoAdaptLanguageDialog(context, themeResId) {

    /**
     * Stops the endless loop that show() started, so the animation does not keep running while the
     * dialog is hidden.
     */
    override fun dismiss() {
        super.dismiss()

        val animView = findViewById<LottieAnimationView>(R.id.animationView)
        animView.cancelAnimation()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun show() {
        super.show()

        // The repeat count is set on every show() rather than in build(), so a dialog shown again
        // after dismiss() restarts its loop.
        val animView = findViewById<LottieAnimationView>(R.id.animationView)
        animView.setRepeatCount(LottieDrawable.INFINITE)
        animView.playAnimation()
    }

    class Builder(private val context: Context) {
        private var mTitle: String? = null
        private var mMessage: String? = null
        /**
         * Asset path handed to LottieAnimationView.setAnimation in build(); it stays
         * DEFAULT_ANIM_SOURCE unless setAnimation is called.
         */
        private var mAnimSource = DEFAULT_ANIM_SOURCE

        /**
         * Set animation file path
         */
        fun setAnimation(source: String): Builder {
            this.mAnimSource = source
            return this
        }


        /**
         * Set the Dialog title from String
         */
        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        /**
         * Set the Dialog message from String
         */
        fun setMessage(message: String): Builder {
            mMessage = message
            return this
        }


        fun setTitle(resId: Int): Builder {
            // The resource is turned into a plain String at this call, so any styling spans are
            // dropped and the text is fixed at whatever the resources give when the builder runs.
            mTitle = context.resources.getText(resId).toString()
            return this
        }

        fun setMessage(resId: Int): Builder {
            mMessage = context.resources.getText(resId).toString()
            return this
        }

        fun build(): AnimationTextDialog {
            // instantiate the dialog with the custom Theme
            val dialog =
                AnimationTextDialog(context, R.style.CommonDialog)

            // set the view of the dialog
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayoutView: View = inflater.inflate(R.layout.layout_animation_text_dialog, null)

            val animView = dialogLayoutView.findViewById<LottieAnimationView>(R.id.animationView)
            val tvTitle = dialogLayoutView.findViewById<TextView>(R.id.tvAnimDialogTitle)
            val tvMessage = dialogLayoutView.findViewById<TextView>(R.id.tvAnimDialogMessage)

            // set the dialog animation source
            animView.setAnimation(mAnimSource)
            // A title or message left null keeps whatever text the layout itself gives that view.
            mTitle?.also { tvTitle.text = it }
            mMessage?.also { tvMessage.text = it }

            // Only taps outside the dialog are blocked. setCancelable is not changed, so the back
            // key can still cancel the dialog.
            dialog.setContentView(dialogLayoutView)
            // open dialog can't auto cancel
            dialog.setCanceledOnTouchOutside(false)

            return dialog
        }
    }

    companion object {
        const val DEFAULT_ANIM_SOURCE = "animation/loading_dss.json"
    }
}
