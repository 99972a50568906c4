/*
 * Builds MsPropertyListMenuViewModel instances for Dagger from three providers held in fields: an
 * Application, a MyconditionRepository and a BkRepository. The constructor stores the providers
 * once. Each call to get() asks every provider for a value and passes the three values, in that
 * order, to a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListMenuViewModel_Factory implements Factory<MsPropertyListMenuViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MyconditionRepository> myconditionRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * Takes concrete factory types but keeps them only as Provider fields, so later code depends on
   * nothing but their get() methods.
   */
  public MsPropertyListMenuViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPropertyListMenuViewModel get() {
    // A new view model is built on every call; the providers given to the constructor decide
    // whether its dependencies are fresh or shared.
    return new MsPropertyListMenuViewModel(applicationProvider.get(), myconditionRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
