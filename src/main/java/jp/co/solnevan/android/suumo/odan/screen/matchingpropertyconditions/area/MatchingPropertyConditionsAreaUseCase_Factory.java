/*
 * Builds a MatchingPropertyConditionsAreaUseCase from a Context, a JushoMasterDao and a
 * MatchingPropertyListCountRepository. It relies on the same three part factories as the non-area
 * use-case factory. The factories are bound once in the constructor and queried again on each get,
 * in the use case's parameter order. Every get therefore constructs a new use case, and this class
 * holds no instance between calls.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsAreaUseCase_Factory implements Factory<MatchingPropertyConditionsAreaUseCase> {
    public final AppModule_ProvideContextFactory contextFactory;

    public final JushoMasterDao_Factory daoFactory;

    public final MatchingPropertyListCountRepository_Factory repositoryFactory;

    /**
     * Accepts the concrete factory types, so only these three sources can feed this use case.
     */
    public MatchingPropertyConditionsAreaUseCase_Factory(AppModule_ProvideContextFactory contextFactory,
            JushoMasterDao_Factory daoFactory,
            MatchingPropertyListCountRepository_Factory repositoryFactory) {
        this.contextFactory = contextFactory;
        this.daoFactory = daoFactory;
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public final MatchingPropertyConditionsAreaUseCase get() {
        // Context comes first, then the dao, then the repository, mirroring the constructor's
        // parameter list.
        Context context = contextFactory.get();
        JushoMasterDao dao = daoFactory.get();
        MatchingPropertyListCountRepository repository = repositoryFactory.get();
        // A new use case is returned on each call. Any sharing has to be arranged by whoever calls
        // get.
        return new MatchingPropertyConditionsAreaUseCase(context, dao, repository);
    }
}
