/*
 * doClick is final and only forwards to a(view), so subclasses supply a() and inherit
 * ButterKnife's debouncing of repeated clicks.
 */
package c.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the _ViewBinding classes: ButterKnife's debounced listener, whose click lands in a().
 */
public abstract class b_2 extends DebouncingOnClickListener {

    public abstract void a(View view);

    @Override
    public final void doClick(View view) {
        a(view);
    }
}
