/*
 * Connects MainActivity's toolbar and bottom navigation fields to views found by id under a root
 * view, and clears both fields again on unbind.
 */
package com.garvevia.tasbeehcounter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.c.c_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity activity;

  public MainActivity_ViewBinding(MainActivity activity, View view) {
    this.activity = activity;

    activity.mToolBar = c_2.b(view, R.id.main_toolbar, "field 'mToolBar'", Toolbar.class);
    activity.mBottomNavigation = c_2.b(view, R.id.main_bottom_navigation_xml, "field 'mBottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activity;
    // A second unbind throws, because the first one sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolBar = null;
    activity.mBottomNavigation = null;
  }
}
