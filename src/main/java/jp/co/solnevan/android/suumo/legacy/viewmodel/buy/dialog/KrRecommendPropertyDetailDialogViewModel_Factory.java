/*
 * Builds a KrRecommendPropertyDetailDialogViewModel from six dependencies, each held as a concrete
 * factory object rather than as a ready value. The constructor only stores the six factories, and
 * nothing is resolved at that point. Each get() call asks every stored factory for its value, in
 * field order, and passes the results straight into the view model constructor. Nothing is cached,
 * so each call returns a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;

/**
 * The scope and qualifier metadata annotations carry no values, so this class records no scope or
 * qualifier for the view model it builds.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KrRecommendPropertyDetailDialogViewModel_Factory implements Factory<KrRecommendPropertyDetailDialogViewModel> {
  // Supplies the first constructor argument; because the field's type is a concrete factory class
  // and not a general provider interface, only that class can be wired in here.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final KrPropertyDetailRepository_Factory krPropertyDetailRepositoryProvider;

  public final RidRepository_Factory ridRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // All six fields are final and set only here, so the wiring cannot change after construction; a
  // null argument is accepted silently and only fails with NullPointerException once get()
  // dereferences it.
  public KrRecommendPropertyDetailDialogViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      KrPropertyDetailRepository_Factory krPropertyDetailRepositoryProvider,
      RidRepository_Factory ridRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.krPropertyDetailRepositoryProvider = krPropertyDetailRepositoryProvider;
    this.ridRepositoryProvider = ridRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final KrRecommendPropertyDetailDialogViewModel get() {
    // The arguments are positional, so their order must match the view model constructor's
    // parameter order exactly; if any factory throws, the later factories are not called and no
    // view model is created.
    return new KrRecommendPropertyDetailDialogViewModel(applicationProvider.get(), krPropertyDetailRepositoryProvider.get(), ridRepositoryProvider.get(), buyMylistRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
