/*
 * Builds the send tasks for whiteboard actions, each bound to the shared CollaborationManager.
 * Most methods wrap a single task constructor. The ones with logic are createHistorySlidesTasks,
 * which orders a full sync sequence for fromUid; createAddElementTasks, which starts uploads for
 * local picture files before returning the add command; and createTask, which merges data tasks
 * into one compound packet. Resource ids come from slide backgrounds and picture elements.
 */
package com.jalnovo.cyderia.collaboration.send

import android.graphics.Matrix
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.send.control.AbsSendControlTypeTask
import com.jalnovo.cyderia.collaboration.send.control.SendContinueTransTask
import com.jalnovo.cyderia.collaboration.send.control.SendContinueWholeEraseTask
import com.jalnovo.cyderia.collaboration.send.control.SendContinueWriteTask
import com.jalnovo.cyderia.collaboration.send.control.SendEndEraserTask
import com.jalnovo.cyderia.collaboration.send.control.SendEndSelectTask
import com.jalnovo.cyderia.collaboration.send.control.SendEndTransTask
import com.jalnovo.cyderia.collaboration.send.control.SendEndWriteTask
import com.jalnovo.cyderia.collaboration.send.control.SendStartEraserTask
import com.jalnovo.cyderia.collaboration.send.control.SendStartSelectTask
import com.jalnovo.cyderia.collaboration.send.control.SendStartTransTask
import com.jalnovo.cyderia.collaboration.send.control.SendStartWriteTask
import com.jalnovo.cyderia.collaboration.send.control.SendSyncDataTask
import com.jalnovo.cyderia.collaboration.send.control.SendSyncEndTask
import com.jalnovo.cyderia.collaboration.send.control.SendSyncResourceTask
import com.jalnovo.cyderia.collaboration.send.control.SendSyncStartTask
import com.jalnovo.cyderia.collaboration.send.control.SendSyncStateTask
import com.jalnovo.cyderia.collaboration.send.data.AbsSendDataTypeTask
import com.jalnovo.cyderia.collaboration.send.data.SendAddElementsTask
import com.jalnovo.cyderia.collaboration.send.data.SendAddSlideTasks
import com.jalnovo.cyderia.collaboration.send.data.SendCompoundTask
import com.jalnovo.cyderia.collaboration.send.data.SendCreateResourcesTask
import com.jalnovo.cyderia.collaboration.send.data.SendCreateUrlResourcesTask
import com.jalnovo.cyderia.collaboration.send.data.SendRemoveElementsTask
import com.jalnovo.cyderia.collaboration.send.data.SendRemoveSlideTask
import com.jalnovo.cyderia.collaboration.send.data.SendSwitchSlideTask
import com.jalnovo.cyderia.collaboration.send.data.SendTransElementsTask
import java.io.File

class SendTaskFactory(private val mCollManager: CollaborationManager) {
    fun createHistorySlidesTasks(
        currentIndex: Int,
        currentSlideId: String,
        slides: List<Slide>,
        fromUid: String,
        selectElements: List<ElementView<*>>,
        onUploadRes: ((resIdList: ArrayList<String>) -> Unit)?
    ): List<AbsCollSendTask> {
        // Returns five tasks in a fixed order: start, resources, slide data, state, end.
        // CollDataSendHelper sends in list order, not construction order, so resource ids go out
        // before the slide data even though syncDataTask is built first.
        val tasks = ArrayList<AbsCollSendTask>()
        val resIdList = getSlidesResourcesId(slides)
        val syncStartTask = SendSyncStartTask(mCollManager, fromUid)
        val syncDataTask = SendSyncDataTask(mCollManager, currentIndex, slides, fromUid)
        val syncResourceTask = SendSyncResourceTask(mCollManager, resIdList, fromUid)
        val syncStateTask =
            SendSyncStateTask(mCollManager, currentSlideId, slides, fromUid, selectElements)
        val syncEndTask = SendSyncEndTask(mCollManager, fromUid)
        tasks.add(syncStartTask)
        tasks.add(syncResourceTask)
        tasks.add(syncDataTask)
        tasks.add(syncStateTask)
        tasks.add(syncEndTask)
        // The callback gets the same list given to SendSyncResourceTask, and it is invoked before
        // any returned task has been executed.
        onUploadRes?.invoke(resIdList)
        return tasks
    }

    /**
     * 添加元素任务
     * @param elements 待添加元素列表
     */
    fun createAddElementTasks(elements: List<ElementView<*>>, slideId: String): List<AbsSendDataTypeTask> {
        // Only PictureElements can start an upload; every element, pictures included, is still
        // sent because the whole list goes to SendAddElementsTask.
        val tasks = ArrayList<AbsSendDataTypeTask>()
        for (element in elements) {
            NLog.d(TAG, "createAddElement $element")
            if (element is PictureElement) {
                // An empty sourcePath skips only the upload, with a warning; the picture is still
                // part of the add command.
                if (element.sourcePath.isEmpty()) {
                    NLog.w(TAG, "${element.id} sourcePath isEmpty")
                    continue
                }
                val resourceFile = File(element.sourcePath)
                // When the file is missing, no upload starts and nothing is logged.
                if (resourceFile.exists()) {
                    // The upload is keyed by the picture's save-info source id, the same id
                    // getSlidesResourcesId collects for history sync.
                    mCollManager.resTransHelper.upload(
                        element.getSaveInfo().source.id,
                        resourceFile,
                        this,
                        mCollManager.dataSendHelper
                    )
                }
            }
        }
        // The returned list always holds exactly this one task; the list type lets callers pass it
        // to createTask.
        val slideCommandTask = SendAddElementsTask(mCollManager, elements, slideId)
        tasks.add(slideCommandTask)
        return tasks
    }

