/*
 * Binds the setting menu to a collaboration flag and a SettingMenuConfig. Setters and observable
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates only the affected views. The flag, inverted, controls
 * whether btnWriteBackground is enabled. Config getters decide whether btnAbout,
 * btnScanCodeInternet and btnWriteBackground are VISIBLE or GONE. btnWriteSetting is held for
 * callers but never changed by this binding.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

public class SettingMenuBindingImpl extends SettingMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnWriteSetting is found by its id, into slot 4, rather than by a binding tag. So it is
        // not among the views whose tag is cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnWriteSetting, 4);
    }

    public SettingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 btnWriteBackground, 2 btnScanCodeInternet, 3
        // btnAbout and 4 btnWriteSetting, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the lookup tags on the tagged views, then setRootTag associates the root with
        // this binding.
        this.btnAbout.setTag(null);
        this.btnScanCodeInternet.setTag(null);
        this.btnWriteBackground.setTag(null);
        this.ltSystemSetting.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass applies both inputs. If neither is set, btnWriteBackground is
        // enabled and all three config-driven buttons are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it. It lies in both masks that executeBindings
                // tests, so every section runs.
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
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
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

    @Override
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Listens to this observable under local id 0, so its later changes reach onFieldChange.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }
    @Override
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.SettingMenuConfig IconConfig) {
        // The config is not observed. Edits inside the same SettingMenuConfig object show only
        // after another setter call or invalidateAll.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // Only a whole-object notification marks the flag dirty.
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
        // Snapshot and reset under the lock. A setter racing with this pass sets a new bit for the
        // next pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isInCollaboration = mIsInCollaboration;
        int btnAboutViewVISIBLEViewGONE = 0;
        int btnScanCodeInternetViewVISIBLEViewGONE = 0;
        boolean isInCollaborationGet = false;
        com.jalnovo.cyderia.config.SettingMenuConfig iconConfig = mIconConfig;
        boolean iconConfigGetQrCodeNetWork = false;
        boolean iconConfigGetAbout = false;
        int btnWriteBackgroundViewVISIBLEViewGONE = 0;
        boolean iconConfigGetSetBackground = false;

        // Runs on a flag change or a full rebind. A null observable reads false and is then
        // inverted to true, so btnWriteBackground is enabled outside collaboration and disabled
        // inside it.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isInCollaboration != null) {
                    // read isInCollaboration.get()
                    isInCollaborationGet = isInCollaboration.get();
                }


                // read !isInCollaboration.get()
                isInCollaborationGet = !isInCollaborationGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null config leaves all three results false, which hides every config-driven
                // button.
                if (iconConfig != null) {
                    // read iconConfig.getQrCodeNetWork()
                    iconConfigGetQrCodeNetWork = iconConfig.getQrCodeNetWork();
                    // read iconConfig.getSetBackground()
                    iconConfigGetSetBackground = iconConfig.getSetBackground();
                    // read iconConfig.getAbout()
                    iconConfigGetAbout = iconConfig.getAbout();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetQrCodeNetWork) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetSetBackground) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetAbout) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                    // read iconConfig.getQrCodeNetWork() ? View.VISIBLE : View.GONE
                    btnScanCodeInternetViewVISIBLEViewGONE = iconConfigGetQrCodeNetWork ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read iconConfig.getSetBackground() ? View.VISIBLE : View.GONE
                    btnWriteBackgroundViewVISIBLEViewGONE = iconConfigGetSetBackground ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read iconConfig.getAbout() ? View.VISIBLE : View.GONE
                    btnAboutViewVISIBLEViewGONE = iconConfigGetAbout ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only btnWriteBackground depends on the flag. The other buttons keep their enabled state.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnWriteBackground.setEnabled(isInCollaborationGet);
        }
        // Example: getAbout returns true and the others false. btnAbout is VISIBLE, while
        // btnScanCodeInternet and btnWriteBackground are GONE and take no layout space.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAbout.setVisibility(btnAboutViewVISIBLEViewGONE);
            this.btnScanCodeInternet.setVisibility(btnScanCodeInternetViewVISIBLEViewGONE);
            this.btnWriteBackground.setVisibility(btnWriteBackgroundViewVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0x1 isInCollaboration, 0x2 iconConfig, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
