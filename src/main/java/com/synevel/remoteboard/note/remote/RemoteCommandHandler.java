/*
 * Receives remote whiteboard commands, handles each one on a single handler thread, and applies it
 * to the local tool states and content center; it also serves outgoing whole-board sync. Commands
 * enter through enqueue, which either dispatches at once or appends to pendingCommands. dispatch
 * posts a Message whose what code picks the handler method. A page command sets blocked, so later
 * commands wait until done drains them in arrival order and fires a one-shot recovery callback
 * once the queue is empty. abortConflictingState runs before each command and may cancel a local
 * tool state in progress.
 */
package com.synevel.remoteboard.note.remote;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK;
import com.syviza.libeasinote.page.LoadResultListener;
import com.syviza.libeasinote.util.CallbackTask;
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder;
import com.syviza.libeasinote.whiteboard.states.WhiteboardState;
import com.google.protobuf.InvalidProtocolBufferException;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender;
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender;
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder;
import com.synevel.remoteboard.note.remote.state.RemoteBrushState;
import com.synevel.remoteboard.note.remote.state.RemoteContentCenter;
import com.synevel.remoteboard.note.remote.state.RemoteEraserState;
import com.synevel.remoteboard.note.remote.state.RemoteGestureEraserState;
import com.synevel.remoteboard.note.remote.state.RemoteSelectTransformState;
import com.synevel.remoteboard.ui.WhiteboardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Processes commands after they are received.
 */
public class RemoteCommandHandler implements CallbackTask.Callback2 {
    private static final String TAG = RemoteCommandHandler.class.getSimpleName();
    /**
     * Static, so one monitor guards pendingSyncIds across every instance of this class, not just
     * this one.
     */
    private static final Object lock = new Object();
    /**
     * Commands held back while a page command is in progress or while earlier commands still wait;
     * FIFO, index 0 is the oldest. enqueue and done both use it, and both are synchronized on this
     * instance.
     */
    private ArrayList<WhiteboardSDK.WBCommand> pendingCommands;
    /**
     * True from the moment a page command is dispatched until done runs; while it is true, enqueue
     * appends instead of dispatching.
     */
    private volatile boolean blocked;
    /**
     * Chooses between the mark and whiteboard variants: how ClearPage updates the renderer and
     * which sender carries outgoing sync data.
     */
    private volatile boolean isMark = false;

    /**
     * Page commands, the brush wait flag and both directions of sync all go through this object.
     */
    private RemoteContentCenter contentCenter;
    /**
     * Source of the per-tool states that remote commands are applied to; setStateHolder can swap
     * it.
     */
    private RemoteBoardStateHolder stateHolder;

    /**
     * Tool of the most recently handled remote pen, eraser, select or transform command, or the
     * value last given to setCurrentTool. It is null until either happens, and then
     * abortConflictingState skips its per-type check.
     */
    private BaseStateHolder.ToolType currentTool;
    /**
     * One-shot: done notifies it and clears it once the queue is empty.
     */
    private WhiteboardPresenter.RecoverFinishCallback recoverFinishCallback;

    /**
     * Starts unblocked with an empty queue. The handler field is initialized before this body
     * runs, and the no-argument Handler constructor binds to the calling thread's Looper and
     * throws if there is none, so construction must happen on a Looper thread.
     */
    public RemoteCommandHandler(@Nullable RemoteContentCenter contentCenter,
                                @NonNull RemoteBoardStateHolder stateHolder,
                                boolean isMark) {
        this.pendingCommands = new ArrayList<>();
        this.blocked = false;
        this.contentCenter = contentCenter;
        this.stateHolder = stateHolder;
        this.isMark = isMark;
    }

    /**
     * Every remote command enters here; fromId plays no part in routing.
     */
    public void onCommand(@NonNull WhiteboardSDK.WBCommand command,
                          @Nullable String fromId) {
        enqueue(command);
    }

    /**
     * Applies a full sync snapshot through the content center, which receives onLoadListener to
     * report the load result.
     */
    public void onSyncData(@NonNull WhiteboardSDK.WBSyncData command,
                           @Nullable String fromId,
                           @NonNull LoadResultListener onLoadListener) {
        syncContent(command, onLoadListener);
    }

