/*
 * Creates and tracks Call objects for Requests and holds the shared Options they use: disk and
 * memory caches, a port source, a timer and a URL scheme. Options come either from the public
 * constructor, which uses all defaults, or from Builder, which fills each unset option with the
 * same defaults. Each created call stays in callList until closeSingle or closeAll closes it. The
 * default port factory asks the OS for a free port, the default timer sends a what=1 message to a
 * given Handler after a delay, and the default URL factory derives a cache id from id and port.
 */
package com.evrebex.synevel.httpserver;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresPermission;

import com.evrebex.synevel.httpserver.cache.DiskCache;
import com.evrebex.synevel.httpserver.cache.InternalCacheDiskCacheFactory;
import com.evrebex.synevel.httpserver.cache.LruMemoryCache;
import com.evrebex.synevel.httpserver.cache.MemoryCache;
import com.evrebex.synevel.httpserver.server.Call;
import com.evrebex.synevel.httpserver.server.HttpClientLog;
import com.evrebex.synevel.httpserver.server.RealCall;
import com.evrebex.synevel.httpserver.server.Request;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HttpClient {

    /**
     * Set only by the public constructor; clients built through Builder leave it null.
     */
    public Context mContext;
    public Options options;
    /**
     * Holds each call made by newCall and newCallList until it is closed; closeAll empties it.
     */
    private List<Call> callList = new ArrayList<>();

    public static class Options {

        // 本地缓存
        public DiskCache diskCache;
        // 内存缓存
        public MemoryCache memoryCache;
        // 每次服务启动时，将开启的端口交给这个类去确定。默认是系统自动分配端口号
        public IPortFactory portFactory;
        // Timer
        public ITimer timerFactory;
        // url管理，负责生成url和从url中解析出缓存id
        public IURLFactory urlFactory;

        /**
         * Takes each option as given, nulls included; Builder.build passes only non-null values.
         */
        public Options(DiskCache diskCache, MemoryCache memoryCache, IPortFactory portFactory,
            ITimer timerFactory,
            IURLFactory urlFactory) {
            this.diskCache = diskCache;
            this.memoryCache = memoryCache;
            this.portFactory = portFactory;
            this.timerFactory = timerFactory;
            this.urlFactory = urlFactory;
        }

        /**
         * Uses the same defaults that Builder.build falls back to.
         */
        public Options(Context context) {
            diskCache = new InternalCacheDiskCacheFactory(context).build();
            memoryCache = new LruMemoryCache();
            portFactory = DEFAULT_PORT;
            timerFactory = DEFAULT_TIMER;
            urlFactory = DEFAULT_URL_FACTORY;
        }
    }

    public static final class Builder {

        private DiskCache diskCache;
        private MemoryCache memoryCache;
        private IPortFactory port;
        private ITimer timer;
        private IURLFactory urlFactory;
        private Context context;

        @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        public Builder(Context context) {
            // Keeps the application context, which outlives any activity passed in, for building
            // the default disk cache.
            this.context = context.getApplicationContext();
        }

        public Builder diskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        public Builder port(IPortFactory port) {
            this.port = port;
            return this;
        }

        public Builder timer(ITimer timer) {
            this.timer = timer;
            return this;
        }

        public Builder url(IURLFactory urlFactory) {
            this.urlFactory = urlFactory;
            return this;
        }

        /**
         * Each option left unset gets its default; the disk cache is built from the stored
         * application context.
         */
        public HttpClient build() {
            if (memoryCache == null) {
                memoryCache = new LruMemoryCache();
            }
            if (diskCache == null) {
                InternalCacheDiskCacheFactory internalCacheDiskCacheFactory = new InternalCacheDiskCacheFactory(
                    context);
                diskCache = internalCacheDiskCacheFactory.build();
            }
            if (port == null) {
                port = DEFAULT_PORT;
            }
            if (timer == null) {
                timer = DEFAULT_TIMER;
            }
            if (urlFactory == null) {
                urlFactory = DEFAULT_URL_FACTORY;
            }
            // Goes through the private constructor, so mContext is not set.
            return new HttpClient(new Options(diskCache, memoryCache, port, timer, urlFactory));
        }
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public HttpClient(Context context) {
        mContext = context.getApplicationContext();
        options = new Options(context);
    }

    private HttpClient(Options options) {
        this.options = options;
    }

    @MainThread
    public Call newCall(Request request) {
        HttpClientLog.d("add a request: %s", request.toString());
        Call call = new RealCall(request, this);
        callList.add(call);
        return call;
    }

    /**
     * Makes one call per request, in order, and returns only these new calls while the client's
     * list grows by the same ones; an empty list returns empty and adds nothing.
     */
    public List<Call> newCallList(List<Request> request) {
        HttpClientLog.d("add a list request: %s", request.size());
        List<Call> callList = new ArrayList<>();
        for (Request r : request) {
            Call call = new RealCall(r, this);
            callList.add(call);
        }
        this.callList.addAll(callList);
        return callList;
    }

    /**
     * 关闭单个的call
     * @param call 要关闭的call
     */
    public void closeSingle(Call call) {
        if (call != null) {
            // Closes the call before removing it, so a call not in the list is still closed, and
            // remove drops only its first match.
            call.close();
            callList.remove(call);
            HttpClientLog.d("close a call successfully");
        } else {
            HttpClientLog.d("The call is null.close Failed");
        }
    }

    /**
     * 一次性close所有的call
     */
    public void closeAll() {
        if (callList != null && callList.size() > 0) {
            for (Call call : callList) {
                call.close();
            }
            // Cleared after the loop rather than inside it, so the list is not changed while it is
            // being iterated.
            callList.clear();
            HttpClientLog.d("close all calls successfully");
        } else {
            HttpClientLog.d("there is no call in client.");
        }
    }

    /**
     * 清理内存中的缓存
     */
    public void clearMemoryCache() {
        // The null checks cover Options constructed directly with null caches.
        if (options.memoryCache != null) {
            options.memoryCache.clear();
        }
    }
    /**
     * 清理硬盘中的缓存
     */
    public void clearDiskCache() {
        if (options.diskCache != null) {
            options.diskCache.clear();
        }
    }

    /**
     * 清理硬盘中的缓存和内存中的缓存
     */
    public void clearCache() {
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * Binding port 0 makes the OS pick a free port; the socket is closed in finally, so the port
     * number is only reported, not held open.
     */
    private static final IPortFactory DEFAULT_PORT = new IPortFactory() {
        @Override
        public int getAvailablePort() throws IOException {
            ServerSocket socket = null;
            int port;
            try {
                socket = new ServerSocket(0);
                socket.setReuseAddress(true);
                port = socket.getLocalPort();
            } catch (SocketException e) {
                // Rethrows with the message only, keeping SocketException distinct from other
                // IOExceptions.
                throw new SocketException(e.getMessage());
            } catch (IOException e) {
                throw new IOException(e.getMessage());
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
            }
            return port;
        }
    };
    /**
     * One shared instance: every client using the default shares mHandler and task, so a later
     * start replaces the handler, and cancel removes the pending task whichever start posted it.
     */
    private static final ITimer DEFAULT_TIMER = new ITimer() {

        private Handler mainHandler = new Handler(Looper.getMainLooper());
        private Handler mHandler;
        private Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    // Builds a what=1 message aimed at the handler given to start, so that
                    // handler's thread handles it.
                    Message msg = Message.obtain(mHandler);
                    msg.what = 1;
                    msg.sendToTarget();
                }
            }
        };

        @Override
        public void start(long liveTime, Handler handler) {
            mHandler = handler;
            // A non-positive time only stores the handler and schedules nothing.
            if (liveTime <= 0) {
                return;
            }
            // The delay runs on the main looper, while the message itself goes to the stored
            // handler.
            mainHandler.postDelayed(task, liveTime);
        }

        @Override
        public void cancel() {
            mainHandler.removeCallbacks(task);
        }
    };
    private static final IURLFactory DEFAULT_URL_FACTORY = new IURLFactory() {

        @Override
        public String generateUrl(String id, int port) {
            String urlSuffix = id + ":" + port;
            String cacheId = UUID.nameUUIDFromBytes(urlSuffix.getBytes()).toString();
            return HTTP_PREFIX + id + ":" + port + "/" + cacheId;
        }

        @Override
        public String parseUrl(String url) {
            // Returns whatever follows the last slash, which is the cache id that generateUrl
            // appended; a URL with no slash, or one ending in a slash, gives an empty string.
            int lastSlash = url.lastIndexOf('/');
            if (lastSlash == -1) {
                return "";
            }
            return url.substring(lastSlash + 1);
        }
    };

    public interface IPortFactory {

        int getAvailablePort() throws IOException;
    }

    public interface IURLFactory {

        /**
         * Prepended to every URL that the default generateUrl builds.
         */
        String HTTP_PREFIX = "http://";

        String generateUrl(String id, int port);
        String parseUrl(String url);
    }

    public interface ITimer {

        /**
         * 开启计时
         * @param time 计时时长
         * @param handler 用于发送消息
         */
        void start(long time, Handler handler);
        /**
         * 取消计时
         */
        void cancel();
    }
}
