/*
 * Builds VideoFloatingController instances for the injection graph. get() resolves a Context right
 * away but gives the controller a Lazy over the presenter provider, so the presenter is obtained
 * only when the controller first asks for it. create() wraps the two providers, and get() routes
 * through newInstance(), which is the plain constructor call.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class VideoFloatingControllerFactory implements Factory<VideoFloatingController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IVideoFloatingView>> presenterProvider;

  public VideoFloatingControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<IVideoFloatingView>> mVideoFloatingWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mVideoFloatingWindowPresenterImpProvider;
  }

  @Override
  public VideoFloatingController get() {
    // Every call yields a new controller with its own Lazy. That Lazy calls the provider at most
    // once and returns the same presenter after that.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static VideoFloatingControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IVideoFloatingView>> mVideoFloatingWindowPresenterImpProvider) {
    return new VideoFloatingControllerFactory(contextProvider, mVideoFloatingWindowPresenterImpProvider);
  }

  public static VideoFloatingController newInstance(Context context, Lazy<IPresenter<IVideoFloatingView>> mVideoFloatingWindowPresenterImp) {
    return new VideoFloatingController(context, mVideoFloatingWindowPresenterImp);
  }
}
