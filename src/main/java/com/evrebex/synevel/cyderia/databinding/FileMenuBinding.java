/*
 * Gives typed access to four file-action text views and the ltSystemSetting container in
 * layout_system_toolbar_file. It also holds three bindable inputs: a FileMenuConfig and two
 * ObservableBoolean flags. The static inflate and bind overloads go through ViewDataBinding with
 * that layout id, using DataBindingUtil's default component when none is supplied. Setters are
 * abstract, so the implementing class decides how each new value leads to a rebind, while the
 * getters just return the stored fields, which are null until set.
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
import com.jalnovo.cyderia.config.FileMenuConfig;

public abstract class FileMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFileEMail;

  @NonNull
  public final TextView btnFileOpen;

  @NonNull
  public final TextView btnFilePrint;

  @NonNull
  public final TextView btnFileSave;

  @NonNull
  public final LinearLayout ltSystemSetting;

  @Bindable
  protected FileMenuConfig mIconConfig;

  /**
   * As an ObservableBoolean its value can change in place, so an implementation may listen to it
   * rather than wait for the setter to be called again.
   */
  @Bindable
  protected ObservableBoolean mCanPrintSetting;

  /**
   * Same observable form as mCanPrintSetting, so later changes to its value can be observed
   * without replacing the object.
   */
  @Bindable
  protected ObservableBoolean mIsInCollaboration;

  /**
   * Stores the views the subclass resolved, and the final fields then keep the same views for the
   * binding's lifetime.
   */
  protected FileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFileEMail, TextView btnFileOpen, TextView btnFilePrint, TextView btnFileSave,
      LinearLayout ltSystemSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFileEMail = btnFileEMail;
    this.btnFileOpen = btnFileOpen;
    this.btnFilePrint = btnFilePrint;
    this.btnFileSave = btnFileSave;
    this.ltSystemSetting = ltSystemSetting;
  }

  public abstract void setIconConfig(@Nullable FileMenuConfig iconConfig);

  @Nullable
  public FileMenuConfig getIconConfig() {
    return mIconConfig;
  }

  /**
   * Abstract so the implementation can stop observing the old ObservableBoolean, start observing
   * the new one, and schedule a rebind.
   */
  public abstract void setCanPrintSetting(@Nullable ObservableBoolean canPrintSetting);

  @Nullable
  public ObservableBoolean getCanPrintSetting() {
    return mCanPrintSetting;
  }

  public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

  @Nullable
  public ObservableBoolean getIsInCollaboration() {
    return mIsInCollaboration;
  }

  @NonNull
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_system_toolbar_file, and the tree is attached to root only when attachToRoot
    // is true.
    return ViewDataBinding.<FileMenuBinding>inflateInternal(inflater, R.layout.layout_system_toolbar_file, root, attachToRoot, component);
  }

  @NonNull
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout params are applied.
    return ViewDataBinding.<FileMenuBinding>inflateInternal(inflater, R.layout.layout_system_toolbar_file, null, false, component);
  }

  public static FileMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_system_toolbar_file, since the lookup
    // uses that layout id.
    return (FileMenuBinding)bind(component, view, R.layout.layout_system_toolbar_file);
  }
}
