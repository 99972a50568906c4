/*
 * Dagger factory that creates a new MsPersonalizeOrderRepository on every get(), around the
 * MsContentsOrderApi fetched from its provider.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsContentsOrderApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeOrderRepository_Factory
    implements Factory<MsPersonalizeOrderRepository> {
  public final Provider<MsContentsOrderApi> contentsOrderApiProvider;

  /**
   * The provider comes in as a dagger.internal.Provider and is stored as a javax.inject.Provider.
   */
  public MsPersonalizeOrderRepository_Factory(
      dagger.internal.Provider<MsContentsOrderApi> contentsOrderApiProvider) {
    this.contentsOrderApiProvider = contentsOrderApiProvider;
  }

  @Override
  public final MsPersonalizeOrderRepository get() {
    return new MsPersonalizeOrderRepository(contentsOrderApiProvider.get());
  }
}
