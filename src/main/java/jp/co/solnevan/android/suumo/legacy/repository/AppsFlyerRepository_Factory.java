/*
 * Dagger factory that builds a new AppsFlyerRepository on each get call, passing it the Context
 * obtained from AppModule_ProvideContextFactory.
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
public final class AppsFlyerRepository_Factory implements Factory<AppsFlyerRepository> {
    public final AppModule_ProvideContextFactory contextProvider;

    public AppsFlyerRepository_Factory(AppModule_ProvideContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final AppsFlyerRepository get() {
        // Nothing is cached here: every call yields a distinct instance, and the context provider
        // is asked again each time.
        return new AppsFlyerRepository(contextProvider.get());
    }
}
