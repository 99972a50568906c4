/*
 * Supplies KrReservationApi objects for injection by passing a Context, taken from the app
 * module's context factory kept since construction, to the KrReservationApi constructor.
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
public final class KrReservationApi_Factory implements Factory<KrReservationApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public KrReservationApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public KrReservationApi get() {
        // A new KrReservationApi is built on every call, and this factory holds nothing except the
        // context factory.
        return new KrReservationApi(this.contextFactory.get());
    }
}
