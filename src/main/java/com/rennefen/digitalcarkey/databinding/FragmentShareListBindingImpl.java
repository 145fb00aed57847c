/*
 * Binds a layout holding a root LinearLayout, a toolbar view, a SwipeRefreshLayout and a
 * SwipeRecyclerView, with no variables or data expressions. mapBindings fills four slots: the root
 * at 0, the toolbar view at 1, and the swipe layout and recycler view at 2 and 3 through
 * sViewsWithIds. Slot 1 is wrapped in its own ToolbarBinding. The dirty flags hold one bit, set by
 * invalidateAll and cleared by executeBindings without touching any view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennefen.digitalcarkey.kte.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentShareListBindingImpl extends FragmentShareListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    public long mDirtyFlags = -1L;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentShareListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentShareListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable-field slots, matching onFieldChange, which returns false for
        // every call.
        super(bindingComponent, root, 0
            , (SwipeRecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[2]
            );
        // When slot 1 was not found, mboundView1 stays null instead of ToolbarBinding.bind being
        // called on a null view.
        this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null;
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is reported as set while nothing is stored.
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
