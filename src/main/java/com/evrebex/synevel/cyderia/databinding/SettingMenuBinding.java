/*
 * Declares the setting-menu layout's views, four text buttons inside a LinearLayout, and its two
 * bindable inputs: a SettingMenuConfig and an ObservableBoolean collaboration flag. It also offers
 * static factories that inflate layout_system_toolbar_setting or bind an existing view to it. A
 * concrete subclass implements both setters and decides how each input drives the views. The
 * getters only return the stored fields. Each overload without a component delegates to its
 * deprecated counterpart with the default component.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.SettingMenuConfig;

public abstract class SettingMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnScanCodeInternet;

  @NonNull
  public final TextView btnWriteBackground;

  @NonNull
  public final TextView btnWriteSetting;

  @NonNull
  public final LinearLayout ltSystemSetting;

  @Bindable
  protected SettingMenuConfig mIconConfig;

  /**
   * Kept as an ObservableBoolean so a subclass can register for its changes and rebind when set()
   * is called.
   */
  @Bindable
  protected ObservableBoolean mIsInCollaboration;

  /**
   * The views arrive already found. _localFieldCount tells the base class how many observables the
   * subclass may register.
   */
  protected SettingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAbout, TextView btnScanCodeInternet, TextView btnWriteBackground,
      TextView btnWriteSetting, LinearLayout ltSystemSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAbout = btnAbout;
    this.btnScanCodeInternet = btnScanCodeInternet;
    this.btnWriteBackground = btnWriteBackground;
    this.btnWriteSetting = btnWriteSetting;
    this.ltSystemSetting = ltSystemSetting;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setIconConfig(@Nullable SettingMenuConfig iconConfig);

  @Nullable
  public SettingMenuConfig getIconConfig() {
    return mIconConfig;
  }

  public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

  @Nullable
  public ObservableBoolean getIsInCollaboration() {
    return mIsInCollaboration;
  }

  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<SettingMenuBinding>inflateInternal(inflater, R.layout.layout_system_toolbar_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<SettingMenuBinding>inflateInternal(inflater, R.layout.layout_system_toolbar_setting, null, false, component);
  }

  public static SettingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_system_toolbar_setting.
    return (SettingMenuBinding)bind(component, view, R.layout.layout_system_toolbar_setting);
  }
}
