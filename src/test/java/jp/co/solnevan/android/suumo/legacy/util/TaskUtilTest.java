/*
 * Verifies that TaskUtil.cancel cancels each AsyncTask handed to it as a vararg and steps over
 * null entries without failing.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens cancel their running tasks in one call; tasks never started are passed as null. */
@RunWith(RobolectricTestRunner.class)
public class TaskUtilTest {

    @Test
    public void cancelsEveryTaskAndSkipsNulls() {
        AsyncTask<Void, Void, Void> first = new IdleTask();
        AsyncTask<Void, Void, Void> second = new IdleTask();

        // The null sits between the two tasks, so the second task ends up cancelled only if cancel
        // keeps going past the null.
        TaskUtil.cancel(first, null, second);

        assertTrue(first.isCancelled());
        assertTrue(second.isCancelled());
    }

    private static class IdleTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
