package sidebar.binder;

/**
 * Callbacks that SideBarApiManager runs each time the service connects or disconnects.
 */
public interface ServiceConnectionCallback{
    /**
     * 服务连接回掉方法 返回BinderPool对象
     */
    void onServiceConnected(BinderPool mBinderPool);
    /**
     * 服务连接断开回掉方法
     */
    void onServiceDisconnected();
}
