package com.fenrolix.oncutegirl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of layout listitem: the app icon and its name.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    ImageView aicon;
    TextView Txtname;

    public MyViewHolder(View itemView) {
        super(itemView);
        aicon = itemView.findViewById(R.id.aicon);
        Txtname = itemView.findViewById(R.id.Txtname);
    }
}
