package com.garvevia.tasbeehcounter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

/**
 * Binds the category RecyclerView. unbind() clears it and throws if called twice.
 */
public class CategoriesFragment_ViewBinding implements Unbinder {
    public CategoriesFragment target;

    public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
        this.target = target;

        target.mRecyclerView = c_2.b(source, R.id.supplications_category_recycler_view_xml, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared here; the fragment drops its adapter itself in onDestroyView().
        target.mRecyclerView = null;

    }
}
