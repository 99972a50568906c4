/*
 * Holds one detail record as public String fields and typed lists of small nested records, each
 * field tagged with a @JsonName key, and moves it between Android components as a Parcelable. Each
 * type writes its fields into a Parcel in a fixed order in writeToParcel and reads them back in
 * that same order in its Parcel constructor, which its CREATOR calls. The outer writeToParcel
 * hands each list to writeTypedList, which calls the nested types' writeToParcel. The outer Parcel
 * constructor rebuilds those lists through the nested CREATORs. The only logic beyond marshalling
 * is getToiawaseTelDispTrimed, which strips a label from the stored phone text.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kb.JsonName;

import vb.StringUtils;

/**
 * Every value is kept as a String, including flags, coordinates, counts and codes, so nothing is
 * parsed or validated here and callers that test a flag must compare strings. The field list, the
 * sequence in writeToParcel and the sequence in the Parcel constructor form one contract. Adding,
 * removing or reordering a field means changing both methods identically, or every value after the
 * change is read into the wrong field. A Parcel holds no field names, only values in order.
 */
public class KrDetailResponseDto implements Parcelable {

    /** コンセプトピクトフラグ **/
    @JsonName("conceptPictFlg")
    public String conceptPictFlg;

    /** デコレーションフラグ **/
    @JsonName("decorationFlg")
    public String decorationFlg;

    /** デコレーション外観画像一覧 **/
    @JsonName("decorationGaikanGazoList")
    public List<DecorationGaikanGazo> decorationGaikanGazoList;

    /** デコレーション背景区分 **/
    @JsonName("decorationHaikeiKbn")
    public String decorationHaikeiKbn;

    /** デコレーション内観画像一覧 **/
    @JsonName("decorationNaikanGazoList")
    public List<DecorationNaikanGazo> decorationNaikanGazoList;

    /** 店舗ロゴ画像URL **/
    @JsonName("tenpoLogoGazoUrl")
    public String tenpoLogoGazoUrl;

    /** プロジェクトコード **/
    @JsonName("projectCd")
    public String projectCd;

    /** 物件コード **/
    @JsonName("bukkenCd")
    public String bukkenCd;

    /** SネットID **/
    @JsonName("krSnetId")
    public String krSnetId;

    /** 販売状態区分 **/
    @JsonName("hanbaiJotaiKbn")
    public String hanbaiJotaiKbn;

    /** CM画像URL **/
    @JsonName("cmGazoUrl")
    public String cmGazoUrl;

    /** CM画像キャプション **/
    @JsonName("cmGazoCaption")
    public String cmGazoCaption;

    /** CM画像カテゴリ **/
    @JsonName("cmGazoCategory")
    public String cmGazoCategory;

    /** レイアウト画像一覧1 **/
    @JsonName("layoutGazoList1")
    public List<LayoutGazo> layoutGazoList1;

    /** レイアウト画像一覧2 **/
    @JsonName("layoutGazoList2")
    public List<LayoutGazo> layoutGazoList2;

    /** レイアウト画像一覧3 **/
    @JsonName("layoutGazoList3")
    public List<LayoutGazo> layoutGazoList3;

    /** レイアウト画像一覧4 **/
    @JsonName("layoutGazoList4")
    public List<LayoutGazo> layoutGazoList4;

    /** 動画区分 **/
    @JsonName("dogaCmKbn")
    public String dogaCmKbn;

    /** Access Key **/
    @JsonName("dogaAccessKey")
    public String dogaAccessKey;

    /** キャプション **/
    @JsonName("dogaCaption")
    public String dogaCaption;

    /** 物件紹介文 **/
    @JsonName("leadBun")
    public String leadBun;

    /** 物件キャッチ **/
    @JsonName("catchBun")
    public String catchBun;

    /** ヘッダー用物件名 **/
    @JsonName("headerBukkenNm")
    public String headerBukkenNm;

    /** 資料請求ボタン表示・非表示フラグ **/
    @JsonName("shiryoSeikyuFlg")
    public String shiryoSeikyuFlg;

    /** 来場予約ボタン表示・非表示フラグ **/
    @JsonName("raijoYoyakuFlg")
    public String raijoYoyakuFlg;

    /** 来場予約用URL **/
    @JsonName("raijoYoyakuUrl")
    public String raijoYoyakuUrl;

    /** 問合せ電話番号 **/
    @JsonName("toiawaseTelDisp")
    public String toiawaseTelDisp;

    /** 問合せ電話番号（代表電話） **/
    @JsonName("toiawaseTelDaihyoBlock")
    public String toiawaseTelDaihyoBlock;

    /** 問合せ電話番号（無料） **/
    @JsonName("toiawaseTelFreeBlock")
    public String toiawaseTelFreeBlock;

    /** 問合せ電話番号（補足文言） **/
    @JsonName("toiawaseTelCommentBlock")
    public String toiawaseTelCommentBlock;

    /** 地図プロットフラグ **/
    @JsonName("chizuPlotFlg")
    public String chizuPlotFlg;

    /** 店舗物件コード **/
    @JsonName("tenpoBukkenCd")
    public String tenpoBukkenCd;

    /** 店舗補足 **/
    @JsonName("tenpoHosoku")
    public String tenpoHosoku;

    /** 未入居フラグ **/
    @JsonName("minyukyoFlg")
    public String minyukyoFlg;

    /** 新築マンションのピクト表示フラグ **/
    @JsonName("shinMansionPictFlg")
    public String shinMansionPictFlg;

    /** 中古マンションのピクト表示フラグ **/
    @JsonName("chukoMansionPictFlg")
    public String chukoMansionPictFlg;

    /** 新築タウンハウスのピクト表示フラグ **/
    @JsonName("shinTownHousePictFlg")
    public String shinTownHousePictFlg;

    /** 中古タウンハウスのピクト表示フラグ **/
    @JsonName("chukoTownHousePictFlg")
    public String chukoTownHousePictFlg;

    /** 新築一戸建てのピクト表示フラグ **/
    @JsonName("shinIkkodatePictFlg")
    public String shinIkkodatePictFlg;

    /** 中古一戸建てのピクト表示フラグ **/
    @JsonName("chukoIkkodatePictFlg")
    public String chukoIkkodatePictFlg;

    /** 新築テラスハウスのピクト表示フラグ **/
    @JsonName("shinTerracedHousePictFlg")
    public String shinTerracedHousePictFlg;

    /** 中古テラスハウスのピクト表示フラグ **/
    @JsonName("chukoTerracedHousePictFlg")
    public String chukoTerracedHousePictFlg;

    /** 土地のピクト表示フラグ **/
    @JsonName("tochiPictFlg")
    public String tochiPictFlg;

    /** 建築条件付き土地のピクト表示フラグ **/
    @JsonName("kenchikuJokenTochiPictFlg")
    public String kenchikuJokenTochiPictFlg;

    /** 即入居可のピクト表示フラグ **/
    @JsonName("sokunyukyoPictFlg")
    public String sokunyukyoPictFlg;

    /** 定期借地権のピクト表示フラグ **/
    @JsonName("teikiShakuchikenPictFlg")
    public String teikiShakuchikenPictFlg;

    /** 売主・代理のピクト表示フラグ **/
    @JsonName("urinushiDairiPictFlg")
    public String urinushiDairiPictFlg;

    /** 価格更新のピクト表示フラグ **/
    @JsonName("kakakuKoshinPictFlg")
    public String kakakuKoshinPictFlg;

    /** 新着のピクト表示フラグ **/
    @JsonName("newPictFlg")
    public String newPictFlg;

    /** パノラマのピクト表示フラグ **/
    @JsonName("panoramaPictFlg")
    public String panoramaPictFlg;

    /** 現地レポートのピクト表示フラグ **/
    @JsonName("genchiReportPictFlg")
    public String genchiReportPictFlg;

    /** 物件名 **/
    @JsonName("bukkenNm")
    public String bukkenNm;

    /** 価格 **/
    @JsonName("kakakuDisp")
    public String kakakuDisp;

    /** 間取り **/
    @JsonName("madoriDisp")
    public String madoriDisp;

    /** 建ぺい率・容積率 **/
    @JsonName("kenpeiRitsuYosekiRitsuDisp")
    public String kenpeiRitsuYosekiRitsuDisp;

    /** 販売戸数 **/
    @JsonName("hanbaiKosuDisp")
    public String hanbaiKosuDisp;

    /** 総戸数 **/
    @JsonName("soKosuDisp")
    public String soKosuDisp;

    /** 販売区画数 **/
    @JsonName("hanbaiKukakusuDisp")
    public String hanbaiKukakusuDisp;

    /** 総区画数 **/
    @JsonName("soKukakusuDisp")
    public String soKukakusuDisp;

    /** 専有面積 **/
    @JsonName("senyuMensekiDisp")
    public String senyuMensekiDisp;

    /** 土地面積 **/
    @JsonName("tochiMensekiDisp")
    public String tochiMensekiDisp;

    /** 建物面積 **/
    @JsonName("tatemonoMensekiDisp")
    public String tatemonoMensekiDisp;

