/*
 * Holds response-side names for API calls as static nested classes, plus read-only maps that turn
 * codes from a response into display labels. MsDetail holds four of these maps, PropertyDetail two
 * and PropertyList one, and PropertyList.KKubun adds a fixed list of values. Each map is filled in
 * a static initializer and wrapped unmodifiable, so callers can read it but not change it. The
 * maps are raw types, so get returns Object and needs a cast to String.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiResponseConstants {

    public static class KrReservation {
        public static class DailyReservationSlotStatus {
        }

        public static class ReservationType {
        }

    }

    public static class KrPropertyDetailRecommend{
        public static class ContentsType{
        }

        public static class ResponseCode{
        }
    }

    public static class RecommendKrInquiry{
        public static class ContentsType{
        }

        public static class ResponseCode{
        }
    }

    public static class Survey{
        public static class KounyuSoudanKbn{
        }
    }

    public static class MsDetail{
        /**
         * 010001 新着
         * 010002 販売開始
         * 010003 価格決定
         * 010004 価格更新
         * 010005 更新
         */
        static public final Map statusNames;

        static {
            // A HashMap has no set order, so iterating statusNames may not return the codes in
            // numeric order; lookups by key are not affected.
            Map map = new HashMap();
            // Keys keep all six digits, including the leading zero, so "10001" or an Integer key
            // finds nothing and get returns null.
            map.put("010001", "新着");
            map.put("010002", "販売開始");
            map.put("010003", "価格決定");
            map.put("010004", "価格更新");
            map.put("010005", "更新");
            statusNames = Collections.unmodifiableMap(map);
        }

        public static class ParticipationCategory{
        }

        /**
         * フラグマーク, 1:NEW, 2:更新
         */
        static public final Map flagNames;

        static {
            // MsDetail runs its static blocks in source order when the class is first used. Each
            // block fills its own local map, so the four maps never share entries.
            Map map = new HashMap();
            map.put("1", "NEW");
            map.put("2", "更新");
            flagNames = Collections.unmodifiableMap(map);
        }

        public static class Connect {
        }

        public static class Division {
        }

        public static class ActionCassetteKbn {
        }

        public static class MaedashiIchiCd {
        }

        public static class PremiumFreeContentKbn {
        }

        public static class CategoryLCd {
        }

        public static class TabCd {
        }

        public static class SonotaGazoCategoryCd {
        }

        public static class AnnnaizuSozaiCategoryCd {
        }

        public static class CampaignScheduleKbn {
        }

        public static class Plot2Sts {
        }

        public static class Plot1Sts {
        }

        /**
         * 新着/更新表示用
         * 1:新着 2:更新
         */
        static public final Map newArrivalNames;

        static {
            // newArrivalNames uses the same keys, "1" and "2", as flagNames but gives "1" a
            // different label, so the two maps are not interchangeable.
            Map map = new HashMap();
            map.put("1", "新着");
            map.put("2", "更新");
            newArrivalNames = Collections.unmodifiableMap(map);
        }

        public static class CategoryLType {
        }

        /**
         * Codes are two-digit strings from "01" to "04"; "1" without the zero is absent and maps
         * to null.
         */
        static public final Map buildingTypeNames;

        static {
            Map map = new HashMap();
            map.put("01", "モデルルーム");
            map.put("02", "完成住戸");
            map.put("03", "ギャラリー");
            map.put("04", "サンプルルーム");
            buildingTypeNames = Collections.unmodifiableMap(map);
        }

        public static class UpdateInfoKbn {
        }

    }

    public static class MsContentsOrder{
        public static class CassetteType{
        }
    }

    public static class KrDetail{

        public static class DogaCmKbn {
        }

        public static class PanoramaKbn {
        }

        public static class FlatKbn {
        }

        public static class ChizuPlotFlg {
        }

        public static class HanbaiJotaiKbn {
        }

    }

    public static class PropertyDetail {

        /**
         * 構造区分
         */
        static public final Map structureNames;

        static {
            // The codes "01" to "09" plus "99" make ten entries. Any other code, including "10",
            // returns null, so a caller that needs a label for an unknown code must handle null.
            Map map = new HashMap();
            map.put("01", "鉄筋コン");
            map.put("02", "鉄骨鉄筋");
            map.put("03", "プレコン");
            map.put("04", "鉄骨プレ");
            map.put("05", "木造");
            map.put("06", "鉄骨");
            map.put("07", "軽量鉄骨");
            map.put("08", "気泡コン");
            map.put("09", "ブロック");
            map.put("99", "その他");
            structureNames = Collections.unmodifiableMap(map);
        }

        /**
         * 物件種別
         * 1:マンション, 2:アパート, 3:一戸建て・その他
         */
        static public final Map houseTypeNames;

        static {
            // houseTypeNames uses one-digit keys, "1" to "3", while structureNames uses two
            // digits; a code of the wrong width gives null.
            Map map = new HashMap();
            map.put("1", "マンション");
            map.put("2", "アパート");
            map.put("3", "一戸建て・その他");
            houseTypeNames = Collections.unmodifiableMap(map);
        }

        public static class GazoCategoryLarge {
        }

        public static class TelYusenKbn {
        }

    }

    public static class RentContentsOrder{
        public static class CassetteType{
        }
    }

    public static class ContentsOrder{
        public static class CassetteType{
        }
    }

    public static class Inquiry {

        public static class ResultCd {

        }
    }

    public static class PropertyList {

        /**
         * 設備条件のラベル
         */
        static public final Map equipmentNames;
        static {
            // A LinkedHashMap keeps the eight equipment codes in the order they are inserted, not
            // in numeric order, so iteration starts with "015" and ends with "024".
            Map map = new LinkedHashMap();

            map.put("015", "バス・トイレ別");
            map.put("006", "2階以上");
            map.put("039", "駐車場あり");
            map.put("023", "室内洗濯機置場");
            map.put("030", "エアコン付き");
            map.put("055", "ペット相談可");
            map.put("036", "オートロック");
            map.put("024", "洗面所独立");

            equipmentNames = Collections.unmodifiableMap(map);

        }

        public static class SJoho {

        }

        public static class ResponseKbn {
        }

        public static class KakakuMiteiFlg {
        }

        public static class Kikaku {
        }

        public static class TatemonoShuNm {

        }

        public static class KaishaTelYusenKbn{
        }

        public static class JukatusSengenFlg{
        }

        public static class RaihoyoyakuDispFlg {}

        public static class KKubun {
            /**
             * Arrays.asList returns a fixed-size list, so add and remove throw
             * UnsupportedOperationException while set replaces an element in place. contains("6")
             * is false, because the list holds only "1" to "5".
             */
            static public final List kubunValues =
                    Arrays.asList(new String[]{"1", "2", "3", "4", "5"});
        }
    }

}
