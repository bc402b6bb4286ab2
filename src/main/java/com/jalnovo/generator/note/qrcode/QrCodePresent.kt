/*
 * Each generateQrCode call makes a fresh id and builds a note URL carrying that id and the locale.
 * It opens a socket listening on an event named after the id, and renders the URL to a bitmap on
 * an IO thread for the view. Memos that arrive on that socket are parsed and rescaled to the
 * default memo size. Their color is checked and their font size fitted, then they are passed to
 * the view as JSON. start registers a connectivity receiver that regenerates the code on later
 * network changes. stop must follow start: it unregisters the receiver, closes the socket and
 * disposes pending work.
 */
package com.jalnovo.generator.note.qrcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build

import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.generator.note.edit.NoteEditTextHelper
import com.jalnovo.note.api.bean.InkBean
import com.jalnovo.note.api.bean.MemoBean
import com.jalnovo.toolwindow.utils.QRCodeUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cvte.synevel.messenge.api.IO
import cvte.synevel.messenge.api.ISocket

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import org.json.JSONObject

class QrCodePresent(private val mContext: Context, private val mView: QrCodeContract.View) : QrCodeContract.Presenter {
    private var mSocket: ISocket? = null
    private var mGson: Gson = GsonBuilder().create()
    private var mTextHelper = NoteEditTextHelper()
    private val mCompositeDisposable = CompositeDisposable()

    private var mNoteUrl = "http://note.example/airdisk/note.html"
    private var mMsgServer = "https://msg-server.example"

    /**
     * For example, at density 2.0 this is 0.75, so a 400px default memo is reported as 300.
     */
    private var deScaledDensity = 1.5f / mContext.resources.displayMetrics.density

