/*
 * Records analytics events: custom events, errors, activity page views, named page views and app
 * session duration. Most events go through RecordDataManager's queue to the shared DiskBasedCache
 * on a worker thread, while onError and onKillProcess write them on the calling thread.
 * PostDataHelper sends what the cache holds, either on a fixed-rate schedule set up in init, when
 * the tracked activity pauses with report-on-exit enabled, or on an explicit sendEvents call. The
 * constructor starts the post helper, init registers for session changes and starts the first
 * session, and release tears all collaborators down.
 */
package com.renvivex.fridayreport.internal;

import android.content.Context;
import android.text.TextUtils;

import com.renvivex.fridayreport.AnalyzeConfig;
import com.renvivex.fridayreport.internal.bean.CustomEvent;
import com.renvivex.fridayreport.internal.bean.ErrorEvent;
import com.renvivex.fridayreport.internal.bean.LifeLineEvent;
import com.renvivex.fridayreport.internal.bean.PageViewEvent;
import com.renvivex.fridayreport.internal.impl.DiskBasedCache;
import com.renvivex.fridayreport.internal.impl.PostDataHelper;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Manager the lifecycle of Custom Event,Error Event,Lifecycle Event.
 */
public class EventManager implements SessionManager.ISessionListener {

    /**
     * The one cache shared by both sides: RecordDataManager writes events into it as its consumer,
     * and PostDataHelper reads from it to send.
     */
    private DiskBasedCache mDiskBasedCache;
    private RecordDataManager mRecordDataManager;
    private PostDataHelper mPostDataHelper;
    /**
     * Pages currently being recorded, keyed by page name.
     */
    private ConcurrentHashMap<String, PageViewEvent> mPageLifeLineEvents;
    /**
     * Created only in init when the report interval is positive; otherwise it stays null and no
     * periodic sending happens.
     */
    private ScheduledExecutorService mSingleThreadPool;
    private Future mFuture;

    /**
     * The page now we recording.
     * Only a page can be recording at a time.
     */
    private PageViewEvent mPageEvent;

    /**
     * Counts activities resumed through onResume and not yet matched by onPause; when it drops to
     * zero, notifyStackActivityEmpty runs.
     */
    private int mStackActivity = 0;
    private SessionManager mSessionManager;

    public EventManager() {
        mDiskBasedCache = new DiskBasedCache();
        mRecordDataManager = new RecordDataManager(mDiskBasedCache);
        mPostDataHelper = new PostDataHelper(mDiskBasedCache);
        // The post helper starts here, before init; periodic sending is set up later, in init.
        mPostDataHelper.start();
        mPageLifeLineEvents = new ConcurrentHashMap<>();
    }

    public void init() {
        // The listener is set before init so that the first session, started inside init, already
        // reports onSessionChangedBefore and onSessionChanged to this manager.
        getSessionManager().setSessionListener(this);
        getSessionManager().init();
        // The interval is in milliseconds: with 60000, the first send runs one minute after init
        // and then every minute. With zero or a negative value, no scheduler is created.
        long interval = AnalyzeConfig.getReportInterval();
        if (interval > 0) {
            mSingleThreadPool = Executors.newSingleThreadScheduledExecutor();
            startSchedule(mSingleThreadPool, interval);
        }
    }

    private void startSchedule(ScheduledExecutorService singleThreadPool, final long interval) {
        mFuture = singleThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("run report interval = " + interval);
                sendEvents();
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    public void onEvent(String event) {
        // Each custom event is stamped with the current session id, which stays null until init or
        // onResume has set one.
        CustomEvent customEvent = new CustomEvent(event, getSessionManager().getSessionId());
        // record only enqueues the event; the worker thread writes it to the cache later.
        mRecordDataManager.record(customEvent);
    }

    public void onEvent(String event, String value) {
        CustomEvent customEvent = new CustomEvent(event,value, getSessionManager().getSessionId());
        mRecordDataManager.record(customEvent);
    }

    public void onEvent(String event,Map<String,Object> values) {
        CustomEvent customEvent = new CustomEvent(event,values, getSessionManager().getSessionId());
        mRecordDataManager.record(customEvent);
    }

    /**
     * Periodic sending is cancelled first, interrupting a send in progress, and then the cache,
     * recorder, session singleton and post helper are released.
     */
    public void release() {
        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }

        if (mSingleThreadPool != null) {
            mSingleThreadPool.shutdown();
            mSingleThreadPool = null;
        }
        if (mDiskBasedCache != null) {
            mDiskBasedCache.release();
            mDiskBasedCache = null;
        }
        if (mRecordDataManager != null) {
            mRecordDataManager.release();
            mRecordDataManager = null;
        }
        // getSessionManager fetches the singleton even if it was never obtained, so release always
        // clears the shared SessionManager instance.
        if (getSessionManager() != null) {
            getSessionManager().release();
            mSessionManager = null;
        }
        if (mPostDataHelper != null) {
            mPostDataHelper.release();
            mPostDataHelper = null;
        }
        if (mPageLifeLineEvents != null) {
            mPageLifeLineEvents.clear();
            mPageLifeLineEvents = null;
        }
        mStackActivity = 0;
        mPageEvent = null;
    }

