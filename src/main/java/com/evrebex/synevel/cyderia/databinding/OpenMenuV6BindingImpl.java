/*
 * Binds an open menu, four text buttons inside a LinearLayout, to two inputs: an ObservableBoolean
 * collaboration flag and an InsertConfig. Each setter stores its input, sets a dirty bit and asks
 * for a rebind. A change reported by the registered observable sets the same bit through
 * onFieldChange. executeBindings then takes and clears the bits under the lock and applies only
 * the dirty parts: enabled state from the negated flag, and visibility from the config getters.
 * Every read and write of mDirtyFlags happens inside synchronized(this), so setters and the rebind
 * pass can run on different threads.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;

public class OpenMenuV6BindingImpl extends OpenMenuV6Binding {

    /**
     * No included layouts and no id-only views, so mapBindings finds every bound view through its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OpenMenuV6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. The casts below show the order: 0 is the root
        // layout, 1 btnOpenMHB, 2 btnInsertDoc, 3 btnInsertPic and 4 btnInsertMedia.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OpenMenuV6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable that setIsInCollaboration
        // registers under id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags used to locate the views, then setRootTag links the root back to this
        // binding.
        this.btnInsertDoc.setTag(null);
        this.btnInsertMedia.setTag(null);
        this.btnInsertPic.setTag(null);
        this.btnOpenMHB.setTag(null);
        this.ltMainOpen.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if no setter runs. With both inputs null, the three
        // enable-driven buttons end up enabled and all four buttons end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 lies in both the 0x5 and 0x6 masks, so on its own
                // it makes every section of executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit counts as pending, including a bit a setter has set since the last
        // pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type fails at
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.InsertConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Registers this observable under local id 0, the id onFieldChange switches on. Later
        // set() calls on it then mark the binding dirty without calling the setter again.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }
    @Override
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.InsertConfig IconConfig) {
        // The config is not observed, so changes made inside the same InsertConfig object show
        // only after a setter or invalidateAll runs again.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // Only a whole-object change notification marks the flag dirty. Other field ids return
        // false.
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
        // Copies and clears under the lock, so a setter that runs during this pass sets a fresh
        // bit and its change is applied by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isInCollaboration = mIsInCollaboration;
        int btnInsertDocViewVISIBLEViewGONE = 0;
        int btnInsertMediaViewVISIBLEViewGONE = 0;
        boolean isInCollaborationGet = false;
        com.jalnovo.cyderia.config.InsertConfig iconConfig = mIconConfig;
        int btnOpenMHBViewVISIBLEViewGONE = 0;
        boolean iconConfigGetMedia = false;
        int btnInsertPicViewVISIBLEViewGONE = 0;
        boolean iconConfigGetBoardFile = false;
        boolean iconConfigGetDocument = false;
        boolean iconConfigGetPicture = false;

        // Runs on a flag change (0x1) or a full rebind (0x4). The value is inverted: a true flag
        // disables the buttons, and a false or null one enables them.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isInCollaboration != null) {
                    // read isInCollaboration.get()
                    isInCollaborationGet = isInCollaboration.get();
                }


                // read !isInCollaboration.get()
                isInCollaborationGet = !isInCollaborationGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null config every getter result stays false, so all four buttons become
                // GONE.
                if (iconConfig != null) {
                    // read iconConfig.getMedia()
                    iconConfigGetMedia = iconConfig.getMedia();
                    // read iconConfig.getDocument()
                    iconConfigGetDocument = iconConfig.getDocument();
                    // read iconConfig.getPicture()
                    iconConfigGetPicture = iconConfig.getPicture();
                    // read iconConfig.getBoardFile()
                    iconConfigGetBoardFile = iconConfig.getBoardFile();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetMedia) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetDocument) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetPicture) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigGetBoardFile) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                    // read iconConfig.getMedia() ? View.VISIBLE : View.GONE
                    btnInsertMediaViewVISIBLEViewGONE = iconConfigGetMedia ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read iconConfig.getDocument() ? View.VISIBLE : View.GONE
                    btnInsertDocViewVISIBLEViewGONE = iconConfigGetDocument ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read iconConfig.getPicture() ? View.VISIBLE : View.GONE
                    btnInsertPicViewVISIBLEViewGONE = iconConfigGetPicture ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read iconConfig.getBoardFile() ? View.VISIBLE : View.GONE
                    btnOpenMHBViewVISIBLEViewGONE = iconConfigGetBoardFile ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only btnInsertDoc, btnInsertMedia and btnOpenMHB follow the flag here. btnInsertPic
        // keeps whatever enabled state it already has.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnInsertDoc.setEnabled(isInCollaborationGet);
            this.btnInsertMedia.setEnabled(isInCollaborationGet);
            this.btnOpenMHB.setEnabled(isInCollaborationGet);
        }
        // Example: getMedia and getPicture return true, the rest false. Then btnInsertMedia and
        // btnInsertPic are VISIBLE, while btnInsertDoc and btnOpenMHB are GONE and take no layout
        // space.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnInsertDoc.setVisibility(btnInsertDocViewVISIBLEViewGONE);
            this.btnInsertMedia.setVisibility(btnInsertMediaViewVISIBLEViewGONE);
            this.btnInsertPic.setVisibility(btnInsertPicViewVISIBLEViewGONE);
            this.btnOpenMHB.setVisibility(btnOpenMHBViewVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0x1 isInCollaboration, 0x2 iconConfig, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
