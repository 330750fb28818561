/*
 * Adapter for lists with several row layouts: createBindingClass maps each view type to a binding
 * class, which is then inflated by reflection for rows of that type.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class MultiRecyclerViewAdapter<T> extends BaseBindingRecyclerViewAdapter<T, ViewBinding, BaseBindingRecyclerViewAdapter.BindingViewHolder<ViewBinding>> {
    public MultiRecyclerViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected BindingViewHolder<ViewBinding> createView(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value getLayoutRes returned for the row's position.
        return new BindingViewHolder<>(instantClassBinding(createBindingClass(viewType), parent));
    }

    protected abstract Class<? extends ViewBinding> createBindingClass(int viewType);
}
