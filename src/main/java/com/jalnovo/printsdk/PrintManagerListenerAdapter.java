/*
 * Redeclares the three PrintManagerListener callbacks without RemoteException, so subclasses need
 * not declare it while Stub still handles binder dispatch.
 */
package com.jalnovo.printsdk;

/**
 * Des: 回调方法不声明 RemoteException 的监听基类
 */
public abstract class PrintManagerListenerAdapter extends PrintManagerListener.Stub {

    @Override
    public abstract void onDataReceiveCompleted(String data);

    @Override
    public abstract void onDataReceiveFailed(String data);

    @Override
    public abstract void onPrintUIVisibleChanged(String ui, boolean isShowing);
}
