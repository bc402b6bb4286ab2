/*
 * Hosts a panel that shows per-user stream statistics and lets the user switch media tabs and
 * start audio or video dumps. All logic sits in one view that inflates its layout, wires listeners
 * in initView, and then only forwards events. User actions become calls to callbacks registered
 * through the setters, while the data setters push lists into three adapters. Callbacks are held
 * in fields, so events before registration are dropped, except the two lateinit dump callbacks,
 * which must be set before their controls are used.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.evrebex.captain.fenranor.R
import kotlinx.android.synthetic.main.statistics_view.view.*

/**
 * <p>流数据统计展示及 dump 调试视图</p>
 */

class StatisticsView : FrameLayout, IStatisticsView {

    // Each nullable listener is called with ?.invoke, so an event before its setter runs is
    // silently ignored.
    private var mSpinnerSelectListener: ((position: Int) -> Unit)? = null
    private var mTitleSelectListener: ((titleIndex: Int) -> Unit)? = null
    private var mVideoDumpSelectListener: ((selectIndex: Int) -> Unit)? = null
    private var mCloseClickListener: (() -> Unit)? = null
    // The first Boolean is true for the front dump checkbox and false for the back one; the second
    // is the new checked state. Toggling either checkbox before setOnAudioDump throws, since the
    // property is lateinit.
    private lateinit var mAudioDumpCallback: (Boolean, Boolean) -> Unit
    // Lateinit, so setOnVideoDump must be called before videoDump is clicked.
    private lateinit var mVideoDumpCallback: () -> Unit
    private lateinit var mUserAdapter: StatisticsUserAdapter
    private lateinit var mReceiveInfoAdapter: StatisticsInfoAdapter
    private lateinit var mSendInfoAdapter: StatisticsInfoAdapter


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating must come first, because every synthetic view reference below looks up a child
        // of this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.statistics_view, this)
        // This listener and the two below are declared further down but are already set here,
        // since Kotlin runs property initializers before a secondary constructor body.
        userSpinner.onItemSelectedListener = mOnSpinnerItemSelected
        videoRadioButton.setOnCheckedChangeListener(onTabRadioCheckedChanged)
        audioRadioButton.setOnCheckedChangeListener(onTabRadioCheckedChanged)
        desktopRadioButton.setOnCheckedChangeListener(onTabRadioCheckedChanged)
        // Checking this during construction reaches onTabRadioCheckedChanged, but no title
        // listener exists yet, so nothing is reported.
        audioRadioButton.isChecked = true

        h264Dump.setOnCheckedChangeListener(onVideoRadioCheckedChanged)
        yuvDump.setOnCheckedChangeListener(onVideoRadioCheckedChanged)
        h264AndYuvDump.setOnCheckedChangeListener(onVideoRadioCheckedChanged)
        // Default video dump choice; like the tab default, it is not reported because no listener
        // is registered yet.
        h264Dump.isChecked = true

        // Adapters start with no data and are filled later through the reload methods.
        mUserAdapter = StatisticsUserAdapter(context, null)
        userSpinner.adapter = mUserAdapter
        userSpinner.setSelection(0)
        mReceiveInfoAdapter = StatisticsInfoAdapter(context, null)
        receiverDataListView.adapter = mReceiveInfoAdapter
        mSendInfoAdapter = StatisticsInfoAdapter(context, null)
        sendDataListView.adapter = mSendInfoAdapter
        closeTextView.setOnClickListener {
            mCloseClickListener?.invoke()
        }