    /**
     * Queues targetId for an outgoing sync; see sendSyncData for how several requests are batched.
     */
    public void sendSync(@NonNull String targetId,
                         @Nullable List<WhiteboardSDK.WBCommand> cacheCmds) {
        sendSyncData(targetId, cacheCmds);
    }

    /**
     * Completion callback for a blocking page command. handlePageCmd also calls it directly after
     * ClearPage and on each failure path. It clears blocked and re-dispatches waiting commands in
     * order. Example: queue [Pen B, Page Q, Pen C] → B is dispatched, Q is dispatched and sets
     * blocked, the loop stops with [C] left, and the recovery callback waits for a later done to
     * empty the queue. The canceled flag does not change this path.
     */
    @Override
    public synchronized void done(boolean canceled) {
        blocked = false;
        AppLogger.debugWithTag(TAG, "in done mBlocked?:" + blocked + " messageQueue empty?:" + pendingCommands.isEmpty());
        // The !blocked check stops draining at the next page command. dispatch only posts
        // messages, so drained commands run later on the handler thread, still in queue order.
        while (!pendingCommands.isEmpty() && !blocked) {
            final WhiteboardSDK.WBCommand command = pendingCommands.remove(0);
            dispatch(command);
        }
        //如果这里仍然为空，说明本轮恢复结束了
        if (pendingCommands.isEmpty()) {
            // Fires at most once per setRecoverFinishCallback because it is cleared right after;
            // if done is never called, it never fires.
            if (recoverFinishCallback != null) {
                recoverFinishCallback.notifyRecoverFinish();
                recoverFinishCallback = null;
            }
        }
    }

    /**
     * Later commands use the new holder; states already obtained from the old one are not touched
     * here.
     */
    public void setStateHolder(@NonNull RemoteBoardStateHolder holder) {
        stateHolder = holder;
    }

    public void setCurrentTool(BaseStateHolder.ToolType currentTool) {
        this.currentTool = currentTool;
    }

    /**
     * Lets callers learn which tool the remote side last used.
     */
    public BaseStateHolder.ToolType getCurrentTool() {
        return currentTool;
    }

    // 入队
    private synchronized void enqueue(@NonNull WhiteboardSDK.WBCommand command) {
        // Checking for a non-empty queue as well as blocked keeps arrival order: once anything is
        // waiting, a new command goes behind it, even after blocked has been cleared. Example: Pen
        // A is dispatched at once, Page P sets blocked, and Pen B and Pen C are appended and run
        // only after P's done.
        if (blocked || !pendingCommands.isEmpty()) {
            pendingCommands.add(command);
        } else {
            dispatch(command);
        }
    }

    // 分发
    private synchronized void dispatch(@NonNull WhiteboardSDK.WBCommand command) {
        // Each command type maps to a fixed what code, so handleMessage, running on the handler's
        // Looper thread, can call the right handler. Posting also serializes handling, whichever
        // thread called onCommand.
        switch (command.getCommandType()) {
            case Pen:
                Message penMsg = handler.obtainMessage(104);
                penMsg.obj = command;
                handler.sendMessage(penMsg);
                break;
            case Page:
                // 页面命令是阻塞式的，收到页面命令之后队列阻塞，在处理完页面命令之后再接收下一条命令
                blocked = true;
                Message pageMsg = handler.obtainMessage(100);
                pageMsg.obj = command;
                handler.sendMessage(pageMsg);
                break;
            case PointEraser:
                Message eraserMsg = handler.obtainMessage(105);
                eraserMsg.obj = command;
                handler.sendMessage(eraserMsg);
                break;
            case GestureEraser:
                Message geMsg = handler.obtainMessage(102);
                geMsg.obj = command;
                handler.sendMessage(geMsg);
                break;
            case Select:
                Message selectMsg = handler.obtainMessage(103);
                selectMsg.obj = command;
                handler.sendMessage(selectMsg);
                break;
            case Transform:
                Message transformMsg = handler.obtainMessage(101);
                transformMsg.obj = command;
                handler.sendMessage(transformMsg);
                break;
            case Compound:
                Message compoundMsg = handler.obtainMessage(106);
                compoundMsg.obj = command;
                handler.sendMessage(compoundMsg);
                break;
            // A command type with no handler here is logged and dropped.
            default:
                AppLogger.errorWithTag(TAG, "unknown command in dataHandler receive: " + command.getCommandType().toString());
                break;
        }
    }

