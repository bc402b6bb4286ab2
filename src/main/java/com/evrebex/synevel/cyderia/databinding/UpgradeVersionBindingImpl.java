/*
 * Binds two variables, an upgrade-service manager and an about-menu config, to the views of an
 * upgrade screen. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits and updates only the views they select. The
 * config's auto-upgrade flag shows or hides the auto-update row and its split line, while the
 * manager's auto-upgrade flag sets the switch. The constructor maps the views first and ends with
 * invalidateAll to force the first full pass.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

public class UpgradeVersionBindingImpl extends UpgradeVersionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the 13-entry array that mapBindings fills; slots 0 to 3 have no
     * entry here and hold the root, the auto-update row, the switch and the split line, as the
     * casts in the private constructor show.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ltVersionUpdateTitle, 4);
        sViewsWithIds.put(R.id.ivVersionBack, 5);
        sViewsWithIds.put(R.id.tvVersionUpdate, 6);
        sViewsWithIds.put(R.id.ltUpgradeNetworkErrorView, 7);
        sViewsWithIds.put(R.id.ltAlreadyNewVersionView, 8);
        sViewsWithIds.put(R.id.ltFoundNewVersionView, 9);
        sViewsWithIds.put(R.id.ltRestartUpgradeView, 10);
        sViewsWithIds.put(R.id.ltVersionCheckView, 11);
        sViewsWithIds.put(R.id.ltAutoUpdateView, 12);
    }

    public UpgradeVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array by slot; a layout change that
        // moves a view to a different slot makes its cast below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UpgradeVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AlreadyNewestVersionView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AutoUpgradeView) bindings[12]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.FoundNewVersionView) bindings[9]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.RestartUpgradeView) bindings[10]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeNetworkErrorView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.VersionCheckingView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears the tags of the mapped views in slots 0 to 3, after which setRootTag ties this
        // binding to root.
        this.ltAutoUpdate.setTag(null);
        this.ltUpgradeRoot.setTag(null);
        this.switchAutoUpdate.setTag(null);
        this.vUpgradeSplitLine.setTag(null);
        setRootTag(root);
        // Leaves 0x4 set, which lies inside both masks that executeBindings tests, so the first
        // pass writes the switch and both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Returns false for any other variable ID; a value of the wrong type for a handled ID
        // fails at the cast.
        boolean variableSet = true;
        if (BR.upgradeServiceSDK == variableId) {
            setUpgradeServiceSDK((com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager) variable);
        }
        else if (BR.aboutConfig == variableId) {
            setAboutConfig((com.jalnovo.cyderia.config.AboutMenuConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeServiceSDK(@Nullable com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager UpgradeServiceSDK) {
        this.mUpgradeServiceSDK = UpgradeServiceSDK;
        synchronized(this) {
            // Bit 0x1 is tested with mask 0x5 in executeBindings, so this change rewrites only the
            // switch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeServiceSDK);
        super.requestRebind();
    }
    @Override
    public void setAboutConfig(@Nullable com.jalnovo.cyderia.config.AboutMenuConfig aboutConfig) {
        this.mAboutConfig = aboutConfig;
        synchronized(this) {
            // Bit 0x2 is tested with mask 0x6 in executeBindings, so this change rewrites only the
            // two visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.aboutConfig);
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
            // Reading and zeroing the flags under one lock means a setter running during this pass
            // sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager upgradeServiceSDK = mUpgradeServiceSDK;
        int aboutConfigAutoUpgradeViewVISIBLEViewGONE = 0;
        boolean upgradeServiceSDKAutoUpgrade = false;
        com.jalnovo.cyderia.config.AboutMenuConfig aboutConfig = mAboutConfig;
        boolean aboutConfigAutoUpgrade = false;

        // Example: after setUpgradeServiceSDK alone the flags are 0x1; 0x1 & 0x5 is nonzero so
        // this runs, while 0x1 & 0x6 is 0 so the visibility branch is skipped. A null manager
        // leaves the switch unchecked.
        if ((dirtyFlags & 0x5L) != 0) {



                if (upgradeServiceSDK != null) {
                    // read upgradeServiceSDK.autoUpgrade
                    upgradeServiceSDKAutoUpgrade = upgradeServiceSDK.isAutoUpgrade();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (aboutConfig != null) {
                    // read aboutConfig.autoUpgrade
                    aboutConfigAutoUpgrade = aboutConfig.getAutoUpgrade();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(aboutConfigAutoUpgrade) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read aboutConfig.autoUpgrade ? View.VISIBLE : View.GONE
                aboutConfigAutoUpgradeViewVISIBLEViewGONE = ((aboutConfigAutoUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The row and split line always share one visibility: VISIBLE when getAutoUpgrade is
            // true, otherwise GONE, including when the config is null.
            this.ltAutoUpdate.setVisibility(aboutConfigAutoUpgradeViewVISIBLEViewGONE);
            this.vUpgradeSplitLine.setVisibility(aboutConfigAutoUpgradeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAutoUpdate, upgradeServiceSDKAutoUpgrade);
        }
    }
    /**
     * Starts with every bit set so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
