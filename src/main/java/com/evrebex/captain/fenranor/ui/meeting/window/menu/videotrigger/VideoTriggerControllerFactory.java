/*
 * Builds VideoTriggerController instances. The Context is resolved on each get(), while the
 * presenter provider is wrapped in a Lazy, so the presenter is created only when the controller
 * first uses it. create() wraps the two providers, and newInstance() is the direct constructor
 * call.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class VideoTriggerControllerFactory implements Factory<VideoTriggerController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IVideoTriggerView>> presenterProvider;

  public VideoTriggerControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<IVideoTriggerView>> mVideoTriggerPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mVideoTriggerPresenterProvider;
  }

  @Override
  public VideoTriggerController get() {
    // Each call builds a separate Lazy, so two controllers never share a memoized presenter
    // through this factory. The provider's own binding can still return one shared instance.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static VideoTriggerControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IVideoTriggerView>> mVideoTriggerPresenterProvider) {
    return new VideoTriggerControllerFactory(contextProvider, mVideoTriggerPresenterProvider);
  }

  public static VideoTriggerController newInstance(Context context, Lazy<IPresenter<IVideoTriggerView>> mVideoTriggerPresenter) {
    return new VideoTriggerController(context, mVideoTriggerPresenter);
  }
}
