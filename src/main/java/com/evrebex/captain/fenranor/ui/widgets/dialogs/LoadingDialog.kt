/*
 * Displays a loading indicator with a text message in a BaseDialog that is configured through a
 * Builder. The Builder collects the text, the size choice and cancelability, and build hands
 * itself to the private secondary constructor, which copies these values into the dialog. show
 * inflates the layout, makes the small or the large loading view visible, sets its text, then
 * passes the view to showDialog; dismiss closes the dialog.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.LoadingView
import com.evrebex.captain.fenranor.ui.widgets.SmallLoadingView

class LoadingDialog private constructor(context: Context) : BaseDialog(context) {

    private lateinit var mContext: Context
    private var mIsSmallView = true
    private lateinit var mContent: String

    /**
     * Only build calls this constructor, so mContext and mContent are set before show reads these
     * lateinit fields.
     */
    private constructor(context: Context, builder: Builder) : this(context) {
        mContext = context
        mContent = builder.getContent()
        mIsSmallView = builder.isSmallView()
        setCancelable(builder.getCancelable())
    }


    class Builder {
        private var content: String = ""
        private var isSmallView: Boolean = true
        private var cancelable: Boolean = true

        fun getContent(): String {
            return content
        }

        fun isSmallView(): Boolean {
            return isSmallView
        }

        /**
         * The plain setters and the chainable variants below write the same fields; only the
         * chainable ones return the Builder.
         */
        fun setSmallView(isSmallView: Boolean) {
            this.isSmallView = isSmallView
        }

        fun getCancelable(): Boolean {
            return cancelable
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }


        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun isSmallView(isSmall: Boolean): Builder {
            isSmallView = isSmall
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(context: Context): LoadingDialog {
            return LoadingDialog(context, this)
        }
    }


    fun show() {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_loading, null)
        // Both views come from one layout; only the chosen one is made visible and given the text.
        if (mIsSmallView) {
            var smallLoadingView: SmallLoadingView = view.findViewById(R.id.loadingView)
            smallLoadingView.visibility=View.VISIBLE
            smallLoadingView.setContent(mContent)
        } else {
            var loadingView: LoadingView = view.findViewById(R.id.view_loading)
            loadingView.visibility=View.VISIBLE
            loadingView.setContent(mContent)
        }

        super.showDialog(view)
    }

    fun dismiss() {
        super.dismissDialog()
    }
}
