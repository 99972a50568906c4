/*
 * Supplies ContentsOrderApi objects for injection by taking a Context from the app module's
 * context factory, which is held from construction, and passing it to the ContentsOrderApi
 * constructor.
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
public final class ContentsOrderApi_Factory implements Factory<ContentsOrderApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public ContentsOrderApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public ContentsOrderApi get() {
        // Each call builds a fresh ContentsOrderApi; any sharing of one instance has to come from
        // outside this factory.
        return new ContentsOrderApi(this.contextFactory.get());
    }
}
