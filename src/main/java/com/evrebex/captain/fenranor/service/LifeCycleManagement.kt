/*
 * Builds the nested dependency components for the app, the logged-in user and the current meeting,
 * stores each in DaggerGraph and starts or stops its service. The calls must come in order:
 * onAppInit sets DaggerGraph.app, onUserLogin uses it to create the user component, and
 * onUserInMeeting needs that user component or it throws IllegalStateException. onUserLeaveMeeting
 * clears the meeting and stops its service with the given exit code.
 */
package com.evrebex.captain.fenranor.service

import android.app.Application
import android.content.Context
import com.evrebex.captain.fenranor.component.AppComponent
import com.evrebex.captain.fenranor.component.AppComponentBuilder
import com.evrebex.captain.fenranor.component.MeetingComponent
import com.evrebex.captain.fenranor.component.UserComponent
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.config.ConfigInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.module.app.context.ContextModule
import com.synevel.logger.AppLogger

private const val TAG = "LifeCycleManagement"

/**
 * app生命周期
 * 应用在[Application.onCreate]中初始化时调用
 */
fun onAppInit(
    app: Application,
    info: AppInfo,
    config: ConfigInfo,
    deviceConfig: DeviceConfigInfo,
    interceptor: ((AppComponent) -> Unit)? = null
) {
    with(
        AppComponentBuilder.builder()
            .module(ContextModule(app))
            .appInfo(info)
            .config(config)
            .deviceConfig(deviceConfig)
            .build()
    ) {
        // The component is stored before the interceptor and the service start, so both can
        // already read DaggerGraph.app.
        DaggerGraph.app = this
        interceptor?.invoke(this)
        service.onStart()
    }
}

/**
 * 用户生命周期
 * 用户登录后初始化调用
 */
fun onUserLogin(
    userInfo: UserInfo,
    interceptor: ((UserComponent) -> Unit)? = null
) {
    with(DaggerGraph) {
        // This depends on onAppInit having set DaggerGraph.app earlier.
        with(app.initUserComponent(userInfo)) {
            user = this
            interceptor?.invoke(this)
            service.onStart()
        }
    }
}

/**
 * 进入会议后初始化[MeetingComponent]
 */
fun onUserInMeeting(
    context: Context,
    meetingInfo: MeetingInfo,
    interceptor: ((MeetingComponent) -> Unit)? = null
) {
    AppLogger.info(TAG, "onUserInMeeting meetingInfo meetingId: ${meetingInfo.meetingCode}")

    with(DaggerGraph) {
        with(
            user?.initMeetingComponent(meetingInfo) ?: kotlin.error("user component should be initial")
        ) {
            // Unlike onUserLogin, the interceptor runs here before the component is stored in
            // DaggerGraph.meeting.
            interceptor?.invoke(this)
            meeting = this
            service.onStart()
        }
    }
}

/**
 * 用户退出会议后清除[MeetingComponent]
 * @param err 用户离开会议的错误码
 */
fun onUserLeaveMeeting(err: Int, interceptor: ((MeetingComponent) -> Unit)? = null) {
    with(DaggerGraph) {
        // A local copy keeps the same component available after DaggerGraph.meeting is set to null
        // below.
        val meeting = meeting
        AppLogger.verbose(TAG, "onUserLeaveMeeting error: $err meetingComponent: $meeting")
        // With no current meeting, nothing runs and the interceptor is not called.
        meeting?.let {
            interceptor?.invoke(meeting)
            // The meeting is cleared before onStop, so code that runs during the stop no longer
            // sees it as the current meeting.
            DaggerGraph.meeting = null
            it.service.onStop(err)
        }
    }
}
