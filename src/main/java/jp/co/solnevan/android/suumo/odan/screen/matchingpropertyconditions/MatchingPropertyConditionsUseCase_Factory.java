/*
 * Creates a MatchingPropertyConditionsUseCase from three parts: an Android Context, a
 * JushoMasterDao and a MatchingPropertyListCountRepository. The three part factories are fixed in
 * the constructor. Each get call queries them again in the order context, dao, repository, which
 * matches the use case's argument order. No result is kept, so repeated get calls each build a new
 * use case.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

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
public final class MatchingPropertyConditionsUseCase_Factory implements Factory<MatchingPropertyConditionsUseCase> {
    public final AppModule_ProvideContextFactory contextFactory;

    public final JushoMasterDao_Factory daoFactory;

    public final MatchingPropertyListCountRepository_Factory repositoryFactory;

    /**
     * Takes the concrete factory classes rather than generic providers, so this factory can only
     * be wired to those exact sources.
     */
    public MatchingPropertyConditionsUseCase_Factory(AppModule_ProvideContextFactory contextFactory,
            JushoMasterDao_Factory daoFactory,
            MatchingPropertyListCountRepository_Factory repositoryFactory) {
        this.contextFactory = contextFactory;
        this.daoFactory = daoFactory;
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public final MatchingPropertyConditionsUseCase get() {
        // The parts are fetched in the same order as the use case's constructor parameters.
        // Keeping the two orders aligned makes a swapped argument easy to spot.
        Context context = contextFactory.get();
        JushoMasterDao dao = daoFactory.get();
        MatchingPropertyListCountRepository repository = repositoryFactory.get();
        // A new use case is returned on every call. Sharing one instance would need scoping
        // outside this class.
        return new MatchingPropertyConditionsUseCase(context, dao, repository);
    }
}
