/*
 * Dagger factory through which the generated component obtains PersonalizeTopViewModel: the
 * component builds this object once with the eight providers, and each request for the view model
 * then goes through get(). The factory caches nothing itself, and the empty ScopeMetadata and
 * QualifierMetadata mark the binding as unscoped and unqualified. Whether the application and
 * repositories it passes on are shared or fresh is left to each provider's own get().
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

/**
 * Builds a new PersonalizeTopViewModel on every get(), from the application and its seven repositories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeTopViewModel_Factory implements Factory<PersonalizeTopViewModel> {
  /**
   * Providers are held as their concrete generated factory types rather than as Provider
   * interfaces, and each field is fixed once by the constructor.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final PersonalizeOrderRepository_Factory personalizeOrderRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public PersonalizeTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PersonalizeOrderRepository_Factory personalizeOrderRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    // The constructor only stores the providers; no provider is called until get(), so building
    // the factory creates no repository.
    this.applicationProvider = applicationProvider;
    this.personalizeOrderRepositoryProvider = personalizeOrderRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public PersonalizeTopViewModel get() {
    // Each call asks all eight providers again, left to right in the order
    // PersonalizeTopViewModel's constructor takes them, so any side effect in a provider's get()
    // happens in that order, starting with the application.
    return new PersonalizeTopViewModel(applicationProvider.get(),
        personalizeOrderRepositoryProvider.get(),
        myconditionRepositoryProvider.get(),
        searchHistoryRepositoryProvider.get(),
        historyRepositoryProvider.get(),
        inquiryHistoryRepositoryProvider.get(),
        beaconRepositoryProvider.get(),
        bkRepositoryProvider.get());
  }
}
