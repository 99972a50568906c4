/*
 * Builds a MsPropertyListRepeatViewModel for Dagger from nine dependency factories, the most of
 * the factories here. The constructor stores each factory in a final field without resolving
 * anything. get() pulls one value from each factory in declaration order and passes all nine to
 * the view model constructor, so each call yields a separate view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;

/**
 * The empty qualifier and scope metadata record no qualifier and no scope for this binding, so
 * this factory reuses no view model between calls.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPropertyListRepeatViewModel_Factory implements Factory<MsPropertyListRepeatViewModel> {
  /**
   * All fields are typed as concrete generated factories, not a provider interface, which ties
   * this factory to exactly those classes.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final MsRetentionRepository_Factory msRetentionRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final RidRepository_Factory ridRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  /**
   * The parameter order here fixes the order in which callers must supply the factories;
   * ridRepositoryProvider and bkRepositoryProvider share a line but are still the seventh and
   * eighth parameters.
   */
  public MsPropertyListRepeatViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      MsRetentionRepository_Factory msRetentionRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RidRepository_Factory ridRepositoryProvider, BkRepository_Factory bkRepositoryProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider) {
    // Plain assignments with no null checks; a null factory is only detected as a
    // NullPointerException once get() calls it.
    this.applicationProvider = applicationProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.msRetentionRepositoryProvider = msRetentionRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.ridRepositoryProvider = ridRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
  }

  @Override
  public MsPropertyListRepeatViewModel get() {
    // Java evaluates these arguments left to right, so the nine factories are queried in this
    // order. The sequence must line up with the view model constructor's parameters, so any change
    // to that constructor needs a matching change to this list, the fields and the constructor
    // above.
    return new MsPropertyListRepeatViewModel(
        applicationProvider.get(),
        msPropertyRepositoryProvider.get(),
        msRetentionRepositoryProvider.get(),
        buyMylistRepositoryProvider.get(),
        buyHistoryRepositoryProvider.get(),
        inquiryHistoryRepositoryProvider.get(),
        ridRepositoryProvider.get(),
        bkRepositoryProvider.get(),
        msBalloonRepositoryProvider.get());
  }
}
