/*
 * Supplies MyconditionRepository instances for dependency injection by collecting a context, a
 * MyconditionDao and a NoticeClient from three held factories and passing them to the repository
 * constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mycondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao_Factory;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyconditionRepository_Factory implements Factory<MyconditionRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final MyconditionDao_Factory myconditionDaoProvider;

  public final NoticeClient_Factory noticeClientProvider;

  /**
   * Stores the factories unchecked, so a null one is only noticed when get() dereferences it.
   */
  public MyconditionRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MyconditionDao_Factory myconditionDaoProvider,
      NoticeClient_Factory noticeClientProvider) {
    this.contextProvider = contextProvider;
    this.myconditionDaoProvider = myconditionDaoProvider;
    this.noticeClientProvider = noticeClientProvider;
  }

  @Override
  public final MyconditionRepository get() {
    // Queries the context, DAO and NoticeClient factories in that order, left to right, and
    // returns a new repository each time.
    return new MyconditionRepository(contextProvider.get(), myconditionDaoProvider.get(), noticeClientProvider.get());
  }
}
