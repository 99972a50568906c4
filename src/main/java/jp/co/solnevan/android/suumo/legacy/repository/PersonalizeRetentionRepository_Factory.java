/*
 * Dagger factory that creates a PersonalizeRetentionRepository from a PropertyListApi and a
 * QuickVisitInfoApi obtained from their generated factories.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeRetentionRepository_Factory implements Factory<PersonalizeRetentionRepository> {
    /**
     * Queried on every get call; this factory holds no built instances.
     */
    public final PropertyListApi_Factory propertyListApiProvider;

    public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

    public PersonalizeRetentionRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
                                                  QuickVisitInfoApi_Factory quickVisitInfoApiProvider) {
        this.propertyListApiProvider = propertyListApiProvider;
        this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    }

    @Override
    public final PersonalizeRetentionRepository get() {
        // Fetches the property list API, then the quick visit info API, and returns a repository
        // new to this call.
        return new PersonalizeRetentionRepository(propertyListApiProvider.get(), quickVisitInfoApiProvider.get());
    }
}
