// Stand-in for sticky-layoutmanager's StickyHeadersLinearLayoutManager (com.jay.widget), which no
// registry here serves: a plain LinearLayoutManager for an adapter that names its headers; the
// headers scroll with the list instead of sticking at the top.
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeaders> extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
