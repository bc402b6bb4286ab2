/*
 * Buffers analytics events, writes them to files under the app's files directory and hands those
 * files back for upload. Custom events collect in memory, and once five are queued they are
 * appended to a rolling cache file in friday_cache. Each error event gets its own new file in
 * friday_crash. requestData flushes the buffer and passes the chosen crash file, or else the
 * chosen cache file, to the callback as decoded strings. cleanCache then deletes every file handed
 * out since the last clean. After a batch flush, onFull is called when either directory reaches 50
 * KB.
 */
package com.renvivex.fridayreport.internal.impl;

import android.content.Context;

import com.renvivex.fridayreport.internal.ContextHelper;
import com.renvivex.fridayreport.internal.IDataConsumer;
import com.renvivex.fridayreport.internal.IDataSourceCallBack;
import com.renvivex.fridayreport.internal.IPostDataSource;
import com.renvivex.fridayreport.internal.bean.ErrorEvent;
import com.renvivex.fridayreport.internal.bean.IBaseEvent;
import com.renvivex.fridayreport.util.CloseableUtil;
import com.renvivex.fridayreport.util.FileUtil;
import com.renvivex.fridayreport.util.LogUtil;
import com.renvivex.fridayreport.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DiskBasedCache implements IDataConsumer, IPostDataSource {

    /**
     * Per-directory limit: while a directory exceeds 5 MB, one file is deleted each time a new
     * file is created there.
     */
    private static final long MAX_USED_STORAGE = 5 * 1024 * 1024;

    /**
     * A cache file takes appends only while it is shorter than 10 KB. The write that crosses that
     * size still lands in it, so a file can end somewhat over the limit.
     */
    private static final int MAX_EACH_FILE_SIZE = 10 * 1024;

    private static final char DIVIDE_CHAR = ',';

    /**
     * Size at which either directory triggers the callback's onFull.
     */
    private static final int AUTO_REPORT_SIZE = 50 * 1024;

    private File mRootDirectory;

    private File mCurrentFile;

    private File mCrashFileDirectory;

    /**
     * Events waiting to be written; additions and the snapshot in getCacheList synchronize on the
     * list itself.
     */
    private ArrayList<IBaseEvent> mCacheList;

    /**
     * Files passed to the callback since the last cleanCache; they are deleted together when it
     * runs.
     */
    private HashSet<File> mRequestedCache;

    private static final int ONE_BATCH_SIZE = 5;

    private IDataSourceCallBack mCallBack;

    /**
     * Last-modified time of the last cache file handed out. Any cache file modified at or before
     * it counts as reported and no longer takes appends.
     */
    private volatile long mReportFileTime = 0;

    /**
     * Creates both directories at once if an application context is available; otherwise they are
     * created when the first file is made.
     */
    public DiskBasedCache(){
        checkFolder();
        mCacheList = new ArrayList<>(ONE_BATCH_SIZE);
        mRequestedCache = new HashSet<>();
    }

    private boolean createDirs(File dirs){
        if (!dirs.exists()) {
            boolean res = dirs.mkdirs();
            LogUtil.i("创建目录|"+dirs.getName()+"|"+res);
            return res;
        }
        return true;
    }

    /**
     * Drops all references, so the instance cannot be used after this call.
     */
    public void release(){
        mRootDirectory = null;
        mCurrentFile = null;
        mCrashFileDirectory = null;
        mCallBack = null;
        if(null!=mCacheList){
            mCacheList.clear();
            mCacheList = null;
        }
        if(null!=mRequestedCache){
            mRequestedCache.clear();
            mRequestedCache = null;
        }
    }

    @Override
    public void onConsume(Object event) {
        if(event instanceof ErrorEvent){
            onConsumeErrorEvent((ErrorEvent) event);
        } else if(event instanceof IBaseEvent){
            onConsumeCustomEvent((IBaseEvent) event);
        }
    }

    /**
     * The crash record is written before the buffered custom events are flushed, and no size check
     * follows on this path.
     */
    private void onConsumeErrorEvent(ErrorEvent event) {
        File file = genCrashFile();
        saveToFile(event, file);
        consumeCustomEvents();
    }

    private void onConsumeCustomEvent(IBaseEvent event){
        //event 添加到缓存列表
        synchronized (mCacheList) {
            mCacheList.add(event);
        }

        // Reaching five events flushes the whole buffer and then checks directory sizes; for
        // example, the fifth event writes all five records and may trigger onFull.
        if (mCacheList.size() >= ONE_BATCH_SIZE) {
            consumeCustomEvents();
            checkReportSize();
        }
    }

    /**
     * 这里需要注意，由于gen*File()函数，其中会调用检查文件夹大小，
     * 从而有删除文件的操作，所以在这个函数里面，后续无法判断之前的判断结果！
     */
    private void checkReportSize(){
        if(mCallBack == null){
            LogUtil.e("callBack = null");
            return;
        }
        long size = FileUtil.getCurrentFolderSize(mRootDirectory);
        LogUtil.d("cache size = " + size / 1024+"KB");
        if(size >= AUTO_REPORT_SIZE){
            mCallBack.onFull();
            return;
        }

        size = FileUtil.getCurrentFolderSize(mCrashFileDirectory);
        LogUtil.d("crash file size = " + size /1024 + "KB");
        if (size >= AUTO_REPORT_SIZE) {
            mCallBack.onFull();
            return;
        }
    }

    /**
     * 把m缓存的events保存到本地
     */
    public void consumeCustomEvents(){
        // Takes a snapshot of the buffer and empties it. Each record is then appended to the
        // current cache file, and a new file is opened whenever that one is full or already
        // reported.
        LogUtil.d("consumeCustomEvents cache all events|"+mCacheList.size());
        ArrayList<IBaseEvent> list = getCacheList();
        for (IBaseEvent item : list) {
            File file = getCacheFile();
            saveToFile(item, file);
        }
    }

    private File getCacheFile() {
        if (verifyCacheFile(mCurrentFile)) {
            return mCurrentFile;
        } else {
            mCurrentFile = genNewCacheFile();
            return mCurrentFile;
        }
    }

    // 文件是否可用，文件不存在；或者是以发送过的文件，不可用；文件空间不够，不可用
    private boolean verifyCacheFile(File cacheFile) {
        return cacheFile != null && !isReported(cacheFile) && isSpaceEnough(cacheFile);
    }

    // 取出m缓存list中的全部item,清空
    private synchronized ArrayList<IBaseEvent> getCacheList() {
        ArrayList<IBaseEvent> copyCache;
        synchronized (mCacheList) {
            copyCache = new ArrayList<>(mCacheList);
            mCacheList.clear();
        }
        return copyCache;
    }

    /**
     * 把string 保存到本地文件
     *
     * @param text
     *            要保存的文字
     */
    public static void strToFile(String text,File file) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            byte toByte[] = StringUtils.strToBase64(text);
            bw.write(new String(toByte));
            bw.write(DIVIDE_CHAR);
            bw.flush();
        } catch (Exception e) {
            LogUtil.e("strToFile", e);
        } finally {
            CloseableUtil.closeSafety(bw);
            CloseableUtil.closeSafety(fw);
        }
    }

    /**
     * Reads one character at a time and decodes each comma-terminated chunk. Text after the final
     * comma is dropped, and a read error returns the records decoded so far.
     */
    public static List<String> fileToStrs(File file) {
        StringBuilder result = new StringBuilder();
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        List<String> returnList = new ArrayList<>();
        try {
            reader = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            int index;
            while ((index = bufferedReader.read()) != -1) {
                char read = (char) index;
                if (DIVIDE_CHAR != read) {
                    result.append(read);
                } else {
                    String splitStr = result.toString();
                    byte[] tobyte = splitStr.getBytes();
                    returnList.add(StringUtils.base64BytesToStr(tobyte));
                    result = new StringBuilder();
                }
            }
        } catch (Exception e) {
            LogUtil.e("fileToStrs", e);
        } finally {
            CloseableUtil.closeSafety(reader);
            CloseableUtil.closeSafety(bufferedReader);
        }
        return returnList;
    }

    private void saveToFile(IBaseEvent event,File file){
        try {
            String jsonStr = event.parseToJSONStr();
            LogUtil.d("saveToFile file="+file.getName()+"|jsonStr="+jsonStr);
            strToFile(jsonStr,file);
        }catch (Exception e){
            LogUtil.w("saveToFile",e);
        }
    }

    private File genNewCacheFile() {
        cleanCacheSpace(mRootDirectory);
        // Names come from the creation time in milliseconds. Two files made in the same
        // millisecond share a name, and genNewFile then leaves the existing file in place.
        String name = "cache-" + System.currentTimeMillis();
        File newFile = new File(mRootDirectory, name);
        genNewFile(newFile);
        return newFile;
    }

    private File genCrashFile() {
        cleanCacheSpace(mCrashFileDirectory);
        String name = "crash-" + System.currentTimeMillis();
        File newFile = new File(mCrashFileDirectory,name);
        genNewFile(newFile);
        return newFile;
    }

    private void genNewFile(File newFile){
        if (!newFile.exists()) {
            try {
                checkFolder();//需要确保文件夹存在否则会出错！
                boolean newFileRes = newFile.createNewFile();
                LogUtil.e("genNewFile|"+newFile.getName()+"|"+newFileRes);
            } catch (IOException e) {
                LogUtil.e("genNewFile",e);
            }
        }
    }

    /**
     * Returns early only when the cache root exists, so the crash directory is recreated only
     * together with a missing root.
     */
    private void checkFolder(){
        if(mRootDirectory != null && mRootDirectory.exists()){
            return;
        }
        Context appContext = ContextHelper.getApplicationContext();
        if (appContext == null) {
            LogUtil.e("context = null");
            return;
        }
        File cacheDir = appContext.getFilesDir();
        mRootDirectory = new File(cacheDir,"friday_cache");
        if (!mRootDirectory.exists()) {
            createDirs(mRootDirectory);
        }

        mCrashFileDirectory = new File(cacheDir,"friday_crash");
        if (!mCrashFileDirectory.exists()) {
            createDirs(mCrashFileDirectory);
        }
    }

    private boolean isSpaceEnough(File file){
        return file.length() < MAX_EACH_FILE_SIZE;
    }

    /**
     * While mReportFileTime is 0, no file with a positive modification time counts as reported.
     */
    private boolean isReported(File file) {
        return file.lastModified() <= mReportFileTime;
    }

    /**
     * Deletes at most one file per call, the one FileUtil.getTimeSortedFile returns with true. For
     * example, a 6 MB directory loses one file and may stay above 5 MB until later calls.
     */
    private static void cleanCacheSpace(File directory) {
        if (directory == null) {
            return;
        }
        long size = FileUtil.getCurrentFolderSize(directory);
        LogUtil.d("dir = " + directory.getName() + "|cache size = " + size / 1024+"KB");
        boolean result;
        if(size > MAX_USED_STORAGE) {
            File firstModifiedFile = FileUtil.getTimeSortedFile(directory, true);
            if (firstModifiedFile == null) {
                return;
            }
            result = firstModifiedFile.delete();
            if (result) {
                LogUtil.d("clean older cache file.name = " + firstModifiedFile.getName());
            }
        }
    }

    /**
     * 请求一组json格式数据
     */
    @Override
    public void requestData() {
        // Crash files take priority: when one exists, only it is returned and cache files wait for
        // a later request. When none exists, the callback first receives 1002 and then the result
        // of requestEvent.
        consumeCustomEvents();
        IDataSourceCallBack callBack = mCallBack;
        if(callBack == null){
            LogUtil.e("callBack = null");
            return;
        }
        boolean hasCrash = requestCrash(callBack);
        if(hasCrash){
            return;
        }
        requestEvent(callBack);
    }

    @Override
    public void setDataSourceCallBack(IDataSourceCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Result codes are 1001 with the decoded records, 1002 when no file is available and 1003 when
     * the file yields no records. The file's time is stored so later events go to a new file
     * instead of this one.
     */
    private void requestEvent(IDataSourceCallBack callBack) {
        File file = getReportFile();
        if(file == null){
            callBack.onResult(1002, null);
            return;
        }
        mReportFileTime = file.lastModified();
        mRequestedCache.add(file);
        List<String> contentList = fileToStrs(file);
        if (contentList.isEmpty()) {
            callBack.onResult(1003, null);
        } else {
            callBack.onResult(1001, contentList);
        }
    }

    /**
     * Unlike requestEvent, it leaves mReportFileTime unchanged, since each crash file receives
     * only one record.
     */
    private boolean requestCrash(IDataSourceCallBack callBack) {
        File file = getReportCrashFile();
        if (file == null) {
            callBack.onResult(1002, null);
            return false;
        }
        LogUtil.i("requestCrash|filename|" + file.getName());
        mRequestedCache.add(file);
        List<String> contentList = fileToStrs(file);
        if (contentList.isEmpty()) {
            callBack.onResult(1003, null);
        } else {
            callBack.onResult(1001, contentList);
        }
        return true;
    }

    /**
     * 调用这个函数之前，一定要调用requestData，表示已经获取向postevent了一个数据包
     */
    @Override
    public void cleanCache() {
        // A failed delete is only logged, and the set is cleared either way, so that file will be
        // offered again by a later requestData.
        for (File file : mRequestedCache) {
            boolean deleted = file.delete();
            LogUtil.d("cleanCache|" + file.getName() + "|deleted|" + deleted);
        }
        mRequestedCache.clear();
    }

    private File getReportFile(){
        return FileUtil.getTimeSortedFile(mRootDirectory, true);
    }

    private File getReportCrashFile() {
        return FileUtil.getTimeSortedFile(mCrashFileDirectory,true);
    }

}
