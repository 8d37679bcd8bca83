/*
 * Binds the counter text view and gives the reset and increase buttons click listeners that play a
 * blink animation, change the static RosaryCounter.count and redraw the fragment's counter. unbind
 * removes both listeners and drops the views.
 */
package com.garvevia.tasbeehcounter.ui.sebha;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

import com.garvevia.tasbeehcounter.features.rosary.RosaryCounter;

public class SebhaFragment_ViewBinding implements Unbinder {
    public SebhaFragment fragment;
    /**
     * Button references are held only so unbind can remove their listeners.
     */
    public View increaseButton;
    public View resetButton;

    public SebhaFragment_ViewBinding(SebhaFragment fragment, View view) {
        this.fragment = fragment;
        fragment.rosaryCurrentValueView = c_2.b(view, R.id.sebha_digital_number_xml, "field 'rosaryCurrentValueView'", TextView.class);
        View view2 = c_2.a(view, R.id.sebha_reset_button_xml, "method 'restCounterOnClick'");
        this.resetButton = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.blink_effect_high));
                // Reset sets the shared count to 0 and redraws through the fragment captured from
                // the constructor parameter.
                RosaryCounter.count = 0;
                fragment.updateCounterView();
            }
        });
        View view3 = c_2.a(view, R.id.sebha_increase_button_xml, "method 'increaseCounterOnClick'");
        this.increaseButton = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.blink_effect));
                // Each tap adds one to the shared count before the text is redrawn.
                RosaryCounter.count++;
                fragment.updateCounterView();
            }
        });
    }

    @Override
    public void unbind() {
        SebhaFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.rosaryCurrentValueView = null;

        // Removing the listeners stops later taps from calling back into the fragment after its
        // views are nulled.
        resetButton.setOnClickListener(null);
        resetButton = null;
        increaseButton.setOnClickListener(null);
        increaseButton = null;
    }
}
