/*
 * Runs one save of the current document to local or remote storage and reports it through
 * LiveData: state, progress from 0 to 100, failure reason and final file name. startSave checks
 * the destination and logs an analytics event. Then, on a GlobalScope coroutine, it suspends on
 * dataSource callbacks to export the MHB file or page pictures, filling progress up to 50. The
 * exported paths go to localSaveModel or remoteSaveModel by storage type, whose callbacks fill 50
 * to 100 and post SUCCESS or FAIL. cancelSave stops the export handles, the job and both models,
 * and resets state to MAIN.
 */
package com.jalnovo.savecomponent.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.util.ArrayMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.savecomponent.data.SaveFailedReason
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.SaveLocalModel
import com.jalnovo.savecomponent.data.SaveRemoteModel
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.savecomponent.data.isLocal
import com.jalnovo.savecomponent.data.isRemote
import com.jalnovo.savecomponent.utils.EventID
import com.jalnovo.savecomponent.utils.TextUtil
import java.io.File
import java.util.ArrayDeque
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "SaveViewModel"

private const val SAVE_FILE_PERCENT = 50
private const val GET_FILE_PERCENT = 50

private const val REMOTE_PDF_CONVERT = 20
private const val REMOTE_PDF_UPLOAD = 80

private const val REMOTE_MHB_GET_PIC = 20
private const val REMOTE_MHB_UPLOAD = 80

class SaveViewModel(val context: Context,private val localSaveModel:SaveLocalModel,val remoteSaveModel:SaveRemoteModel): ViewModel(){
    val fileName=MutableLiveData<String>()//当前正在保存使用的文件名,和保存完成后最终使用的文件名(fileName只有SUCCESS后才是最终文件名)
    val fileFormat=MutableLiveData<SaveFormat>()//当前正在保存文件的格式,由此可以知道fileName后缀是什么,并且用于区别是保存PDF/PNG还是MHB,也用于传给UI,显示不同的格式对应的Label
    val preview=MutableLiveData<Bitmap>()
    /**
     * Moves to SAVING when the job starts, to FAIL on any failure, to SUCCESS from a model's
     * success callback, and back to MAIN on cancel.
     */
    val state=MutableLiveData<SaveState>()
    val progress=MutableLiveData<Int>()//[0-100],保存进度
    /**
     * Every FAIL this class posts comes with a reason posted here, though in some paths the reason
     * is posted after the state.
     */
    val failedReason=MutableLiveData<SaveFailedReason>()
    /**
     * Snapshot of the selected page indexes, taken by each startSave. It is null when there is no
     * pageSelectManager or no selection list, and then getPicFiles asks for every page.
     */
    var selectedList:List<Int>?=null
        private set

    val selectStorage=MediatorLiveData<Storage>()

    /**
     * Source of the exported MHB file, the page pictures and the document size. It is lateinit, so
     * it must be assigned before a save job reaches pushEvent or an export.
     */
    lateinit var dataSource:ISaveDataSource
    var pageSelectManager: PageSelectManager?=null
    /**
     * When true, a PNG save copies only the first exported picture as a single file, instead of a
     * folder of numbered pictures.
     */
    var singlePngMode=false//是否使用单PNG保存的模式,只有保存PNG时才有效

    /**
     * Handles of the running export tasks and the save job, kept so cancelSave can stop them. Each
     * save overwrites them.
     */
    private var mGetMhbCon: ICancelable? = null
    private var mGetPicFilesCon:ICancelable? = null
    private var mSaveJob: Job? = null
    /**
     * Uses setValue, so it must be called on the main thread. The values set here become the
     * defaults that the other startSave reads.
     */
    fun startSave(srcFormat:SaveFormat,srcPreview:Bitmap, dstStorage:Storage, dstName:String){//启动保存,由此入口确保参数的有效性(不可以随时改变其内部成员)
        fileName.value=dstName
        fileFormat.value=srcFormat
        preview.value=srcPreview
        selectStorage.value=dstStorage
        startSave()
    }

