/*
 * Assigns SupplicationsActivity's toolbar and RecyclerView fields from the source view and clears
 * both on unbind; target doubles as the marker that unbinding has already happened.
 */
package com.garvevia.tasbeehcounter.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

/**
 * Binds the toolbar and list for SupplicationsActivity. unbind() may run once; a second call throws.
 */
public class SupplicationsActivity_ViewBinding implements Unbinder {
    public SupplicationsActivity target;

    public SupplicationsActivity_ViewBinding(SupplicationsActivity target, View source) {
        this.target = target;

        target.mToolBar = c_2.b(source, R.id.activity_supplications_toolbar, "field 'mToolBar'", Toolbar.class);
        target.mRecyclerView = c_2.b(source, R.id.activity_supplications_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SupplicationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails at the check above instead of
        // running again.
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;

    }
}
