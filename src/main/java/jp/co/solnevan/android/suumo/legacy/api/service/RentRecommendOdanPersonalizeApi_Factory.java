/*
 * Supplies RentRecommendOdanPersonalizeApi objects for injection. The app module's context factory
 * is held from construction, and each get passes the Context it yields to a new
 * RentRecommendOdanPersonalizeApi.
 */
package jp.co.solnevan.android.suumo.legacy.api.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class RentRecommendOdanPersonalizeApi_Factory implements Factory<RentRecommendOdanPersonalizeApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public RentRecommendOdanPersonalizeApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public RentRecommendOdanPersonalizeApi get() {
        // Each call builds a separate RentRecommendOdanPersonalizeApi, so this factory keeps no
        // instance and does no scoping of its own.
        return new RentRecommendOdanPersonalizeApi(this.contextFactory.get());
    }
}
