/*
 * Drives the insert menu's buttons from an InsertConfig and an observed collaboration flag.
 * Setters set a dirty bit and request a rebind. executeBindings takes and clears the bits under
 * the lock, then recomputes only the groups whose bits are set. While collaboration is on, the
 * document, media and table buttons are disabled, and the picture and shape buttons are left as
 * they are. Each insert option's visibility comes from the matching config value, and the file
 * group plus mboundView3 are shown when any of picture, document or media is on.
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
import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.config.InsertConfig;

public class InsertMenuBindingImpl extends InsertMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ltShapeTable, 8);
    }

    /**
     * Bits: 0x1 isInCollaboration, 0x2 insertConfig, 0x4 full invalidation. -1 marks everything
     * pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Unnamed TextView at binding slot 3; it has no public field and only follows the file group's
     * visibility.
     */
    @NonNull
    private final TextView mboundView3;
    public InsertMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, one per bound view including the id-mapped ltShapeTable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InsertMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observer slot is reserved, slot 0 for isInCollaboration; InsertConfig is not
        // observed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.btnDocument.setTag(null);
        this.btnMedia.setTag(null);
        this.btnPicture.setTag(null);
        this.btnShape.setTag(null);
        this.btnTable.setTag(null);
        this.ltFile.setTag(null);
        this.ltInsertMenu.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // With nothing bound yet, the first pass enables the document, media and table buttons and
        // hides every insert button, the file group and mboundView3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks executeBindings tests, 0x5 and 0x6, so this single bit
                // refreshes everything.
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
        // Unknown ids return false; a matching id with a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.insertConfig == variableId) {
            setInsertConfig((com.jalnovo.cyderia.config.InsertConfig) variable);
        }
        else if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsertConfig(@Nullable InsertConfig InsertConfig) {
        // Stored without an observer, so edits inside the same InsertConfig appear only after this
        // setter or invalidateAll runs again.
        this.mInsertConfig = InsertConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.insertConfig);
        super.requestRebind();
    }
    @Override
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Observer slot 0 moves to the new flag, so its later set() calls reach onFieldChange.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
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
        // Only a whole-object change id dirties the flag; other ids return false and schedule
        // nothing.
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
        // Snapshot and clear under the lock so a setter that runs during this pass leaves a bit
        // for the next pass instead of being overwritten.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMediaViewVISIBLEViewGONE = 0;
        boolean insertConfigTable = false;
        int insertConfigTableViewVISIBLEViewGONE = 0;
        boolean insertConfigMedia = false;
        com.jalnovo.cyderia.config.InsertConfig insertConfig = mInsertConfig;
        boolean insertConfigPictureBooleanTrueInsertConfigDocument = false;
        boolean insertConfigShape = false;
        int insertConfigPictureViewVISIBLEViewGONE = 0;
        int insertConfigDocumentViewVISIBLEViewGONE = 0;
        boolean isInCollaboration = false;
        androidx.databinding.ObservableBoolean isInCollaboration1 = mIsInCollaboration;
        int insertConfigShapeViewVISIBLEViewGONE = 0;
        boolean insertConfigDocument = false;
        boolean insertConfigPicture = false;
        boolean isInCollaborationGet = false;
        int insertConfigMediaViewVISIBLEViewGONE = 0;

        // The local isInCollaboration holds the negation of the observed flag and is used as the
        // enabled state; a null observable counts as not collaborating.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isInCollaboration1 != null) {
                    // read isInCollaboration.get()
                    isInCollaborationGet = isInCollaboration1.get();
                }

                // read !isInCollaboration.get()
                isInCollaboration = !isInCollaborationGet;
        }
        // A null config leaves every value false, so all five buttons and the file group become
        // GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (insertConfig != null) {
                    // read insertConfig.table
                    insertConfigTable = insertConfig.getTable();
                    // read insertConfig.media
                    insertConfigMedia = insertConfig.getMedia();
                    // read insertConfig.shape
                    insertConfigShape = insertConfig.getShape();
                    // read insertConfig.document
                    insertConfigDocument = insertConfig.getDocument();
                    // read insertConfig.picture
                    insertConfigPicture = insertConfig.getPicture();
                }

            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigTable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigMedia) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigShape) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigDocument) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigPicture) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read insertConfig.table ? View.VISIBLE : View.GONE
                insertConfigTableViewVISIBLEViewGONE = insertConfigTable ? View.VISIBLE : View.GONE;
                // read insertConfig.media ? View.VISIBLE : View.GONE
                insertConfigMediaViewVISIBLEViewGONE = insertConfigMedia ? View.VISIBLE : View.GONE;
                // read insertConfig.shape ? View.VISIBLE : View.GONE
                insertConfigShapeViewVISIBLEViewGONE = insertConfigShape ? View.VISIBLE : View.GONE;
                // read insertConfig.document ? View.VISIBLE : View.GONE
                insertConfigDocumentViewVISIBLEViewGONE = insertConfigDocument ? View.VISIBLE : View.GONE;
                // read insertConfig.picture ? View.VISIBLE : View.GONE
                insertConfigPictureViewVISIBLEViewGONE = insertConfigPicture ? View.VISIBLE : View.GONE;
        }

        // Example: picture false, document false and media true give false || false, then false ||
        // true, so ltFile and mboundView3 are VISIBLE; with all three false both are GONE. Table
        // and shape never affect the file group.
        if ((dirtyFlags & 0x6L) != 0) {


                // read insertConfig.picture || insertConfig.document
                insertConfigPictureBooleanTrueInsertConfigDocument = insertConfigPicture || insertConfigDocument;
 
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigPictureBooleanTrueInsertConfigDocument) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read (insertConfig.picture || insertConfig.document) || insertConfig.media
                boolean insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMedia = (insertConfigPictureBooleanTrueInsertConfigDocument) || (insertConfigMedia);
 
            if((dirtyFlags & 0x6L) != 0) {
                if(insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMedia) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read ((insertConfig.picture || insertConfig.document) || insertConfig.media) ? View.VISIBLE : View.GONE
                insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMediaViewVISIBLEViewGONE = (insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMedia) ? View.VISIBLE : View.GONE;
        }
        // Only document, media and table are disabled during collaboration; btnPicture and
        // btnShape keep their enabled state.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnDocument.setEnabled(isInCollaboration);
            this.btnMedia.setEnabled(isInCollaboration);
            this.btnTable.setEnabled(isInCollaboration);
        }
        // Visibility is written only when the config bit or a full invalidation is pending, so
        // toggling collaboration alone leaves it untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnDocument.setVisibility(insertConfigDocumentViewVISIBLEViewGONE);
            this.btnMedia.setVisibility(insertConfigMediaViewVISIBLEViewGONE);
            this.btnPicture.setVisibility(insertConfigPictureViewVISIBLEViewGONE);
            this.btnShape.setVisibility(insertConfigShapeViewVISIBLEViewGONE);
            this.btnTable.setVisibility(insertConfigTableViewVISIBLEViewGONE);
            this.ltFile.setVisibility(insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMediaViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(insertConfigPictureBooleanTrueInsertConfigDocumentBooleanTrueInsertConfigMediaViewVISIBLEViewGONE);
        }
    }
}
