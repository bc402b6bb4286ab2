/*
 * Routes touch input for remote whiteboard or mark editing through the shared LockHelper before it
 * reaches the pen controller. When the lock status is LOCK, the event is passed on, preceded by
 * any cached events. When it is UNLOCK, the holder takes the lock and keeps a copy of the event in
 * cachedEvents. Any other status takes the lock and drops the cache. Cached events are replayed by
 * the next dispatch under LOCK, or on the main thread by postFlushCachedEvents. The constructor
 * builds the remote brush, object eraser, select-transform and gesture-eraser states and
 * subscribes to EventBus, so unregisterEventBus must be called when the holder is dropped.
 */
package com.synevel.remoteboard.note.remote.state;

import android.view.MotionEvent;

import com.syviza.libeasinote.whiteboard.states.BaseStateHolder;
import com.syviza.libeasinote.whiteboard.views.CurrentPageProvider;
import com.syviza.libeasinote.whiteboard.views.DrawingSurface;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.editor.state.PenTouchController;
import com.synevel.remoteboard.note.remote.LockHelper;
import com.synevel.remoteboard.state.RemoteFlag;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * 远程操作 白板、标注 的状态管理
 */
public class RemoteBoardStateHolder extends PenTouchController {
    private static final String logTag = RemoteBoardStateHolder.class.getSimpleName();
    private boolean lockedFlag = false;
    /**
     * Written by setTouchEnabled and read by every onTouchEvent; volatile so a change made from
     * another thread is seen by the next event.
     */
    private volatile boolean touchEnabled = true;
    /**
     * 存储操作事件在集合中
     */
    private ArrayList<MotionEvent> cachedEvents = new ArrayList<>();

    public RemoteBoardStateHolder(CurrentPageProvider content, DrawingSurface renderer, boolean isMark) {
        super(content, renderer);
        // Assigned before initStateHandlers, which hands toolLocked to each state as its isMark
        // flag, choosing between the mark and whiteboard senders.
        this.toolLocked = isMark;
        initStateHandlers();
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 留空，各状态在构造时由 initStateHandlers 创建
     */
    @Override
    protected void initStates() {
    }

    /**
     * 创建远程操作使用的各状态
     */
    private void initStateHandlers() {
        pencilState = new RemoteBrushState(stateCallback, toolLocked);
        eraserState = new RemoteEraserState(stateCallback, toolLocked);
        selectorState = new RemoteSelectTransformState(stateCallback, toolLocked);
        eraserState2 = new RemoteGestureEraserState(stateCallback, toolLocked);
        currentState = pencilState;
        toolType = BaseStateHolder.ToolType.PENCIL;
    }

    public DrawingSurface getRenderer() {
        return renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled touch reports the event as consumed and discards the cache, so those events are
        // not replayed once touch is enabled again.
        if (!touchEnabled) {
            cachedEvents.clear();
            return true;
        }
        // 事件默认为已消费
        boolean ret = true;
        int action = event.getActionMasked();
        LockHelper helper = LockHelper.INSTANCE;
        helper.cancelDelayUnLock();
        if (helper.getLockStatus() == LockHelper.LOCK_STATUS.LOCK) {
            // 已锁定：先补发缓存事件，再交给父类处理
            flushCachedEvents();
            ret = super.onTouchEvent(event);
        } else if (helper.getLockStatus() == LockHelper.LOCK_STATUS.UNLOCK) {
            // 未锁定：立即加锁并缓存事件
            helper.lockImmediately();
            // The event that takes the lock is held, not dispatched; a copy is kept because the
            // framework may reuse the original once this call returns.
            cachedEvents.add(MotionEvent.obtain(event));
        } else {
            // 其他状态：加锁并丢弃缓存事件
            helper.lockImmediately();
            if (!cachedEvents.isEmpty()) {
                cachedEvents.clear();
            }
        }
        // 抬起、取消或 mockUpPending 时延迟解锁，否则取消延迟解锁
        if ((MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) || mockUpPending) {
            helper.unlockDelay();
        } else {
            helper.cancelDelayUnLock();
        }
        return ret;
    }

    /**
     * 补发缓存的触摸事件，首个事件不是按下时先补发一个按下事件
     */
    protected void flushCachedEvents() {
        if (!cachedEvents.isEmpty()) {
            MotionEvent eventCopy = cachedEvents.get(0);
            // If the cache starts mid-gesture, for example with ACTION_MOVE, a copy set to
            // ACTION_DOWN goes first so the superclass sees a gesture start; the cached MOVE is
            // still replayed after it.
            if (eventCopy.getAction() != MotionEvent.ACTION_DOWN) {
                MotionEvent mapEvent = MotionEvent.obtain(eventCopy);
                mapEvent.setAction(MotionEvent.ACTION_DOWN);
                super.onTouchEvent(mapEvent);
            }
            // Replayed through super.onTouchEvent, not this class's override, so replay skips the
            // lock checks and never adds to the list being iterated.
            for (MotionEvent event : cachedEvents) {
                super.onTouchEvent(event);
            }
            cachedEvents.clear();
        }
    }

    /**
     * 手势橡皮仍在进行时中止它
     */
    @Override
    public void onFinish() {
        if (eraserState2 != null) {
            // Aborts when either eraserActive or the gesture eraser's own remote activity shows an
            // erase running, then clears eraserActive.
            if (eraserActive || (eraserState2 instanceof RemoteGestureEraserState && ((RemoteGestureEraserState) eraserState2).isRemoteActive())) {
                eraserState2.abortState();
                eraserActive = false;
            }
        }
    }

    @Override
    public void onActivate() {
        // RemoteEraserState.reset redraws in-progress eraser ink, and the selector's
        // updateSelection redraws any lasso ink.
        pencilState.onActivate();
        eraserState.reset();
        selectorState.updateSelection();
    }

    /**
     * Delivered on the main thread by EventBus's onEventMainThread convention; an event with
     * enabled false is only logged.
     */
    public void onEventMainThread(RemoteFlag event) {
        AppLogger.info(logTag, "abort dialog event " + event.enabled);
        if (event.enabled) {
            if (eraserActive) {
                eraserState2.abortState();
            } else {
                currentState.abortState();
            }
        }
    }

    /**
     * 中止各状态
     */
    @Override
    public void abortCurrentState() {
        if (pencilState != null) {
            pencilState.abortState();
        }
        if (eraserState2 != null) {
            eraserState2.abortState();
        }
        if (selectorState != null) {
            selectorState.abortState();
        }
    }

    /**
     * 决定是否处理触摸事件
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void postFlushCachedEvents() {
        // Runs the replay on the Android main thread through RxAndroid instead of on the caller's
        // thread.
        AndroidSchedulers.mainThread().scheduleDirect(this::flushOnMainThread);
    }

    private void flushOnMainThread() {
        flushCachedEvents();
    }

}