    /**
     * Defaults are read from selectStorage and fileName at call time. isCover asks the models to
     * overwrite an existing target and sends the overwrite analytics event. A null storage or name
     * posts FAIL with UN_KNOWN and starts no job.
     */
    fun startSave(
        storage:Storage?=selectStorage.value,
        name:String?=fileName.value,
        isCover:Boolean=false){
        NLog.d(TAG,"startSave to $name ${fileName.value} ${storage?.path}")
        if(storage==null || name==null){
            NLog.e(TAG,"storage($storage) or name($name) is null, can not save")
            state.postValue(SaveState.FAIL)
            failedReason.postValue(SaveFailedReason.UN_KNOWN)
            return
        }
        // toMutableList copies the selection, so later changes to it do not alter the pages of
        // this save.
        selectedList=pageSelectManager?.selectedPageIndexList?.toMutableList()
        // GlobalScope runs the job off the main thread, which is why every update below uses
        // postValue. The job is kept for cancelSave.
        mSaveJob= GlobalScope.launch() {
            state.postValue(SaveState.SAVING)
            // checkSaveEnv posts FAIL and its reason itself, so a failed check only ends the job.
            if(!checkSaveEnv(storage)){
                NLog.d(TAG,"checkSaveEnv not pass!")
                return@launch
            }
            pushEvent(storage.storageType,isCover)

            when(fileFormat.value){
                SaveFormat.MHB->{
                    // MHB export fills progress 0 to 50. A null result means a failure was already
                    // posted as FAIL.
                    val mhbPath=getMhbFile(50)?:return@launch
                    if(storage.storageType.isRemote){
                        // With startPercent 50 and progressPercent 10, picture export reports 50
                        // to 60. For example, 0.5 gives 55.
                        val picPathList=getPicFiles(10,50)?:return@launch
                        saveMhbFile(storage,name,mhbPath,picPathList,isCover,50)
                    }else{
                        // A local MHB save only copies the exported file, so no pictures are
                        // exported.
                        saveMhbFile(storage,name,mhbPath,listOf(),isCover,50)
                    }
                }

                SaveFormat.PDF->{
                    // PDF and PNG export the pictures over 0 to 50, then save or upload them over
                    // 50 to 100.
                    val picPathList=getPicFiles(50)?:return@launch
                    savePdfFile(storage,name,picPathList,isCover,50)
                }

                SaveFormat.PNG->{
                    val picPathList=getPicFiles(50)?:return@launch
                    if(singlePngMode){
                        saveFileAsCopy(storage,name,picPathList.first(),isCover,50)
                    }else{
                        savePngFiles(storage,name,picPathList,isCover,50)
                    }
                }
                null->{return@launch}
            }

        }
    }

    /**
     * State goes to MAIN first. The isActive checks in the export callbacks then drop any result
     * that arrives after the job is cancelled.
     */
    fun cancelSave(){
        NLog.d(TAG,"cancelSave $mGetMhbCon $mGetPicFilesCon")
        //只要正在输出,默认都是显示正在保存的页面,所以cancel后都复位到MAIN即可
        state.postValue(SaveState.MAIN)
        mGetMhbCon?.cancel()
        mGetPicFilesCon?.cancel()
        mSaveJob?.cancel()
        localSaveModel.cancelSave()
        remoteSaveModel.cancelSave()

    }

    /**
     * Copies one existing file into storage.path under the given name, for local targets. The
     * model's success value becomes fileName, and the folder is handed to the media scanner. No
     * progress is posted during the copy.
     */
    private fun saveFileAsCopy(storage:Storage, mhbName:String, filePath:String,isCover:Boolean=false,percent:Int=50){
        NLog.d(TAG,"saveFileAsCopy $filePath (cover:$isCover) to $mhbName $storage")
        if(storage.storageType.isLocal){
            localSaveModel.saveFileAsCopy(
                storage.path,
                mhbName,
                filePath,
                isCover,
                {
                    NLog.d(TAG,"saveMhbFile onSuccess $it")
                    fileName.postValue(it)
                    state.postValue(SaveState.SUCCESS)
                    refreshFileInDB(File(storage.path))
                },
                {
                    NLog.d(TAG,"saveMhbFile onFail $it")
                    failedReason.postValue(it)
                    state.postValue(SaveState.FAIL)
                })

        }else if(storage.storageType.isRemote){
            NLog.d(TAG,"not support yet")
        }
    }


