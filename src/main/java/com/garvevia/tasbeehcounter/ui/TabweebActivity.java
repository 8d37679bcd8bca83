/*
 * Lists the tabweebs of one supplication category, named by the cookie.category extra from
 * CategoriesFragment, and opens SupplicationsActivity for the chosen one. onCreate reads the extra
 * into category and the toolbar title, obtains the DataViewModel and calls setupRecyclerView.
 * setupRecyclerView installs a TabweebAdapter with this activity as its listener and observes a
 * Room LiveData of one row per tabweeb. There are two queries: one filtered by category, and one
 * over every category, used when the name equals "All" or the second literal in the test.
 */
package com.garvevia.tasbeehcounter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.R;
import com.garvevia.tasbeehcounter.adapters.TabweebAdapter;

import app.data.query.DatabaseHolderAlt;
import app.data.query.SupplicationsCursorQuery;
import app.data.query.SupplicationsRowQuery;
import app.tasbeeh.core.data.repository.Repository;
import app.tasbeeh.core.data.viewmodel.DataViewModel;

import java.util.List;
import java.util.Objects;

public class TabweebActivity extends AppCompatActivity implements TabweebAdapter.OnTabweebClickListener {

    @BindView(R.id.tabweeb_activity_recycler_view_xml)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tabweeb_activity_toolbar_xml)
    public Toolbar mToolBar;

    /**
     * Set in onCreate just before setupRecyclerView, which reads its repository and context.
     */
    public DataViewModel viewModel;

    //Set Default Value For Supplications Category Name.
    public String category = "";

    //Adapter Instance.
    public TabweebAdapter adapter;

    //Linear Layout Manager.
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The adapter keeps its list object; its contents are swapped and every row is redrawn. If
     * there is no adapter yet, setup starts over.
     */
    public void updateTabweebs(List list) {
        if (adapter != null) {
            adapter.tabweebs.clear();
            adapter.tabweebs.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            setupRecyclerView();
        }
    }

    /**
     * Setup The RecyclerView.
     */
    public final void setupRecyclerView() {
        //Setup LayoutManager.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        //Set The Layout.
        mRecyclerView.setLayoutManager(layoutManager);

        //Set The Recycler View To Fixed Size.
        mRecyclerView.setHasFixedSize(true);

        //Call The Tabweeb Adapter.
        adapter = new TabweebAdapter();

        //Set The Adapter.
        mRecyclerView.setAdapter(adapter);

        // The listener is set right after the adapter is created, so taps work from the first
        // emission onward.
        adapter.listener = this;


        // An empty category, the default when no extras arrived, leaves the list empty and runs no
        // query.
        if (!category.equals("")) {
            DataViewModel model = viewModel;
            String selectedCategory = category;
            Repository repository = model.repository;
            String locale = model.context.getString(R.string.locale);
            // data is assigned in both branches below; the category test decides between the
            // filtered query and the all-categories query.
            LiveData data;
            //"All" in English or Arabic lists every tabweeb instead of one category.
            if (!selectedCategory.equals("All") && !selectedCategory.equals("\u062c\u0645\u064a\u0639 \u0627\u0644\u0623\u0630\u0643\u0627\u0631")) {
                DatabaseHolderAlt dao = repository.supplicationsDao;
                // GROUP BY tabweeb yields one row per tabweeb within the given language and
                // category, with SQLite choosing which row represents each group.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supplications WHERE language =?  And category =? Group by tabweeb  ORDER BY id ASC",
                        2);
                if (locale == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, locale);
                }
                // No null branch is needed here, since calling equals on selectedCategory above
                // already proved it is non-null.
                query.bindString(2, selectedCategory);
                data = dao.database.getInvalidationTracker().createLiveData(new String[]{"supplications"}, false, new SupplicationsCursorQuery(dao, query));
            } else {
                DatabaseHolderAlt dao = repository.supplicationsDao;
                // id > 0 keeps only rows with a positive id; for example, a row with id 0 is never
                // listed.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supplications WHERE language =? AND id >0  Group by tabweeb ORDER BY id ASC",
                        1);
                if (locale == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, locale);
                }
                // A different query class maps this result. Both branches watch supplications, so
                // either list refreshes after any write to that table.
                data = dao.database.getInvalidationTracker().createLiveData(new String[]{"supplications"}, false, new SupplicationsRowQuery(dao, query));
            }
            // The cast is needed because data is a raw LiveData; the activity is the lifecycle
            // owner.
            data.observe(this, (Observer<List>) this::updateTabweebs);
        }
    }

    //Override The {@link TabweebActivity#onSupportNavigateUp()} To Close The Activity When Arrow **Back** Button ToolBar Is Pressed.
    @Override
    public boolean onSupportNavigateUp() {
        // Back handling runs first; the return value still comes from super.onSupportNavigateUp().
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabweeb);
        //Bind The ButterKnife
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Present when the activity is started from CategoriesFragment.openCategory, which
            // stores the category under this key.
            category = bundle.getString("cookie.category");
            mToolBar.setTitle(category);
            setSupportActionBar(mToolBar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
        setupRecyclerView();
    }

    /**
     * Called when a tabweeb is chosen; the name becomes the cookie.tabweeb extra that
     * SupplicationsActivity reads in onCreate.
     */
    public void openSupplications(String tabweeb) {
        Intent intent = new Intent(this, SupplicationsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cookie.tabweeb", tabweeb);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter = null;
        }
        System.runFinalization();
        System.gc();
        super.onDestroy();
    }
}
