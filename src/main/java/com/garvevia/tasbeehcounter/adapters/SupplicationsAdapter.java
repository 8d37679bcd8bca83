/*
 * Displays supplications together with how often each is repeated, one row per item in the public
 * supplications list. onCreateViewHolder inflates the row. onBindViewHolder writes the text and
 * repeat value of the item at that position into the two bound text views. No click handling is
 * attached.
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

import app.data.model.SupplicationItem;

import java.util.ArrayList;
import java.util.List;

public class SupplicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder both read this list, so its size and order decide which
     * rows exist.
     */
    public final List<SupplicationItem> supplications = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_supplications_item, parent, false);
        return new SupplicationsVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SupplicationsVH.
        SupplicationsVH supplicationsVH = (SupplicationsVH) holder;
        SupplicationItem dataHolder = supplications.get(position);
        supplicationsVH.supplication.setText(dataHolder.supplication);
        supplicationsVH.repeatNumber.setText(dataHolder.repeatNumber);
    }

    @Override
    public int getItemCount() {
        return supplications.size();
    }

    public static class SupplicationsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.supplications_TextView)
        public TextView supplication;
        @BindView(R.id.supplication_repeat)
        public TextView repeatNumber;

        public SupplicationsVH(View itemView) {
            super(itemView);
            // Binds the text view and the repeat view, and both fields stay null until this line
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
