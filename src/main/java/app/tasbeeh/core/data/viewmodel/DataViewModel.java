/*
 * AndroidViewModel that builds a Repository from the Application when it is created, so every
 * screen using it reaches the one shared database.
 */
package app.tasbeeh.core.data.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.tasbeeh.core.data.repository.Repository;

/**
 * Gives the screens the application context and the repository of the app's database.
 */
public class DataViewModel extends AndroidViewModel {
    public final Context context;
    public final Repository repository;

    public DataViewModel(Application application) {
        super(application);
        // The Application itself is kept as the context, which outlives any single screen.
        context = application;
        repository = new Repository(application);
    }
}
