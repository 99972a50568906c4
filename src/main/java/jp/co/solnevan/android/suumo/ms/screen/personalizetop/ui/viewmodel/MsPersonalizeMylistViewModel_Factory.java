/*
 * Builds MsPersonalizeMylistViewModel objects for Dagger from ten held factories. They cover the
 * application, the personalize mylist repository, mycondition, search history, Rid, buy mylist and
 * inquiry data, preference config, Bk and balloon data. The constructor fixes them in final
 * fields. Each get() call asks every factory once, in field order, and hands the results to a
 * fresh view-model constructor call. Nothing is cached.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeMylistRepository_Factory;

/**
 * Implements Dagger's Factory using concrete factory classes as its fields. Replacing any
 * dependency source means changing that field's declared type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeMylistViewModel_Factory implements Factory<MsPersonalizeMylistViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * This is the personalize-top mylist repository factory, distinct from
   * buyMylistRepositoryProvider, which supplies the sixth argument instead of the second.
   */
  public final MsPersonalizeMylistRepository_Factory mylistRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  /**
   * Among the factories in this document, only this one holds a RidRepository_Factory. Its value
   * is the fifth constructor argument.
   */
  public final RidRepository_Factory ridRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public MsPersonalizeMylistViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPersonalizeMylistRepository_Factory mylistRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      RidRepository_Factory ridRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider, BkRepository_Factory bkRepositoryProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // Assigned without null checks. A null factory is only detected by a NullPointerException when
    // get() calls it.
    this.applicationProvider = applicationProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.ridRepositoryProvider = ridRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizeMylistViewModel get() {
    // The arguments are matched to the view-model constructor by position, so this order must
    // follow its parameter list. The order here differs from the history factory, where
    // mycondition comes later. Evaluation runs left to right, and a throwing factory stops
    // construction before the later factories are asked.
    return new MsPersonalizeMylistViewModel(applicationProvider.get(), mylistRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), ridRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), preferenceConfigProvider.get(), bkRepositoryProvider.get(), balloonRepositoryProvider.get());
  }
}
