/*
 * Dagger factory that gives IntentUtilWrapper instances. get() builds a new one on every call,
 * while create() returns one shared factory.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentUtilWrapper_Factory implements Factory<IntentUtilWrapper> {
  @Override
  public IntentUtilWrapper get() {
    return new IntentUtilWrapper();
  }

  public static IntentUtilWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holder class that creates the single factory when it is first used.
  public static final class InstanceHolder {
    public static final IntentUtilWrapper_Factory INSTANCE = new IntentUtilWrapper_Factory();
  }
}
