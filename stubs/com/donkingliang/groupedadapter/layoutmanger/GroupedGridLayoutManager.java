// Stand-in for GroupedRecyclerViewAdapter's GroupedGridLayoutManager (not served by a registry): headers and
// footers fill the row, a child takes getChildSpanSize spans.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {
    public GroupedGridLayoutManager(Context context, final int spanCount, final GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] place = adapter.locate(position);
                return place[1] < 0 ? spanCount : getChildSpanSize(place[0], place[1]);
            }
        });
    }

    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
