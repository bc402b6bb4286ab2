/*
 * Gives typed access to the views of the layout_about layout and to one bindable AboutMenuConfig,
 * so callers reach each view without a lookup. The static inflate overloads build the view tree
 * from that layout, and bind wraps a tree that is already inflated. Each one passes through the
 * ViewDataBinding base class together with a binding component, which is DataBindingUtil's default
 * when the caller gives none. The subclass AboutMenuBindingImpl supplies setIconConfig, which
 * stores the config and schedules a rebind, while getIconConfig only reads the stored field.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.AboutMenuConfig;

public abstract class AboutMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBrowseOpenSource;

  @NonNull
  public final ImageView igAboutLogo;

  @NonNull
  public final ImageView ivUpgradeRedDot;

  @NonNull
  public final ConstraintLayout ltOpenSource;

  @NonNull
  public final ConstraintLayout ltUpdateVersion;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAboutVersion;

  @NonNull
  public final TextView tvUpgradeNotice;

  @Bindable
  protected AboutMenuConfig mIconConfig;

  /**
   * The subclass resolves the views before this runs, so the base only stores them, and each field
   * then refers to the same view for the life of the binding.
   */
  protected AboutMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBrowseOpenSource, ImageView igAboutLogo, ImageView ivUpgradeRedDot,
      ConstraintLayout ltOpenSource, ConstraintLayout ltUpdateVersion, TextView tvAboutTitle,
      TextView tvAboutVersion, TextView tvUpgradeNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBrowseOpenSource = btnBrowseOpenSource;
    this.igAboutLogo = igAboutLogo;
    this.ivUpgradeRedDot = ivUpgradeRedDot;
    this.ltOpenSource = ltOpenSource;
    this.ltUpdateVersion = ltUpdateVersion;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAboutVersion = tvAboutVersion;
    this.tvUpgradeNotice = tvUpgradeNotice;
  }

  /**
   * Abstract so that the concrete binding can mark the config dirty and request a rebind whenever
   * it is replaced.
   */
  public abstract void setIconConfig(@Nullable AboutMenuConfig iconConfig);

  @Nullable
  public AboutMenuConfig getIconConfig() {
    return mIconConfig;
  }

  @NonNull
  public static AboutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so any component set through DataBindingUtil applies
    // without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_about under root, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<AboutMenuBinding>inflateInternal(inflater, R.layout.layout_about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false means no parent layout params are applied to the inflated tree.
    return ViewDataBinding.<AboutMenuBinding>inflateInternal(inflater, R.layout.layout_about, null, false, component);
  }

  public static AboutMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from layout_about, because the lookup is keyed by
    // that layout id.
    return (AboutMenuBinding)bind(component, view, R.layout.layout_about);
  }
}
