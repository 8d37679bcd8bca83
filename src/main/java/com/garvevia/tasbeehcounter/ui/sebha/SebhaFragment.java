/*
 * Shows the value of the static RosaryCounter.count in one text view. Clicks handled in the
 * binding change the count and call updateCounterView, and onActivityCreated redraws it, so a
 * recreated view shows the count kept from before.
 */
package com.garvevia.tasbeehcounter.ui.sebha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvevia.tasbeehcounter.R;

import com.garvevia.tasbeehcounter.features.rosary.RosaryCounter;

public class SebhaFragment extends Fragment {
    public Unbinder unbinder;

    @BindView(R.id.sebha_digital_number_xml)
    public TextView rosaryCurrentValueView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sebha, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the text view, which updateCounterView needs.
        updateCounterView();

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        System.runFinalization();
        System.gc();
        super.onDestroyView();
    }

    public final void updateCounterView(){
        // Valid only between binding and unbind, when rosaryCurrentValueView is non-null.
        rosaryCurrentValueView.setText(String.valueOf(RosaryCounter.count));
    }
}
