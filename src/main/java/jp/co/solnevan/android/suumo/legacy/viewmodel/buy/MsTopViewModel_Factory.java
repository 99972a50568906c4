/*
 * Dagger factory that builds an MsTopViewModel from three providers: application, context and
 * BkRepository. The constructor keeps the given generated factories as providers, and get() asks
 * each one for a value and passes the three values to a new MsTopViewModel. Nothing is cached, so
 * every get() call returns a fresh view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsTopViewModel_Factory implements Factory<MsTopViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<Context> contextProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * The concrete generated factory types are stored in Provider fields, so each of them must
   * implement the matching Provider type for this to compile.
   */
  public MsTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider, BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsTopViewModel get() {
    // Whether these dependencies are shared or newly made on each call is decided by each
    // provider's own get(), not by this factory.
    return new MsTopViewModel(applicationProvider.get(), contextProvider.get(), bkRepositoryProvider.get());
  }
}
