/*
 * Checks a round trip through TeresaDatabaseRepository over the DAO of the shared TeresaDatabase
 * instance: one insert, a read, and a delete of exactly the rows read. The repository's suspend
 * functions are driven from Java with runBlocking and a lambda that passes on the continuation.
 * Every call runs on a worker thread through offMain.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase;
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room log database that TeresaDatabase builds stores an event, reads it back and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class TeresaDatabaseRepositoryTest {

    @Test
    public void storedEventIsReadBackAndDeletedById() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TeresaDatabaseRepository repository = new TeresaDatabaseRepository(
                context, TeresaDatabase.Companion.getInstance(context).teresaDao());

        // Room refuses queries on the main thread, which is the test's thread here.
        List<TeresaEntity> stored = offMain(() -> {
            // runBlocking runs the suspend insert to completion. The null second argument comes
            // back as an empty title, as the assertions below check.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> repository.insert("page-1", null, "a=1", "click", c));
            return repository.get();
        });
        assertEquals(1, stored.size());
        TeresaEntity row = stored.get(0);
        // The id is assigned on insert, so any positive value passes.
        assertTrue(row.getId() > 0);
        assertEquals("click", row.getActionType());
        assertEquals("", row.getTitle());
        assertEquals("a=1", row.getParameters());

        // runBlocking returns Object to Java, so the cast recovers the count the delete reports,
        // here one for the single stored row.
        int deleted = offMain(() -> (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.delete(stored, c)));
        assertEquals(1, deleted);
        assertEquals(0, offMain(repository::get).size());
    }

    /**
     * Each call gets its own executor and shuts it down in finally, so no worker thread is left
     * running even when the work throws. get() rethrows that failure wrapped.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }
}
