/*
 * Each outgoing operation is built as a WhiteboardSDK sub-command and wrapped in a WBCommand with
 * the next seq. It is then broadcast on the channel that init opened with this object as its
 * observer. History for a member who joined later is sent only to that member, as a bare
 * WBSyncData with no seq. lock and unlock block the caller on a latch until the channel's lock
 * callbacks release it through lockAnswered. Incoming broadcasts, unicasts, sync requests and
 * errors go straight on to the listener. The channel, seq and the latch with its result are the
 * state these paths share.
 */
package com.synevel.remoteboard.note.remote.sdk

import android.graphics.Matrix
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.*
import com.fenranor.maxme.MaxDataChannel
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxRoomInfo
import com.fenranor.maxme.observer.MaxDataChannelObserver
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.syviza.libeasinote.shape.AbstractInk
import com.syviza.libeasinote.shape.AbstractShape
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.screen.ScreenMetrics
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Sends the local board's operations to the other members of the meeting over the MaxME data
 * channel, as WhiteboardSDK commands (points in the 1920x1080 standard space, pen sizes in dp),
 * and hands what they send to the RemoteEventListener. RemoteWhiteboardSender and RemoteMarkSender
 * are its two instances; lockName tells their data apart.
 */
abstract class RemoteSender(private val lockName: String) : MaxDataChannelObserver {
    /**
     * The subclass's simple name, so each sender's log lines show which one wrote them.
     */
    private val tag = javaClass.simpleName
    /**
     * Null before init and after deInit; while null, broadcasts, unicasts and lock requests do
     * nothing.
     */
    private var channel: MaxDataChannel? = null
    /**
     * Raised before each broadcast, so the first command after init carries 1.
     */
    private var seq = 0
    /**
     * Set through the subclasses' setters; while null, incoming events are dropped.
     */
    protected var listener: RemoteEventListener? = null
    /**
     * Written by the thread waiting in awaitLock and read by lockAnswered in the channel's
     * callback; a new latch is made for each request.
     */
    private var lockLatch: CountDownLatch? = null
    private var lockResult = false

    /**
     * Connects to the data server of the meeting; seq starts again from 0.
     */
    fun init(rscHost: String, accessToken: String, uid: String, nickName: String, info: MaxRoomInfo) {
        // Closes any earlier channel first, so a second init does not leave the first connection
        // open.
        deInit()
        AppLogger.infoWithTag(tag, "init $rscHost uid=$uid nickName=$nickName room=${info.no}")
        seq = 0
        // The observer is set before autoConnect, so callbacks raised while connecting already
        // reach this object.
        channel = MaxDataChannel().also {
            it.setObserver(this)
            it.setUuid(uid)
            it.setRoomId(info.no, info.uuid)
            it.autoConnect(rscHost, accessToken, uid, true)
        }
    }

    /**
     * With no channel, this only clears the field.
     */
    fun deInit() {
        channel?.let {
            it.disConnect()
            it.close()
        }
        channel = null
    }

    fun getSeq(): Int = seq

    /**
     * Replaces the counter; the next command carries seq + 1, so setSeq(41) makes it send 42.
     */
    fun setSeq(seq: Int) {
        this.seq = seq
    }

    /**
     * The channel's answer; code -1 while no channel is connected.
     */
    fun requestSync(customData: String): MaxRet =
        channel?.reqHistorySync(customData) ?: MaxRet().apply { code = -1; msg = "no data channel" }

    /**
     * Only the start command carries color, pen type and size; the size goes through
     * ScreenMetrics.toDpSize and the point through point().
     */
    fun penStart(pageId: String, shapeId: String, x: Float, y: Float, pressure: Float, color: String, penSize: Float, penType: WBPenType) {
        send(WBCommandType.Pen, WBSubCommandType.Start, WBPenStartCmd.newBuilder().setPageId(pageId).setShapeId(shapeId)
            .addPoints(point(x, y, pressure)).setColor(color).setPenSize(ScreenMetrics.toDpSize(penSize)).setPenType(penType).build())
    }

