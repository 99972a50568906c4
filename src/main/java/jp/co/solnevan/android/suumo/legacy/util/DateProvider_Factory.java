/*
 * Dagger factory for DateProvider. get builds a new DateProvider on every call through its
 * no-argument constructor, and create returns the one factory instance held by InstanceHolder.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DateProvider_Factory implements Factory<DateProvider> {

  @Override
  public DateProvider get() {
    return new DateProvider();
  }

  public static DateProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final DateProvider_Factory INSTANCE = new DateProvider_Factory();
  }
}
