/*
 * Lists the supplications of one tabweeb, named by the cookie.tabweeb extra that TabweebActivity
 * sends. onCreate binds the views, reads the extra into tabweeb and the toolbar title, obtains the
 * DataViewModel and calls setupRecyclerView. setupRecyclerView installs a SupplicationsAdapter
 * and, when tabweeb is non-empty, observes a Room LiveData of the rows that match both the locale
 * and the tabweeb. Each emission replaces the adapter's list in updateSupplications. The toolbar's
 * up arrow routes to back handling.
 */
package com.garvevia.tasbeehcounter.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.R;
import com.garvevia.tasbeehcounter.adapters.SupplicationsAdapter;

import app.data.query.DatabaseHolderAlt;
import app.data.query.SupplicationsRecordQuery;
import app.tasbeeh.core.data.repository.Repository;
import app.tasbeeh.core.data.viewmodel.DataViewModel;
import app.ui.spacing.GridSpacingDecoration;

import java.util.List;
import java.util.Objects;

/**
 * Instance Of {@link SupplicationsActivity} Receives A Bundle From {@link TabweebActivity} Then Displays The Requested Supplications.
 */
public class SupplicationsActivity extends AppCompatActivity {

    //Bind The Layout Views.
    @BindView(R.id.activity_supplications_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Only made the action bar when extras are present; otherwise it stays a plain view.
     */
    @BindView(R.id.activity_supplications_toolbar)
    public Toolbar mToolBar;

    /**
     * Created in onCreate before setupRecyclerView, which reads its repository and context.
     */
    public DataViewModel viewModel;

    //Set Default Value For Supplications Tabweeb Name.
    public String tabweeb = "";

    //Adapter Instance.
    public SupplicationsAdapter adapter;

    //Linear Layout Manager.
    public RecyclerView.LayoutManager layoutManager;

    //Override The {@link SupplicationsActivity#onSupportNavigateUp()} To Close The Activity When Back Button ToolBar Is Pressed.
    @Override
    public boolean onSupportNavigateUp() {
        // Back handling runs first; the return value still comes from super.onSupportNavigateUp().
        onBackPressed();
        // Back handling runs first; the return value still comes from the superclass.
        return super.onSupportNavigateUp();
    }

    /**
     * With an adapter, the rows are swapped in place and every item is redrawn; without one,
     * setupRecyclerView builds an adapter and starts another observation.
     */
    public void updateSupplications(List list) {
        if (adapter != null) {
            adapter.supplications.clear();
            adapter.supplications.addAll(list);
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

        //Set the Decoration Spacing.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(1, getResources()
                .getDimensionPixelSize(R.dimen.dimen5dp), getResources()
                .getDimensionPixelSize(R.dimen.dimen5dp), getString(R.string.locale)));

        //Set The Recycler View To Fixed Size.
        mRecyclerView.setHasFixedSize(true);

        //Call The Supplications Adapter.
        adapter = new SupplicationsAdapter();

        //Set The Adapter.
        mRecyclerView.setAdapter(adapter);


        // If no extras arrived, tabweeb keeps its empty default and no query runs, so the list
        // stays empty.
        if (!tabweeb.equals("")) {
            DataViewModel model = viewModel;
            String selectedTabweeb = tabweeb;
            Repository repository = model.repository;
            String locale = model.context.getString(R.string.locale);
            DatabaseHolderAlt dao = repository.supplicationsDao;
            // Two bind slots, 1 for the locale and 2 for the tabweeb. Each is bound as NULL when
            // its value is null, and a NULL comparison matches no row.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supplications WHERE language =? AND tabweeb =?  ORDER BY id ASC", 2);
            if (locale == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, locale);
            }
            if (selectedTabweeb == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, selectedTabweeb);
            }
            // The activity is the lifecycle owner, so delivery stops once it is destroyed; any
            // write to supplications reruns the query.
            dao.database.getInvalidationTracker().createLiveData(new String[]{"supplications"}, false, new SupplicationsRecordQuery(dao, query))
                    .observe(this, this::updateSupplications);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the views in it.
        setContentView(R.layout.activity_supplications);
        //Bind The ButterKnife
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tabweeb = bundle.getString("cookie.tabweeb");
            // The title shows the received tabweeb; the up arrow is enabled only in this branch.
            mToolBar.setTitle(tabweeb);
            setSupportActionBar(mToolBar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Obtained after tabweeb is read and before setupRecyclerView, which needs both.
        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
        setupRecyclerView();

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
