package com.garvevia.tasbeehcounter.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom-sheet settings dialog. Its button handlers are wired in SettingsSheet_ViewBinding.
 */
public class SettingsSheet extends BottomSheetDialogFragment {

    @BindView(com.garvevia.tasbeehcounter.R.id.setting_sheet_xml)
    public RelativeLayout settingSheet;

    //Bind ButterKnife.
    public Unbinder unbinder;

    //BottomSheet Behaviour.
    public BottomSheetBehavior<?> bottomSheetBehavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), getTheme());

        View view = View.inflate(getContext(), com.garvevia.tasbeehcounter.R.layout.settings_sheet, null);
        //Bind Views.
        unbinder = ButterKnife.bind(this, view);

        bottomSheetDialog.setContentView(view);

        //Set The Dialog Configurations.
        View parent = (View) view.getParent();
        // The content view has a parent only after setContentView, so this lookup must come after
        // it.
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        return bottomSheetDialog;
    }

    /**
     * unbinder is assigned only in onCreateDialog, so this assumes the dialog was created first.
     */
    @Override
    public void onDestroyView() {
        //UnBind Views.
        unbinder.unbind();
        System.runFinalization();
        System.gc();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // bottomSheetBehavior is set in onCreateDialog, which must have run before this or the call throws.
        super.onStart();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
