/*
 * Data-binding implementation for the save toolbar. It holds one variable, iconConfig, and turns
 * its save and login flags into the visibility of the export and login buttons. Setters and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, and applies visibility only when a relevant
 * bit is set. The constructor calls invalidateAll, so the first pass always runs, and with no
 * config yet it hides both buttons.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

/**
 * Binding of v6_layout_save_toolbar: the login button shows when iconConfig.login is set, the
 * export button when iconConfig.save is set.
 */
public class SaveToolbarBindingImpl extends SaveToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, 1 to 3, in the bindings array that the private
        // constructor casts to each view's type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExport, 1);
        sViewsWithIds.put(R.id.btnLogin, 2);
        sViewsWithIds.put(R.id.ltMainToolBarV6, 3);
    }
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SaveToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, since the ids above use slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SaveToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings treats it like a config change
                // through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.SystemToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.SystemToolbarConfig IconConfig) {
        this.mIconConfig = IconConfig;
        synchronized(this) {
            // 0x1 marks iconConfig as changed. The OR keeps a pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iconConfigSave = false;
        boolean iconConfigLogin = false;
        com.jalnovo.cyderia.config.SystemToolbarConfig iconConfig = mIconConfig;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null config leaves both flags false, so both buttons end up GONE.
            if (iconConfig != null) {
                // read iconConfig.save
                iconConfigSave = iconConfig.getSave();
                // read iconConfig.login
                iconConfigLogin = iconConfig.getLogin();
            }
            // GONE, unlike INVISIBLE, gives a hidden button no room in the toolbar.
            this.btnExport.setVisibility(iconConfigSave ? View.VISIBLE : View.GONE);
            this.btnLogin.setVisibility(iconConfigLogin ? View.VISIBLE : View.GONE);
        }
    }
}
