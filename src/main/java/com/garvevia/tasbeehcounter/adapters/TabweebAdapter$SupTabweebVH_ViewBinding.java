/*
 * Fetches the icon and title views of a tabweeb row by id into TabweebAdapter.SupTabweebVH and
 * sets them back to null in unbind.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.garvevia.tasbeehcounter.R;

public class TabweebAdapter$SupTabweebVH_ViewBinding implements Unbinder {
  public TabweebAdapter.SupTabweebVH target;

  public TabweebAdapter$SupTabweebVH_ViewBinding(TabweebAdapter.SupTabweebVH target, View source) {
    this.target = target;

    // The icon must be an AppCompatImageView and the title a TextView; a missing id or another
    // type throws, with the field name in the message.
    target.tabweebIcon = Utils.findRequiredViewAsType(source, R.id.supplications_activity_recycler_item_icon_xml, "field 'tabweebIcon'", AppCompatImageView.class);
    target.tabweebTextView = Utils.findRequiredViewAsType(source, R.id.supplications_activity_recycler_item_text_view_xml, "field 'tabweebTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TabweebAdapter.SupTabweebVH target = this.target;
    // Unbinding twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabweebIcon = null;
    target.tabweebTextView = null;
  }
}
