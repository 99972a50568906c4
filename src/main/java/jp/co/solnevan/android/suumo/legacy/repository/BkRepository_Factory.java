/*
 * Dagger factory that assembles a BkRepository in two phases. First it passes the constructor
 * arguments: the beacon and Kn repositories plus a coroutine dispatcher. Then it assigns the
 * teresaDatabaseRepository and teresaManager fields directly. The BkRepository_MembersInjector
 * injects nothing, so this factory is where those two fields get set.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.common.log.teresa.TeresaManager_Factory;
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideIODispatcherFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BkRepository_Factory implements Factory<BkRepository> {
    /**
     * Source of the BeaconRepository passed as the first constructor argument.
     */
    public final BeaconRepository_Factory beaconRepositoryProvider;

    public final KnRepository_Factory knRepositoryProvider;

    public final AppModule_ProvideIODispatcherFactory ioDispatcherProvider;

    public final TeresaDatabaseRepository_Factory teresaDatabaseRepositoryProvider;

    public final TeresaManager_Factory teresaManagerProvider;

    public BkRepository_Factory(BeaconRepository_Factory beaconRepositoryProvider,
                                KnRepository_Factory knRepositoryProvider,
                                AppModule_ProvideIODispatcherFactory ioDispatcherProvider,
                                TeresaDatabaseRepository_Factory teresaDatabaseRepositoryProvider,
                                TeresaManager_Factory teresaManagerProvider) {
        this.beaconRepositoryProvider = beaconRepositoryProvider;
        this.knRepositoryProvider = knRepositoryProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.teresaDatabaseRepositoryProvider = teresaDatabaseRepositoryProvider;
        this.teresaManagerProvider = teresaManagerProvider;
    }

    @Override
    public final BkRepository get() {
        // Dependencies are fetched in this order on every call, and both factories shown build new
        // objects, so each BkRepository gets its own beacon and Kn repositories.
        BeaconRepository beaconRepository = beaconRepositoryProvider.get();
        KnRepository knRepository = knRepositoryProvider.get();
        // Null check on the module.
        ioDispatcherProvider.module.getClass();
        // The dispatcher passed on is always Dispatchers.IO (DefaultIoScheduler). The
        // ioDispatcherProvider is used only for the module null check above.
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Throws if the dispatcher is null, matching the non-null contract of a @Provides result.
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        BkRepository instance = new BkRepository(beaconRepository, knRepository, ioDispatcher);
        // These fields are assigned only after the constructor returns, so BkRepository's
        // constructor and anything it starts cannot rely on them being set yet.
        instance.teresaDatabaseRepository = teresaDatabaseRepositoryProvider.get();
        instance.teresaManager = teresaManagerProvider.get();
        return instance;
    }
}
