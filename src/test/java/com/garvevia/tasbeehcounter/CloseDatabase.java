package com.garvevia.tasbeehcounter;

import com.garvevia.tasbeehcounter.room.database.ThisDataBase;

import org.junit.rules.ExternalResource;

/** Closes the app's database after each test: ThisDataBase.instance outlives a test's application. */
public class CloseDatabase extends ExternalResource {
    @Override
    protected void after() {
        if (ThisDataBase.instance != null) {
            ThisDataBase.instance.close();
            ThisDataBase.instance = null;
        }
    }
}
