/*
 * Supplies MatchingPropertyListCountApi objects to the dependency graph. get() pulls a Context
 * from the provider and hands it to newInstance, so each call returns a newly constructed API.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListCountApi_Factory implements Factory<MatchingPropertyListCountApi> {
  private final Provider<Context> contextProvider;

  public MatchingPropertyListCountApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingPropertyListCountApi get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only wraps the provider without resolving it, so no Context is requested until get() runs.
   */
  public static MatchingPropertyListCountApi_Factory create(
      Provider<Context> contextProvider) {
    return new MatchingPropertyListCountApi_Factory(contextProvider);
  }

  public static MatchingPropertyListCountApi newInstance(Context context) {
    return new MatchingPropertyListCountApi(context);
  }
}
