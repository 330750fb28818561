/*
 * Adapter layer that gives each view holder a generated view binding and passes binding work to
 * subclasses through bindBinding. Bindings are inflated by reflection, either from the adapter's
 * second type argument or from a class passed in. They are always inflated unattached to the
 * parent, so the RecyclerView can attach each row itself.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

abstract class BaseBindingRecyclerViewAdapter<T, Binding extends ViewBinding, VH extends BaseBindingRecyclerViewAdapter.BindingViewHolder<Binding>> extends BaseRecyclerViewAdapter<T, VH> {

    protected abstract void bindBinding(@NonNull Binding binding, T o, int position);

    @Override
    protected void bindView(@NonNull VH holder, T o, int position) {
        // Subclasses receive the holder's binding rather than the holder.
        bindBinding(holder.binding, o, position);
    }

    @Override
    protected void afterBindView(@NonNull VH holder, T o, int position) {
        // executePendingBindings applies data binding changes now instead of on the next frame, so
        // a recycled row does not briefly show the previous item's values.
        if (holder.binding instanceof ViewDataBinding) {
            ((ViewDataBinding) holder.binding).executePendingBindings();
        }
    }

    /**
     * 利用泛型创建binding实例对象
     */
    protected Binding instantGenericBinding(ViewGroup parent) {
        Binding bindingT = null;
        // Index 1 is the Binding argument of the direct generic superclass, so the concrete
        // adapter must name its binding class there. Otherwise the failure is printed and null is
        // returned.
        try {
            //利用反射来创建适配器的ViewHolder内部的绑定布局对象
            Class<Binding> bindingClass = (Class<Binding>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            if (bindingClass != null) {
                // Uses the three-argument static inflate with attachToParent false, so parent only
                // supplies layout params.
                Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                bindingT = (Binding) inflate.invoke(null, layoutInflater, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bindingT;
    }

    /**
     * 利用 ViewBinding 类 创建实例
     */
    protected ViewBinding instantClassBinding(Class<? extends ViewBinding> cls, ViewGroup parent) {
        ViewBinding bindingT = null;
        try {
            //利用反射来创建适配器的ViewHolder内部的绑定布局对象
            if (cls != null) {
                // Same inflate as above, but for a class chosen at run time;
                // MultiRecyclerViewAdapter uses it per view type. A null class gives null.
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                bindingT = (ViewBinding) inflate.invoke(null, layoutInflater, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bindingT;
    }

    /**
     * Holds the binding so bind code reaches views through it; itemView is the binding's root.
     */
    public static class BindingViewHolder<Binding extends ViewBinding> extends RecyclerView.ViewHolder {
        /**
         * 当前页面view绑定对象
         */
        public Binding binding;

        public BindingViewHolder(@NonNull Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseBindingRecyclerViewAdapter(Context context) {
        super(context);
    }
}
