/*
 * Binds v6_layout_about and keeps the ltOpenSource row visible only when the config reports a
 * license, hiding it when there is no license or no config at all. setIconConfig and invalidateAll
 * record bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the
 * bits while holding the object's lock, reads getLicense, and sets the visibility. sViewsWithIds
 * maps view ids to slots in the array that mapBindings fills, so the constructor hands each view
 * to the base class by its index.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

public class AboutMenuV6BindingImpl extends AboutMenuV6Binding {

    /**
     * Null because no included sub-layout carries a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are absent; the constructor treats them as the root layout and
        // ltOpenSource and clears their tags afterward.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAboutTitle, 2);
        sViewsWithIds.put(R.id.igAboutLogo, 3);
        sViewsWithIds.put(R.id.tvAboutVersion, 4);
        sViewsWithIds.put(R.id.ltUpdateVersion, 5);
        sViewsWithIds.put(R.id.tvUpgradeNotice, 6);
        sViewsWithIds.put(R.id.ivUpgradeRedDot, 7);
        sViewsWithIds.put(R.id.btnBrowseOpenSource, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AboutMenuV6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0, ltOpenSource at 1, and the id-mapped views at 2 through
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because nothing observable is watched, and the casts match the
     * base constructor's parameter order.
     */
    private AboutMenuV6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the tag that located this view now that a field holds it.
        this.ltOpenSource.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so binding the same view again can return it.
        setRootTag(root);
        // Comes last so the first rebind is only requested once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh and 0x1 marks a new iconConfig. The 0x3 test in
                // executeBindings reacts to either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from a setter or invalidate until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the iconConfig id is handled, and any other id yields false.
        if (BR.iconConfig == variableId) {
            // A variable of the wrong type causes a ClassCastException here.
            setIconConfig((com.jalnovo.cyderia.config.AboutMenuConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field before flagging it, so the next binding pass sees the new config.
     */
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.AboutMenuConfig IconConfig) {
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so bits set by a concurrent setter survive
        // into the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iconConfigLicense = false;
        int iconConfigLicenseViewGONEViewVISIBLE = 0;
        com.jalnovo.cyderia.config.AboutMenuConfig iconConfig = mIconConfig;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null config leaves license false, so the row ends up GONE.
                if (iconConfig != null) {
                    // read iconConfig.license
                    iconConfigLicense = iconConfig.getLicense();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigLicense) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read iconConfig.license ? View.VISIBLE : View.GONE
                iconConfigLicenseViewGONEViewVISIBLE = ((iconConfigLicense) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so a false
        // license sets GONE. Zero flags skip the update.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ltOpenSource.setVisibility(iconConfigLicenseViewGONEViewVISIBLE);
        }
    }
}
