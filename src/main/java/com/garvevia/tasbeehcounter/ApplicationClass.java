/*
 * Installs MultiDex as soon as the base context is attached, before onCreate runs, then gets the
 * Firebase Analytics instance when the application is created.
 */
package com.garvevia.tasbeehcounter;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ApplicationClass extends Application {
    public void initAnalytics() {
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initAnalytics();
    }
}
