/*
 * Builds MsPropertyListMenuViewModel for Dagger from three providers: the application, the
 * MyconditionRepository and the BkRepository. It creates a new view model on each get() call and
 * leaves any sharing of the repositories to their own factories.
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
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListMenuViewModel_Factory implements Factory<MsPropertyListMenuViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsPropertyListMenuViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPropertyListMenuViewModel get() {
    // Each dependency is fetched again on every get(), in the order the view model constructor
    // takes them, application first; this factory caches nothing between calls.
    Application application = applicationProvider.get();
    MyconditionRepository myconditionRepository = myconditionRepositoryProvider.get();
    BkRepository bkRepository = bkRepositoryProvider.get();
    return new MsPropertyListMenuViewModel(application, myconditionRepository, bkRepository);
  }
}