    /** その他面積 **/
    @JsonName("sonotaMensekiDisp")
    public String sonotaMensekiDisp;

    /** 私道負担・道路 **/
    @JsonName("shidoFutanDoro")
    public String shidoFutanDoro;

    /** 土地状況 **/
    @JsonName("tochiJokyo")
    public String tochiJokyo;

    /** 所在階／構造・階建て **/
    @JsonName("shozaikaiKozoKaidate")
    public String shozaikaiKozoKaidate;

    /** 完成時期 **/
    @JsonName("kanseiDateDisp")
    public String kanseiDateDisp;

    /** 造成完了時期 **/
    @JsonName("zoseiKanryoDateDisp")
    public String zoseiKanryoDateDisp;

    /** 緯度 **/
    @JsonName("ido")
    public String ido;

    /** 経度 **/
    @JsonName("keido")
    public String keido;

    /** 所在地 **/
    @JsonName("shozaichi")
    public String shozaichi;

    /** 交通1 **/
    @JsonName("kotsuDisp1")
    public String kotsuDisp1;

    /** 交通2 **/
    @JsonName("kotsuDisp2")
    public String kotsuDisp2;

    /** 交通3 **/
    @JsonName("kotsuDisp3")
    public String kotsuDisp3;

    /** 取引期限日 **/
    @JsonName("torihikiKigenDate")
    public String torihikiKigenDate;

    /** パンフレット画像URL **/
    @JsonName("pamphletGazoUrl")
    public String pamphletGazoUrl;

    /** パンフレット画像キャプション **/
    @JsonName("pamphletGazoCaption")
    public String pamphletGazoCaption;

    /** プレゼント画像URL **/
    @JsonName("presentGazoUrl")
    public String presentGazoUrl;

    /** プレゼント画像キャプション **/
    @JsonName("presentGazoCaption")
    public String presentGazoCaption;

    /** 特長ピックアップ **/
    @JsonName("tokuchoPickup")
    public String tokuchoPickup;

    /** 販売スケジュール **/
    @JsonName("hanbaiScheduleDisp")
    public String hanbaiScheduleDisp;

    /** 最多価格帯 **/
    @JsonName("saitaKakakutaiDisp")
    public String saitaKakakutaiDisp;

    /** 管理費 **/
    @JsonName("kanrihiDisp")
    public String kanrihiDisp;

    /** 修繕積立金 **/
    @JsonName("shuzenTsumitatekinDisp")
    public String shuzenTsumitatekinDisp;

    /** 修繕積立基金 **/
    @JsonName("shuzenTsumitateKikinDisp")
    public String shuzenTsumitateKikinDisp;

    /** 諸費用 **/
    @JsonName("shohiyoDisp")
    public String shohiyoDisp;

    /** 入居時期 **/
    @JsonName("nyukyoDateDisp")
    public String nyukyoDateDisp;

    /** 土地権利 **/
    @JsonName("tochiKenri")
    public String tochiKenri;

    /** 建築条件 **/
    @JsonName("kenchikuJoken")
    public String kenchikuJoken;

    /** 引渡し時期 **/
    @JsonName("hikiwatashiDateDisp")
    public String hikiwatashiDateDisp;

    /** 地目 **/
    @JsonName("chimoku")
    public String chimoku;

    /** 構造／工法 **/
    @JsonName("kozoKoho")
    public String kozoKoho;

    /** 施工 **/
    @JsonName("seko")
    public String seko;

    /** 向き **/
    @JsonName("muki")
    public String muki;

    /** リフォーム **/
    @JsonName("reform")
    public String reform;

    /** 用途地域 **/
    @JsonName("yotoChiiki")
    public String yotoChiiki;

    /** 駐車場 **/
    @JsonName("chushajoDisp")
    public String chushajoDisp;

    /** その他制限事項 **/
    @JsonName("sonotaSeigenJiko")
    public String sonotaSeigenJiko;

    /** その他概要・特記事項 **/
    @JsonName("sonotaGaiyoTokkiJiko")
    public String sonotaGaiyoTokkiJiko;

    /** 情報提供日 **/
    @JsonName("johoteikyoDateDisp")
    public String johoteikyoDateDisp;

    /** 次回更新予定日文言 **/
    @JsonName("nextUpdDateDisp")
    public String nextUpdDateDisp;

    /** 敷地面積文言 **/
    @JsonName("shikichiMensekiDisp")
    public String shikichiMensekiDisp;

    /** 敷地の権利文言 **/
    @JsonName("shikichiKenri")
    public String shikichiKenri;

    /** 性能評価文言 **/
    @JsonName("seinoHyoka")
    public String seinoHyoka;

    /** 支払い例・物件情報文言 **/
    @JsonName("shiharaiReiBukkenJoho")
    public String shiharaiReiBukkenJoho;

    /** 支払い例・支払額文言 **/
    @JsonName("shiharaiReiShiharaigaku")
    public String shiharaiReiShiharaigaku;

    /** 支払い例・金額文言 **/
    @JsonName("shiharaiReiKingaku")
    public String shiharaiReiKingaku;

    /** 支払い例・金利文言 **/
    @JsonName("shiharaiReiKinri")
    public String shiharaiReiKinri;

    /** 支払い例・内容詳細文言 **/
    @JsonName("shiharaiReiShosai")
    public String shiharaiReiShosai;

    /** 長期優良住宅フラグ **/
    @JsonName("chokiYuryoFlg")
    public String chokiYuryoFlg;

    /** 長期優良住宅申請フラグ **/
    @JsonName("chokiYuryoShinseiFlg")
    public String chokiYuryoShinseiFlg;

    /** 長期優良住宅コメント **/
    @JsonName("chokiYuryoComment")
    public String chokiYuryoComment;

    /** フラット区分 **/
    @JsonName("flatKbn")
    public String flatKbn;

    /** フラットコメント **/
    @JsonName("flatComment")
    public String flatComment;

    /** 会社情報一覧 **/
    @JsonName("kaishaJohoList")
    public List<KaishaJoho> kaishaJohoList;

    /** ブランドサイトURL **/
    @JsonName("kaishaBrandShosaiUrl")
    public String kaishaBrandShosaiUrl;

    /** 売主コメント一覧 **/
    @JsonName("urinushiCommentList")
    public List<UrinushiComment> urinushiCommentList;

    /** 広域図画像URL **/
    @JsonName("koikizuGazoUrl")
    public String koikizuGazoUrl;

    /** 広域図キャプション **/
    @JsonName("koikizuGazoCaption")
    public String koikizuGazoCaption;

    /** 周辺図画像URL **/
    @JsonName("shuhenzuGazoUrl")
    public String shuhenzuGazoUrl;

    /** 周辺図キャプション **/
    @JsonName("shuhenzuGazoCaption")
    public String shuhenzuGazoCaption;

    /** カーナビコメント **/
    @JsonName("carNaviComment")
    public String carNaviComment;

    /** イベント情報文言 **/
    @JsonName("eventJoho")
    public String eventJoho;

    /** 交通図画像URL **/
    @JsonName("kotsuzuUrl")
    public String kotsuzuUrl;

    /** 交通図キャプション **/
    @JsonName("kotsuzuCaption")
    public String kotsuzuCaption;

    /** 路線図画像URL **/
    @JsonName("rosenzuUrl")
    public String rosenzuUrl;

    /** 路線図キャプション **/
    @JsonName("rosenzuCaption")
    public String rosenzuCaption;

    /** 設備仕様一覧 **/
    @JsonName("setsubiShiyoList")
    public List<SetsubiShiyo> setsubiShiyoList;

    /** 構造特徴一覧 **/
    @JsonName("kozoTokuchoList")
    public List<KozoTokucho> kozoTokuchoList;

    /** 周辺環境画像一覧 **/
    @JsonName("shuhenKankyoGazoList")
    public List<ShuhenKankyoGazo> shuhenKankyoGazoList;

    /** 店舗情報タブ表示フラグ **/
    @JsonName("tenpoTabDispFlg")
    public String tenpoTabDispFlg;

    /** 店舗名称 **/
    @JsonName("tenpoNm")
    public String tenpoNm;

    /** 店舗キャッチ **/
    @JsonName("tenpoCatch")
    public String tenpoCatch;

    /** 店舗コメント **/
    @JsonName("tenpoComment")
    public String tenpoComment;

    /** 店舗特徴一覧 **/
    @JsonName("tenpoTokuchoList")
    public List<String> tenpoTokuchoList;

    /** 店舗所在地 **/
    @JsonName("tenpoShozaichi")
    public String tenpoShozaichi;

    /** 店舗緯度 **/
    @JsonName("tenpoIdo")
    public String tenpoIdo;

    /** 店舗経度 **/
    @JsonName("tenpoKeido")
    public String tenpoKeido;

    /** 店舗最寄り駅 **/
    @JsonName("tenpoMoyoriEki")
    public String tenpoMoyoriEki;

    /** 店舗営業時間 **/
    @JsonName("tenpoEigyoJikan")
    public String tenpoEigyoJikan;

