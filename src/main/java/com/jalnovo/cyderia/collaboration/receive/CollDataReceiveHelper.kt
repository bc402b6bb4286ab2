/*
 * Turns each received byte packet into a handler task and runs it on one background thread.
 * handlerReceiveData parses the outer packet, and genTaskByNetCommand picks the data or control
 * branch and builds the task by reflection from the two command-to-class tables filled in init.
 * The sync flag then decides whether the task runs now or waits. Between a SyncStart and a
 * SyncEnd, other single tasks are held in a delay list and queued just before the SyncEnd task;
 * compound data packets skip that gate and run as one reordered batch. init must be called before
 * release or execute.
 */
package com.jalnovo.cyderia.collaboration.receive

import CydeRia.Network.Protocols.Control.ControlCommandMessage
import CydeRia.Network.Protocols.Data.DataCommandBatch
import CydeRia.Network.Protocols.Data.DataCommandPacket
import CydeRia.Network.Protocols.Main.CommandPacket
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand.OperationCommand
import CydeRia.Network.Protocols.CydeRiaProtocolCommon

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.control.HandlerContinueTransTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerContinueWholeEraseTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerContinueWriteTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerEndEraserTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerEndSelectTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerEndTransTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerEndWriteTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerStartEraserTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerStartSelectTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerStartTransTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerStartWriteTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerSyncDataTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerSyncEndTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerSyncResourceTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerSyncStartTask
import com.jalnovo.cyderia.collaboration.receive.control.HandlerSyncStateTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerAddElementsTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerAddSlideTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerCreateResourcesTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerRemoveElementsTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerRemoveSlideTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerSwitchSlideTask
import com.jalnovo.cyderia.collaboration.receive.data.HandlerTransElementsTask

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 协作会话接收数据
 */
