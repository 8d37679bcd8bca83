/*
 * Looks up the icon and name views of a category row by id, stores them in the holder's fields,
 * and clears those fields again in unbind.
 */
package com.garvevia.tasbeehcounter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.garvevia.tasbeehcounter.R;

public class CategoryAdapter$SupCategoryVH_ViewBinding implements Unbinder {
  public CategoryAdapter.SupCategoryVH target;

  public CategoryAdapter$SupCategoryVH_ViewBinding(CategoryAdapter.SupCategoryVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the quoted field name appears in that error.
    target.supplicationsCategoryIcon = Utils.findRequiredViewAsType(source, R.id.supplications_item_category_icon_xml, "field 'supplicationsCategoryIcon'", ImageView.class);
    target.supplicationsCategoryName = Utils.findRequiredViewAsType(source, R.id.sup_category_item_xml, "field 'supplicationsCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.SupCategoryVH target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplicationsCategoryIcon = null;
    target.supplicationsCategoryName = null;
  }
}
