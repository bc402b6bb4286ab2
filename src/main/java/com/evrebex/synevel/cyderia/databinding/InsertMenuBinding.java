/*
 * Declares the view references and the two bindable values of the insert menu layout, plus static
 * entry points that either inflate R.layout.layout_main_toolbar_insert_menu or attach to an
 * already inflated view. Subclasses supply the setters, which must store into mInsertConfig and
 * mIsInCollaboration for the getters here to return them. Every inflate and bind overload ends in
 * inflateInternal or the base bind with the same layout id. The shorter overloads fill in
 * DataBindingUtil's default component.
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

public abstract class InsertMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDocument;
    @NonNull
    public final TextView btnMedia;
    @NonNull
    public final TextView btnPicture;
    @NonNull
    public final TextView btnShape;
    @NonNull
    public final TextView btnTable;
    @NonNull
    public final LinearLayout ltFile;
    @NonNull
    public final LinearLayout ltInsertMenu;
    @NonNull
    public final LinearLayout ltShapeTable;
    @Bindable
    protected InsertConfig mInsertConfig;
    @Bindable
    protected ObservableBoolean mIsInCollaboration;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the view
     * arguments must already be the views found in the layout, as each field is final and never
     * reassigned.
     */
    protected InsertMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnDocument, TextView btnMedia, TextView btnPicture, TextView btnShape
        , TextView btnTable, LinearLayout ltFile, LinearLayout ltInsertMenu, LinearLayout ltShapeTable
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDocument = btnDocument;
        this.btnMedia = btnMedia;
        this.btnPicture = btnPicture;
        this.btnShape = btnShape;
        this.btnTable = btnTable;
        this.ltFile = ltFile;
        this.ltInsertMenu = ltInsertMenu;
        this.ltShapeTable = ltShapeTable;
    }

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

    @NonNull
    public static InsertMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InsertMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<InsertMenuBinding>inflateInternal(inflater, R.layout.layout_main_toolbar_insert_menu, root, attachToRoot, component);
    }
    @NonNull
    public static InsertMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InsertMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is detached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<InsertMenuBinding>inflateInternal(inflater, R.layout.layout_main_toolbar_insert_menu, null, false, component);
    }
    public static InsertMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InsertMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout; the result of the base bind is cast to this type.
        return (InsertMenuBinding)bind(component, view, R.layout.layout_main_toolbar_insert_menu);
    }
}
