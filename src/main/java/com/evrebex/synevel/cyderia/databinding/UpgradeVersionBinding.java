/*
 * Declares the view references and two bindable variables, an about-menu config and an upgrade
 * service manager, for upgrade_layout. The static inflate and bind methods inflate that layout or
 * wrap an inflated view, and return this type. The constructor only stores the views it receives.
 * Setting the variables is left to a subclass, which writes the protected fields that the getters
 * read back.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.AboutMenuConfig;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AlreadyNewestVersionView;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AutoUpgradeView;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.FoundNewVersionView;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.RestartUpgradeView;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeNetworkErrorView;
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.VersionCheckingView;
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager;

public abstract class UpgradeVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVersionBack;

  @NonNull
  public final AlreadyNewestVersionView ltAlreadyNewVersionView;

  @NonNull
  public final LinearLayout ltAutoUpdate;

  @NonNull
  public final AutoUpgradeView ltAutoUpdateView;

  @NonNull
  public final FoundNewVersionView ltFoundNewVersionView;

  @NonNull
  public final RestartUpgradeView ltRestartUpgradeView;

  @NonNull
  public final UpgradeNetworkErrorView ltUpgradeNetworkErrorView;

  @NonNull
  public final ConstraintLayout ltUpgradeRoot;

  @NonNull
  public final VersionCheckingView ltVersionCheckView;

  @NonNull
  public final ConstraintLayout ltVersionUpdateTitle;

  @NonNull
  public final Switch switchAutoUpdate;

  @NonNull
  public final TextView tvVersionUpdate;

  @NonNull
  public final View vUpgradeSplitLine;

  /**
   * Read back by getAboutConfig. It is written only through the subclass's setAboutConfig.
   */
  @Bindable
  protected AboutMenuConfig mAboutConfig;

  /**
   * Read back by getUpgradeServiceSDK. It is written only by the subclass's setter.
   */
  @Bindable
  protected UpgradeServiceSDKManager mUpgradeServiceSDK;

  /**
   * Stores each view exactly as given. _localFieldCount is passed straight to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected UpgradeVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVersionBack, AlreadyNewestVersionView ltAlreadyNewVersionView,
      LinearLayout ltAutoUpdate, AutoUpgradeView ltAutoUpdateView,
      FoundNewVersionView ltFoundNewVersionView, RestartUpgradeView ltRestartUpgradeView,
      UpgradeNetworkErrorView ltUpgradeNetworkErrorView, ConstraintLayout ltUpgradeRoot,
      VersionCheckingView ltVersionCheckView, ConstraintLayout ltVersionUpdateTitle,
      Switch switchAutoUpdate, TextView tvVersionUpdate, View vUpgradeSplitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVersionBack = ivVersionBack;
    this.ltAlreadyNewVersionView = ltAlreadyNewVersionView;
    this.ltAutoUpdate = ltAutoUpdate;
    this.ltAutoUpdateView = ltAutoUpdateView;
    this.ltFoundNewVersionView = ltFoundNewVersionView;
    this.ltRestartUpgradeView = ltRestartUpgradeView;
    this.ltUpgradeNetworkErrorView = ltUpgradeNetworkErrorView;
    this.ltUpgradeRoot = ltUpgradeRoot;
    this.ltVersionCheckView = ltVersionCheckView;
    this.ltVersionUpdateTitle = ltVersionUpdateTitle;
    this.switchAutoUpdate = switchAutoUpdate;
    this.tvVersionUpdate = tvVersionUpdate;
    this.vUpgradeSplitLine = vUpgradeSplitLine;
  }

  /**
   * Subclasses store the value in mAboutConfig and schedule a rebind.
   */
  public abstract void setAboutConfig(@Nullable AboutMenuConfig aboutConfig);

  @Nullable
  public AboutMenuConfig getAboutConfig() {
    return mAboutConfig;
  }

  public abstract void setUpgradeServiceSDK(@Nullable UpgradeServiceSDKManager upgradeServiceSDK);

  @Nullable
  public UpgradeServiceSDKManager getUpgradeServiceSDK() {
    return mUpgradeServiceSDK;
  }

  @NonNull
  public static UpgradeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates upgrade_layout with a null parent and attachToRoot false, using the given
    // component.
    return ViewDataBinding.<UpgradeVersionBinding>inflateInternal(inflater, R.layout.upgrade_layout, null, false, component);
  }

  @NonNull
  public static UpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here and differ only in parent, attach flag and component.
    return ViewDataBinding.<UpgradeVersionBinding>inflateInternal(inflater, R.layout.upgrade_layout, root, attachToRoot, component);
  }

  public static UpgradeVersionBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view as upgrade_layout and casts it to this type.
    return (UpgradeVersionBinding)bind(component, view, R.layout.upgrade_layout);
  }
}
