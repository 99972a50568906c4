/*
 * Builds MsPersonalizeRecommendViewModel objects for Dagger from ten held factories. They include
 * the recommend repository factory defined first in this document. The constructor fixes the
 * factories in final fields. get() pulls one value from each, in field order, and passes them to a
 * new view model, so nothing is shared between calls. Compared with the report factory, this one
 * adds inquiry history and balloon factories. The inquiry factory sits sixth, so the two argument
 * lists are not interchangeable.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository_Factory;

/**
 * Implements Dagger's Factory with concrete factory classes rather than generic providers as
 * fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeRecommendViewModel_Factory implements Factory<MsPersonalizeRecommendViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Its get() constructs a new recommend repository from six more factories each time this view
   * model is built.
   */
  public final MsPersonalizeRecommendRepository_Factory recommendRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  /**
   * Placed between the buy history and buy mylist factories. That position must match the
   * constructor parameter it feeds.
   */
  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public MsPersonalizeRecommendViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPersonalizeRecommendRepository_Factory recommendRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider, BkRepository_Factory bkRepositoryProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // Assigned without null checks. A null factory causes a NullPointerException only when get()
    // is called.
    this.applicationProvider = applicationProvider;
    this.recommendRepositoryProvider = recommendRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizeRecommendViewModel get() {
    // The order of these positional arguments must match the view-model constructor's parameters.
    // Evaluation runs left to right from the application to the balloon repository. An exception
    // from any factory ends the call before the remaining factories are asked and before a view
    // model exists.
    return new MsPersonalizeRecommendViewModel(applicationProvider.get(), recommendRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), buyMylistRepositoryProvider.get(), beaconRepositoryProvider.get(), bkRepositoryProvider.get(), balloonRepositoryProvider.get());
  }
}