    /** 店舗定休日 **/
    @JsonName("tenpoTeikyubi")
    public String tenpoTeikyubi;

    /** 店舗免許所属団体 **/
    @JsonName("tenpoMenkyoShozokuDantai")
    public String tenpoMenkyoShozokuDantai;

    /** 店舗詳細URL **/
    @JsonName("tenpoShosaiUrl")
    public String tenpoShosaiUrl;

    /** 店舗広域地図画像URL **/
    @JsonName("tenpoKoikichizuGazoUrl")
    public String tenpoKoikichizuGazoUrl;

    /** 店舗詳細地図画像URL **/
    @JsonName("tenpoShosaichizuGazoUrl")
    public String tenpoShosaichizuGazoUrl;

    /** 店舗広域地図画像キャプション **/
    @JsonName("tenpoKoikichizuGazoCaption")
    public String tenpoKoikichizuGazoCaption;

    /** 店舗詳細地図画像キャプション **/
    @JsonName("tenpoShosaichizuGazoCaption")
    public String tenpoShosaichizuGazoCaption;

    /** 店舗イベント文言１ **/
    @JsonName("tenpoEventCatch1")
    public String tenpoEventCatch1;

    /** 店舗イベント文言２ **/
    @JsonName("tenpoEventCatch2")
    public String tenpoEventCatch2;

    /** 店舗イベント画像URL１ **/
    @JsonName("tenpoEventGazoUrl1")
    public String tenpoEventGazoUrl1;

    /** 店舗イベント画像URL２ **/
    @JsonName("tenpoEventGazoUrl2")
    public String tenpoEventGazoUrl2;

    /** 店舗イベントキャプション１ **/
    @JsonName("tenpoEventCaption1")
    public String tenpoEventCaption1;

    /** 店舗イベントキャプション２ **/
    @JsonName("tenpoEventCaption2")
    public String tenpoEventCaption2;

    /** 店舗担当者名 **/
    @JsonName("tantoshaNm")
    public String tantoshaNm;

    /** 店舗担当者画像URL **/
    @JsonName("tantoshaGazoUrl")
    public String tantoshaGazoUrl;

    /** 店舗担当者年齢 **/
    @JsonName("tantoshaNenrei")
    public String tantoshaNenrei;

    /** 店舗担当者業界経験 **/
    @JsonName("tantoshaGyokaiKeiken")
    public String tantoshaGyokaiKeiken;

    /** 店舗担当者売却実績数 **/
    @JsonName("tantoshaBaikyakuJissekiSu")
    public String tantoshaBaikyakuJissekiSu;

    /** 店舗担当者宅建資格フラグ **/
    @JsonName("tantoshaTakkenShikakuFlg")
    public String tantoshaTakkenShikakuFlg;

    /** 店舗担当者FP資格フラグ **/
    @JsonName("tantoshaFpShikakuFlg")
    public String tantoshaFpShikakuFlg;

    /** 店舗担当者コンサル資格フラグ **/
    @JsonName("tantoshaConsulShikakuFlg")
    public String tantoshaConsulShikakuFlg;

    /** 店舗担当者得意エリア **/
    @JsonName("tantoshaTokuiArea")
    public String tantoshaTokuiArea;

    /** 店舗担当者物件コメント **/
    @JsonName("tantoshaBukkenComment")
    public String tantoshaBukkenComment;

    /** 店舗担当者コメント **/
    @JsonName("tantoshaComment")
    public String tantoshaComment;

    /** スタッフ一覧 **/
    @JsonName("staffList")
    public List<Staff> staffList;

    /** 店舗写真一覧 **/
    @JsonName("tenpoShashinList")
    public List<TenpoShashin> tenpoShashinList;

    /** 店舗口コミ表示フラグ **/
    @JsonName("tempoKuchikomiDispFlg")
    public String tempoKuchikomiDispFlg;

    /** 店舗総合スコア **/
    @JsonName("tempoSogoScore")
    public String tempoSogoScore;

    /** 店舗口コミ件数 **/
    @JsonName("tempoKuchikomiCnt")
    public String tempoKuchikomiCnt;

    /** 区画・住戸タブ表示フラグ **/
    @JsonName("kukakuJukoTabDispFlg")
    public String kukakuJukoTabDispFlg;

    /** 区画図画像URL **/
    @JsonName("kukakuzuGazoUrl")
    public String kukakuzuGazoUrl;

    /** 区画図キャプション **/
    @JsonName("kukakuzuGazoCaption")
    public String kukakuzuGazoCaption;

    /** 間取り一覧 **/
    @JsonName("madoriList")
    public List<Madori> madoriList;

    /** パノラマ情報一覧 **/
    @JsonName("panoramaInfoList")
    public List<PanoramaInfo> panoramaInfoList;

    /** 現地レポートポイント一覧 **/
    @JsonName("genchiReportPointList")
    public List<GenchiReportPoint> genchiReportPointList;

    /**
     * 概要：問合せ電話番号から「TEL：」を削除します。<br>
     * @return 削除した電話番号
     */
    public String getToiawaseTelDispTrimed() {
        // When StringUtils.isEmpty reports the stored text empty, the field is returned unchanged
        // and replaceFirst is skipped, so the caller gets back exactly what was stored.
        if(StringUtils.isEmpty(this.toiawaseTelDisp)) return this.toiawaseTelDisp;
        // replaceFirst takes a regular expression, but "TEL：" holds no metacharacters, so it
        // matches literally. The colon is the full-width "：", so a half-width "TEL:" is left in
        // place. Only the first match is removed, and it need not sit at the start. "TEL：123"
        // gives "123", "TEL：1 TEL：2" gives "1 TEL：2", and "x TEL：9" gives "x 9". Strings are
        // immutable, so toiawaseTelDisp itself keeps its label, and writeToParcel still writes the
        // unstripped text.
        return this.toiawaseTelDisp.replaceFirst("TEL：", "");
    }

    /** 会社情報 */
    public static class KaishaJoho implements Parcelable {

        /**
         * This single string is the record's whole Parcel payload. writeString and readString
         * carry a null through unchanged, so an unset value comes back as null rather than as an
         * empty string.
         */
        @JsonName("kaishaGaiyoDisp")
        public String kaishaGaiyoDisp;

        /**
         * Android finds this object by the exact name CREATOR, as a public static field, when it
         * rebuilds KaishaJoho from a Parcel. The outer constructor also names it directly in
         * createTypedArrayList. Renaming it or making it non-static breaks unparcelling at run
         * time, not at compile time.
         */
        public static final Creator<KaishaJoho> CREATOR = new Creator<KaishaJoho>() {
            @Override
            public KaishaJoho createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which must consume exactly the bytes that
                // writeToParcel produced for one record. Otherwise the next list element starts at
                // the wrong position.
                return new KaishaJoho(in);
            }

            @Override
            public KaishaJoho[] newArray(int size) {
                // Only allocates the array; its slots stay null until the framework fills them
                // with records made by createFromParcel.
                return new KaishaJoho[size];
            }
        };

        /**
         * Leaves kaishaGaiyoDisp null, for code that fills the public field itself instead of
         * restoring it from a Parcel.
         */
        public KaishaJoho() {
        }

