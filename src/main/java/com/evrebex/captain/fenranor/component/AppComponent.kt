/*
 * Declares the application-scope dependency graph. It offers inject targets for the application
 * and for BaseDispatchingInjector, app-wide info models and services, and the Activity and Service
 * dispatching injectors. initUserComponent(UserInfo) opens a UserComponent, which in turn opens a
 * MeetingComponent, so scopes nest app, then user, then meeting. CaptainApplication's onAppInit
 * callback calls inject with an application and with a BaseDispatchingInjector, which match the
 * two inject methods here.
 */
package com.evrebex.captain.fenranor.component

import android.app.Activity
import android.app.Service
import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.app.window.IAppWindowViewService
import dagger.android.DispatchingAndroidInjector

/**
 * 应用程序上下文组件件
 */

interface AppComponent {
    /**
     * BaseDispatchingInjector
     */
    fun inject(injector: BaseDispatchingInjector)

    /**
     * Inject target for the application object itself, filling its injected members.
     */
    fun inject(app: CaptainApplication)

    /**
     * app信息
     */
    val mAppInfo: AppInfo

    /**
     * 接口配置
     */
    val mFunctionConfigInfo: FunctionConfigInfo

    /**
     * 设备配置
     */
    val mDeviceConfigInfo: DeviceConfigInfo

    /**
     * 网络信息
     */
    val mNetInfo: NetInfo

    /**
     * The same DeviceInfo type is also exposed by UserComponent.
     */
    val deviceInfo: DeviceInfo

    /**
     * Server information model shared at application scope.
     */
    val serverInfo: ServerInfo

    /**
     * 应用服务
     */
    val service: IService

    /**
     * Activity 注入
     */
    val dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    /**
     * Service 注入
     */
    val dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    /**
     * 应用窗口服务
     */
    val appWindowViewService: IAppWindowViewService

    /**
     * 初始化用户上下文组件
     */
    fun initUserComponent(info: UserInfo): UserComponent
}
