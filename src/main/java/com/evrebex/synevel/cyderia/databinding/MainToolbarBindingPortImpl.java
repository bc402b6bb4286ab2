/*
 * Binds a toolbar layout's views to two variables: a toolbar config object and an observable
 * collaboration flag. The constructor locates the views through mapBindings, hands them to the
 * superclass and schedules a first full bind. The setters and the observable's change callback
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings then takes
 * those bits and turns config flags into VISIBLE or GONE on the toolbar views. Undo, the second
 * split line and the view in slot 9 are shown only when the collaboration flag is false and their
 * config flag is true.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

public class MainToolbarBindingPortImpl extends MainToolbarBinding  {

    /**
     * Null because mapBindings is given no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, mapped to slots 10 to 15 of the 16-slot
        // bindings array; slots 0 to 9 hold the views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ltCenterToolBar, 10);
        sViewsWithIds.put(R.id.btnPen, 11);
        sViewsWithIds.put(R.id.btnPenTriangle, 12);
        sViewsWithIds.put(R.id.btnEraser, 13);
        sViewsWithIds.put(R.id.btnEraserTriangle, 14);
        sViewsWithIds.put(R.id.btnRedo, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Not exposed by the superclass; its visibility follows the redo condition.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;
    /**
     * Bit 0x1 means the collaboration observable was replaced or changed, 0x2 means iconConfig was
     * set, and 0x4 means rebind everything. Higher bits only appear in executeBindings' local
     * copy, where they record which branch of each condition was taken. The all-ones start value
     * is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainToolbarBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the array mapBindings fills, one slot per indexed view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainToolbarBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable listener slot; slot 0 is used by setIsInCollaboration and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the views the bindings write to, once mapBindings has used them to
        // locate those views.
        this.btnInsert.setTag(null);
        this.btnSelect.setTag(null);
        this.btnTools.setTag(null);
        this.btnUndo.setTag(null);
        this.ltEraser.setTag(null);
        this.ltPen.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.viewSplitLineFirst.setTag(null);
        this.viewSplitLineSecond.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings pass to set every bound view's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 lies inside both masks used in
                // executeBindings (0x6 and 0x7), so every block runs anyway.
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
        boolean variableSet = true;
        // Ids other than the two variables return false. A value of the wrong type for a known id
        // throws ClassCastException from the cast.
        if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.MainToolbarConfig) variable);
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
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.MainToolbarConfig IconConfig) {
        // No listener is registered for the config object, so its new values reach the views only
        // when this setter is called again or everything is invalidated.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }
    @Override
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Moves listener slot 0 from the previous observable to this one, so a later set() on it
        // reaches onFieldChange.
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
        // Only slot 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // Only whole-object notifications mark bit 0x1. Returning true lets the library request a
        // rebind.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconConfigSplitLineFirstViewVISIBLEViewGONE = 0;
        int iconConfigInsertViewVISIBLEViewGONE = 0;
        int iconConfigToolsViewVISIBLEViewGONE = 0;
        boolean iconConfigSplitLineSecond = false;
        int iconConfigSelectViewVISIBLEViewGONE = 0;
        int isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE2 = 0;
        boolean iconConfigRedo = false;
        com.jalnovo.cyderia.config.MainToolbarConfig iconConfig = mIconConfig;
        boolean iconConfigUndo = false;
        boolean isInCollaborationGet = false;
        androidx.databinding.ObservableBoolean isInCollaborationObj = mIsInCollaboration;
        int isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE1 = 0;
        int iconConfigPenViewVISIBLEViewGONE = 0;
        int iconConfigEraserViewVISIBLEViewGONE = 0;
        boolean iconConfigTools = false;
        boolean iconConfigSelect = false;
        boolean iconConfigPen = false;
        boolean iconConfigInsert = false;
        int isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE0 = 0;
        boolean isInCollaborationIconConfigRedoBooleanFalse1 = false;
        boolean iconConfigSplitLineFirst = false;
        boolean isInCollaborationIconConfigSplitLineSecondBooleanFalse3 = false;
        boolean isInCollaboration = false;
        boolean isInCollaborationIconConfigUndoBooleanFalse = false;
        boolean iconConfigEraser = false;

        // Runs when iconConfig was set or everything is invalidated (0x2 or 0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // A null config leaves every flag false, so all six views computed below become GONE.
            if (iconConfig != null) {
                // read iconConfig.tools
                iconConfigTools = iconConfig.getTools();
                // read iconConfig.select
                iconConfigSelect = iconConfig.getSelect();
                // read iconConfig.pen
                iconConfigPen = iconConfig.getPen();
                // read iconConfig.insert
                iconConfigInsert = iconConfig.getInsert();
                // read iconConfig.splitLineFirst
                iconConfigSplitLineFirst = iconConfig.getSplitLineFirst();
                // read iconConfig.eraser
                iconConfigEraser = iconConfig.getEraser();
            }
            // The outer mask was already checked, so these blocks always run here. The bits they
            // set only record the branch taken and are not read again.
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigTools) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigSelect) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigPen) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigInsert) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigSplitLineFirst) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(iconConfigEraser) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read iconConfig.tools ? VISIBLE : GONE
                iconConfigToolsViewVISIBLEViewGONE = ((iconConfigTools) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.select ? VISIBLE : GONE
                iconConfigSelectViewVISIBLEViewGONE = ((iconConfigSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.pen ? VISIBLE : GONE
                iconConfigPenViewVISIBLEViewGONE = ((iconConfigPen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.insert ? VISIBLE : GONE
                iconConfigInsertViewVISIBLEViewGONE = ((iconConfigInsert) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.splitLineFirst ? VISIBLE : GONE
                iconConfigSplitLineFirstViewVISIBLEViewGONE = ((iconConfigSplitLineFirst) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iconConfig.eraser ? VISIBLE : GONE
                iconConfigEraserViewVISIBLEViewGONE = ((iconConfigEraser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x7 matches any change, because these results depend on both variables.
        if((dirtyFlags & 0x7L) != 0) {

                // A null observable counts as false. The local named isInCollaboration holds the
                // negation, so it is true when not collaborating.
                if (isInCollaborationObj != null) {
                    // read isInCollaboration.get()
                    isInCollaborationGet = isInCollaborationObj.get();
                }
            // read !isInCollaboration.get()
            isInCollaboration = !isInCollaborationGet;
            // Bits 0x40, 0x10000 and 0x1000000 are set only on the not-collaborating branch. They
            // decide whether the next block reads splitLineSecond, redo and undo from the config.
            if((dirtyFlags & 0x7L) != 0) {
                if(isInCollaboration) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // 0x1010040 is the union of 0x40, 0x10000 and 0x1000000. For example, when get() returns
        // true, only 0x20, 0x8000 and 0x800000 are set, so no config reads happen and the three
        // values stay false.
        if((dirtyFlags & 0x1010040L) != 0) {
            if((dirtyFlags & 0x40L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.splitLineSecond
                        iconConfigSplitLineSecond = iconConfig.getSplitLineSecond();
                    }
            }
            if((dirtyFlags & 0x10000L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.redo
                        iconConfigRedo = iconConfig.getRedo();
                    }
            }
            if((dirtyFlags & 0x1000000L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.undo
                        iconConfigUndo = iconConfig.getUndo();
                    }
            }
        }
        // Each condition is config flag AND not collaborating. With get() false and config undo
        // true, undo is VISIBLE. With get() true it is GONE whatever the config says.
        if((dirtyFlags & 0x7L) != 0) {

                isInCollaborationIconConfigSplitLineSecondBooleanFalse3 = ((isInCollaboration) ? (iconConfigSplitLineSecond) : (false));
                isInCollaborationIconConfigRedoBooleanFalse1 = ((isInCollaboration) ? (iconConfigRedo) : (false));
                isInCollaborationIconConfigUndoBooleanFalse = ((isInCollaboration) ? (iconConfigUndo) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigSplitLineSecondBooleanFalse3) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigRedoBooleanFalse1) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigUndoBooleanFalse) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read (!isInCollaboration.get() ? iconConfig.splitLineSecond : false) ? VISIBLE : GONE
                isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE2 = ((isInCollaborationIconConfigSplitLineSecondBooleanFalse3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (!isInCollaboration.get() ? iconConfig.redo : false) ? VISIBLE : GONE
                isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE0 = ((isInCollaborationIconConfigRedoBooleanFalse1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (!isInCollaboration.get() ? iconConfig.undo : false) ? VISIBLE : GONE
                isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE1 = ((isInCollaborationIconConfigUndoBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applied only when the config was set or all is invalidated; a change of the
        // collaboration flag alone leaves these six views as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnInsert.setVisibility(iconConfigInsertViewVISIBLEViewGONE);
            this.btnSelect.setVisibility(iconConfigSelectViewVISIBLEViewGONE);
            this.btnTools.setVisibility(iconConfigToolsViewVISIBLEViewGONE);
            this.ltEraser.setVisibility(iconConfigEraserViewVISIBLEViewGONE);
            this.ltPen.setVisibility(iconConfigPenViewVISIBLEViewGONE);
            this.viewSplitLineFirst.setVisibility(iconConfigSplitLineFirstViewVISIBLEViewGONE);
        }
        // Applied on any change, since these three views depend on both variables.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnUndo.setVisibility(isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE1);
            this.mboundView9.setVisibility(isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE0);
            this.viewSplitLineSecond.setVisibility(isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE2);
        }
    }
}
