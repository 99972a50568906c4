/*
 * Builds MsPersonalizePickUpViewModel objects for Dagger from nine held factories. They cover the
 * application, general history, preference config, retention, the personalize pick-up repository,
 * Bk, inquiry, mylist and balloon data. The constructor stores each factory in a final field.
 * get() pulls one value from each and passes them to a new view model on every call.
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
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizePickUpRepository_Factory;

/**
 * Implements Dagger's Factory with concrete factory classes as fields, so each dependency is bound
 * to one specific factory type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizePickUpViewModel_Factory implements Factory<MsPersonalizePickUpViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * This history factory is the one from the legacy history package, not the personalize history
   * repository factory used by the history view model.
   */
  public final HistoryRepository_Factory historyRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Among the factories in this document, only this one holds the retention repository factory.
   */
  public final MsRetentionRepository_Factory retentionRepositoryProvider;

  public final MsPersonalizePickUpRepository_Factory pickUpRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  /**
   * This is the plain mylist repository factory, not the buy mylist factory the other view-model
   * factories hold.
   */
  public final MylistRepository_Factory mylistRepositoryProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public MsPersonalizePickUpViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      MsRetentionRepository_Factory retentionRepositoryProvider,
      MsPersonalizePickUpRepository_Factory pickUpRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // No null checks are made. A null factory is kept and fails only when get() dereferences it.
    this.applicationProvider = applicationProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.retentionRepositoryProvider = retentionRepositoryProvider;
    this.pickUpRepositoryProvider = pickUpRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizePickUpViewModel get() {
    // Positional arguments must follow the view-model constructor's parameter order; here
    // preference config is third and the pick-up repository fifth. Values are requested left to
    // right, and an exception from one factory skips the rest and builds nothing.
    return new MsPersonalizePickUpViewModel(applicationProvider.get(), historyRepositoryProvider.get(), preferenceConfigProvider.get(), retentionRepositoryProvider.get(), pickUpRepositoryProvider.get(), bkRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), balloonRepositoryProvider.get());
  }
}
