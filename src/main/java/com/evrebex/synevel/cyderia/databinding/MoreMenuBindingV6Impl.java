/*
 * Sets the visibility of the four more-menu buttons from one MainToolbarConfig. setIconConfig
 * marks bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under the
 * lock and reads open, setting, insert and coll from the config. It shows each button whose flag
 * is true and sets the rest to GONE. Nothing is observed, so within this class only setIconConfig
 * and invalidateAll mark flags.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.cyderia.BR;

public class MoreMenuBindingV6Impl extends MoreMenuBindingV6 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id map, so all five views are found through their layout
        // tags and fill slots 0 to 4.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Holds the root LinearLayout from slot 0. The parent class has no field for it, so it is kept
     * here to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MoreMenuBindingV6Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoreMenuBindingV6Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields means onFieldChange has no slot to react to. Arguments follow
        // the parent's parameter order: Coll from slot 3, Insert from 1, Open from 2 and Setting
        // from 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.btnCollInMore.setTag(null);
        this.btnInsertInMore.setTag(null);
        this.btnOpenInMore.setTag(null);
        this.btnSettingInMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the next bind recomputes all four buttons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves the binding unchanged.
        if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.MainToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.MainToolbarConfig IconConfig) {
        this.mIconConfig = IconConfig;
        synchronized(this) {
            // Bit 0x1 is the config's dirty bit, and the 0x3 mask in executeBindings picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every call returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so a setter that runs during the
        // bind marks a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iconConfigOpen = false;
        int iconConfigSettingViewVISIBLEViewGONE = 0;
        int iconConfigInsertViewVISIBLEViewGONE = 0;
        boolean iconConfigSetting = false;
        int iconConfigCollViewVISIBLEViewGONE = 0;
        boolean iconConfigInsert = false;
        int iconConfigOpenViewVISIBLEViewGONE = 0;
        boolean iconConfigColl = false;
        com.jalnovo.cyderia.config.MainToolbarConfig iconConfig = mIconConfig;

        // A null config leaves all four reads false, so every button becomes GONE. Example: a
        // config with open true and the other three false leaves only btnOpenInMore VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iconConfig != null) {
                    // read iconConfig.open
                    iconConfigOpen = iconConfig.getOpen();
                    // read iconConfig.setting
                    iconConfigSetting = iconConfig.getSetting();
                    // read iconConfig.insert
                    iconConfigInsert = iconConfig.getInsert();
                    // read iconConfig.coll
                    iconConfigColl = iconConfig.getColl();
                }
            // The branch bits set here stay in the local copy and are never written back to
            // mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if(iconConfigOpen) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(iconConfigSetting) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(iconConfigInsert) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(iconConfigColl) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // read iconConfig.open ? (true) : false
                    iconConfigOpenViewVISIBLEViewGONE = ((iconConfigOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read iconConfig.setting ? (true) : false
                    iconConfigSettingViewVISIBLEViewGONE = ((iconConfigSetting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read iconConfig.insert ? (true) : false
                    iconConfigInsertViewVISIBLEViewGONE = ((iconConfigInsert) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read iconConfig.coll ? (true) : false
                    iconConfigCollViewVISIBLEViewGONE = ((iconConfigColl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies all four results together, in the same pass that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCollInMore.setVisibility(iconConfigCollViewVISIBLEViewGONE);
            this.btnInsertInMore.setVisibility(iconConfigInsertViewVISIBLEViewGONE);
            this.btnOpenInMore.setVisibility(iconConfigOpenViewVISIBLEViewGONE);
            this.btnSettingInMore.setVisibility(iconConfigSettingViewVISIBLEViewGONE);
        }
    }
    /**
     * The all-ones start value is replaced with 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconConfig
        flag 1 (0x2L): null
    flag mapping end*/
}
