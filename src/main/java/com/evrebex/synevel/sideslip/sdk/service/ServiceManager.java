/*
 * Connects callers to five remote managers (toolbar global, toolbar scene, app widget,
 * notification and side slip) found through an AdaptiveServiceObserver, handing each over as a
 * proxy through a ServiceConnection. Every bind method follows the same path: if proxyMap holds a
 * proxy under its fixed key, report it at once; otherwise observe the adapter class. When the
 * highest-priority service changes, a new adapter is built for its ip and port with a fresh client
 * id, wrapped in a proxy, cached and reported with onConnected. When a service is lost, the cache
 * entry is removed and onDisConnected is called.
 */
package com.evrebex.synevel.sideslip.sdk.service;

import com.evrebex.synevel.log.LogConstants;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.libwsrpc.discovery.ServiceObserver;
import com.evrebex.synevel.sideslip.common.utils.RandomIdUtils;
import com.evrebex.synevel.sideslip.sdk.adapter.AppWidgetManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.adapter.NotificationManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.adapter.SideSlipManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.adapter.ToolbarGlobalManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.adapter.ToolbarSceneManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.IAppToolManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.IAppWidgetManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.IGlobalToolManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.INotificationManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.IRPCRemoteProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.ISideSlipManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.impl.AppSceneManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.impl.AppWidgetManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.impl.GlobalToolManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.impl.NotificationManagerProxy;
import com.evrebex.synevel.sideslip.sdk.proxy.impl.SideSlipManagerProxy;
import com.evrebex.synevel.sideslip.sdk.scene.impl.AppScene;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolEntity;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItem;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolResource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final String TAG = "ServiceManager";

    /**
     * Client id prefix: each adapter is created with this prefix followed by
     * RandomIdUtils.getId(null).
     */
    private final String prefix;
    private final AdaptiveServiceObserver observer;

    /**
     * Maps a fixed manager key to the current proxy. Each key is written only by its own bind
     * method, which keeps that method's cast to the concrete proxy type valid.
     */
    private Map<String, IRPCRemoteProxy> proxyMap = new ConcurrentHashMap<>();

    public ServiceManager(AdaptiveServiceObserver adaptiveServiceObserver, String clientPrefix) {
        super();
        this.observer = adaptiveServiceObserver;
        this.prefix = clientPrefix;
    }

    /**
     * Base for the per-service listeners: it only logs found and all-lost events, leaving service
     * loss and priority changes to each bind method. onAllServiceLost neither clears proxyMap nor
     * calls onDisConnected.
     */
    abstract class ListenerAdapter implements ServiceObserver.Listener {
        @Override
        public void onServiceFound(String ip, int port, int priority) {
            LogConstants.log(TAG, "onServiceFound, ip is " + ip + " port is " + port + " priority is " + priority);
        }

        @Override
        public abstract void onServiceLost(int priority);

        @Override
        public abstract void onHighestPriorityServiceChanged(String ip, int port, int priority);

        @Override
        public void onAllServiceLost() {
            LogConstants.log(TAG, "onAllServiceLost");
        }
    }

    /**
     * When a proxy is cached, onConnected runs synchronously inside this call and observe is
     * skipped. Otherwise the connection hears nothing until the observer invokes the listener, or
     * until observe throws.
     */
    public void bindToolbarGlobalService(@NonNull ServiceConnection<IGlobalToolManagerProxy<ToolItem, ToolResource, ToolEntity>> serviceConnection) {
        GlobalToolManagerProxy managerProxy = (GlobalToolManagerProxy) proxyMap.get("TOOL_GLOBAL_MANAGER");
        if (managerProxy != null) {
            serviceConnection.onConnected("TOOL_GLOBAL_MANAGER", managerProxy);
            return;
        }
        try {
            observer.observe(ToolbarGlobalManagerAdapter.class, new ListenerAdapter() {
                @Override
                public void onServiceLost(int priority) {
                    // The cache entry is removed before the callback, so a bind made from
                    // inside onDisConnected does not get the old proxy.
                    proxyMap.remove("TOOL_GLOBAL_MANAGER");
                    serviceConnection.onDisConnected("TOOL_GLOBAL_MANAGER");
                }


                @Override
                public void onHighestPriorityServiceChanged(String ip, int port, int priority) {
                    // Each priority change builds a fresh adapter and proxy and overwrites the
                    // cache entry, so later binds receive the newest proxy. If construction
                    // throws, the error is printed and the connection gets no callback for that
                    // change.
                    try {
                        GlobalToolManagerProxy globalToolManagerProxy;
                        globalToolManagerProxy = new GlobalToolManagerProxy(
                                new ToolbarGlobalManagerAdapter(ip, port, prefix + RandomIdUtils.getId(null)));

                        proxyMap.put("TOOL_GLOBAL_MANAGER", globalToolManagerProxy);

                        // Reports the name returned by the proxy's getRPCName, whereas the
                        // cached-proxy path of this method reports the "TOOL_GLOBAL_MANAGER" key.
                        serviceConnection.onConnected(globalToolManagerProxy.getRPCName(), globalToolManagerProxy);
                    } catch (WebsocketRpcException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (WebsocketRpcException e) {
            // If observe throws, the connection is told it is not connected.
            e.printStackTrace();
            serviceConnection.onDisConnected("TOOL_GLOBAL_MANAGER");
        }
    }

    /**
     * Uses the same cache-then-observe flow for the scene manager under "TOOL_SCENE_MANAGER", with
     * the proxy typed to AppScene through IAppToolManagerProxy.
     */
    public void bindToolbarSceneService(@NonNull ServiceConnection<IAppToolManagerProxy<AppScene>> serviceConnection) {
        AppSceneManagerProxy managerProxy = (AppSceneManagerProxy) proxyMap.get("TOOL_SCENE_MANAGER");
        if (managerProxy != null) {
            serviceConnection.onConnected("TOOL_SCENE_MANAGER", managerProxy);
            return;
        }
        try {
            observer.observe(ToolbarSceneManagerAdapter.class, new ListenerAdapter() {
                @Override
                public void onServiceLost(int priority) {
                    proxyMap.remove("TOOL_SCENE_MANAGER");
                    serviceConnection.onDisConnected("TOOL_SCENE_MANAGER");
                }

                @Override
                public void onHighestPriorityServiceChanged(String ip, int port, int priority) {
                    // Construction failures are printed only: nothing is cached and the connection
                    // receives no callback.
                    try {
                        AppSceneManagerProxy proxy;
                        proxy = new AppSceneManagerProxy(
                                new ToolbarSceneManagerAdapter(ip, port, prefix + RandomIdUtils.getId(null)));

                        proxyMap.put("TOOL_SCENE_MANAGER", proxy);
                        serviceConnection.onConnected("TOOL_SCENE_MANAGER", proxy);
                    } catch (WebsocketRpcException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // When observe throws, the connection receives onDisConnected even though onConnected
            // was never called for this bind.
            serviceConnection.onDisConnected("TOOL_SCENE_MANAGER");
        }
    }

    /**
     * Uses the same cache-then-observe flow for the app widget manager under "APP_WIDGET_MANAGER";
     * declaring the success callback before onServiceLost does not change behaviour.
     */
    public void bindAppWidgetService(@NonNull ServiceConnection<IAppWidgetManagerProxy> serviceConnection) {
        AppWidgetManagerProxy appWidgetManagerProxy = (AppWidgetManagerProxy) proxyMap.get("APP_WIDGET_MANAGER");
        if (appWidgetManagerProxy != null) {
            serviceConnection.onConnected("APP_WIDGET_MANAGER", appWidgetManagerProxy);
            return;
        }
        try {
            observer.observe(AppWidgetManagerAdapter.class, new ListenerAdapter() {
                @Override
                public void onHighestPriorityServiceChanged(String ip, int port, int priority) {
                    try {
                        AppWidgetManagerProxy proxy;
                        proxy = new AppWidgetManagerProxy(
                                new AppWidgetManagerAdapter(ip, port, prefix + RandomIdUtils.getId(null)));

                        proxyMap.put("APP_WIDGET_MANAGER", proxy);
                        serviceConnection.onConnected("APP_WIDGET_MANAGER", proxy);
                    } catch (WebsocketRpcException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceLost(int priority) {
                    // The entry is removed before the callback, so a bind made from onDisConnected
                    // starts a new observe instead of receiving the lost proxy.
                    proxyMap.remove("APP_WIDGET_MANAGER");
                    serviceConnection.onDisConnected("APP_WIDGET_MANAGER");
                }


            });
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            serviceConnection.onDisConnected("APP_WIDGET_MANAGER");
        }

    }

    /**
     * Uses the same cache-then-observe flow for the notification manager under
     * "NOTIFICATION_MANAGER".
     */
    public void bindNotificationService(@NonNull ServiceConnection<INotificationManagerProxy> serviceConnection) {
        NotificationManagerProxy notificationManagerProxy = (NotificationManagerProxy) proxyMap.get("NOTIFICATION_MANAGER");
        if (notificationManagerProxy != null) {
            serviceConnection.onConnected("NOTIFICATION_MANAGER", notificationManagerProxy);
            return;
        }
        try {
            observer.observe(NotificationManagerAdapter.class, new ListenerAdapter() {
                @Override
                public void onHighestPriorityServiceChanged(String ip, int port, int priority) {
                    try {
                        NotificationManagerProxy proxy;
                        proxy = new NotificationManagerProxy(
                                new NotificationManagerAdapter(ip, port, prefix + RandomIdUtils.getId(null)));
                        // Overwrites any earlier notification proxy, so only the latest service's
                        // proxy is returned to later binds.
                        proxyMap.put("NOTIFICATION_MANAGER", proxy);
                        serviceConnection.onConnected("NOTIFICATION_MANAGER", proxy);
                    } catch (WebsocketRpcException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onServiceLost(int priority) {
                    proxyMap.remove("NOTIFICATION_MANAGER");
                    serviceConnection.onDisConnected("NOTIFICATION_MANAGER");
                }


            });
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            serviceConnection.onDisConnected("NOTIFICATION_MANAGER");
        }
    }

    /**
     * Uses the same cache-then-observe flow for the side slip manager under "SIDESLIP_MANAGER".
     */
    public void bindSideSlipService(@NonNull ServiceConnection<ISideSlipManagerProxy> serviceConnection) {
        SideSlipManagerProxy sideSlipManagerProxy = (SideSlipManagerProxy) proxyMap.get("SIDESLIP_MANAGER");
        if (sideSlipManagerProxy != null) {
            serviceConnection.onConnected("SIDESLIP_MANAGER", sideSlipManagerProxy);
            return;
        }
        try {
            observer.observe(SideSlipManagerAdapter.class, new ListenerAdapter() {
                @Override
                public void onHighestPriorityServiceChanged(String ip, int port, int priority) {
                    try {
                        SideSlipManagerProxy proxy;
                        proxy = new SideSlipManagerProxy(
                                new SideSlipManagerAdapter(ip, port, prefix + RandomIdUtils.getId(null)));

                        proxyMap.put("SIDESLIP_MANAGER", proxy);
                        serviceConnection.onConnected("SIDESLIP_MANAGER", proxy);

                    } catch (WebsocketRpcException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onServiceLost(int priority) {
                    // Clears the cache before notifying, as the other bindings do, so the next
                    // bind waits for a new service.
                    proxyMap.remove("SIDESLIP_MANAGER");
                    serviceConnection.onDisConnected("SIDESLIP_MANAGER");
                }
            });
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            serviceConnection.onDisConnected("SIDESLIP_MANAGER");
        }
    }

    /**
     * Callbacks for one bind request. onConnected may run synchronously inside a bind call when a
     * proxy is cached, or from the observer's listener. rpcName is the manager's cache key, except
     * on the global manager's listener path, which passes getRPCName(). onDisConnected follows
     * both a service loss and a failed observe call.
     */
    public interface ServiceConnection<PROXY extends IRPCRemoteProxy> {
        void onConnected(String rpcName, PROXY proxyImpl);

        void onDisConnected(String rpcName);
    }
}
