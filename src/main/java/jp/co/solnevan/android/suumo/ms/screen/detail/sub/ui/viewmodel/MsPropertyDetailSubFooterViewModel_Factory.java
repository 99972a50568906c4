/*
 * Builds MsPropertyDetailSubFooterViewModel objects on demand from five upstream factories: the
 * application, the inquiry history and buy history repositories, the balloon repository and the
 * property repository. The constructor only stores these factories. Each get() asks every factory
 * for a value, in field order, and passes the five results to the view model constructor. No view
 * model is cached, so each call returns a new instance.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsPropertyDetailSubFooterViewModel_Factory implements Factory<MsPropertyDetailSubFooterViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  // Supplies the inquiry history repository, the second constructor argument.
  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  // Supplies the buy history repository, the third constructor argument.
  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Only stores the factories; no repository is created until get() runs.
  public MsPropertyDetailSubFooterViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsPropertyDetailSubFooterViewModel get() {
    // Arguments follow the view model constructor's order; putting two of them in the wrong order
    // stops compilation if their types differ and leaves the wiring wrong if they match.
    return new MsPropertyDetailSubFooterViewModel(applicationProvider.get(), inquiryHistoryRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), msBalloonRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
