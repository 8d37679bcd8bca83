/*
 * Shows tabweeb entries as rows with a name and an icon, and turns a tap into a request to open
 * that entry's supplications. Callers fill tabweebs and set listener. onBindViewHolder fills a row
 * from the item at that position and attaches a click handler that passes the captured item to
 * onTabweebClick. onTabweebClick casts the listener to TabweebActivity and calls openSupplications
 * with the tabweeb name.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.R;
import com.garvevia.tasbeehcounter.ui.TabweebActivity;

import app.data.model.SupplicationItem;

import java.util.ArrayList;
import java.util.List;

public class TabweebAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows in display order, and its size is the item count.
     */
    public final List<SupplicationItem> tabweebs = new ArrayList<>();

    /**
     * When set, this must be a TabweebActivity, because the click path casts it; while it is null,
     * taps are ignored.
     */
    public OnTabweebClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tabweeb_item, parent, false);
        return new SupTabweebVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupTabweebVH supTabweebVH = (SupTabweebVH) holder;
        SupplicationItem item = tabweebs.get(position);
        supTabweebVH.tabweebTextView.setText(item.tabweebName);
        // iconName is looked up as a drawable name in the app's package, and getIdentifier returns
        // 0 when no drawable has that name.
        supTabweebVH.tabweebIcon.setImageResource(
                supTabweebVH.tabweebIcon
                        .getContext()
                        .getResources()
                        .getIdentifier(item.iconName, "drawable"
                                , supTabweebVH.tabweebIcon.getContext().getPackageName()));

        // The handler keeps the position and item from this bind, so it reports them even if the
        // list changes later.
        supTabweebVH.itemView.setOnClickListener(v -> onTabweebClick(position, item, v));
    }

    public void onTabweebClick(int position, SupplicationItem dataHolder, View v) {
        if (listener == null || position == RecyclerView.NO_POSITION) return;
        String tabweebName = dataHolder.tabweebName;
        ((TabweebActivity) listener).openSupplications(tabweebName);
    }

    @Override
    public int getItemCount() {
        return tabweebs.size();
    }

    public static class SupTabweebVH extends RecyclerView.ViewHolder {

        @BindView(R.id.supplications_activity_recycler_item_icon_xml)
        public AppCompatImageView tabweebIcon;
        @BindView(R.id.supplications_activity_recycler_item_text_view_xml)
        public TextView tabweebTextView;

        public SupTabweebVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; it only types the listener field, and the click path reaches the
     * activity by a cast.
     */
    public interface OnTabweebClickListener {
    }
}
