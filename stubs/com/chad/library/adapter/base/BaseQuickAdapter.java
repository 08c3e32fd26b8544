package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served): binds each item of its data with
 * {@link #convert}. Once a load-more listener is set, a footer ends the list: shown, it asks the
 * listener for more, until {@link #loadMoreEnd(String)} puts the given text in its place.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOAD_MORE_VIEW = 0x00000222;

    protected List<T> mData;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private OnLoadRetryListener loadRetryListener;
    private String loadMoreEndText;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    protected abstract int getLayoutResId(int viewType);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreEndText = null;
        notifyDataSetChanged();
    }

    /**
     * The library's loadMoreEnd takes no argument or a boolean and shows its own end view; this
     * stub instead shows the given text in the footer.
     */
    public void loadMoreEnd(String text) {
        loadMoreEndText = text;
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView argument is ignored in this stub; the library takes it as the adapter's
     * RecyclerView when none is set.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void setOnLoadRetryListener(OnLoadRetryListener listener) {
        loadRetryListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (loadMoreListener != null && !mData.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOAD_MORE_VIEW : getDefItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == LOAD_MORE_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            holder = new BaseViewHolder(footer);
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutResId(viewType), parent, false));
        }
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != LOAD_MORE_VIEW) {
            convert(holder, mData.get(position));
            return;
        }
        ((TextView) holder.itemView).setText(loadMoreEndText == null ? "加载中..." : loadMoreEndText);
        if (loadMoreEndText == null) {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnLoadRetryListener {
        void onLoadRetry();
    }
}
