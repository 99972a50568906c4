/*
 * Dagger factory for BeaconRepository. BkRepository_Factory also holds one of these to obtain the
 * BeaconRepository it passes to BkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BeaconRepository_Factory implements Factory<BeaconRepository> {
    public final AppModule_ProvideContextFactory contextProvider;

    public BeaconRepository_Factory(AppModule_ProvideContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final BeaconRepository get() {
        // Each call constructs a fresh repository around the Context returned by the provider.
        return new BeaconRepository(contextProvider.get());
    }
}
