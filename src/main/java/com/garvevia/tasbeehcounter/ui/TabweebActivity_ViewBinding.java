/*
 * Stores the views for the activity's recycler view and toolbar ids into its fields when
 * constructed, and nulls them on unbind; the activity reference doubles as the bound flag.
 */
package com.garvevia.tasbeehcounter.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

public class TabweebActivity_ViewBinding implements Unbinder {
    public TabweebActivity activity;

    public TabweebActivity_ViewBinding(TabweebActivity activity, View view) {
        this.activity = activity;
        activity.mRecyclerView = c_2.b(view, R.id.tabweeb_activity_recycler_view_xml, "field 'mRecyclerView'", RecyclerView.class);
        activity.mToolBar = c_2.b(view, R.id.tabweeb_activity_toolbar_xml, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TabweebActivity target = activity;
        // Unbinding twice throws, since the first call has already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mRecyclerView = null;
        target.mToolBar = null;
    }
}
