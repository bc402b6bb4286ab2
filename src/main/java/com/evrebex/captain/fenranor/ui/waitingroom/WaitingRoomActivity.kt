package com.evrebex.captain.fenranor.ui.waitingroom

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaPage
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.ui.PresenterBaseFragmentActivity
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingFragment
import com.evrebex.captain.fenranor.ui.waitingroom.main.WaitingRoomMainFragment

/**
 * 等候室：等待主持人准入期间显示会议信息、网络状态和设备名，可打开音频设置。
 */
class WaitingRoomActivity : PresenterBaseFragmentActivity<IWaitingRoomView>(), IWaitingRoomView,
    WaitingRoomMainFragment.FragmentCallback {

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waiting_room)
        val mainFragment = supportFragmentManager.findFragmentByTag(TAG_MAIN) as? WaitingRoomMainFragment
            ?: WaitingRoomMainFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.waitingRoomFragmentContainer, it, TAG_MAIN)
                    .commitNow()
            }
        mainFragment.setFragmentCallback(this)
    }

    override fun showAudioSetting() {
        (mPresenter as? WaitingRoomPresenter)?.updateShowDefaultMediaPage(MediaPage.AUDIO)
        supportFragmentManager.beginTransaction()
            .add(R.id.waitingRoomFragmentContainer, MeetingSettingFragment(), TAG_SETTING)
            .addToBackStack(TAG_SETTING)
            .commit()
    }

    // Back leaves the waiting room as its Leave does (the audio settings over it close first)
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) super.onBackPressed()
        else findViewById<View>(R.id.leaveWaitingRoomLayout).performClick()
    }

    override fun showNetworkState(isAvailable: Boolean, type: NetInfo.NetAccessType) {
        val imageRes = when {
            !isAvailable -> R.drawable.network_none
            type == NetInfo.NetAccessType.WIFI -> R.drawable.ic_network_wifi
            else -> R.drawable.ic_network_ethernet
        }
        findViewById<AppCompatImageView>(R.id.networkStateImageView).setImageResource(imageRes)
    }

    override fun updateWifiLevel(level: Int) {
        findViewById<AppCompatImageView>(R.id.networkStateImageView).setImageLevel(level)
    }

    override fun updateDeviceName(name: String) {
        findViewById<TextView>(R.id.deviceNameTextView).text = name
    }

    companion object {
        private const val TAG_MAIN = "WaitingRoomMainFragment"
        private const val TAG_SETTING = "MeetingSettingFragment"
    }
}
