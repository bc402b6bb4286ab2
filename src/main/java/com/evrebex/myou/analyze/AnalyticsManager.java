/*
 * Collects analytics and error events in an in-memory EventCache, saves them as files under the
 * app's files directory, and uploads both in-memory and on-disk events through the shared
 * RequestQueue on a BackgroundWorker thread. Callers set the user id and session time first:
 * logEvent drops events that have no user id, and EventCache.addEvent drops any event while either
 * value is null. checkAndSend starts an upload. It does nothing while the queue still holds
 * requests; otherwise it sets the key, sends the in-memory map, then sends the cached files in
 * batches. saveToDisk and syncSave write the current in-memory events to a new cache file, either
 * on the worker thread or on the calling thread.
 */
package com.evrebex.myou.analyze;

import app.utils.ErrorFormatter;
import app.utils.KeyHolder;
import app.utils.Logger;
import app.network.RequestQueue;
import com.evrebex.myou.BackgroundWorker;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnalyticsManager {
    private EventCache eventCache;
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile AnalyticsManager instance;

    //repoter
    private final RequestQueue reporter;

    private File cacheDir;
    /**
     * Both stay null until setUserId and setSessionTime are called, and while either is null
     * EventCache.addEvent and saveToFile ignore their calls.
     */
    private String userId = null;
    private String sessionTime = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Creates files/myou_cache if it is absent and throws when that fails, because an EventCache
     * built on a missing directory keeps no directory and cannot create cache files.
     */
    private AnalyticsManager(Context ctx) {
        //init cache
        this.cacheDir = new File(ctx.getFilesDir(), "myou_cache");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("Unable to create cache dir " + cacheDir.getAbsolutePath());
        }

        this.eventCache = new EventCache(this.cacheDir);
        this.reporter = RequestQueue.getInstance();
    }
    /**
     * Concatenates the event lists that share a class-name key across all maps, keeping input
     * order; e.g. [{A:[a1]}, {A:[a2], B:[b1]}] gives {A:[a1,a2], B:[b1]}. A null list gives an
     * empty map.
     */
    private Map<String,List<Event>> mergeMaps(List<Map<String,List<Event>>> list){
        if(list == null)
            return new HashMap<>();
        Map<String,List<Event>> map = new HashMap<>();
        for(Map<String,List<Event>> curMap : list){
            for(Map.Entry<String,List<Event>> mapEntries:curMap.entrySet()){
                if(map.get(mapEntries.getKey())==null){
                    map.put(mapEntries.getKey(),new ArrayList<>());
                }
                map.get(mapEntries.getKey()).addAll(curMap.get(mapEntries.getKey()));
            }
        }
        return map;
    }
    /**
     * Double-checked lock: the Context from the first call fixes the cache directory, and later
     * Contexts are ignored.
     */
    static AnalyticsManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(ctx);
                }
            }
        }
        return instance;
    }
    /**
     * Expects at least four characters. It shifts the characters at index 1 and 2 from upper to
     * lower case by the 'A' to 'a' offset and puts '1' at index 3; e.g. "ABCDE" becomes "Abc1E".
     */
    private String transformKey(String source){
        StringBuilder sb = new StringBuilder(source);
        char temp = (char) (sb.charAt(1) - 'A' + 'a');
        sb.setCharAt(1,temp);
        temp = (char) (sb.charAt(2) - 'A' + 'a');
        sb.setCharAt(2,temp);
        sb.setCharAt(3,'1');
        return sb.toString();
    }

    /**
     * The directory listing is taken on the calling thread. The worker then reads each listed
     * file, deletes it once read, and merges the events of up to five usable files into one upload
     * request.
     */
    private void sendCachedEvents(Context ctx) {
        File[] files = cacheDir.listFiles();
        if (files == null || files.length == 0) return;
        Runnable cachedRunnable = new Runnable(){
            public void run(){
                try {
                    List<Map<String, List<Event>>> mapList = new ArrayList<Map<String, List<Event>>>();
                    Set<StringBuilder> userIdList = new HashSet<StringBuilder>();
                    Set<StringBuilder> sessionTimeList = new HashSet<StringBuilder>();
                    long totalFileSize = 0;
                    for (File f : files) {
                        if (f == null) {
                            continue;
                        }
                        if (!f.canRead() || f.length() > 51200L) {// 如果文件不可读或文件过大，删除该文件
                            f.delete();
                        } else {
                            totalFileSize += f.length();
                            // Only readable files within the size limit count toward the total,
                            // and the total includes the current file. For example, three 40 KiB
                            // files give 40, 80 and 120 KiB: the loop stops before the third,
                            // which stays on disk for a later call.
                            if(totalFileSize > 102400L){
                                break;
                            }
                            long fileCreateTime = f.lastModified();
                            long curTime = System.currentTimeMillis();
                            // 172800000 ms is 48 hours. Files whose last-modified time is older
                            // than that are deleted without being uploaded.
                            if(curTime - fileCreateTime > 172800000L){
                                Logger.logDebug("文件过期，自动删除:" + f.getAbsolutePath());
                                f.delete();
                                continue;
                            }
                            StringBuilder curSessionTime = new StringBuilder();
                            Map<String, List<Event>> map = new HashMap<>();
                            StringBuilder curUserId = new StringBuilder();
                            // loadFromFile fills the three out-parameters. It deletes the file
                            // itself on a version mismatch or a read error, which leaves the map
                            // empty or only partly filled.
                            eventCache.loadFromFile(f, map, curUserId, curSessionTime);
                            f.delete();//读完文件即删除
                            // Files that gave no events, no user id or no session time are
                            // skipped; they have already been deleted above.
                            if(map.size() == 0 || curUserId.length() == 0 || curSessionTime.length() == 0) continue;
                            mapList.add(map);
                            userIdList.add(curUserId);
                            sessionTimeList.add(curSessionTime);
                            // Every fifth usable file sends the merged batch as one request and
                            // resets the accumulators for the next batch.
                            if(mapList.size() >= 5){
                                reporter.add(AnalyzeRequestFactory.createUploadRequest(ctx, mergeMaps(mapList), userIdList, sessionTimeList));
                                mapList.clear();
                                userIdList.clear();
                                sessionTimeList.clear();
                            }
                        }
                    }
                    // Sends the last batch of fewer than five files.
                    if(mapList.size() > 0){
                        reporter.add(AnalyzeRequestFactory.createUploadRequest(ctx,mergeMaps(mapList),userIdList, sessionTimeList));
                        mapList.clear();
                        userIdList.clear();
                    }
                }catch (Exception ex){
                    Logger.logError("sendEventsToServer读取缓存线程出错");
                    Logger.logError(ErrorFormatter.format(ex));
                }
            }
        };
        BackgroundWorker.getInstance().post(cachedRunnable);
    }
    /**
     * Copies the live event map and clears it on the calling thread, so events added afterwards go
     * into the emptied map. The upload runs on the worker with the userId and sessionTime values
     * read when it runs.
     */
    private void sendMemoryEvents(final Context ctx) {
        //发送内存中的数据
        Map<String, List<Event>> memoryMap = eventCache.getEventMap();
        if(memoryMap == null) return;
        final Map<String, List<Event>> tempMap = new HashMap<>(memoryMap);
        memoryMap.clear();
        Runnable cachedRunnable = new Runnable(){
            public void run(){
                try {
                    Set<StringBuilder> userIdList = new HashSet<StringBuilder>();
                    Set<StringBuilder> sessionTimeList = new HashSet<StringBuilder>();
                    userIdList.add(new StringBuilder(userId));
                    sessionTimeList.add(new StringBuilder(sessionTime));
                    reporter.add(AnalyzeRequestFactory.createUploadRequest(ctx,tempMap,userIdList, sessionTimeList));
                }catch (Exception ex){
                    Logger.logError("sendEventsToServer读取内存线程出错");
                    Logger.logError(ErrorFormatter.format(ex));
                }
            }
        };
        BackgroundWorker.getInstance().post(cachedRunnable);
    }
    void flush() {
        // NO OP
    }
    /**
     * Skips the whole round while the queue is non-empty, so a new upload starts only after
     * earlier requests have drained. The key is set before any request is built.
     */
    void checkAndSend(Context ctx) {
        if(reporter == null || reporter.getCount() > 0) return;
        KeyHolder.set(transformKey("YOUR_KEY"));
        sendMemoryEvents(ctx);
        sendCachedEvents(ctx);
    }
    /**
     * Formats epoch milliseconds with dateFormat. The resulting string is written into cache files
     * and sent with in-memory uploads.
     */
    void setSessionTime(Long mills){
        sessionTime = dateFormat.format(mills);
    }
    /**
     * Has no user id check, unlike logEvent, but addEvent still drops the event while userId or
     * sessionTime is null.
     */
    void logError(String context) {
        Date date = new Date();
        Event event = new ErrorEvent2(context,dateFormat.format(date));
        eventCache.addEvent(event, userId, sessionTime);
    }
    /**
     * Events without a user id are dropped before the AnalyzeEvent is built; the event carries the
     * current timestamp and the user id.
     */
    void logEvent(String actionName, HashMap<String, String> keyValues){
        if(TextUtils.isEmpty(userId)){
            return;
        }
        Date date = new Date();
        Event event = new AnalyzeEvent(dateFormat.format(date), actionName, keyValues, userId);
        eventCache.addEvent(event, userId, sessionTime);
    }
    /**
     * Posts the save to the worker. saveToFile empties the in-memory map once a cache file is
     * created, even if the write then fails.
     */
    void saveToDisk(){
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    eventCache.saveToFile(userId, sessionTime);
                } catch (Exception e) {
                    Logger.logError("调用saveEventsToDisk 接口出错");
                    Logger.logError(ErrorFormatter.format(e));
                }

            }
        };
        BackgroundWorker.getInstance().post(mRunnable);
    }

    void setUserId(String userId){
        this.userId = userId;
    }

    /**
     * Blocking form of saveToDisk. It waits on EventCache's lock, so it runs one at a time with
     * addEvent and any queued save.
     */
    void syncSave() {
        try {
            eventCache.saveToFile(userId, sessionTime);
        } catch (Exception e){
            Logger.logError("调用syncSaveEntriesToDisk 接口出错");
            Logger.logError(ErrorFormatter.format(e));
        }
    }
}
