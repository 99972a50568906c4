/*
 * Supplies MatchingPropertyListApi objects to the dependency graph. get() asks the context
 * provider for a Context and passes it to newInstance, which calls the constructor, so every get()
 * call builds a new API object.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListApi_Factory implements Factory<MatchingPropertyListApi> {
  private final Provider<Context> contextProvider;

  public MatchingPropertyListApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingPropertyListApi get() {
    // The Context is fetched on each call rather than once in the constructor, so the provider
    // decides which Context each instance gets.
    return newInstance(contextProvider.get());
  }

  public static MatchingPropertyListApi_Factory create(Provider<Context> contextProvider) {
    return new MatchingPropertyListApi_Factory(contextProvider);
  }

  public static MatchingPropertyListApi newInstance(Context context) {
    return new MatchingPropertyListApi(context);
  }
}