        // Both checkboxes share one callback, which tells them apart by its first argument.
        audioFrontDump.setOnCheckedChangeListener { _, isChecked -> mAudioDumpCallback.invoke(true, isChecked) }
        audioBackDump.setOnCheckedChangeListener { _, isChecked -> mAudioDumpCallback.invoke(false, isChecked) }
        videoDump.setOnClickListener {
            mVideoDumpCallback.invoke()
        }
    }

    override fun setOnVideoDump(videoDumpCallback: () -> Unit) {
        mVideoDumpCallback = videoDumpCallback
    }


    override fun reloadMemberList(dataList: List<String>) {
        mUserAdapter.reloadWithData(dataList)
    }

    // Passing true animates the change; when the position changes, the spinner then reports it to
    // mSpinnerSelectListener through mOnSpinnerItemSelected.
    override fun setSpinnerSelection(position: Int) {
        userSpinner.setSelection(position, true)
    }

    override fun reloadReceiveData(arrayList: List<Map<String, String>>) {
        mReceiveInfoAdapter.reloadWithData(arrayList)
    }

    override fun reloadSendData(arrayList: List<Map<String, String>>) {
        mSendInfoAdapter.reloadWithData(arrayList)
    }

    override fun setOnSpinnerSelectListener(cb: (position: Int) -> Unit) {
        mSpinnerSelectListener = cb
    }

    override fun setOnTitleSelectListener(cb: (titleIndex: Int) -> Unit) {
        mTitleSelectListener = cb
    }

    // Maps tabs to title indices: audio is 0, video is 1, desktop is 2. Only the button becoming
    // checked reports, so the uncheck of the old button in a switch produces no call.
    private val onTabRadioCheckedChanged = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        when (buttonView?.id) {
            R.id.audioRadioButton -> {
                if (isChecked) {
                    mTitleSelectListener?.invoke(0)
                }
            }
            R.id.desktopRadioButton -> {
                if (isChecked) {
                    mTitleSelectListener?.invoke(2)
                }
            }
            R.id.videoRadioButton -> {
                if (isChecked) {
                    mTitleSelectListener?.invoke(1)
                }
            }
        }
    }

    // Maps dump choices to indices: H.264 is 0, YUV is 1, both is 2, reported only when a button
    // becomes checked.
    private val onVideoRadioCheckedChanged = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        when (buttonView?.id) {
            R.id.h264Dump -> {
                if (isChecked) {
                    mVideoDumpSelectListener?.invoke(0)
                }
            }
            R.id.h264AndYuvDump -> {
                if (isChecked) {
                    mVideoDumpSelectListener?.invoke(2)
                }
            }
            R.id.yuvDump -> {
                if (isChecked) {
                    mVideoDumpSelectListener?.invoke(1)
                }
            }
        }
    }

    override fun setOnVideoDumpSelectListener(cb: (selectIndex: Int) -> Unit) {
        mVideoDumpSelectListener = cb
    }

    override fun setOnCloseClickListener(cb: () -> Unit) {
        mCloseClickListener = cb
    }

    // Resets only the spinner, back to the first member; tab and dump selections keep their state.
    override fun resetStateView() {
        userSpinner.setSelection(0)
    }

    override fun setOnAudioDump(audioDumpCallback: (Boolean, Boolean) -> Unit) {
        mAudioDumpCallback = audioDumpCallback
    }

    // Reads the spinner's current position directly, so it reflects any selection made through
    // setSpinnerSelection or by the user.
    override val selectedSpinner: Int get() {
        return userSpinner.selectedItemPosition
    }

    // Each branch shows exactly one of the three dump panels and hides the other two.
    override fun showDump(dumpType: IStatisticsView.DumpType) {
        when (dumpType) {
            IStatisticsView.DumpType.AUDIO -> {
                audioDumpLayout.visibility = View.VISIBLE
                videoDumpRadioGroup.visibility = View.GONE
                desktopDump.visibility = View.GONE
            }
            IStatisticsView.DumpType.VIDEO -> {
                audioDumpLayout.visibility = View.GONE
                videoDumpRadioGroup.visibility = View.VISIBLE
                desktopDump.visibility = View.GONE
            }
            IStatisticsView.DumpType.DESKTOP -> {
                audioDumpLayout.visibility = View.GONE
                videoDumpRadioGroup.visibility = View.GONE
                desktopDump.visibility = View.VISIBLE
            }
        }
    }

    override fun updateVideoDumpStatus(videoDumpStatus: Boolean, isSelf: Boolean) {
        if (videoDumpStatus) {
            // While a dump runs, the button offers to stop it; otherwise it offers to start one.
            videoDump.text = "停止dump"
        } else {
            videoDump.text = "开始dump"
        }
    }


    private val mOnSpinnerItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        // The spinner position passes through unchanged, so it is an index into the list last
        // given to reloadMemberList.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            mSpinnerSelectListener?.invoke(position)
        }
    }
}
