/*
 * Holds typed references to the main toolbar's views and two bindable variables, an icon
 * configuration and an observable collaboration flag. The views include undo, redo, select, pen,
 * eraser, insert and tools buttons, the ltPen and ltEraser frames, and the image views
 * btnPenTriangle and btnEraserTriangle. Instances come from the static inflate or bind factories,
 * which all end in the library call with the same layout id. A concrete subclass must implement
 * both setters; the getters only return what those setters stored.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.MainToolbarConfig;

public abstract class MainToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEraser;

  @NonNull
  public final ImageView btnEraserTriangle;

  @NonNull
  public final TextView btnInsert;

  @NonNull
  public final TextView btnPen;

  @NonNull
  public final ImageView btnPenTriangle;

  @NonNull
  public final TextView btnRedo;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView btnTools;

  @NonNull
  public final TextView btnUndo;

  @NonNull
  public final LinearLayout ltCenterToolBar;

  @NonNull
  public final FrameLayout ltEraser;

  @NonNull
  public final FrameLayout ltPen;

  @NonNull
  public final TextView viewSplitLineFirst;

  @NonNull
  public final TextView viewSplitLineSecond;

  /**
   * Null until setIconConfig runs; getIconConfig returns it unchanged.
   */
  @Bindable
  protected MainToolbarConfig mIconConfig;

  /**
   * Written by the subclass's setIsInCollaboration and null until then; getIsInCollaboration
   * returns it unchanged.
   */
  @Bindable
  protected ObservableBoolean mIsInCollaboration;

  /**
   * Views are stored in argument order, so the parameter list must line up with the field list;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected MainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEraser, ImageView btnEraserTriangle, TextView btnInsert, TextView btnPen,
      ImageView btnPenTriangle, TextView btnRedo, TextView btnSelect, TextView btnTools,
      TextView btnUndo, LinearLayout ltCenterToolBar, FrameLayout ltEraser, FrameLayout ltPen,
      TextView viewSplitLineFirst, TextView viewSplitLineSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEraser = btnEraser;
    this.btnEraserTriangle = btnEraserTriangle;
    this.btnInsert = btnInsert;
    this.btnPen = btnPen;
    this.btnPenTriangle = btnPenTriangle;
    this.btnRedo = btnRedo;
    this.btnSelect = btnSelect;
    this.btnTools = btnTools;
    this.btnUndo = btnUndo;
    this.ltCenterToolBar = ltCenterToolBar;
    this.ltEraser = ltEraser;
    this.ltPen = ltPen;
    this.viewSplitLineFirst = viewSplitLineFirst;
    this.viewSplitLineSecond = viewSplitLineSecond;
  }

  public abstract void setIconConfig(@Nullable MainToolbarConfig iconConfig);

  @Nullable
  public MainToolbarConfig getIconConfig() {
    return mIconConfig;
  }

  public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

  @Nullable
  public ObservableBoolean getIsInCollaboration() {
    return mIsInCollaboration;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot true the inflated tree is
   * added to root.
   */
  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainToolbarBinding>inflateInternal(inflater, R.layout.layout_main_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainToolbarBinding>inflateInternal(inflater, R.layout.layout_main_toolbar, null, false, component);
  }

  public static MainToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, so the view is expected to be the root of the same layout that inflate
   * uses.
   */
  @Deprecated
  public static MainToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainToolbarBinding)bind(component, view, R.layout.layout_main_toolbar);
  }
}
