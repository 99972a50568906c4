/*
 * Dagger factory that builds a SolnoLiaViewModel from a single application provider.
 */
package jp.co.solnevan.android.suumo.common.screen.solnolia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SolnoLiaViewModel_Factory implements Factory<SolnoLiaViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public SolnoLiaViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SolnoLiaViewModel get() {
    // Reads the application provider and constructs a new view model on every call; nothing is
    // cached between calls.
    return new SolnoLiaViewModel(applicationProvider.get());
  }
}
