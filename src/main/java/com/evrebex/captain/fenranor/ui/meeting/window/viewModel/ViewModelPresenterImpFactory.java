package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import d.a.a_2;

import io.reactivex.Observable;

import java.util.List;

/**
 * Creates a fresh ViewModelPresenterImp on each get(), calling every dependency source again each
 * time.
 */
public final class ViewModelPresenterImpFactory implements c_2<ViewModelPresenterImp> {
  private final a_2<Context> mContextProvider;

  private final a_2<MeetingInfo> mMeetingInfoProvider;

  private final a_2<String> mSelfUidProvider;

  private final a_2<MenuInfo> mMenuInfoProvider;

  private final a_2<FunctionConfigModel> mFunctionConfigModelProvider;

  private final a_2<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider;

  private final a_2<ViewModeInfo> mViewModeInfoProvider;

  private final a_2<DisplayInfo> mDisplayInfoProvider;

  /**
   * Sources are stored unresolved, so a null one is accepted here and only fails once get() calls
   * it.
   */
  public ViewModelPresenterImpFactory(a_2<Context> mContextProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<String> mSelfUidProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<FunctionConfigModel> mFunctionConfigModelProvider, a_2<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider, a_2<ViewModeInfo> mViewModeInfoProvider, a_2<DisplayInfo> mDisplayInfoProvider) {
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
    // Every source except mSelfUidProvider is resolved now. The uid source itself goes to the
    // presenter, which can read it whenever it needs to rather than holding one value fixed at
    // construction.
    return newInstance(mContextProvider.get(), mMeetingInfoProvider.get(), mSelfUidProvider, mMenuInfoProvider.get(), mFunctionConfigModelProvider.get(), mMeetingMemberListObservableProvider.get(), mViewModeInfoProvider.get(), mDisplayInfoProvider.get());
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static ViewModelPresenterImpFactory create(a_2<Context> mContextProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<String> mSelfUidProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<FunctionConfigModel> mFunctionConfigModelProvider, a_2<Observable<List<MeetingMember>>> mMeetingMemberListObservableProvider, a_2<ViewModeInfo> mViewModeInfoProvider, a_2<DisplayInfo> mDisplayInfoProvider) {
    return new ViewModelPresenterImpFactory(mContextProvider, mMeetingInfoProvider, mSelfUidProvider, mMenuInfoProvider, mFunctionConfigModelProvider, mMeetingMemberListObservableProvider, mViewModeInfoProvider, mDisplayInfoProvider);
  }

  /**
   * Argument order must match the ViewModelPresenterImp constructor. mSelfUid is the only
   * parameter that is still a source rather than a value.
   */
  public static ViewModelPresenterImp newInstance(Context mContext, MeetingInfo mMeetingInfo, a_2<String> mSelfUid, MenuInfo mMenuInfo, FunctionConfigModel mFunctionConfigModel, Observable<List<MeetingMember>> mMeetingMemberListObservable, ViewModeInfo mViewModeInfo, DisplayInfo mDisplayInfo) {
    return new ViewModelPresenterImp(mContext, mMeetingInfo, mSelfUid, mMenuInfo, mFunctionConfigModel, mMeetingMemberListObservable, mViewModeInfo, mDisplayInfo);
  }
}
