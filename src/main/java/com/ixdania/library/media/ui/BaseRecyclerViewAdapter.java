/*
 * Generic RecyclerView adapter that keeps its own item list and leaves layouts and binding to
 * subclasses. Mutators change the list and send the matching insert, remove or full-change
 * notification. onBindViewHolder fetches the item, wires the optional click and long-press
 * listeners, then calls bindView and afterBindView in that order. getItemViewType returns the
 * layout resource for a position, so createView receives that layout id as its viewType.
 */
package com.ixdania.library.media.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final LayoutInflater layoutInflater;
    protected final Context context;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        objectList = new ArrayList<>();
    }

    /**
     * The adapter's own list: setDatas and addData copy elements in rather than keeping the
     * caller's list, while getDatas hands out this live list.
     */
    private List<T> objectList;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongPressListener<T> onItemLongPressListener;

    public interface OnItemClickListener<T> {
        void onItemClick(T obj, int position);
    }

    public interface OnItemLongPressListener<T> {
        void onItemLongClick(T obj, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongPressListener(OnItemLongPressListener<T> onItemLongPressListener) {
        this.onItemLongPressListener = onItemLongPressListener;
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    public T getData(int position) {
        return getItemCount() > position ? objectList.get(position) : null;
    }

    public List<T> getDatas() {
        return objectList;
    }

    /**
     * Skips an item already present by equals, so a duplicate sends no notification.
     */
    public void addData(T data) {
        if (!objectList.contains(data)) {
            objectList.add(data);
            notifyItemInserted(objectList.size() - 1);
        }
    }

    /**
     * No duplicate check here; the inserted range starts at the old size, e.g. 5 items plus 3
     * gives start 5, count 3.
     */
    public void addData(List<T> objectList) {
        if (objectList != null) {
            this.objectList.addAll(objectList);
            notifyItemRangeInserted(this.objectList.size() - objectList.size(), objectList.size());
        }
    }

    public void removeDataPosition(int position) {
        if (getItemCount() > position) {
            objectList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Keeps positions 0 through position: 6 items and position 2 drop indices 3 to 5 and notify
     * the range starting at 3 with count 3. Does nothing when position is past the end.
     */
    public void removeAfterPosition(int position) {
        List<T> list = new ArrayList<>();
        if (getItemCount() > position) {
            for (int j = 0; j < getItemCount(); j++) {
                if (j > position) {
                    list.add(objectList.get(j));
                }
            }
            objectList.removeAll(list);
            notifyItemRangeRemoved(position + 1, list.size());
        }
    }

    /**
     * Replaces the contents with a copy of the given list; null leaves the list empty. Always ends
     * in a full refresh.
     */
    public void setDatas(List<T> objectList) {
        if (this.objectList == null) {
            this.objectList = new ArrayList<>();
        }
        if (!this.objectList.isEmpty()) {
            this.objectList.clear();
        }
        if (objectList != null) {
            this.objectList.addAll(objectList);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // An empty list sends no notification.
        if (this.objectList != null && this.objectList.size() > 0) {
            this.objectList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T data = getData(position);
        if (onItemClickListener != null) {
            // Item and position are captured at bind time, so a click reports the position the
            // holder was last bound at.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(data, position));
        }
        if (onItemLongPressListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongPressListener.onItemLongClick(data, position);
                // Returning false reports the long click as not consumed.
                return false;
            });
        }
        bindView(holder, data, position);
        afterBindView(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return objectList == null ? 0 : objectList.size();
    }

    @LayoutRes
    @Override
    public int getItemViewType(int position) {
        return getLayoutRes(position);
    }

    @LayoutRes
    protected abstract int getLayoutRes(int position);

    protected abstract VH createView(ViewGroup parent, int viewType);

    protected abstract void bindView(VH viewHolder, T data, int position);

    protected abstract void afterBindView(VH viewHolder, T data, int position);
}
