/*
 * Declares the bound views of the v6_layout_main_toolbar layout as public non-null fields, plus
 * two bindable variables: a toolbar config and an observable collaboration flag. A subclass
 * supplies the setters and fills the fields through the protected constructor. The static inflate
 * and bind methods pass this layout's id to the data binding library, which creates the matching
 * binding, so callers never construct one directly. Getters return whatever was last stored in the
 * protected fields.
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

public abstract class MainToolbarBindingV6 extends ViewDataBinding {

    @NonNull
    public final TextView btnColl;

    @NonNull
    public final TextView btnEraser;

    @NonNull
    public final ImageView btnEraserTriangle;

    @NonNull
    public final TextView btnInsert;

    @NonNull
    public final TextView btnMore;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final TextView btnPen;

    @NonNull
    public final ImageView btnPenTriangle;

    @NonNull
    public final TextView btnRedo;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final TextView btnSetting;

    @NonNull
    public final TextView btnUndo;

    @NonNull
    public final FrameLayout ltEraser;

    @NonNull
    public final LinearLayout ltMainToolBarV6;

    @NonNull
    public final FrameLayout ltPen;

    @NonNull
    public final TextView viewSplitLineFirst;

    @NonNull
    public final TextView viewSplitLineSecond;

    @NonNull
    public final TextView viewSplitLineThird;

    /**
     * Set by the subclass's setter. The getter returns it unchanged, and it is null until the
     * setter is called.
     */
    @Bindable
    protected MainToolbarConfig mIconConfig;

    @Bindable
    protected ObservableBoolean mIsInCollaboration;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable listener slots
     * the subclass may register. Every view must already be located; the fields are final and
     * cannot be reassigned.
     */
    protected MainToolbarBindingV6(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnColl, TextView btnEraser, ImageView btnEraserTriangle, TextView btnInsert,
        TextView btnMore, TextView btnOpen, TextView btnPen, ImageView btnPenTriangle,
        TextView btnRedo, TextView btnSelect, TextView btnSetting, TextView btnUndo,
        FrameLayout ltEraser, LinearLayout ltMainToolBarV6, FrameLayout ltPen,
        TextView viewSplitLineFirst, TextView viewSplitLineSecond, TextView viewSplitLineThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnColl = btnColl;
        this.btnEraser = btnEraser;
        this.btnEraserTriangle = btnEraserTriangle;
        this.btnInsert = btnInsert;
        this.btnMore = btnMore;
        this.btnOpen = btnOpen;
        this.btnPen = btnPen;
        this.btnPenTriangle = btnPenTriangle;
        this.btnRedo = btnRedo;
        this.btnSelect = btnSelect;
        this.btnSetting = btnSetting;
        this.btnUndo = btnUndo;
        this.ltEraser = ltEraser;
        this.ltMainToolBarV6 = ltMainToolBarV6;
        this.ltPen = ltPen;
        this.viewSplitLineFirst = viewSplitLineFirst;
        this.viewSplitLineSecond = viewSplitLineSecond;
        this.viewSplitLineThird = viewSplitLineThird;
    }

    /**
     * Implementations store the value in mIconConfig and are expected to schedule a rebind.
     */
    public abstract void setIconConfig(@Nullable MainToolbarConfig iconConfig);

    @Nullable
    public MainToolbarConfig getIconConfig() {
        return mIconConfig;
    }

    /**
     * Implementations store the value in mIsInCollaboration and may start listening to it for
     * changes.
     */
    public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

    @Nullable
    public ObservableBoolean getIsInCollaboration() {
        return mIsInCollaboration;
    }

    @NonNull
    public static MainToolbarBindingV6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainToolbarBindingV6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater's rules: when true, the inflated layout is added to
        // root.
        return ViewDataBinding.<MainToolbarBindingV6>inflateInternal(inflater, R.layout.v6_layout_main_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static MainToolbarBindingV6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainToolbarBindingV6 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<MainToolbarBindingV6>inflateInternal(inflater, R.layout.v6_layout_main_toolbar, null, false, component);
    }
    public static MainToolbarBindingV6 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainToolbarBindingV6 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding the library returns for this layout id is of this type.
        return (MainToolbarBindingV6)bind(component, view, R.layout.v6_layout_main_toolbar);
    }
}
