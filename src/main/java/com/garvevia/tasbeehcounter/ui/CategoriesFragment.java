/*
 * Shows supplication categories as a three-column grid and opens TabweebActivity for a chosen
 * category. onCreate obtains the DataViewModel. onCreateView binds the RecyclerView and calls
 * setupRecyclerView, which installs a CategoryAdapter and observes a Room LiveData holding one
 * supplications row per category for the current locale. Each emission replaces the adapter's list
 * through updateCategories. onDestroyView unbinds the views and drops the adapter.
 */
package com.garvevia.tasbeehcounter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvevia.tasbeehcounter.adapters.CategoryAdapter;

import app.data.query.DatabaseHolderAlt;
import app.data.query.SupplicationsQuery;
import app.tasbeeh.core.data.repository.Repository;
import app.tasbeeh.core.data.viewmodel.DataViewModel;
import app.ui.spacing.GridSpacingDecoration;

import java.util.List;

public class CategoriesFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener {
    @BindView(com.garvevia.tasbeehcounter.R.id.supplications_category_recycler_view_xml)
    public RecyclerView mRecyclerView;

    public CategoryAdapter adapter;


    public DataViewModel viewModel;

    //Bind ButterKnife.
    public Unbinder unbinder;

    /**
     * unbinder is set only in onCreateView, so it must have run before this.
     */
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
     * No adapter yet goes to setupRecyclerView; an empty list clears the grid in place.
     * The listener is re-set on every update.
     */
    public void updateCategories(List list) {
        if (adapter != null) {
            // clear and addAll keep the adapter's own list object. notifyDataSetChanged then
            // redraws every cell, because no per-item difference is computed.
            adapter.categories.clear();
            adapter.categories.addAll(list);
            adapter.notifyDataSetChanged();
            // The listener is set only here, not in setupRecyclerView, so clicks reach this
            // fragment only after the first query result has arrived.
            adapter.listener = this;
        } else {
            setupRecyclerView();
        }
    }

    public final void setupRecyclerView() {

        // Three columns, the same span count that is passed to GridSpacingDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        mRecyclerView.setLayoutManager(layoutManager);

        // The decoration gets dimen5dp on both axes plus the locale string from resources.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, getResources()
                .getDimensionPixelSize(com.garvevia.tasbeehcounter.R.dimen.dimen5dp), getResources()
                .getDimensionPixelSize(com.garvevia.tasbeehcounter.R.dimen.dimen5dp),
                getString(com.garvevia.tasbeehcounter.R.string.locale)));

        mRecyclerView.setHasFixedSize(true);

        adapter = new CategoryAdapter();

        mRecyclerView.setAdapter(adapter);

        //Load one supplication per category for the current locale.
        DataViewModel model = viewModel;
        Repository repository = model.repository;
        String locale = model.context.getString(com.garvevia.tasbeehcounter.R.string.locale);
        DatabaseHolderAlt dao = repository.supplicationsDao;
        // GROUP BY category with SELECT * yields one row per category; SQLite picks which row of
        // each group supplies the other columns, and ORDER BY id sorts the groups. The 1 is the
        // number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supplications WHERE language =? Group by category ORDER BY id ASC", 1);
        // If the locale is null, the query becomes language = NULL, which matches no row in SQL,
        // so the grid stays empty.
        if (locale == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, locale);
        }
        // Watching supplications reruns the query after any write to that table. Passing false
        // means the query is not wrapped in a transaction.
        LiveData data = dao.database.getInvalidationTracker().createLiveData(new String[]{"supplications"}, false, new SupplicationsQuery(dao, query));
        // setupRecyclerView must run while the fragment's view exists, i.e. from onCreateView until the view
        // is destroyed; otherwise this throws.
        data.observe(getViewLifecycleOwner(), (Observer<List>) this::updateCategories);

    }


    /**
     * The view model is created here, before onCreateView calls setupRecyclerView, which reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.garvevia.tasbeehcounter.R.layout.fragment_category, container, false);
        //Bind Views.
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after ButterKnife.bind, because setupRecyclerView reads mRecyclerView, and after
        // onCreate has set viewModel.
        setupRecyclerView();
        return rootView;
    }

    public void openCategory(String categoryName) {
        // The name travels as the cookie.category extra, the key TabweebActivity reads in its
        // onCreate.
        Intent intent = new Intent(requireActivity(), TabweebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cookie.category", categoryName);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