    /**
     * A local MHB save is a plain copy. A remote save renames the exported file in place to the
     * target name plus SaveFormat.MHB.value and uploads it with the pictures. The renamed file is
     * deleted whether the upload succeeds or fails.
     */
    private fun saveMhbFile(storage:Storage, mhbName:String, mhbFilePath:String, picFilePathList:List<String>,isCover:Boolean=false,percent:Int=50){
        if(storage.storageType.isLocal){
            saveFileAsCopy(storage,mhbName,mhbFilePath,isCover,percent)

        }else if(storage.storageType.isRemote){

            // renameFile keeps the file in its folder and returns null when the file is missing or
            // the rename fails.
            val newMhbFile=TextUtil.renameFile(mhbFilePath,mhbName+SaveFormat.MHB.value)
            if(newMhbFile==null){
                NLog.e(TAG,"saveMhbFile rename error")
                failedReason.postValue(SaveFailedReason.UN_KNOWN)
                state.postValue(SaveState.FAIL)
                return
            }

            remoteSaveModel.uploadMhbFile(
                newMhbFile,
                picFilePathList,
                isCover,
                {
                    NLog.d(TAG,"savePngFiles saveMhbFile $it")
                    fileName.postValue(it)
                    state.postValue(SaveState.SUCCESS)
                    TextUtil.deleteFile(newMhbFile)
                },
                {
                    NLog.d(TAG,"savePngFiles onFail $it")
                    // With no network at all, the model's own reason is replaced by
                    // NETWORK_DISCONNECTED.
                    if(NetworkUtil.getNetWorkStates(context)==NetworkUtil.NETWORK_NONE){
                        failedReason.postValue(SaveFailedReason.NETWORK_DISCONNECTED)
                    }else{
                        failedReason.postValue(it)
                    }
                    state.postValue(SaveState.FAIL)
                    TextUtil.deleteFile(newMhbFile)
                },
                {
                    //前20%为固定区间,余下80%对应上传进度
                    val process=(50+percent*0.2F+percent*0.8F*it).toInt()

                    // With percent 50 this is 60 plus 40 times the upload fraction, continuing
                    // from picture export, which ended at 60. A fraction of 0.5 shows 80.
                    NLog.d(TAG,"savePngFiles onProgress: $process($it)")
                    progress.postValue(process)
                }
            )

        }
    }

    /**
     * Pictures are renamed by position so the folder keeps page order, and LinkedHashMap keeps
     * that order for the models.
     */
    private fun savePngFiles(storage:Storage, dirName:String, picFilePathList:List<String>,isCover:Boolean=false,percent:Int=50){
        //按顺序重命名为01、02...并保留原扩展名
        val nameFilePath=LinkedHashMap<String,String>()
        picFilePathList.forEachIndexed { index, s ->
            val newName=String.format("%02d",(index+1))+"."+s.substringAfterLast('.',"")
            nameFilePath[newName]=s
            NLog.d(TAG,"savePngFiles nameFilePathMap($index) $newName $s")
        }

        if(storage.storageType.isLocal){
            // Local PNG output is a folder named dirName under storage.path. On success the whole
            // storage folder is rescanned.
            localSaveModel.saveFilesToDirAsCopy(
                storage.path,
                dirName,
                nameFilePath,
                isCover,
                {
                    NLog.d(TAG,"savePngFiles onSuccess $it")
                    fileName.postValue(it)
                    state.postValue(SaveState.SUCCESS)
                    refreshFileInDB(File(storage.path))
                },
                {
                    NLog.d(TAG,"savePngFiles onFail $it")
                    failedReason.postValue(it)
                    state.postValue(SaveState.FAIL)
                },
                {
                    // Maps the copy fraction onto 50 to 100, so with percent 50 a fraction of 0.4
                    // shows 70.
                    val process=(50+percent*it).toInt()
                    NLog.d(TAG,"savePngFiles onProgress: $process($it)")
                    progress.postValue(process)
                }
            )
        }else if(storage.storageType.isRemote){
            remoteSaveModel.uploadPngFiles(
                dirName,
                nameFilePath,
                isCover,
                {
                    NLog.d(TAG,"savePngFiles onSuccess $it")
                    fileName.postValue(it)
                    state.postValue(SaveState.SUCCESS)
                },
                {
                    NLog.d(TAG,"savePngFiles onFail $it")
                    if(NetworkUtil.getNetWorkStates(context)==NetworkUtil.NETWORK_NONE){
                        failedReason.postValue(SaveFailedReason.NETWORK_DISCONNECTED)
                    }else{
                        failedReason.postValue(it)
                    }
                    state.postValue(SaveState.FAIL)
                },
                {
                    val process=(50+percent*it).toInt()
                    NLog.d(TAG,"savePngFiles onProgress: $process($it)")
                    progress.postValue(process)
                })

        }

    }

