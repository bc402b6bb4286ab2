/*
 * Shows the download-client page: a formatted text and a QR code image. The layout is inflated and
 * the text filled in during onCreateView. The presenter is attached on each resume and detached on
 * each pause. While attached, the presenter delivers the QR bitmap through onDownloadUrlCallback.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import kotlin.jvm.JvmField

/**
 * @Description 下载客户端页面
 *
 *
 */

class MoreDownloadFragment : BaseFragment(), IMoreDownloadView {

    /**
     * The presenter is set from outside and wrapped in Lazy, so it is only created on the first
     * get(). It must be set before onResume, because the !! below throws if it is still null.
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<IMoreDownloadView>>? = null


    /**
     * Assigned in onCreateView. initView and onDownloadUrlCallback both read it, so they must not
     * run before the view is created.
     */
    private lateinit var mContentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentView = inflater.inflate(R.layout.layout_fragment_more_download, container, false)
        initView()

        return mContentView
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        val textView = mContentView.findViewById<AppCompatTextView>(R.id.tv_feedback_text)

        val pcClient = getString(R.string.more_download_tip)
        val androidClient = getString(R.string.download_client_android)
        val iosClient = getString(R.string.download_client_ios)
        // The more_download_tip string is a format with two placeholders, filled first with the
        // Android text and then with the iOS text.
        val formatString = String.format(pcClient, androidClient, iosClient)
        textView.text = formatString
    }

    override fun onResume() {
        super.onResume()

        // Attaching here and detaching in onPause keeps the presenter bound only while the page is
        // in the foreground.
        mPresenter!!.get().onAttach(this)
    }

    override fun onPause() {
        super.onPause()

        mPresenter!!.get().onDetach(this)
    }

    /**
     * The cast throws if activity is null, so this method requires the fragment to be attached.
     */
    override fun getContext(): Context = activity as Context
    /**
     * 下载地址二维码回调
     *
     * @param bitmap 下载地址
     */
    override fun onDownloadUrlCallback(bitmap: Bitmap) {

        (mContentView.findViewById(R.id.img_qrcode) as AppCompatImageView).setImageBitmap(bitmap)
    }
}
