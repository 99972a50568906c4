/*
 * Supplies IxmeNexAnalytics instances, building a new one on every get() from whatever the held
 * BkRepository_Factory currently returns.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IxmeNexAnalytics_Factory implements Factory<IxmeNexAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public IxmeNexAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final IxmeNexAnalytics get() {
    // The repository is fetched on each call, so two analytics objects share a repository only if
    // that factory returns the same one.
    return new IxmeNexAnalytics(bkRepositoryProvider.get());
  }
}
