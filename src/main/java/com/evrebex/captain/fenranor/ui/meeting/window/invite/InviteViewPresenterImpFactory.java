/*
 * Builds InviteViewPresenterImp from twelve collaborators: a Context, eight model objects
 * (meeting, server, user, contacts, net, menu, device and URL info), a contacts service, a
 * URL-encoding service and the selfUid string. The factory keeps one Provider per collaborator. On
 * every get it resolves eleven of them and passes them by position to the presenter's constructor.
 * The selfUid provider is the exception, because it is handed over without being resolved. Callers
 * build the factory through create, or skip it with newInstance.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.url.UrlInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;
import com.evrebex.captain.fenranor.service.user.invite.IUrlEncodeService;

import javax.inject.Provider;

public final class InviteViewPresenterImpFactory implements Factory<InviteViewPresenterImp> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<IContactsService> contactServiceProvider;

  private final Provider<ContactsInfo> contactInfoProvider;

  /**
   * This provider is passed as it is into the presenter rather than resolved here. The presenter
   * therefore reads the string whenever it calls get, and it may see a different value later if
   * the binding yields one.
   */
  private final Provider<String> selfUidProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<UrlInfo> urlInfoProvider;

  private final Provider<IUrlEncodeService> urlEncodeServiceProvider;

  /**
   * Only stores the providers. None of them is called until get, so building the factory does not
   * create any of the bound objects.
   */
  public InviteViewPresenterImpFactory(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IContactsService> mContactServiceProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<String> mSelfUidProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UrlInfo> mUrlInfoProvider,
      Provider<IUrlEncodeService> mUrlEncodeServiceProvider) {
    this.contextProvider = mContextProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.contactServiceProvider = mContactServiceProvider;
    this.contactInfoProvider = mContactInfoProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.urlInfoProvider = mUrlInfoProvider;
    this.urlEncodeServiceProvider = mUrlEncodeServiceProvider;
  }

  @Override
  public InviteViewPresenterImp get() {
    // Each call creates a new presenter. The models and services are resolved at this moment, and
    // whether they are new or shared follows from their own bindings.
    return newInstance(
        contextProvider.get(),
        meetingInfoProvider.get(),
        serverInfoProvider.get(),
        userInfoProvider.get(),
        contactServiceProvider.get(),
        contactInfoProvider.get(),
        selfUidProvider,
        netInfoProvider.get(),
        menuInfoProvider.get(),
        deviceInfoProvider.get(),
        urlInfoProvider.get(),
        urlEncodeServiceProvider.get());
  }

  /**
   * Does the same as the constructor and keeps the twelve providers exactly as given.
   */
  public static InviteViewPresenterImpFactory create(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IContactsService> mContactServiceProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<String> mSelfUidProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UrlInfo> mUrlInfoProvider,
      Provider<IUrlEncodeService> mUrlEncodeServiceProvider) {
    return new InviteViewPresenterImpFactory(
        mContextProvider,
        mMeetingInfoProvider,
        mServerInfoProvider,
        mUserInfoProvider,
        mContactServiceProvider,
        mContactInfoProvider,
        mSelfUidProvider,
        mNetInfoProvider,
        mMenuInfoProvider,
        mDeviceInfoProvider,
        mUrlInfoProvider,
        mUrlEncodeServiceProvider);
  }

  /**
   * Takes resolved values for every collaborator except mSelfUid. A caller who builds a presenter
   * by hand must therefore wrap even a fixed uid in a Provider<String>.
   */
  public static InviteViewPresenterImp newInstance(Context mContext, MeetingInfo mMeetingInfo,
      ServerInfo mServerInfo, UserInfo mUserInfo, IContactsService mContactService,
      ContactsInfo mContactInfo, Provider<String> mSelfUid, NetInfo mNetInfo, MenuInfo mMenuInfo,
      DeviceInfo mDeviceInfo, UrlInfo mUrlInfo, IUrlEncodeService mUrlEncodeService) {
    // Arguments pass straight through in the order the presenter's constructor declares them.
    return new InviteViewPresenterImp(mContext, mMeetingInfo, mServerInfo, mUserInfo,
        mContactService, mContactInfo, mSelfUid, mNetInfo, mMenuInfo, mDeviceInfo, mUrlInfo,
        mUrlEncodeService);
  }
}
