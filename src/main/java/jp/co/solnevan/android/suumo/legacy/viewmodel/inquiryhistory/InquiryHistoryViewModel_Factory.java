/*
 * Dagger Factory that builds an InquiryHistoryViewModel from five providers: application,
 * InquiryHistoryPropertyRepository, InquiryHistoryRepository, BkRepository and PreferenceConfig.
 * The constructor copies each provider into a matching public final field without checking it.
 * When get() is called it resolves all five in declaration order and hands the values to a newly
 * created view model, so the factory keeps no view model between calls.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.inquiryhistory.InquiryHistoryPropertyRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InquiryHistoryViewModel_Factory implements Factory<InquiryHistoryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final InquiryHistoryPropertyRepository_Factory inquiryHistoryPropertyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Parameter order here mirrors both the field order and the argument order used in get(), which
   * keeps the wiring easy to check against the view model constructor.
   */
  public InquiryHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      InquiryHistoryPropertyRepository_Factory inquiryHistoryPropertyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.inquiryHistoryPropertyRepositoryProvider = inquiryHistoryPropertyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public InquiryHistoryViewModel get() {
    // Both inquiry history repositories are passed, property repository first; a mix-up between
    // them would surface at compile time only if their types differ, so keep the positions aligned
    // with the constructor.
    return new InquiryHistoryViewModel(applicationProvider.get(), inquiryHistoryPropertyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
