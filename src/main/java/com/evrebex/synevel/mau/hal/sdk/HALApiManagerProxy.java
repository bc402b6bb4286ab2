/*
 * Wraps an IHALApiManager in a dynamic proxy that logs each method name and result, then forwards
 * the call to the wrapped instance. getApiManager builds the proxy with this handler, so every
 * call made through the returned object passes through invoke.
 */
package com.evrebex.synevel.mau.hal.sdk;

import android.util.Log;

import com.evrebex.synevel.mau.hal.api.IHALApiManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 业务调用方和 API 接口直接不是在同一进程中的，因此需要进行代理以实现友好的调用
 */
public class HALApiManagerProxy implements InvocationHandler {

    private static final String TAG = "HALApiManagerProxy";
    private IHALApiManager mApiManager;

    public HALApiManagerProxy(IHALApiManager apiManager) {
        mApiManager = apiManager;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Log.d(TAG, "calling method is " + method.getName());
        // If the target throws, the caller receives the original exception.
        Object res;
        try {
            // args is null for methods without parameters, which Method.invoke accepts as an empty
            // argument list.
            res = method.invoke(mApiManager, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Log.d(TAG, "result is "+res);
        return res;
    }

    /**
     * Each call creates a new proxy object that implements only IHALApiManager, which is why the
     * cast is valid.
     */
    public IHALApiManager getApiManager() {

        /*
          第一个参数：classLoader,加载动态生成的代理类的类加载器
          第二个参数：Class<?>[] interfaces：代理类需要实现的所有接口
          第三个参数：InvocationHandler h : 一个InvocationHandler对象，每一个动态代理类都需要有一个关联的调用处理器对象
         */
        return (IHALApiManager) Proxy.newProxyInstance(mApiManager.getClass().getClassLoader(),
                new Class[]{IHALApiManager.class}, this);
    }
}
