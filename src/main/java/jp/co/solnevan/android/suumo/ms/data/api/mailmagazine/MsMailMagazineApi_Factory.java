/*
 * Dagger-generated factory that builds a MsMailMagazineApi from a Context. get takes a Context
 * from contextProvider on each call and hands it to newInstance, so each call returns a new
 * object. create and newInstance are static shortcuts for making the factory or the object
 * directly.
 */
package jp.co.solnevan.android.suumo.ms.data.api.mailmagazine;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MsMailMagazineApi_Factory implements Factory<MsMailMagazineApi> {
    private final Provider<Context> contextProvider;

    public MsMailMagazineApi_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsMailMagazineApi get() {
        // The Context is fetched lazily, at the time of each call.
        return newInstance(contextProvider.get());
    }

    public static MsMailMagazineApi_Factory create(Provider<Context> contextProvider) {
        return new MsMailMagazineApi_Factory(contextProvider);
    }

    public static MsMailMagazineApi newInstance(Context context) {
        return new MsMailMagazineApi(context);
    }
}
