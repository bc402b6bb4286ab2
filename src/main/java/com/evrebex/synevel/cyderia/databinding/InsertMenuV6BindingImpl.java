/*
 * Implements the insert menu binding: it maps the inflated views into slots, tracks changed inputs
 * in a bit mask and applies two derived values on each rebind. The configuration's table option
 * decides whether btnTable, ltShapeTable and tvInsertTip are visible or gone, and a true
 * collaboration flag disables btnTable. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears the mask under the
 * object lock, then writes only the views whose inputs are marked. Bit 0x1 stands for the
 * collaboration flag, 0x2 for the configuration and 0x4 for a full refresh.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.common.ui.VsGridLayout;
import com.jalnovo.cyderia.config.InsertConfig;

public class InsertMenuV6BindingImpl extends InsertMenuV6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slots 0 to 3 are absent
        // because those are the four views that receive bound values, and they are not looked up
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvInsertTitle, 4);
        sViewsWithIds.put(R.id.slInsertShape, 5);
        sViewsWithIds.put(R.id.vInsertSpacer, 6);
        sViewsWithIds.put(R.id.tvInsertShapeTip, 7);
        sViewsWithIds.put(R.id.rl, 8);
        sViewsWithIds.put(R.id.btnLine, 9);
        sViewsWithIds.put(R.id.btnDotLine, 10);
        sViewsWithIds.put(R.id.btnLineEndArrow, 11);
        sViewsWithIds.put(R.id.btnLineStartEndArrow, 12);
        sViewsWithIds.put(R.id.btnTriangle, 13);
        sViewsWithIds.put(R.id.btnRightTriangle, 14);
        sViewsWithIds.put(R.id.btnCircle, 15);
        sViewsWithIds.put(R.id.btnFan, 16);
        sViewsWithIds.put(R.id.btnSquare, 17);
        sViewsWithIds.put(R.id.btnRectangle, 18);
        sViewsWithIds.put(R.id.btnRoundRectangle, 19);
        sViewsWithIds.put(R.id.btnParallelogram, 20);
        sViewsWithIds.put(R.id.btnTrapezoid, 21);
        sViewsWithIds.put(R.id.btnRightAngleTrapezoid, 22);
        sViewsWithIds.put(R.id.btnPentagon, 23);
        sViewsWithIds.put(R.id.btnHexagon, 24);
        sViewsWithIds.put(R.id.btnRhombus, 25);
        sViewsWithIds.put(R.id.btnFourStar, 26);
        sViewsWithIds.put(R.id.btnFiveStar, 27);
        sViewsWithIds.put(R.id.btnSixStar, 28);
        sViewsWithIds.put(R.id.vShader, 29);
    }
    
    /**
     * Starts with every bit set, so the binding counts as dirty from construction; the
     * constructor's invalidateAll then narrows the mask to the full refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public InsertMenuV6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: ids fill slots 4 to 29 and the four bound views fill slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    
    private InsertMenuV6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds; for example btnCircle is slot 15 and the
        // root ltInsertMenu is slot 0. The 1 reserves one observable field slot, which
        // setIsInCollaboration uses.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.LinearLayout) bindings[2], (com.jalnovo.cyderia.common.ui.VsGridLayout) bindings[8], (android.widget.ScrollView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.view.View) bindings[6], (android.view.View) bindings[29]);
        this.btnTable.setTag(null);
        this.ltInsertMenu.setTag(null);
        this.ltShapeTable.setTag(null);
        this.tvInsertTip.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies visibility and enabled
        // state even if no variable is ever set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: the masks 0x5 and 0x6 in
                // executeBindings both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed, including a bit set by a setter after
            // the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type for a known id fails at the cast.
        if (BR.insertConfig == variableId) {
            setInsertConfig((com.jalnovo.cyderia.config.InsertConfig) variable);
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
     * No observer is registered for the configuration, so later changes inside it only show after
     * this setter is called again.
     */
    public void setInsertConfig(@Nullable InsertConfig InsertConfig) {
        this.mInsertConfig = InsertConfig;
        // The bit is set under the lock that executeBindings uses to read and clear the mask, so a
        // concurrent pass cannot lose it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.insertConfig);
        super.requestRebind();
    }

    public void setIsInCollaboration(@Nullable ObservableBoolean isInCollaboration) {
        // Moves the observer in field slot 0 from any previous ObservableBoolean to this one, so
        // set() on the old object no longer triggers a rebind; null just removes the observer.
        updateRegistration(0, isInCollaboration);
        this.mIsInCollaboration = isInCollaboration;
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
                return onChangeIsInCollaboration((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the whole-object id sets bit 0x1 and returns true, which lets
     * the base class schedule a rebind; any other id returns false.
     */
    private boolean onChangeIsInCollaboration(ObservableBoolean isInCollaboration, int fieldId) {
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
            // Snapshot, then clear, inside the lock: a setter that runs while views are being
            // written leaves fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean insertConfigTable = false;
        boolean isInCollaborationBtnEnableJavaLangBooleanFalse = false;
        int insertConfigTableViewVISIBLEViewGONE = 0;
        com.jalnovo.cyderia.config.InsertConfig insertConfig = mInsertConfig;
        ObservableBoolean isInCollaboration = mIsInCollaboration;
        boolean isInCollaborationGet = false;

        // Runs on bit 0x2 or 0x4. For example, a config whose getTable() is true gives VISIBLE,
        // while a null config leaves insertConfigTable false, so all three views become GONE.
        if ((dirtyFlags & 0x6L) != 0) {


            if (insertConfig != null) {
                // read insertConfig.table
                insertConfigTable = insertConfig.getTable();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(insertConfigTable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            insertConfigTableViewVISIBLEViewGONE = ((insertConfigTable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on bit 0x1 or 0x4. A null observable leaves the value false, so btnTable is
        // enabled; an observable that holds true disables it.
        if ((dirtyFlags & 0x5L) != 0) {


            if (isInCollaboration != null) {
                // read isInCollaboration.get()
                isInCollaborationGet = isInCollaboration.get();
            }


            // read !isInCollaboration.get()
            isInCollaborationBtnEnableJavaLangBooleanFalse = !isInCollaborationGet;
        }
        // Example: calling only setIsInCollaboration leaves the mask at 0x1, so this block runs
        // and the visibility block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnTable.setEnabled(isInCollaborationBtnEnableJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnTable.setVisibility(insertConfigTableViewVISIBLEViewGONE);
            this.ltShapeTable.setVisibility(insertConfigTableViewVISIBLEViewGONE);
            this.tvInsertTip.setVisibility(insertConfigTableViewVISIBLEViewGONE);
        }
    }
}
