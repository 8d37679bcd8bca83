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

import b.j.d.f1;
import b.m.e0;
import b.m.s;
import b.s.y;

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

/**
 * Three-column grid with one entry per category. Tapping an entry opens TabweebActivity with that
 * category's name.
 */
public class CategoriesFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener {
    @BindView
    public RecyclerView mRecyclerView;

    public CategoryAdapter adapter;


    public DataViewModel viewModel;

    //Bind ButterKnife.
    public Unbinder unbinder;

    /**
     * unbinder is set only in K, so K must have run before this.
     */
    @Override
    public void M() {
        super.M();
        //UnBind Views.
        unbinder.a();
        if (adapter != null) {
            adapter = null;
        }

        System.runFinalization();
        System.gc();
    }

    /**
     * An empty list, or no adapter yet, goes to setupRecyclerView instead of an in-place update.
     * The listener is re-set on every update.
     */
    public void updateCategories(List list) {
        if (adapter != null && !list.isEmpty()) {
            adapter.categories.clear();
            adapter.categories.addAll(list);
            adapter.a.b();
            adapter.listener = this;
        } else {
            setupRecyclerView();
        }
    }

    public final void setupRecyclerView() {

        // Three columns. The decoration below is given the same span count, so the two values must
        // change together.
        GridLayoutManager layoutManager = new GridLayoutManager(f(), 3);

        mRecyclerView.setLayoutManager(layoutManager);

        // Equal 5dp spacing on both axes, plus the locale string.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, s()
                .getDimensionPixelSize(com.garvevia.tasbeehcounter.R.dimen.dimen5dp), s()
                .getDimensionPixelSize(com.garvevia.tasbeehcounter.R.dimen.dimen5dp),
                v(com.garvevia.tasbeehcounter.R.string.locale)));

        mRecyclerView.setHasFixedSize(true);

        adapter = new CategoryAdapter();

        mRecyclerView.setAdapter(adapter);

        //Load one supplication per category for the current locale.
        DataViewModel model = viewModel;
        Repository repository = model.repository;
        String locale = model.context.getString(com.garvevia.tasbeehcounter.R.string.locale);
        DatabaseHolderAlt dao = repository.supplicationsDao;
        // GROUP BY category keeps one row per category for the locale. Placeholders are bound by
        // index, starting at 1.
        y query = y.q("SELECT * FROM supplications WHERE language =? Group by category ORDER BY id ASC", 1);
        if (locale == null) {
            query.s(1);
        } else {
            query.u(1, locale);
        }
        LiveData data = dao.database.e.b(new String[]{"supplications"}, false, new SupplicationsQuery(dao, query));
        // setupRecyclerView must run while the fragment's view exists, i.e. from K until the view
        // is destroyed; otherwise this throws.
        f1 owner = R;
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        data.d(owner, (s<List>) this::updateCategories);

    }


    /**
     * The view model is created here, before K calls setupRecyclerView, which reads it.
     */
    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        viewModel = new e0(this).a(DataViewModel.class);
    }


    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.garvevia.tasbeehcounter.R.layout.fragment_category, container, false);
        //Bind Views.
        unbinder = ButterKnife.b(this, rootView);
        // Must follow binding, because setupRecyclerView uses mRecyclerView.
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void openCategory(String categoryName) {
        Intent intent = new Intent(e0(), TabweebActivity.class);
        Bundle bundle = new Bundle();
        // The key "cookie.category" must match the one TabweebActivity reads in onCreate.
        bundle.putString("cookie.category", categoryName);
        intent.putExtras(bundle);
        o0(intent);

    }
}
