/*
 * Dagger factory that builds an MsRetentionViewModel from four providers: application, property
 * repository, retention repository and BkRepository. The constructor stores them, and get() reads
 * each provider once and passes the values, in that same order, into a new view model. No result
 * is cached, so two get() calls give two instances.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsRetentionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsRetentionViewModel_Factory implements Factory<MsRetentionViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsPropertyRepository> propertyRepositoryProvider;

  public final Provider<MsRetentionRepository> retentionRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * The property and retention repositories arrive as generic dagger.internal.Provider values,
   * while the application and BkRepository arrive as concrete generated factories. All four end up
   * behind the same Provider interface, so get() treats them alike.
   */
  public MsRetentionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<MsPropertyRepository> propertyRepositoryProvider,
      dagger.internal.Provider<MsRetentionRepository> retentionRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.retentionRepositoryProvider = retentionRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsRetentionViewModel get() {
    // The property and retention repositories have different types, so swapping those two
    // arguments would not compile; the order stays application, property, retention, bk.
    return new MsRetentionViewModel(applicationProvider.get(), propertyRepositoryProvider.get(), retentionRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
