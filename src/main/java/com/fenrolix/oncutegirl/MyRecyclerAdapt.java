/*
 * Adapter that shows a list of MyData entries as rows inflated from the listitem layout, each row
 * with an icon loaded through Glide and a name label.
 */
package com.fenrolix.oncutegirl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyRecyclerAdapt extends RecyclerView.Adapter<MyViewHolder> {
    Context myContext;
    ArrayList<MyData> data = new ArrayList();


    public MyRecyclerAdapt(Context context, ArrayList<MyData> arrayList) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show once the
        // adapter is notified; the empty list made at the field is replaced here.
        this.data = arrayList;
        myContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyData myData = this.data.get(position);
        Glide.with(myContext).load(myData.getApp_icon()).into(holder.aicon);


        holder.Txtname.setText(myData.getApp_name());
        // setTextSize(float) takes scaled pixels, so 12 follows the user's font scale.
        holder.Txtname.setTextSize(12);
        holder.Txtname.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
