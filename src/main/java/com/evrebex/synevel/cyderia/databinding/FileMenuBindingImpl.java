/*
 * Keeps the file menu's five views in step with three bound values: two ObservableBoolean flags
 * and a FileMenuConfig. Each setter and each observed change sets one bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the instance lock and
 * updates only the views whose inputs changed. The collaboration flag enables or disables the open
 * button, the print flag shows or hides the print button, and the config's saveRecord, openFile
 * and sendMail values show or hide the save, open and e-mail buttons. invalidateAll marks
 * everything dirty so the next pass rewrites every view.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.jalnovo.cyderia.config.FileMenuConfig;

public class FileMenuBindingImpl extends FileMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * One bit per input: 0x1 isInCollaboration, 0x2 canPrintSetting, 0x4 iconConfig, 0x8 full
     * invalidation. Starting at -1 sets every bit, so the binding reports pending work even before
     * the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FileMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a five-slot array, indices 0 to 4, with the
        // views the layout marks for binding; the private constructor below relies on that index
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FileMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, 0 for isInCollaboration and 1 for canPrintSetting,
        // matching the ids passed to updateRegistration and switched on in onFieldChange; the root
        // layout is index 0 and the buttons are 1 to 4.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapping used to find each view, leaving the views' tags free for
        // other use.
        this.btnFileEMail.setTag(null);
        this.btnFileOpen.setTag(null);
        this.btnFilePrint.setTag(null);
        this.btnFileSave.setTag(null);
        this.ltSystemSetting.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with nothing bound yet it enables the open button and hides
        // the print, open, save and e-mail buttons, because null observables and a null config all
        // read as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x8 is part of every mask
                // executeBindings tests (0x9, 0xa, 0xc), so this bit alone forces all three groups
                // to update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so callers can tell the variable does not belong to this
        // layout; a known id with a value of the wrong type throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.canPrintSetting == variableId) {
            setCanPrintSetting((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.FileMenuConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Moves observer slot 0 from the previous ObservableBoolean to this one, so later changes
        // to this object, not the old one, reach onFieldChange.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then schedules executeBindings; the dirty bit
        // is set first so that pass sees it.
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }
    @Override
    public void setCanPrintSetting(@Nullable androidx.databinding.ObservableBoolean CanPrintSetting) {
        // Slot 1 pairs with case 1 in onFieldChange.
        updateRegistration(1, CanPrintSetting);
        this.mCanPrintSetting = CanPrintSetting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.canPrintSetting);
        super.requestRebind();
    }
    @Override
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.FileMenuConfig IconConfig) {
        // FileMenuConfig is held without an observer, so changes made inside the same config
        // object show up only after this setter is called again or invalidateAll runs.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot; returning true tells the base class to schedule a rebind,
        // and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCanPrintSetting((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // Only a whole-object change id marks the flag dirty; any other field id returns false and
        // leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanPrintSetting(androidx.databinding.ObservableBoolean CanPrintSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconConfigOpenFileViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean isInCollaboration = mIsInCollaboration;
        int iconConfigSaveRecordViewVISIBLEViewGONE = 0;
        boolean iconConfigSaveRecord = false;
        androidx.databinding.ObservableBoolean canPrintSetting = mCanPrintSetting;
        boolean iconConfigOpenFile = false;
        boolean canPrintSettingGet = false;
        int canPrintSettingViewVISIBLEViewGONE = 0;
        boolean iconConfigSendMail = false;
        int iconConfigSendMailViewVISIBLEViewGONE = 0;
        com.jalnovo.cyderia.config.FileMenuConfig iconConfig = mIconConfig;
        boolean isInCollaborationGet = false;
        boolean btnFileOpenEnabled = false;

        // 0x9 is the collaboration bit plus full invalidation. A null observable reads as false,
        // so the open button ends up enabled.
        if ((dirtyFlags & 0x9L) != 0) {

                if (isInCollaboration != null) {
                    // read isInCollaboration.get()
                    isInCollaborationGet = isInCollaboration.get();
                }

                // read !isInCollaboration.get()
                btnFileOpenEnabled = !isInCollaborationGet;
        }
        // Example: canPrintSetting holding true with only bit 0x2 dirty matches 0xa but neither
        // 0x9 nor 0xc, so this pass only sets btnFilePrint to VISIBLE and touches no other view.
        if ((dirtyFlags & 0xaL) != 0) {

                if (canPrintSetting != null) {
                    // read canPrintSetting.get()
                    canPrintSettingGet = canPrintSetting.get();
                }

            if((dirtyFlags & 0xaL) != 0) {
                if(canPrintSettingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read canPrintSetting.get() ? View.VISIBLE : View.GONE
                canPrintSettingViewVISIBLEViewGONE = canPrintSettingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // A null config leaves all three values false, which hides the save, open and
                // e-mail buttons.
                if (iconConfig != null) {
                    // read iconConfig.saveRecord
                    iconConfigSaveRecord = iconConfig.getSaveRecord();
                    // read iconConfig.openFile
                    iconConfigOpenFile = iconConfig.getOpenFile();
                    // read iconConfig.sendMail
                    iconConfigSendMail = iconConfig.getSendMail();
                }

            if((dirtyFlags & 0xcL) != 0) {
                if(iconConfigSaveRecord) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(iconConfigOpenFile) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(iconConfigSendMail) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read iconConfig.saveRecord ? View.VISIBLE : View.GONE
                iconConfigSaveRecordViewVISIBLEViewGONE = iconConfigSaveRecord ? View.VISIBLE : View.GONE;
                // read iconConfig.openFile ? View.VISIBLE : View.GONE
                iconConfigOpenFileViewVISIBLEViewGONE = iconConfigOpenFile ? View.VISIBLE : View.GONE;
                // read iconConfig.sendMail ? View.VISIBLE : View.GONE
                iconConfigSendMailViewVISIBLEViewGONE = iconConfigSendMail ? View.VISIBLE : View.GONE;
        }

        // Each view update is guarded by the same mask as the value it uses, so a view is written
        // only when its input or a full invalidation is pending; views whose inputs did not change
        // keep their last values.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnFileEMail.setVisibility(iconConfigSendMailViewVISIBLEViewGONE);
            this.btnFileOpen.setVisibility(iconConfigOpenFileViewVISIBLEViewGONE);
            this.btnFileSave.setVisibility(iconConfigSaveRecordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnFileOpen.setEnabled(btnFileOpenEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnFilePrint.setVisibility(canPrintSettingViewVISIBLEViewGONE);
        }
    }
}
