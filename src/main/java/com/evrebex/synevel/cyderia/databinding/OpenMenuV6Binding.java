/*
 * Declares the binding for the v6_layout_main_toolbar_open layout. It holds four TextView buttons
 * and the LinearLayout ltMainOpen, which the concrete subclass passes up, plus two bindable
 * variables: an InsertConfig and an ObservableBoolean for collaboration. Both setters are
 * abstract, and the getters only return the stored fields. Every inflate and bind overload routes
 * to ViewDataBinding with this layout id and substitutes the default binding component when none
 * is passed.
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
import com.jalnovo.cyderia.config.InsertConfig;

public abstract class OpenMenuV6Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnInsertDoc;
    @NonNull
    public final TextView btnInsertMedia;
    @NonNull
    public final TextView btnInsertPic;
    @NonNull
    public final TextView btnOpenMHB;
    @NonNull
    public final LinearLayout ltMainOpen;

    @Bindable
    protected InsertConfig mIconConfig;
    @Bindable
    protected ObservableBoolean mIsInCollaboration;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses.
     */
    protected OpenMenuV6Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnInsertDoc, TextView btnInsertMedia, TextView btnInsertPic, TextView btnOpenMHB,
        LinearLayout ltMainOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInsertDoc = btnInsertDoc;
        this.btnInsertMedia = btnInsertMedia;
        this.btnInsertPic = btnInsertPic;
        this.btnOpenMHB = btnOpenMHB;
        this.ltMainOpen = ltMainOpen;
    }

    /**
     * An implementation must store the value and mark it dirty, because getIconConfig only returns
     * the stored field.
     */
    public abstract void setIconConfig(@Nullable InsertConfig iconConfig);

    @Nullable
    public InsertConfig getIconConfig() {
        return mIconConfig;
    }

    public abstract void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration);

    @Nullable
    public ObservableBoolean getIsInCollaboration() {
        return mIsInCollaboration;
    }

    @NonNull
    public static OpenMenuV6Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OpenMenuV6Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OpenMenuV6Binding>inflateInternal(inflater, R.layout.v6_layout_main_toolbar_open, root, attachToRoot, component);
    }

    @NonNull
    public static OpenMenuV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OpenMenuV6Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the view is neither given parent layout parameters
        // nor attached.
        return ViewDataBinding.<OpenMenuV6Binding>inflateInternal(inflater, R.layout.v6_layout_main_toolbar_open, null, false, component);
    }

    public static OpenMenuV6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpenMenuV6Binding bind(@NonNull View view, @Nullable Object component) {
        return (OpenMenuV6Binding)bind(component, view, R.layout.v6_layout_main_toolbar_open);
    }
}
