/*
 * Supplies RentPresetSaveCheckRepository instances to Dagger, building each one from the context
 * that the context factory yields.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RentPresetSaveCheckRepository_Factory implements Factory<RentPresetSaveCheckRepository> {
  /**
   * Source of the Context handed to the repository constructor; it is queried again on every get
   * call.
   */
  public final AppModule_ProvideContextFactory provideContextProvider;

  public RentPresetSaveCheckRepository_Factory(
      AppModule_ProvideContextFactory provideContextProvider) {
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public RentPresetSaveCheckRepository get() {
    // Nothing is cached here, so each call constructs a separate repository.
    return new RentPresetSaveCheckRepository(provideContextProvider.get());
  }
}
