/*
 * Creates InitMeetingService objects for Dagger from eleven providers: two executors, an Android
 * Context, the function-config model, the feedback engine, server, app, user, meeting and
 * view-mode info, and an error-handling service. The factory holds only providers, and get is the
 * single point where they are resolved, one call each in declaration order. newInstance then turns
 * the results into a new service. Repeated get calls therefore yield distinct service objects,
 * while whether the injected dependencies are shared depends on the bindings behind the providers.
 */
package com.evrebex.captain.fenranor.service.meeting.init;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * {@link InitMeetingService} Factory
 *
 */
public final class InitMeetingServiceFactory implements Factory<InitMeetingService> {
  /**
   * serviceThread and workerThread have identical types, so the compiler cannot catch a mix-up
   * between them. Keep them as the first and second argument in every method below.
   */
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<Context> context;

  private final Provider<FunctionConfigModel> functionConfig;

  private final Provider<IFeedbackEngine> feedbackEngine;

  private final Provider<ServerInfo> serverInfo;

  private final Provider<AppInfo> appInfo;

  private final Provider<UserInfo> userInfo;
  
  private final Provider<IHandlerErrorService> handlerErrorService;
  
  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<ViewModeInfo> viewModeInfo;

  /**
   * Adding or removing a dependency means changing five places together: the field list, this
   * constructor, create, the argument list in get and newInstance. All five must keep one order.
   */
  public InitMeetingServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<FunctionConfigModel> mFunctionConfigProvider,
      Provider<IFeedbackEngine> mFeedbackEngineProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.context = mContextProvider;
    this.functionConfig = mFunctionConfigProvider;
    this.feedbackEngine = mFeedbackEngineProvider;
    this.serverInfo = mServerInfoProvider;
    this.appInfo = mAppInfoProvider;
    this.userInfo = mUserInfoProvider;
    this.handlerErrorService = mHandlerErrorServiceProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.viewModeInfo = mViewModeInfoProvider;
  }

  @Override
  public InitMeetingService get() {
    // All eleven providers are called on every get. If any of them throws, no service is created
    // and the exception propagates to the caller of get.
    return newInstance(
        serviceThread.get(), workerThread.get(), context.get(), functionConfig.get(), feedbackEngine.get(), serverInfo.get(), appInfo.get(), userInfo.get(), handlerErrorService.get(), meetingInfo.get(), viewModeInfo.get());
  }

  public static InitMeetingServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<FunctionConfigModel> mFunctionConfigProvider,
      Provider<IFeedbackEngine> mFeedbackEngineProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    return new InitMeetingServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mFunctionConfigProvider, mFeedbackEngineProvider, mServerInfoProvider, mAppInfoProvider, mUserInfoProvider, mHandlerErrorServiceProvider, mMeetingInfoProvider, mViewModeInfoProvider);
  }

  /**
   * Static entry point that needs no factory instance. It takes already-resolved values in the
   * same order that get passes them.
   */
  public static InitMeetingService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, FunctionConfigModel mFunctionConfig, IFeedbackEngine mFeedbackEngine, ServerInfo mServerInfo, AppInfo mAppInfo, UserInfo mUserInfo, IHandlerErrorService mHandlerErrorService, MeetingInfo mMeetingInfo, ViewModeInfo mViewModeInfo) {
    return new InitMeetingService(serviceThread, workerThread, mContext, mFunctionConfig, mFeedbackEngine, mServerInfo, mAppInfo, mUserInfo, mHandlerErrorService, mMeetingInfo, mViewModeInfo);
  }
}
