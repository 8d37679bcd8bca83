/*
 * JUnit rule: after each test it opens, closes and clears the shared ThisDataBase.instance, so the
 * next test's Repository builds a new one.
 */
package com.garvevia.tasbeehcounter;

import com.garvevia.tasbeehcounter.room.database.ThisDataBase;

import org.junit.rules.ExternalResource;

/** Closes the app's database after each test: ThisDataBase.instance outlives a test's application. */
public class CloseDatabase extends ExternalResource {
    @Override
    protected void after() {
        if (ThisDataBase.instance != null) {
            // Room deadlocks when it is closed while its IO thread is still opening it: open it first.
            ThisDataBase.instance.getOpenHelper().getWritableDatabase();
            ThisDataBase.instance.close();
            // Clearing the field is what makes Repository build a new database; otherwise the
            // closed instance would be handed out again.
            ThisDataBase.instance = null;
        }
    }
}
