/*
 * Builds MsPersonalizeOrderRepository for Dagger from the single contents order API. Each get()
 * takes an API instance from its generated factory and wraps it in a new repository; the factory
 * keeps no other state.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderApi;
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeOrderRepository_Factory implements Factory<MsPersonalizeOrderRepository> {
  public final MsPersonalizeContentsOrderApi_Factory msPersonalizeContentsOrderApiProvider;

  public MsPersonalizeOrderRepository_Factory(
      MsPersonalizeContentsOrderApi_Factory msPersonalizeContentsOrderApiProvider) {
    this.msPersonalizeContentsOrderApiProvider = msPersonalizeContentsOrderApiProvider;
  }

  @Override
  public MsPersonalizeOrderRepository get() {
    // Whether this API instance is shared between repositories depends on
    // MsPersonalizeContentsOrderApi_Factory, since this class only passes on what that factory
    // returns.
    MsPersonalizeContentsOrderApi msPersonalizeContentsOrderApi = msPersonalizeContentsOrderApiProvider.get();
    return new MsPersonalizeOrderRepository(msPersonalizeContentsOrderApi);
  }
}