    /**
     * Every PDF is first built locally from the pictures. For a remote target it is built in
     * filesDir/.tmpFileSave under the name save with overwrite forced on, then uploaded as
     * pdfName.pdf. The local path and local progress apply only to local targets.
     */
    private fun savePdfFile(storage:Storage, pdfName:String,picFilePathList:List<String>,isCover:Boolean=false,percent:Int=50){
        var pdfDstPath:String=storage.path
        var name:String=pdfName
        var pdfIsCover:Boolean=isCover
        if(storage.storageType.isRemote){
            //远程保存时先在本地临时目录生成PDF,再上传
            pdfDstPath=context.filesDir.path+File.separator+".tmpFileSave"
            name="save"
            pdfIsCover=true
        }
        localSaveModel.savePicFileAsPdf(
            pdfDstPath,
            name,
            picFilePathList,
            pdfIsCover,
            {
                NLog.d(TAG,"savePdfFile onSuccess $it")
                if(storage.storageType.isLocal){
                    fileName.postValue(it)
                    state.postValue(SaveState.SUCCESS)
                    refreshFileInDB(File(pdfDstPath))
                }else if(storage.storageType.isRemote){
                    //PDF已生成,接下来上传到远程,上传时使用实际的文件名
                    val pdfFilePathStr=pdfDstPath+File.separator+it+".pdf"
                    // The key is the upload name taken from pdfName. The value is the local file
                    // built from the name the PDF step reported.
                    val pdfFilePath=ArrayMap<String,String>()
                    pdfFilePath[pdfName+".pdf"]=pdfFilePathStr
                    NLog.d(TAG,"uploadPdfFile $pdfFilePath")
                    remoteSaveModel.uploadPdfFile(
                        pdfFilePath,
                        isCover,
                        {
                            NLog.d(TAG,"onSuccess $it")
                            fileName.postValue(it)
                            state.postValue(SaveState.SUCCESS)
                        },
                        {
                            NLog.d(TAG,"uploadPdfFile onFail $it")
                            if(NetworkUtil.getNetWorkStates(context)==NetworkUtil.NETWORK_NONE){
                                failedReason.postValue(SaveFailedReason.NETWORK_DISCONNECTED)
                            }else{
                                failedReason.postValue(it)
                            }
                            state.postValue(SaveState.FAIL)
                        },
                        {
                            // Upload covers 60 to 100 with percent 50: 50 plus 10 plus 40 times
                            // the fraction, so 0.25 shows 70.
                            val process=(50+percent*0.2F+percent*0.8F*it).toInt()

                            NLog.d(TAG,"uploadPdfFile onProgress: $process($it)")
                            progress.postValue(process)
                        })
                }

            },
            {pdfError->
                NLog.d(TAG,"savePdfFile onFail $pdfError")
                failedReason.postValue(pdfError)
                state.postValue(SaveState.FAIL)
            },
            {
                if(storage.storageType.isLocal){
                    val process=(50+percent*it).toInt()
                    NLog.d(TAG,"savePdfFile local onProgress: $process($it)")
                    progress.postValue(process)
                }else if(storage.storageType.isRemote){
                    //本地生成仅占20%,余下的部分由上传阶段显示(uploadPdfFile阶段的转换逻辑在它的onProgress中)
                    val process=(50+percent*0.2F*it).toInt()
                    NLog.d(TAG,"savePdfFile remote onProgress: $process($it)")
                    progress.postValue(process)
                }

            }
        )
    }


