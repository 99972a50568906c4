/*
 * Dagger factory for KnRepository that builds one from the provider's Context.
 * BkRepository_Factory uses it to supply BkRepository's Kn dependency.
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
public final class KnRepository_Factory implements Factory<KnRepository> {
    public final AppModule_ProvideContextFactory contextProvider;

    public KnRepository_Factory(AppModule_ProvideContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final KnRepository get() {
        // Each call returns a new KnRepository, so two BkRepository instances never share one
        // through this factory.
        return new KnRepository(contextProvider.get());
    }
}
