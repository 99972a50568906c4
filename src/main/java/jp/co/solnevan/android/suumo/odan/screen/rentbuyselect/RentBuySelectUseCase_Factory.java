/*
 * Builds RentBuySelectUseCase from the app Context supplied by the app module factory.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentBuySelectUseCase_Factory implements Factory<RentBuySelectUseCase> {
  public final AppModule_ProvideContextFactory contextProvider;

  public RentBuySelectUseCase_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentBuySelectUseCase get() {
    // The context is fetched from the factory again and a new use case is made on every call.
    return new RentBuySelectUseCase(contextProvider.get());
  }
}
