/*
 * Binds to a note generator service in the caller's own package, keeps the returned
 * NoteManagerService proxy, and forwards each INoteSDK call to it. It also extends the
 * GeneratorCallback stub and registers itself with the service on connect, so onGenerate and
 * onDismiss from the service arrive here. Those calls are relayed to the callback set with
 * setNoteListener. init must receive a non-null context before bindService or unbindService runs,
 * since both use the lateinit mContext. Until a connection exists, service calls are skipped and
 * isNoteGeneratorOpen returns false.
 */
package com.jalnovo.generator.note.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.os.IBinder
import com.evrebex.synevel.log.NLog
import com.jalnovo.generator.note.GeneratorCallback
import com.jalnovo.generator.note.GeneratorCallback.GeneratorCallbackStub
import com.jalnovo.generator.note.NoteManagerService
import com.jalnovo.generator.note.NoteManagerService.NoteManagerServiceStub
import com.jalnovo.note.api.INoteSDK
import com.jalnovo.note.api.INoteSDK.OnServiceConnectionListener

class NoteSDKImpl : GeneratorCallbackStub(), INoteSDK {

    companion object {
        /**
         * 主包名
         */
        private const val NOTE_PACKAGE_NAME = "com.jalnovo.cyderia"

        /**
         * 通用便签绑定的服务
         */
        private const val NOTE_MANAGER_SERVICE = "com.jalnovo.generator.note.service.NoteGeneratorService"

        private const val TAG = "NoteSDKImpl"
    }

    private var mNoteManagerService: NoteManagerService? = null
    private var mServiceConnectionListener: OnServiceConnectionListener? = null
    /**
     * True from onServiceConnected until unbindService or onServiceDisconnected. onServiceDie
     * reads it to decide whether to rebind.
     */
    private var isBind: Boolean = false
    private var mCallback: GeneratorCallback? = null
    private lateinit var mContext: Context

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            NLog.d(TAG, "onServiceConnected")
            // Registers a death recipient on the binder, so onServiceDie runs if the service
            // process dies.
            iBinder?.linkToDeath({
                onServiceDie()
            }, 0)
            mNoteManagerService = NoteManagerServiceStub.asInterface(iBinder)
            // Registers this object as the service's callback, so generator events come back
            // through onGenerate and onDismiss below.
            mNoteManagerService?.setNoteCallback(this@NoteSDKImpl)
            mServiceConnectionListener?.onServiceConnected()
            isBind = true
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            NLog.d(TAG, "onServiceDisconnected")
            isBind = false
            mServiceConnectionListener?.onServiceDisconnected()
            // A disconnect also drops the listener set through setNoteListener, so callers must
            // set it again after reconnecting.
            mCallback = null
            mNoteManagerService = null
        }
    }

    private fun onServiceDie() {
        NLog.d(TAG, "onServiceDie isBind$isBind")
        // unbindService clears isBind before unbinding, so a death after a deliberate unbind does
        // not trigger a rebind.
        if (isBind) {
            bindService()
        }
    }

    override fun bindService() {
        NLog.d(TAG, "bindService")
        val intent = Intent()
        // The component uses mContext.packageName rather than NOTE_PACKAGE_NAME, so the service is
        // looked up in the caller's own package.
        val component = ComponentName(mContext.packageName, NOTE_MANAGER_SERVICE)
        intent.component = component
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun unbindService() {
        NLog.d(TAG, "unbindService")
        isBind = false
        mContext.unbindService(mServiceConnection)
    }

    override fun openNote(jsonStr: String?, availableRect: Rect?, url: String?, msgServer: String?) {
        mNoteManagerService?.openNoteGenerator(jsonStr, availableRect, url, msgServer)
    }

    override fun closeNote() {
        mNoteManagerService?.closeNote()
    }

    override fun isNoteGeneratorOpen(): Boolean {
        return mNoteManagerService?.isNoteGeneratorOpen() ?: false
    }

    override fun setLanMode(enable: Boolean) {
        mNoteManagerService?.setNoteLanMode(enable)
    }

    override fun setNoteListener(callback: GeneratorCallback?) {
        mCallback = callback
    }

    override fun popViews() {
        mNoteManagerService?.popViews()
    }

    override fun pushViews() {
        mNoteManagerService?.pushViews()
    }

    override fun setOnServiceConnectionListener(listener: OnServiceConnectionListener) {
        mServiceConnectionListener = listener
    }

    override fun init(context: Context?) {
        // A null context is ignored. If no non-null context is ever passed, mContext stays
        // uninitialized and bindService throws.
        context?.let { mContext = it }
    }

    /**
     * The service calls this through the binder. If no listener is set, the call is dropped.
     */
    override fun onGenerate(jsonStr: String?, x: Float, y: Float, rect: Rect) {
        mCallback?.onGenerate(jsonStr, x, y, rect)
    }

    override fun onDismiss() {
        mCallback?.onDismiss()
    }
}
