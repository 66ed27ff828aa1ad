/*
 * Adds no behaviour to GridLayoutManager; it only passes the context and column count through.
 */
package com.fenrolix.oncutegirl;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The galleries' grid layout manager.
 */
public class MyCustLayMan extends GridLayoutManager {

    public MyCustLayMan(Context context, int spanCount) {
        super(context, spanCount);
    }
}
