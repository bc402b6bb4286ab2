/*
 * Builds KeyboardWindowPresenterImp from a Context, menu, meeting and network info, and a
 * CallService. Each dependency is held as a Provider and resolved afresh on every get. newInstance
 * lets a caller who already holds the values skip the providers.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.user.call.CallService;

import javax.inject.Provider;

public final class KeyboardWindowPresenterImpFactory implements Factory<KeyboardWindowPresenterImp> {
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<CallService> callServiceProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Only stores the five providers. Nothing is resolved until get is called.
   */
  public KeyboardWindowPresenterImpFactory(
      Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<CallService> mCallServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
    this.contextProvider = mContextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.callServiceProvider = mCallServiceProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
  }

  @Override
  public KeyboardWindowPresenterImp get() {
    // Resolves all five providers on each call and builds a new presenter. Whether the objects
    // resolved here are shared between presenters depends on each provider's binding. Note that
    // the argument order here differs from the constructor's parameter order, and both must match
    // newInstance.
    return newInstance(
        contextProvider.get(),
        menuInfoProvider.get(),
        callServiceProvider.get(),
        meetingInfoProvider.get(),
        netInfoProvider.get());
  }

  public static KeyboardWindowPresenterImpFactory create(
      Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<CallService> mCallServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
    return new KeyboardWindowPresenterImpFactory(
        mContextProvider,
        mMenuInfoProvider,
        mCallServiceProvider,
        mMeetingInfoProvider,
        mNetInfoProvider);
  }

  /**
   * Parameter order is context, menu, call service, meeting, network. It is not the order in which
   * the fields are declared, so keep it aligned with the presenter's constructor when editing.
   */
  public static KeyboardWindowPresenterImp newInstance(Context mContext, MenuInfo mMenuInfo,
      CallService mCallService, MeetingInfo mMeetingInfo, NetInfo mNetInfo) {
    return new KeyboardWindowPresenterImp(mContext, mMenuInfo, mCallService, mMeetingInfo,
        mNetInfo);
  }
}
