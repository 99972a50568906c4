/*
 * Builds a new RentTraceListAnalytics on each get call from whatever BkRepository_Factory's get
 * returns. The repository factory is held as a concrete generated class, not behind a Provider
 * interface.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTraceListAnalytics_Factory implements Factory<RentTraceListAnalytics> {
  public final BkRepository_Factory repositoryProvider;

  public RentTraceListAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RentTraceListAnalytics get() {
    return new RentTraceListAnalytics(repositoryProvider.get());
  }
}
