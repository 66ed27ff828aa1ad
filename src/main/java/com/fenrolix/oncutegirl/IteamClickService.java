/*
 * Routes a click on any row of one RecyclerView to a single listener, together with that row's
 * adapter position. The constructor tags the RecyclerView with the instance and hooks child attach
 * events, so each row that attaches afterwards gets the same shared click handler. The listener
 * can be set or replaced at any time, because onClick reads it on every tap.
 */
package com.fenrolix.oncutegirl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into onItemClicked. One instance is kept per RecyclerView, so
 * a repeated addTo returns the one already attached.
 */
public class IteamClickService {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * This handler is shared by all rows. It looks up the tapped view's holder for its current
     * adapter position, and it skips the call while no listener is set or while the position is
     * NO_POSITION.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private IteamClickService(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // addTo looks up this tag. Without it, each addTo call would build another instance and
        // attach another handler.
        mRecyclerView.setTag(R.id.iteam_click_service, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows are wired as they attach, so rows bound later by scrolling or recycling
                // also get the handler. This replaces any click listener the row view already had.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static IteamClickService addTo(RecyclerView view) {
        IteamClickService support = (IteamClickService) view.getTag(R.id.iteam_click_service);
        return support != null ? support : new IteamClickService(view);
    }

    /**
     * Returns this so the call can be chained after addTo. Passing null turns clicks off, because
     * onClick checks for null.
     */
    public IteamClickService setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
