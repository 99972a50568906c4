/*
 * Groups empty nested classes under one outer class; only MValue holds data, a shared read-only
 * Int list that starts empty.
 */
package jp.co.solnevan.android.suumo.odan.constants

class MatchingApiRequestConstants {
  class MatchingPropertyList
  class MatchingPropertyListValue
  class MValue {
    companion object {
      @JvmField
      val items: List<Int> = emptyList()
    }
  }
  class SORTValue
  class PAGEValue
  class BFValue
  class CNValue
  class KAMAXValue
  class KAMINValue
  class ETValue
  class MENMAXValue
  class MENMINValue
}
