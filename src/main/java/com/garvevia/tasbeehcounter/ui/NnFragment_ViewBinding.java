package com.garvevia.tasbeehcounter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

/**
 * Binds the names RecyclerView. unbind() clears it and throws if called twice.
 */
public class NnFragment_ViewBinding implements Unbinder {
    public NnFragment target;

    public NnFragment_ViewBinding(NnFragment target, View source) {
        this.target = target;

        target.mRecyclerView = c_2.b(source, R.id.allah_names_recycler_view_xml, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared here; NnFragment drops its adapter in onDestroyView().
        target.mRecyclerView = null;

    }
}
