/*
 * View for the move-to panel: shows page thumbnails in a grid with a span count of 4 and, on
 * confirm, asks MoveToPresenter to move the stored elements to the checked page. init(mxBoard)
 * must be called before show or a confirm tap, since both use the lateinit presenter it creates.
 * Cancel and confirm are also reported to the registered listener.
 */
package com.jalnovo.cyderia.select.move

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.display.element.ElementView

/**
 * “移动到”面板：列出各页缩略图（末尾可新建一页），确认后把选中的元素移到所选页
 */
class MoveToView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MoveToContract.View {

    interface OnViewClickListener {
        fun onCancel(index: Int, view: View)
        fun onConfirm(index: Int, view: View)
        fun onMoveToCompleted(index: Int, view: View)
    }

    private lateinit var mPresenter: MoveToPresenter
    private val mAdapter = MoveToAdapter(context)
    private var mListener: OnViewClickListener? = null
    private var mElements: List<ElementView<*>> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_select_move_to, this)
        findViewById<RecyclerView>(R.id.rvMoveTo).apply {
            layoutManager = MoveToGridLayoutManager(context, SPAN_COUNT)
            adapter = mAdapter
        }
        findViewById<TextView>(R.id.tvMoveToCancel).setOnClickListener {
            mListener?.onCancel(checkedIndex(), this)
        }
        findViewById<TextView>(R.id.tvMoveToConfirm).setOnClickListener {
            // Nothing happens, not even the listener call, when no page is checked.
            val bean = mAdapter.getCheckedItem() ?: return@setOnClickListener
            mListener?.onConfirm(bean.index, this)
            // Passes a fresh mutable copy, so the presenter may change its list without touching
            // mElements.
            mPresenter.moveToSlide(bean.id, bean.index, mElements.toMutableList())
        }
    }

    override fun init(mxBoard: MXBoard) {
        mPresenter = MoveToPresenter(mxBoard)
        // The view is attached to the presenter before its init runs.
        mPresenter.start(this)
        mPresenter.init()
    }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        mListener = listener
    }

    /**
     * 打开面板并加载各页缩略图
     */
    fun show(bounds: RectF, elements: List<ElementView<*>>) {
        // A copy is kept so later changes to the caller's list do not change what gets moved.
        mElements = ArrayList(elements)
        // The thumbnails arrive through the callback, which replaces the adapter's data and
        // refreshes the whole grid.
        mPresenter.notifyGetData(null) { beans -> mAdapter.setData(beans); mAdapter.notifyDataSetChanged() }
    }

    /**
     * -1 when no item is checked.
     */
    private fun checkedIndex() = mAdapter.getCheckedItem()?.index ?: -1

    override fun release() {
        mAdapter.release()
        mPresenter.release()
    }

    private companion object {
        const val SPAN_COUNT = 4
    }
}
