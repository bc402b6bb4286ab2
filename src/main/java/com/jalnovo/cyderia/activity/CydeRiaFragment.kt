/*
 * Hosts a whiteboard inside another screen. onCreateView builds a BoardView, builds an MXBoard
 * around it and hands the board to the presenter. Later lifecycle callbacks forward to both: start
 * and stop come in pairs, and onDestroyView releases them. exit lets the board decide whether it
 * may close and, if it does, removes this fragment from its activity.
 */
package com.jalnovo.cyderia.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrebex.dss.util.MultiWindowUtil
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.board.MxBoardBuilder
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.config.ConfigManager

/**
 * 以 Fragment 形式嵌入其他界面的白板，生命周期与 CydeRiaActivity 中的白板一致
 */
open class CydeRiaFragment : Fragment(), CydeRiaContract.View {

    var mPresenter: CydeRiaContract.Presenter = CydeRiaPresenter()
    private lateinit var mBoardView: BoardView
    lateinit var mMXBoard: MXBoard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBoardView = BoardView(requireContext())
        mBoardView.onCreate()
        // The board view must exist first because the builder takes it. The multi-window flag is
        // read only once, here.
        mMXBoard = MxBoardBuilder(requireContext())
            .setBoardView(mBoardView)
            .setConfigBean(ConfigManager.configBean)
            .build(MultiWindowUtil.isSupportMultiMode(requireContext()))
        mBoardView.setData(mMXBoard, childFragmentManager)
        mPresenter.initMXBoard(mMXBoard)
        return mBoardView
    }

    override fun onStart() {
        super.onStart()
        mBoardView.onStart()
        mPresenter.start(this)
    }

    override fun onResume() {
        super.onResume()
        // Permission is requested on every resume, not only the first one.
        mPresenter.requestPermission(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        mBoardView.onStop()
        mPresenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBoardView.onDestroy()
        mPresenter.release()
    }

    override fun getToolBoardView(): BoardContract.View = mBoardView

    override fun getMxBoard(): MXBoard = mMXBoard

    /**
     * Returns whatever exitBoard reports. Removal happens only inside its callback, and allowing
     * state loss lets the removal commit after the activity has saved its state.
     */
    override fun exit(force: Boolean): Boolean {
        return mBoardView.exitBoard(force) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }
}
