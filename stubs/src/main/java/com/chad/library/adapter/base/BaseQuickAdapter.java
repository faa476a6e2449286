package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the list adapter library (not served): rows of one layout filled by convert, an
 * optional header (a null header takes it away), item clicks, and load-more: while paging is on and
 * the list holds at least a page, a loading row ends the list and asks for the next page when it is
 * shown, until notifyDataChangedAfterLoadMore says whether more may follow.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_LOADING = 2;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mLayoutInflater;
    private final int mLayoutResId;
    /**
     * A single header: a later addHeaderView replaces the earlier one, whereas the library stacks
     * header views in a layout of its own.
     */
    private View mHeaderView;
    private OnRecyclerViewItemClickListener mItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mPageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mNextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean hasLoadingRow() {
        return mNextLoadEnable && mLoadMoreListener != null && mPageSize >= 0 && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mData.size() + (hasLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewsCount()) {
            return TYPE_HEADER;
        }
        return position - getHeaderViewsCount() < mData.size() ? TYPE_ROW : TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayoutHolder frame = new FrameLayoutHolder(mContext);
            return new BaseViewHolder(frame);
        }
        if (viewType == TYPE_LOADING) {
            // The loading row is a bare ProgressBar, where the library inflates its own loading
            // layout.
            ProgressBar loading = new ProgressBar(mContext);
            loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(loading);
        }
        final BaseViewHolder holder = new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderViewsCount();
                if (mItemClickListener != null && position >= 0) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ((FrameLayoutHolder) holder.itemView).show(mHeaderView);
                break;
            case TYPE_LOADING:
                if (!mLoadingMore) {
                    mLoadingMore = true;
                    mLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderViewsCount()));
        }
    }

    /** The header's row: it shows the current header view. */
    private static class FrameLayoutHolder extends android.widget.FrameLayout {
        FrameLayoutHolder(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View header) {
            removeAllViews();
            if (header != null) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
