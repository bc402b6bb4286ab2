/*
 * Writes the supplied Lazy presenter handle into the fragment's field. It does not resolve the
 * presenter, so creation waits until the fragment asks the Lazy.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class NetworkDetectionFragment_MembersInjector {
  public static void injectMNetworkDetectionPresenter(NetworkDetectionFragment instance,
      Lazy<IPresenter<INetworkDetectionView>> mNetworkDetectionPresenter) {
    instance.mNetworkDetectionPresenter = mNetworkDetectionPresenter;
  }
}
