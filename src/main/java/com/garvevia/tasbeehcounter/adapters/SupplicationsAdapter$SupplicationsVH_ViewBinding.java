/*
 * Finds the text view and the repeat-count view of a supplication row by id, puts them into a
 * SupplicationsAdapter.SupplicationsVH, and sets them to null on unbind.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.garvevia.tasbeehcounter.R;

public class SupplicationsAdapter$SupplicationsVH_ViewBinding implements Unbinder {
  public SupplicationsAdapter.SupplicationsVH target;

  public SupplicationsAdapter$SupplicationsVH_ViewBinding(SupplicationsAdapter.SupplicationsVH target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a TextView, and the message names the field.
    target.supplication = Utils.findRequiredViewAsType(source, R.id.supplications_TextView, "field 'supplication'", TextView.class);
    target.repeatNumber = Utils.findRequiredViewAsType(source, R.id.supplication_repeat, "field 'repeatNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplicationsAdapter.SupplicationsVH target = this.target;
    // Guards against a second unbind, which throws instead of clearing a holder that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplication = null;
    target.repeatNumber = null;
  }
}
