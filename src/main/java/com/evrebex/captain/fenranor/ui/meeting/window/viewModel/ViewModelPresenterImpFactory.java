/*
 * Builds ViewModelPresenterImp for Dagger from eight providers. get resolves seven of them on the
 * spot, in constructor order. It passes the self uid provider through unresolved, so the presenter
 * can read the uid whenever it needs it instead of holding one value fixed at construction. create
 * and newInstance mirror the constructor and get, letting callers build the factory or the
 * presenter directly. Every get call yields a new presenter; presenters share objects only if the
 * providers themselves return shared instances.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.List;

public final class ViewModelPresenterImpFactory implements Factory<ViewModelPresenterImp> {
  private final Provider<Context> mContextProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  /**
   * Stays a Provider all the way into the presenter; it is the only dependency in this factory
   * that get does not call.
   */
  private final Provider<String> mSelfUidProvider;

  private final Provider<MenuInfo> mMenuInfoProvider;

  private final Provider<FunctionConfigModel> mFunctionConfigModelProvider;

  /**
   * Resolved once per get, so the presenter holds a single Observable for its lifetime and sees
   * member-list changes only through what that Observable emits.
   */
  private final Provider<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider;

  private final Provider<ViewModeInfo> mViewModeInfoProvider;

  private final Provider<DisplayInfo> mDisplayInfoProvider;

  public ViewModelPresenterImpFactory(Provider<Context> mContextProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<String> mSelfUidProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<FunctionConfigModel> mFunctionConfigModelProvider, Provider<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<DisplayInfo> mDisplayInfoProvider) {
    this.mContextProvider = mContextProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
    this.mSelfUidProvider = mSelfUidProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mFunctionConfigModelProvider = mFunctionConfigModelProvider;
    this.mMeetingMemberListObservableProvider = mMeetingMemberListObservableProvider;
    this.mViewModeInfoProvider = mViewModeInfoProvider;
    this.mDisplayInfoProvider = mDisplayInfoProvider;
  }

  @Override
  public ViewModelPresenterImp get() {
    // The argument order must match newInstance: Context, MeetingInfo, uid provider, MenuInfo,
    // FunctionConfigModel, member-list Observable, ViewModeInfo, DisplayInfo. Java evaluates the
    // arguments left to right, so if an earlier provider throws, the later ones are never called
    // and no presenter is built.
    return newInstance(mContextProvider.get(), mMeetingInfoProvider.get(), mSelfUidProvider, mMenuInfoProvider.get(), mFunctionConfigModelProvider.get(), mMeetingMemberListObservableProvider.get(), mViewModeInfoProvider.get(), mDisplayInfoProvider.get());
  }

  public static ViewModelPresenterImpFactory create(Provider<Context> mContextProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<String> mSelfUidProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<FunctionConfigModel> mFunctionConfigModelProvider, Provider<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<DisplayInfo> mDisplayInfoProvider) {
    return new ViewModelPresenterImpFactory(mContextProvider, mMeetingInfoProvider, mSelfUidProvider, mMenuInfoProvider, mFunctionConfigModelProvider, mMeetingMemberListObservableProvider, mViewModeInfoProvider, mDisplayInfoProvider);
  }

  public static ViewModelPresenterImp newInstance(Context mContext, MeetingInfo mMeetingInfo, Provider<String> mSelfUid, MenuInfo mMenuInfo, FunctionConfigModel mFunctionConfigModel, Observable<List<MeetingMember>> mMeetingMemberListObservable, ViewModeInfo mViewModeInfo, DisplayInfo mDisplayInfo) {
    return new ViewModelPresenterImp(mContext, mMeetingInfo, mSelfUid, mMenuInfo, mFunctionConfigModel, mMeetingMemberListObservable, mViewModeInfo, mDisplayInfo);
  }
}
