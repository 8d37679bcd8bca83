/*
 * Lists names with their number and meaning, one row per entry in the public allahNames list.
 * onCreateViewHolder inflates the row layout. onBindViewHolder copies the id, name and meaning of
 * the item at that position into the row's three text views. The rows have no click handling.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.R;

import app.data.model.AllahName;

import java.util.ArrayList;
import java.util.List;

public class NnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row order follows this list, and getItemCount reads its size directly.
     */
    public final List<AllahName> allahNames = new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_allah_names_item, parent, false);
        return new NnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NnViewHolder nnViewHolder = (NnViewHolder) holder;
        AllahName dataHolder = allahNames.get(position);
        // String.valueOf turns the id into text first, because an int passed straight to setText
        // would be looked up as a string resource id.
        nnViewHolder.nnAllahNameId.setText(String.valueOf(dataHolder.id));
        nnViewHolder.nnAllahName.setText(dataHolder.name);
        nnViewHolder.nnAllahNameMeaning.setText(dataHolder.meaning);
    }

    @Override
    public int getItemCount() {
        return allahNames.size();
    }

    public static class NnViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nn_item_allah_name_id_xml)
        public TextView nnAllahNameId;
        @BindView(R.id.nn_item_allah_name_xml)
        public TextView nnAllahName;
        @BindView(R.id.nn_item_allah_name_meaning_xml)
        public TextView nnAllahNameMeaning;

        public NnViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from the inflated row, and they stay null until
            // this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
