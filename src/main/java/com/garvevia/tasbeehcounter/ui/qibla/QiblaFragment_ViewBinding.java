/*
 * Fills each of the fragment's eleven bound view fields in the constructor and sets every one back
 * to null on unbind. The fragment field marks the binding as active until the single permitted
 * unbind.
 */
package com.garvevia.tasbeehcounter.ui.qibla;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

public class QiblaFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; a null value means the bindings are already
     * cleared.
     */
    public QiblaFragment fragment;

    public QiblaFragment_ViewBinding(QiblaFragment fragment, View view) {
        this.fragment = fragment;
        // Each call passes the root view, a view id, a label naming the destination field and the
        // expected class, and its result is stored in that field.
        fragment.sotwTextView = c_2.b(view, R.id.sotw_Text_View_xml, "field 'sotwTextView'", TextView.class);
        fragment.kaabaAtDegreeTextView = c_2.b(view, R.id.kaaba_Degree_Text_View_xml, "field 'kaabaAtDegreeTextView'", TextView.class);
        fragment.distanceAtKaabaView = c_2.b(view, R.id.distance_at_kaaba_text_xml, "field 'distanceAtKaabaView'", TextView.class);
        fragment.compassSuccessLayOut = c_2.b(view, R.id.compass_success_view, "field 'compassSuccessLayOut'", RelativeLayout.class);
        fragment.compassAlertDialog = c_2.b(view, R.id.compass_place_phone_flat_xml, "field 'compassAlertDialog'", RelativeLayout.class);
        fragment.compassDialFirstLayerView = c_2.b(view, R.id.compass_Dial_View_first_layer, "field 'compassDialFirstLayerView'", AppCompatImageView.class);
        fragment.compassDialArrowLayerView = c_2.b(view, R.id.compass_Dial_View_arrow_layer, "field 'compassDialArrowLayerView'", AppCompatImageView.class);
        // The arrows view is only looked up, the fragment keeps no reference to it
        c_2.b(view, R.id.kaaba_arrows_view_xml, "field 'kaabaArrowsView'", AppCompatImageView.class);
        fragment.compassDialSecondLayerView = c_2.b(view, R.id.compass_Dial_View_second_layer, "field 'compassDialSecondLayerView'", AppCompatImageView.class);
        fragment.compassDialThirdLayerView = c_2.b(view, R.id.compass_Dial_View_third_layer, "field 'compassDialThirdLayerView'", AppCompatImageView.class);
        fragment.compassDialFourthLayerView = c_2.b(view, R.id.compass_Dial_View_fourth_layer, "field 'compassDialFourthLayerView'", AppCompatImageView.class);
        fragment.compassDialViewFifthLayerView = c_2.b(view, R.id.compass_Dial_View_fifth_layer, "field 'compassDialViewFifthLayerView'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared while the views are still reached through
        // target.
        QiblaFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind fails at the check above instead of
        // running again.
        fragment = null;

        // Every field the constructor assigned is nulled here; the unassigned kaaba arrows lookup
        // needs no clearing.
        target.sotwTextView = null;
        target.kaabaAtDegreeTextView = null;
        target.distanceAtKaabaView = null;
        target.compassSuccessLayOut = null;
        target.compassAlertDialog = null;
        target.compassDialFirstLayerView = null;
        target.compassDialArrowLayerView = null;
        target.compassDialSecondLayerView = null;
        target.compassDialThirdLayerView = null;
        target.compassDialFourthLayerView = null;
        target.compassDialViewFifthLayerView = null;
    }
}
