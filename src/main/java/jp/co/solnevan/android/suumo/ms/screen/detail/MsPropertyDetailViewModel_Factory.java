/*
 * Dagger factory through which the generated component obtains MsPropertyDetailViewModel,
 * combining the application with the ms detail, ms property, buy history, inquiry history and
 * beacon repositories. The empty scope and qualifier metadata mark the binding as unscoped and
 * unqualified, so the factory keeps no view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.repository.MsDetailRepository_Factory;

/**
 * Builds MsPropertyDetailViewModel from the providers held in fields. Each get() returns a new view
 * model and asks every provider for a value again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailViewModel_Factory implements Factory<MsPropertyDetailViewModel> {
  /**
   * Fields hold concrete generated factories and are set once by the constructor.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsDetailRepository_Factory detailRepositoryProvider;

  public final MsPropertyRepository_Factory propertyRepositoryProvider;

  /**
   * Despite its general name, this field holds the buy history repository's factory.
   */
  public final BuyHistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  /**
   * Parameters keep the same order as the MsPropertyDetailViewModel constructor.
   */
  public MsPropertyDetailViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsDetailRepository_Factory detailRepositoryProvider,
      MsPropertyRepository_Factory propertyRepositoryProvider,
      BuyHistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider) {
    // Only stores the providers; building the factory asks none of them for a value.
    this.applicationProvider = applicationProvider;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  @Override
  public final MsPropertyDetailViewModel get() {
    // Arguments are evaluated left to right, so the application provider is asked first and the
    // beacon provider last, and any side effect in a provider's get() happens in that order.
    return new MsPropertyDetailViewModel(applicationProvider.get(), detailRepositoryProvider.get(), propertyRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), beaconRepositoryProvider.get());
  }
}
