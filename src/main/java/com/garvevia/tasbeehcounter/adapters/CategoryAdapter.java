/*
 * Shows supplication categories as fixed-height tiles, each with a name and an icon, and passes a
 * tap on a tile to the listener. Callers fill the public categories list and set listener.
 * onCreateViewHolder inflates and sizes each row. onBindViewHolder fills the row from the item at
 * that position and attaches a click handler that calls onCategoryClick with the item captured at
 * bind time. The listener declares no methods, so the click path casts it to CategoriesFragment
 * and calls openCategory with the category name.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.R;
import com.garvevia.tasbeehcounter.ui.CategoriesFragment;

import app.data.model.SupplicationItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by position, so its size and order decide what is shown, and a
     * caller that changes it must notify the adapter.
     */
    public final List<SupplicationItem> categories = new ArrayList<>();
    public OnCategoryClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_category_item, parent, false);
        // The parent's context must be an Activity, because the next step casts it to read the
        // display size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each category tile is a fixed fraction of the screen height.
        double height = (displayMetrics.heightPixels / 4.5);
        layoutParams.height = (int) height;
        return new SupCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SupCategoryVH supCategoryVH = (SupCategoryVH) holder;
        SupplicationItem dataHolder = categories.get(position);
        supCategoryVH.supplicationsCategoryName.setText(dataHolder.categoryName);
        // getIdentifier looks up the drawable whose name equals iconName in the package and
        // returns 0 when there is none.
        supCategoryVH.supplicationsCategoryIcon.setImageResource(
                supCategoryVH.supplicationsCategoryIcon
                        .getContext()
                        .getResources()
                        .getIdentifier(dataHolder.iconName, "drawable"
                                , supCategoryVH.supplicationsCategoryIcon.getContext().getOpPackageName()));
        // The lambda keeps the position and item from this bind, so a tap reports them even if the
        // list has changed since.
        supCategoryVH.itemView.setOnClickListener(v -> onCategoryClick(position, dataHolder, v));
    }

    public void onCategoryClick(int position, SupplicationItem dataHolder, View v) {
        // While listener is null, a tap does nothing.
        if (listener == null || position == RecyclerView.NO_POSITION) return;

        // The listener must be a CategoriesFragment, because any other implementation makes the
        // cast below throw ClassCastException.
        String categoryName = dataHolder.categoryName;
        ((CategoriesFragment) listener).openCategory(categoryName);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Holds the name and icon views so that binding does not search the view tree for every row.
     */
    public static class SupCategoryVH extends RecyclerView.ViewHolder {

        @BindView(R.id.sup_category_item_xml)
        public TextView supplicationsCategoryName;
        @BindView(R.id.supplications_item_category_icon_xml)
        public ImageView supplicationsCategoryIcon;

        public SupCategoryVH(View itemView) {
            super(itemView);
            // Fills both @BindView fields from itemView, and they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A marker type only: it declares no methods, and onCategoryClick reaches the fragment by
     * casting.
     */
    public interface OnCategoryClickListener {
    }
}
