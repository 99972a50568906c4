/*
 * Builds a LanteRiaTimeAnalytics by taking one value from the BkRepository_Factory it holds and
 * passing it to the analytics constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeAnalytics_Factory implements Factory<LanteRiaTimeAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public LanteRiaTimeAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public LanteRiaTimeAnalytics get() {
    // Constructs a new LanteRiaTimeAnalytics on every call; nothing is cached here.
    return new LanteRiaTimeAnalytics(bkRepositoryProvider.get());
  }
}
