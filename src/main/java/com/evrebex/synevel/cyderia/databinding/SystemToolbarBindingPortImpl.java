/*
 * Drives the portrait toolbar, where only three config flags (login, exit, splitLineFirst) switch
 * views between VISIBLE and GONE. The share, mail, save, file, setting and fold views are found by
 * id with no expression, so this config leaves them untouched. Changes set bits in a lock-guarded
 * dirty mask and request a rebind. executeBindings takes a snapshot of that mask, clears it, reads
 * the config once and applies the three visibilities.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.SystemToolbarConfig;

public class SystemToolbarBindingPortImpl extends SystemToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are found by id in slots 4 to 9. Slot 0 is the root, and slots 1 to 3 are the
        // views bound to expressions.
        sViewsWithIds.put(R.id.btnShare, 4);
        sViewsWithIds.put(R.id.btnMail, 5);
        sViewsWithIds.put(R.id.btnSave, 6);
        sViewsWithIds.put(R.id.btnFile, 7);
        sViewsWithIds.put(R.id.btnSetting, 8);
        sViewsWithIds.put(R.id.btnFold, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SystemToolbarBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, 0 to 9, the same size as the landscape variant.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SystemToolbarBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same nine parent parameters as the landscape variant, filled from different slots, since
        // each orientation numbers its views differently.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three bound views and the root had binding tags. Views found by id keep their
        // tags.
        this.btnExit.setTag(null);
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vLoginSeparateLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. Assignment replaces any pending 0x1, which is covered by the
                // same test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a change or invalidation is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A non-null value that is not a SystemToolbarConfig throws
        // ClassCastException.
        if (BR.iconConfig == variableId) {
            setIconConfig((SystemToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconConfig(@Nullable SystemToolbarConfig IconConfig) {
        // The field is stored before bit 0x1 is set, so the next rebind reads the new value.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, because the local field count given to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setIconConfig from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconConfigSplitLineFirstViewVISIBLEViewGONE = 0;
        boolean iconConfigLogin = false;
        boolean iconConfigExit = false;
        int iconConfigLoginViewVISIBLEViewGONE = 0;
        int iconConfigExitViewVISIBLEViewGONE = 0;
        boolean iconConfigSplitLineFirst = false;
        com.jalnovo.cyderia.config.SystemToolbarConfig iconConfig = mIconConfig;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null config leaves all three flags false, so btnExit, btnLogin and the
                // separator become GONE.
                if (iconConfig != null) {
                    // read iconConfig.login
                    iconConfigLogin = iconConfig.getLogin();
                    // read iconConfig.exit
                    iconConfigExit = iconConfig.getExit();
                    // read iconConfig.splitLineFirst
                    iconConfigSplitLineFirst = iconConfig.getSplitLineFirst();
                }
            // Branch bits go into the local copy only. For example, login true adds 0x20 and false
            // adds 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigLogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigExit) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigSplitLineFirst) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read iconConfig.login ? View.VISIBLE : View.GONE
                iconConfigLoginViewVISIBLEViewGONE = ((iconConfigLogin) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.exit ? View.VISIBLE : View.GONE
                iconConfigExitViewVISIBLEViewGONE = ((iconConfigExit) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.splitLineFirst ? View.VISIBLE : View.GONE
                iconConfigSplitLineFirstViewVISIBLEViewGONE = ((iconConfigSplitLineFirst) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, login true, exit true and splitLineFirst false show btnLogin and btnExit
        // and hide vLoginSeparateLine.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnExit.setVisibility(iconConfigExitViewVISIBLEViewGONE);
            this.btnLogin.setVisibility(iconConfigLoginViewVISIBLEViewGONE);
            this.vLoginSeparateLine.setVisibility(iconConfigSplitLineFirstViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
