/*
 * Creates PwdKeyboardWindowPresenterImp objects from four injected providers: Context, MenuInfo,
 * NetInfo and IMeetingMemberOperateService. The constructor only stores the providers. get()
 * resolves all four and hands the values to newInstance, which calls the presenter constructor.
 * create() is the static way to build the factory itself, while newInstance() lets a caller that
 * already holds the four values skip the providers.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService;

import javax.inject.Provider;

public final class PwdKeyboardWindowPresenterImpFactory implements Factory<PwdKeyboardWindowPresenterImp> {
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<IMeetingMemberOperateService> memberOperateServiceProvider;

  public PwdKeyboardWindowPresenterImpFactory(Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider) {
    this.contextProvider = mContextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.memberOperateServiceProvider = mMemberOperateServiceProvider;
  }

  @Override
  public PwdKeyboardWindowPresenterImp get() {
    // Nothing is lazy here: each call invokes all four providers left to right, as Java evaluates
    // arguments, and builds a new presenter. If one provider throws, the later providers are not
    // called and no presenter is made.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), netInfoProvider.get(), memberOperateServiceProvider.get());
  }

  public static PwdKeyboardWindowPresenterImpFactory create(Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider) {
    return new PwdKeyboardWindowPresenterImpFactory(mContextProvider, mMenuInfoProvider, mNetInfoProvider, mMemberOperateServiceProvider);
  }

  public static PwdKeyboardWindowPresenterImp newInstance(Context mContext, MenuInfo mMenuInfo,
      NetInfo mNetInfo, IMeetingMemberOperateService mMemberOperateService) {
    return new PwdKeyboardWindowPresenterImp(mContext, mMenuInfo, mNetInfo, mMemberOperateService);
  }
}
