/*
 * Dagger-generated factory for MsPersonalizeContentsOrderApi. The one constructor argument, a
 * Context, comes from contextProvider each time get runs. get then passes it to newInstance, so
 * every call makes a fresh instance. create builds the factory from a provider, and newInstance
 * constructs the API directly from a given Context.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder;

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
public final class MsPersonalizeContentsOrderApi_Factory implements Factory<MsPersonalizeContentsOrderApi> {
    // The only state the factory holds; it is final and set once in the constructor.
    private final Provider<Context> contextProvider;

    public MsPersonalizeContentsOrderApi_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsPersonalizeContentsOrderApi get() {
        return newInstance(contextProvider.get());
    }

    public static MsPersonalizeContentsOrderApi_Factory create(Provider<Context> contextProvider) {
        return new MsPersonalizeContentsOrderApi_Factory(contextProvider);
    }

    public static MsPersonalizeContentsOrderApi newInstance(Context context) {
        return new MsPersonalizeContentsOrderApi(context);
    }
}
