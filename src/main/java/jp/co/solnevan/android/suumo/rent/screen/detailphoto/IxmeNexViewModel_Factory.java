/*
 * Constructs an IxmeNexViewModel on each get() call from three held factories: the application
 * factory, the analytics factory and the mylist repository factory. Each factory is asked for a
 * value in that order, and the results go straight into the view model constructor in the same
 * positional order.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IxmeNexViewModel_Factory implements Factory<IxmeNexViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final IxmeNexAnalytics_Factory analyticsProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public IxmeNexViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      IxmeNexAnalytics_Factory analyticsProvider,
      MylistRepository_Factory mylistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
  }

  @Override
  public final IxmeNexViewModel get() {
    // The analytics argument is always a newly built object, since IxmeNexAnalytics_Factory.get()
    // constructs one on every call.
    return new IxmeNexViewModel(applicationProvider.get(), analyticsProvider.get(), mylistRepositoryProvider.get());
  }
}
