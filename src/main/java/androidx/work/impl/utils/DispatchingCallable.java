/*
 * Lets one Callable class run five different tasks, with the kind fixed at construction choosing
 * how the target is cast and called. Kind 0 hands out a rolling alarm manager id kept in the
 * target IdGenerator's WorkDatabase, kinds 1 to 3 delegate to Firebase components, and any other
 * kind reads from a ConfigStorageClient.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DispatchingCallable implements Callable {
    public final int kind;
    /**
     * Its runtime type must match kind, since each case casts it unchecked; a mismatch throws
     * ClassCastException only when call() runs.
     */
    public final Object target;

    public DispatchingCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        int i;
        int i2;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                WorkDatabase workDatabase = ((IdGenerator) obj).a;
                Long a = workDatabase.w().a("next_alarm_manager_id");
                if (a != null) {
                    i = (int) a.longValue();
                } else {
                    i = 0;
                }
                // Wraps to 0 instead of overflowing: a stored Integer.MAX_VALUE is still handed
                // out, and 0 is saved as the next id.
                if (i != Integer.MAX_VALUE) {
                    i2 = i + 1;
                } else {
                    i2 = 0;
                }
                workDatabase.w().b(new Preference("next_alarm_manager_id", (long) i2));
                // Returns the value before the increment: stored 41 returns 41 and saves 42.
                return Integer.valueOf(i);
            case 1:
                return CrashlyticsCore.b((CrashlyticsCore) obj);
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) obj);
            case 3:
                return ((RemoteConfigComponent) obj).getDefault();
            default:
                return ((ConfigStorageClient) obj).read();
        }
    }
}
