/*
 * Sets the visibility of a toolbar's buttons, pen and eraser groups and split lines from two
 * inputs. One input is a config object whose boolean getters switch each item on or off. The other
 * is an observable boolean that, when true, hides the undo and redo buttons and the second split
 * line. Setters and the observable's change callback only set bits in a shared dirty mask under
 * the object's lock and ask for a rebind. executeBindings later takes and clears that mask and
 * updates only the views whose inputs changed: bit 0x1 marks the observable, 0x2 the config and
 * 0x4 a full refresh.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

/**
 * 主工具条数据绑定的横屏实现 Main toolbar data binding, landscape implementation.
 *
 */
public class MainToolbarBindingLandImpl extends MainToolbarBinding {
    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot numbers in the array that mapBindings fills; the pen and eraser
     * buttons and their triangle images take slots 10 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Pending-change bit mask, read and written only inside synchronized(this). It starts at -1,
     * but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // 布局资源中的view资源id
        sViewsWithIds.put(R.id.btnPen, 10);
        sViewsWithIds.put(R.id.btnPenTriangle, 11);
        sViewsWithIds.put(R.id.btnEraser, 12);
        sViewsWithIds.put(R.id.btnEraserTriangle, 13);
    }

    /**
     * Builds the 14-slot view array from the root and passes it to the private constructor; the
     * slot count must cover the highest index used, which is 13.
     */
    public MainToolbarBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainToolbarBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observables this binding tracks; that one is local
        // field id 0, used by setIsInCollaboration and onFieldChange. The casts must follow the
        // order of the superclass parameters, so slot 0 is the root LinearLayout and slots 10 to
        // 13 come from sViewsWithIds.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.FrameLayout) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[7]);

        // Clears the tags on the mapped views once their slots have been found.
        this.btnInsert.setTag(null);
        this.btnRedo.setTag(null);
        this.btnSelect.setTag(null);
        this.btnTools.setTag(null);
        this.btnUndo.setTag(null);
        this.ltCenterToolBar.setTag(null);
        this.ltEraser.setTag(null);
        this.ltPen.setTag(null);
        this.viewSplitLineFirst.setTag(null);
        this.viewSplitLineSecond.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass so every view gets a visibility before any variable is
        // set. With neither variable set, that pass hides all nine views.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, because 0x4 falls inside both the 0x6 and 0x7 masks
     * and so forces every visibility to be recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable, identified by its BR id, to the matching typed setter. It returns false
     * for any other id so the caller can tell the value was ignored. The cast throws
     * ClassCastException if the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.iconConfig == variableId) {
            setIconConfig((com.jalnovo.cyderia.config.MainToolbarConfig) variable);
        }
        else if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the reference is stored and no listener is registered on it. Changes inside the config
     * object therefore reach the views only on a later rebind caused by a setter, the observable
     * or invalidateAll.
     */
    @Override
    public void setIconConfig(@Nullable com.jalnovo.cyderia.config.MainToolbarConfig IconConfig) {
        this.mIconConfig = IconConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconConfig);
        super.requestRebind();
    }
    @Override
    public void setIsInCollaboration(@Nullable ObservableBoolean IsInCollaboration) {
        // Moves the change listener at slot 0 from the previous observable to this one. Passing
        // null just drops the old listener, and executeBindings then treats collaboration as off.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. Only slot 0 exists, so any other id returns
     * false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsInCollaboration((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a whole-object notification (BR._all), which is what
     * ObservableBoolean sends when its value is set. Returning true tells the base class to
     * schedule a rebind.
     */
    private boolean onChangeIsInCollaboration(ObservableBoolean IsInCollaboration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages for each group of views: first it reads the getters into locals, then it
     * turns each boolean into View.VISIBLE or View.GONE and applies it. Each stage is guarded by
     * the same masks, so views whose inputs did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs while the views
        // are being updated leaves its own bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iconConfigTools = false;
        int iconConfigToolsViewVISIBLEViewGONE = 0;
        boolean iconConfigSelect = false;
        int iconConfigSelectViewVISIBLEViewGONE = 0;
        boolean isInCollaboration = false;
        boolean iconConfigPen = false;
        int iconConfigPenViewVISIBLEViewGONE = 0;
        boolean iconConfigInsert = false;
        int iconConfigInsertViewVISIBLEViewGONE = 0;
        boolean iconConfigSplitLineFirst = false;
        int iconConfigSplitLineFirstViewVISIBLEViewGONE = 0;
        boolean iconConfigEraser = false;
        int iconConfigEraserViewVISIBLEViewGONE = 0;
        com.jalnovo.cyderia.config.MainToolbarConfig iconConfig = mIconConfig;
        boolean iconConfigSplitLineSecond = false;
        boolean iconConfigRedo = false;
        boolean iconConfigUndo = false;
        ObservableBoolean isInCollaborationObservable = mIsInCollaboration;
        int isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE = 0;
        int isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE = 0;
        int isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE = 0;

        // Runs on bit 0x2 or 0x4 and re-reads the six config-only flags. A null config leaves all
        // six false, so all six views become GONE.
        if ((dirtyFlags & 0x6L) != 0) {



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


                // read iconConfig.tools ? View.VISIBLE : View.GONE
                iconConfigToolsViewVISIBLEViewGONE = ((iconConfigTools) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.select ? View.VISIBLE : View.GONE
                iconConfigSelectViewVISIBLEViewGONE = ((iconConfigSelect) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.pen ? View.VISIBLE : View.GONE
                iconConfigPenViewVISIBLEViewGONE = ((iconConfigPen) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.insert ? View.VISIBLE : View.GONE
                iconConfigInsertViewVISIBLEViewGONE = ((iconConfigInsert) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.splitLineFirst ? View.VISIBLE : View.GONE
                iconConfigSplitLineFirstViewVISIBLEViewGONE = ((iconConfigSplitLineFirst) ? (View.VISIBLE) : (View.GONE));
                // read iconConfig.eraser ? View.VISIBLE : View.GONE
                iconConfigEraserViewVISIBLEViewGONE = ((iconConfigEraser) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs on any bit, including a config-only change, because these three views depend on
        // config getters as well as on the observable.
        if ((dirtyFlags & 0x7L) != 0) {



                // The local is negated right after this read, so from then on it means "not in
                // collaboration". A null observable counts as not in collaboration.
                if (isInCollaborationObservable != null) {
                    // read isInCollaborationObservable.get()
                    isInCollaboration = isInCollaborationObservable.get();
                }

                // read !(isInCollaborationObservable.get())
                isInCollaboration = !(isInCollaboration);
            // When not in collaboration, this sets bits 0x40, 0x10000 and 0x1000000, which gate
            // the three getter reads below; otherwise those getters are skipped.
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
        // Example: the observable holds false, and the config has undo and redo true and
        // splitLineSecond false. The negated local is true, so all three getters are read; undo
        // and redo become VISIBLE and the second split line becomes GONE.
        if ((dirtyFlags & 0x40L) != 0) {

                if (iconConfig != null) {
                    // read iconConfig.splitLineSecond
                    iconConfigSplitLineSecond = iconConfig.getSplitLineSecond();
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                if (iconConfig != null) {
                    // read iconConfig.redo
                    iconConfigRedo = iconConfig.getRedo();
                }
        }
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (iconConfig != null) {
                    // read iconConfig.undo
                    iconConfigUndo = iconConfig.getUndo();
                }
        }
        // With collaboration on, the ternaries force all three values to false. Undo, redo and the
        // second split line are then GONE whatever the config says.
        if ((dirtyFlags & 0x7L) != 0) {



                // read isInCollaboration ? iconConfig.splitLineSecond : false
                iconConfigSplitLineSecond = ((isInCollaboration) ? (iconConfigSplitLineSecond) : false);
                // read isInCollaboration ? iconConfig.redo : false
                iconConfigRedo = ((isInCollaboration) ? (iconConfigRedo) : false);
                // read isInCollaboration ? iconConfig.undo : false
                iconConfigUndo = ((isInCollaboration) ? (iconConfigUndo) : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(iconConfigSplitLineSecond) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(iconConfigRedo) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(iconConfigUndo) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read isInCollaboration ? iconConfig.splitLineSecond : false ? View.VISIBLE : View.GONE
                isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE = ((iconConfigSplitLineSecond) ? (View.VISIBLE) : (View.GONE));
                // read isInCollaboration ? iconConfig.redo : false ? View.VISIBLE : View.GONE
                isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE = ((iconConfigRedo) ? (View.VISIBLE) : (View.GONE));
                // read isInCollaboration ? iconConfig.undo : false ? View.VISIBLE : View.GONE
                isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE = ((iconConfigUndo) ? (View.VISIBLE) : (View.GONE));
        }
        // Updates these six views only when the config changed or a full refresh is pending; a
        // collaboration-only change leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnInsert.setVisibility(iconConfigInsertViewVISIBLEViewGONE);
            this.btnSelect.setVisibility(iconConfigSelectViewVISIBLEViewGONE);
            this.btnTools.setVisibility(iconConfigToolsViewVISIBLEViewGONE);
            this.ltEraser.setVisibility(iconConfigEraserViewVISIBLEViewGONE);
            this.ltPen.setVisibility(iconConfigPenViewVISIBLEViewGONE);
            this.viewSplitLineFirst.setVisibility(iconConfigSplitLineFirstViewVISIBLEViewGONE);
        }
        // Applied on every pass that has any bit set, which keeps undo, redo and the second split
        // line in step with both inputs.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnRedo.setVisibility(isInCollaborationIconConfigRedoBooleanFalseViewVISIBLEViewGONE);
            this.btnUndo.setVisibility(isInCollaborationIconConfigUndoBooleanFalseViewVISIBLEViewGONE);
            this.viewSplitLineSecond.setVisibility(isInCollaborationIconConfigSplitLineSecondBooleanFalseViewVISIBLEViewGONE);
        }
    }
}
