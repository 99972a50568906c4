/*
 * Supplies QuickVisitInfoApi objects for injection. A Context from the stored app module context
 * factory is passed to the QuickVisitInfoApi constructor on each get call.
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
public final class QuickVisitInfoApi_Factory implements Factory<QuickVisitInfoApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public QuickVisitInfoApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public QuickVisitInfoApi get() {
        // The Context is fetched anew on every call rather than once at construction, and no
        // QuickVisitInfoApi is cached between calls.
        return new QuickVisitInfoApi(this.contextFactory.get());
    }
}
