/*
 * Groups beacon constants as nested static classes under Event, BeaconVar, CSType and ParamVar,
 * reached by their full nested path, for example
 * BeaconConstants.ParamVar.RentPersonalizeCassetteType.fav. Of the classes shown, only
 * ParamVar.RentPersonalizeCassetteType declares fields. The rest are empty or only hold further
 * nested classes.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

/**
 * Beaconに関する定数を格納するクラス
 * 
 */
public class BeaconConstants {

    /**
     * Beaconイベント
     * 
     */
    public static class Event {
    }

    /**
     * Adds one more level of nesting, so references read BeaconConstants.BeaconVar followed by the
     * group name.
     */
    public static class BeaconVar {
        public static class BVer {
        }

        public static class Wkat {
        }

        public static class TemplateId {
        }
    }

    public static class CSType {
    }

    /**
     * Holds one nested class per parameter group. RentPersonalizeCassetteType shows the pattern
     * for a group with values: static instances of the class itself, each wrapping a string.
     */
    public static class ParamVar {
        public static class FromScreenNameToMatchingPropertyList {
        }

        public static class MatchingSortButtonPosition {
        }

        public static class MatchingSortType {
        }

        public static class DialogChoice {
        }

        public static class CityStationType {
        }

        public static class OnbType {
        }

        public static class TopCondition {
        }

        public static class PropertyTypeFromScreen {
        }

        public static class KrTopMatchingCondition {
        }

        public static class SearchTopMatchingCondition {
        }

        public static class KrPersonalizeTopMatchingCondition {
        }

        public static class KrPersonalizeTopFloatType {
        }

        public static class KrTopPreConditionCassette {
        }

        public static class HomeNewArrivalCassette {
        }

        public static class LocationStatus {
        }

        public static class OsPushPermission {
        }

        public static class RecommendPushPermission {
        }

        public static class NewPushPermission {
        }

        public static class Uid {
        }

        public static class Tap {
        }

        public static class Checked {
        }

        public static class Visibility {
        }

        public static class RalvoVelInputItemImpType {
        }

        public static class RalvoVelInputButtonType {
        }

        /**
         * Adds a third level of nesting, with Position, Screen and Action as separate groups
         * beneath it.
         */
        public static class MsHankyoType {
            public static class Position {
            }

            public static class Screen {
            }

            public static class Action {
            }
        }

        public static class ButtonType {
        }

        public static class IsConsent {
        }

        public static class ShowConsent {
        }

        public static class SearchMethod {
        }

        public static class Ta {
        }

        public static class Ar {
        }

        public static class AbSortRecommend {
        }

        public static class SortType {
        }

        /**
         * Acts like an enum of string values without being one. The seven named instances are the
         * intended values, but the public constructor lets callers create more. Because no equals
         * is declared, two instances holding the same string are unequal under both equals and ==.
         * When matching, compare the value strings or use the named instances.
         */
        public static class RentPersonalizeCassetteType {
            /**
             * The wrapped string; for example fav.value is "fav".
             */
            public final String value;
            public RentPersonalizeCassetteType(String value) {
                this.value = value;
            }
            public static final RentPersonalizeCassetteType retention = new RentPersonalizeCassetteType("retention");
            public static final RentPersonalizeCassetteType three = new RentPersonalizeCassetteType("three");
            public static final RentPersonalizeCassetteType fav = new RentPersonalizeCassetteType("fav");
            public static final RentPersonalizeCassetteType recommend = new RentPersonalizeCassetteType("recommend");
            public static final RentPersonalizeCassetteType mylist = new RentPersonalizeCassetteType("mylist");
            /**
             * Named newType because new is a reserved word in Java; its value is still "new".
             */
            public static final RentPersonalizeCassetteType newType = new RentPersonalizeCassetteType("new");
            public static final RentPersonalizeCassetteType history = new RentPersonalizeCassetteType("history");
        }

        public static class RentInquiryFinishConductType {
        }

        public static class RentInquiryPickupSource {
        }

        public static class RentInquiryCardsConfirmSelectType {
        }

        public static class RentInquiryCardsPreventionButtonType {
        }

        public static class RentInquiryCardsSelectResult {
        }

        public static class RentInquiryCardsSelectType {
        }

        public static class RentInquiryCardsCloseTiming {
        }

        public static class RentInquiryCardsClickModalPageType {
        }

        public static class RentInquiryConfirmToCompType {
        }

        public static class MylistType {
        }

        public static class HankyoType {
        }

        public static class RentPageType {
        }

        public static class RentSarayomiType {
        }

        public static class Dousen {
        }

        public static class Smk {
        }

        public static class RecInfo {
        }

        public static class RecId {
        }
    }


}
