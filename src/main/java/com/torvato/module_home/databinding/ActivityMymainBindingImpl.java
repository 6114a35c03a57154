/*
 * Fills the superclass's view fields from one pass over the layout: mapBindings walks the tree and
 * drops each view that has an id into the slot given by sViewsWithIds, then the private
 * constructor casts each slot into place. With no variables, the dirty-flag cycle only records
 * that a rebind was requested and clears it when executeBindings runs.
 */
package com.torvato.module_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvato.module_home.R;

/**
 * Layout with no variables or expressions. It only maps the 14 id'd views and the root.
 */
public class ActivityMymainBindingImpl extends ActivityMymainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers run from 1 to 14, with slot 0 for the root, which is why the array size
        // passed to mapBindings is 15; a new view with an id needs a new slot and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.ll_sy, 2);
        sViewsWithIds.put(R.id.iv_sy, 3);
        sViewsWithIds.put(R.id.tv_sy, 4);
        sViewsWithIds.put(R.id.ll_model, 5);
        sViewsWithIds.put(R.id.iv_model, 6);
        sViewsWithIds.put(R.id.tv_model, 7);
        sViewsWithIds.put(R.id.iv_xiangji, 8);
        sViewsWithIds.put(R.id.ll_pingtu, 9);
        sViewsWithIds.put(R.id.iv_pingtu, 10);
        sViewsWithIds.put(R.id.tv_pingtu, 11);
        sViewsWithIds.put(R.id.ll_mine, 12);
        sViewsWithIds.put(R.id.iv_mine, 13);
        sViewsWithIds.put(R.id.tv_mine, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMymainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMymainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order: the first is
        // bindings[13] because R.id.iv_mine sits in slot 13, and the last is bindings[1], the view
        // pager.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once the views are mapped, after which setRootTag
        // marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only dirty bit this layout uses; requestRebind then schedules
        // executeBindings.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are defined for this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a rebind only clears the flag, and after that
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
