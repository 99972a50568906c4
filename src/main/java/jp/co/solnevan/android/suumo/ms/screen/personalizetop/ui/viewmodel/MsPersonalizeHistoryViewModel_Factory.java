/*
 * Builds MsPersonalizeHistoryViewModel objects for Dagger from ten held factories. They cover the
 * application, the personalize history repository, buy, inquiry, mycondition and search history
 * data, preference config and balloon data. The constructor stores each factory in a final field,
 * and only get() reads them. get() pulls one value from every factory and passes all ten to the
 * view-model constructor. No result is kept, so every get() call produces a separate view model.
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
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeHistoryRepository_Factory;

/**
 * Implements Dagger's Factory with concrete factory classes as fields rather than generic
 * providers. Each dependency source is therefore tied to one class and cannot be replaced by
 * another provider without editing the field types.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeHistoryViewModel_Factory implements Factory<MsPersonalizeHistoryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * This is the personalize-top history repository factory, a different type from
   * buyHistoryRepositoryProvider below. The two feed different constructor parameters and must not
   * be swapped.
   */
  public final MsPersonalizeHistoryRepository_Factory historyRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public MsPersonalizeHistoryViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPersonalizeHistoryRepository_Factory historyRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      BkRepository_Factory bkRepositoryProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // Fields are assigned in parameter order with no null checks. A null argument is stored as is
    // and surfaces only as a NullPointerException inside get().
    this.applicationProvider = applicationProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizeHistoryViewModel get() {
    // Arguments are positional, so their order must match the parameter order of the view-model
    // constructor. They are evaluated left to right, so the application is fetched first and the
    // balloon repository last. An exception from any factory stops the remaining calls and leaves
    // no view model.
    return new MsPersonalizeHistoryViewModel(applicationProvider.get(), historyRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), preferenceConfigProvider.get(), bkRepositoryProvider.get(), balloonRepositoryProvider.get());
  }
}
