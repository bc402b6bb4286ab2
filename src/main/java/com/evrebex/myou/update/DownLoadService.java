/*
 * Android service that obtains an update package for the app: it first looks in its download
 * directory for a file whose MD5 matches the full package or the patch, and otherwise downloads
 * one. A downloaded or local patch is applied on a background task against the installed package
 * to rebuild the full one, which is accepted only if its MD5 matches. The finished package is then
 * handed to install with the service stopped (type 0) or offered through a click-to-install
 * notification (type 1). Progress, success and failure go to a listener shared statically across
 * instances, and every notification step runs only when notifications are enabled.
 */
package com.evrebex.myou.update;

import app.utils.AppUtil2;
import app.utils.FileMd5Verifier;
import app.utils.Logger;
import app.utils.ShellUtils;
import app.utils.ToastUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evrebex.mortar.DownloadListener;
import com.evrebex.mortar.DownloadManager;
import com.evrebex.mortar.MortarStatus;
import com.evrebex.myou.update.model.Update;
import com.evrebex.sdk.update.DeltaUpdate;

import java.io.File;

public class DownLoadService extends Service {

    /**
     * Static, so it is shared by all instances; each start command replaces it with the holder's
     * current listener, which may be null, and every call checks for null first.
     */
    private static MengYouDownloadListener downloadListener;
    /**
     * Resource id of the notification layout, used both as the notification id and as the layout
     * of its RemoteViews; set only when notifications are enabled.
     */
    private int notificationId;
    /**
     * The manager and the notification are created only when notifications are enabled, and every
     * use of them below sits behind the same check.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private File cacheDir;
    private Update update;
    private String downloadDir;
    /**
     * 0 installs and stops once the package is ready; 1 keeps a click-to-install notification.
     * Read from the start intent, defaulting to 0.
     */
    private int downloadType;
    /**
     * Path where the full package ends up, whether downloaded directly or rebuilt from a patch;
     * the MD5 checks of the result read this file.
     */
    private File newApkFile;
    /**
     * Last reported percentage, 0 to 100, kept so that only changes are reported.
     */
    private int progress;

    // Binder returned to bound clients
    public class DownloadBinder extends Binder {

    }

