package com.garvevia.tasbeehcounter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvevia.tasbeehcounter.adapters.NnAdapter;

import app.data.query.DatabaseHolder;
import app.data.query.NnQuery;
import app.tasbeeh.core.data.repository.Repository;
import app.tasbeeh.core.data.viewmodel.DataViewModel;
import app.ui.spacing.GridSpacingDecoration;

import java.util.List;

/**
 * Lists rows from nn_table for the current locale, in ID order.
 */
public class NnFragment extends Fragment {

    @BindView(com.garvevia.tasbeehcounter.R.id.allah_names_recycler_view_xml)
    public RecyclerView mRecyclerView;

    public DataViewModel viewModel;

    //Bind ButterKnife.
    public Unbinder unbinder;

    public NnAdapter adapter;

    public RecyclerView.LayoutManager layoutManager;

    /**
     * Relies on onCreateView having already bound mRecyclerView and created viewModel; both are set there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //UnBind Views.
        unbinder.unbind();
        if (adapter != null) {
            adapter = null;
        }
        System.runFinalization();
        System.gc();
    }

    /**
     * As in CategoriesFragment, an empty list here clears the names instead of rebuilding.
     */
    public void updateNames(List list) {
        if (adapter != null) {
            adapter.allahNames.clear();
            adapter.allahNames.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            setupRecyclerView();
        }
    }

    /**
     * Single column, with 10dp spacing on one axis and none on the other. Runs from onActivityCreated, and again
     * whenever updateNames finds no adapter.
     */
    public final void setupRecyclerView() {
        //Setup LayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());

        //Set The Layout.
        mRecyclerView.setLayoutManager(layoutManager);

        //Set the Decoration Spacing.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(1, getResources()
                .getDimensionPixelSize(com.garvevia.tasbeehcounter.R.dimen.dimen10dp), 0,
                getString(com.garvevia.tasbeehcounter.R.string.locale)));

        //Set The Recycler View To Fixed Size.
        mRecyclerView.setHasFixedSize(true);

        //Call The Allah Names Adapter.
        adapter = new NnAdapter();

        //Set The Adapter.
        mRecyclerView.setAdapter(adapter);

        //Load the names for the current locale.
        DataViewModel model = viewModel;
        Repository repository = model.repository;
        String locale = model.context.getString(com.garvevia.tasbeehcounter.R.string.locale);
        DatabaseHolder dao = repository.nnDao;
        // Column names are capitalised here (Language, ID). SQLite matches identifiers
        // case-insensitively.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM nn_table WHERE Language =?  ORDER BY ID ASC", 1);
        if (locale == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, locale);
        }
        dao.database.getInvalidationTracker().createLiveData(new String[]{"nn_table"}, false, new NnQuery(dao, query)).observe(getViewLifecycleOwner(), this::updateNames);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.garvevia.tasbeehcounter.R.layout.fragment_allah_names, container, false);
        //Bind Views.
        unbinder = ButterKnife.bind(this, rootView);
        // Must be set before onActivityCreated calls setupRecyclerView, which reads viewModel.
        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
        return rootView;
    }
}
