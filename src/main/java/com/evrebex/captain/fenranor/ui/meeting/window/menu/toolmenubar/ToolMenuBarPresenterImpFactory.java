/*
 * Builds ToolMenuBarPresenterImp instances from fourteen injected dependencies: meeting, menu,
 * mark, display, view-mode and share-screen model objects, a Context, the media-config,
 * meeting-pattern, meeting-option and whiteboard services, and a String provider named selfUid.
 * get() resolves thirteen of the providers at call time. It passes those values, together with the
 * unresolved selfUid provider, to newInstance(), which hands every argument in the same order to
 * the presenter constructor. The factory keeps only its providers and caches nothing, so each
 * get() returns a new presenter. Which dependency objects that presenter shares with others
 * depends on how each provider is scoped.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService;
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;

import javax.inject.Provider;

public final class ToolMenuBarPresenterImpFactory implements Factory<ToolMenuBarPresenterImp> {
  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<IMediaConfigService> mediaConfigServiceProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<Context> contextProvider;

  /**
   * Unlike the other thirteen providers, this one reaches the presenter unresolved. The presenter
   * therefore decides when, and how often, the String is read.
   */
  private final Provider<String> selfUidProvider;

  private final Provider<MarkInfo> markInfoProvider;

  private final Provider<MarkConnectInfo> markConnectInfoProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  private final Provider<IMeetingOptionService> meetingOptionServiceProvider;

  private final Provider<IWhiteboardService> whiteboardServiceProvider;

  /**
   * Only stores each provider without calling it, so no dependency is created until get() runs.
   */
  public ToolMenuBarPresenterImpFactory(Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IMediaConfigService> mMediaConfigServiceProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<Context> mContextProvider, Provider<String> mSelfUidProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MarkConnectInfo> mMarkConnectInfoProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<IMeetingOptionService> mMeetingOptionServiceProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider) {
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.mediaConfigServiceProvider = mMediaConfigServiceProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.contextProvider = mContextProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.markInfoProvider = mMarkInfoProvider;
    this.markConnectInfoProvider = mMarkConnectInfoProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.meetingOptionServiceProvider = mMeetingOptionServiceProvider;
    this.whiteboardServiceProvider = mWhiteboardServiceProvider;
  }

  @Override
  public ToolMenuBarPresenterImp get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order.
    // If one throws, construction stops before the later providers are read. selfUidProvider is
    // passed as-is rather than called.
    return newInstance(meetingInfoProvider.get(), menuInfoProvider.get(), mediaConfigServiceProvider.get(), meetingConfigProvider.get(), contextProvider.get(), selfUidProvider, markInfoProvider.get(), markConnectInfoProvider.get(), displayInfoProvider.get(), viewModeInfoProvider.get(), shareScreenInfoProvider.get(), meetingPatternServiceProvider.get(), meetingOptionServiceProvider.get(), whiteboardServiceProvider.get());
  }

  /**
   * Does the same as the constructor, with parameters in the same order, but is reached through a
   * static method.
   */
  public static ToolMenuBarPresenterImpFactory create(
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IMediaConfigService> mMediaConfigServiceProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<Context> mContextProvider, Provider<String> mSelfUidProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MarkConnectInfo> mMarkConnectInfoProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<IMeetingOptionService> mMeetingOptionServiceProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider) {
    return new ToolMenuBarPresenterImpFactory(mMeetingInfoProvider, mMenuInfoProvider, mMediaConfigServiceProvider, mMeetingConfigProvider, mContextProvider, mSelfUidProvider, mMarkInfoProvider, mMarkConnectInfoProvider, mDisplayInfoProvider, mViewModeInfoProvider, mShareScreenInfoProvider, mMeetingPatternServiceProvider, mMeetingOptionServiceProvider, mWhiteboardServiceProvider);
  }

  /**
   * Static, so it can build a presenter without a factory instance. get() funnels through this
   * method, so any change to how the presenter is constructed needs to be made only here.
   */
  public static ToolMenuBarPresenterImp newInstance(MeetingInfo mMeetingInfo, MenuInfo mMenuInfo,
      IMediaConfigService mMediaConfigService, MeetingConfig mMeetingConfig, Context mContext,
      Provider<String> mSelfUid, MarkInfo mMarkInfo, MarkConnectInfo mMarkConnectInfo,
      DisplayInfo mDisplayInfo, ViewModeInfo mViewModeInfo, ShareScreenInfo mShareScreenInfo,
      IMeetingPatternService mMeetingPatternService, IMeetingOptionService mMeetingOptionService,
      IWhiteboardService mWhiteboardService) {
    return new ToolMenuBarPresenterImp(mMeetingInfo, mMenuInfo, mMediaConfigService, mMeetingConfig, mContext, mSelfUid, mMarkInfo, mMarkConnectInfo, mDisplayInfo, mViewModeInfo, mShareScreenInfo, mMeetingPatternService, mMeetingOptionService, mWhiteboardService);
  }
}