    /**
     * 处理与本端状态发生冲突的情况。例如在另一台设备上开始了画笔的书写，本机上正在进行擦除操作
     * 或者另一台设备上清除了当前页面，某个本机上的操作正在进行。
     *
     * 这种情况发生时，应当终止本机的操作。
     *
     * 仅处理子命令类型为10的命令。
     */
    private void abortConflictingState(@NonNull WhiteboardSDK.WBCommandType commandType,
        int subCommandType) {
        // Only subcommand value 10 gets past this switch; any other value returns at once and
        // nothing is aborted.
        switch (subCommandType) {
            case 10:
                // If the local tool is the selector, its state is aborted first, whatever the
                // incoming command type; the second half of the condition always holds inside this
                // case.
                if (stateHolder.getToolType() == BaseStateHolder.ToolType.SELECTOR
                    && subCommandType == 10
                ) {
                    BaseStateHolder.ToolType type = BaseStateHolder.ToolType.SELECTOR;
                    WhiteboardState state = stateHolder.getStateForTool(type);
                    state.abortState();
                }
                break;
            default:
                return;
        }

        // Without a current tool there is nothing to compare against, so at most the selector
        // abort above has happened.
        if (currentTool == null) {
            return;
        }
        // This state belongs to currentTool. It is aborted when the incoming type maps to a
        // different tool: Pen to PENCIL, PointEraser to OBJECT_ERASER, GestureEraser to
        // GESTURE_ERASER, Select and Transform to SELECTOR. Example: with currentTool PENCIL, a
        // PointEraser command with subcommand 10 aborts the pencil state. Page and Compound fall
        // to default.
        WhiteboardState state = stateHolder.getStateForTool(currentTool);
        switch (commandType) {
            case Pen:
                if (currentTool != BaseStateHolder.ToolType.PENCIL) {
                    state.abortState();
                }
                break;
            case PointEraser:
                if (currentTool != BaseStateHolder.ToolType.OBJECT_ERASER) {
                    state.abortState();
                }
                break;
            case GestureEraser:
                if (currentTool != BaseStateHolder.ToolType.GESTURE_ERASER) {
                    state.abortState();
                }
                break;
            case Transform:
            case Select:
                if (currentTool != BaseStateHolder.ToolType.SELECTOR) {
                    state.abortState();
                }
                break;
            default:
                break;
        }
    }



