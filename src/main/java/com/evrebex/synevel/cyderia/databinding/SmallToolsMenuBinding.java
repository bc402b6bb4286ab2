/*
 * Declares the view fields and bindable variables for the small_tool_main_layout layout. Its
 * static inflate and bind methods hand the layout id to ViewDataBinding or DataBindingUtil, which
 * build the concrete binding. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.SmallToolConfig;

public abstract class SmallToolsMenuBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setToolConfig and read back through getToolConfig.
   */
  @Bindable
  protected SmallToolConfig mToolConfig;

  @Bindable
  protected ObservableBoolean mIsInCollaboration;

  @NonNull
  public final TextView btnCollaboration;

  @NonNull
  public final TextView btnNote;

  @NonNull
  public final RecyclerView rvQuickEntrance;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvQuickEntrance;

  @NonNull
  public final View vBottomLine;

  /**
   * The subclass resolves each view from its mapBindings array and passes them here.
   * _localFieldCount sizes the observable slots the base class tracks.
   */
  protected SmallToolsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCollaboration, TextView btnNote, RecyclerView rvQuickEntrance, View splitLine,
      TextView tvQuickEntrance, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollaboration = btnCollaboration;
    this.btnNote = btnNote;
    this.rvQuickEntrance = rvQuickEntrance;
    this.splitLine = splitLine;
    this.tvQuickEntrance = tvQuickEntrance;
    this.vBottomLine = vBottomLine;
  }

  @Nullable
  public SmallToolConfig getToolConfig() {
    return mToolConfig;
  }

  /**
   * Get the isInCollaboration field
   * @return the isInCollaboration field
   */
  @Nullable
  public ObservableBoolean getIsInCollaboration() {
    return mIsInCollaboration;
  }

  /**
   * Set the toolConfig field
   * @param value the value to set
   */
  public abstract void setToolConfig(@Nullable SmallToolConfig value);

  /**
   * Set the isInCollaboration field
   * @param value the value to set
   */
  public abstract void setIsInCollaboration(@Nullable ObservableBoolean value);

  /**
   * Follows LayoutInflater rules: when attachToRoot is true the inflated tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SmallToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmallToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmallToolsMenuBinding>inflateInternal(inflater, R.layout.small_tool_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SmallToolsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmallToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<SmallToolsMenuBinding>inflateInternal(inflater, R.layout.small_tool_main_layout, null, false, component);
  }

  /**
   * Binds an already inflated small_tool_main_layout view tree using the default component.
   */
  public static SmallToolsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmallToolsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmallToolsMenuBinding)bind(component, view, R.layout.small_tool_main_layout);
  }
}