class CollDataReceiveHelper(
    private val mCollManager: CollaborationManager
) {

    private companion object {
        /**
         * tag
         * @suppress("Internal")
         */
        @Deprecated("")
        private const val TAG: String = "CollReceiver"
    }

    /**
     * 是否已经inited
     */
    private var mHasInit: Boolean = false

    /**
     * 执行器
     */
    private lateinit var mExecutor: ExecutorService

    /**
     * 任务存储表
     */
    private val mTaskMap = ConcurrentHashMap<String, List<AbsHandlerTask>>()

    /**
     * 数据命令 和 任务 映射表
     *
     */
    private val mDataCommandTaskMap = HashMap<CydeRiaProtocolCommon.DataCommand, Class<*>>()

    /**
     * 控制命令 和 任务 映射表
     */
    private val mControlCommandTaskMap = HashMap<CydeRiaProtocolCommon.ControlCommand, Class<*>>()

    /**
     * mx board
     */
    private var mMXBoard: MXBoard? = null

    /**
     * 是否需要延迟执行后续任务
     */
    private var mIsNeedDelayExecuteAfterTask = false

    /**
     * 延时执行任务 list
     */
    private val mDelayExecuteTaskList = ArrayList<AbsHandlerTask>()

    /**
     * Creates a fresh single-thread executor, so submitted tasks run one after another in
     * submission order. It also fills both command tables and resets the shown-tips flag so a
     * version mismatch can prompt again.
     */
    fun init(mXBoard: MXBoard) {
        mExecutor = Executors.newSingleThreadExecutor()
        mMXBoard = mXBoard
        initMap()
        mHasInit = true
        ConferenceConstant.hasShowTips = false
    }

    /**
     * Requires a prior init, since the executor is lateinit. shutdown lets already queued tasks
     * finish but refuses new ones; with mHasInit false, later execute calls log and drop their
     * tasks instead.
     */
    fun release() {
        mDataCommandTaskMap.clear()
        mExecutor.shutdown()
        mHasInit = false
        mMXBoard = null
    }

    /**
     * Leaves sync mode and drops any held tasks without running them.
     */
    fun clearDelayExecuteTaskList() {
        mIsNeedDelayExecuteAfterTask = false
        mDelayExecuteTaskList.clear()
    }

    /**
     * Each value must be a class with a public constructor taking (MXBoard, CollaborationManager),
     * because the gen methods instantiate it reflectively; a command without an entry yields no
     * task.
     */
    private fun initMap() {
        // data
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.AddElements] =
            HandlerAddElementsTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.TransformElements] =
            HandlerTransElementsTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.DelElements] =
            HandlerRemoveElementsTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.CreateResources] =
            HandlerCreateResourcesTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.AddSlide] =
            HandlerAddSlideTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.DelSlide] =
            HandlerRemoveSlideTask::class.java
        mDataCommandTaskMap[CydeRiaProtocolCommon.DataCommand.GotoSlide] =
            HandlerSwitchSlideTask::class.java

        // control
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SyncStart] =
            HandlerSyncStartTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SyncData] =
            HandlerSyncDataTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SyncResource] =
            HandlerSyncResourceTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SyncState] =
            HandlerSyncStateTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SyncEnd] =
            HandlerSyncEndTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.WriteStart] =
            HandlerStartWriteTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.WriteMove] =
            HandlerContinueWriteTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.WholeEraseMove] =
            HandlerContinueWholeEraseTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.WriteEnd] =
            HandlerEndWriteTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.EraseStart] =
            HandlerStartEraserTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.EraseEnd] =
            HandlerEndEraserTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SelectStart] =
            HandlerStartSelectTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.SelectEnd] =
            HandlerEndSelectTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.TransformStart] =
            HandlerStartTransTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.TransformMove] =
            HandlerContinueTransTask::class.java
        mControlCommandTaskMap[CydeRiaProtocolCommon.ControlCommand.TransformEnd] =
            HandlerEndTransTask::class.java
    }

    /**
     * Parses the outer packet, builds at most one task, routes it through the sync gate, then
     * checks the sender's protocol version. At SyncEnd the order matters: the flag is cleared
     * first, the held tasks are queued next, and only then the SyncEnd task, so it runs after
     * them. A parse failure is not caught here.
     */
    fun handlerReceiveData(data: ByteArray) {
        /** 网络命令包 **/
        val netCommand = CommandPacket.parseFrom(data)

        // Null for unsupported commands and for compound data packets, whose tasks are already
        // queued inside this call.
        val task = genTaskByNetCommand(netCommand)
        if (task != null) {
            // A subclass returning false silences both this log and the single-task execute log,
            // but not the batch log.
            if (task.canDebugPrint()){
                NLog.i(TAG, "[HandlerTask(${task.commandSerial})]: ${task::class.java.simpleName} by ${task.remoteName}(${task.remoteId})")
            }

            // curr task 是否需要延迟到后续Task执行
            setNeedDelayExecuteAfterTaskFlag(task)

            // 1.执行所有延迟的Task
            if (isEndExecuteSyncTask(task)) {
                NLog.i(TAG, "[Sync] execute all delay task...")
                executeAllDelayTask()
            }

            // 2.根据是否需要延迟执行Flag 执行或加入延迟列表
            if (mIsNeedDelayExecuteAfterTask) {
                // The SyncStart task itself runs at once; every other task arriving while the flag
                // is set is held.
                if (isStartExecuteSyncTask(task)) {
                    execute(task)
                } else {
                    addDelayTaskToSyncTaskList(task)
                }
            } else {
                execute(task)
            }
        }

        // 协议版本不一致时给予升级提示
        if (!ConferenceConstant.hasShowTips) {
            // The version is split on dots and must have at least two parts. A different major
            // part always triggers the tip; a different minor part triggers it only when no task
            // was built. For example, with an expected major of 2, version "3.1" shows the tip,
            // while "2.9" against a different expected minor shows it only for an unsupported or
            // compound command.
            var needShow = false
            netCommand.version.split(".").run {
                if (size >= 2) {
                    if (first() != ConferenceConstant.PROTOCOL_MAJOR_VERSION) {
                        // 大版本号不同
                        needShow = true
                    } else if (this[1] != ConferenceConstant.PROTOCOL_MINOR_VERSION && task == null) {
                        needShow = true
                    }

                }
            }
            if (needShow) {
                NLog.i(
                    "CollReceiver",
                    "handlerReceiveData, version:${netCommand.version.split(".").first()}-${netCommand.version.split(".")[1]}, " +
                            "netCommand: $netCommand" + "start checkAndShowTips"
                )
                // While hasShowTips stays false, this check repeats on every packet.
                mCollManager.versionTipHelper.checkAndShowTips()
            }
        }
    }


    /**
     * Operations other than data and control only log. Sender name, id and serial are copied onto
     * single tasks here; compound tasks get only the name, set in processCompounds.
     */
    private fun genTaskByNetCommand(netCommand: CommandPacket): AbsHandlerTask? {
        var task: AbsHandlerTask? = null

        when (netCommand.operation) {
            // 数据
            OperationCommand.Data -> {
                val dataCommand = DataCommandPacket.parseFrom(netCommand.commandData)

                // 批量 compound
                if (dataCommand.command == CydeRiaProtocolCommon.DataCommand.Compound) {
                    // The compound payload is itself a batch of data command packets, each mapped
                    // to its own task.
                    val compoundCommands = DataCommandBatch.parseFrom(dataCommand.commandData)
                    processCompounds(compoundCommands, netCommand.title)
                }

                // 单条
                else {
                    task = genDataTaskByCommand(dataCommand)
                }
            }
            // 控制
            OperationCommand.Control -> {
                val controlCommand =
                    ControlCommandMessage.parseFrom(netCommand.commandData)
                task = genControlTaskByCommand(controlCommand)

            }

            else -> {
                NLog.w(TAG, "not support netCommand.commandType yet")
            }
        }

        task?.remoteName = netCommand.title
        task?.remoteId = netCommand.author
        // The packet's priority serves as the serial shown in the debug log.
        task?.commandSerial = netCommand.priority
        return task
    }


    /**
     * Calls the mapped class's (MXBoard, CollaborationManager) constructor reflectively with the
     * current board, which is null before init or after release; the inner command bytes become
     * the task's data.
     */
    private fun genDataTaskByCommand(command: DataCommandPacket): AbsHandlerTask? {
        var task: AbsHandlerTask? = null
        if (mDataCommandTaskMap.contains(command.command)) {
            task = mDataCommandTaskMap[command.command]?.getConstructor(
                MXBoard::class.java,
                CollaborationManager::class.java
            )
                ?.newInstance(mMXBoard, mCollManager) as AbsHandlerTask
            task.data = command.commandData.toByteArray()
        } else {
            NLog.w(TAG, "not support ${command.command} yet")
        }
        return task
    }

    /**
     * Same pattern as the data variant, using the control table and the control message's bytes.
     */
    private fun genControlTaskByCommand(command: ControlCommandMessage): AbsHandlerTask? {
        var task: AbsHandlerTask? = null
        if (mControlCommandTaskMap.contains(command.command)) {
            task = mControlCommandTaskMap[command.command]?.getConstructor(
                MXBoard::class.java,
                CollaborationManager::class.java
            )
                ?.newInstance(mMXBoard, mCollManager) as AbsHandlerTask
            task!!.data = command.commandData.toByteArray()
        } else {
            NLog.w(TAG, "not support ${command.command} yet")
        }
        return task
    }

    /**
     * Builds tasks for the supported commands in the batch, skipping unsupported ones, and submits
     * them as one group. When every built task is an add or a remove, adds are moved ahead of
     * removes.
     */
    private fun processCompounds(command: DataCommandBatch, clientName: String) {
        val tasks = ArrayList<AbsHandlerTask>()
        // Turns false at the first task that is neither add nor remove; an empty batch stays true
        // but is not sorted.
        var isEraseCompoundTask = true
        for (dataCommand in command.commandsList) {
            val task = genDataTaskByCommand(dataCommand) ?: continue
            task.remoteName = clientName

            //消除判断
            if (task !is HandlerAddElementsTask && task !is HandlerRemoveElementsTask) {
                isEraseCompoundTask = false
            }
            tasks += task
        }

        // 消除类执行顺序重排
        if (isEraseCompoundTask && tasks.size > 0) {
            // The sort is stable, so each kind keeps its order: [remove r1, add a1, remove r2]
            // becomes [a1, r1, r2].
            tasks.sortWith(mBaseTaskComparator)
        }

        NLog.i(
            TAG,
            "[HandlerTask] Compounds size: ${tasks.size}, tasks: $tasks isEraseCompoundTask: $isEraseCompoundTask"
        )
        // Goes straight to the executor, bypassing the delay list even during a sync.
        execute(tasks)
    }

    /**
     * 是否开始执行同步任务
     *
     */
    private fun isStartExecuteSyncTask(task: AbsHandlerTask): Boolean {
        return task is HandlerSyncStartTask
    }

    /**
     * 是否结束执行同步任务
     *
     */
    private fun isEndExecuteSyncTask(task: AbsHandlerTask): Boolean {
        return task is HandlerSyncEndTask
    }

    /**
     * 设置是否需要延迟执行后续任务的标志
     *
     */
    private fun setNeedDelayExecuteAfterTaskFlag(task: AbsHandlerTask) {
        if (isStartExecuteSyncTask(task)) {
            // A repeated SyncStart discards tasks held from the previous sync without running
            // them.
            mDelayExecuteTaskList.clear()
            mIsNeedDelayExecuteAfterTask = true
        }
        if (isEndExecuteSyncTask(task)) {
            // Cleared before handlerReceiveData queues the held list, so the SyncEnd task itself
            // runs directly.
            mIsNeedDelayExecuteAfterTask = false
        }
    }

    /**
     * 将一个需要延迟的任务加到延迟列表中
     *
     * @param task
     */
    private fun addDelayTaskToSyncTaskList(task: AbsHandlerTask) {
        // Inserts happen only when the list already holds more entries than the target index;
        // otherwise the task is appended. Example: with [A, B] held, Resource gives [R, A, B],
        // Data then gives [R, D, A, B], and State gives [R, D, S, A, B]. With an empty list, Data
        // is simply appended.
        val taskSize = mDelayExecuteTaskList.size
        // 同步类任务按 Resource、Data、State 的顺序插入列表前部，其余任务追加到末尾
        if (task is HandlerSyncResourceTask && taskSize > 0) {
            mDelayExecuteTaskList.add(0, task)
            return
        }
        if (task is HandlerSyncDataTask && taskSize > 1) {
            mDelayExecuteTaskList.add(1, task)
            return
        }
        if (task is HandlerSyncStateTask && taskSize > 2) {
            mDelayExecuteTaskList.add(2, task)
            return
        }
        mDelayExecuteTaskList.add(task)
        NLog.i(TAG, "[Sync] delay task, list is $mDelayExecuteTaskList")
    }

    /**
     * 执行所有延迟的任务
     *
     */
    private fun executeAllDelayTask() {
        // Queues held tasks in list order; the list is emptied only by the next SyncStart or
        // clearDelayExecuteTaskList.
        for (task in mDelayExecuteTaskList) execute(task)
    }

    /**
     * Returns a random id for the submission, or an empty string with the task dropped when not
     * initialised.
     */
    private fun execute(task: AbsHandlerTask): String {
        if (!mHasInit) {
            NLog.e(TAG, "!!! execute but not init")
            return ""
        }
        val taskId = UUID.randomUUID().toString()
        mTaskMap[taskId] = arrayListOf(task)
        mExecutor.execute(task)
        // Queued behind the task on the single thread, so the map entry is removed only after the
        // task has run.
        mExecutor.execute { mTaskMap.remove(taskId) }

        if (task.canDebugPrint()) {
            NLog.i(TAG, "[HandlerTask] execute task: ${task::class.java.simpleName}")
        }
        return taskId
    }

    /**
     * All tasks share one map entry and id, which is removed after the last of them has run.
     */
    private fun execute(tasks: List<AbsHandlerTask>): String {
        if (!mHasInit) {
            NLog.e(TAG, "!!! execute but not init")
            return ""
        }
        val taskId = UUID.randomUUID().toString()
        mTaskMap[taskId] = tasks
        for (task in tasks) {
            mExecutor.execute(task)
            NLog.i(TAG, "[HandlerTask] execute tasks: ${task::class.java.simpleName}")
        }
        mExecutor.execute { mTaskMap.remove(taskId) }
        return taskId
    }


    /**
     * Orders only add-versus-remove pairs and treats every other pair as equal, so it is applied
     * only to batches holding nothing but those two kinds.
     */
    private val mBaseTaskComparator: Comparator<BaseTask> = object : Comparator<BaseTask> {
        override fun compare(o1: BaseTask?, o2: BaseTask?): Int {
            return if (o1 is HandlerAddElementsTask && o2 is HandlerRemoveElementsTask) {
                -1
            } else if (o1 is HandlerRemoveElementsTask && o2 is HandlerAddElementsTask) {
                1
            } else {
                0
            }
        }

    }
}
