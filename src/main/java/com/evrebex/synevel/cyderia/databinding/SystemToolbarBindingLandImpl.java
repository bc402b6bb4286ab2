/*
 * Drives the landscape toolbar, where eight config flags (qrShare, mail, exit, file, save,
 * setting, login, splitLineFirst) each switch one view between VISIBLE and GONE. Setting the
 * config or invalidating sets bits in a dirty mask guarded by this object's lock, then requests a
 * rebind. executeBindings later takes a snapshot of that mask and clears it, reads the config once
 * and applies all eight visibilities together. The constructor maps the inflated views into ten
 * slots, passes nine of them to the parent type and invalidates so that the first pass binds
 * everything. A null config hides all eight views.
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

public class SystemToolbarBindingLandImpl extends SystemToolbarBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnFold has no expression, so it is found by its id and stored in slot 9. Slot 0 is the
        // root LinearLayout and slots 1 to 8 hold the eight views whose visibility is bound.
        sViewsWithIds.put(R.id.btnFold, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SystemToolbarBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers slots 0 to 9. A smaller count would leave no room for btnFold at
        // index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SystemToolbarBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Mapping used these tags to find the views. Clearing them afterwards leaves each view's
        // tag free for other use.
        this.btnExit.setTag(null);
        this.btnFile.setTag(null);
        this.btnLogin.setTag(null);
        this.btnMail.setTag(null);
        this.btnSave.setTag(null);
        this.btnSetting.setTag(null);
        this.btnShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vLoginSeparateLine.setTag(null);
        // Links the root to this binding so that a later bind lookup on the same view returns this
        // object.
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-rebind bit 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Plain assignment drops a pending 0x1, which
                // loses nothing because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This returns true from a setIconConfig or
            // invalidateAll call until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only iconConfig belongs to this layout, so any other id returns false to tell the caller
        // the variable was not taken. A non-null value of another type fails the cast with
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
        // The field is written before the dirty bit is set, so a rebind that sees 0x1 also reads
        // the new config.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first. requestRebind then schedules executeBindings instead
        // of running it here.
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setIconConfig during this pass then
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iconConfigQrShare = false;
        int iconConfigSplitLineFirstViewVISIBLEViewGONE = 0;
        boolean iconConfigMail = false;
        int iconConfigMailViewVISIBLEViewGONE = 0;
        boolean iconConfigExit = false;
        boolean iconConfigFile = false;
        int iconConfigExitViewVISIBLEViewGONE = 0;
        int iconConfigSaveViewVISIBLEViewGONE = 0;
        // The field is read once, so all eight visibilities in this pass come from the same config
        // even if it is replaced meanwhile.
        com.jalnovo.cyderia.config.SystemToolbarConfig iconConfig = mIconConfig;
        boolean iconConfigSave = false;
        int iconConfigFileViewVISIBLEViewGONE = 0;
        int iconConfigSettingViewVISIBLEViewGONE = 0;
        int iconConfigQrShareViewVISIBLEViewGONE = 0;
        boolean iconConfigSetting = false;
        boolean iconConfigLogin = false;
        int iconConfigLoginViewVISIBLEViewGONE = 0;
        boolean iconConfigSplitLineFirst = false;

        // Either bit triggers the work. Right after construction the mask is 0x2, and 0x2 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null config every flag stays false, so every view below gets GONE.
                if (iconConfig != null) {
                    // read iconConfig.qrShare
                    iconConfigQrShare = iconConfig.getQrShare();
                    // read iconConfig.mail
                    iconConfigMail = iconConfig.getMail();
                    // read iconConfig.exit
                    iconConfigExit = iconConfig.getExit();
                    // read iconConfig.file
                    iconConfigFile = iconConfig.getFile();
                    // read iconConfig.save
                    iconConfigSave = iconConfig.getSave();
                    // read iconConfig.setting
                    iconConfigSetting = iconConfig.getSetting();
                    // read iconConfig.login
                    iconConfigLogin = iconConfig.getLogin();
                    // read iconConfig.splitLineFirst
                    iconConfigSplitLineFirst = iconConfig.getSplitLineFirst();
                }
            // Each flag's outcome sets its own bit in the local copy only. For example, qrShare
            // true adds 0x8000 and false adds 0x4000, while the field mask stays zero.
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigQrShare) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigMail) {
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
                if(iconConfigFile) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigSave) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigSetting) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iconConfigLogin) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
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


                // read iconConfig.qrShare ? View.VISIBLE : View.GONE
                iconConfigQrShareViewVISIBLEViewGONE = ((iconConfigQrShare) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.mail ? View.VISIBLE : View.GONE
                iconConfigMailViewVISIBLEViewGONE = ((iconConfigMail) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.exit ? View.VISIBLE : View.GONE
                iconConfigExitViewVISIBLEViewGONE = ((iconConfigExit) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.file ? View.VISIBLE : View.GONE
                iconConfigFileViewVISIBLEViewGONE = ((iconConfigFile) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.save ? View.VISIBLE : View.GONE
                iconConfigSaveViewVISIBLEViewGONE = ((iconConfigSave) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.setting ? View.VISIBLE : View.GONE
                iconConfigSettingViewVISIBLEViewGONE = ((iconConfigSetting) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.login ? View.VISIBLE : View.GONE
                iconConfigLoginViewVISIBLEViewGONE = ((iconConfigLogin) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.splitLineFirst ? View.VISIBLE : View.GONE
                iconConfigSplitLineFirstViewVISIBLEViewGONE = ((iconConfigSplitLineFirst) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are changed only when 0x1 or 0x2 was set. For example, a config with only mail
        // true makes btnMail VISIBLE and the other seven views GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnExit.setVisibility(iconConfigExitViewVISIBLEViewGONE);
            this.btnFile.setVisibility(iconConfigFileViewVISIBLEViewGONE);
            this.btnLogin.setVisibility(iconConfigLoginViewVISIBLEViewGONE);
            this.btnMail.setVisibility(iconConfigMailViewVISIBLEViewGONE);
            this.btnSave.setVisibility(iconConfigSaveViewVISIBLEViewGONE);
            this.btnSetting.setVisibility(iconConfigSettingViewVISIBLEViewGONE);
            // btnShare follows the qrShare flag.
            this.btnShare.setVisibility(iconConfigQrShareViewVISIBLEViewGONE);
            // The separator line follows splitLineFirst, not login.
            this.vLoginSeparateLine.setVisibility(iconConfigSplitLineFirstViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
