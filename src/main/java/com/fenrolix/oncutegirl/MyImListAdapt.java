/*
 * Binds the image list to grid cells. An entry with is_view 0 shows its cover layer; any other
 * value hides the cover and sets the picture from the stored drawable ID. Each cell's click passes
 * its adapter position to the ItemClick given at construction.
 */
package com.fenrolix.oncutegirl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MyImListAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int mDisplayType = 1;
    private Context mContext;
    private List<MyImgData> mItemsList;
    public MyImListAdapt.ItemClick itemClick;

    public int getViewType() {
        return mDisplayType;
    }

    public void setViewType(int displayType) {
        mDisplayType = displayType;
    }

    public MyImListAdapt(Context mContext, List<MyImgData> mItemsList, ItemClick itemClick) {
        this.mContext = mContext;
        this.mItemsList = mItemsList;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, int position) {
        final CustomViewHolder holder = (CustomViewHolder) rawHolder;


        // A locked cell keeps its cover visible and does not set the picture.
        if (mItemsList.get(position).getIs_view() == 0) {
            holder.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.relativeLayout.setVisibility(View.GONE);
            // image_url holds a drawable resource ID, not a URL.
            holder.imgpic.setImageResource(mItemsList.get(position).getImage_url().intValue());
        }

    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    /**
     * Callback the owning screen supplies to open an item by its position.
     */
    public interface ItemClick {
        void onItemClick(int pos);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgpic;
        RelativeLayout relativeLayout;
        LinearLayout llblck;
        ImageView imglock;


        public CustomViewHolder(View itemView) {
            super(itemView);
            imgpic = itemView.findViewById(R.id.imgpic);
            imglock = itemView.findViewById(R.id.imglock);
            llblck = itemView.findViewById(R.id.llblck);
            relativeLayout = itemView.findViewById(R.id.relblck);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index in mItemsList, which the
                    // callback uses to pick the entry.
                    itemClick.onItemClick(CustomViewHolder.this.getAdapterPosition());
                }
            });

        }
    }
}
