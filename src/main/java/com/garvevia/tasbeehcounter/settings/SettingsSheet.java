package com.garvevia.tasbeehcounter.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d.c.a.c.q.g_2;
import d.c.a.c.q.h_2;

/**
 * Bottom-sheet settings dialog. Its button handlers are wired in SettingsSheet_ViewBinding.
 */
public class SettingsSheet extends h_2 {

    @BindView
    public RelativeLayout settingSheet;

    //Bind ButterKnife.
    public Unbinder unbinder;

    //BottomSheet Behaviour.
    public BottomSheetBehavior<?> bottomSheetBehavior;

    @Override
    public Dialog r0(Bundle savedInstanceState) {
        g_2 bottomSheetDialog = new g_2(k(), b0);

        View view = View.inflate(k(), com.garvevia.tasbeehcounter.R.layout.settings_sheet, null);
        //Bind Views.
        unbinder = ButterKnife.b(this, view);

        bottomSheetDialog.setContentView(view);

        //Set The Dialog Configurations.
        View parent = (View) view.getParent();
        // The content view has a parent only after setContentView, so this lookup must come after
        // it.
        bottomSheetBehavior = BottomSheetBehavior.H((parent));
        bottomSheetBehavior.K(-1);

        return bottomSheetDialog;
    }

    /**
     * unbinder is assigned only in r0, so this assumes the dialog was created first.
     */
    @Override
    public void M() {
        //UnBind Views.
        unbinder.a();
        System.runFinalization();
        System.gc();
        super.M();
    }

    @Override
    public void Z() {
        // bottomSheetBehavior is set in r0, which must have run before this or the call throws.
        super.Z();
        bottomSheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED);
    }
}
