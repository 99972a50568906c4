/*
 * Builds MsPersonalizeRecommendReportViewModel objects for Dagger from eight held factories. Each
 * get() call asks every factory for one value and passes them, in field order, to a new view
 * model. The recommend repository factory is the one defined first in this document, so each build
 * also constructs a fresh repository through its six factories. Unlike the recommend view-model
 * factory, this one holds neither inquiry nor balloon factories.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository_Factory;

/**
 * Implements Dagger's Factory with concrete factory types as fields. Changing a dependency source
 * therefore requires changing that field's type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeRecommendReportViewModel_Factory implements Factory<MsPersonalizeRecommendReportViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Calling get() on this factory runs the recommend repository factory's own get(). That makes a
   * new repository each time this view model is built.
   */
  public final MsPersonalizeRecommendRepository_Factory recommendRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsPersonalizeRecommendReportViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPersonalizeRecommendRepository_Factory recommendRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    // Stored with no null checks. A null factory is only noticed as a NullPointerException once
    // get() runs.
    this.applicationProvider = applicationProvider;
    this.recommendRepositoryProvider = recommendRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsPersonalizeRecommendReportViewModel get() {
    // Arguments are passed by position and must follow the view-model constructor's parameter
    // order. Java evaluates them left to right, so a failure in an early factory, such as the
    // recommend repository one, stops the later factories from being called.
    return new MsPersonalizeRecommendReportViewModel(applicationProvider.get(), recommendRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), buyMylistRepositoryProvider.get(), beaconRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
