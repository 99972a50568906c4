/*
 * Builds a MsPersonalizeTopViewModel for Dagger from eight dependency factories: the application
 * plus seven repository factories. The constructor just keeps each factory in a final field. get()
 * asks every factory for one value, in declaration order, and passes them to a newly constructed
 * view model, so repeated calls return different instances.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeOrderRepository_Factory;

/**
 * The empty qualifier and scope metadata record neither a qualifier nor a scope, so this factory
 * does not keep or reuse a view model.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPersonalizeTopViewModel_Factory implements Factory<MsPersonalizeTopViewModel> {
  /**
   * Fields use the concrete generated factory types rather than a general provider interface, so
   * only those specific factories fit.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPersonalizeOrderRepository_Factory msPersonalizeOrderRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * The personalize-order factory is the only one drawn from this screen's own repository package;
   * the other repository factories come from the legacy packages.
   */
  public MsPersonalizeTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsPersonalizeOrderRepository_Factory msPersonalizeOrderRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    // Each field is assigned once with no checks; a null factory passes through and fails only
    // when get() calls it.
    this.applicationProvider = applicationProvider;
    this.msPersonalizeOrderRepositoryProvider = msPersonalizeOrderRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPersonalizeTopViewModel get() {
    // Arguments are evaluated left to right, so the factories are queried in this order, which
    // must match the view model constructor's parameter list.
    return new MsPersonalizeTopViewModel(
        applicationProvider.get(),
        msPersonalizeOrderRepositoryProvider.get(),
        myconditionRepositoryProvider.get(),
        searchHistoryRepositoryProvider.get(),
        historyRepositoryProvider.get(),
        inquiryHistoryRepositoryProvider.get(),
        beaconRepositoryProvider.get(),
        bkRepositoryProvider.get());
  }
}
