/*
 * Creates a new RentKeywordAnalytics on every get(), built from the value the stored
 * BkRepository_Factory returns. No instance is kept, so separate calls give separate objects.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentKeywordAnalytics_Factory implements Factory<RentKeywordAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentKeywordAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentKeywordAnalytics get() {
    return new RentKeywordAnalytics(bkRepositoryProvider.get());
  }
}