    /**
     * Only one activity is tracked at a time: a second onResume before the matching onPause is
     * logged and ignored, and the earlier page keeps recording.
     */
    public void onResume(Context context) {
        if (mPageEvent != null) {
            LogUtil.e("did you forget last onPause?");
            return;
        }
        // The session is checked before the page event is built, so the event carries the new id
        // if a session was just started.
        getSessionManager().onResume();
        String name = context.getClass().getSimpleName();
        mPageEvent = new PageViewEvent(name,getSessionManager().getSessionId());
        mPageEvent.onResume();
        incrementsStackActivity();
    }

    public void onPause(Context context) {
        if (mPageEvent == null) {
            LogUtil.e("did you forget onResume?");
            return;
        }
        getSessionManager().onPause();
        String page = context.getClass().getSimpleName();
        // The page is closed only when the activity's simple class name matches the open page.
        // Otherwise it stays open, although the session pause time above has already been written.
        if (page.equals(mPageEvent.getPageName())) {
            mPageEvent.onPause();
            mRecordDataManager.record(mPageEvent);
            mPageEvent = null;
            // With one tracked page the counter goes from 1 to 0 here, so a matched pause triggers
            // the report-on-exit check.
            decrementStackActivity();
        } else {
            LogUtil.e("no same activity?");
        }
    }

    /**
     * The open page is saved with syncSave rather than queued, so it reaches the cache on the
     * calling thread before the process goes away. The activity counter is not changed here.
     */
    public void onKillProcess() {
        getSessionManager().onPause();
        if (mPageEvent != null) {
            mPageEvent.onPause();
            mRecordDataManager.syncSave(mPageEvent);
        }
        mPageEvent = null;
    }

    public void onError(String errorName, String errorMsg) {
        LogUtil.e("onError|" + errorName + "|" + errorMsg);
        ErrorEvent errorEvent = new ErrorEvent(errorName, errorMsg, getSessionManager().getSessionId());
        // Errors are also written on the caller's thread, bypassing the recorder queue.
        mRecordDataManager.syncSave(errorEvent);
    }

    public void sendEvents() {
        mPostDataHelper.send();
    }

    /**
     * Named pages are tracked independently of activities: several can be open at once, one per
     * name. A repeated start for an open name keeps the existing event.
     */
    public void onPageStart(String page) {
        PageViewEvent event = mPageLifeLineEvents.get(page);
        if (event != null) {
            LogUtil.e("did you forget last onPageStop?");
        } else {
            event = new PageViewEvent(page, getSessionManager().getSessionId());
            event.onResume();
            mPageLifeLineEvents.put(page, event);
        }
    }

    public void onPageStop(String page) {
        PageViewEvent event = mPageLifeLineEvents.get(page);
        if (event == null) {
            LogUtil.e("did you forget onPageStart?");
        } else {
            event.onPause();
            mRecordDataManager.record(event);
            // Removing the entry lets the same name be started again later.
            mPageLifeLineEvents.remove(page);
        }
    }

    @Override
    public void onSessionChangedBefore() {
        // This runs just before a new session id is generated, so getLastSessionId and
        // getSessionDuration still read the previous session's stored values.
        if (!AnalyzeConfig.isRecordSessionDuration()) {
            return;
        }
        long lastSessionDuration = getSessionManager().getSessionDuration();
        String lastSession = getSessionManager().getLastSessionId();
        if (TextUtils.isEmpty(lastSession)) {
            LogUtil.e("last session null");
        } else if(lastSessionDuration <= 0){
            LogUtil.e("last duration <= 0");
        } else {
            LifeLineEvent appLifeLineEvent = new LifeLineEvent("app_duration", lastSession,lastSessionDuration);
            mRecordDataManager.record(appLifeLineEvent);
        }
    }

    @Override
    public void onSessionChanged() {
        // Runs after the new session id is stored, so anything the cache does here already sees
        // the new session.
        mDiskBasedCache.consumeCustomEvents();
    }

    public String getSession() {
        return getSessionManager().getSessionId();
    }

    private void incrementsStackActivity() {
        ++mStackActivity;
    }

    private void decrementStackActivity() {
        --mStackActivity;
        if (mStackActivity == 0) {
            notifyStackActivityEmpty();
        }
    }

    private void notifyStackActivityEmpty() {
        if (AnalyzeConfig.isReportWhenExit()) {
            sendEvents();
        }
    }

    /**
     * Lazily fetches the singleton; after release a later call obtains a freshly created
     * SessionManager.
     */
    private SessionManager getSessionManager() {
        if (mSessionManager == null) {
            mSessionManager = SessionManager.getInstance();
        }
        return mSessionManager;
    }
}