    /**
     * Turns the dataSource callback into a suspend call. It resumes with the exported path,
     * resumes with null after posting FAIL, or cancels the coroutine on onCancel. The isActive
     * checks stop a second resume, which would throw, and ignore callbacks after cancellation. The
     * task handle is stored in mGetMhbCon for cancelSave.
     */
    private suspend fun getMhbFile(progressPercent:Int):String? = suspendCancellableCoroutine { cont ->
        NLog.d(TAG,"getMhbFile")

        val cb = object : OnTaskProgressListener<String> {
            override fun onStart(){

            }

            override fun onProgress(progress:Float){
                // Scaled into 0 to progressPercent, so with 50 a fraction of 0.3 shows 15.
                val process=(progressPercent*progress).toInt()
                NLog.d(TAG,"getMhbFile onProgress: $process($progress)")
                if(cont.isActive)this@SaveViewModel.progress.postValue(process)
            }

            override fun onSuccess(data: String) {
                NLog.d(TAG,"getMhbFile onSuccess $data active:${cont.isActive}")
                if(cont.isActive)cont.resume(data)
            }

            override fun onCancel() {
                NLog.d(TAG,"getMhbFile onCancel")//取消时不置为FAIL
                // Cancelling the continuation throws CancellationException into startSave's job,
                // which ends it without a FAIL state.
                cont.cancel()
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
                NLog.d(TAG,"getMhbFile onFailed active:${cont.isActive}")
                if(cont.isActive){
                    failedReason.postValue(SaveFailedReason.UN_KNOWN)
                    state.postValue(SaveState.FAIL)
                    cont.resume(null)
                }
            }
        }

        mGetMhbCon=dataSource.getMhbFilePath(cb)
    }
    /**
     * Same bridge as getMhbFile, but for page pictures, with progress offset by startPercent: with
     * (50, 0) a fraction of 0.5 shows 25. It exports the pages in selectedList, or every page when
     * that is null.
     */
    private suspend fun getPicFiles(progressPercent:Int,startPercent:Int=0):List<String>? = suspendCancellableCoroutine { cont ->
        val cb = object : OnTaskProgressListener<List<String>> {
            override fun onStart(){
            }
            override fun onSuccess(data: List<String>) {
                if(cont.isActive)cont.resume(data)
            }

            override fun onProgress(progress:Float){
                val process=(startPercent+progressPercent*progress).toInt()
                NLog.d(TAG,"onProgress: $process isActive:${cont.isActive}")
                if(cont.isActive){
                    this@SaveViewModel.progress.postValue(process)
                }
            }

            override fun onCancel() {
                NLog.d(TAG,"getPicFiles onCancel")//取消时不置为FAIL
                cont.cancel()
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
                NLog.d(TAG,"getPicFiles onFailed $errorCode $errorMes ${cont.isActive}")
                if(cont.isActive){
                    failedReason.postValue(SaveFailedReason.UN_KNOWN)
                    state.postValue(SaveState.FAIL)
                    cont.resume(null)
                }
            }
        }

        if(selectedList==null){
            NLog.d(TAG,"getPicFiles All")
            mGetPicFilesCon=dataSource.getPicPathList(cb)
        }else{
            // selectedList is a mutable property, so let gives a stable non-null value where a
            // smart cast could not.
            selectedList?.let {
                NLog.d(TAG,"getPicFiles $selectedList")
                mGetPicFilesCon=dataSource.getPicPathList(it.toMutableList(),cb)
            }
        }
    }

