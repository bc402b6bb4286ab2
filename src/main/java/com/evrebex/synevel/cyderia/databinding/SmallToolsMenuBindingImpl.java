/*
 * Binds the small tools menu layout, where only isInCollaboration affects a view: btnNote is
 * enabled exactly when that ObservableBoolean is false or null. setToolConfig stores its value
 * without marking anything dirty or requesting a rebind. A static id table lets mapBindings place
 * the five views that carry no binding tag into fixed slots 2 to 6 of a 7-entry array. As with the
 * other bindings, setters and the observable's callback set dirty bits, and executeBindings
 * consumes them under the object's lock.
 */
package com.evrebex.synevel.cyderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.BR;
import com.evrebex.synevel.cyderia.R;

public class SmallToolsMenuBindingImpl extends SmallToolsMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots for views found by id rather than by tag; btnNote
        // at slot 1 and the root at slot 0 are the tagged ones.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splitLine, 2);
        sViewsWithIds.put(R.id.btnCollaboration, 3);
        sViewsWithIds.put(R.id.vBottomLine, 4);
        sViewsWithIds.put(R.id.tvQuickEntrance, 5);
        sViewsWithIds.put(R.id.rvQuickEntrance, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SmallToolsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SmallToolsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.btnNote.setTag(null);
        // The root LinearLayout is kept only here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 mask in executeBindings, so a full invalidation reapplies
                // btnNote's enabled state.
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
        // Returns false for ids this layout does not declare; toolConfig is accepted even though
        // it drives no view.
        if (BR.isInCollaboration == variableId) {
            setIsInCollaboration((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.toolConfig == variableId) {
            setToolConfig((com.jalnovo.cyderia.config.SmallToolConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsInCollaboration(@Nullable androidx.databinding.ObservableBoolean IsInCollaboration) {
        // Observable slot 0 now watches the new value, so its later set calls reach
        // onChangeIsInCollaboration and mark bit 0x1.
        updateRegistration(0, IsInCollaboration);
        this.mIsInCollaboration = IsInCollaboration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isInCollaboration);
        super.requestRebind();
    }
    public void setToolConfig(@Nullable com.jalnovo.cyderia.config.SmallToolConfig ToolConfig) {
        // Only stores the reference; no dirty bit, property notification or rebind follows.
        this.mToolConfig = ToolConfig;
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
        // Value changes of an ObservableBoolean arrive with BR._all, which is the only id that
        // marks bit 0x1.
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
            // Swapping under the lock keeps bits set by concurrent setters for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isInCollaboration = mIsInCollaboration;
        boolean booleanGet = false;
        boolean booleanNotIsInCollab_synevelCyderiaGenericSmalltoolsmenu = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null observable leaves booleanGet false, so btnNote stays enabled.
                if (isInCollaboration != null) {
                    // read isInCollaboration.get()
                    booleanGet = isInCollaboration.get();
                }


                // read !isInCollaboration.get()
                booleanNotIsInCollab_synevelCyderiaGenericSmalltoolsmenu = !booleanGet;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: while isInCollaboration holds true, btnNote is disabled; after set(false)
            // it is enabled again on the next rebind.
            this.btnNote.setEnabled(booleanNotIsInCollab_synevelCyderiaGenericSmalltoolsmenu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
