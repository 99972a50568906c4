/*
 * Builds MsPersonalizePickUpRepository for Dagger from three generated factories: two API
 * factories and the balloon repository factory. This repository therefore depends on another
 * repository as well as on the APIs. Each get() reads all three and constructs a new repository
 * with them.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizePickUpRepository_Factory implements Factory<MsPersonalizePickUpRepository> {
  /**
   * Stored as concrete generated factory types, which ties the wiring of this class to those exact
   * factories.
   */
  public final PropertyListApi_Factory propertyListApiProvider;

  public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  public MsPersonalizePickUpRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
  }

  @Override
  public MsPersonalizePickUpRepository get() {
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    QuickVisitInfoApi quickVisitInfoApi = quickVisitInfoApiProvider.get();
    // The balloon repository comes from its own factory on each call, so whether it is shared with
    // other users is decided by that factory, not here.
    MsBalloonRepository msBalloonRepository = msBalloonRepositoryProvider.get();
    return new MsPersonalizePickUpRepository(propertyListApi, quickVisitInfoApi, msBalloonRepository);
  }
}
