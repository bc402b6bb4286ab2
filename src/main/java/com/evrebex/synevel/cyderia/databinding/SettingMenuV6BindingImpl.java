/*
 * Binds a settings menu layout's five views to two variables. The first is an ObservableBoolean
 * that enables btnWriteBackground only while it is false. The second is a SettingMenuConfig whose
 * four flags show or hide four buttons. Setters and the observable's change callback set bits in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears those bits under the
 * object's lock and updates only the views whose source bit is set. Bit 0x1 tracks
 * isInCollaboration, 0x2 tracks iconConfig, and 0x4 marks a full invalidation that runs both
 * groups.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;

public class SettingMenuV6BindingImpl extends SettingMenuV6Binding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index entries;
     * the five views reach the bindings array through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SettingMenuV6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree of root into an array of 5 slots, which the private
        // constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingMenuV6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which updateRegistration and onFieldChange
        // use for isInCollaboration. The indices map as: 4 btnAbout, 3 btnLaboratory, 2
        // btnWriteBackground, 1 btnWriteSetting, 0 the root LinearLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.btnAbout.setTag(null);
        this.btnLaboratory.setTag(null);
        this.btnWriteBackground.setTag(null);
        this.btnWriteSetting.setTag(null);
        this.ltSystemSetting.setTag(null);
        // Stores this binding on root so later bind calls on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both the enabled state and
        // all four visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it in, since 0x4 alone satisfies both masks that
                // executeBindings tests: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value before the
        // constructor's invalidateAll.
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
        if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.SettingMenuConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Moves observable slot 0 onto the new ObservableBoolean, so its later changes reach
        // onFieldChange; the previous one stops being observed.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.SettingMenuConfig IconConfig) {
        // iconConfig is not registered as an observable, so changes made inside the config after
        // this call trigger no rebind until setIconConfig is called again.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // An ObservableBoolean reports its value changes with BR._all, so only that id marks bit
        // 0x1 dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isInCollaboration = mIsInCollaboration;
        boolean booleanGet = false;
        boolean booleanNotIsInCollab_synevelCyderiaGenericSettingmenu = false;
        int iconConfigPenViewVISIBLEViewGONE = 0;
        int iconConfigQrCodeNetWorkViewVISIBLEViewGONE = 0;
        int iconConfigSetBackgroundViewVISIBLEViewGONE = 0;
        boolean iconConfigPen = false;
        boolean iconConfigQrCodeNetWork = false;
        int iconConfigAboutViewVISIBLEViewGONE = 0;
        boolean iconConfigSetBackground = false;
        boolean iconConfigAbout = false;
        com.jalnovo.cyderia.config.SettingMenuConfig iconConfig = mIconConfig;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null observable leaves booleanGet false, so btnWriteBackground ends up
                // enabled.
                if (isInCollaboration != null) {
                    // read isInCollaboration.get()
                    booleanGet = isInCollaboration.get();
                }


                // read !isInCollaboration.get()
                booleanNotIsInCollab_synevelCyderiaGenericSettingmenu = !booleanGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null config leaves all four flags false, so all four buttons become GONE.
                if (iconConfig != null) {
                    // read iconConfig.getPen()
                    iconConfigPen = iconConfig.getPen();
                    // read iconConfig.getQrCodeNetWork()
                    iconConfigQrCodeNetWork = iconConfig.getQrCodeNetWork();
                    // read iconConfig.getSetBackground()
                    iconConfigSetBackground = iconConfig.getSetBackground();
                    // read iconConfig.getAbout()
                    iconConfigAbout = iconConfig.getAbout();
                }
            // These branch bits are ORed only into the local copy and never reach mDirtyFlags.
            if ((dirtyFlags & 0x6L) != 0) {
                if (iconConfigPen) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (iconConfigQrCodeNetWork) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (iconConfigSetBackground) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (iconConfigAbout) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read iconConfig.getPen() ? View.VISIBLE : View.GONE
                iconConfigPenViewVISIBLEViewGONE = ((iconConfigPen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.getQrCodeNetWork() ? View.VISIBLE : View.GONE
                iconConfigQrCodeNetWorkViewVISIBLEViewGONE = ((iconConfigQrCodeNetWork) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.getSetBackground() ? View.VISIBLE : View.GONE
                iconConfigSetBackgroundViewVISIBLEViewGONE = ((iconConfigSetBackground) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.getAbout() ? View.VISIBLE : View.GONE
                iconConfigAboutViewVISIBLEViewGONE = ((iconConfigAbout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Flag-to-view pairing is about to btnAbout, qrCodeNetWork to btnLaboratory, setBackground
        // to btnWriteBackground, and pen to btnWriteSetting. Example: with pen true and the rest
        // false, only btnWriteSetting is VISIBLE and the other three are GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAbout.setVisibility(iconConfigAboutViewVISIBLEViewGONE);
            this.btnLaboratory.setVisibility(iconConfigQrCodeNetWorkViewVISIBLEViewGONE);
            this.btnWriteBackground.setVisibility(iconConfigSetBackgroundViewVISIBLEViewGONE);
            this.btnWriteSetting.setVisibility(iconConfigPenViewVISIBLEViewGONE);
        }
        // Example: if isInCollaboration holds true, then booleanGet is true, its negation is
        // false, and btnWriteBackground is disabled.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnWriteBackground.setEnabled(booleanNotIsInCollab_synevelCyderiaGenericSettingmenu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
