/*
 * Drives the visibility of the main toolbar's buttons from two bound variables: a
 * MainToolbarConfig and an ObservableBoolean for collaboration. The setters and the observable's
 * change callback only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, recomputes only the groups they touch, and calls
 * setVisibility. Pen, select and the eraser layout follow the config alone. Undo, redo and the
 * first split line show only when collaboration is off and their config flag is true. Every read
 * and write of mDirtyFlags is inside synchronized(this), so a flag marked while a bind runs is
 * kept for the next pass.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

/**
 * Has one observable local field, slot 0 for isInCollaboration. iconConfig is a plain field with
 * no listener, so its contents are reread only when some dirty bit is marked.
 */
public class MainToolbarBindingV6Impl extends MainToolbarBindingV6 {

    /**
     * Null because this layout binds no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the id of each view that has no binding expression to its slot in the bindings
        // array. These take slots 7 to 17, after slots 0 to 6, which hold the seven views whose
        // tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ltPen, 7);
        sViewsWithIds.put(R.id.btnPenTriangle, 8);
        sViewsWithIds.put(R.id.btnEraser, 9);
        sViewsWithIds.put(R.id.btnEraserTriangle, 10);
        sViewsWithIds.put(R.id.viewSplitLineSecond, 11);
        sViewsWithIds.put(R.id.btnInsert, 12);
        sViewsWithIds.put(R.id.btnOpen, 13);
        sViewsWithIds.put(R.id.btnColl, 14);
        sViewsWithIds.put(R.id.btnSetting, 15);
        sViewsWithIds.put(R.id.viewSplitLineThird, 16);
        sViewsWithIds.put(R.id.btnMore, 17);
    }

    public MainToolbarBindingV6Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 18 slots (0 to 17), covering the tagged
        // views plus every id listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainToolbarBindingV6Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its widget type and passes the views in the parent constructor's
        // parameter order rather than slot order; for example, slot 14, which is R.id.btnColl in
        // sViewsWithIds, comes first. The 1 is the count of observable local fields and matches
        // the single slot 0 used by updateRegistration. A slot whose view has a different type
        // throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that mapBindings used to find these expression-bound views.
        this.btnPen.setTag(null);
        this.btnRedo.setTag(null);
        this.btnSelect.setTag(null);
        this.btnUndo.setTag(null);
        this.ltEraser.setTag(null);
        this.ltMainToolBarV6.setTag(null);
        this.viewSplitLineFirst.setTag(null);
        // Links this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones start value of the flags with 0x4 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 falls inside both the 0x6 and 0x7 masks in
                // executeBindings (0x4 & 0x6 = 0x4, 0x4 & 0x7 = 0x4), so every visibility is
                // recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id. An unknown id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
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

    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.MainToolbarConfig IconConfig) {
        // Marks bit 0x2, which both masks in executeBindings include, because undo, redo and the
        // first split line read the config as well as the collaboration flag.
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }
    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Moves the listener in local slot 0 from any previous observable to this one, and a null
        // value just drops it. A later set() on the new observable then reaches onFieldChange with
        // id 0.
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
        // Only local slot 0 exists. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsInCollaboration(androidx.databinding.ObservableBoolean IsInCollaboration, int fieldId) {
        // Marks bit 0x1 only for a whole-object notification (BR._all). Returning true lets the
        // base class request a rebind, and any other field id is ignored.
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
        // Copies and clears the flags in one locked step. A setter that runs during the rest of
        // this method then marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconConfigSelectViewVISIBLEViewGONE = 0;
        boolean iconConfigRedo = false;
        int iconConfigPenViewVISIBLEViewGONE = 0;
        boolean iconConfigUndo = false;
        boolean isInCollaborationIconConfigUndoBooleanFalse = false;
        boolean isInCollaborationIconConfigSplitLineFirstBooleanFalse = false;
        int ltEraserViewVISIBLEViewGONE = 0;
        boolean iconConfigPen = false;
        int isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE = 0;
        int isInCollaborationIconConfigSplitLineFirstBooleanFalseViewVISIBLEViewGONE = 0;
        int isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE = 0;
        boolean isInCollaborationIconConfigRedoBooleanFalse = false;
        boolean iconConfigSelect = false;
        boolean isInCollaborationGet = false;
        androidx.databinding.ObservableBoolean IsInCollaboration1 = mIsInCollaboration;
        boolean iconConfigEraser = false;
        boolean iconConfigSplitLineFirst = false;
        com.jalnovo.cyderia.config.MainToolbarConfig iconConfig = mIconConfig;
        boolean isInCollaboration = false;

        // Bit 0x2 (config) or 0x4 (invalidateAll) recomputes the config-only views. A null config
        // leaves all three reads false, which hides pen, select and the eraser layout.
        if ((dirtyFlags & 0x6L) != 0) {

                if (iconConfig != null) {
                    // read iconConfig.select
                    iconConfigSelect = iconConfig.getSelect();
                    // read iconConfig.pen
                    iconConfigPen = iconConfig.getPen();
                    // read iconConfig.eraser
                    iconConfigEraser = iconConfig.getEraser();
                }
            // These branch bits are recorded only in the local copy and are never written back to
            // mDirtyFlags.
            if ((dirtyFlags & 0x6L) != 0) {
                if(iconConfigSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(iconConfigPen) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(iconConfigEraser) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                    // read iconConfig.select ? (true) : false
                    iconConfigSelectViewVISIBLEViewGONE = ((iconConfigSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read iconConfig.pen ? (true) : false
                    iconConfigPenViewVISIBLEViewGONE = ((iconConfigPen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read iconConfig.eraser ? (true) : false
                    ltEraserViewVISIBLEViewGONE = ((iconConfigEraser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Any of the three bits recomputes the collaboration-dependent views, because they depend
        // on the config as well as the observable.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null observable reads as false, which means not in collaboration.
                if (IsInCollaboration1 != null) {
                    // read isInCollaboration
                    isInCollaborationGet = IsInCollaboration1.get();
                }

                    // read !isInCollaboration
                    isInCollaboration = !isInCollaborationGet;
            // The local named isInCollaboration holds the negation of get(). Bits 0x40, 0x10000
            // and 0x40000 are set only when that negation is true, that is, when collaboration is
            // off.
            if ((dirtyFlags & 0x7L) != 0) {
                if(isInCollaboration) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // The mask 0x50040 is 0x40 | 0x10000 | 0x40000. redo, undo and splitLineFirst are read
        // from the config only when their bit was set above, so these getters are skipped while
        // collaboration is on.
        if ((dirtyFlags & 0x50040L) != 0) {

            if ((dirtyFlags & 0x40L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.redo
                        iconConfigRedo = iconConfig.getRedo();
                    }
            }
            if ((dirtyFlags & 0x40000L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.undo
                        iconConfigUndo = iconConfig.getUndo();
                    }
            }
            if ((dirtyFlags & 0x10000L) != 0) {

                    if (iconConfig != null) {
                        // read iconConfig.splitLineFirst
                        iconConfigSplitLineFirst = iconConfig.getSplitLineFirst();
                    }
            }
        }
        // Example: if get() returns true, isInCollaboration is false and each ternary yields
        // false, so all three views become GONE whatever the config says. If get() is false,
        // config.undo is true and config.redo is false, then btnUndo is VISIBLE and btnRedo is
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read isInCollaboration ? iconConfig.redo : false
                    isInCollaborationIconConfigRedoBooleanFalse = ((isInCollaboration) ? (iconConfigRedo) : (false));
                    // read isInCollaboration ? iconConfig.splitLineFirst : false
                    isInCollaborationIconConfigSplitLineFirstBooleanFalse = ((isInCollaboration) ? (iconConfigSplitLineFirst) : (false));
                    // read isInCollaboration ? iconConfig.undo : false
                    isInCollaborationIconConfigUndoBooleanFalse = ((isInCollaboration) ? (iconConfigUndo) : (false));
            if ((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigRedoBooleanFalse) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigSplitLineFirstBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(isInCollaborationIconConfigUndoBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                    // read isInCollaboration ? iconConfig.redo : false ? (true) : false
                    isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE = ((isInCollaborationIconConfigRedoBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isInCollaboration ? iconConfig.splitLineFirst : false ? (true) : false
                    isInCollaborationIconConfigSplitLineFirstBooleanFalseViewVISIBLEViewGONE = ((isInCollaborationIconConfigSplitLineFirstBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isInCollaboration ? iconConfig.undo : false ? (true) : false
                    isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE = ((isInCollaborationIconConfigUndoBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the config-only results. The eraser visibility goes to ltEraser, not to
        // btnEraser.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnPen.setVisibility(iconConfigPenViewVISIBLEViewGONE);
            this.btnSelect.setVisibility(iconConfigSelectViewVISIBLEViewGONE);
            this.ltEraser.setVisibility(ltEraserViewVISIBLEViewGONE);
        }
        // Applies the combined collaboration-and-config results to undo, redo and the first split
        // line.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnRedo.setVisibility(isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE);
            this.btnUndo.setVisibility(isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE);
            this.viewSplitLineFirst.setVisibility(isInCollaborationIconConfigSplitLineFirstBooleanFalseViewVISIBLEViewGONE);
        }
    }
    /**
     * The all-ones start value is replaced with 0x4 by the constructor's invalidateAll before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isInCollaboration
        flag 1 (0x2L): iconConfig
        flag 2 (0x4L): null
    flag mapping end*/
}
