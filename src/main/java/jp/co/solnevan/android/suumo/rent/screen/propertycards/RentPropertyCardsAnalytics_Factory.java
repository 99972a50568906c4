/*
 * Builds a new RentPropertyCardsAnalytics on every get() call, feeding it a BkRepository requested
 * from the held BkRepository_Factory. RentPropertyCardsViewModel_Factory holds one of these as its
 * analytics provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyCardsAnalytics_Factory implements Factory<RentPropertyCardsAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentPropertyCardsAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final RentPropertyCardsAnalytics get() {
    return new RentPropertyCardsAnalytics(bkRepositoryProvider.get());
  }
}
