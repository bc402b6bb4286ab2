/*
 * Holds typed references to the views of the insert menu layout and exposes two bindable variables
 * that drive what the menu shows: an insert configuration and an observable collaboration flag.
 * Callers get an instance from the static inflate or bind factories, which all end in the
 * library's inflate or bind call with the same layout id. They then set the two variables. The
 * concrete subclass InsertMenuV6BindingImpl implements the setters and writes the values into
 * btnTable, ltShapeTable and tvInsertTip when bindings execute. Every view field is final and
 * assigned once in the constructor, so each reference stays fixed for the binding's lifetime.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.common.ui.VsGridLayout;
import com.jalnovo.cyderia.config.InsertConfig;

/**
 * Subclasses must implement both setters; the getters here only return the protected fields that
 * those setters write.
 */
public abstract class InsertMenuV6Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnCircle;

  @NonNull
  public final TextView btnDotLine;

  @NonNull
  public final TextView btnFan;

  @NonNull
  public final TextView btnFiveStar;

  @NonNull
  public final TextView btnFourStar;

  @NonNull
  public final TextView btnHexagon;

  @NonNull
  public final TextView btnLine;

  @NonNull
  public final TextView btnLineEndArrow;

  @NonNull
  public final TextView btnLineStartEndArrow;

  @NonNull
  public final TextView btnParallelogram;

  @NonNull
  public final TextView btnPentagon;

  @NonNull
  public final TextView btnRectangle;

  @NonNull
  public final TextView btnRhombus;

  @NonNull
  public final TextView btnRightAngleTrapezoid;

  @NonNull
  public final TextView btnRightTriangle;

  @NonNull
  public final TextView btnRoundRectangle;

  @NonNull
  public final TextView btnSixStar;

  @NonNull
  public final TextView btnSquare;

  @NonNull
  public final TextView btnTable;

  @NonNull
  public final TextView btnTrapezoid;

  @NonNull
  public final TextView btnTriangle;

  /**
   * Root of the layout; InsertMenuV6BindingImpl takes it from binding slot 0 and clears its tag
   * after mapping.
   */
  @NonNull
  public final ConstraintLayout ltInsertMenu;

  @NonNull
  public final LinearLayout ltShapeTable;

  @NonNull
  public final VsGridLayout rl;

  @NonNull
  public final ScrollView slInsertShape;

  @NonNull
  public final TextView tvInsertShapeTip;

  @NonNull
  public final TextView tvInsertTip;

  @NonNull
  public final TextView tvInsertTitle;

  @NonNull
  public final View vInsertSpacer;

  @NonNull
  public final View vShader;

  /**
   * Last value passed to setInsertConfig, read by the subclass when bindings run; while it is null
   * the table option counts as off, so the table views are hidden.
   */
  @Bindable
  protected InsertConfig mInsertConfig;

  /**
   * Last flag passed to setIsInCollaboration; the subclass registers it for change callbacks, so a
   * new value in the same object updates btnTable without calling the setter again.
   */
  @Bindable
  protected ObservableBoolean mIsInCollaboration;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, the
   * single slot used by the collaboration flag. Each view is stored in argument order, so the
   * parameters must line up with the fields.
   */
  protected InsertMenuV6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCircle, TextView btnDotLine, TextView btnFan, TextView btnFiveStar,
      TextView btnFourStar, TextView btnHexagon, TextView btnLine, TextView btnLineEndArrow,
      TextView btnLineStartEndArrow, TextView btnParallelogram, TextView btnPentagon,
      TextView btnRectangle, TextView btnRhombus, TextView btnRightAngleTrapezoid,
      TextView btnRightTriangle, TextView btnRoundRectangle, TextView btnSixStar,
      TextView btnSquare, TextView btnTable, TextView btnTrapezoid, TextView btnTriangle,
      ConstraintLayout ltInsertMenu, LinearLayout ltShapeTable, VsGridLayout rl,
      ScrollView slInsertShape, TextView tvInsertShapeTip, TextView tvInsertTip,
      TextView tvInsertTitle, View vInsertSpacer, View vShader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCircle = btnCircle;
    this.btnDotLine = btnDotLine;
    this.btnFan = btnFan;
    this.btnFiveStar = btnFiveStar;
    this.btnFourStar = btnFourStar;
    this.btnHexagon = btnHexagon;
    this.btnLine = btnLine;
    this.btnLineEndArrow = btnLineEndArrow;
    this.btnLineStartEndArrow = btnLineStartEndArrow;
    this.btnParallelogram = btnParallelogram;
    this.btnPentagon = btnPentagon;
    this.btnRectangle = btnRectangle;
    this.btnRhombus = btnRhombus;
    this.btnRightAngleTrapezoid = btnRightAngleTrapezoid;
    this.btnRightTriangle = btnRightTriangle;
    this.btnRoundRectangle = btnRoundRectangle;
    this.btnSixStar = btnSixStar;
    this.btnSquare = btnSquare;
    this.btnTable = btnTable;
    this.btnTrapezoid = btnTrapezoid;
    this.btnTriangle = btnTriangle;
    this.ltInsertMenu = ltInsertMenu;
    this.ltShapeTable = ltShapeTable;
    this.rl = rl;
    this.slInsertShape = slInsertShape;
    this.tvInsertShapeTip = tvInsertShapeTip;
    this.tvInsertTip = tvInsertTip;
    this.tvInsertTitle = tvInsertTitle;
    this.vInsertSpacer = vInsertSpacer;
    this.vShader = vShader;
  }

  /**
   * The subclass also marks the binding dirty and requests a rebind here; assigning mInsertConfig
   * directly would skip both and leave the views unchanged.
   */
  public abstract void setInsertConfig(@Nullable InsertConfig insertConfig);

  @Nullable
  public InsertConfig getInsertConfig() {
    return mInsertConfig;
  }

  public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

  @Nullable
  public ObservableBoolean getIsInCollaboration() {
    return mIsInCollaboration;
  }

  /**
   * Delegates with the default component from DataBindingUtil; attachToRoot follows LayoutInflater
   * rules, so true adds the inflated tree to root.
   */
  @NonNull
  public static InsertMenuV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsertMenuV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InsertMenuV6Binding>inflateInternal(inflater, R.layout.v6_layout_main_toolbar_insert_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container; the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static InsertMenuV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsertMenuV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InsertMenuV6Binding>inflateInternal(inflater, R.layout.v6_layout_main_toolbar_insert_menu, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it is expected to be the root of the same layout that
   * the inflate methods use.
   */
  public static InsertMenuV6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsertMenuV6Binding bind(@NonNull View view, @Nullable Object component) {
    return (InsertMenuV6Binding)bind(component, view, R.layout.v6_layout_main_toolbar_insert_menu);
  }
}
