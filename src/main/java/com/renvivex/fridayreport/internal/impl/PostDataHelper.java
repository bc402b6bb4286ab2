/*
 * Drives an upload loop for a data source: it registers itself as the callback, asks the source
 * for data on a single background thread, posts each batch as JSON, and on a success reply cleans
 * the source's cache and asks again. A shared mIsStart flag lets only one request cycle run at a
 * time. The flag is set before each request and must be cleared before sendNext can start another.
 * The target address is either a fixed URL or one resolved through a proxy request, which is
 * cached in mUrl until AnalyzeConfig asks for a refresh.
 */
package com.renvivex.fridayreport.internal.impl;

import android.text.TextUtils;

import com.renvivex.fridayreport.AnalyzeConfig;
import com.renvivex.fridayreport.Define;
import com.renvivex.fridayreport.internal.IDataSourceCallBack;
import com.renvivex.fridayreport.internal.IPostDataSource;
import com.renvivex.fridayreport.util.LogUtil;
import com.renvivex.fridayreport.util.http.DefaultRetryPolicy;
import com.renvivex.fridayreport.util.http.HttpSender;
import com.renvivex.fridayreport.util.http.Response;
import com.renvivex.fridayreport.util.http.error.AuthFailureError;
import com.renvivex.fridayreport.util.http.error.ResponseError;
import com.renvivex.fridayreport.util.http.request.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDataHelper implements IDataSourceCallBack {
    /**
     * Delay before the first requestData after start; send and sendNext submit with no delay.
     */
    private static final int DELAY_TIME_MILLIS = 1000;
    private IPostDataSource mDataSource;
    private Runnable mRequestRunnable;
    private Runnable mRequestNextRunnable;
    /**
     * Every request runnable goes to this one thread, so the requests queued here run one after
     * another.
     */
    private ScheduledExecutorService mSingleThreadPool;
    /**
     * Handle of the latest submitted task, kept so release can cancel it.
     */
    private Future mFuture;
    /**
     * Address returned by the proxy; while null or empty, a post with an app code first resolves
     * it again.
     */
    private String mUrl;

    /**
     * True from the moment a request cycle starts until a reply, an error or a result code ends
     * it; read and written under the class lock.
     */
    private boolean mIsStart;
    private HttpSender mHttpSender = HttpSender.getInstance();

    public PostDataHelper(IPostDataSource source) {
        mDataSource = source;
        mSingleThreadPool = Executors.newSingleThreadScheduledExecutor();
        mRequestRunnable = new Runnable() {
            @Override
            public void run() {
                mDataSource.requestData();
            }
        };

        mRequestNextRunnable = new Runnable() {
            public void run() {
                // Runs after a success reply and after result codes 1003 and 1004, so the cache is
                // cleaned before the next batch is requested.
                mDataSource.cleanCache();
                mDataSource.requestData();
            }
        };

        setStart(false);
    }

    public void start() {
        // Already running: a second start schedules nothing.
        if (isStart()) {
            return;
        }
        setStart(true);
        // Registering here routes onResult and onFull back into this helper; send and sendNext do
        // not register.
        mDataSource.setDataSourceCallBack(this);
        mFuture = mSingleThreadPool.schedule(
                mRequestRunnable, DELAY_TIME_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * Immediate request, used by onFull; while a cycle is in flight the call does nothing, so a
     * full signal during an upload is dropped, not queued.
     */
    public void send() {
        if (isStart()) {
            return;
        }
        setStart(true);
        // The runnable is null after release.
        if (null != mRequestRunnable) {
            mFuture = mSingleThreadPool.submit(mRequestRunnable);
        }
    }

    /**
     * Like send, but the source's cache is cleaned first; callers must clear the flag beforehand
     * or this returns at once.
     */
    private void sendNext() {
        if (isStart()) {
            return;
        }
        setStart(true);
        if (null != mRequestNextRunnable) {
            mFuture = mSingleThreadPool.submit(mRequestNextRunnable);
        }
    }

    private void setStart(boolean isStart) {
        // Locks on the class object, so every instance shares this one monitor.
        synchronized (PostDataHelper.class) {
            mIsStart = isStart;
        }
    }

    private boolean isStart() {
        synchronized (PostDataHelper.class) {
            LogUtil.d("post start=" + mIsStart);
            return mIsStart;
        }
    }

    /**
     * Stops the loop: clears the flag, cancels any pending task with interruption, shuts the
     * executor down and drops every reference, including the executor that start and send use.
     */
    public void release() {
        setStart(false);
        if (null != mFuture) {
            mFuture.cancel(true);
            mFuture = null;
        }
        if (null != mSingleThreadPool) {
            mSingleThreadPool.shutdown();
            mSingleThreadPool = null;
        }
        mRequestRunnable = null;
        mRequestNextRunnable = null;
        mDataSource = null;
        mHttpSender = null;
        DataGenerator.release();
    }

    /**
     * Dispatches on the source's result code: 1002 ends the cycle, 1003 and 1004 move on to the
     * next batch, and 1001 posts the batch; any other code leaves the flag set.
     */
    @Override
    public void onResult(int resultCode, List<String> datas) {
        LogUtil.e("resultCode|" + resultCode);
        if (1002 == resultCode) {
            setStart(false);
            return;
        }

        if (1004 == resultCode || 1003 == resultCode) {
            // The flag must be cleared first, otherwise sendNext sees a running cycle and returns.
            setStart(false);
            sendNext();
            return;
        }

        if (1001 == resultCode) {
            try {
                // The flag stays set while the post is in flight; the reply or error listener
                // clears it.
                JSONObject jsonObject = DataGenerator.createRequestObjects(datas);
                JsonObjectRequest request = getPostRequest(jsonObject);
                mHttpSender.send(request);
            } catch (JSONException e) {
                LogUtil.e("onResult", e);
                // A batch whose body cannot be built is not posted: the cache is cleaned and the
                // next batch requested.
                setStart(false);
                sendNext();
            }
        }
    }

    /**
     * The source reports a full buffer; this triggers an immediate send unless a cycle is running.
     */
    @Override
    public void onFull() {
        LogUtil.d("data onFull");
        send();
    }

    private JsonObjectRequest getPostRequest(
            final JSONObject json) throws JSONException {

        // Clearing mUrl forces a fresh proxy lookup; the config flag is reset so the lookup is
        // forced once per request.
        if (AnalyzeConfig.isIsNeedUpdateProxy()) {
            AnalyzeConfig.setIsNeedUpdateProxy(false);
            mUrl = null;
        }

        // Without an app code the proxy is never used and data goes to the fixed URL.
        if (TextUtils.isEmpty(AnalyzeConfig.getAppCode())) {
            return getPostRequest(json, Define.POST_URL);
        }
        // Example: app code set and mUrl null, so the proxy request goes first; its reply sets
        // mUrl and posts this batch, and later batches go straight to mUrl.
        if (TextUtils.isEmpty(mUrl)) {
            return getHeaderPostRequest(json, AnalyzeConfig.getAppCode(),
                    AnalyzeConfig.getFlavor());
        } else {
            return getPostRequest(json, mUrl);
        }
    }

    private JsonObjectRequest getPostRequest(
            final JSONObject json, final String url) {
        LogUtil.d("send body|" + json);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared before the code check so that sendNext can start the next cycle.
                        setStart(false);
                        if (null == response) {
                            LogUtil.e("onResponse response = null");
                            return;
                        }
                        LogUtil.e("onResponse|response|" + response.toString());

                        try {
                            int code = response.getInt("code");
                            // Only code 0 continues the loop; other codes are only logged, and
                            // nothing runs again until start, send or onFull.
                            if (code == 0) {
                                sendNext();
                            } else {
                                String msg = response.getString("message");
                                LogUtil.e("onResponse|code:" + code + "|msg:" + msg);
                            }
                        } catch (JSONException e) {
                            LogUtil.e("onResponse|JSONException", e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(ResponseError error) {
                        setStart(false);
                        LogUtil.e("onErrorResponse|Error:" + error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeader() throws AuthFailureError {
                // Data posts use the headers built by DataGenerator, unlike the fixed headers of
                // the proxy request.
                Map<String, String> headers = DataGenerator.createHeaderMap();
                LogUtil.d("send header|" + headers);
                return headers;
            }
        };
        // Same retry settings as the proxy request.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                10000, 1, 1.0F);
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);

        return jsonObjectRequest;
    }

    private JsonObjectRequest getHeaderPostRequest(
            final JSONObject json, String appcode,
            String flavor) throws JSONException {

        // The proxy body carries app code, flavor and, when non-empty, functype; the pending batch
        // is sent only after the address comes back.
        final JSONObject bodyJson = new JSONObject();
        bodyJson.put("appcode", appcode);
        bodyJson.put("flavor", flavor);
        // getFunctype is dereferenced here, so it is expected to be non-null.
        if (!AnalyzeConfig.getFunctype().isEmpty()) {
            bodyJson.put("functype", AnalyzeConfig.getFunctype());
        }
        LogUtil.d("send body|" + bodyJson);
        // Uses the constructor without the leading numeric argument that the data post passes.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Define.POST_PROXY_URL, bodyJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The flag stays set while the follow-up post is in flight; its reply
                        // clears it.
                        boolean posted = false;
                        if (null == response) {
                            setStart(false);
                            LogUtil.e("onResponse response = null");
                            return;
                        }
                        LogUtil.d("onResponse|response|" + response.toString());

                        try {
                            int code = response.getInt("code");
                            // Example: {"code":200,"data":"<address>"} caches the address and
                            // posts json there; an empty data string leaves mUrl empty, so the
                            // next post asks the proxy again.
                            if (code == 200) {
                                mUrl = response.getString("data");
                                LogUtil.d("onResponse|code:" + code + "|data:" + mUrl);
                                if (!TextUtils.isEmpty(mUrl)) {
                                    // send the pending data to the resolved address
                                    JsonObjectRequest request = getPostRequest(json, mUrl);
                                    if (null != mHttpSender) {
                                        mHttpSender.send(request);
                                        posted = true;
                                    }
                                }

                            } else {
                                // Failure replies here carry their text under "msg", not "message"
                                // as in the data post reply.
                                String msg = response.getString("msg");
                                LogUtil.e("onResponse|code:" + code + "|msg:" + msg);
                            }
                        } catch (JSONException e) {
                            LogUtil.e("onResponse|JSONException", e);
                        }
                        // Every path that did not hand off to the follow-up post ends the cycle
                        // here, including a missing field or any other parse error.
                        if (!posted) {
                            setStart(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(ResponseError error) {
                        setStart(false);
                        LogUtil.e("onErrorResponse|Error:" + error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeader() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Fixed headers for the proxy lookup.
                headers.put("Content-Type", "application/json");
                headers.put("cache-control", "no-cache");
                LogUtil.d("send header|" + headers);
                return headers;
            }
        };
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                10000, 1, 1.0F);
        jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);

        return jsonObjectRequest;
    }
}
