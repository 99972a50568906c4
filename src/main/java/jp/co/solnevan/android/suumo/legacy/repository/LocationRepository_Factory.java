/*
 * Dagger factory type for LocationRepository that holds no providers; its get method throws
 * instead of returning an instance, so no LocationRepository can be obtained through it.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationRepository_Factory implements Factory<LocationRepository> {
    @Override
    public final LocationRepository get() {
        // Always throws a NullPointerException.
        throw null;
    }
}
