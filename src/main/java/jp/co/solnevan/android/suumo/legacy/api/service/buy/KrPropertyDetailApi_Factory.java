/*
 * Supplies KrPropertyDetailApi objects for injection: each get obtains a Context from the stored
 * app module context factory and builds a KrPropertyDetailApi with it.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class KrPropertyDetailApi_Factory implements Factory<KrPropertyDetailApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public KrPropertyDetailApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public KrPropertyDetailApi get() {
        // No instance is kept, so every call yields a new KrPropertyDetailApi; the context factory
        // is asked for a Context each time as well.
        return new KrPropertyDetailApi(this.contextFactory.get());
    }
}
