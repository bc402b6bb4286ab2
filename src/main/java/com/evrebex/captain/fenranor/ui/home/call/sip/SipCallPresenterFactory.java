/*
 * Supplies SipCallPresenter instances to Dagger from seven stored providers. The constructor and
 * create() only keep the providers. Nothing is looked up until get() runs, and each call of get()
 * reads every provider once and hands the results to the presenter's constructor.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.call.CallInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

import javax.inject.Provider;

public final class SipCallPresenterFactory implements Factory<SipCallPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ICallService> callServiceProvider;

  private final Provider<IContactsService> contactServiceProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<CallInfo> callInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public SipCallPresenterFactory(Provider<Context> contextProvider,
      Provider<ICallService> callServiceProvider,
      Provider<IContactsService> contactServiceProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<CallInfo> callInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    // Providers are stored without null checks, so a null provider only shows up as a
    // NullPointerException once get() dereferences it.
    this.contextProvider = contextProvider;
    this.callServiceProvider = callServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.netInfoProvider = netInfoProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.callInfoProvider = callInfoProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  @Override
  public SipCallPresenter get() {
    // Each call builds a new presenter and queries all seven providers again, left to right in
    // constructor-parameter order. Whether the injected values are shared between presenters
    // depends on how each provider is bound, not on this factory.
    return newSipCallPresenter(contextProvider.get(), callServiceProvider.get(), contactServiceProvider.get(), netInfoProvider.get(), contactsInfoProvider.get(), callInfoProvider.get(), serverInfoProvider.get());
  }

  public static SipCallPresenterFactory create(Provider<Context> contextProvider,
      Provider<ICallService> callServiceProvider,
      Provider<IContactsService> contactServiceProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<CallInfo> callInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    // Static equivalent of the constructor, with the same argument order.
    return new SipCallPresenterFactory(contextProvider, callServiceProvider, contactServiceProvider, netInfoProvider, contactsInfoProvider, callInfoProvider, serverInfoProvider);
  }

  public static SipCallPresenter newSipCallPresenter(Context context, ICallService callService,
      IContactsService contactService, NetInfo netInfo, ContactsInfo contactsInfo,
      CallInfo callInfo, ServerInfo serverInfo) {
    // Skips the providers, so a caller that already holds the seven values can build the presenter
    // directly. Adding or reordering a presenter constructor parameter means changing this method,
    // get(), the constructor and create() together.
    return new SipCallPresenter(context, callService, contactService, netInfo, contactsInfo, callInfo, serverInfo);
  }
}
