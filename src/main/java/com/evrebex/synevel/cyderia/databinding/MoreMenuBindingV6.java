/*
 * Declares the binding for the more-menu layout. It holds four TextView references that the
 * concrete subclass passes up from the inflated tree, plus a bindable MainToolbarConfig whose
 * setter the subclass implements. Every inflate and bind overload ends in ViewDataBinding with the
 * v6_layout_more_menu layout id, and the default binding component is used when none is given.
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
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.MainToolbarConfig;

public abstract class MoreMenuBindingV6 extends ViewDataBinding {
    @NonNull
    public final TextView btnCollInMore;
    @NonNull
    public final TextView btnInsertInMore;
    @NonNull
    public final TextView btnOpenInMore;
    @NonNull
    public final TextView btnSettingInMore;

    @Bindable
    protected MainToolbarConfig mIconConfig;

    protected MoreMenuBindingV6(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCollInMore, TextView btnInsertInMore, TextView btnOpenInMore,
        TextView btnSettingInMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCollInMore = btnCollInMore;
        this.btnInsertInMore = btnInsertInMore;
        this.btnOpenInMore = btnOpenInMore;
        this.btnSettingInMore = btnSettingInMore;
    }

    /**
     * An implementation must store the value and mark it dirty, because the getter below only
     * returns what was stored.
     */
    public abstract void setIconConfig(@Nullable MainToolbarConfig iconConfig);

    @Nullable
    public MainToolbarConfig getIconConfig() {
        return mIconConfig;
    }

    @NonNull
    public static MoreMenuBindingV6 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreMenuBindingV6 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MoreMenuBindingV6>inflateInternal(inflater, R.layout.v6_layout_more_menu, root, attachToRoot, component);
    }

    @NonNull
    public static MoreMenuBindingV6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreMenuBindingV6 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MoreMenuBindingV6>inflateInternal(inflater, R.layout.v6_layout_more_menu, null, false, component);
    }

    public static MoreMenuBindingV6 bind(@NonNull View view) {
        // Returns the binding for a view already inflated from the more-menu layout, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreMenuBindingV6 bind(@NonNull View view, @Nullable Object component) {
        return (MoreMenuBindingV6)bind(component, view, R.layout.v6_layout_more_menu);
    }
}
