/*
 * Hosts the extended pen color picker. The hue-saturation view and the value view both feed the
 * swatch, and only the swatch forwards the chosen color to mOnColorChangeListener. Each press on
 * the hue-saturation view is also passed to the board's touch type judger.
 */
package com.jalnovo.cyderia.menu.v5.pen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.display.selectbox.color.HueSatView
import com.evrebex.synevel.display.selectbox.color.SwatchView
import com.evrebex.synevel.display.selectbox.color.ValueView
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment

class PenSettingExtendFragment : BaseFragment() {

    /**
     * Null until the host sets it; until then, colors chosen on the swatch go nowhere.
     */
    var mOnColorChangeListener: HueSatView.OnColorChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so PenBitmapManager's lateinit state is set whenever this
        // fragment has a view.
        PenBitmapManager.init(requireContext())
        return inflater.inflate(R.layout.pen_setting_layout_extend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        requireView().findViewById<HueSatView>(R.id.hueSatView).setOnColorChangeListener { color ->
            requireView().findViewById<SwatchView>(R.id.swatchView).updateColor(color)
            requireView().findViewById<ValueView>(R.id.valueView).updateColor(color)
        }
        requireView().findViewById<HueSatView>(R.id.hueSatView).setOnTouchListener { _, event ->
            judgeTouchType(event)
            // Returning false leaves the event unconsumed, so the hue-saturation view still
            // handles the touch itself.
            false
        }
        requireView().findViewById<ValueView>(R.id.valueView).setOnColorChangeListener { color ->
            requireView().findViewById<SwatchView>(R.id.swatchView).updateColor(color)
        }

        requireView().findViewById<SwatchView>(R.id.swatchView).setOnColorChangeListener { color ->
            mOnColorChangeListener?.onChange(color)
        }
    }

    private fun judgeTouchType(event: MotionEvent) {
        // Only presses, including extra fingers, are judged; moves and lifts are ignored.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // Copied to a local so the null check smart-casts for the call below.
            val mxBoard = mxBoard
            if (mxBoard != null) {
                mxBoard.touchTypeJudger?.judge(event)
            }
        }
    }

}