    /**
     * Applies one part of a remote pen stroke (Start, Processing or End), each part carrying its
     * own protobuf payload parsed from the command data.
     */
    private void handlePenCmd(@NonNull WhiteboardSDK.WBCommand command) {
        // forNumber returns null for a number with no enum constant; that command is logged and
        // dropped.
        final WhiteboardSDK.WBSubCommandType subCMD =
                WhiteboardSDK.WBSubCommandType.forNumber(command.getSubCommandType());
        if (subCMD == null) {
            AppLogger.errorWithTag(
                    TAG, "cannot found subCommandType in penCmdHandler, command object: " + command
                );
            return;
        }

        RemoteBrushState state;
        state = (RemoteBrushState) stateHolder.getStateForTool(
            BaseStateHolder.ToolType.PENCIL);
        // currentTool is set before parsing, so a command whose payload fails to parse still
        // counts as the last remote tool.
        currentTool = BaseStateHolder.ToolType.PENCIL;

        try {
            switch (subCMD) {
                case Start:
                    // The brush wait flag is raised on Start and lowered on End, bracketing the
                    // remote stroke in the content center.
                    contentCenter.setBrushWaitRemoteUp(true);
                    final WhiteboardSDK.WBPenStartCmd penStart =
                            WhiteboardSDK.WBPenStartCmd.parseFrom(command.getCommandData());

                    state.handlePenStart(penStart);
                    AppLogger.debugWithTag(TAG, "pen cmd start:"+penStart.getShapeId());
                    break;
                case Processing:
                    final WhiteboardSDK.WBPenProcessingCmd penProcessing =
                            WhiteboardSDK.WBPenProcessingCmd.parseFrom(command.getCommandData());
                    state.handlePenProcessing(penProcessing);
                    break;
                case End:
                    contentCenter.setBrushWaitRemoteUp(false);
                    final WhiteboardSDK.WBPenEndCmd penEnd =
                            WhiteboardSDK.WBPenEndCmd.parseFrom(command.getCommandData());
                    state.handlePenEnd(penEnd);
                    AppLogger.debugWithTag(TAG, "pen cmd end:"+penEnd.getShapeId());
                    break;
                default:
                    AppLogger.errorWithTag(TAG, "unknown sub command in penCmdHandler receive: " + subCMD.toString());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // A payload that fails to parse is logged and dropped, and the command is not retried.
            AppLogger.debugWithTag(TAG, "parse command data error in penCmdHandler, subCommandType : " + subCMD + "; exception : "+e.getMessage());
        }
    }

    /**
     * Point eraser counterpart of handlePenCmd: the same sub-command lookup and parse steps,
     * applied to the object eraser state.
     */
    private void handlePointEraserCmd(@NonNull WhiteboardSDK.WBCommand command) {
        final WhiteboardSDK.WBSubCommandType subCommandType =
            WhiteboardSDK.WBSubCommandType.forNumber(command.getSubCommandType());

        if (subCommandType == null) {
            AppLogger.errorWithTag(
                TAG, "cannot found subCommandType in pointEraserCmdHandler, "
                    + "command object: " + command
            );
            return;
        }

        RemoteEraserState eraserState =
            (RemoteEraserState) stateHolder.getStateForTool(
                BaseStateHolder.ToolType.OBJECT_ERASER);

        currentTool = BaseStateHolder.ToolType.OBJECT_ERASER;

        try {
            switch (subCommandType) {
                case Start:
                    WhiteboardSDK.WBPointEraserStartCmd pointEraserStart =
                        WhiteboardSDK.WBPointEraserStartCmd.parseFrom(command.getCommandData());
                    eraserState.onRemotePointEraserStart(pointEraserStart);
                    break;
                case Processing:
                    final WhiteboardSDK.WBPointEraserProcessingCmd pointEraserProcessing =
                        WhiteboardSDK.WBPointEraserProcessingCmd.parseFrom(
                            command.getCommandData()
                        );
                    eraserState.onRemotePointEraserProcessing(pointEraserProcessing);
                    break;
                case End:
                    final WhiteboardSDK.WBPointEraserEndCmd pointEraserEnd =
                        WhiteboardSDK.WBPointEraserEndCmd.parseFrom(command.getCommandData());
                    eraserState.onRemotePointEraserEnd(pointEraserEnd);
                    break;
                default:
                    AppLogger.errorWithTag(
                        TAG, "unknown sub command in pointEraserCmdHandler receive: "
                            + subCommandType.toString()
                    );
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(TAG, "parse command data error in pointEraserCmdHandler, subCommandType : " + subCommandType + "; exception : "+e.getMessage());
        }
    }

    /**
     * Gesture eraser counterpart of handlePenCmd, applied to the gesture eraser state; End also
     * logs how many shape ids it deletes.
     */
    private synchronized void handleGestureEraserCmd(@NonNull WhiteboardSDK.WBCommand command) {
        final WhiteboardSDK.WBSubCommandType subCMD =
                WhiteboardSDK.WBSubCommandType.forNumber(command.getSubCommandType());
        if (subCMD == null) {
            AppLogger.errorWithTag(
                    TAG, "cannot found subCommandType in gestureEraserCmdHandler, command object: " + command
                );
            return;
        }

        RemoteGestureEraserState gestureEraserState = (RemoteGestureEraserState) stateHolder.getStateForTool(
            BaseStateHolder.ToolType.GESTURE_ERASER);
        currentTool = BaseStateHolder.ToolType.GESTURE_ERASER;

        try {
            switch (subCMD) {
                case Start:
                    AppLogger.verbose("gesture start");
                    WhiteboardSDK.WBGestureEraserStartCmd pointEraserStart = WhiteboardSDK.WBGestureEraserStartCmd.parseFrom(command.getCommandData());
                    gestureEraserState.handleEraserStart(pointEraserStart);

                    break;
                case Processing:
                    final WhiteboardSDK.WBGestureEraserProcessingCmd pointEraserProcessing = WhiteboardSDK.WBGestureEraserProcessingCmd.parseFrom(command.getCommandData());
                    gestureEraserState.handleEraserProcessing(pointEraserProcessing);
                    break;
                case End:
                    final WhiteboardSDK.WBGestureEraserEndCmd pointEraserEnd = WhiteboardSDK.WBGestureEraserEndCmd.parseFrom(command.getCommandData());
                    gestureEraserState.handleEraserEnd(pointEraserEnd);
                    AppLogger.verbose("gesture end, delete shape count:" + pointEraserEnd.getDelShapeIdsCount());
                    break;
                default:
                    AppLogger.errorWithTag(TAG, "unknown sub command in gestureEraserCmdHandler receive: " + subCMD.toString());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(TAG, "parse command data error in gestureEraserCmdHandler, subCommandType : " + subCMD + "; exception : "+e.getMessage());
        }
    }
    /**
     * Select and transform drive the same selector state, so either kind sets currentTool to
     * SELECTOR.
     */
    private void handleSelectCmd(@NonNull WhiteboardSDK.WBCommand command) {
        final WhiteboardSDK.WBSubCommandType subCommandType =
            WhiteboardSDK.WBSubCommandType.forNumber(command.getSubCommandType());

        if (subCommandType == null) {
            AppLogger.errorWithTag(
                TAG, "cannot found subCommandType in selectCmdHandler, command object: " + command
            );
            return;
        }

        RemoteSelectTransformState selectTransformState = (RemoteSelectTransformState) stateHolder.getStateForTool(
            BaseStateHolder.ToolType.SELECTOR);
        currentTool = BaseStateHolder.ToolType.SELECTOR;


        try {
            switch (subCommandType) {
                case Start:
                    final WhiteboardSDK.WBSelectStartCmd selectStart =
                        WhiteboardSDK.WBSelectStartCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteSelectStart(selectStart);
                    break;
                case Processing:
                    final WhiteboardSDK.WBSelectProcessingCmd selectProcessing =
                        WhiteboardSDK.WBSelectProcessingCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteSelectProcessing(selectProcessing);
                    break;
                case End:
                    final WhiteboardSDK.WBSelectEndCmd selectEnd =
                        WhiteboardSDK.WBSelectEndCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteSelectEnd(selectEnd);
                    break;
                default:
                    AppLogger.errorWithTag(
                        TAG, "unknown sub command in selectCmdHandler receive: "
                            + subCommandType.toString()
                    );
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(
                TAG, "parse command data error in selectCmdHandler, subCommandType : "
                    + subCommandType + "; exception : "+e.getMessage()
            );
        }
    }

    /**
     * Transform sub-commands use the same selector state as handleSelectCmd.
     */
    private synchronized void handleTransformCmd(@NonNull WhiteboardSDK.WBCommand command) {
        final WhiteboardSDK.WBSubCommandType subCMD =
                WhiteboardSDK.WBSubCommandType.forNumber(command.getSubCommandType());
        if (subCMD == null) {
            AppLogger.errorWithTag(
                    TAG, "cannot found subCommandType in transformCmdHandler, command object: " + command
                );
            return;
        }

        RemoteSelectTransformState selectTransformState = (RemoteSelectTransformState) stateHolder.getStateForTool(
            BaseStateHolder.ToolType.SELECTOR);
        currentTool = BaseStateHolder.ToolType.SELECTOR;

        try {
            switch (subCMD) {
                case Start:
                    WhiteboardSDK.WBTransformStartCmd transformStart = WhiteboardSDK.WBTransformStartCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteTransformStart(transformStart);
                    break;
                case Processing:
                    WhiteboardSDK.WBTransformProcessingCmd transformProcessing = WhiteboardSDK.WBTransformProcessingCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteTransformProcessing(transformProcessing);
                    break;
                case End:
                    WhiteboardSDK.WBTransformEndCmd transformEnd = WhiteboardSDK.WBTransformEndCmd.parseFrom(command.getCommandData());
                    selectTransformState.onRemoteTransformEnd(transformEnd);
                    break;
                default:
                    AppLogger.errorWithTag(TAG, "unknown sub command in transformCmdHandler receive: " + subCMD.toString());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(TAG, "parse command data error in transformCmdHandler, subCommandType : " + subCMD + "; exception : "+e.getMessage());
        }
    }

    /**
     * Runs with blocked already true from dispatch. Every path must end in done, called here or by
     * the content center through the callback passed as this; until then later commands stay
     * queued.
     */
    private synchronized void handlePageCmd(@NonNull WhiteboardSDK.WBCommand command) {
        // Page commands use their own sub-command enum, WBSubPageCommandType, instead of
        // WBSubCommandType.
        WhiteboardSDK.WBSubPageCommandType subPageCMD = WhiteboardSDK.WBSubPageCommandType.forNumber(command.getSubCommandType());
        if (subPageCMD == null) {
            AppLogger.errorWithTag(
                    TAG, "cannot found subCommandType in pageCmdHandler, command object: " + command
                );
            // Unblocks the queue even though nothing was applied.
            done(false);
            return;
        }

        try {
            switch (subPageCMD) {
                case AddPage:
                    // onPageOperated is called before parsing for add, seek and delete, but not
                    // for clear.
                    contentCenter.onPageOperated();
                    WhiteboardSDK.WBAddPageCmd addPage = WhiteboardSDK.WBAddPageCmd.parseFrom(command.getCommandData());
                    // Passes this handler as the completion callback, so calling done is left to
                    // the content center and the queue stays blocked until then.
                    contentCenter.addPageManual(addPage, this);
                    break;
                case SeekPage:
                    contentCenter.onPageOperated();
                    WhiteboardSDK.WBSeekPageCmd seekPage = WhiteboardSDK.WBSeekPageCmd.parseFrom(command.getCommandData());
                    contentCenter.seekPageManual(seekPage, this);
                    break;
                case DelPage:
                    contentCenter.onPageOperated();
                    WhiteboardSDK.WBDelPageCmd delPage = WhiteboardSDK.WBDelPageCmd.parseFrom(command.getCommandData());
                    contentCenter.deletePageManual(delPage, this);
                    break;
                // Clearing finishes synchronously here, so done is called directly once the
                // renderer has been updated.
                case ClearPage:
                    WhiteboardSDK.WBClearPageCmd clearPage = WhiteboardSDK.WBClearPageCmd.parseFrom(command.getCommandData());
                    contentCenter.clearPageManual(clearPage);
                    // Mark mode clears the renderer's drawing; whiteboard mode invalidates with a
                    // null area and the flag true.
                    if (isMark) {
                        stateHolder.getRenderer().clearDrawing();
                    } else {
                        stateHolder.getRenderer().invalidateArea(null, true);
                    }
                    // done runs on the handler thread while this message is being handled, so the
                    // commands it re-dispatches are posted and handled after this method returns.
                    done(false);
                    break;
                default:
                    AppLogger.errorWithTag(TAG, "unknown sub command in pageCmdHandler receive: " + subPageCMD.toString());
                    done(false);
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(TAG, "parse command data error in pageCmdHandler, subCommandType : " + subPageCMD  + "; exception : "+e.getMessage());
            // A parse failure also unblocks the queue, possibly after contentCenter.onPageOperated
            // has already run for add, seek or delete.
            done(false);
        }
    }

    /**
     * Only a pure deletion is applied: no added shapes, no updated shapes, and at least one
     * deleted id. Example: 0 adds, 0 updates and 3 ids removes those 3 shapes through the object
     * eraser state, while 1 add with any number of deletes does nothing.
     */
    private void handleCompoundCmd(@NonNull WhiteboardSDK.WBCommand command) {
        try {
            WhiteboardSDK.WBCompoundCmd compoundCmd = WhiteboardSDK.WBCompoundCmd.parseFrom(command.getCommandData());
            if (compoundCmd.getAddShapesCount() <= 0
                && compoundCmd.getUpdateShapesCount() <= 0
                && compoundCmd.getDelShapeIdsCount() > 0
            ) {
                RemoteEraserState eraserState =
                    (RemoteEraserState) stateHolder.getStateForTool(
                        BaseStateHolder.ToolType.OBJECT_ERASER);
                eraserState.removeShapesByIds(compoundCmd.getDelShapeIdsList());
                // Invalidates with a null area and the flag true after the removal, as ClearPage
                // does in whiteboard mode.
                stateHolder.getRenderer().invalidateArea(null, true);
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.debugWithTag(
                TAG, "parse compound command data error in compoundCmdHandler, exception: "
                    + e.getMessage()
            );
        }
    }

    /**
     * Logs whether contentCenter is null, then hands the snapshot and listener to it.
     */
    private void syncContent(@NonNull WhiteboardSDK.WBSyncData syncData, @NonNull LoadResultListener listener) {
        AppLogger.infoWithTag(
            TAG, "syncWhiteboardData mRemoteContentCenter is null : " + (contentCenter == null)
        );
        contentCenter.syncContentManual(syncData, listener);
    }

    /**
     * Requests are batched. The id is added once under lock, and each finished preparation sends
     * to every id collected by then and clears the list. Example: sendSync("a") then sendSync("b")
     * before the first preparation returns → the first callback sends to both a and b with its own
     * cacheCmds, and the second finds the list empty and sends nothing.
     */
    private void sendSyncData(@NonNull String targetId, @NonNull List<WhiteboardSDK.WBCommand> cacheCmds) {
        AppLogger.infoWithTag(TAG, "sendSyncData toId = " + targetId);
        try {
            // Duplicate ids are skipped, so a peer is sent to once per batch.
            synchronized (lock) {
                if (!pendingSyncIds.contains(targetId)) {
                    pendingSyncIds.add(targetId);
                }
            }
            // The lambda captures this call's cacheCmds, which go to every peer in the batch when
            // it runs.
            contentCenter.prepareSyncData((allScenes, maxSeq) -> sendPreparedSyncData(cacheCmds, allScenes, maxSeq));

        } catch (IllegalArgumentException e){
            AppLogger.infoWithTag(TAG, "sendSyncData error:"+e.toString());
        }
    }

    /**
     * For each pending peer, passes the prepared scenes, maxSeq, the current page id and cacheCmds
     * to the sender that isMark selects.
     */
    private void sendPreparedSyncData(List cacheCmds, ArrayList allScenes, int maxSeq){
        AppLogger.logWithTag(TAG,"send prepare sync data \uff0c page size = "+allScenes.size() + " maxSeq = "+maxSeq);
        // Holding lock across the loop and the clear means an id added during sending waits for
        // its own preparation instead of being cleared unsent.
        synchronized (lock){
            for(String peerId: pendingSyncIds){
                if (isMark) {
                    RemoteMarkSender.INSTANCE.sendSyncData(
                        allScenes,
                        peerId,
                        maxSeq,
                        contentCenter.getCurrentPage().getId(),
                        cacheCmds
                    );
                    AppLogger.verbose("mark send sync data to: " + peerId);
                } else {
                    RemoteWhiteboardSender.INSTANCE.sendSyncData(
                        allScenes,
                        peerId,
                        maxSeq,
                        contentCenter.getCurrentPage().getId(),
                        cacheCmds
                    );
                    AppLogger.verbose("whiteboard send sync data to: " + peerId);
                }
            }
            // Cleared only after every pending peer has been sent to.
            pendingSyncIds.clear();
        }
    }

    /**
     * Peer ids waiting for the next prepared sync; read and written under lock.
     */
    private CopyOnWriteArrayList<String> pendingSyncIds = new CopyOnWriteArrayList<>();

    // msg.what 与 dispatch 中按命令类型发送的值一一对应
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Runs on the handler's Looper thread, one message at a time, so handling of different
        // commands never overlaps here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WhiteboardSDK.WBCommand command = (WhiteboardSDK.WBCommand) msg.obj;
            // The conflict check runs before every command type, page and compound included.
            abortConflictingState(command.getCommandType(), command.getSubCommandType());
            // Only the seven codes posted by dispatch occur; any other what value is ignored after
            // the conflict check.
            switch (msg.what) {
                case 104:
                    handlePenCmd(command);
                    break;
                case 100:
                    handlePageCmd(command);
                    break;
                case 105:
                    handlePointEraserCmd(command);
                    break;
                case 102:
                    handleGestureEraserCmd(command);
                    break;
                case 103:
                    handleSelectCmd(command);
                    break;
                case 101:
                    handleTransformCmd(command);
                    break;
                case 106:
                    handleCompoundCmd(command);
                    break;
            }
        }
    };

    /**
     * 保存命令队列处理完成时调用的回调
     */
    public void setRecoverFinishCallback(WhiteboardPresenter.RecoverFinishCallback callback) {
        // Fires only from done, the next time done finds the queue empty; a callback set while
        // nothing is blocked waits until then.
        recoverFinishCallback = callback;
    }

    /**
     * 用来判断是否还有未处理的命令
     */
    public boolean isQueueEmpty() {
        // True when no command waits behind a page command; messages already posted to the handler
        // are not counted.
        return this.pendingCommands.isEmpty();
    }
}
