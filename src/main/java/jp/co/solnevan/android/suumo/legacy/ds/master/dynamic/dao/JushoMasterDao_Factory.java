/*
 * Supplies JushoMasterDao instances for dependency injection: each get() asks the context provider
 * for a Context and wraps it in a new JushoMasterDao, so no instance is cached here.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class JushoMasterDao_Factory implements Factory<JushoMasterDao> {
    public final AppModule_ProvideContextFactory contextProvider;

    public JushoMasterDao_Factory(AppModule_ProvideContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final JushoMasterDao get() {
        // The provider is consulted on every call rather than once at construction.
        Context context = contextProvider.get();
        return new JushoMasterDao(context);
    }
}
