/*
 * Builds MsPersonalizeRecommendRepository objects for Dagger from six held factories, one per
 * constructor argument. The factories are fixed in final fields when this object is made. get()
 * asks each factory for a value and calls the repository constructor, keeping nothing between
 * calls. Both recommend view-model factories in this document hold one of these and call its get()
 * while building their own view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeRecommendRepository_Factory implements Factory<MsPersonalizeRecommendRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

  public final MsPersonalizeRecommendApi_Factory recommendApiProvider;

  public final MsPersonalizeSearchRecommendApi_Factory searchRecommendApiProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public MsPersonalizeRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      MsPersonalizeRecommendApi_Factory recommendApiProvider,
      MsPersonalizeSearchRecommendApi_Factory searchRecommendApiProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // No null check is made, so a null factory is accepted here and only fails with a
    // NullPointerException when get() first calls it.
    this.contextProvider = contextProvider;
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.recommendApiProvider = recommendApiProvider;
    this.searchRecommendApiProvider = searchRecommendApiProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizeRecommendRepository get() {
    // Java evaluates arguments left to right, so the context factory is asked first and the
    // balloon factory last. If any factory throws, the later ones are not called and no repository
    // is built. Two calls to get() give two distinct repository objects, because each call runs
    // new.
    return new MsPersonalizeRecommendRepository(contextProvider.get(), propertyListApiProvider.get(), quickVisitInfoApiProvider.get(), recommendApiProvider.get(), searchRecommendApiProvider.get(), balloonRepositoryProvider.get());
  }
}
