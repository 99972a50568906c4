/*
 * Declares three empty nested classes with no members or state.
 */
package jp.co.solnevan.android.suumo.odan.constants

class MatchingPropertySuggestConstants {
  class SuggestType

  class SuggestDisplayType

  class SuggestPosition
}
