/*
 * Builds MsPropertyDetailSubFooterViewModel objects from five providers: the application,
 * InquiryHistoryRepository, BuyHistoryRepository, MsBalloonRepository and BkRepository. The
 * constructor stores them behind the javax.inject.Provider interface. Each get() call resolves all
 * five in a fixed order and creates a new view model from them. No other state exists.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsPropertyDetailSubFooterViewModel_Factory implements Factory<MsPropertyDetailSubFooterViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<InquiryHistoryRepository> inquiryHistoryRepositoryProvider;

  public final Provider<BuyHistoryRepository> buyHistoryRepositoryProvider;

  public final Provider<MsBalloonRepository> balloonRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  // The parameters mix types: three are concrete factory classes (application, inquiry history,
  // Bk) and two are dagger.internal.Provider values (buy history, balloon). Storing all of them as
  // Provider fields lets get() treat every dependency the same way. A null argument is not
  // rejected here and would only fail inside get().
  public MsPropertyDetailSubFooterViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      dagger.internal.Provider<BuyHistoryRepository> buyHistoryRepositoryProvider,
      dagger.internal.Provider<MsBalloonRepository> balloonRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPropertyDetailSubFooterViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // application, inquiry history, buy history, balloon, Bk. If any provider throws, no view
    // model is created. The argument order must match the view model constructor's parameter
    // order.
    return new MsPropertyDetailSubFooterViewModel(applicationProvider.get(), inquiryHistoryRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), balloonRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
