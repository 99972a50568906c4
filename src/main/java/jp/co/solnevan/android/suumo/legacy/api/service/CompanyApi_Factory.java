/*
 * Supplies CompanyApi objects for injection: each get takes a Context from the app module's
 * context factory and passes it to the CompanyApi constructor.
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
public final class CompanyApi_Factory implements Factory<CompanyApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public CompanyApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public CompanyApi get() {
        // Nothing is cached here, so every call builds a new CompanyApi with whatever Context the
        // context factory returns at that moment.
        return new CompanyApi(this.contextFactory.get());
    }
}