    fun penProcessing(pageId: String, shapeId: String, x: Float, y: Float, pressure: Float) {
        send(WBCommandType.Pen, WBSubCommandType.Processing,
            WBPenProcessingCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, pressure)).build())
    }

    fun penEnd(pageId: String, shapeId: String, x: Float, y: Float, pressure: Float) {
        send(WBCommandType.Pen, WBSubCommandType.End,
            WBPenEndCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, pressure)).build())
    }

    /**
     * Eraser and select points have no real pressure, so 1f is sent for each.
     */
    fun pointEraserStart(pageId: String, shapeId: String, x: Float, y: Float) {
        send(WBCommandType.PointEraser, WBSubCommandType.Start,
            WBPointEraserStartCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f)).build())
    }

    fun pointEraserProcessing(pageId: String, shapeId: String, x: Float, y: Float) {
        send(WBCommandType.PointEraser, WBSubCommandType.Processing,
            WBPointEraserProcessingCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f)).build())
    }

    /**
     * A null list is sent as an empty one, the same as no strokes deleted.
     */
    fun pointEraserEnd(pageId: String, shapeId: String, x: Float, y: Float, delShapeIds: List<String>?) {
        send(WBCommandType.PointEraser, WBSubCommandType.End, WBPointEraserEndCmd.newBuilder().setPageId(pageId).setShapeId(shapeId)
            .addPoints(point(x, y, 1f)).addAllDelShapeIds(delShapeIds ?: emptyList()).build())
    }

    /**
     * The eraser's width and height are scaled like x and y into the standard space, so the size
     * keeps its share of the board.
     */
    fun gestureEraserStart(pageId: String, shapeId: String, x: Float, y: Float, width: Float, height: Float) {
        send(WBCommandType.GestureEraser, WBSubCommandType.Start, WBGestureEraserStartCmd.newBuilder().setPageId(pageId).setShapeId(shapeId)
            .addPoints(point(x, y, 1f)).setSize(WBSize.newBuilder().setWidth(ScreenMetrics.toStandardX(width))
                .setHeight(ScreenMetrics.toStandardY(height))).build())
    }

    fun gestureEraserProcessing(pageId: String, shapeId: String, x: Float, y: Float) {
        send(WBCommandType.GestureEraser, WBSubCommandType.Processing,
            WBGestureEraserProcessingCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f)).build())
    }

    /**
     * addShapes are the pieces the erasing left of the crossed strokes, delShapeIds those strokes.
     */
    fun gestureEraserEnd(pageId: String, shapeId: String, x: Float, y: Float, addShapes: List<AbstractShape>?, delShapeIds: List<String>?) {
        val cmd = WBGestureEraserEndCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f))
            .addAllDelShapeIds(delShapeIds ?: emptyList())
        // Only AbstractInk pieces can be turned into paths, so any other shape kind in addShapes
        // is left out.
        addShapes?.filterIsInstance<AbstractInk>()?.forEach { cmd.addAddShapes(shapeInfo(it)) }
        send(WBCommandType.GestureEraser, WBSubCommandType.End, cmd.build())
    }

    fun selectStart(pageId: String, shapeId: String, x: Float, y: Float) {
        send(WBCommandType.Select, WBSubCommandType.Start,
            WBSelectStartCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f)).build())
    }

    fun selectProcessing(pageId: String, shapeId: String, x: Float, y: Float) {
        send(WBCommandType.Select, WBSubCommandType.Processing,
            WBSelectProcessingCmd.newBuilder().setPageId(pageId).setShapeId(shapeId).addPoints(point(x, y, 1f)).build())
    }

    fun selectEnd(pageId: String, shapeId: String, x: Float, y: Float, selectShapeIds: List<String>?) {
        send(WBCommandType.Select, WBSubCommandType.End, WBSelectEndCmd.newBuilder().setPageId(pageId).setShapeId(shapeId)
            .addPoints(point(x, y, 1f)).addAllSelectShapeIds(selectShapeIds ?: emptyList()).build())
    }

    /**
     * No shape ids means the whole page; no matrix leaves the transform out.
     */
    fun transformStart(pageId: String, shapeIds: List<String>?, matrix: Matrix?) {
        // A null list sends no ids.
        val cmd = WBTransformStartCmd.newBuilder().setPageId(pageId).addAllShapeIds(shapeIds ?: emptyList())
        matrix?.let { cmd.setTransform(transform(it)) }
        send(WBCommandType.Transform, WBSubCommandType.Start, cmd.build())
    }

    fun transformProcessing(pageId: String, shapeIds: List<String>?, matrix: Matrix?) {
        val cmd = WBTransformProcessingCmd.newBuilder().setPageId(pageId).addAllShapeIds(shapeIds ?: emptyList())
        matrix?.let { cmd.setTransform(transform(it)) }
        send(WBCommandType.Transform, WBSubCommandType.Processing, cmd.build())
    }

    fun transformEnd(pageId: String, shapeIds: List<String>?, matrix: Matrix?) {
        val cmd = WBTransformEndCmd.newBuilder().setPageId(pageId).addAllShapeIds(shapeIds ?: emptyList())
        matrix?.let { cmd.setTransform(transform(it)) }
        send(WBCommandType.Transform, WBSubCommandType.End, cmd.build())
    }

    fun addPage(pageId: String, goToPageId: String) {
        // Page commands use WBSubPageCommandType numbers, so they go through the Int overload of
        // send.
        send(WBCommandType.Page, WBSubPageCommandType.AddPage.number, WBAddPageCmd.newBuilder()
            .setPage(WBPageInfo.newBuilder().setPageId(pageId)).setGoToPageId(goToPageId).build())
    }

    fun seekPage(pageId: String) {
        send(WBCommandType.Page, WBSubPageCommandType.SeekPage.number, WBSeekPageCmd.newBuilder().setPageId(pageId).build())
    }

    fun deletePage(pageId: String, goToPageId: String) {
        send(WBCommandType.Page, WBSubPageCommandType.DelPage.number,
            WBDelPageCmd.newBuilder().setPageId(pageId).setGoToPageId(goToPageId).build())
    }

    fun clearPage(pageId: String) {
        send(WBCommandType.Page, WBSubPageCommandType.ClearPage.number, WBClearPageCmd.newBuilder().setPageId(pageId).build())
    }

    /**
     * The history a member who joined later asked for: every page, the current one, the last seq
     * and the commands not yet in the pages.
     */
    fun sendSyncData(pages: List<*>, peerId: String, maxSeq: Int, currentPageId: String, cacheCmds: List<WBCommand>?) {
        val data = WBSyncData.newBuilder().setCurrentPageId(currentPageId).setMaxSeq(maxSeq)
        // Elements that are not WBPageInfo are skipped.
        pages.filterIsInstance<WBPageInfo>().forEach { data.addPages(it) }
        cacheCmds?.forEach { data.addCachedCmds(it) }
        // Sent only to peerId and outside a WBCommand, so it takes no seq; the peer gets it
        // through onUnicast.
        sendDataStreamToUser(data.build().toByteArray(), peerId)
    }

    protected fun sendDataStreamToUser(data: ByteArray, userId: String) {
        channel?.unicast(data, userId)
    }

    /**
     * Waits up to 3 s for the server's answer; false when not connected or refused.
     */
    @Synchronized
    protected fun lock(): Boolean = awaitLock { it.lock(lockName) }

    /**
     * lock and unlock lock the same instance, so only one request waits at a time and neither
     * replaces the other's latch.
     */
    @Synchronized
    protected fun unlock(): Boolean = awaitLock { it.unlock(lockName) }

    private fun awaitLock(request: (MaxDataChannel) -> Any?): Boolean {
        val current = channel ?: return false
        // The latch and the cleared result are set before the request goes out, so an answer that
        // comes back at once is not lost.
        val latch = CountDownLatch(1)
        lockLatch = latch
        lockResult = false
        request(current)
        // True only if an answer came within 3 s and was a success; on timeout the result is
        // ignored.
        return latch.await(3, TimeUnit.SECONDS) && lockResult
    }

    private fun send(type: WBCommandType, sub: WBSubCommandType, data: MessageLite) = send(type, sub.number, data)

    private fun send(type: WBCommandType, sub: Int, data: MessageLite) {
        // Raised even when no channel exists, so dropped commands still use up numbers.
        seq++
        val command = WBCommand.newBuilder().setSeq(seq).setCommandType(type).setSubCommandType(sub)
            .setCommandData(ByteString.copyFrom(data.toByteArray())).build()
        channel?.broadcast(command.toByteArray())
    }

    /**
     * Only the position is scaled into the standard space; pressure passes through unchanged.
     */
    private fun point(x: Float, y: Float, pressure: Float): WBPoint =
        WBPoint.newBuilder().setX(ScreenMetrics.toStandardX(x)).setY(ScreenMetrics.toStandardY(y)).setPressure(pressure).build()

    private fun transform(m: Matrix): WBTransform {
        val v = FloatArray(9)
        m.getValues(v)
        // Android's matrix maps onto the affine a, b, c, d, tx, ty: a scale X, b skew Y, c skew X,
        // d scale Y. Only the translation is scaled into standard space, since scale and skew are
        // ratios.
        return WBTransform.newBuilder().setA(v[Matrix.MSCALE_X]).setB(v[Matrix.MSKEW_Y]).setC(v[Matrix.MSKEW_X])
            .setD(v[Matrix.MSCALE_Y]).setTx(ScreenMetrics.toStandardX(v[Matrix.MTRANS_X]))
            .setTy(ScreenMetrics.toStandardY(v[Matrix.MTRANS_Y])).build()
    }

    private fun shapeInfo(ink: AbstractInk): WBShapeInfo {
        // The ARGB int is written in lowercase hex, so opaque red 0xFFFF0000 becomes "#ffff0000".
        val path = WBShapePath.newBuilder().setColor("#" + Integer.toHexString(ink.color))
            .setPenSize(ScreenMetrics.toDpSize(ink.thickness))
        // Stored points of the ink are scaled the same way as live ones.
        ink.pointsCopy.forEach { path.addPoints(point(it.mX, it.mY, it.mPressure)) }
        return WBShapeInfo.newBuilder().setShapeId(ink.id).setType(WBShapeType.Path).setPath(path).build()
    }

    private fun isMine(name: String) = name == lockName

    /**
     * The second argument is true only for the mark sender, so the listener can tell which board
     * the lock is on.
     */
    override fun onLockNotification(uuid: String, lockName: String) {
        if (isMine(lockName)) listener?.onLockEvent(uuid, this is RemoteMarkSender)
    }

    override fun onUnlockNotification(uuid: String, lockName: String) {
        if (isMine(lockName)) listener?.onUnlockEvent(uuid, this is RemoteMarkSender)
    }

    /**
     * Lock and unlock answers share one path: each sets lockResult and releases whichever request
     * is waiting.
     */
    override fun onLockSucceed(lockName: String) = lockAnswered(lockName, true)

    override fun onLockFail(lockName: String) = lockAnswered(lockName, false)

    override fun onUnlockSucceed(lockName: String) = lockAnswered(lockName, true)

    override fun onUnlockFail(lockName: String) = lockAnswered(lockName, false)

    private fun lockAnswered(name: String, ok: Boolean) {
        if (isMine(name)) {
            // An answer with no request waiting hits a latch already at zero or a null one, and
            // has no effect.
            lockResult = ok
            lockLatch?.countDown()
        }
    }

    /**
     * Only logged; the listener is not told.
     */
    override fun onDisconnectedNotification(uid: String) {
        AppLogger.infoWithTag(tag, "member gone: $uid")
    }

    override fun onSyncDataSucceed(noNeedWaitSync: Boolean) {
        listener?.onReqHistorySyncSucceed(noNeedWaitSync)
    }

    override fun onError(errorCode: Int) {
        // The raw code is mapped by RemoteErrorCode.fromInt before the listener sees it.
        listener?.onError(RemoteErrorCode.fromInt(errorCode))
    }

    override fun onServerConnected() {
        AppLogger.infoWithTag(tag, "data server connected")
    }

    override fun onServerDisConnected() {
        AppLogger.infoWithTag(tag, "data server disconnected")
    }

    override fun onServerReconnecting() {
        AppLogger.infoWithTag(tag, "data server reconnecting")
    }

    override fun onHistorySyncReq(data: String, fromId: String) {
        // Kotlin's toByteArray encodes the request string as UTF-8.
        listener?.onHistoryDataSyncRequest(data.toByteArray(), fromId)
    }

    override fun onUnicast(data: ByteArray, uuid: String) {
        // Unicasts are what sendSyncData sends, so they are passed on as history.
        listener?.onHistoryDataReceived(data, uuid)
    }

    override fun onBroadcast(data: ByteArray, uuid: String) {
        // Broadcasts are other members' WBCommands from send.
        listener?.onDataReceived(data, uuid)
    }
}
