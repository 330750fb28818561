/*
 * Adapter base for lists with a single row layout: every row holder wraps the binding from
 * instantGenericBinding, whatever the view type.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One view type, whose binding class is the subclass's second type argument.
 */
public abstract class SingleRecyclerViewAdapter<T, Binding extends ViewBinding> extends BaseBindingRecyclerViewAdapter<T, Binding, BaseBindingRecyclerViewAdapter.BindingViewHolder<Binding>> {
    public SingleRecyclerViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected BindingViewHolder<Binding> createView(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(instantGenericBinding(parent));
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // No layout id is given for any type, and createView above builds rows from the binding,
        // not from this value.
        return 0;
    }
}
