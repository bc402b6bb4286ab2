/*
 * Shows an error panel with a title, message and refresh button. The panel starts hidden, and the
 * host shows or hides it. The constructor inflates the layout and caches the three views. The show
 * overloads set the text before making the panel visible, and the focus setters let callers route
 * D-pad movement out of the refresh button.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R

class NetworkErrorView : FrameLayout {

    /**
     * Looked up once in the constructor; every later use is a safe call, so a missing id makes the
     * related call do nothing.
     */
    private var mBtnRefresh: AppCompatButton? = null
    private var mTvTitle: AppCompatTextView? = null
    private var mTvContent: AppCompatTextView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_net_work_error, this, true)
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f2f4f5))
        mBtnRefresh = findViewById(R.id.btn_refresh)
        mTvTitle = findViewById(R.id.tv_title)
        mTvContent = findViewById(R.id.tv_content)

        //设置refresh上下右的焦点
        setRefreshNextFocusDownId(R.id.btn_refresh)
        // Pointing down, right and up back at the refresh button keeps D-pad focus on it; left
        // uses normal focus search unless setRefreshNextFocusLeftId is called.
        setRefreshNextFocusRightId(R.id.btn_refresh)
        setRefreshNextFocusUpId(R.id.btn_refresh)

        // Takes no space until a show overload is called.
        visibility = View.GONE
    }

    /**
     * A null listener is ignored, so this cannot remove one set earlier.
     */
    fun setOnRefreshListener(l: OnClickListener?) {
        if (l != null) {
            mBtnRefresh?.setOnClickListener(l)
        }
    }

    /**
     * 显示错误页面
     */
    fun show() {
        visibility = View.VISIBLE
        mBtnRefresh?.requestFocus()
    }

    /**
     * 显示错误页面
     */
    fun show(content: String) {
        // Unlike the other overloads, this one leaves the title as it was and does not move focus
        // to the refresh button.
        mTvContent?.text = content
        visibility = View.VISIBLE
    }

    /**
     * 显示错误页面
     */
    fun show(title: String, content: String) {
        mTvTitle?.text = title
        mTvContent?.text = content
        visibility = View.VISIBLE

        //默认获取焦点
        mBtnRefresh?.requestFocus()
    }

    fun setRefreshNextFocusLeftId(@IdRes id: Int) {
        mBtnRefresh?.nextFocusLeftId = id
    }

    fun setRefreshNextFocusRightId(@IdRes id: Int) {
        mBtnRefresh?.nextFocusRightId = id
    }

    fun setRefreshNextFocusUpId(@IdRes id: Int) {
        mBtnRefresh?.nextFocusUpId = id
    }

    fun setRefreshNextFocusDownId(@IdRes id: Int) {
        mBtnRefresh?.nextFocusDownId = id
    }

    /**
     * 隐藏错误页面
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * 页面是否被显示
     */
    fun isShow(): Boolean {
        // INVISIBLE counts as not shown.
        return visibility == View.VISIBLE
    }

}
