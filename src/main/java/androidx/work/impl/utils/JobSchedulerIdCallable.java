/*
 * Hands out the next job scheduler id from a counter kept in the IdGenerator's WorkDatabase,
 * keeping results within 0 to maxId. The counter advances before the range check, so an in-range
 * value is returned while its successor is saved.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class JobSchedulerIdCallable implements Callable {
    public final IdGenerator generator;
    public final int maxId;

    public JobSchedulerIdCallable(IdGenerator idGenerator, int i) {
        this.generator = idGenerator;
        this.maxId = i;
    }

    @Override
    public final Object call() {
        int i;
        IdGenerator idGenerator = this.generator;
        WorkDatabase workDatabase = idGenerator.a;
        Long storedId = workDatabase.w().a("next_job_scheduler_id");
        int nextId = 0;
        if (storedId != null) {
            i = (int) storedId.longValue();
        } else {
            i = 0;
        }
        // At Integer.MAX_VALUE the saved successor wraps to 0 rather than overflowing.
        if (i == Integer.MAX_VALUE) {
            nextId = 0;
        } else {
            nextId = i + 1;
        }
        workDatabase.w().b(new Preference("next_job_scheduler_id", (long) nextId));
        // An id outside [0, maxId] resets the counter and hands out 0
        if (i < 0 || i > this.maxId) {
            idGenerator.a.w().b(new Preference("next_job_scheduler_id", (long) 1));
            i = 0;
        }
        // With maxId 100: stored 100 returns 100 and saves 101; the next call finds 101, saves 1
        // and returns 0.
        return Integer.valueOf(i);
    }
}
