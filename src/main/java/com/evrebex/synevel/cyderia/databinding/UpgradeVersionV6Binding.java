/*
 * Declares the binding for R.layout.v6_upgrade_layout: public references to its views, two
 * bindable variables and static factories. Subclasses implement the two setters, which is where
 * dirty tracking and view updates live; the getters here only return the stored fields. Each
 * inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, with the shorter forms passing DataBindingUtil.getDefaultComponent() as
 * the component. Callers either inflate a fresh view tree or bind one already inflated from this
 * layout.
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

public abstract class UpgradeVersionV6Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVersionBack;

  @NonNull
  public final AlreadyNewestVersionView ltAlreadyNewVersionView;

  /**
   * UpgradeVersionV6BindingImpl shows or hides this row, together with vUpgradeSplitLine, from the
   * about config's auto-upgrade flag.
   */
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

  /**
   * Its checked state follows the upgrade manager's auto-upgrade flag; the binding only writes
   * this state and never reads it back.
   */
  @NonNull
  public final Switch switchAutoUpdate;

  @NonNull
  public final TextView tvVersionUpdate;

  @NonNull
  public final View vUpgradeSplitLine;

  /**
   * Null until a setter runs; getUpgradeServiceSDK returns the field directly.
   */
  @Bindable
  protected UpgradeServiceSDKManager mUpgradeServiceSDK;

  @Bindable
  protected AboutMenuConfig mAboutConfig;

  /**
   * Stores view references that the concrete subclass casts out of the array mapBindings fills;
   * _localFieldCount is the number of observable fields watched, 0 in UpgradeVersionV6BindingImpl.
   */
  protected UpgradeVersionV6Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setUpgradeServiceSDK(@Nullable UpgradeServiceSDKManager upgradeServiceSDK);

  @Nullable
  public AboutMenuConfig getAboutConfig() {
    return mAboutConfig;
  }

  public abstract void setAboutConfig(@Nullable AboutMenuConfig aboutConfig);

  @Nullable
  public UpgradeServiceSDKManager getUpgradeServiceSDK() {
    return mUpgradeServiceSDK;
  }

  @NonNull
  public static UpgradeVersionV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeVersionV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.v6_upgrade_layout and returns the binding the library creates for it; with
    // attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<UpgradeVersionV6Binding>inflateInternal(inflater, R.layout.v6_upgrade_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpgradeVersionV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeVersionV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpgradeVersionV6Binding>inflateInternal(inflater, R.layout.v6_upgrade_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.v6_upgrade_layout rather than inflating a new one.
   */
  public static UpgradeVersionV6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeVersionV6Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (UpgradeVersionV6Binding)bind(component, view, R.layout.v6_upgrade_layout);
  }
}
