/*
 * Looks up the number, name and meaning text views of a name row by id, stores them in an
 * NnAdapter.NnViewHolder, and clears them in unbind.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.garvevia.tasbeehcounter.R;

public class NnAdapter$NnViewHolder_ViewBinding implements Unbinder {
  public NnAdapter.NnViewHolder target;

  public NnAdapter$NnViewHolder_ViewBinding(NnAdapter.NnViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, and the
    // quoted field name appears in the message.
    target.nnAllahNameId = Utils.findRequiredViewAsType(source, R.id.nn_item_allah_name_id_xml, "field 'nnAllahNameId'", TextView.class);
    target.nnAllahName = Utils.findRequiredViewAsType(source, R.id.nn_item_allah_name_xml, "field 'nnAllahName'", TextView.class);
    target.nnAllahNameMeaning = Utils.findRequiredViewAsType(source, R.id.nn_item_allah_name_meaning_xml, "field 'nnAllahNameMeaning'", TextView.class);
  }

  @Override
  public void unbind() {
    NnAdapter.NnViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nnAllahNameId = null;
    target.nnAllahName = null;
    target.nnAllahNameMeaning = null;
  }
}
