/*
 * Generic RecyclerView adapter that keeps an in-memory list of items and wires item click and
 * long-press listeners, leaving view creation and binding to subclasses. onCreateViewHolder defers
 * to createView. onBindViewHolder looks up the item, attaches the listeners, then calls bindView
 * followed by afterBindView. Each change method here ends with notifyDataSetChanged, which rebinds
 * all visible rows.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * Created in the constructor and never replaced, only cleared and refilled, so it is non-null
     * after construction.
     */
    private List<T> objectList;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongPressListener<T> onItemLongPressListener;

    /**
     * 绑定item数据
     *
     * @param viewHolder ViewHolder对象
     * @param item       对象数据
     */
    protected abstract void bindView(@NonNull VH viewHolder, T item, int position);

    /**
     * 定义适配器ViewHolder对象
     */
    protected abstract VH createView(@NonNull ViewGroup parent, int viewType);

    /**
     * 在bindView之后执行的操作
     */
    protected abstract void afterBindView(@NonNull VH viewHolder, T item, int position);

    /**
     * 创建适配器item布局资源id
     */
    protected abstract int getLayoutRes(int viewType);

    /**
     * item点击监听
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public interface OnItemLongPressListener<T> {
        void onItemLongClick(T data, int position);
    }

    /**
     * item点击
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item长按
     */
    public void setOnItemLongPressListener(OnItemLongPressListener<T> onItemLongPressListener) {
        this.onItemLongPressListener = onItemLongPressListener;
    }

    /**
     * 通过下标位置获取数据
     */
    public T getData(int position) {
        // A position at or beyond the item count gives null instead of an index exception.
        if (getItemCount() > position) {
            return objectList.get(position);
        } else {
            return null;
        }
    }

    /**
     * 获取数据列表
     *
     * @return 数据列表
     */
    public List<T> getDatas() {
        // Returns the live internal list; changes made through it show only after a notify call.
        return objectList;
    }

    public void addData(T t) {
        // Uses equals, so an item equal to one already present is dropped; the list overload below
        // does not check for duplicates.
        if (!objectList.contains(t)) {
            objectList.add(t);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> datas) {
        if (datas != null) {
            objectList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void removeDataPosition(int position) {
        // Removes by index; a position at or past the count is ignored.
        if (getItemCount() > position) {
            objectList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAfterPosition(int position) {
        // Keeps items 0 to position and removes the rest. For example, with 5 items and position
        // 1, indices 2 to 4 are removed, leaving 2 items. A position at or past the count changes
        // nothing.
        if (getItemCount() > position) {
            // Removed by index, so an item equal to a kept one stays.
            objectList.subList(position + 1, getItemCount()).clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据列表
     *
     * @param datas 数据列表
     */
    public void setDatas(List<T> datas) {
        if (objectList == null) {
            objectList = new ArrayList<>();
        }
        if (!objectList.isEmpty()) {
            objectList.clear();
        }
        // Elements are copied into the existing list, so later changes to the caller's list do not
        // reach the adapter.
        if (datas != null) {
            objectList.addAll(datas);
        }
        // Notifies even when both the old and new lists are empty.
        notifyDataSetChanged();
    }

    /**
     * 删除数据list
     */
    public void clearData() {
        // Skips the notify when the list is already empty.
        if (objectList != null && objectList.size() > 0) {
            objectList.clear();
            notifyDataSetChanged();
        }
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        // The inflater is taken once from the given context, for subclasses to inflate rows with.
        this.layoutInflater = LayoutInflater.from(context);
        this.objectList = new ArrayList<>();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item and position are captured at bind time, so a click reports the position the row
        // had when it was last bound.
        T item = getData(position);
        //绑定item点击
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(item, position));
        }
        if (onItemLongPressListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                onItemLongPressListener.onItemLongClick(item, position);
                // Returning true consumes the long press, so a click listener on the same row does
                // not also fire.
                return true;
            });
        }
        // bindView always runs before afterBindView, letting afterBindView finish what the
        // subclass set.
        bindView(holder, item, position);
        afterBindView(holder, item, position);
    }

    @Override
    public int getItemCount() {
        if (objectList == null) {
            return 0;
        }
        return objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is passed to getLayoutRes, and its result becomes the viewType that
        // RecyclerView later hands to createView. For example, returning the same value for every
        // position gives a single holder type.
        return getLayoutRes(position);
    }
}
