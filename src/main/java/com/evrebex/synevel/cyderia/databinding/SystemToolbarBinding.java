/*
 * Declares the nine view fields and the single bindable iconConfig variable for
 * layout_system_toolbar. The static inflate and bind methods route that layout id through
 * ViewDataBinding and DataBindingUtil, which create the concrete binding. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.SystemToolbarConfig;

public abstract class SystemToolbarBinding extends ViewDataBinding {
  /**
   * Holds the toolbar's SystemToolbarConfig; only the abstract setter below writes it, and
   * getIconConfig returns it.
   */
  @Bindable
  protected SystemToolbarConfig mIconConfig;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnFile;

  /**
   * btnFold is the only ImageView here; every other button field is a TextView.
   */
  @NonNull
  public final ImageView btnFold;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnMail;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnShare;

  /**
   * This separator is typed as a TextView, not a plain View.
   */
  @NonNull
  public final TextView vLoginSeparateLine;

  /**
   * The subclass casts each view out of its bindings array and passes it in; _localFieldCount sets
   * the number of observable slots.
   */
  protected SystemToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExit, TextView btnFile, ImageView btnFold, TextView btnLogin, TextView btnMail,
      TextView btnSave, TextView btnSetting, TextView btnShare, TextView vLoginSeparateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnFile = btnFile;
    this.btnFold = btnFold;
    this.btnLogin = btnLogin;
    this.btnMail = btnMail;
    this.btnSave = btnSave;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.vLoginSeparateLine = vLoginSeparateLine;
  }

  @Nullable
  public SystemToolbarConfig getIconConfig() {
    return mIconConfig;
  }

  /**
   * Set the iconConfig field
   * @param value the value to set
   */
  public abstract void setIconConfig(@Nullable SystemToolbarConfig value);

  /**
   * Follows LayoutInflater rules: the tree joins root only when attachToRoot is true, and root
   * otherwise supplies layout parameters.
   */
  @NonNull
  public static SystemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SystemToolbarBinding>inflateInternal(inflater, R.layout.layout_system_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SystemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout parameters apply to the root.
    return ViewDataBinding.<SystemToolbarBinding>inflateInternal(inflater, R.layout.layout_system_toolbar, null, false, component);
  }

  /**
   * Binds a view tree already inflated from layout_system_toolbar using the default component.
   */
  public static SystemToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (SystemToolbarBinding)bind(component, view, R.layout.layout_system_toolbar);
  }
}