    /**
     * targetFile is the patch path for a delta update and the package path otherwise, so for a
     * full update it is the same file as newApkFile.
     */
    private void startDownload(Context context, File targetFile) {
        DownloadManager.getInstance(this).
                startDownload(context, update, targetFile, new DownloadListener() {
                    @Override
                    public void onStart() {
                        if (downloadListener != null) {
                            downloadListener.onDownloadStart(update);
                        }
                        updateNotification();
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        if (total == 0) {
                            Logger.logDebug("文件大小为0");
                        }
                        // Long arithmetic keeps current times 100 from overflowing on large files;
                        // 512 of 2048 bytes gives 25, a zero total counts as 100, and a current
                        // beyond total is clamped to 100.
                        int progressPercentage = (int) (total == 0 ? 100 : (current * 100L / total));
                        progressPercentage = Math.min(progressPercentage, 100);
                        Logger.logDebug("Download " + progressPercentage + "%");
                        // Listener and notification are updated only when the whole percentage
                        // changes, so they fire at most once per value.
                        if (progress != progressPercentage) {
                            progress = progressPercentage;
                            if (downloadListener != null) {
                                downloadListener.onDownloadUpdate(progressPercentage, update);
                            }
                            updateNotification();
                        }
                        progress = progressPercentage;
                    }

                    @Override
                    public void onStatus(MortarStatus status, String message) {
                        // Any status report is handled as a failure: a toast with the status code
                        // appended, the notification removed, the listener told, and the service
                        // stopped.
                        if (UpdateUtils.isNotifyEnabled(DownLoadService.this)) {
                            ToastUtils.showShortToast(DownLoadService.this,
                                    getString(getResources().getIdentifier("download_failure", "string",
                                            getPackageName())) + status.getCode());
                            notificationManager.cancel(notificationId);
                        }
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailed(status.getCode(), message, update);
                        }
                        stopSelf();
                    }

                    @Override
                    public void onComplete(File file) {
                        if (UpdateUtils.isNotifyEnabled(DownLoadService.this)) {
                            ToastUtils.showShortToast(DownLoadService.this,
                                    getString(getApplicationContext().getResources().
                                            getIdentifier("download_success", "string",
                                                    getPackageName())));
                        }
                        // A delta download is checked against the patch MD5 before it is applied;
                        // the rebuilt package is checked later in PatchTask.
                        if (update.delta) {
                            if (FileMd5Verifier.verify(update.patchMd5, targetFile)) {
                                // The second argument only has to be non-empty for PatchTask to
                                // report success.
                                new PatchTask().execute(targetFile.getPath(), "download");
                            } else {
                                // A patch that is not the update's is a failed download: the
                                // listener is told and the service stops, in either mode.
                                Logger.logError("MD5 of patch not consistent");
                                if (downloadListener != null) {
                                    downloadListener.onDownloadFailed(MortarStatus.LOCAL_FILE_INVALID.getCode(),
                                            "MD5 of patch not consistent", update);
                                }
                                stopSelf();
                            }
                        } else {
                            // These three existence checks only log; the outcome rests on the MD5
                            // check below.
                            if (file.exists()) {
                                Logger.logInfo("file  path = " + file.getPath() + file.getName() + ",size=" + file.length());
                            } else {
                                Logger.logError("文件为空:file=" + file.getPath());
                            }
                            if (targetFile.exists()) {
                                Logger.logInfo("downfile path=" + targetFile.getPath() + targetFile.getName() + "size=" + targetFile.length());
                            } else {
                                Logger.logInfo("下载文件不存在");
                            }
                            if(newApkFile.exists()){
                                Logger.logInfo("new apk path=" + newApkFile.getPath() + newApkFile.getName() + "size=" + newApkFile.length());
                            }else{
                                Logger.logError("文件不存在，下载失败");
                            }
                            // The full package is accepted only if newApkFile matches the update's
                            // MD5; a mismatching file is deleted rather than left in the download
                            // directory.
                            if (FileMd5Verifier.verify(update.fileMd5, newApkFile)) {
                                if (downloadListener != null) {
                                    downloadListener.onDownloadSuccess(file.getPath(), update);
                                }

                                onDownloadFinished(newApkFile);
                            } else {
                                Logger.logError("MD5 of full package not consistent");
                                if (newApkFile != null) {
                                    newApkFile.delete();
                                }
                            }
                        }
                        // In install mode the service stops here; in notify mode a ready package
                        // keeps it running so the notification stays.
                        if (downloadType == 0) {
                            if (UpdateUtils.isNotifyEnabled(DownLoadService.this)) {
                                notificationManager.cancel(notificationId);
                            }
                            stopSelf();
                        }
                    }
                });
    }

    /**
     * Accepts only a bare file name: null, empty, "." and ".." are refused, and so is any name
     * with a path separator, since File.getName keeps only the last segment, e.g. "a/b.apk" yields
     * "b.apk", which differs from the input. Paths built from the name therefore stay directly
     * inside the download directory.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    private void setDownloadListener(MengYouDownloadListener downloadListener) {
        DownLoadService.downloadListener = downloadListener;
    }

    /**
     * Returns true when a file already in the directory settles the update, so no download starts.
     * Full-package matches are searched before patch matches; a full match is reported and
     * finished at once, while a patch match starts PatchTask, which reports later. If listFiles
     * gives null, the result is false.
     */
    private boolean checkLocalFiles(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            // Each file's MD5 is computed once for this log line and again inside verify, in both
            // loops.
            Logger.logDebug("Local file " + f.getName() + " md5 : " + FileMd5Verifier.computeMd5(f)
                    + ", update file md5 : " + update.fileMd5);
            if (FileMd5Verifier.verify(update.fileMd5, f)) {
                if (downloadListener != null) {
                    downloadListener.onDownloadSuccess(f.getAbsolutePath(), update);
                }
                onDownloadFinished(f);
                return true;
            }
        }
        for (File f : files) {
            Logger.logDebug("Local file " + f.getName() + " md5 : " + FileMd5Verifier.computeMd5(f)
                    + ", update patch md5 : " + update.patchMd5);
            if (FileMd5Verifier.verify(update.patchMd5, f)) {
                // As with a downloaded patch, the non-empty second argument lets PatchTask report
                // success.
                new PatchTask().execute(f.getPath(), "local");
                return true;
            }
        }
        return false;
    }

    /**
     * 更新notification
     */
    private void updateNotification() {
        // Progress is shown only in type 0; in type 1 the notification is first posted once the
        // package is ready.
        if (UpdateUtils.isNotifyEnabled(this) && downloadType == 0) {
            // 设置进度
            notification.contentView.setProgressBar(getResources().getIdentifier("mengyou_progress_bar", "id",
                    getPackageName()), 100, progress, false);
            // 更新标题
            notification.contentView.setTextViewText(getResources().getIdentifier("mengyou_notification_title", "id",
                    getPackageName()),
                    getString(getResources().getIdentifier("downloaded", "string", getPackageName()))
                            + progress + "%");
            // Layout ids, strings and the icon id are looked up by name at run time, so they must
            // exist in the app's package under these names.
            notification.contentView.setImageViewResource(getResources().getIdentifier("mengyou_notification_icon", "id",
                    getPackageName()), getApplicationInfo().icon);

            notificationManager.notify(notificationId, notification);
        }
    }

    // 文件下载完成
    private void onDownloadFinished(File mFile) {
        // Only types 0 and 1 are handled; any other value leaves the package in place with no
        // notification and no stop.
        switch (downloadType) {
            case 1: {
                if (UpdateUtils.isNotifyEnabled(DownLoadService.this)) {
                    // The directory becomes readable and traversable by others (705) and the
                    // package readable by others (604), which lets the installer opened from the
                    // notification read the file; both run only when notifications are enabled.
                    String[] chmod = new String[]{"chmod", "705", mFile.getParent()};
                    ShellUtils.runCommand(chmod);
                    chmod = new String[]{"chmod", "604", mFile.getPath()};
                    ShellUtils.runCommand(chmod);

                    // 更新标题
                    notification.contentView.setProgressBar(getResources().getIdentifier("mengyou_progress_bar", "id",
                            getPackageName()), 100, 100, false);
                    notification.contentView.setTextViewText(getResources().getIdentifier("mengyou_notification_title", "id",
                            getPackageName()), getString(getResources().getIdentifier("click_to_install", "string",
                            getPackageName())));
                    // Tapping the notification now opens the installer for the finished file,
                    // replacing the intent set at start, which matters when a local file other
                    // than newApkFile was matched.
                    notification.contentIntent = PendingIntent.getActivity(this, 0,
                            AppUtil2.getInstallIntent(this, mFile), 0);
                    // 设置图标
                    notification.contentView.setImageViewResource(getResources().getIdentifier("mengyou_notification_icon", "id",
                            getPackageName()), getApplicationInfo().icon);

                    notificationManager.notify(notificationId, notification);
                }

                break;
            }
            case 0: {
                // The installer is opened only if shouldInstall allows; the service stops either
                // way.
                if (UpdateUtils.shouldInstall(DownLoadService.this)) {
                    startActivity(AppUtil2.getInstallIntent(this, mFile));
                }
                stopSelf();
                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get a fresh binder with no methods; the work is driven by start commands.
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (UpdateUtils.isNotifyEnabled(this)) {
            notificationId = getResources().getIdentifier("mengyou_download_notification", "layout", getPackageName());
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        downloadDir = UpdateUtils.getDownloadDir(DownLoadService.this);
        cacheDir = new File(downloadDir);
        // The directory is created before any start command, since the local scan and downloads
        // use it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (UpdateUtils.isNotifyEnabled(this)) {
            // Removes any notification still shown, including the click-to-install one of type 1.
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service after it was killed; nothing
        // is known of the update then, so no work starts.
        if (intent == null) {
            return START_STICKY;
        }
        update = intent.getParcelableExtra("update");
        // The name is checked before it becomes part of any path; a bad name stops only this start
        // id.
        if (!isPlainFileName(update.name)) {
            Logger.logError("Invalid update file name: " + update.name);
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        // newApkFile and downloadType are set before the local scan, because a match found there
        // calls onDownloadFinished or starts PatchTask at once, and both read them.
        newApkFile = new File(downloadDir + update.name);
        downloadType = intent.getIntExtra("type", 0);
        MengYouDownloadListener listener = DownloadListenerHolder.getDownloadListener();
        setDownloadListener(listener);

        // The notification is built before the scan and the download for the same reason; in type
        // 1 its tap opens the installer for newApkFile.
        if (UpdateUtils.isNotifyEnabled(this)) {
            notification = new Notification();
            notification.icon = android.R.drawable.sym_def_app_icon;
            notification.contentView = new RemoteViews(getPackageName(), notificationId);
            if (downloadType == 1) {
                notification.contentIntent = PendingIntent.getActivity(this, 0,
                        AppUtil2.getInstallIntent(this, newApkFile), 0);
            }
        }
        if (!checkLocalFiles(cacheDir)) {
            Logger.logDebug("request : \n " + update.downloadUrl);
            // A delta update downloads to the name plus ".patch", so the rebuilt package can take
            // the plain name.
            startDownload(this, update.delta ? new File(downloadDir + update.name + ".patch") :
                    new File(downloadDir + update.name));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Rebuilds the full package from the installed one and a patch off the main thread, then
     * checks and reports on the main thread. Arguments are the patch path and a non-empty source
     * tag.
     */
    class PatchTask extends AsyncTask<String, String, Object> {

        private String source = "";

        @Override
        protected Object doInBackground(String... args) {
            File file = AppUtil2.getInstalledApk(DownLoadService.this);
            // With no installed package, too few arguments or no update, nothing is patched and
            // source stays empty, so no success is reported; the MD5 check still runs on whatever
            // newApkFile holds.
            if (file == null || args.length < 2 || update == null) {
                return null;
            }
            // bspatch writes to the download directory plus the update name, which is the path of
            // newApkFile checked afterwards.
            DeltaUpdate.bspatch(file.getPath(), downloadDir + update.name, args[0]);
            source = args[1];
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            boolean check = FileMd5Verifier.verify(update.fileMd5, newApkFile);
            Logger.logDebug("check=" + check);
            if (check) {
                // The package is finished before the listener hears of success, so in type 0 the
                // install screen opens and stopSelf is called first.
                DownLoadService.this.onDownloadFinished(newApkFile);
                // Success is reported here once the rebuilt package matches, for a downloaded or a
                // local patch.
                if (downloadListener != null && !source.isEmpty()) {
                    downloadListener.onDownloadSuccess(newApkFile.getPath(), update);
                }
            } else {
                Logger.logError("bspatch failed, make sure local app is the one you upload");
                // The failed output is deleted before the listener is told and the service stops.
                newApkFile.delete();
                // As for a patch whose MD5 does not match: the listener is told and the service stops.
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(MortarStatus.LOCAL_FILE_INVALID.getCode(),
                            "bspatch failed", update);
                }
                stopSelf();
            }
        }
    }
}