    fun createTransStart(selectionId: String): AbsCollSendTask {
        return SendStartTransTask(mCollManager, selectionId)
    }

    /**
     * Start, continue and end share selectionId; only the continue task carries the matrix and
     * density.
     */
    fun createTransContinue(
        selectionId: String,
        matrix: Matrix,
        density: Float
    ): AbsCollSendTask {
        return SendContinueTransTask(mCollManager, selectionId, matrix, density)
    }

    fun createTransEnd(selectionId: String): AbsCollSendTask {
        return SendEndTransTask(mCollManager, selectionId)
    }

    fun createTransElementsTask(
        elements: List<ElementView<*>>,
        matrix: Matrix,
        slideId: String,
        density: Float
    ): AbsCollSendTask {
        return SendTransElementsTask(
            mCollManager,
            elements,
            matrix,
            slideId,
            density
        )
    }

    fun createRemoveElementsTask(
        elementIds: List<String>,
        slideId: String
    ): AbsSendDataTypeTask {
        return SendRemoveElementsTask(mCollManager, elementIds, slideId)
    }

    /**
     * Start, continue and end erase tasks are matched by slideId; the continue task also lists the
     * erased element ids.
     */
    fun createStartEraseTask(slideId: String): AbsCollSendTask {
        return SendStartEraserTask(mCollManager, slideId)
    }

    fun createContinueWholeEraseTask(slideId: String, elementIds: List<String>): AbsCollSendTask {
        return SendContinueWholeEraseTask(mCollManager, slideId, elementIds)
    }

    fun createEndEraseTask(slideId: String): AbsCollSendTask {
        return SendEndEraserTask(mCollManager, slideId)
    }

    fun createStartSelectTask(
        selectionId: String,
        slideId: String,
        elementIds: List<String>
    ): AbsCollSendTask {
        return SendStartSelectTask(mCollManager, selectionId, slideId, elementIds)
    }

    fun createEndSelectTask(selectionId: String): AbsCollSendTask {
        return SendEndSelectTask(mCollManager, selectionId)
    }
    /**
     * Returns a one-task list so it can be combined through createTask.
     */
    fun createAddSlideTasks(index: Int, slide: Slide): List<AbsSendDataTypeTask> {
        val tasks = ArrayList<AbsSendDataTypeTask>()
        val slideCommandTask = SendAddSlideTasks(mCollManager, index, slide)
        tasks.add(slideCommandTask)
        return tasks
    }

    fun createRemoveSlideTask(slideId: String): AbsSendDataTypeTask {
        return SendRemoveSlideTask(mCollManager, slideId)
    }

    fun createSwitchSlideTask(preSlideId: String, gotoSlideId: String): AbsSendDataTypeTask {
        return SendSwitchSlideTask(mCollManager, preSlideId, gotoSlideId)
    }

    fun createStartWriteTask(
        inkId: String,
        slideId: String,
        inkThickness: Float,
        inkColor: String,
        points: List<MXPoint>,
        density: Float
    ): AbsSendControlTypeTask {
        // Thickness is widened from Float to Double for the task, e.g. 2.5f becomes 2.5.
        return SendStartWriteTask(
            mCollManager,
            inkId,
            slideId,
            inkThickness.toDouble(),
            inkColor,
            points,
            density
        )
    }

    /**
     * Continue and end tasks identify the stroke by inkId alone; slideId travels only with the
     * start task.
     */
    fun createContinueWriteTask(
        inkId: String,
        points: List<MXPoint>,
        density: Float
    ): AbsSendControlTypeTask {
        return SendContinueWriteTask(mCollManager, inkId, points, density)
    }

    fun createEndWriteTask(inkId: String): AbsSendControlTypeTask {
        return SendEndWriteTask(mCollManager, inkId)
    }

    fun createTask(tasks: List<AbsSendDataTypeTask>): AbsCollSendTask {
        // A single task is returned unwrapped; zero or two or more tasks are wrapped in
        // SendCompoundTask, e.g. an empty list yields a compound task with no children.
        return if (tasks.size == 1) tasks.first() else SendCompoundTask(mCollManager, tasks)
    }

    fun createUrlResourceTask(resourcePair: Pair<String, String>, fileExtension: String): AbsCollSendTask {
        return SendCreateUrlResourcesTask(mCollManager, resourcePair, fileExtension)
    }

    /**
     * Returns null when the slides reference no resources, so callers must handle the missing
     * task.
     */
    private fun createSlidesResourcesTask(slides: List<Slide>): AbsCollSendTask? {
        val resourceIdList = getSlidesResourcesId(slides)
        if (resourceIdList.size > 0) {
            return SendCreateResourcesTask(mCollManager, resourceIdList)
        }
        return null
    }

    /**
     * Collects ids slide by slide in order. A background id is skipped if it is already in the
     * list, but picture ids are appended each time: two slides sharing background "a" give ["a"],
     * while two pictures with source "p" give ["p", "p"].
     */
    private fun getSlidesResourcesId(slides: List<Slide>): ArrayList<String> {
        val resourceIdList = ArrayList<String>()
        for (slide in slides) {
            val slideBg = slide.background
            if (slideBg is ImageBrush && !resourceIdList.contains(slideBg.source.id)) {
                resourceIdList.add(slideBg.source.id)
            }
            for (element in slide.elements) {
                if (element is PictureElement) {
                    resourceIdList.add(element.getSaveInfo().source.id)
                }
            }
        }
        return resourceIdList
    }

    companion object {
        const val TAG = "SendTaskFactory"
    }
}
