/*
 * Declares the save-toolbar layout's views, two text buttons inside a LinearLayout, and its one
 * bindable input, a SystemToolbarConfig. It also offers static factories that inflate that layout
 * or bind an existing view to it. A concrete subclass implements setIconConfig, while
 * getIconConfig just returns the stored field. Each overload without a component delegates to its
 * deprecated counterpart, passing DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.SystemToolbarConfig;

public abstract class SaveToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExport;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout ltMainToolBarV6;

  @Bindable
  protected SystemToolbarConfig mIconConfig;

  /**
   * _localFieldCount is the number of observables the subclass may register. The views arrive
   * already found and are only stored.
   */
  protected SaveToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExport, TextView btnLogin, LinearLayout ltMainToolBarV6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExport = btnExport;
    this.btnLogin = btnLogin;
    this.ltMainToolBarV6 = ltMainToolBarV6;
  }

  public abstract void setIconConfig(@Nullable SystemToolbarConfig iconConfig);

  @Nullable
  public SystemToolbarConfig getIconConfig() {
    return mIconConfig;
  }

  @NonNull
  public static SaveToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<SaveToolbarBinding>inflateInternal(inflater, R.layout.v6_layout_save_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SaveToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root stays detached and gets
    // no layout parameters from a parent.
    return ViewDataBinding.<SaveToolbarBinding>inflateInternal(inflater, R.layout.v6_layout_save_toolbar, null, false, component);
  }

  public static SaveToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view was inflated from this
    // layout.
    return (SaveToolbarBinding)bind(component, view, R.layout.v6_layout_save_toolbar);
  }
}