    /**
     * Remote targets always pass. For a local target the folder is created if missing, and a
     * failure to create it is reported as U_DISK_REMOVE. Then 50 MB or less of free space fails
     * the save: as U_DISK_REMOVE when the folder is gone or reports zero total space, otherwise as
     * MEMORY_EXCEED. On any failure it posts FAIL itself and returns false.
     */
    private suspend fun checkSaveEnv(storage:Storage):Boolean{
        if(storage.storageType.isRemote){
            return true
        }
        val dir=File(storage.path)
        NLog.d(TAG,"startSave dir.exists(): ${dir.exists()}")
        if (!dir.exists()) {
            val mkSuccess = dir.mkdirs()
            NLog.d(TAG,"startSave mkSuccess: $mkSuccess")
            if(!mkSuccess){
                state.postValue(SaveState.FAIL)
                failedReason.postValue(SaveFailedReason.U_DISK_REMOVE)
                return false
            }
        }
        //剩余空间不大于50MB时视为不可保存
        val freeSpace = dir.freeSpace
        val totalSpace = dir.totalSpace
        NLog.d(TAG,"startSave freeSpace: $freeSpace")
        // 50 * 1024 * 1024 = 52,428,800 bytes, which fits in an Int before widening to Long.
        val TEN_B_MB:Long=50*1024*1024//50MB
        if (freeSpace <= TEN_B_MB) {
            NLog.d(TAG,"startSave freeSpace: $freeSpace totalSpace: $totalSpace")
            // File.getTotalSpace returns 0 when the path names no partition, so zero is read as
            // the disk being gone.
            if (!dir.exists() || totalSpace == 0L) {
                state.postValue(SaveState.FAIL)
                failedReason.postValue(SaveFailedReason.U_DISK_REMOVE)

            }else{
                state.postValue(SaveState.FAIL)
                failedReason.postValue(SaveFailedReason.MEMORY_EXCEED)
            }
            return false
        }
        return true
    }

    /**
     * The overwrite event carries no parameters. The confirm event carries path, form and annex,
     * where annex is the document size. A null format is reported as MHB.
     */
    private fun pushEvent(storageType: StorageType,isCover:Boolean) {
        val map = mutableMapOf<String, Any>()
        map["path"] = EventID.getFilePath(storageType)
        map["form"] = EventID.getFileType(fileFormat.value ?: SaveFormat.MHB)
        map["annex"] = dataSource.getDocSize()
        if (isCover) {
            AnalyzeProxy.onEvent("whiteboard_click_file_save_overwrtitesave")
        } else {
            AnalyzeProxy.onEvent("whiteboard_click_file_save_confirm", map)
        }
    }

    /**
     * Hands saved files to the media scanner so they appear in the media database. A file is
     * scanned alone. A folder is walked breadth-first and every regular file under it is scanned,
     * or the folder itself when it holds none. A path that does not exist is ignored.
     */
    internal fun refreshFileInDB(file: File) {
        NLog.d(TAG, "refreshFileInDB ${file.absolutePath}")

        if (file.isFile) {
            val path = replaceInternalToPath(file.absolutePath)
            MediaScannerConnection.scanFile(context, listOf(path).toTypedArray(), null, null)
        } else if (file.isDirectory) {
            val filePathList = mutableListOf<String>()
            val fileQueue=ArrayDeque<File>()
            fileQueue.offer(file)
            while (!fileQueue.isEmpty()){
                val f=fileQueue.poll()
                if(f==null)return
                if(f.isDirectory){
                    f.listFiles()?.forEach { dd->
                        fileQueue.offer(dd)
                    }
                }else{
                    filePathList.add(f.absolutePath)
                }
            }

            //目录下没有文件时,扫描目录本身
            if (filePathList.isEmpty()) {
                filePathList.add(file.absolutePath)
            }
            MediaScannerConnection.scanFile(context, filePathList.map { replaceInternalToPath(it) }.toTypedArray(), null, null)
        }
    }

    /**
     * Rewrites a mount path to the public one; for example, /mnt/media_rw/ABCD/a.pdf becomes
     * /storage/ABCD/a.pdf. Every occurrence is replaced.
     */
    private fun replaceInternalToPath(internalPath: String) = internalPath.replace("/mnt/media_rw", "/storage")


    /**
     * Cancels only a save whose state is SAVING, and state.value reflects only posts already
     * delivered to the main thread.
     */
    fun release(){
        if(state.value==SaveState.SAVING)cancelSave()
        NLog.d(TAG,"clear")
    }


    companion object{
        private const val TAG="SaveViewModel"
    }



}
