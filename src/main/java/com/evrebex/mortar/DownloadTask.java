/*
 * Downloads an update file in the background into a temporary sibling file named from the target
 * path and expected MD5. A partial download is resumed with HTTP Range and If-Range headers keyed
 * to an ETag kept in the "etag" preferences. onPreExecute must run first to derive the temp file;
 * doInBackground then checks inputs, reuses an already valid target, prepares the temp file and
 * checks disk space and the server length before startDownload streams the body. After an MD5
 * check the temp file is renamed to the target. Listener callbacks are posted through the handler,
 * and most failures also go to StatReporter with JSON diagnostics.
 */
package com.evrebex.mortar;

import app.utils.DirectorySizeUtil;
import app.utils.ErrorFormatter;
import app.utils.FileMd5Verifier;
import app.utils.HttpUtils;
import app.utils.Logger;
import com.evrebex.myou.PrefsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask extends AsyncTask<String, String, Object> {
    /**
     * Network failures (timeouts, socket errors, unknown host) are retried at most this many
     * times. The counter is only set in the constructor, so the limit covers the whole task, not
     * each attempt.
     */
    private static final int sMAX_NUM_RETRIES = 10;
    private static final int sRETRY_TIME = 10 * 1000;
    /**
     * Used for both the connect and the read timeout, in milliseconds, so each is 2500 ms.
     */
    private static final int sDEFAULT_TIMEOUT = 1500 + 1000;

    private static final String sREQUEST_METHOD = "GET";
    private static final String sETAG_KEY = "ETag";

    /**
     * Size of each read. Progress is reported once per read, and a read may return fewer bytes
     * than this.
     */
    private static final int sBUFFER_SIZE = 1024 * 64;
    /**
     * Set in onPreExecute to the target path plus "." + expected MD5 + ".ota.tmp". It stays null
     * if srcFile is null, which doInBackground then reports as PARAM_NULL.
     */
    private File tempFile;
    private Handler handler;
    private UpdateInfo updateInfo;
    private File srcFile;
    /**
     * Polled after each chunk is written. Setting it true ends the loop with a PAUSE status and
     * leaves the partial temp file in place for a later resume.
     */
    private boolean cancel;
    private DownloadListener listener;
    private SharedPreferences etagPref;
    private SharedPreferences statPref;

    /**
     * ETag from the last response. It is read from preferences at construction, in onPreExecute
     * and again at the start of each attempt in startDownload.
     */
    private String oldETag;
    private int currentRetryCount;
    /**
     * Stays -1 until a response arrives; it is only read for the diagnostic JSON.
     */
    private int httpResponseCode;

    private boolean taskCompleted;

    /**
     * Server-reported length, -1 until doInBackground fetches it. It builds the expected
     * Content-Range and is used to judge free space after an IOException.
     */
    private long cdnTotalLength;

    public DownloadTask(Context context, Handler handler,
                        UpdateInfo updateInfo, File srcFile,
                        DownloadListener listener) {
        this.handler = handler;
        this.updateInfo = updateInfo;
        this.srcFile = srcFile;
        this.cancel = false;
        this.listener = listener;
        // ETags live in their own private preferences file, separate from the statistics
        // preferences on the next line.
        etagPref = context.getSharedPreferences("etag", Context.MODE_PRIVATE);
        statPref = PrefsHelper.getPreferences(context);

        taskCompleted = false;
        httpResponseCode = -1;

        cdnTotalLength = -1;
        currentRetryCount = 0;

        oldETag = loadETag();
    }

    /**
     * Returns the first Content-Length value from HttpUtils.fetchHeaders, or -1. A missing header,
     * a null map or a non-numeric value all throw inside the try, get logged, and give -1.
     */
    private long parseContentLength(String url) {
        Map<String, List<String>> map = HttpUtils.fetchHeaders(url);
        try {
            String cl = map.get("Content-Length").get(0);
            return Long.parseLong(cl);
        } catch (Exception e) {
            Logger.logError(ErrorFormatter.format(e));
        }
        return -1;
    }


    /**
     * Posts progress to the listener on the handler's thread, paired with the expected total from
     * updateInfo. The log line is written on the calling thread.
     */
    private void notifyProgress(final long downloaded) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(downloaded, updateInfo.fileSize);
                }
            });
        }
        Logger.logDebug("downloaded:" + downloaded + ",total=" + updateInfo.fileSize);
    }

    /**
     * Posts the status to the listener when both the listener and the handler exist. Unless the
     * status is ALREADY_DOWNLOADING or PAUSE, it also sends a statistics report with diagnostic
     * JSON, so pauses are not counted as failures.
     */
    private void reportFailure(final MortarStatus mortarStatus, String monitorErrorMessage) {
        if (listener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatus(mortarStatus, mortarStatus.getMsg());
                }
            });
        }
        if (!(mortarStatus == MortarStatus.ALREADY_DOWNLOADING
                || mortarStatus == MortarStatus.PAUSE) && updateInfo != null) {
            String json = buildLogJson(monitorErrorMessage);
            StatReporter.report(statPref, updateInfo.downloadUrl, mortarStatus.getCode(), json, "GET");
        }
        Logger.logError("download failure:" + mortarStatus.getCode() + "," + monitorErrorMessage);
    }

    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void disconnectQuietly(HttpURLConnection c) {
        if (c != null) {
            c.disconnect();
        }
    }

    /**
     * Uses up one retry per call. Once all ten are spent it reports NETWORK_ERROR itself and
     * returns false, so the caller does not report again. Example: on the eleventh network failure
     * the count is already 10, so the result is false.
     */
    private boolean shouldRetry(Exception e) {
        if (currentRetryCount < sMAX_NUM_RETRIES) {
            currentRetryCount++;
            return true;
        } else {
            reportFailure(MortarStatus.NETWORK_ERROR,
                    ErrorFormatter.format(e));
            return false;
        }
    }

    /**
     * Puts the message under "default" together with task state, StorageHelper's server and
     * network info, temp-file info and a local timestamp. If a put fails, the JSON built so far
     * plus the error text is stored under "monitorErrorMessage".
     */
    private String buildLogJson(String e) {
        JSONObject json = new JSONObject();
        JSONObject taskInfo = buildTaskInfo();
        JSONObject cdnHeadInfo = StorageHelper.collectCdnInfo(updateInfo);
        JSONObject baiduMyouHeadInfo = StorageHelper.collectNetworkInfo();
        JSONObject fileInfo = StorageHelper.collectFileInfo(tempFile);
        try {
            json.put("default", e);
            json.put("taskInfo", taskInfo);
            json.put("cdnHeadInfo", cdnHeadInfo);
            json.put("baiduMyouHeadInfo", baiduMyouHeadInfo);
            json.put("fileInfo", fileInfo);
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            json.put("datetime", dateFormat.format(new Date()));
        } catch (Exception e1) {
            try {
                json.put("monitorErrorMessage", json.toString() + ErrorFormatter.format(e1));
            } catch (JSONException e2) {
            }
        }
        return json.toString();
    }

    /**
     * Gives an empty string when nothing is stored, so a first download sends an empty If-Range
     * value.
     */
    private String loadETag() {
        if (etagPref != null) {
            return etagPref.getString(sETAG_KEY, "");
        }
        return "";
    }

    /**
     * commit() writes synchronously, so the new ETag is stored before the body is read.
     */
    private void saveETag(String eTag) {
        if (etagPref == null) return;
        SharedPreferences.Editor editor = etagPref.edit();
        editor.putString(sETAG_KEY, eTag);
        editor.commit();
    }

    private void notifyStart() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        Logger.logInfo("start download:" + updateInfo.downloadUrl);
    }

    /**
     * The posted runnable clears the stored ETag just before onComplete, so a later download
     * starts with an empty If-Range.
     */
    private void notifySuccess() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = etagPref.edit();
                    editor.remove(sETAG_KEY);
                    editor.commit();
                    listener.onComplete(srcFile);
                }
            });
        }
        Logger.logInfo("download success:" + (srcFile.getAbsolutePath()));
    }

    /**
     * Runs one download attempt on the background thread. On a network exception with retries
     * left, it sleeps 10 seconds and calls itself again, which re-reads the temp file length as
     * the resume offset.
     */
    private void startDownload() {
        RandomAccessFile random = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        boolean retry = false;
        try {
            String header;
            random = new RandomAccessFile(tempFile, "rw");
            // The current temp file size is the resume offset. A freshly created file gives 0, and
            // so the Range "bytes=0-".
            long downloadedSize = tempFile.length();
            oldETag = loadETag();
            URL url = new URL(updateInfo.downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(sDEFAULT_TIMEOUT);
            connection.setConnectTimeout(sDEFAULT_TIMEOUT);
            connection.setRequestMethod(sREQUEST_METHOD);
            connection.setInstanceFollowRedirects(true);
            // Under HTTP If-Range rules, a server whose ETag no longer matches sends the whole
            // file with 200 instead of the requested range.
            connection.setRequestProperty("If-Range", oldETag);
            header = "bytes=" + downloadedSize + "-";
            connection.setRequestProperty("Range", header);
            connection.connect();
            httpResponseCode = connection.getResponseCode();
            // For a 206 response this is the number of remaining bytes, for a 200 the full size,
            // and -1 when the server sends no length.
            long remainDownload = connection.getContentLength();
            String newETag = connection.getHeaderField(sETAG_KEY);
            // The ETag is stored before any body is read, so an interrupted attempt can resume
            // against it next time.
            saveETag(newETag);
            long downloadedByteSize = 0;
            boolean supportsRange = HttpUtils.supportsRange(connection);
            if (supportsRange) {
                // Example: with 1000 bytes on disk and a server length of 5000, the header must
                // contain "bytes 1000-4999". Otherwise the temp file is deleted and the task ends.
                header = connection.getHeaderField("Content-Range");
                if (!TextUtils.isEmpty(header)) {
                    String lengthHeader =
                            "bytes " + downloadedSize + "-" + (cdnTotalLength - 1);
                    if (TextUtils.indexOf(header, lengthHeader) == -1) {
                        reportFailure(MortarStatus.LOCAL_FILE_INVALID,
                                "The Content-Range Header is invalid Assume[" + lengthHeader + "] vs Real[" + header
                                        + "], If exists, please remove the temporary file [" + tempFile + "].");
                        tempFile.delete();
                        return;
                    }
                }
            }
            // Resume from the partial file only when the server supports ranges and the ETag is unchanged
            if (supportsRange && !TextUtils.isEmpty(newETag) && oldETag.endsWith(newETag)) {
                // Keeps the bytes already on disk. The else branch truncates the temp file, so a
                // full body is written from offset 0.
                downloadedByteSize = downloadedSize;
            } else {
                random.setLength(0);
            }
            Logger.logInfo("已下载：" + downloadedByteSize + ",还剩：" + remainDownload);
            // Bytes kept plus body length must equal the expected size. Example: 1000 kept plus
            // 4000 remaining equals 5000, so writing starts at offset 1000. If the file was
            // truncated to 0 but a 4000-byte range body came back, the check fails and the temp
            // file is deleted.
            if (downloadedByteSize + remainDownload == updateInfo.fileSize) {
                random.seek(downloadedByteSize);
            } else {
                reportFailure(MortarStatus.LOCAL_FILE_INVALID,
                        "downloadedSize + remainDownload != totalSize," + downloadedByteSize + ","
                                + remainDownload + "," + updateInfo.fileSize
                                + ", If exists, please remove the temporary file [" + tempFile + "].");
                tempFile.delete();
                return;
            }
            // Only 200 and 206 go on to read the body. Any other code ends the attempt with
            // HTTP_CODE_ERROR and no retry.
            if (httpResponseCode == 200 || httpResponseCode == 206) {
                inputStream = connection.getInputStream();
                Logger.logError(HttpUtils.isGzipEncoded(connection) + ","
                        + (inputStream instanceof GZIPInputStream));
                // A gzip-encoded body is wrapped for decompression unless the connection already
                // returned a GZIPInputStream; any other body is buffered.
                if (HttpUtils.isGzipEncoded(connection)) {
                    if (!(inputStream instanceof GZIPInputStream)) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                } else {
                    inputStream = new BufferedInputStream(inputStream);
                }
            } else {
                reportFailure(MortarStatus.HTTP_CODE_ERROR,
                        MortarStatus.HTTP_CODE_ERROR.getMsg());
                return;
            }
            byte[] buffer = new byte[sBUFFER_SIZE];
            int len;
            notifyStart();
            // Each chunk is written at the current file position and counted before the cancel
            // flag is checked, so a pause keeps every byte already read.
            while ((len = inputStream.read(buffer)) != -1) {
                random.write(buffer, 0, len);
                downloadedByteSize += len;
                notifyProgress(downloadedByteSize);
                if (cancel) {
                    reportFailure(MortarStatus.PAUSE,
                            MortarStatus.PAUSE.getMsg());
                    return;
                }
            }

            // Checks the whole temp file, including bytes from earlier attempts. On a mismatch the
            // file is deleted, so the next run starts from zero.
            if (!FileMd5Verifier.verify(updateInfo.fileMd5, tempFile)) {
                reportFailure(MortarStatus.LOCAL_FILE_INVALID,
                        "md5 not match after download, removing the temporary file [" + tempFile + "].");
                tempFile.delete();
                return;
            }

            // renameTo returns false instead of throwing. That case is reported as RENAME_FAILURE,
            // and the verified temp file stays in place.
            if (tempFile.renameTo(srcFile)) {
                tempFile.setWritable(true);
                tempFile.setReadable(true, false);
                tempFile.setExecutable(true, false);
                notifySuccess();
            } else {
                reportFailure(MortarStatus.RENAME_FAILURE,
                        MortarStatus.RENAME_FAILURE.getMsg());
            }
        } catch (SocketTimeoutException | SocketException | UnknownHostException e) {
            retry = shouldRetry(e);
        } catch (InterruptedIOException e) {
            Logger.logError(ErrorFormatter.format(e));
            reportFailure(MortarStatus.PAUSE, MortarStatus.PAUSE.getMsg());
        } catch (IOException e) {
            Logger.logError(ErrorFormatter.format(e));
            long available = DirectorySizeUtil.availableSpace(tempFile.getParent());
            if (available < cdnTotalLength - tempFile.length()) {
                reportFailure(MortarStatus.SPACE_NOT_ENOUGH,
                        ErrorFormatter.format(e));
            } else {
                reportFailure(MortarStatus.UNKNOWN_ERROR,
                        "[DownloadTask.IOException]" + ErrorFormatter.format(e));
            }
        } catch (Exception e) {
            Logger.logError(ErrorFormatter.format(e));
            reportFailure(MortarStatus.UNKNOWN_ERROR,
                    "[DownloadTask.Exception]" + ErrorFormatter.format(e));
        } finally {
            Logger.logDebug("结束文件下载");
            closeQuietly(random);
            closeQuietly(inputStream);
            disconnectQuietly(connection);
        }
        // A thread interrupt during the wait is reported as a pause and not retried.
        if (retry) {
            try {
                Logger.logError("网络异常,10秒后重试第" + currentRetryCount + "次,最多重试" + sMAX_NUM_RETRIES + "次");
                Thread.sleep(10 * 1000);
                startDownload();
            } catch (InterruptedException e1) {
                Logger.logError(ErrorFormatter.format(e1));
                reportFailure(MortarStatus.PAUSE,
                        MortarStatus.PAUSE.getMsg());
            }
        }
    }

    /**
     * Runs its checks in order, each reporting its own status and ending the task: required
     * fields; an existing target with the right MD5, which counts as success with no download; the
     * directory, the file and their permissions; stale temp cleanup; free space; then the server
     * length. Any unexpected exception in these checks becomes UNKNOWN_ERROR.
     */
    @Override
    protected Object doInBackground(String... params) {
        try {
            if (updateInfo == null) {
                reportFailure(MortarStatus.PARAM_NULL, "mUpdate is null");
                return null;
            }
            if (srcFile == null || tempFile == null) {
                reportFailure(MortarStatus.PARAM_NULL,
                        "mSrcFile or mTargetFile is null");
                return null;
            }
            if (listener == null) {
                reportFailure(MortarStatus.PARAM_NULL, "mListener is null");
                return null;
            }
            if (handler == null) {
                reportFailure(MortarStatus.HANDLER_IS_NULL,
                        "mHandler is null");
                return null;
            }
            // A target that fails the MD5 check is deleted. If that delete fails, it is only
            // reported to statistics and the download still goes ahead.
            if (srcFile.exists()) {
                if (FileMd5Verifier.verify(updateInfo.fileMd5, srcFile)) {
                    notifySuccess();
                    return null;
                } else {
                    if (!srcFile.delete()) {
                        Logger.logError("md5 not match,delete failure:" + (srcFile.getAbsolutePath()));
                        String logJson = buildLogJson(srcFile.getAbsolutePath());
                        StatReporter.report(statPref, updateInfo.downloadUrl,
                                MortarStatus.DELETE_LOCAL_FILE_FAIL.getCode(), logJson, "GET");
                    } else {
                        Logger.logError("md5 not match,delete success:" + (srcFile.getAbsolutePath()));
                    }
                }
            }
            // A missing temp file means a fresh download, and its parent directories are created
            // first when needed.
            if (!tempFile.exists()) {
                if (!tempFile.getParentFile().exists()) {
                    if (!DirectorySizeUtil.createDirs(tempFile.getParentFile())) {
                        reportFailure(MortarStatus.MKDIR_FAILURE,
                                tempFile.getParent());
                        return null;
                    }
                }
                try {
                    if (!tempFile.createNewFile()) {
                        Logger.logError("新建文件失败:" + tempFile.getAbsolutePath());
                        reportFailure(MortarStatus.CREATE_FILE_FAILURE,
                                tempFile.getAbsolutePath());
                        return null;
                    }
                } catch (IOException e) {
                    Logger.logError("新建文件失败:" + tempFile.getAbsolutePath());
                    reportFailure(MortarStatus.CREATE_FILE_FAILURE,
                            ErrorFormatter.format(e));
                    return null;
                }
            }

            // Opens up permissions on both the directory and the file, then confirms the file is
            // readable and writable before any network work.
            tempFile.getParentFile().setReadable(true, false);
            tempFile.getParentFile().setWritable(true);
            tempFile.getParentFile().setExecutable(true, false);
            tempFile.setWritable(true);

            tempFile.setReadable(true, false);
            tempFile.setExecutable(true, false);
            if (!tempFile.canRead()) {
                reportFailure(MortarStatus.File_CANNOT_READ,
                        MortarStatus.File_CANNOT_READ.getMsg());
                return null;
            }
            if (!tempFile.canWrite()) {
                reportFailure(MortarStatus.FILE_CANNOT_WRITE,
                        MortarStatus.FILE_CANNOT_WRITE.getMsg());
                return null;
            }

            // Deletes every file in the directory that ends in ".ota.tmp" but not in this MD5 plus
            // ".ota.tmp". The temp file for this MD5 is kept so it can resume. Any file whose
            // delete fails is reported to statistics.
            File[] files = tempFile.getParentFile() != null ?
                    tempFile.getParentFile().listFiles() : null;
            if (files != null) {
                for (File file : files) {
                    String path = file.getName();
                    if (!path.endsWith(updateInfo.fileMd5 + ".ota.tmp")
                            && path.endsWith(".ota.tmp")
                            && !file.delete()) {
                        String logJson = buildLogJson(file.getAbsolutePath());
                        StatReporter.report(statPref, updateInfo.downloadUrl,
                                MortarStatus.DELETE_LOCAL_FILE_FAIL.getCode(), logJson, "GET");
                    }
                }
            }

            // Only the bytes not yet on disk must fit. Example: 5000 expected with 1000 already
            // downloaded needs at least 4000 free.
            long spaceLeft = DirectorySizeUtil.availableSpace(tempFile.getParent());
            if (spaceLeft < updateInfo.fileSize - tempFile.length()) {
                reportFailure(MortarStatus.SPACE_NOT_ENOUGH,
                        MortarStatus.SPACE_NOT_ENOUGH.getMsg());
                return null;
            }
            // A -1 result is reported as NETWORK_ERROR with the CDN error message. A length that
            // differs from the expected size is reported as CDN_FILE_ERROR.
            cdnTotalLength = parseContentLength(updateInfo.downloadUrl);
            if (cdnTotalLength == -1) {
                reportFailure(MortarStatus.NETWORK_ERROR, MortarStatus.CDN_FILE_ERROR.getMsg());
                return null;
            }

            if (cdnTotalLength != updateInfo.fileSize) {
                reportFailure(MortarStatus.CDN_FILE_ERROR,
                        MortarStatus.CDN_FILE_ERROR.getMsg());
                return null;
            }
        } catch (Exception e) {
            reportFailure(MortarStatus.UNKNOWN_ERROR,
                    ErrorFormatter.format(e));
            return null;
        }
        // Called outside the try, so startDownload's own exception handling and retries apply.
        startDownload();
        return null;
    }

    /**
     * Pause hook; the download loop reads this flag on the background thread.
     */
    void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * True once onPostExecute has run, whatever status the download ended with.
     */
    boolean isCompleted() {
        return taskCompleted;
    }

    /**
     * Snapshot of constants and current field values for diagnostic reports. The handler, listener
     * and ETag preferences are only shown as null or not null. A failed put stores the partial
     * JSON plus the error under "taskInfo".
     */
    JSONObject buildTaskInfo() {
        JSONObject taskInfo = new JSONObject();
        try {
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            taskInfo.put("taskInfoTime", dateFormat.format(new Date()));
            taskInfo.put("mCurrentRetryCount", currentRetryCount);
            taskInfo.put("sMAX_NUM_RETRIES", sMAX_NUM_RETRIES);
            taskInfo.put("sRETRY_TIME", sRETRY_TIME);
            taskInfo.put("sDEFAULT_TIMEOUT", sDEFAULT_TIMEOUT);
            taskInfo.put("sBUFFER_SIZE", sBUFFER_SIZE);
            taskInfo.put("sREQUEST_METHOD", sREQUEST_METHOD);
            taskInfo.put("sETAG_KEY", sETAG_KEY);
            taskInfo.put("mHandler", handler == null ? "null" : "not null");
            taskInfo.put("mSrcFile", srcFile == null ? "null" : srcFile.getAbsoluteFile());
            taskInfo.put("mListener", listener == null ? "null" : "not null");
            taskInfo.put("mCancel", cancel);
            taskInfo.put("mETagSp",
                    etagPref == null ? "null" :
                            "not null");
            taskInfo.put("mHttpResponseCode", httpResponseCode);
            taskInfo.put("mOldETag", oldETag);

            taskInfo.put("mCDNFileTotalLength", cdnTotalLength);
            taskInfo.put("mTaskCompleted", taskCompleted);
        } catch (Exception e) {
            try {
                taskInfo.put("taskInfo", taskInfo.toString() + ErrorFormatter.format(e));
            } catch (JSONException e1) {
            }
        }
        return taskInfo;
    }

    /**
     * Marks the task finished. doInBackground always returns null, so the result is not used.
     */
    @Override
    protected void onPostExecute(Object o) {
        taskCompleted = true;
    }

    /**
     * Runs before doInBackground and is the only place tempFile is set, so the task has to be
     * started with execute for doInBackground to find a temp file.
     */
    @Override
    protected void onPreExecute() {
        StatReporter.markStart();
        if (etagPref != null) {
            oldETag = etagPref.getString(sETAG_KEY, "");
        }
        if (srcFile != null) {
            String tmpFile = srcFile.toString() + "." + updateInfo.fileMd5 + ".ota.tmp";
            tempFile = new File(tmpFile);
        }
    }
}
