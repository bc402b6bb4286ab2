/*
 * Binds the export menu layout: the root ShadowConstraintLayout, a title, a divider, a
 * VsGridLayout, and save, share, email and print TextViews. mapBindings collects the views into a
 * nine-slot array using the id table built in the static block, and the constructor hands them to
 * the superclass. No variables are bound, so setVariable and executeBindings only manage the dirty
 * flag that hasPendingBindings reports.
 */
package com.jalnovo.cyderia.mark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnovo.cyderia.mark.R;

public class LayoutExportMenuBindingImpl extends LayoutExportMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1 and mapBindings is asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvExportTitle, 1);
        sViewsWithIds.put(R.id.exportDivider, 2);
        sViewsWithIds.put(R.id.vsGridLayout, 3);
        sViewsWithIds.put(R.id.btnMenuSave, 4);
        sViewsWithIds.put(R.id.btnMenuShare, 5);
        sViewsWithIds.put(R.id.btnMenuEmail, 6);
        sViewsWithIds.put(R.id.btnMenuPrint, 7);
        sViewsWithIds.put(R.id.view2, 8);
    }

    // non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.jalnovo.libcommon.ui.ShadowConstraintLayout mboundView0;

    public LayoutExportMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutExportMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not slot order: slot 6
        // (btnMenuEmail) comes first and slot 3 (VsGridLayout) last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[8]
                , (com.jalnovo.cyderia.common.ui.VsGridLayout) bindings[3]
        );
        this.mboundView0 = (com.jalnovo.libcommon.ui.ShadowConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing anything, and always reports the variable as
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock invalidateAll uses, so a concurrent
        // invalidate is either seen now or left for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
