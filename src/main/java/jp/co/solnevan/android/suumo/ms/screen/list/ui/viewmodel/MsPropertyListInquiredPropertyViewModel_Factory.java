/*
 * Builds MsPropertyListInquiredPropertyViewModel for Dagger. Each get() asks five providers for
 * the application, the property, inquiry history and balloon repositories, and the BkRepository,
 * then passes them to a new view model. The factory holds only these providers, so whether the
 * repositories are shared across calls is up to them. The view model itself is new on every call.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyListInquiredPropertyViewModel_Factory implements Factory<MsPropertyListInquiredPropertyViewModel> {
  /**
   * The fields are typed as the concrete generated factories rather than generic Provider
   * interfaces, so this class can only be wired with those factory classes.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsPropertyListInquiredPropertyViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPropertyListInquiredPropertyViewModel get() {
    // Providers are read in constructor parameter order, which is also the argument order of the
    // view model constructor. A provider that throws stops the build before the view model is
    // created.
    Application application = applicationProvider.get();
    MsPropertyRepository msPropertyRepository = msPropertyRepositoryProvider.get();
    InquiryHistoryRepository inquiryHistoryRepository = inquiryHistoryRepositoryProvider.get();
    MsBalloonRepository msBalloonRepository = msBalloonRepositoryProvider.get();
    BkRepository bkRepository = bkRepositoryProvider.get();
    return new MsPropertyListInquiredPropertyViewModel(application, msPropertyRepository, inquiryHistoryRepository, msBalloonRepository, bkRepository);
  }
}
