/*
 * Supplies PropertyListApi objects for injection: the constructor keeps the app module's context
 * factory, and each get hands its Context to a new PropertyListApi.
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
public final class PropertyListApi_Factory implements Factory<PropertyListApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public PropertyListApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public PropertyListApi get() {
        // Nothing is kept between calls, so two get calls return two distinct PropertyListApi
        // objects, each with its own Context lookup.
        return new PropertyListApi(this.contextFactory.get());
    }
}
