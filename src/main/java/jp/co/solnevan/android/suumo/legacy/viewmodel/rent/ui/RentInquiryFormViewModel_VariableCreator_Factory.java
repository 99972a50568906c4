/*
 * Dagger factory that creates RentInquiryFormViewModel.VariableCreator objects from the
 * application provider it stores at construction.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFormViewModel_VariableCreator_Factory implements Factory<RentInquiryFormViewModel.VariableCreator> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public RentInquiryFormViewModel_VariableCreator_Factory(
      AppModule_ProvideApplicationFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks the application provider again and returns a distinct VariableCreator, so form
   * view models built through their factories each get their own.
   */
  @Override
  public RentInquiryFormViewModel.VariableCreator get() {
    return new RentInquiryFormViewModel.VariableCreator(applicationProvider.get());
  }
}
