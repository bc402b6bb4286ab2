/*
 * Shows a loading image that spins inside a dialog. One animator, built in init, turns the image
 * from 0 to 360 degrees every 1500 ms at constant speed and repeats forever. show() starts the
 * animator before the dialog opens. Both dismiss() and the registered dismiss callback end it.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import com.evrebex.captain.fenranor.R

class TransparentLoadingDialog(context: Context) : BaseDialog(context) {
    private val mContentView: View = LayoutInflater.from(context).inflate(R.layout.layout_dialog_transparent_loading, null)

    private val mRotationAnimator: ObjectAnimator

    init {
        val imgLoading = mContentView.findViewById<AppCompatImageView>(R.id.img_loading)
        mRotationAnimator = ObjectAnimator.ofFloat(imgLoading, "rotation", 0f, 360f)
        mRotationAnimator.duration = 1500
        // With infinite repeats, the rotation stops only when end() is called.
        mRotationAnimator.repeatCount = ObjectAnimator.INFINITE
        mRotationAnimator.interpolator = LinearInterpolator()

        setDismissCallback {
            stopRotation()
        }
    }

    private fun startRotation() {
        mRotationAnimator.start()
    }

    private fun stopRotation() {
        // end() leaves the image at 360 degrees, which looks the same as its starting angle.
        mRotationAnimator.end()
    }

    fun show() {
        // Returns early when the dialog is already showing, so the running rotation is left alone.
        if (mDialog.isShowing) return
        startRotation()
        super.showDialog(mContentView)
    }

    fun dismiss() {
        super.dismissDialog()
        // Ending the animator here as well as in the dismiss callback stops the rotation on either
        // route.
        stopRotation()
    }
}