    private var mIsFirstNetWorkChanged = true
    private val mBroadcastReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action: String? = intent.action
                    if (action != null) {
                        when (action) {
                            ConnectivityManager.CONNECTIVITY_ACTION -> {
                                // The first connectivity broadcast after each start is ignored;
                                // only later ones regenerate the code or show the network error.
                                if (!mIsFirstNetWorkChanged) {
                                    refreshViewWithNetwork(context)
                                } else {
                                    mIsFirstNetWorkChanged = false
                                }
                            }
                        }
                    }
                }
            }


    private fun subscribeSocketEvent(uuid: String) {
        // Closing the old socket first means only the id from the latest QR code gets memos.
        mSocket?.close()
        // The server address is read here, so setNoteUrl must run before generateQrCode for a new
        // server to be used.
        mSocket = IO.socket(Build.SERIAL, mMsgServer)
        mSocket?.onDisconnect { error, data -> NLog.d(TAG, "onDisconnect " + error + "}") }
                ?.on(SOCKET_TAG + uuid) { throwable: Throwable?, args: JSONObject ->
                    NLog.d(TAG, "Receiver !!! throwable:" + throwable)
                    if (throwable == null) {
                        // The "data" field holds the memo as a JSON string; org.json's getString
                        // throws if it is missing.
                        val memoBean = mGson.fromJson(args.getString("data"), MemoBean::class.java)
                        adapterMemoBean(memoBean)
                        mView.onReceiverMemo(mGson.toJson(memoBean))
                    }
                }?.open { error: Throwable?, success: Boolean -> NLog.d(TAG, "openSocket: " + success + ", " + error) }
    }

    /**
     * Mutates the bean in place. scaleFactor is the incoming width over the default memo width in
     * pixels. At density 2.0 the default is 400px, so an 800-wide memo gives 2.0; ink widths and
     * coordinates are multiplied by it.
     */
    private fun adapterMemoBean(memoBean: MemoBean) {
        val defaultMemoWidth = (DEFAULT_MEMO_WIDTH * mContext.resources.displayMetrics.density).toInt()
        val defaultMemoHeight = (DEFAULT_MEMO_HEIGHT * mContext.resources.displayMetrics.density).toInt()

        val defaultAvailableMemoWidth = ((DEFAULT_MEMO_WIDTH - 2 * DEFAULT_MEMO_PADDING) * mContext.resources.displayMetrics.density).toInt()
        val defaultAvailableMemoHeight = ((DEFAULT_MEMO_HEIGHT - 2 * DEFAULT_MEMO_PADDING) * mContext.resources.displayMetrics.density).toInt()

        val scaleFactor = memoBean.width * 1.0f / defaultMemoWidth
        memoBean.width = (defaultMemoWidth * deScaledDensity).toInt()
        memoBean.height = (defaultMemoHeight * deScaledDensity).toInt()

        val newInkList = mutableListOf<InkBean>()
        memoBean.ink?.apply {
            for (mInkBean in this) {
                // This is the same object, not a copy, so its points list is replaced directly.
                val newInkBean = mInkBean
                val oldPoints = mInkBean.points
                newInkBean.points = mutableListOf()
                // Truncates toward zero: a width of 3 at scale 1.5 becomes 4.
                newInkBean.lineWidth = (newInkBean.lineWidth * scaleFactor).toInt()
                oldPoints?.forEach { pointStr ->
                    var number = 0.0f
                    try {
                        number = pointStr.toFloat()
                        number *= scaleFactor
                        newInkBean.points?.add(number.toString())
                    } catch (e: NumberFormatException) {
                        // An unparsable point is stored as "0.0", so the list keeps the same
                        // number of entries.
                        newInkBean.points?.add(number.toString())
                        e.printStackTrace()
                    }
                }
                newInkList.add(newInkBean)
            }
        }

        // Any parse failure, including a missing color, falls back to black.
        try {
            val textColor = Color.parseColor(memoBean.label?.color)
            NLog.i(TAG, "adapterMemoBean textColor " + textColor)
        } catch (e: Exception) {
            memoBean.label?.color = "#000000"
        }
        memoBean.label?.text?.also { text ->
            memoBean.label?.textFont?.apply {
                // Takes the first value from measureText as the font size for fitting the text
                // inside the padded area. At density 2.0 that area is (200 − 26.66) × 2 = 346
                // pixels on each side.
                fontSize = mTextHelper.measureText(text, defaultAvailableMemoWidth, defaultAvailableMemoHeight).first.toDouble()
            }
        }
    }

    override fun setNoteUrl(url: String, msgServer: String) {
        NLog.d(TAG, "setNoteUrl $url $msgServer")
        mNoteUrl = url
        mMsgServer = msgServer
    }

    override fun generateQrCode(isLanMode: Boolean) {
        // Removing the dashes leaves 32 hex characters, which are used both in the URL and in the
        // socket event name.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val remind = mContext.resources.configuration.locale
        val noteUrl = "$mNoteUrl?guid=$uuid" + "&locale=$remind"

        NLog.d(TAG, "generateQrCode $noteUrl")
        // The socket is subscribed before the bitmap is shown, so a memo sent right after scanning
        // can arrive.
        subscribeSocketEvent(uuid)
        val subscribe = Observable.create<Bitmap> { e ->
            val qrCode = QRCodeUtil.generateQRCode(
                    noteUrl,
                    (QR_CODE_WIDTH * mContext.resources.displayMetrics.density).toInt(),
                    (QR_CODE_HEIGHT * mContext.resources.displayMetrics.density).toInt()
            )
            e.onNext(qrCode!!)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bitmap -> mView.setQrCodeBitmap(bitmap) }
        // Tracked so that stop can dispose it if the bitmap has not arrived yet.
        mCompositeDisposable.add(subscribe)
    }

    override fun refreshViewWithNetwork(context: Context) {
        NLog.d(TAG, "refreshViewWithNetwork")
        val networkConnect = NetworkUtil.isNetworkConnect(context)
        if (networkConnect) {
            generateQrCode(false)
        } else {
            mView.showNetworkException()
        }
    }

    override fun start() {
        NLog.d(TAG, "start")
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mContext.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun stop() {
        NLog.d(TAG, "stop")
        // Throws if start was not called first, because the receiver would not be registered.
        mContext.unregisterReceiver(mBroadcastReceiver)
        // Reset so the next start again skips its first broadcast.
        mIsFirstNetWorkChanged = true
        mSocket?.close()
        mCompositeDisposable.clear()
    }

    companion object {
        private const val TAG = "QrCodePresent"

        private const val QR_CODE_WIDTH = 300
        private const val QR_CODE_HEIGHT = 300

        private const val DEFAULT_MEMO_WIDTH = 200
        private const val DEFAULT_MEMO_HEIGHT = 200

        private const val SOCKET_TAG = "airdisk-note/"

        /**
         * Inset in dp on each side, removed twice from the default size when fitting the label
         * text.
         */
        private const val DEFAULT_MEMO_PADDING = 13.33
    }
}
