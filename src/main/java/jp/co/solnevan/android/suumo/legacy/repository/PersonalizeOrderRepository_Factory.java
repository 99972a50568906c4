/*
 * Dagger factory that wraps a single ContentsOrderApi, taken from ContentsOrderApi_Factory, in a
 * new PersonalizeOrderRepository.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.ContentsOrderApi;
import jp.co.solnevan.android.suumo.legacy.api.service.ContentsOrderApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeOrderRepository_Factory implements Factory<PersonalizeOrderRepository> {
    /**
     * The only dependency, read on every get call.
     */
    public final ContentsOrderApi_Factory contentsOrderApiProvider;

    public PersonalizeOrderRepository_Factory(ContentsOrderApi_Factory contentsOrderApiProvider) {
        this.contentsOrderApiProvider = contentsOrderApiProvider;
    }

    @Override
    public final PersonalizeOrderRepository get() {
        // No instance is kept: every call asks the API factory again and returns a fresh
        // repository.
        return new PersonalizeOrderRepository(contentsOrderApiProvider.get());
    }
}