        public KaishaJoho(Parcel in) {
            // Reads the one value writeToParcel wrote. The Parcel's read position then sits at the
            // start of whatever the outer object wrote next, such as the following list element.
            kaishaGaiyoDisp = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 declares that no contents need special handling such as file descriptors; only a
            // string is written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is ignored: the record is written the same way whether or not it is a return
            // value. This one writeString is the counterpart of the single readString in the
            // Parcel constructor.
            dest.writeString(kaishaGaiyoDisp);
        }
    }


    /**
     * A four-string image record. Its keys match those of SetsubiShiyo, but it is a separate type
     * with its own CREATOR, and kozoTokuchoList in the outer class must be read back with
     * KozoTokucho.CREATOR.
     */
    public static class KozoTokucho implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        @JsonName("gazoCategory")
        public String gazoCategory;

        @JsonName("gazoTitle")
        public String gazoTitle;

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList for kozoTokuchoList.
         * writeTypedList stores no class name, so the element type comes only from which CREATOR
         * the reader names.
         */
        public static final Creator<KozoTokucho> CREATOR = new Creator<KozoTokucho>() {
            @Override
            public KozoTokucho createFromParcel(Parcel in) {
                return new KozoTokucho(in);
            }

            @Override
            public KozoTokucho[] newArray(int size) {
                return new KozoTokucho[size];
            }
        };

        /**
         * Leaves all four strings null for callers that set the public fields directly.
         */
        public KozoTokucho() {
        }

        /**
         * Reads url, caption, category, then title. This order is the mirror of writeToParcel;
         * swapping any two lines silently exchanges those values after a round trip, for example a
         * caption shown as a category.
         */
        public KozoTokucho(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
            gazoCategory = in.readString();
            gazoTitle = in.readString();
        }

        @Override
        public int describeContents() {
            // Only strings are written, so no special contents are declared.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four strings in the order the Parcel constructor reads them. A null field
            // is written as a null marker and read back as null.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
            dest.writeString(gazoTitle);
        }
    }

    /**
     * A three-string image record with url, caption and category. It has the same shape as
     * LayoutGazo but is parcelled and restored through its own CREATOR for shuhenKankyoGazoList.
     */
    public static class ShuhenKankyoGazo implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        @JsonName("gazoCategory")
        public String gazoCategory;

        /**
         * Named by the outer Parcel constructor for shuhenKankyoGazoList. The element count is
         * written by writeTypedList, so this CREATOR is called once per element.
         */
        public static final Creator<ShuhenKankyoGazo> CREATOR = new Creator<ShuhenKankyoGazo>() {
            @Override
            public ShuhenKankyoGazo createFromParcel(Parcel in) {
                return new ShuhenKankyoGazo(in);
            }

            @Override
            public ShuhenKankyoGazo[] newArray(int size) {
                return new ShuhenKankyoGazo[size];
            }
        };

        /**
         * Leaves url, caption and category null until set by the caller.
         */
        public ShuhenKankyoGazo() {
        }

        /**
         * Three reads for the three writes in writeToParcel. If writeToParcel gains a fourth
         * string, a matching read must be added here in the same slot, or the next element in the
         * list is misread.
         */
        public ShuhenKankyoGazo(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
            gazoCategory = in.readString();
        }

        @Override
        public int describeContents() {
            // 0, because only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is url, caption, category, matching the constructor. flags has no effect
            // on the output.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
        }
    }

    /**
     * A two-string photo record with a url and a caption. It is parcelled through tenpoShashinList
     * in the outer class.
     */
    public static class TenpoShashin implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        /**
         * The outer constructor rebuilds tenpoShashinList with this CREATOR, right after
         * staffList, matching where writeToParcel placed that list.
         */
        public static final Creator<TenpoShashin> CREATOR = new Creator<TenpoShashin>() {
            @Override
            public TenpoShashin createFromParcel(Parcel in) {
                return new TenpoShashin(in);
            }

            @Override
            public TenpoShashin[] newArray(int size) {
                return new TenpoShashin[size];
            }
        };

        /**
         * Leaves both strings null for callers that fill the fields themselves.
         */
        public TenpoShashin() {
        }

        /**
         * Reads url then caption, the same two slots writeToParcel fills. A missing read would
         * leave this record's caption to be taken from the next record's url.
         */
        public TenpoShashin(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors or other special objects are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings per photo; a list of three photos therefore puts six string values after
            // the list size.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
        }
    }


    /**
     * Four strings, the same keys as KozoTokucho, parcelled as elements of setsubiShiyoList. That
     * list is written directly before kozoTokuchoList, so reading it with the wrong CREATOR would
     * still line up in size but mix up the types.
     */
    public static class SetsubiShiyo implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        @JsonName("gazoCategory")
        public String gazoCategory;

        @JsonName("gazoTitle")
        public String gazoTitle;

        /**
         * Named in the outer constructor for setsubiShiyoList. It must stay public static final
         * with this exact name for Android to use it.
         */
        public static final Creator<SetsubiShiyo> CREATOR = new Creator<SetsubiShiyo>() {
            @Override
            public SetsubiShiyo createFromParcel(Parcel in) {
                return new SetsubiShiyo(in);
            }

            @Override
            public SetsubiShiyo[] newArray(int size) {
                return new SetsubiShiyo[size];
            }
        };

        /**
         * Leaves the four fields null.
         */
        public SetsubiShiyo() {
        }

        /**
         * Order url, caption, category, title mirrors writeToParcel. Any change must be made on
         * both sides at once.
         */
        public SetsubiShiyo(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
            gazoCategory = in.readString();
            gazoTitle = in.readString();
        }

        @Override
        public int describeContents() {
            // Only strings are written, so there are no special contents to declare.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four strings; flags is not consulted, so the output is the same for every
            // write context.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
            dest.writeString(gazoTitle);
        }
    }


    /**
     * Two strings, a url and a caption, parcelled as elements of urinushiCommentList. That list
     * follows kaishaBrandShosaiUrl in the outer sequence.
     */
    public static class UrinushiComment implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        /**
         * The outer constructor passes this CREATOR for urinushiCommentList. Its fields mirror
         * TenpoShashin's, but the two types are not interchangeable as lists.
         */
        public static final Creator<UrinushiComment> CREATOR = new Creator<UrinushiComment>() {
            @Override
            public UrinushiComment createFromParcel(Parcel in) {
                return new UrinushiComment(in);
            }

            @Override
            public UrinushiComment[] newArray(int size) {
                return new UrinushiComment[size];
            }
        };

        /**
         * Leaves url and caption null.
         */
        public UrinushiComment() {
        }

        /**
         * Two reads mirroring the two writes. Each element in urinushiCommentList consumes exactly
         * these two string slots after the list's size.
         */
        public UrinushiComment(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // url first, caption second, the order the constructor reads them.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
        }
    }

    /**
     * Four strings per staff member, in the order name, image url, age text, then experience text.
     * The outer class parcels them as staffList directly after tantoshaComment.
     */
    public static class Staff implements Parcelable {

        @JsonName("staffNm")
        public String staffNm;

        @JsonName("staffGazoUrl")
        public String staffGazoUrl;

        @JsonName("staffNenrei")
        public String staffNenrei;

        @JsonName("staffGyokaiKeiken")
        public String staffGyokaiKeiken;

        /**
         * Used by the outer constructor for staffList. An empty list written by writeTypedList
         * comes back as an empty list, and a null list comes back as null.
         */
        public static final Creator<Staff> CREATOR = new Creator<Staff>() {
            @Override
            public Staff createFromParcel(Parcel in) {
                return new Staff(in);
            }

            @Override
            public Staff[] newArray(int size) {
                return new Staff[size];
            }
        };

        /**
         * Leaves all four staff strings null.
         */
        public Staff() {
        }

        /**
         * Reads the four values in the order writeToParcel wrote them. Age and experience stay
         * text, so no number parsing can fail here.
         */
        public Staff(Parcel in) {
            staffNm = in.readString();
            staffGazoUrl = in.readString();
            staffNenrei = in.readString();
            staffGyokaiKeiken = in.readString();
        }

        @Override
        public int describeContents() {
            // Only strings are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four writes per element; a staffList of two members writes its size and then eight
            // string values.
            dest.writeString(staffNm);
            dest.writeString(staffGazoUrl);
            dest.writeString(staffNenrei);
            dest.writeString(staffGyokaiKeiken);
        }
    }

    /**
     * Three strings per panorama entry: a url, a caption and a division code kept as text. The
     * outer class parcels them as panoramaInfoList, the second-to-last value written.
     */
    public static class PanoramaInfo implements Parcelable {

        @JsonName("panoramaUrl")
        public String panoramaUrl;

        @JsonName("panoramaCaption")
        public String panoramaCaption;

        @JsonName("panoramaKbn")
        public String panoramaKbn;

        /**
         * The outer constructor calls createTypedArrayList with this CREATOR just before reading
         * genchiReportPointList, matching the write order.
         */
        public static final Creator<PanoramaInfo> CREATOR = new Creator<PanoramaInfo>() {
            @Override
            public PanoramaInfo createFromParcel(Parcel in) {
                return new PanoramaInfo(in);
            }

            @Override
            public PanoramaInfo[] newArray(int size) {
                return new PanoramaInfo[size];
            }
        };

        /**
         * Leaves url, caption and division code null.
         */
        public PanoramaInfo() {
        }

        /**
         * Three reads in the same order as the writes. panoramaKbn is read last, so adding a field
         * before it needs the same insertion in writeToParcel.
         */
        public PanoramaInfo(Parcel in) {
            panoramaUrl = in.readString();
            panoramaCaption = in.readString();
            panoramaKbn = in.readString();
        }

        @Override
        public int describeContents() {
            // Only strings are written, so there are no special contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // url, caption, then division code; flags is ignored.
            dest.writeString(panoramaUrl);
            dest.writeString(panoramaCaption);
            dest.writeString(panoramaKbn);
        }
    }


    /**
     * Sixteen strings describing one plan entry, with prices, floor plans, areas, fees and a
     * comment all kept as display text. It is parcelled as madoriList. Unlike most nested types,
     * its CREATOR is declared after the constructors, which makes no difference to how Android
     * finds it.
     */
    public static class Madori implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;
        @JsonName("gazoCaption")
        public String gazoCaption;
        @JsonName("title")
        public String title;
        @JsonName("kakakuDisp")
        public String kakakuDisp;
        @JsonName("tochiKakakuDisp")
        public String tochiKakakuDisp;
        @JsonName("planTatemonoKakakuDisp")
        public String planTatemonoKakakuDisp;
        @JsonName("madoriDisp")
        public String madoriDisp;
        @JsonName("planMadoriDisp")
        public String planMadoriDisp;
        @JsonName("tochiMensekiDisp")
        public String tochiMensekiDisp;
        @JsonName("tatemonoMensekiDisp")
        public String tatemonoMensekiDisp;
        @JsonName("planTatemonoMensekiDisp")
        public String planTatemonoMensekiDisp;
        @JsonName("kanrihiDisp")
        public String kanrihiDisp;
        @JsonName("shuzenTsumitatekinDisp")
        public String shuzenTsumitatekinDisp;
        @JsonName("senyuMensekiDisp")
        public String senyuMensekiDisp;
        @JsonName("balMensekiDisp")
        public String balMensekiDisp;
        @JsonName("madoriComment")
        public String madoriComment;

        /**
         * Leaves all sixteen fields null.
         */
        public Madori() {}

        /**
         * Reads sixteen strings in exactly the field order used by writeToParcel. If the two sides
         * disagree by one position, for example a write of tochiKakakuDisp before kakakuDisp while
         * the reads stay as they are, the two prices come back swapped with no error.
         */
        public Madori(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
            title = in.readString();
            kakakuDisp = in.readString();
            tochiKakakuDisp = in.readString();
            planTatemonoKakakuDisp = in.readString();
            madoriDisp = in.readString();
            planMadoriDisp = in.readString();
            tochiMensekiDisp = in.readString();
            tatemonoMensekiDisp = in.readString();
            planTatemonoMensekiDisp = in.readString();
            kanrihiDisp = in.readString();
            shuzenTsumitatekinDisp = in.readString();
            senyuMensekiDisp = in.readString();
            balMensekiDisp = in.readString();
            madoriComment = in.readString();
        }

        /**
         * The outer constructor names this CREATOR for madoriList, the third-to-last value in the
         * outer Parcel.
         */
        public static final Creator<Madori> CREATOR = new Creator<Madori>() {
            @Override
            public Madori createFromParcel(Parcel in) {
                return new Madori(in);
            }

            @Override
            public Madori[] newArray(int size) {
                return new Madori[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0; every field is a string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the sixteen values in the constructor's read order. A madoriList of three
            // plans therefore writes 48 strings after the list size.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(title);
            dest.writeString(kakakuDisp);
            dest.writeString(tochiKakakuDisp);
            dest.writeString(planTatemonoKakakuDisp);
            dest.writeString(madoriDisp);
            dest.writeString(planMadoriDisp);
            dest.writeString(tochiMensekiDisp);
            dest.writeString(tatemonoMensekiDisp);
            dest.writeString(planTatemonoMensekiDisp);
            dest.writeString(kanrihiDisp);
            dest.writeString(shuzenTsumitatekinDisp);
            dest.writeString(senyuMensekiDisp);
            dest.writeString(balMensekiDisp);
            dest.writeString(madoriComment);
        }
    }

    /**
     * Seventeen strings per report block: a layout pattern code, a heading, a title, five image
     * urls, five captions and four body texts. It is parcelled as genchiReportPointList, the last
     * value the outer object writes.
     */
    public static class GenchiReportPoint implements Parcelable {

        @JsonName("genchiBlockLayoutPtnCd")
        public String genchiBlockLayoutPtnCd;

        @JsonName("genchiBlockMidashi")
        public String genchiBlockMidashi;

        @JsonName("genchiBlockTitle")
        public String genchiBlockTitle;

        @JsonName("genchiBlockGazoUrl1")
        public String genchiBlockGazoUrl1;

        @JsonName("genchiBlockGazoUrl2")
        public String genchiBlockGazoUrl2;

        @JsonName("genchiBlockGazoUrl3")
        public String genchiBlockGazoUrl3;

        @JsonName("genchiBlockGazoUrl4")
        public String genchiBlockGazoUrl4;

        @JsonName("genchiBlockGazoUrl5")
        public String genchiBlockGazoUrl5;

        @JsonName("genchiBlockGazoCaption1")
        public String genchiBlockGazoCaption1;

        @JsonName("genchiBlockGazoCaption2")
        public String genchiBlockGazoCaption2;

        @JsonName("genchiBlockGazoCaption3")
        public String genchiBlockGazoCaption3;

        @JsonName("genchiBlockGazoCaption4")
        public String genchiBlockGazoCaption4;

        @JsonName("genchiBlockGazoCaption5")
        public String genchiBlockGazoCaption5;

        @JsonName("genchiBlockHonbun1")
        public String genchiBlockHonbun1;

        @JsonName("genchiBlockHonbun2")
        public String genchiBlockHonbun2;

        @JsonName("genchiBlockHonbun3")
        public String genchiBlockHonbun3;

        @JsonName("genchiBlockHonbun4")
        public String genchiBlockHonbun4;

        /**
         * Leaves all seventeen fields null.
         */
        public GenchiReportPoint() {}

        /**
         * Reads the block in groups: the code, heading and title, then urls 1 to 5, captions 1 to
         * 5, then body texts 1 to 4. This is the same grouping writeToParcel uses. Reordering
         * within a group, such as caption 2 before caption 1, exchanges those values after a round
         * trip.
         */
        public GenchiReportPoint(Parcel in) {
            genchiBlockLayoutPtnCd = in.readString();
            genchiBlockMidashi = in.readString();
            genchiBlockTitle = in.readString();
            genchiBlockGazoUrl1 = in.readString();
            genchiBlockGazoUrl2 = in.readString();
            genchiBlockGazoUrl3 = in.readString();
            genchiBlockGazoUrl4 = in.readString();
            genchiBlockGazoUrl5 = in.readString();
            genchiBlockGazoCaption1 = in.readString();
            genchiBlockGazoCaption2 = in.readString();
            genchiBlockGazoCaption3 = in.readString();
            genchiBlockGazoCaption4 = in.readString();
            genchiBlockGazoCaption5 = in.readString();
            genchiBlockHonbun1 = in.readString();
            genchiBlockHonbun2 = in.readString();
            genchiBlockHonbun3 = in.readString();
            genchiBlockHonbun4 = in.readString();
        }

        /**
         * Named by the outer constructor for genchiReportPointList, the final read. A mismatch
         * here is the last place where a read order error would show up.
         */
        public static final Creator<GenchiReportPoint> CREATOR = new Creator<GenchiReportPoint>() {
            @Override
            public GenchiReportPoint createFromParcel(Parcel in) {
                return new GenchiReportPoint(in);
            }

            @Override
            public GenchiReportPoint[] newArray(int size) {
                return new GenchiReportPoint[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seventeen writes in the constructor's grouping; flags does not change the output.
            dest.writeString(genchiBlockLayoutPtnCd);
            dest.writeString(genchiBlockMidashi);
            dest.writeString(genchiBlockTitle);
            dest.writeString(genchiBlockGazoUrl1);
            dest.writeString(genchiBlockGazoUrl2);
            dest.writeString(genchiBlockGazoUrl3);
            dest.writeString(genchiBlockGazoUrl4);
            dest.writeString(genchiBlockGazoUrl5);
            dest.writeString(genchiBlockGazoCaption1);
            dest.writeString(genchiBlockGazoCaption2);
            dest.writeString(genchiBlockGazoCaption3);
            dest.writeString(genchiBlockGazoCaption4);
            dest.writeString(genchiBlockGazoCaption5);
            dest.writeString(genchiBlockHonbun1);
            dest.writeString(genchiBlockHonbun2);
            dest.writeString(genchiBlockHonbun3);
            dest.writeString(genchiBlockHonbun4);
        }
    }

    /**
     * Six strings per exterior image entry. The JSON key "catch" is bound to catchText because
     * catch is a Java keyword and cannot be a field name. The entries are parcelled as
     * decorationGaikanGazoList, the third value the outer object writes.
     */
    public static class DecorationGaikanGazo implements Parcelable {

        @JsonName("kukakuNm")
        public String kukakuNm;
        @JsonName("catch")
        public String catchText;
        @JsonName("gazoCategory1")
        public String gazoCategory1;
        @JsonName("gazoCaption1")
        public String gazoCaption1;
        @JsonName("gazoUrl1")
        public String gazoUrl1;
        @JsonName("layoutNo")
        public String layoutNo;

        /**
         * Leaves all six fields null.
         */
        public DecorationGaikanGazo() {}

        /**
         * Reads the section name, catchText, the category, caption and url of its single image,
         * then layoutNo, in the same order as writeToParcel.
         */
        public DecorationGaikanGazo(Parcel in) {
            kukakuNm = in.readString();
            catchText = in.readString();
            gazoCategory1 = in.readString();
            gazoCaption1 = in.readString();
            gazoUrl1 = in.readString();
            layoutNo = in.readString();
        }

        /**
         * The outer constructor uses this CREATOR for decorationGaikanGazoList, between the
         * decorationFlg and decorationHaikeiKbn strings.
         */
        public static final Creator<DecorationGaikanGazo> CREATOR = new Creator<DecorationGaikanGazo>() {
            @Override
            public DecorationGaikanGazo createFromParcel(Parcel in) {
                return new DecorationGaikanGazo(in);
            }

            @Override
            public DecorationGaikanGazo[] newArray(int size) {
                return new DecorationGaikanGazo[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the six strings; layoutNo is kept as text and written last, mirroring the
            // read.
            dest.writeString(kukakuNm);
            dest.writeString(catchText);
            dest.writeString(gazoCategory1);
            dest.writeString(gazoCaption1);
            dest.writeString(gazoUrl1);
            dest.writeString(layoutNo);
        }
    }

    /**
     * Like DecorationGaikanGazo but with three image slots, each a category, caption and url
     * triple, followed by layoutNo. The "catch" key again maps to catchText. The entries are
     * parcelled as decorationNaikanGazoList.
     */
    public static class DecorationNaikanGazo implements Parcelable {

        @JsonName("kukakuNm")
        public String kukakuNm;
        @JsonName("catch")
        public String catchText;
        @JsonName("gazoCategory1")
        public String gazoCategory1;
        @JsonName("gazoCaption1")
        public String gazoCaption1;
        @JsonName("gazoUrl1")
        public String gazoUrl1;
        @JsonName("gazoCategory2")
        public String gazoCategory2;
        @JsonName("gazoCaption2")
        public String gazoCaption2;
        @JsonName("gazoUrl2")
        public String gazoUrl2;
        @JsonName("gazoCategory3")
        public String gazoCategory3;
        @JsonName("gazoCaption3")
        public String gazoCaption3;
        @JsonName("gazoUrl3")
        public String gazoUrl3;
        @JsonName("layoutNo")
        public String layoutNo;

        /**
         * Leaves all twelve fields null.
         */
        public DecorationNaikanGazo() {}

        /**
         * Reads the section name and catchText, then the three image triples in slot order 1, 2,
         * 3, then layoutNo. Twelve reads match twelve writes; a slot read out of order attaches
         * one image's url to another's caption.
         */
        public DecorationNaikanGazo(Parcel in) {
            kukakuNm = in.readString();
            catchText = in.readString();
            gazoCategory1 = in.readString();
            gazoCaption1 = in.readString();
            gazoUrl1 = in.readString();
            gazoCategory2 = in.readString();
            gazoCaption2 = in.readString();
            gazoUrl2 = in.readString();
            gazoCategory3 = in.readString();
            gazoCaption3 = in.readString();
            gazoUrl3 = in.readString();
            layoutNo = in.readString();
        }

        /**
         * Named by the outer constructor for decorationNaikanGazoList, read right after the
         * decorationHaikeiKbn string.
         */
        public static final Creator<DecorationNaikanGazo> CREATOR = new Creator<DecorationNaikanGazo>() {
            @Override
            public DecorationNaikanGazo createFromParcel(Parcel in) {
                return new DecorationNaikanGazo(in);
            }

            @Override
            public DecorationNaikanGazo[] newArray(int size) {
                return new DecorationNaikanGazo[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twelve strings per entry; a list of two entries writes its size and then 24
            // values.
            dest.writeString(kukakuNm);
            dest.writeString(catchText);
            dest.writeString(gazoCategory1);
            dest.writeString(gazoCaption1);
            dest.writeString(gazoUrl1);
            dest.writeString(gazoCategory2);
            dest.writeString(gazoCaption2);
            dest.writeString(gazoUrl2);
            dest.writeString(gazoCategory3);
            dest.writeString(gazoCaption3);
            dest.writeString(gazoUrl3);
            dest.writeString(layoutNo);
        }
    }

    /**
     * A three-string image record used for all four layoutGazoList fields of the outer class.
     * Those lists share this element type but are separate lists with separate sizes.
     */
    public static class LayoutGazo implements Parcelable {

        @JsonName("gazoUrl")
        public String gazoUrl;

        @JsonName("gazoCaption")
        public String gazoCaption;

        @JsonName("gazoCategory")
        public String gazoCategory;

        /**
         * Passed four times in a row by the outer constructor, once per layout list. Each call
         * first reads that list's own size.
         */
        public static final Creator<LayoutGazo> CREATOR = new Creator<LayoutGazo>() {
            @Override
            public LayoutGazo createFromParcel(Parcel in) {
                return new LayoutGazo(in);
            }

            @Override
            public LayoutGazo[] newArray(int size) {
                return new LayoutGazo[size];
            }
        };

        /**
         * Leaves url, caption and category null.
         */
        public LayoutGazo() {
        }

        /**
         * Reads url, caption, then category, the order writeToParcel writes them.
         */
        public LayoutGazo(Parcel in) {
            gazoUrl = in.readString();
            gazoCaption = in.readString();
            gazoCategory = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three writes per element; flags is not consulted.
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
        }
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // 0 for the whole object: the nested types also return 0, and nothing here writes file
        // descriptors.
        return 0;
    }

    /**
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written one after another with no names or tags. The Parcel constructor must
        // read the same kinds of values in the same positions; each writeString pairs with a
        // readString, and each list write pairs with its matching list read.
        dest.writeString(this.conceptPictFlg);
        dest.writeString(this.decorationFlg);
        // writeTypedList writes the element count and then each element through that element's own
        // writeToParcel, without a class name. A null list is written as a -1 count and comes back
        // as null from createTypedArrayList, while an empty list comes back as a new empty list.
        dest.writeTypedList(this.decorationGaikanGazoList);
        dest.writeString(this.decorationHaikeiKbn);
        dest.writeTypedList(this.decorationNaikanGazoList);
        dest.writeString(this.tenpoLogoGazoUrl);
        dest.writeString(this.projectCd);
        dest.writeString(this.bukkenCd);
        dest.writeString(this.krSnetId);
        dest.writeString(this.hanbaiJotaiKbn);
        dest.writeString(this.cmGazoUrl);
        dest.writeString(this.cmGazoCaption);
        dest.writeString(this.cmGazoCategory);
        // Four LayoutGazo lists are written back to back, each with its own count. Sizes 2, 0, 1
        // and 3 come back as 2, 0, 1 and 3 in the same four fields. Swapping two of these writes
        // without swapping the reads moves images between the lists.
        dest.writeTypedList(this.layoutGazoList1);
        dest.writeTypedList(this.layoutGazoList2);
        dest.writeTypedList(this.layoutGazoList3);
        dest.writeTypedList(this.layoutGazoList4);
        dest.writeString(this.dogaCmKbn);
        dest.writeString(this.dogaAccessKey);
        dest.writeString(this.dogaCaption);
        dest.writeString(this.leadBun);
        dest.writeString(this.catchBun);
        dest.writeString(this.headerBukkenNm);
        dest.writeString(this.shiryoSeikyuFlg);
        dest.writeString(this.raijoYoyakuFlg);
        dest.writeString(this.raijoYoyakuUrl);
        // The phone text is parcelled with its "TEL：" label intact. Only getToiawaseTelDispTrimed
        // strips it, at read time.
        dest.writeString(this.toiawaseTelDisp);
        dest.writeString(this.toiawaseTelDaihyoBlock);
        dest.writeString(this.toiawaseTelFreeBlock);
        dest.writeString(this.toiawaseTelCommentBlock);
        dest.writeString(this.chizuPlotFlg);
        dest.writeString(this.tenpoBukkenCd);
        dest.writeString(this.tenpoHosoku);
        dest.writeString(this.minyukyoFlg);
        // The run of picture flags from shinMansionPictFlg to genchiReportPictFlg is seventeen
        // consecutive strings. A shift of one position here would misreport every later flag
        // rather than fail.
        dest.writeString(this.shinMansionPictFlg);
        dest.writeString(this.chukoMansionPictFlg);
        dest.writeString(this.shinTownHousePictFlg);
        dest.writeString(this.chukoTownHousePictFlg);
        dest.writeString(this.shinIkkodatePictFlg);
        dest.writeString(this.chukoIkkodatePictFlg);
        dest.writeString(this.shinTerracedHousePictFlg);
        dest.writeString(this.chukoTerracedHousePictFlg);
        dest.writeString(this.tochiPictFlg);
        dest.writeString(this.kenchikuJokenTochiPictFlg);
        dest.writeString(this.sokunyukyoPictFlg);
        dest.writeString(this.teikiShakuchikenPictFlg);
        dest.writeString(this.urinushiDairiPictFlg);
        dest.writeString(this.kakakuKoshinPictFlg);
        dest.writeString(this.newPictFlg);
        dest.writeString(this.panoramaPictFlg);
        dest.writeString(this.genchiReportPictFlg);
        dest.writeString(this.bukkenNm);
        dest.writeString(this.kakakuDisp);
        dest.writeString(this.madoriDisp);
        dest.writeString(this.kenpeiRitsuYosekiRitsuDisp);
        dest.writeString(this.hanbaiKosuDisp);
        dest.writeString(this.soKosuDisp);
        dest.writeString(this.hanbaiKukakusuDisp);
        dest.writeString(this.soKukakusuDisp);
        dest.writeString(this.senyuMensekiDisp);
        dest.writeString(this.tochiMensekiDisp);
        dest.writeString(this.tatemonoMensekiDisp);
        dest.writeString(this.sonotaMensekiDisp);
        dest.writeString(this.shidoFutanDoro);
        dest.writeString(this.tochiJokyo);
        dest.writeString(this.shozaikaiKozoKaidate);
        dest.writeString(this.kanseiDateDisp);
        dest.writeString(this.zoseiKanryoDateDisp);
        // Latitude and longitude are parcelled as the text received, so no precision is lost to
        // number conversion on the way through.
        dest.writeString(this.ido);
        dest.writeString(this.keido);
        dest.writeString(this.shozaichi);
        dest.writeString(this.kotsuDisp1);
        dest.writeString(this.kotsuDisp2);
        dest.writeString(this.kotsuDisp3);
        dest.writeString(this.torihikiKigenDate);
        dest.writeString(this.pamphletGazoUrl);
        dest.writeString(this.pamphletGazoCaption);
        dest.writeString(this.presentGazoUrl);
        dest.writeString(this.presentGazoCaption);
        dest.writeString(this.tokuchoPickup);
        dest.writeString(this.hanbaiScheduleDisp);
        dest.writeString(this.saitaKakakutaiDisp);
        dest.writeString(this.kanrihiDisp);
        dest.writeString(this.shuzenTsumitatekinDisp);
        dest.writeString(this.shuzenTsumitateKikinDisp);
        dest.writeString(this.shohiyoDisp);
        dest.writeString(this.nyukyoDateDisp);
        dest.writeString(this.tochiKenri);
        dest.writeString(this.kenchikuJoken);
        dest.writeString(this.hikiwatashiDateDisp);
        dest.writeString(this.chimoku);
        dest.writeString(this.kozoKoho);
        dest.writeString(this.seko);
        dest.writeString(this.muki);
        dest.writeString(this.reform);
        dest.writeString(this.yotoChiiki);
        dest.writeString(this.chushajoDisp);
        dest.writeString(this.sonotaSeigenJiko);
        dest.writeString(this.sonotaGaiyoTokkiJiko);
        dest.writeString(this.johoteikyoDateDisp);
        dest.writeString(this.nextUpdDateDisp);
        dest.writeString(this.shikichiMensekiDisp);
        dest.writeString(this.shikichiKenri);
        dest.writeString(this.seinoHyoka);
        dest.writeString(this.shiharaiReiBukkenJoho);
        dest.writeString(this.shiharaiReiShiharaigaku);
        dest.writeString(this.shiharaiReiKingaku);
        dest.writeString(this.shiharaiReiKinri);
        dest.writeString(this.shiharaiReiShosai);
        dest.writeString(this.chokiYuryoFlg);
        dest.writeString(this.chokiYuryoShinseiFlg);
        dest.writeString(this.chokiYuryoComment);
        dest.writeString(this.flatKbn);
        dest.writeString(this.flatComment);
        // kaishaJohoList is written with KaishaJoho's writeToParcel, one string per element, and
        // is restored with KaishaJoho.CREATOR at the same position.
        dest.writeTypedList(this.kaishaJohoList);
        dest.writeString(this.kaishaBrandShosaiUrl);
        // urinushiCommentList follows the brand url string; each element writes two strings.
        dest.writeTypedList(this.urinushiCommentList);
        dest.writeString(this.koikizuGazoUrl);
        dest.writeString(this.koikizuGazoCaption);
        dest.writeString(this.shuhenzuGazoUrl);
        dest.writeString(this.shuhenzuGazoCaption);
        dest.writeString(this.carNaviComment);
        dest.writeString(this.eventJoho);
        dest.writeString(this.kotsuzuUrl);
        dest.writeString(this.kotsuzuCaption);
        dest.writeString(this.rosenzuUrl);
        dest.writeString(this.rosenzuCaption);
        // Three image lists of different element types are written in a row. The reader must name
        // SetsubiShiyo, KozoTokucho and ShuhenKankyoGazo CREATORs in this same order, since the
        // Parcel does not record which type was written.
        dest.writeTypedList(this.setsubiShiyoList);
        dest.writeTypedList(this.kozoTokuchoList);
        dest.writeTypedList(this.shuhenKankyoGazoList);
        dest.writeString(this.tenpoTabDispFlg);
        dest.writeString(this.tenpoNm);
        dest.writeString(this.tenpoCatch);
        dest.writeString(this.tenpoComment);
        // tenpoTokuchoList is plain strings, so writeStringList is used instead of writeTypedList.
        // It pairs with createStringArrayList in the constructor, and a null list likewise comes
        // back as null.
        dest.writeStringList(this.tenpoTokuchoList);
        dest.writeString(this.tenpoShozaichi);
        dest.writeString(this.tenpoIdo);
        dest.writeString(this.tenpoKeido);
        dest.writeString(this.tenpoMoyoriEki);
        dest.writeString(this.tenpoEigyoJikan);
        dest.writeString(this.tenpoTeikyubi);
        dest.writeString(this.tenpoMenkyoShozokuDantai);
        dest.writeString(this.tenpoShosaiUrl);
        dest.writeString(this.tenpoKoikichizuGazoUrl);
        dest.writeString(this.tenpoShosaichizuGazoUrl);
        dest.writeString(this.tenpoKoikichizuGazoCaption);
        dest.writeString(this.tenpoShosaichizuGazoCaption);
        dest.writeString(this.tenpoEventCatch1);
        dest.writeString(this.tenpoEventCatch2);
        dest.writeString(this.tenpoEventGazoUrl1);
        dest.writeString(this.tenpoEventGazoUrl2);
        dest.writeString(this.tenpoEventCaption1);
        dest.writeString(this.tenpoEventCaption2);
        dest.writeString(this.tantoshaNm);
        dest.writeString(this.tantoshaGazoUrl);
        dest.writeString(this.tantoshaNenrei);
        dest.writeString(this.tantoshaGyokaiKeiken);
        dest.writeString(this.tantoshaBaikyakuJissekiSu);
        dest.writeString(this.tantoshaTakkenShikakuFlg);
        dest.writeString(this.tantoshaFpShikakuFlg);
        dest.writeString(this.tantoshaConsulShikakuFlg);
        dest.writeString(this.tantoshaTokuiArea);
        dest.writeString(this.tantoshaBukkenComment);
        dest.writeString(this.tantoshaComment);
        // staffList and tenpoShashinList close the staff section; each element writes four and two
        // strings respectively.
        dest.writeTypedList(this.staffList);
        dest.writeTypedList(this.tenpoShashinList);
        dest.writeString(this.tempoKuchikomiDispFlg);
        dest.writeString(this.tempoSogoScore);
        dest.writeString(this.tempoKuchikomiCnt);
        dest.writeString(this.kukakuJukoTabDispFlg);
        dest.writeString(this.kukakuzuGazoUrl);
        dest.writeString(this.kukakuzuGazoCaption);
        // The last three lists are written after every string field. They are also the last three
        // reads, so any change in earlier field order surfaces here as corrupted list sizes.
        dest.writeTypedList(this.madoriList);
        dest.writeTypedList(this.panoramaInfoList);
        dest.writeTypedList(this.genchiReportPointList);
    }

    /** コンストラクタ */
    public KrDetailResponseDto() {}

    /** Parcelから復元するコンストラクタ */
    public KrDetailResponseDto(Parcel in) {
        // Mirrors writeToParcel line for line, reading each value into the field written at the
        // same position. Nothing is defaulted: a value written as null is restored as null.
        this.conceptPictFlg = in.readString();
        this.decorationFlg = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and calls
        // DecorationGaikanGazo.CREATOR once per element. A -1 count gives null.
        this.decorationGaikanGazoList = in.createTypedArrayList(DecorationGaikanGazo.CREATOR);
        this.decorationHaikeiKbn = in.readString();
        this.decorationNaikanGazoList = in.createTypedArrayList(DecorationNaikanGazo.CREATOR);
        this.tenpoLogoGazoUrl = in.readString();
        this.projectCd = in.readString();
        this.bukkenCd = in.readString();
        this.krSnetId = in.readString();
        this.hanbaiJotaiKbn = in.readString();
        this.cmGazoUrl = in.readString();
        this.cmGazoCaption = in.readString();
        this.cmGazoCategory = in.readString();
        // Four reads with the same CREATOR restore the four layout lists in the order they were
        // written, each consuming its own count and elements.
        this.layoutGazoList1 = in.createTypedArrayList(LayoutGazo.CREATOR);
        this.layoutGazoList2 = in.createTypedArrayList(LayoutGazo.CREATOR);
        this.layoutGazoList3 = in.createTypedArrayList(LayoutGazo.CREATOR);
        this.layoutGazoList4 = in.createTypedArrayList(LayoutGazo.CREATOR);
        this.dogaCmKbn = in.readString();
        this.dogaAccessKey = in.readString();
        this.dogaCaption = in.readString();
        this.leadBun = in.readString();
        this.catchBun = in.readString();
        this.headerBukkenNm = in.readString();
        this.shiryoSeikyuFlg = in.readString();
        this.raijoYoyakuFlg = in.readString();
        this.raijoYoyakuUrl = in.readString();
        // Restored with the "TEL：" label, exactly as written; the getter strips it when asked.
        this.toiawaseTelDisp = in.readString();
        this.toiawaseTelDaihyoBlock = in.readString();
        this.toiawaseTelFreeBlock = in.readString();
        this.toiawaseTelCommentBlock = in.readString();
        this.chizuPlotFlg = in.readString();
        this.tenpoBukkenCd = in.readString();
        this.tenpoHosoku = in.readString();
        this.minyukyoFlg = in.readString();
        this.shinMansionPictFlg = in.readString();
        this.chukoMansionPictFlg = in.readString();
        this.shinTownHousePictFlg = in.readString();
        this.chukoTownHousePictFlg = in.readString();
        this.shinIkkodatePictFlg = in.readString();
        this.chukoIkkodatePictFlg = in.readString();
        this.shinTerracedHousePictFlg = in.readString();
        this.chukoTerracedHousePictFlg = in.readString();
        this.tochiPictFlg = in.readString();
        this.kenchikuJokenTochiPictFlg = in.readString();
        this.sokunyukyoPictFlg = in.readString();
        this.teikiShakuchikenPictFlg = in.readString();
        this.urinushiDairiPictFlg = in.readString();
        this.kakakuKoshinPictFlg = in.readString();
        this.newPictFlg = in.readString();
        this.panoramaPictFlg = in.readString();
        this.genchiReportPictFlg = in.readString();
        this.bukkenNm = in.readString();
        this.kakakuDisp = in.readString();
        this.madoriDisp = in.readString();
        this.kenpeiRitsuYosekiRitsuDisp = in.readString();
        this.hanbaiKosuDisp = in.readString();
        this.soKosuDisp = in.readString();
        this.hanbaiKukakusuDisp = in.readString();
        this.soKukakusuDisp = in.readString();
        this.senyuMensekiDisp = in.readString();
        this.tochiMensekiDisp = in.readString();
        this.tatemonoMensekiDisp = in.readString();
        this.sonotaMensekiDisp = in.readString();
        this.shidoFutanDoro = in.readString();
        this.tochiJokyo = in.readString();
        this.shozaikaiKozoKaidate = in.readString();
        this.kanseiDateDisp = in.readString();
        this.zoseiKanryoDateDisp = in.readString();
        // Coordinates come back as the same strings that were written.
        this.ido = in.readString();
        this.keido = in.readString();
        this.shozaichi = in.readString();
        this.kotsuDisp1 = in.readString();
        this.kotsuDisp2 = in.readString();
        this.kotsuDisp3 = in.readString();
        this.torihikiKigenDate = in.readString();
        this.pamphletGazoUrl = in.readString();
        this.pamphletGazoCaption = in.readString();
        this.presentGazoUrl = in.readString();
        this.presentGazoCaption = in.readString();
        this.tokuchoPickup = in.readString();
        this.hanbaiScheduleDisp = in.readString();
        this.saitaKakakutaiDisp = in.readString();
        this.kanrihiDisp = in.readString();
        this.shuzenTsumitatekinDisp = in.readString();
        this.shuzenTsumitateKikinDisp = in.readString();
        this.shohiyoDisp = in.readString();
        this.nyukyoDateDisp = in.readString();
        this.tochiKenri = in.readString();
        this.kenchikuJoken = in.readString();
        this.hikiwatashiDateDisp = in.readString();
        this.chimoku = in.readString();
        this.kozoKoho = in.readString();
        this.seko = in.readString();
        this.muki = in.readString();
        this.reform = in.readString();
        this.yotoChiiki = in.readString();
        this.chushajoDisp = in.readString();
        this.sonotaSeigenJiko = in.readString();
        this.sonotaGaiyoTokkiJiko = in.readString();
        this.johoteikyoDateDisp = in.readString();
        this.nextUpdDateDisp = in.readString();
        this.shikichiMensekiDisp = in.readString();
        this.shikichiKenri = in.readString();
        this.seinoHyoka = in.readString();
        this.shiharaiReiBukkenJoho = in.readString();
        this.shiharaiReiShiharaigaku = in.readString();
        this.shiharaiReiKingaku = in.readString();
        this.shiharaiReiKinri = in.readString();
        this.shiharaiReiShosai = in.readString();
        this.chokiYuryoFlg = in.readString();
        this.chokiYuryoShinseiFlg = in.readString();
        this.chokiYuryoComment = in.readString();
        this.flatKbn = in.readString();
        this.flatComment = in.readString();
        // Read at the position where writeToParcel wrote kaishaJohoList, just after flatComment.
        this.kaishaJohoList = in.createTypedArrayList(KaishaJoho.CREATOR);
        this.kaishaBrandShosaiUrl = in.readString();
        this.urinushiCommentList = in.createTypedArrayList(UrinushiComment.CREATOR);
        this.koikizuGazoUrl = in.readString();
        this.koikizuGazoCaption = in.readString();
        this.shuhenzuGazoUrl = in.readString();
        this.shuhenzuGazoCaption = in.readString();
        this.carNaviComment = in.readString();
        this.eventJoho = in.readString();
        this.kotsuzuUrl = in.readString();
        this.kotsuzuCaption = in.readString();
        this.rosenzuUrl = in.readString();
        this.rosenzuCaption = in.readString();
        // The CREATOR order SetsubiShiyo, KozoTokucho, ShuhenKankyoGazo must match the write order
        // of the three lists. Naming the wrong one would build elements of the wrong type from the
        // same bytes.
        this.setsubiShiyoList = in.createTypedArrayList(SetsubiShiyo.CREATOR);
        this.kozoTokuchoList = in.createTypedArrayList(KozoTokucho.CREATOR);
        this.shuhenKankyoGazoList = in.createTypedArrayList(ShuhenKankyoGazo.CREATOR);
        this.tenpoTabDispFlg = in.readString();
        this.tenpoNm = in.readString();
        this.tenpoCatch = in.readString();
        this.tenpoComment = in.readString();
        // Pairs with writeStringList; yields a new list of the parcelled strings, or null if a
        // null list was written.
        this.tenpoTokuchoList = in.createStringArrayList();
        this.tenpoShozaichi = in.readString();
        this.tenpoIdo = in.readString();
        this.tenpoKeido = in.readString();
        this.tenpoMoyoriEki = in.readString();
        this.tenpoEigyoJikan = in.readString();
        this.tenpoTeikyubi = in.readString();
        this.tenpoMenkyoShozokuDantai = in.readString();
        this.tenpoShosaiUrl = in.readString();
        this.tenpoKoikichizuGazoUrl = in.readString();
        this.tenpoShosaichizuGazoUrl = in.readString();
        this.tenpoKoikichizuGazoCaption = in.readString();
        this.tenpoShosaichizuGazoCaption = in.readString();
        this.tenpoEventCatch1 = in.readString();
        this.tenpoEventCatch2 = in.readString();
        this.tenpoEventGazoUrl1 = in.readString();
        this.tenpoEventGazoUrl2 = in.readString();
        this.tenpoEventCaption1 = in.readString();
        this.tenpoEventCaption2 = in.readString();
        this.tantoshaNm = in.readString();
        this.tantoshaGazoUrl = in.readString();
        this.tantoshaNenrei = in.readString();
        this.tantoshaGyokaiKeiken = in.readString();
        this.tantoshaBaikyakuJissekiSu = in.readString();
        this.tantoshaTakkenShikakuFlg = in.readString();
        this.tantoshaFpShikakuFlg = in.readString();
        this.tantoshaConsulShikakuFlg = in.readString();
        this.tantoshaTokuiArea = in.readString();
        this.tantoshaBukkenComment = in.readString();
        this.tantoshaComment = in.readString();
        // Staff and shop photo lists are read in the same order they were written, after
        // tantoshaComment.
        this.staffList = in.createTypedArrayList(Staff.CREATOR);
        this.tenpoShashinList = in.createTypedArrayList(TenpoShashin.CREATOR);
        this.tempoKuchikomiDispFlg = in.readString();
        this.tempoSogoScore = in.readString();
        this.tempoKuchikomiCnt = in.readString();
        this.kukakuJukoTabDispFlg = in.readString();
        this.kukakuzuGazoUrl = in.readString();
        this.kukakuzuGazoCaption = in.readString();
        // madoriList, panoramaInfoList and genchiReportPointList are the final three reads. When
        // they succeed, every earlier read has consumed exactly what was written.
        this.madoriList = in.createTypedArrayList(Madori.CREATOR);
        this.panoramaInfoList = in.createTypedArrayList(PanoramaInfo.CREATOR);
        this.genchiReportPointList = in.createTypedArrayList(GenchiReportPoint.CREATOR);
    }

    /** Creatorの作成 */
    public static final Creator<KrDetailResponseDto> CREATOR = new Creator<KrDetailResponseDto>() {
        @Override
        public KrDetailResponseDto createFromParcel(Parcel source) {
            // Builds the whole object through the Parcel constructor, which in turn calls each
            // nested CREATOR for its lists.
            return new KrDetailResponseDto(source);
        }
        @Override
        public KrDetailResponseDto[] newArray(int size) {
            // Allocates an array of nulls of the requested size; the framework fills the elements.
            return new KrDetailResponseDto[size];
        }
    };
}
