// Stand-in for GroupedRecyclerViewAdapter's BaseViewHolder (not served by a registry).
package com.donkingliang.groupedadapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        // Searches itemView on every call; the library's holder caches found views by id.
        return (T) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        this.<TextView>get(id).setText(text);
    }

    public void setImageResource(int id, int resId) {
        this.<ImageView>get(id).setImageResource(resId);
    }
}
