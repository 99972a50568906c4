/*
 * Produces MsPropertyListMapAnalytics objects backed by a BkRepository. The constructor accepts
 * the repository's own factory and keeps it as a generic Provider. Each get() fetches a repository
 * from that provider and hands it to a new analytics object.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyListMapAnalytics_Factory implements Factory<MsPropertyListMapAnalytics> {
  public final Provider<BkRepository> repositoryProvider;

  public MsPropertyListMapAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final MsPropertyListMapAnalytics get() {
    return new MsPropertyListMapAnalytics(repositoryProvider.get());
  }
}
