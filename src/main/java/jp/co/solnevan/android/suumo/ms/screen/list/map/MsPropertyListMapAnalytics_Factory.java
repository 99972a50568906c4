/*
 * Builds a new MsPropertyListMapAnalytics on every get. The analytics object receives whatever the
 * held BkRepository_Factory returns at that moment.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPropertyListMapAnalytics_Factory implements Factory<MsPropertyListMapAnalytics> {
  /**
   * Its get is called once for each analytics object built here.
   */
  public final BkRepository_Factory repositoryProvider;

  public MsPropertyListMapAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MsPropertyListMapAnalytics get() {
    return new MsPropertyListMapAnalytics(repositoryProvider.get());
  }
}
