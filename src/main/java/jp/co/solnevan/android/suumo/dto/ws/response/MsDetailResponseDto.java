/*
 * Holds one parsed response as plain public fields: scalar strings, an int count, one nested
 * SozaiData object and many lists of static nested record classes, each field tagged with a
 * @JsonField key that ties it to the JSON it is filled from. Every class here implements
 * Parcelable, so the whole tree can be flattened into an Android Parcel and rebuilt. Each
 * writeToParcel writes its fields in one fixed sequence, and the matching Parcel constructor reads
 * them back in that same sequence, recursing into nested lists through each element type's
 * CREATOR. Parceling depends on that shared order alone, because a Parcel stores no field names.
 * Two lookup helpers work on the data: getDistinctMadoris filters madoriList by code, and
 * Madori.getHanbaikiByBukkenCd picks one sales entry by code.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kb.JsonField;

/**
 * Root of the tree. List fields start as empty ArrayLists so a freshly built instance can be
 * iterated without null checks, while String fields start as null. That guarantee holds only for
 * the no-arg constructor: the Parcel constructor overwrites every parceled list with whatever was
 * written, so a list that was null when written comes back null rather than empty.
 */
public class MsDetailResponseDto implements Parcelable {

    /**
     * A list of this same type, so one instance can nest others under the resultList key. It is
     * the only collection with no initializer and it is not part of writeToParcel or the Parcel
     * constructor, so an instance rebuilt from a Parcel always has it null, whatever it held
     * before.
     */
    @JsonField("resultList")
    public List<MsDetailResponseDto> result;

    //更新情報
    @JsonField("koshinjohoList")
    public List<KoshinJoho> koshinjohoList = new ArrayList<KoshinJoho>();

    //間取り前出し
    @JsonField("madoriMaedashiList")
    public List<MadoriMaedashi> madoriMaedashiList = new ArrayList<MadoriMaedashi>();

    //価格表画像
    @JsonField("kakakuHyoGazoUrlList")
    public List<PriceList> kakakuHyoGazoUrlList = new ArrayList<PriceList>();

    //会社情報
    @JsonField("kaishaJohoList")
    public List<KaishaJoho> kaishaJohoList = new ArrayList<KaishaJoho>();

    //イベント
    @JsonField("eventList")
    public List<Event> eventList = new ArrayList<Event>();

    //キャンペーン
    @JsonField("campaignList")
    public List<Campaign> campaignList = new ArrayList<Campaign>();

    //カセット情報
    @JsonField("cassetteJohoList")
    public List<CassetteJoho> cassetteJohoList = new ArrayList<CassetteJoho>();

    //物件別情報
    @JsonField("bukkenList")
    public List<Bukken> bukkenList = new ArrayList<Bukken>();

    //間取り情報
    @JsonField("madoriList")
    public List<Madori> madoriList = new ArrayList<Madori>();

    //住戸情報
    @JsonField("jukoList")
    public List<Juko> jukoList = new ArrayList<Juko>();

    // ルームマップ情報
    @JsonField("roomMapInfo")
    public List<RoomMapInfo> roomMapInfo = new ArrayList<RoomMapInfo>();

    // レイアウトグループ情報
    @JsonField("layoutGroupList")
    public List<LayoutGroup> layoutGroupList = new ArrayList<LayoutGroup>();

    // バルーン情報
    @JsonField("balloonInfo")
    public List<BalloonInfo> balloonInfo = new ArrayList<BalloonInfo>();

    //プレミアム
    @JsonField("premiumList")
    public List<Premium> premiumList = new ArrayList<Premium>();

    //パノラマ
    @JsonField("panoramaInfoList")
    public List<PanoramaInfo> panoramaInfoList = new ArrayList<PanoramaInfo>();

    //スタイルポート
    @JsonField("styleportInfo")
    public List<StyleportInfo> styleportInfoList = new ArrayList<StyleportInfo>();

    // プロジェクトコード
    @JsonField("projectCd")
    public String projectCd;
    // プロジェクト名称
    @JsonField("projectNm")
    public String projectNm;
    // 物件種別
    @JsonField("bukkenShubetsu")
    public String bukkenShubetsu;
    // メインキャッチ
    @JsonField("mainCatch")
    public String mainCatch;
    // 住所(総合)
    @JsonField("jushoTotalDisp")
    public String jushoTotalDisp;
    // 日本測地緯度
    @JsonField("jgdIdo")
    public String jgdIdo;
    // 日本測地経度
    @JsonField("jgdKeido")
    public String jgdKeido;
    // 地区コード
    @JsonField("areaCd")
    public String areaCd;
    // 代表価格
    @JsonField("daihyoKakakuDisp")
    public String daihyoKakakuDisp;
    // 代表予告広告フラグ
    @JsonField("daihyoYokokuKokokuFlg")
    public String daihyoYokokuKokokuFlg;
    // 代表入居時期
    @JsonField("daihyoNyukyoJikiDisp")
    public String daihyoNyukyoJikiDisp;
    // 交通(総合)
    @JsonField("kotsuTotalDisp")
    public String kotsuTotalDisp;
    // 代表交通
    @JsonField("daihyoKotsuDisp")
    public String daihyoKotsuDisp;
    // 交通１編集
    @JsonField("kotsuDispHenshu1")
    public String kotsuDispHenshu1;
    // 交通２編集
    @JsonField("kotsuDispHenshu2")
    public String kotsuDispHenshu2;
    // 交通３編集
    @JsonField("kotsuDispHenshu3")
    public String kotsuDispHenshu3;
    // 総戸数
    @JsonField("soKosuDisp")
    public String soKosuDisp;
    // 構造・階建て
    @JsonField("kozoKaidateDisp")
    public String kozoKaidateDisp;
    // 建築面積
    @JsonField("kenchikuMensekiDisp")
    public String kenchikuMensekiDisp;
    // 建物延べ面積
    @JsonField("kenchikuNobeMensekiDisp")
    public String kenchikuNobeMensekiDisp;
    // 敷地面積
    @JsonField("shikichiMensekiDisp")
    public String shikichiMensekiDisp;
    // 敷地権利
    @JsonField("shikichiKenri")
    public String shikichiKenri;
    // 用途地域
    @JsonField("yotoChiiki")
    public String yotoChiiki;
    // 駐車場
    @JsonField("chushajoDisp")
    public String chushajoDisp;
    // 駐輪場
    @JsonField("churinjoDisp")
    public String churinjoDisp;
    // バイクポート
    @JsonField("bikePortDisp")
    public String bikePortDisp;
    // ミニバイクポート
    @JsonField("minibikePortDisp")
    public String minibikePortDisp;
    // 管理形態
    @JsonField("kanriKeitai")
    public String kanriKeitai;
    // その他概要
    @JsonField("sonotaGaiyoDisp")
    public String sonotaGaiyoDisp;
    // 情報提供日
    @JsonField("johoteikyoDateDisp")
    public String johoteikyoDateDisp;
    // 価格表タブ表示有無フラグ
    @JsonField("kakakuHyoDispFlg")
    public String kakakuHyoDispFlg;
    // タブノートトップ(シンプル出し分け)
    @JsonField("tabNoteTopSimple")
    public String tabNoteTopSimple;
    // タブノートMR(シンプル出し分け)
    @JsonField("tabNoteMrSimple")
    public String tabNoteMrSimple;
    // タブノートトップ(トップ文言)
    @JsonField("tabNoteTopBasic")
    public String tabNoteTopBasic;
    // タブノートMR(MR文言)
    @JsonField("tabNoteMrBasic")
    public String tabNoteMrBasic;
    // タブノートMadori
    @JsonField("tabNoteMadori")
    public String tabNoteMadori;
    //見出し種別
    @JsonField("midashiTypeNm")
    public String midashiTypeNm;
    //施工会社名
    @JsonField("sekoKaishaNm")
    public String sekoKaishaNm;
    //管理会社名
    @JsonField("kanriKaishaNm")
    public String kanriKaishaNm;
    //資料請求できるか否かを示すフラグ
    @JsonField("shiryoSeikyuFlg")
    public String shiryoSeikyuFlg;
    //来場予約ができるかどうかを示すフラグ
    @JsonField("raijoYoyakuFlg")
    public String raijoYoyakuFlg;
    //来場予約URL
    @JsonField("raijoYoyakuUrl")
    public String raijoYoyakuUrl;
    //訂正お詫び
    @JsonField("teiseiOwabi")
    public String teiseiOwabi;
    //モデルルーム情報見出し
    @JsonField("mrJohoMidashi")
    public String mrJohoMidashi;
    //モデルルーム情報本文
    @JsonField("mrJohoHonbun")
    public String mrJohoHonbun;
    //モデルルーム案内図画像URL
    @JsonField("mrmhAnnaizuGazoUrl")
    public String mrmhAnnaizuGazoUrl;
    //モデルルーム案内図キャプション
    @JsonField("mrmhAnnaizuGazoCaption")
    public String mrmhAnnaizuGazoCaption;
    //日本測地緯度
    @JsonField("jgdMrmhIdo")
    public String jgdMrmhIdo;
    //日本測地経度
    @JsonField("jgdMrmhKeido")
    public String jgdMrmhKeido;
    /**
     * Stored exactly as received; nothing in this class parses it as a date. In the parcel it sits
     * between jgdMrmhKeido and mrmhOpenDate, and moving it on one side only would shift every
     * later read.
     */
    @JsonField("tonaiMrmhOpenDate")
    public String tonaiMrmhOpenDate;
    //モデルルームオープン日
    @JsonField("mrmhOpenDate")
    public String mrmhOpenDate;
    /**
     * Kept as an unparsed string like the other open dates. It is written right after mrmhOpenDate
     * and right before icOpenDate, and the Parcel constructor must keep that same order.
     */
    @JsonField("glOpenDate")
    public String glOpenDate;
    /**
     * Last of the four open-date strings in the parcel. The next value written after it is
     * plot1Sts.
     */
    @JsonField("icOpenDate")
    public String icOpenDate;
    //プロット1ステータス
    @JsonField("plot1Sts")
    public String plot1Sts;
    //プロット2ステータス
    @JsonField("plot2Sts")
    public String plot2Sts;
    //住活宣言フラグ
    @JsonField("jukatsuSengenFlg")
    public String jukatsuSengenFlg;
    //ネット問合せ窓口名称
    @JsonField("netToiawaseMadoguchiNm")
    public String netToiawaseMadoguchiNm;
    //モデルルーム所在地
    @JsonField("mrmhShozaichi")
    public String mrmhShozaichi;
    //ネット問合せ電話番号
    @JsonField("netToiawaseTel")
    public String netToiawaseTel;
    //無料・有料
    @JsonField("netToiawaseMuryo")
    public String netToiawaseMuryo;
    //ネット営業時間
    @JsonField("netEigyoJikan")
    public String netEigyoJikan;
    //ネット定休日
    @JsonField("netTeikyuDate")
    public String netTeikyuDate;
    //ネット問合せメールアドレス
    @JsonField("netToiawaseMailAddress")
    public String netToiawaseMailAddress;
    //ネット問合せコメント
    @JsonField("netToiawaseComment")
    public String netToiawaseComment;
    //問合せサイト注釈表示フラグ
    @JsonField("toiawaseSiteChushakuDispFlg")
    public String toiawaseSiteChushakuDispFlg;
    //更新区分
    @JsonField("koshinKbn")
    public String koshinKbn;
    /**
     * A flag held as a String, not a boolean; this class never compares or converts it, so null,
     * empty and any other text survive a parcel round trip unchanged.
     */
    @JsonField("madoriTabDispFlg")
    public String madoriTabDispFlg;
    /**
     * Another String flag copied verbatim. It is the last string written before the single int
     * madoriCnt, so the writeString/readString pair on either side of that int must stay aligned.
     */
    @JsonField("roomMapDispFlg")
    public String roomMapDispFlg;
    /**
     * The only primitive in the root's parcel layout, sent with writeInt and read with readInt; a
     * new instance starts at 0. Nothing here ties it to madoriList.size() or to the length of
     * getDistinctMadoris(), so the two can differ.
     */
    @JsonField("madoriCnt")
    public int madoriCnt;
    /**
     * A single nested object rather than a list, and it has no initializer, so it is null until
     * filled. writeParcelable records its class name before its contents and accepts null, and
     * readParcelable turns a recorded null back into null.
     */
    @JsonField("sozaiData")
    public SozaiData sozaiData;
    /**
     * Image URL paired with the caption below. Both are written after layoutGroupList and before
     * balloonInfo in the parcel.
     */
    @JsonField("toShikichiHaichizuGazoUrl")
    public String toShikichiHaichizuGazoUrl;
    /**
     * Caption for the image URL above. The two are parceled as adjacent strings, so they must stay
     * adjacent in both methods.
     */
    @JsonField("toShikichiHaichizuGazoCaption")
    public String toShikichiHaichizuGazoCaption;
    /**
     * String flag copied verbatim. In the parcel it follows panoramaInfoList and precedes
     * kotoriSyunkouDisp.
     */
    @JsonField("premiumTabSpDispFlg")
    public String premiumTabSpDispFlg;
    /**
     * Display string carried without conversion. It is the last value written before
     * styleportInfoList.
     */
    @JsonField("kotoriSyunkouDisp")
    public String kotoriSyunkouDisp;
    /**
     * String flag written second to last in the root parcel layout, just before basicSankakuKbn.
     */
    @JsonField("gazoTabDispFlg")
    public String gazoTabDispFlg;
    /**
     * The JSON key here is snake_case while the field is camelCase, so renaming the field leaves
     * the JSON key, and the parcel slot, unchanged. It is the final value written and read, so a
     * new root field can be appended after it on both sides without disturbing earlier slots.
     */
    @JsonField("basic_sankaku_kbn")
    public String basicSankakuKbn;

    /**
     * 間取りコードで重複排除したリストを返す.
     *
     * @return 間取りデータ List
     */
    public List<Madori> getDistinctMadoris() {
        // A null source gives null, not an empty list. An empty source skips the loop and returns
        // a new empty list.
        if (madoriList == null) {
            return null;
        }

        // This local list hides the field of the same name for the rest of the method. That is why
        // the loop names the source as this.madoriList, and why the returned list is a separate
        // object from the field.
        List<Madori> madoriList = new ArrayList<Madori>();
        // Records every madoriCd already accepted. A HashSet accepts null, so a null code counts
        // as one distinct value: codes null, X, null give the first null-coded entry and X.
        final Set<String> records = new HashSet<String>();

        // Iterates the field, not the local list. Each element is dereferenced for madoriCd, so
        // the field must hold no null elements.
        for (Madori madori : this.madoriList) {
            // 対象項目で重複チェック
            if (records.contains(madori.madoriCd)) {
                // Keeps the first entry for each code and drops every later one. Codes A, B, A, C
                // give A, B, C in their original order, and the second A is skipped even if its
                // other fields differ.
                continue;
            }

            // チェックした対象項目をセットに追加
            madoriList.add(madori);
            // The code is added to the set only after the entry is accepted, so the set always
            // holds exactly the codes already in the output list.
            records.add(madori.madoriCd);
        }

        // The result holds the same Madori objects as the field, not copies, so a change made
        // through the result is visible through madoriList. The field itself is never reordered or
        // shortened.
        return madoriList;
    }

    /**
     * Android finds a Parcelable's factory through a public static final field named CREATOR.
     * Renaming or hiding this field would break any code that reads this type back from a Parcel
     * or Bundle.
     */
    public static final Parcelable.Creator<MsDetailResponseDto> CREATOR = new Creator<MsDetailResponseDto>() {
        @Override
        public MsDetailResponseDto createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads fields in the same order
            // writeToParcel wrote them.
            return new MsDetailResponseDto(parcel);
        }

        @Override
        public MsDetailResponseDto[] newArray(int i) {
            // Returns an array of i null slots. The Parcel machinery fills it when it unmarshals
            // arrays of this type.
            return new MsDetailResponseDto[i];
        }
    };

    /**
     * Leaves strings null, madoriCnt at 0, sozaiData null and each initialized list empty, ready
     * for the JSON reader or manual filling.
     */
    public MsDetailResponseDto() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in this tree holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the wire format. The Parcel constructor must read each value in this
        // exact sequence: inserting a write here without the matching read shifts every later
        // field, so strings land in the wrong fields and typed-list reads fail.
        parcel.writeString(projectCd);
        parcel.writeString(projectNm);
        parcel.writeString(bukkenShubetsu);
        parcel.writeString(mainCatch);
        parcel.writeString(jushoTotalDisp);
        parcel.writeString(jgdIdo);
        parcel.writeString(jgdKeido);
        parcel.writeString(areaCd);
        parcel.writeString(daihyoKakakuDisp);
        parcel.writeString(daihyoYokokuKokokuFlg);
        parcel.writeString(daihyoNyukyoJikiDisp);
        parcel.writeString(kotsuTotalDisp);
        parcel.writeString(daihyoKotsuDisp);
        parcel.writeString(kotsuDispHenshu1);
        parcel.writeString(kotsuDispHenshu2);
        parcel.writeString(kotsuDispHenshu3);
        parcel.writeString(soKosuDisp);
        parcel.writeString(kozoKaidateDisp);
        parcel.writeString(kenchikuMensekiDisp);
        parcel.writeString(kenchikuNobeMensekiDisp);
        parcel.writeString(shikichiMensekiDisp);
        parcel.writeString(shikichiKenri);
        parcel.writeString(yotoChiiki);
        parcel.writeString(chushajoDisp);
        parcel.writeString(churinjoDisp);
        parcel.writeString(bikePortDisp);
        parcel.writeString(minibikePortDisp);
        parcel.writeString(kanriKeitai);
        parcel.writeString(sonotaGaiyoDisp);
        parcel.writeString(johoteikyoDateDisp);
        // writeTypedList stores the list size and then each element through its own writeToParcel.
        // A null list is written as size -1 and comes back as null, not as an empty list.
        parcel.writeTypedList(koshinjohoList);
        parcel.writeTypedList(madoriMaedashiList);
        // Scalars and lists are interleaved in this layout, so a change here must be mirrored at
        // the same position in the constructor, not grouped with the other strings.
        parcel.writeString(kakakuHyoDispFlg);
        parcel.writeTypedList(kakakuHyoGazoUrlList);
        parcel.writeString(tabNoteTopSimple);
        parcel.writeString(tabNoteMrSimple);
        parcel.writeString(tabNoteTopBasic);
        parcel.writeString(tabNoteMrBasic);
        parcel.writeString(tabNoteMadori);
        parcel.writeString(midashiTypeNm);
        parcel.writeTypedList(kaishaJohoList);
        parcel.writeString(sekoKaishaNm);
        parcel.writeString(kanriKaishaNm);
        parcel.writeString(shiryoSeikyuFlg);
        parcel.writeString(raijoYoyakuFlg);
        parcel.writeString(raijoYoyakuUrl);
        parcel.writeString(teiseiOwabi);
        parcel.writeString(mrJohoMidashi);
        parcel.writeString(mrJohoHonbun);
        parcel.writeString(mrmhAnnaizuGazoUrl);
        parcel.writeString(mrmhAnnaizuGazoCaption);
        parcel.writeString(jgdMrmhIdo);
        parcel.writeString(jgdMrmhKeido);
        parcel.writeString(tonaiMrmhOpenDate);
        parcel.writeString(mrmhOpenDate);
        parcel.writeString(glOpenDate);
        parcel.writeString(icOpenDate);
        parcel.writeString(plot1Sts);
        parcel.writeString(plot2Sts);
        parcel.writeString(jukatsuSengenFlg);
        parcel.writeString(netToiawaseMadoguchiNm);
        parcel.writeString(mrmhShozaichi);
        parcel.writeString(netToiawaseTel);
        parcel.writeString(netToiawaseMuryo);
        parcel.writeString(netEigyoJikan);
        parcel.writeString(netTeikyuDate);
        parcel.writeString(netToiawaseMailAddress);
        parcel.writeString(netToiawaseComment);
        parcel.writeString(toiawaseSiteChushakuDispFlg);
        parcel.writeString(koshinKbn);
        parcel.writeString(madoriTabDispFlg);
        parcel.writeString(roomMapDispFlg);
        // The single writeInt in the root layout. Changing madoriCnt to a wider type would need
        // writeLong and readLong at the same position on both sides.
        parcel.writeInt(madoriCnt);
        parcel.writeTypedList(eventList);
        parcel.writeTypedList(campaignList);
        parcel.writeTypedList(cassetteJohoList);
        // The flag is passed on to SozaiData.writeToParcel, which does not read it.
        // writeParcelable writes the class name first so readParcelable can locate the matching
        // CREATOR.
        parcel.writeParcelable(sozaiData, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        parcel.writeTypedList(bukkenList);
        // The full madoriList is written, duplicates included. getDistinctMadoris on the rebuilt
        // object therefore returns the same result as on the original.
        parcel.writeTypedList(madoriList);
        parcel.writeTypedList(jukoList);
        parcel.writeTypedList(roomMapInfo);
        parcel.writeTypedList(layoutGroupList);
        parcel.writeString(toShikichiHaichizuGazoUrl);
        parcel.writeString(toShikichiHaichizuGazoCaption);
        parcel.writeTypedList(balloonInfo);
        parcel.writeTypedList(premiumList);
        parcel.writeTypedList(panoramaInfoList);
        parcel.writeString(premiumTabSpDispFlg);
        parcel.writeString(kotoriSyunkouDisp);
        // The field name ends in List but its JSON key is styleportInfo; the parcel position
        // follows the field, not the key.
        parcel.writeTypedList(styleportInfoList);
        parcel.writeString(gazoTabDispFlg);
        // Last write. A value appended after it needs a read appended after the constructor's last
        // read.
        parcel.writeString(basicSankakuKbn);
    }

    /**
     * Field initializers run before this body, then each line replaces the initial value. An empty
     * list written by the sender comes back as a new empty list, while a null one comes back as
     * null.
     */
    public MsDetailResponseDto(Parcel parcel) {
        projectCd = parcel.readString();
        projectNm = parcel.readString();
        bukkenShubetsu = parcel.readString();
        mainCatch = parcel.readString();
        jushoTotalDisp = parcel.readString();
        jgdIdo = parcel.readString();
        jgdKeido = parcel.readString();
        areaCd = parcel.readString();
        daihyoKakakuDisp = parcel.readString();
        daihyoYokokuKokokuFlg = parcel.readString();
        daihyoNyukyoJikiDisp = parcel.readString();
        kotsuTotalDisp = parcel.readString();
        daihyoKotsuDisp = parcel.readString();
        kotsuDispHenshu1 = parcel.readString();
        kotsuDispHenshu2 = parcel.readString();
        kotsuDispHenshu3 = parcel.readString();
        soKosuDisp = parcel.readString();
        kozoKaidateDisp = parcel.readString();
        kenchikuMensekiDisp = parcel.readString();
        kenchikuNobeMensekiDisp = parcel.readString();
        shikichiMensekiDisp = parcel.readString();
        shikichiKenri = parcel.readString();
        yotoChiiki = parcel.readString();
        chushajoDisp = parcel.readString();
        churinjoDisp = parcel.readString();
        bikePortDisp = parcel.readString();
        minibikePortDisp = parcel.readString();
        kanriKeitai = parcel.readString();
        sonotaGaiyoDisp = parcel.readString();
        johoteikyoDateDisp = parcel.readString();
        // createTypedArrayList reads the size and then calls the given CREATOR once per element.
        // The CREATOR must belong to the exact class written at this slot, or the bytes are read
        // with the wrong layout.
        koshinjohoList = parcel.createTypedArrayList(KoshinJoho.CREATOR);
        madoriMaedashiList = parcel.createTypedArrayList(MadoriMaedashi.CREATOR);
        kakakuHyoDispFlg = parcel.readString();
        kakakuHyoGazoUrlList = parcel.createTypedArrayList(PriceList.CREATOR);
        tabNoteTopSimple = parcel.readString();
        tabNoteMrSimple = parcel.readString();
        tabNoteTopBasic = parcel.readString();
        tabNoteMrBasic = parcel.readString();
        tabNoteMadori = parcel.readString();
        midashiTypeNm = parcel.readString();
        kaishaJohoList = parcel.createTypedArrayList(KaishaJoho.CREATOR);
        sekoKaishaNm = parcel.readString();
        kanriKaishaNm = parcel.readString();
        shiryoSeikyuFlg = parcel.readString();
        raijoYoyakuFlg = parcel.readString();
        raijoYoyakuUrl = parcel.readString();
        teiseiOwabi = parcel.readString();
        mrJohoMidashi = parcel.readString();
        mrJohoHonbun = parcel.readString();
        mrmhAnnaizuGazoUrl = parcel.readString();
        mrmhAnnaizuGazoCaption = parcel.readString();
        jgdMrmhIdo = parcel.readString();
        jgdMrmhKeido = parcel.readString();
        tonaiMrmhOpenDate = parcel.readString();
        mrmhOpenDate = parcel.readString();
        glOpenDate = parcel.readString();
        icOpenDate = parcel.readString();
        plot1Sts = parcel.readString();
        plot2Sts = parcel.readString();
        jukatsuSengenFlg = parcel.readString();
        netToiawaseMadoguchiNm = parcel.readString();
        mrmhShozaichi = parcel.readString();
        netToiawaseTel = parcel.readString();
        netToiawaseMuryo = parcel.readString();
        netEigyoJikan = parcel.readString();
        netTeikyuDate = parcel.readString();
        netToiawaseMailAddress = parcel.readString();
        netToiawaseComment = parcel.readString();
        toiawaseSiteChushakuDispFlg = parcel.readString();
        koshinKbn = parcel.readString();
        madoriTabDispFlg = parcel.readString();
        roomMapDispFlg = parcel.readString();
        // Pairs with the single writeInt; reading it as a string here would throw off every later
        // field.
        madoriCnt = parcel.readInt();
        eventList = parcel.createTypedArrayList(Event.CREATOR);
        campaignList = parcel.createTypedArrayList(Campaign.CREATOR);
        cassetteJohoList = parcel.createTypedArrayList(CassetteJoho.CREATOR);
        // The class loader lets readParcelable find SozaiData by the class name writeParcelable
        // stored. A null written there comes back as null.
        sozaiData = parcel.readParcelable(SozaiData.class.getClassLoader());
        bukkenList = parcel.createTypedArrayList(Bukken.CREATOR);
        // Restores madoriList with the top-level Madori factory, whose layout includes the nested
        // kodawari, panorama and hanbaiki lists.
        madoriList = parcel.createTypedArrayList(Madori.CREATOR);
        jukoList = parcel.createTypedArrayList(Juko.CREATOR);
        roomMapInfo = parcel.createTypedArrayList(RoomMapInfo.CREATOR);
        layoutGroupList = parcel.createTypedArrayList(LayoutGroup.CREATOR);
        toShikichiHaichizuGazoUrl = parcel.readString();
        toShikichiHaichizuGazoCaption = parcel.readString();
        balloonInfo = parcel.createTypedArrayList(BalloonInfo.CREATOR);
        premiumList = parcel.createTypedArrayList(Premium.CREATOR);
        panoramaInfoList = parcel.createTypedArrayList(PanoramaInfo.CREATOR);
        premiumTabSpDispFlg = parcel.readString();
        kotoriSyunkouDisp = parcel.readString();
        styleportInfoList = parcel.createTypedArrayList(StyleportInfo.CREATOR);
        gazoTabDispFlg = parcel.readString();
        // Last read, mirroring the final write.
        basicSankakuKbn = parcel.readString();
    }

    /**
     * One entry of balloonInfo: five strings and a list of strings, parceled in declaration order.
     */
    public static class BalloonInfo implements Parcelable {

        @JsonField("madoriId")
        public String madoriId;
        @JsonField("madoripath")
        public String madoripath;
        @JsonField("madoriname")
        public String madoriname;
        @JsonField("madori")
        public String madori;
        @JsonField("s")
        public String s;
        /**
         * A plain String list, so it is parceled with writeStringList and createStringArrayList
         * rather than the typed-list calls used for Parcelable elements.
         */
        @JsonField("pict")
        public List<String> pict = new ArrayList<String>();


        public static final Parcelable.Creator<BalloonInfo> CREATOR = new Creator<BalloonInfo>() {
            @Override
            public BalloonInfo createFromParcel(Parcel parcel) {
                return new BalloonInfo(parcel);
            }

            @Override
            public BalloonInfo[] newArray(int i) {
                return new BalloonInfo[i];
            }
        };

        public BalloonInfo() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them, then the string list.
         */
        public BalloonInfo(Parcel in) {
            madoriId = in.readString();
            madoripath = in.readString();
            madoriname = in.readString();
            madori = in.readString();
            s = in.readString();
            // Returns null when a null list was written, so pict can be null after a round trip
            // even though it starts as an empty list.
            pict = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(madoriId);
            parcel.writeString(madoripath);
            parcel.writeString(madoriname);
            parcel.writeString(madori);
            parcel.writeString(s);
            // writeStringList writes the size, then each string; a null list is written as -1.
            parcel.writeStringList(pict);
        }
    }


    /**
     * Holds an id and a name. RoomMapInfo carries a field of the same name, layoutGroupId, but
     * nothing in this class links the two lists.
     */
    public static class LayoutGroup implements Parcelable {

        @JsonField("layoutGroupId")
        public String layoutGroupId;
        @JsonField("layoutGroupName")
        public String layoutGroupName;

        public static final Parcelable.Creator<LayoutGroup> CREATOR = new Creator<LayoutGroup>() {
            @Override
            public LayoutGroup createFromParcel(Parcel parcel) {
                return new LayoutGroup(parcel);
            }

            @Override
            public LayoutGroup[] newArray(int i) {
                return new LayoutGroup[i];
            }
        };

        public LayoutGroup() {
        }

        public LayoutGroup(Parcel in) {
            layoutGroupId = in.readString();
            layoutGroupName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(layoutGroupId);
            parcel.writeString(layoutGroupName);
        }
    }


    /**
     * Room map for one layout group: a name, overall size, a list of floors and a list of layouts,
     * each layout made of positioned pieces.
     */
    public static class RoomMapInfo implements Parcelable {

        @JsonField("layoutGroupId")
        public String layoutGroupId;
        @JsonField("name")
        public String name;
        /**
         * Floats start at 0, so an instance that never receives a value reports a zero size rather
         * than null.
         */
        @JsonField("totalwidth")
        public float totalwidth = 0;
        @JsonField("totalheight")
        public float totalheight = 0;
        /**
         * Rows of the map. Each Floor carries its own height, separate from the totals above.
         */
        @JsonField("floor")
        public List<Floor> floor = new ArrayList<Floor>();
        @JsonField("layouts")
        public List<Layout> layouts = new ArrayList<Layout>();

        public static final Parcelable.Creator<RoomMapInfo> CREATOR = new Creator<RoomMapInfo>() {
            @Override
            public RoomMapInfo createFromParcel(Parcel parcel) {
                return new RoomMapInfo(parcel);
            }

            @Override
            public RoomMapInfo[] newArray(int i) {
                return new RoomMapInfo[i];
            }
        };

        public RoomMapInfo() {
        }

        public RoomMapInfo(Parcel in) {
            layoutGroupId = in.readString();
            name = in.readString();
            // writeFloat and readFloat move 4 bytes each, with no rounding through text, so the
            // totals round-trip exactly.
            totalwidth = in.readFloat();
            totalheight = in.readFloat();
            floor = in.createTypedArrayList(Floor.CREATOR);
            layouts = in.createTypedArrayList(Layout.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(layoutGroupId);
            parcel.writeString(name);
            parcel.writeFloat(totalwidth);
            parcel.writeFloat(totalheight);
            parcel.writeTypedList(floor);
            parcel.writeTypedList(layouts);
        }

        /**
         * One floor row: a label string and a float height.
         */
        public static class Floor implements Parcelable {
            @JsonField("no")
            public String no;
            /**
             * Starts at 0 like the other sizes in this map.
             */
            @JsonField("height")
            public float height = 0;

            public static final Parcelable.Creator<Floor> CREATOR = new Creator<Floor>() {
                @Override
                public Floor createFromParcel(Parcel parcel) {
                    return new Floor(parcel);
                }

                @Override
                public Floor[] newArray(int i) {
                    return new Floor[i];
                }
            };

            public Floor() {
            }

            /**
             * Reads no and then height, matching the write order.
             */
            public Floor(Parcel in) {
                no = in.readString();
                height = in.readFloat();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(no);
                parcel.writeFloat(height);
            }
        }

        /**
         * A titled row of pieces with its own totalwidth, independent of the map-wide totalwidth.
         */
        public static class Layout implements Parcelable {
            @JsonField("title")
            public String title;
            @JsonField("totalwidth")
            public float totalwidth = 0;
            /**
             * The pieces of this layout, parceled as a typed list through Piece.CREATOR.
             */
            @JsonField("pieces")
            public List<Piece> pieces = new ArrayList<Piece>();

            public static final Parcelable.Creator<Layout> CREATOR = new Creator<Layout>() {
                @Override
                public Layout createFromParcel(Parcel parcel) {
                    return new Layout(parcel);
                }

                @Override
                public Layout[] newArray(int i) {
                    return new Layout[i];
                }
            };

            public Layout() {
            }

            /**
             * title, totalwidth, then pieces, the same order writeToParcel uses.
             */
            public Layout(Parcel in) {
                title = in.readString();
                totalwidth = in.readFloat();
                pieces = in.createTypedArrayList(Piece.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(title);
                parcel.writeFloat(totalwidth);
                parcel.writeTypedList(pieces);
            }

            /**
             * One placed cell of a layout: descriptive strings, an optional nested Madori and an
             * optional Position.
             */
            public static class Piece implements Parcelable {
                /**
                 * Inside Piece the name Madori resolves to the nested Piece.Madori declared below,
                 * not to the top-level Madori, so this field has the small five-string layout.
                 */
                @JsonField("madori")
                public Madori madori;
                @JsonField("division")
                public String division;
                @JsonField("status")
                public String status;
                @JsonField("title")
                public String title;
                @JsonField("connect")
                public String connect;
                /**
                 * Rectangle for this piece; null until set, since it has no initializer.
                 */
                @JsonField("position")
                public Position position;


                public static final Parcelable.Creator<Piece> CREATOR = new Creator<Piece>() {
                    @Override
                    public Piece createFromParcel(Parcel parcel) {
                        return new Piece(parcel);
                    }

                    @Override
                    public Piece[] newArray(int i) {
                        return new Piece[i];
                    }
                };

                public Piece() {
                }

                /**
                 * The parcel order (division, status, title, madori, position, connect) differs
                 * from the declaration order. Only the agreement between this constructor and
                 * writeToParcel matters, so both must change together.
                 */
                public Piece(Parcel in) {
                    division = in.readString();
                    status = in.readString();
                    title = in.readString();
                    // Madori here is Piece.Madori, so its class loader and CREATOR are the ones
                    // used. A null madori written by writeParcelable comes back as null.
                    madori = in.readParcelable(Madori.class.getClassLoader());
                    position = in.readParcelable(Position.class.getClassLoader());
                    connect = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(division);
                    parcel.writeString(status);
                    parcel.writeString(title);
                    // writeParcelable stores the class name, so a null madori or position is
                    // allowed and is restored as null.
                    parcel.writeParcelable(madori, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    parcel.writeParcelable(position, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    parcel.writeString(connect);
                }

                /**
                 * Distinct from the top-level Madori despite the same simple name; it is parceled
                 * as five strings in declaration order.
                 */
                public static class Madori implements Parcelable {
                    @JsonField("id")
                    public String id;
                    @JsonField("type")
                    public String type;
                    @JsonField("group")
                    public String group;
                    @JsonField("s")
                    public String s;
                    @JsonField("sgroup")
                    public String sgroup;


                    public static final Parcelable.Creator<Madori> CREATOR = new Creator<Madori>() {
                        @Override
                        public Madori createFromParcel(Parcel parcel) {
                            return new Madori(parcel);
                        }

                        @Override
                        public Madori[] newArray(int i) {
                            return new Madori[i];
                        }
                    };

                    public Madori() {
                    }

                    public Madori(Parcel in) {
                        // Reads the five strings in the exact order writeToParcel writes them.
                        this.id = in.readString();
                        this.type = in.readString();
                        this.group = in.readString();
                        this.s = in.readString();
                        this.sgroup = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(id);
                        parcel.writeString(type);
                        parcel.writeString(group);
                        parcel.writeString(s);
                        parcel.writeString(sgroup);
                    }
                }

                /**
                 * Four floats giving a rectangle; all start at 0.
                 */
                public static class Position implements Parcelable {
                    @JsonField("top")
                    public float top;
                    @JsonField("left")
                    public float left;
                    @JsonField("width")
                    public float width;
                    @JsonField("height")
                    public float height;


                    public static final Parcelable.Creator<Position> CREATOR = new Creator<Position>() {
                        @Override
                        public Position createFromParcel(Parcel parcel) {
                            return new Position(parcel);
                        }

                        @Override
                        public Position[] newArray(int i) {
                            return new Position[i];
                        }
                    };

                    public Position() {
                    }

                    /**
                     * top, left, width, height in that order, the same as the write side.
                     */
                    public Position(Parcel in) {
                        top = in.readFloat();
                        left = in.readFloat();
                        width = in.readFloat();
                        height = in.readFloat();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        // Written in declaration order so the Parcel constructor can read them
                        // back one by one.
                        parcel.writeFloat(top);
                        parcel.writeFloat(left);
                        parcel.writeFloat(width);
                        parcel.writeFloat(height);
                    }
                }
            }
        }
    }

    /**
     * One unit entry: five strings, all parceled in declaration order. It carries a madoriCd
     * string, but nothing in this class connects it to a Madori object.
     */
    public static class Juko implements Parcelable {

        //住戸コード
        @JsonField("jukoCd")
        public String jukoCd;
        //間取りコード
        @JsonField("madoriCd")
        public String madoriCd;
        //部屋番号
        @JsonField("heyaNo")
        public String heyaNo;
        //住戸価格
        @JsonField("jukoKakaku")
        public String jukoKakaku;
        //所在階
        @JsonField("shozaikai")
        public String shozaikai;

        public static final Parcelable.Creator<Juko> CREATOR = new Creator<Juko>() {
            @Override
            public Juko createFromParcel(Parcel parcel) {
                return new Juko(parcel);
            }

            @Override
            public Juko[] newArray(int i) {
                return new Juko[i];
            }
        };

        public Juko() {
        }

        /**
         * Reads the five codes and display strings in the order they are written.
         */
        public Juko(Parcel in) {
            jukoCd = in.readString();
            madoriCd = in.readString();
            heyaNo = in.readString();
            jukoKakaku = in.readString();
            shozaikai = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(jukoCd);
            parcel.writeString(madoriCd);
            parcel.writeString(heyaNo);
            parcel.writeString(jukoKakaku);
            parcel.writeString(shozaikai);
        }
    }

    /**
     * One floor-plan entry with display strings and four nested lists. getDistinctMadoris groups
     * entries by madoriCd, and getHanbaikiByBukkenCd looks inside hanbaikiList.
     */
    public static class Madori implements Parcelable {

        //間取りコード
        @JsonField("madoriCd")
        public String madoriCd;
        //間取りタイプ
        @JsonField("madoriType")
        public String madoriType;
        //間取りタイプ区分
        @JsonField("madoriTypeKbn")
        public String madoriTypeKbn;
        //居室数
        @JsonField("kyoshitsuSu")
        public String kyoshitsuSu;
        //間取り画像URL
        @JsonField("madoriGazoUrl")
        public String madoriGazoUrl;
        //代表間取り表示
        @JsonField("madoriDisp")
        public String madoriDisp;
        //代表専有面積表示
        @JsonField("senyuMensekiDisp")
        public String senyuMensekiDisp;
        //代表バルコニー面積（テラス）
        @JsonField("balMensekiDisp")
        public String balMensekiDisp;
        //代表ルーフバルコニー面積
        @JsonField("roofBalMenseki")
        public String roofBalMenseki;
        //代表専用庭面積
        @JsonField("senyoNiwaMenseki")
        public String senyoNiwaMenseki;
        //価格・間取り補足
        @JsonField("kakakuMadoriHosoku")
        public String kakakuMadoriHosoku;
        //間取りこだわり
        @JsonField("madoriKodawariList")
        public List<MadoriKodawari> madoriKodawariList = new ArrayList<MadoriKodawari>();
        //間取り特徴ピクト名リスト
        @JsonField("madoriTokuchoPictNmList")
        public List<String> madoriTokuchoPictNmList = new ArrayList<String>();
        //パノラマ情報
        @JsonField("panoramaInfoList")
        public List<PanoramaInfo> panoramaInfoList = new ArrayList<PanoramaInfo>();
        //販売期
        @JsonField("hanbaikiList")
        public List<Hanbaiki> hanbaikiList = new ArrayList<Hanbaiki>();
        //価格注釈表示フラグ
        @JsonField("kakakuChushakuDispFlg")
        public String kakakuChushakuDispFlg;

        /**
         * The factory used by the root's createTypedArrayList call for madoriList.
         */
        public static final Parcelable.Creator<Madori> CREATOR = new Creator<Madori>() {
            @Override
            public Madori createFromParcel(Parcel parcel) {
                return new Madori(parcel);
            }

            @Override
            public Madori[] newArray(int i) {
                return new Madori[i];
            }
        };

        /**
         * Linear scan that returns the first Hanbaiki whose bukkenCd equals the argument. For
         * codes B1, B2, B2 and argument B2 it returns the first B2. A null argument, an empty list
         * or no match gives null.
         */
        public Hanbaiki getHanbaikiByBukkenCd(String bukkenCd) {
            // A null list gives null instead of an empty iteration; this happens after a round
            // trip when a null list was written.
            if (hanbaikiList == null) {
                return null;
            }

            for (Hanbaiki each : hanbaikiList) {
                // The null check on bukkenCd is evaluated first, so a null argument never calls
                // equals. A non-null argument reads each.bukkenCd, so the list must hold no null
                // elements in that case.
                if (bukkenCd != null && bukkenCd.equals(each.bukkenCd)) {
                    return each;
                }
            }

            // Reached when no entry matches; callers receive null, not a default Hanbaiki.
            return null;
        }

        public Madori() {
        }

        /**
         * Layout: eleven strings, then four lists, then the price-note flag. The Parcel
         * constructor reads this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(madoriCd);
            parcel.writeString(madoriType);
            parcel.writeString(madoriTypeKbn);
            parcel.writeString(kyoshitsuSu);
            parcel.writeString(madoriGazoUrl);
            parcel.writeString(madoriDisp);
            parcel.writeString(senyuMensekiDisp);
            parcel.writeString(balMensekiDisp);
            parcel.writeString(roofBalMenseki);
            parcel.writeString(senyoNiwaMenseki);
            parcel.writeString(kakakuMadoriHosoku);
            parcel.writeTypedList(madoriKodawariList);
            // The pictogram names are plain strings, so this uses writeStringList, not
            // writeTypedList.
            parcel.writeStringList(madoriTokuchoPictNmList);
            // Uses the top-level PanoramaInfo, the same type as the root's panoramaInfoList, so
            // both share one parcel layout.
            parcel.writeTypedList(panoramaInfoList);
            parcel.writeTypedList(hanbaikiList);
            parcel.writeString(kakakuChushakuDispFlg);
        }

        /**
         * Mirrors writeToParcel slot for slot; the list initializers are replaced by what was
         * written, including null.
         */
        public Madori(Parcel in) {
            madoriCd = in.readString();
            madoriType = in.readString();
            madoriTypeKbn = in.readString();
            kyoshitsuSu = in.readString();
            madoriGazoUrl = in.readString();
            madoriDisp = in.readString();
            senyuMensekiDisp = in.readString();
            balMensekiDisp = in.readString();
            roofBalMenseki = in.readString();
            senyoNiwaMenseki = in.readString();
            kakakuMadoriHosoku = in.readString();
            madoriKodawariList = in.createTypedArrayList(MadoriKodawari.CREATOR);
            madoriTokuchoPictNmList = in.createStringArrayList();
            panoramaInfoList = in.createTypedArrayList(PanoramaInfo.CREATOR);
            // Restored with Hanbaiki.CREATOR. If a null list was written, hanbaikiList is null
            // here, and getHanbaikiByBukkenCd returns null for it.
            hanbaikiList = in.createTypedArrayList(Hanbaiki.CREATOR);
            kakakuChushakuDispFlg = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One feature tag: category code, category name and condition name, parceled in that
         * order.
         */
        public static class MadoriKodawari implements Parcelable {

            //間取りこだわりカテゴリーコード
            @JsonField("kodawariCategoryCd")
            public String kodawariCategoryCd;
            //間取りこだわりカテゴリー名
            @JsonField("kodawariCategoryNm")
            public String kodawariCategoryNm;
            //間取りこだわり条件名
            @JsonField("kodawariJokenNm")
            public String kodawariJokenNm;

            public static final Parcelable.Creator<MadoriKodawari> CREATOR = new Creator<MadoriKodawari>() {
                @Override
                public MadoriKodawari createFromParcel(Parcel parcel) {
                    return new MadoriKodawari(parcel);
                }

                @Override
                public MadoriKodawari[] newArray(int i) {
                    return new MadoriKodawari[i];
                }
            };

            public MadoriKodawari() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads the three strings in declaration order, matching writeToParcel.
             */
            public MadoriKodawari(Parcel in) {
                kodawariCategoryCd = in.readString();
                kodawariCategoryNm = in.readString();
                kodawariJokenNm = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(kodawariCategoryCd);
                parcel.writeString(kodawariCategoryNm);
                parcel.writeString(kodawariJokenNm);
            }
        }

        /**
         * One sales period: code, price text, second name, deposit text and a list of unit
         * strings. Madori.getHanbaikiByBukkenCd matches on bukkenCd.
         */
        public static class Hanbaiki implements Parcelable {

            //物件コード
            @JsonField("bukkenCd")
            public String bukkenCd;
            //代表価格
            @JsonField("kakakuDisp")
            public String kakakuDisp;
            //物件名2
            @JsonField("bukkenNm2")
            public String bukkenNm2;
            //保証金
            @JsonField("hoshokin")
            public String hoshokin;
            //間取り住戸リスト
            @JsonField("madoriJukoList")
            public List<String> madoriJukoList = new ArrayList<String>();

            public static final Parcelable.Creator<Hanbaiki> CREATOR = new Creator<Hanbaiki>() {
                @Override
                public Hanbaiki createFromParcel(Parcel parcel) {
                    return new Hanbaiki(parcel);
                }

                @Override
                public Hanbaiki[] newArray(int i) {
                    return new Hanbaiki[i];
                }
            };

            public Hanbaiki() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // The bukkenCd string is written first; the string list goes last, and the
                // constructor reads in the same order.
                parcel.writeString(bukkenCd);
                parcel.writeString(kakakuDisp);
                parcel.writeString(bukkenNm2);
                parcel.writeString(hoshokin);
                parcel.writeStringList(madoriJukoList);
            }

            public Hanbaiki(Parcel in) {
                bukkenCd = in.readString();
                kakakuDisp = in.readString();
                bukkenNm2 = in.readString();
                hoshokin = in.readString();
                madoriJukoList = in.createStringArrayList();
            }
        }
    }

    /**
     * Per-property block of display strings plus one list of plan strings, parceled in declaration
     * order.
     */
    public static class Bukken implements Parcelable {

        //物件コード
        @JsonField("bukkenCd")
        public String bukkenCd;
        //物件名
        @JsonField("bukkenNm")
        public String bukkenNm;
        //物件名2
        @JsonField("bukkenNm2")
        public String bukkenNm2;
        //NEW物件更新フラグ
        @JsonField("newUpdateFlg")
        public String newUpdateFlg;
        //販売スケジュール表示
        @JsonField("hanbaiScheduleDisp")
        public String hanbaiScheduleDisp;
        //販売スケジュール見出し
        @JsonField("hanbaiSchMidashi")
        public String hanbaiSchMidashi;
        //完成時期表示
        @JsonField("kanseiDateDisp")
        public String kanseiDateDisp;
        //入居時期表示
        @JsonField("nyukyoDateDisp")
        public String nyukyoDateDisp;
        //販売戸数表示
        @JsonField("hanbaiKosuDisp")
        public String hanbaiKosuDisp;
        //価格表示
        @JsonField("kakakuDisp")
        public String kakakuDisp;
        //最多価格帯表示
        @JsonField("saitaKakakutaiDisp")
        public String saitaKakakutaiDisp;
        //管理費表示
        @JsonField("kanrihiDisp")
        public String kanrihiDisp;
        //管理準備金表示
        @JsonField("kanriJunbikinDisp")
        public String kanriJunbikinDisp;
        //修繕積立金表示
        @JsonField("shuzenTsumitatekinDisp")
        public String shuzenTsumitatekinDisp;
        //修繕積立基金表示
        @JsonField("shuzenTsumitateKikinDisp")
        public String shuzenTsumitateKikinDisp;
        //その他諸費用表示
        @JsonField("sonotaShokeihiDisp")
        public String sonotaShokeihiDisp;
        //間取り表示
        @JsonField("madoriDisp")
        public String madoriDisp;
        //専有面積表示
        @JsonField("senyuMensekiDisp")
        public String senyuMensekiDisp;
        //その他面積表示
        @JsonField("sonotaMensekiDisp")
        public String sonotaMensekiDisp;
        //その他特記事項
        @JsonField("sonotaTokkijiko")
        public String sonotaTokkijiko;
        //その他
        @JsonField("sonota")
        public String sonota;
        //間取りリスト
        @JsonField("bukkenMadoriList")
        public List<String> bukkenMadoriList = new ArrayList<String>();
        //所在階
        @JsonField("shozaiKaiDisp")
        public String shozaiKaiDisp;
        //開口向き
        @JsonField("kaikoMukiDisp")
        public String kaikoMukiDisp;
        //ネット取引期限日
        @JsonField("netTorihikiKigenDate")
        public String netTorihikiKigenDate;

        public static final Parcelable.Creator<Bukken> CREATOR = new Creator<Bukken>() {
            @Override
            public Bukken createFromParcel(Parcel parcel) {
                return new Bukken(parcel);
            }

            @Override
            public Bukken[] newArray(int i) {
                return new Bukken[i];
            }
        };

        public Bukken() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(bukkenCd);
            parcel.writeString(bukkenNm);
            parcel.writeString(bukkenNm2);
            parcel.writeString(newUpdateFlg);
            parcel.writeString(hanbaiScheduleDisp);
            parcel.writeString(hanbaiSchMidashi);
            parcel.writeString(kanseiDateDisp);
            parcel.writeString(nyukyoDateDisp);
            parcel.writeString(hanbaiKosuDisp);
            parcel.writeString(kakakuDisp);
            parcel.writeString(saitaKakakutaiDisp);
            parcel.writeString(kanrihiDisp);
            parcel.writeString(kanriJunbikinDisp);
            parcel.writeString(shuzenTsumitatekinDisp);
            parcel.writeString(shuzenTsumitateKikinDisp);
            parcel.writeString(sonotaShokeihiDisp);
            parcel.writeString(madoriDisp);
            parcel.writeString(senyuMensekiDisp);
            parcel.writeString(sonotaMensekiDisp);
            parcel.writeString(sonotaTokkijiko);
            parcel.writeString(sonota);
            // The only list in this layout, and it sits among the strings, so its position must
            // match the createStringArrayList call in the constructor.
            parcel.writeStringList(bukkenMadoriList);
            parcel.writeString(shozaiKaiDisp);
            parcel.writeString(kaikoMukiDisp);
            parcel.writeString(netTorihikiKigenDate);
        }

        /**
         * Mirrors writeToParcel: twenty-one strings, the plan list, then three more strings.
         */
        public Bukken(Parcel in) {
            bukkenCd = in.readString();
            bukkenNm = in.readString();
            bukkenNm2 = in.readString();
            newUpdateFlg = in.readString();
            hanbaiScheduleDisp = in.readString();
            hanbaiSchMidashi = in.readString();
            kanseiDateDisp = in.readString();
            nyukyoDateDisp = in.readString();
            hanbaiKosuDisp = in.readString();
            kakakuDisp = in.readString();
            saitaKakakutaiDisp = in.readString();
            kanrihiDisp = in.readString();
            kanriJunbikinDisp = in.readString();
            shuzenTsumitatekinDisp = in.readString();
            shuzenTsumitateKikinDisp = in.readString();
            sonotaShokeihiDisp = in.readString();
            madoriDisp = in.readString();
            senyuMensekiDisp = in.readString();
            sonotaMensekiDisp = in.readString();
            sonotaTokkijiko = in.readString();
            sonota = in.readString();
            bukkenMadoriList = in.createStringArrayList();
            shozaiKaiDisp = in.readString();
            kaikoMukiDisp = in.readString();
            netTorihikiKigenDate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Media groups for the response, held as eight lists. Each list is parceled with
     * writeTypedList in declaration order.
     */
    public static class SozaiData implements Parcelable {
        @JsonField("mainCarouselSozaiList")
        public List<MainCarouselSozai> mainCarouselSozaiList = new ArrayList<MainCarouselSozai>();
        @JsonField("bukkenTokuchoSozaiList")
        public List<BukkenTokuchoSozai> bukkenTokuchoSozaiList = new ArrayList<BukkenTokuchoSozai>();
        @JsonField("shitsunaiSetsubiSozaiCategoryList")
        public List<ShitsunaiSetsubiSozaiCategory> shitsunaiSetsubiSozaiCategoryList = new ArrayList<ShitsunaiSetsubiSozaiCategory>();
        @JsonField("tatemonoShisetsuSozaiCategoryList")
        public List<TatemonoShisetsuSozaiCategory> tatemonoShisetsuSozaiCategoryList = new ArrayList<TatemonoShisetsuSozaiCategory>();
        @JsonField("shuhenKankyoSozaiCategoryList")
        public List<ShuhenKankyoSozaiCategory> shuhenKankyoSozaiCategoryList = new ArrayList<ShuhenKankyoSozaiCategory>();
        @JsonField("annaizuSozaiList")
        public List<AnnaizuSozai> annaizuSozaiList = new ArrayList<AnnaizuSozai>();
        @JsonField("sonotaShuhenKankyoList")
        public List<SonotaShuhenKankyo> sonotaShuhenKankyoList = new ArrayList<SonotaShuhenKankyo>();
        @JsonField("sonotaGazoList")
        public List<SonotaGazo> sonotaGazoList = new ArrayList<SonotaGazo>();


        /**
         * Used by readParcelable in the root's Parcel constructor, after the root resolves this
         * class by name.
         */
        public static final Parcelable.Creator<SozaiData> CREATOR = new Creator<SozaiData>() {
            @Override
            public SozaiData createFromParcel(Parcel parcel) {
                return new SozaiData(parcel);
            }

            @Override
            public SozaiData[] newArray(int i) {
                return new SozaiData[i];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One carousel group: a category code and its images.
         */
        public static class MainCarouselSozai implements Parcelable {
            @JsonField("categoryCd")
            public String categoryCd;
            /**
             * Unlike most lists here it has no initializer, so it is null after the no-arg
             * constructor until filled.
             */
            @JsonField("sozaiList")
            public List<Sozai> sozaiList;

            public MainCarouselSozai() {

            }

            /**
             * Carousel image with URL, caption and a code string; the only media Sozai variant
             * with three fields.
             */
            public static class Sozai implements Parcelable {

                @JsonField("gazoUrl")
                public String gazoUrl;
                @JsonField("gazoCaption")
                public String gazoCaption;
                @JsonField("kkkKoseiCd")
                public String kkkKoseiCd;

                public Sozai() {

                }

                /**
                 * Reads URL, caption, then the code, matching the write order.
                 */
                public Sozai(Parcel parcel) {
                    gazoUrl = parcel.readString();
                    gazoCaption = parcel.readString();
                    kkkKoseiCd = parcel.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flag) {
                    parcel.writeString(gazoUrl);
                    parcel.writeString(gazoCaption);
                    parcel.writeString(kkkKoseiCd);
                }

                public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel parcel) {
                        return new Sozai(parcel);
                    }

                    @Override
                    public Sozai[] newArray(int i) {
                        return new Sozai[i];
                    }
                };
            }

            public MainCarouselSozai(Parcel parcel) {
                categoryCd = parcel.readString();
                // Sozai here resolves to MainCarouselSozai.Sozai, the three-string variant, so its
                // CREATOR matches the layout written by writeTypedList.
                sozaiList = parcel.createTypedArrayList(Sozai.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryCd);
                // A null sozaiList is written as -1 and restored as null.
                parcel.writeTypedList(sozaiList);
            }

            public static final Parcelable.Creator<MainCarouselSozai> CREATOR = new Creator<MainCarouselSozai>() {
                @Override
                public MainCarouselSozai createFromParcel(Parcel parcel) {
                    return new MainCarouselSozai(parcel);
                }

                @Override
                public MainCarouselSozai[] newArray(int i) {
                    return new MainCarouselSozai[i];
                }
            };
        }

        /**
         * A single image: URL and caption, parceled in that order.
         */
        public static class BukkenTokuchoSozai implements Parcelable {

            @JsonField("gazoUrl")
            public String gazoUrl;
            @JsonField("gazoCaption")
            public String gazoCaption;

            public BukkenTokuchoSozai() {

            }

            public BukkenTokuchoSozai(Parcel parcel) {
                gazoUrl = parcel.readString();
                gazoCaption = parcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(gazoUrl);
                parcel.writeString(gazoCaption);
            }

            public static final Parcelable.Creator<BukkenTokuchoSozai> CREATOR = new Creator<BukkenTokuchoSozai>() {
                @Override
                public BukkenTokuchoSozai createFromParcel(Parcel parcel) {
                    return new BukkenTokuchoSozai(parcel);
                }

                @Override
                public BukkenTokuchoSozai[] newArray(int i) {
                    return new BukkenTokuchoSozai[i];
                }
            };
        }

        /**
         * Named group of images. Its nested Sozai is a separate class from the other groups'
         * Sozai, though the fields are the same.
         */
        public static class ShitsunaiSetsubiSozaiCategory implements Parcelable {
            @JsonField("categoryNm")
            public String categoryNm;
            @JsonField("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<Sozai>();

            public ShitsunaiSetsubiSozaiCategory() {

            }

            /**
             * Two-string image record local to this category; changing its layout affects only
             * this group's parcel data.
             */
            public static class Sozai implements Parcelable {

                @JsonField("gazoUrl")
                public String gazoUrl;
                @JsonField("gazoCaption")
                public String gazoCaption;

                public Sozai() {

                }

                public Sozai(Parcel parcel) {
                    gazoUrl = parcel.readString();
                    gazoCaption = parcel.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flag) {
                    parcel.writeString(gazoUrl);
                    parcel.writeString(gazoCaption);
                }

                public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel parcel) {
                        return new Sozai(parcel);
                    }

                    @Override
                    public Sozai[] newArray(int i) {
                        return new Sozai[i];
                    }
                };
            }

            public ShitsunaiSetsubiSozaiCategory(Parcel parcel) {
                categoryNm = parcel.readString();
                // Sozai.CREATOR resolves to ShitsunaiSetsubiSozaiCategory.Sozai.
                sozaiList = parcel.createTypedArrayList(Sozai.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryNm);
                parcel.writeTypedList(sozaiList);
            }

            public static final Parcelable.Creator<ShitsunaiSetsubiSozaiCategory> CREATOR = new Creator<ShitsunaiSetsubiSozaiCategory>() {
                @Override
                public ShitsunaiSetsubiSozaiCategory createFromParcel(Parcel parcel) {
                    return new ShitsunaiSetsubiSozaiCategory(parcel);
                }

                @Override
                public ShitsunaiSetsubiSozaiCategory[] newArray(int i) {
                    return new ShitsunaiSetsubiSozaiCategory[i];
                }
            };
        }

        /**
         * Same shape as the other category groups, with its own nested Sozai type.
         */
        public static class TatemonoShisetsuSozaiCategory implements Parcelable {
            @JsonField("categoryNm")
            public String categoryNm;
            @JsonField("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<Sozai>();

            public TatemonoShisetsuSozaiCategory() {

            }

            public static class Sozai implements Parcelable {

                @JsonField("gazoUrl")
                public String gazoUrl;
                @JsonField("gazoCaption")
                public String gazoCaption;

                public Sozai() {

                }

                public Sozai(Parcel parcel) {
                    gazoUrl = parcel.readString();
                    gazoCaption = parcel.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flag) {
                    parcel.writeString(gazoUrl);
                    parcel.writeString(gazoCaption);
                }

                public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel parcel) {
                        return new Sozai(parcel);
                    }

                    @Override
                    public Sozai[] newArray(int i) {
                        return new Sozai[i];
                    }
                };
            }

            public TatemonoShisetsuSozaiCategory(Parcel parcel) {
                categoryNm = parcel.readString();
                // Sozai here is TatemonoShisetsuSozaiCategory.Sozai; the nearest nested class wins
                // the name.
                sozaiList = parcel.createTypedArrayList(Sozai.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryNm);
                parcel.writeTypedList(sozaiList);
            }

            public static final Parcelable.Creator<TatemonoShisetsuSozaiCategory> CREATOR = new Creator<TatemonoShisetsuSozaiCategory>() {
                @Override
                public TatemonoShisetsuSozaiCategory createFromParcel(Parcel parcel) {
                    return new TatemonoShisetsuSozaiCategory(parcel);
                }

                @Override
                public TatemonoShisetsuSozaiCategory[] newArray(int i) {
                    return new TatemonoShisetsuSozaiCategory[i];
                }
            };
        }

        /**
         * Category name plus image list, parceled as one string and one typed list.
         */
        public static class ShuhenKankyoSozaiCategory implements Parcelable {
            @JsonField("categoryNm")
            public String categoryNm;
            @JsonField("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<Sozai>();

            public ShuhenKankyoSozaiCategory() {

            }

            public static class Sozai implements Parcelable {

                @JsonField("gazoUrl")
                public String gazoUrl;
                @JsonField("gazoCaption")
                public String gazoCaption;

                public Sozai() {

                }

                public Sozai(Parcel parcel) {
                    gazoUrl = parcel.readString();
                    gazoCaption = parcel.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flag) {
                    parcel.writeString(gazoUrl);
                    parcel.writeString(gazoCaption);
                }

                public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel parcel) {
                        return new Sozai(parcel);
                    }

                    @Override
                    public Sozai[] newArray(int i) {
                        return new Sozai[i];
                    }
                };
            }

            public ShuhenKankyoSozaiCategory(Parcel parcel) {
                categoryNm = parcel.readString();
                // Resolves Sozai to ShuhenKankyoSozaiCategory.Sozai, so each category reads only
                // its own image type.
                sozaiList = parcel.createTypedArrayList(Sozai.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryNm);
                parcel.writeTypedList(sozaiList);
            }

            public static final Parcelable.Creator<ShuhenKankyoSozaiCategory> CREATOR = new Creator<ShuhenKankyoSozaiCategory>() {
                @Override
                public ShuhenKankyoSozaiCategory createFromParcel(Parcel parcel) {
                    return new ShuhenKankyoSozaiCategory(parcel);
                }

                @Override
                public ShuhenKankyoSozaiCategory[] newArray(int i) {
                    return new ShuhenKankyoSozaiCategory[i];
                }
            };
        }

        /**
         * Flat image record with category code and name; four strings, parceled in declaration
         * order.
         */
        public static class AnnaizuSozai implements Parcelable {
            @JsonField("categoryCd")
            public String categoryCd;
            @JsonField("categoryNm")
            public String categoryNm;
            @JsonField("gazoUrl")
            public String gazoUrl;
            @JsonField("gazoCaption")
            public String gazoCaption;

            public AnnaizuSozai() {

            }

            /**
             * Reads code, name, URL and caption in the order they are written.
             */
            public AnnaizuSozai(Parcel parcel) {
                categoryCd = parcel.readString();
                categoryNm = parcel.readString();
                gazoUrl = parcel.readString();
                gazoCaption = parcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryCd);
                parcel.writeString(categoryNm);
                parcel.writeString(gazoUrl);
                parcel.writeString(gazoCaption);
            }

            public static final Parcelable.Creator<AnnaizuSozai> CREATOR = new Creator<AnnaizuSozai>() {
                @Override
                public AnnaizuSozai createFromParcel(Parcel parcel) {
                    return new AnnaizuSozai(parcel);
                }

                @Override
                public AnnaizuSozai[] newArray(int i) {
                    return new AnnaizuSozai[i];
                }
            };
        }

        /**
         * Name and distance of a nearby facility. The distance is a String, so no unit or number
         * parsing happens here.
         */
        public static class SonotaShuhenKankyo implements Parcelable {
            @JsonField("shuhenShisetsuNm")
            public String shuhenShisetsuNm;
            @JsonField("shuhenShisetsuKyori")
            public String shuhenShisetsuKyori;

            public SonotaShuhenKankyo() {

            }

            public SonotaShuhenKankyo(Parcel parcel) {
                shuhenShisetsuNm = parcel.readString();
                shuhenShisetsuKyori = parcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(shuhenShisetsuNm);
                parcel.writeString(shuhenShisetsuKyori);
            }

            public static final Parcelable.Creator<SonotaShuhenKankyo> CREATOR = new Creator<SonotaShuhenKankyo>() {
                @Override
                public SonotaShuhenKankyo createFromParcel(Parcel parcel) {
                    return new SonotaShuhenKankyo(parcel);
                }

                @Override
                public SonotaShuhenKankyo[] newArray(int i) {
                    return new SonotaShuhenKankyo[i];
                }
            };
        }

        /**
         * Category code plus images. It has only a Parcel constructor and no no-arg one, unlike
         * most types here.
         */
        public static class SonotaGazo implements Parcelable {
            @JsonField("categoryCd")
            public String categoryCd;
            @JsonField("sozaiList")
            public List<Sozai> sozaiList;

            /**
             * Reads the code, then the image list through SonotaGazo.Sozai.CREATOR.
             */
            public SonotaGazo(Parcel parcel) {
                categoryCd = parcel.readString();
                sozaiList = parcel.createTypedArrayList(Sozai.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(categoryCd);
                parcel.writeTypedList(sozaiList);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Two-string image record; like its parent it can only be built from a Parcel.
             */
            public static class Sozai implements Parcelable {
                @JsonField("gazoUrl")
                public String gazoUrl;
                @JsonField("gazoCaption")
                public String gazoCaption;

                public Sozai(Parcel parcel) {
                    gazoUrl = parcel.readString();
                    gazoCaption = parcel.readString();
                }

                @Override
                public void writeToParcel(Parcel parcel, int flag) {
                    parcel.writeString(gazoUrl);
                    parcel.writeString(gazoCaption);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel parcel) {
                        return new Sozai(parcel);
                    }

                    @Override
                    public Sozai[] newArray(int i) {
                        return new Sozai[i];
                    }
                };
            }

            public static final Parcelable.Creator<SonotaGazo> CREATOR = new Creator<SonotaGazo>() {
                @Override
                public SonotaGazo createFromParcel(Parcel parcel) {
                    return new SonotaGazo(parcel);
                }

                @Override
                public SonotaGazo[] newArray(int i) {
                    return new SonotaGazo[i];
                }
            };
        }

        /**
         * Leaves all eight lists as their initial empty ArrayLists.
         */
        public SozaiData() {

        }

        /**
         * Reads the eight lists in the order writeToParcel writes them, each with the CREATOR of
         * its own element class.
         */
        public SozaiData(Parcel parcel) {
            mainCarouselSozaiList = parcel.createTypedArrayList(MainCarouselSozai.CREATOR);
            bukkenTokuchoSozaiList = parcel.createTypedArrayList(BukkenTokuchoSozai.CREATOR);
            shitsunaiSetsubiSozaiCategoryList = parcel.createTypedArrayList(ShitsunaiSetsubiSozaiCategory.CREATOR);
            tatemonoShisetsuSozaiCategoryList = parcel.createTypedArrayList(TatemonoShisetsuSozaiCategory.CREATOR);
            shuhenKankyoSozaiCategoryList = parcel.createTypedArrayList(ShuhenKankyoSozaiCategory.CREATOR);
            annaizuSozaiList = parcel.createTypedArrayList(AnnaizuSozai.CREATOR);
            sonotaShuhenKankyoList = parcel.createTypedArrayList(SonotaShuhenKankyo.CREATOR);
            sonotaGazoList = parcel.createTypedArrayList(SonotaGazo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            // Order here defines the layout: carousel, features, three category groups, maps,
            // nearby facilities, other images.
            parcel.writeTypedList(mainCarouselSozaiList);
            parcel.writeTypedList(bukkenTokuchoSozaiList);
            parcel.writeTypedList(shitsunaiSetsubiSozaiCategoryList);
            parcel.writeTypedList(tatemonoShisetsuSozaiCategoryList);
            parcel.writeTypedList(shuhenKankyoSozaiCategoryList);
            parcel.writeTypedList(annaizuSozaiList);
            parcel.writeTypedList(sonotaShuhenKankyoList);
            parcel.writeTypedList(sonotaGazoList);
        }
    }

    /**
     * One content block: layout codes, tab and category codes, lists of catch and body strings,
     * and images.
     */
    public static class CassetteJoho implements Parcelable {

        //カセット（タブ＋大分類）レイアウトコード
        @JsonField("cstLayoutCd")
        public String cstLayoutCd;
        //カセット（画像のみ）表示レイアウトコード
        @JsonField("cstGazoLayoutCd")
        public String cstGazoLayoutCd;
        //タブコード
        @JsonField("tabCd")
        public String tabCd;
        //カセット大分類コード
        @JsonField("categoryLCd")
        public String categoryLCd;
        //カセットキャッチリスト
        @JsonField("cassetteCatchList")
        public List<String> cassetteCatchList = new ArrayList<String>();
        //カセット本文リスト
        @JsonField("cassetteHonbunList")
        public List<String> cassetteHonbunList = new ArrayList<String>();
        //画像
        @JsonField("sozaiList")
        public List<Sozai> sozaiList = new ArrayList<Sozai>();

        public static final Parcelable.Creator<CassetteJoho> CREATOR = new Creator<CassetteJoho>() {
            @Override
            public CassetteJoho createFromParcel(Parcel parcel) {
                return new CassetteJoho(parcel);
            }

            @Override
            public CassetteJoho[] newArray(int i) {
                return new CassetteJoho[i];
            }
        };


        public CassetteJoho() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(cstLayoutCd);
            parcel.writeString(cstGazoLayoutCd);
            parcel.writeString(tabCd);
            parcel.writeString(categoryLCd);
            // Catch strings and body strings are separate lists written back to back, so swapping
            // one pair of calls would swap their contents on read.
            parcel.writeStringList(cassetteCatchList);
            parcel.writeStringList(cassetteHonbunList);
            // Written with the CassetteJoho.Sozai layout.
            parcel.writeTypedList(sozaiList);
        }

        public CassetteJoho(Parcel in) {
            cstLayoutCd = in.readString();
            cstGazoLayoutCd = in.readString();
            tabCd = in.readString();
            categoryLCd = in.readString();
            cassetteCatchList = in.createStringArrayList();
            cassetteHonbunList = in.createStringArrayList();
            // Sozai resolves to CassetteJoho.Sozai here.
            sozaiList = in.createTypedArrayList(Sozai.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Image URL and caption for this block only.
         */
        public static class Sozai implements Parcelable {

            //画像URL
            @JsonField("gazoUrl")
            public String gazoUrl;
            //キャプション
            @JsonField("gazoCaption")
            public String gazoCaption;

            public Sozai() {
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(gazoUrl);
                parcel.writeString(gazoCaption);
            }

            public Sozai(Parcel in) {
                gazoUrl = in.readString();
                gazoCaption = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<Sozai> CREATOR = new Creator<Sozai>() {
                @Override
                public Sozai createFromParcel(Parcel parcel) {
                    return new Sozai(parcel);
                }

                @Override
                public Sozai[] newArray(int i) {
                    return new Sozai[i];
                }
            };
        }

    }

    /**
     * Campaign text block with start and end strings and a list of dates.
     */
    public static class Campaign implements Parcelable {

        //キャンペーンスケジュール区分
        @JsonField("campaignScheduleKbn")
        public String campaignScheduleKbn;
        //キャンペーン見出し
        @JsonField("campaignMidashi")
        public String campaignMidashi;
        //キャンペーン本文
        @JsonField("campaignHonbun")
        public String campaignHonbun;
        //キャンペーン備考
        @JsonField("campaignBikou")
        public String campaignBikou;
        //キャンペーン開始日
        @JsonField("campaignKaishiDate")
        public String campaignKaishiDate;
        //キャンペーン終了日
        @JsonField("campaignShuryoDate")
        public String campaignShuryoDate;
        //キャンペーン日時情報
        @JsonField("campaignDateTimeList")
        public List<CampaignDateTime> campaignDateTimeList = new ArrayList<CampaignDateTime>();

        public static final Parcelable.Creator<Campaign> CREATOR = new Creator<Campaign>() {
            @Override
            public Campaign createFromParcel(Parcel parcel) {
                return new Campaign(parcel);
            }

            @Override
            public Campaign[] newArray(int i) {
                return new Campaign[i];
            }
        };


        public Campaign() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(campaignScheduleKbn);
            parcel.writeString(campaignMidashi);
            parcel.writeString(campaignHonbun);
            parcel.writeString(campaignBikou);
            parcel.writeString(campaignKaishiDate);
            parcel.writeString(campaignShuryoDate);
            // The date list goes last, after six strings; the constructor reads in the same order.
            parcel.writeTypedList(campaignDateTimeList);
        }

        public Campaign(Parcel in) {
            campaignScheduleKbn = in.readString();
            campaignMidashi = in.readString();
            campaignHonbun = in.readString();
            campaignBikou = in.readString();
            campaignKaishiDate = in.readString();
            campaignShuryoDate = in.readString();
            campaignDateTimeList = in.createTypedArrayList(CampaignDateTime.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One campaign date kept as a string; nothing here parses it.
         */
        public static class CampaignDateTime implements Parcelable {

            //キャンペーン開催日
            @JsonField("campaignDate")
            public String campaignDate;

            public static final Parcelable.Creator<CampaignDateTime> CREATOR = new Creator<CampaignDateTime>() {
                @Override
                public CampaignDateTime createFromParcel(Parcel parcel) {
                    return new CampaignDateTime(parcel);
                }

                @Override
                public CampaignDateTime[] newArray(int i) {
                    return new CampaignDateTime[i];
                }
            };

            public CampaignDateTime() {
            }

            /**
             * Reads the single date string written by writeToParcel.
             */
            public CampaignDateTime(Parcel in) {
                campaignDate = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(campaignDate);
            }
        }
    }


    /**
     * Seven strings describing one entry, parceled in declaration order.
     */
    public static class StyleportInfo implements Parcelable {


        //スタイルポートID
        @JsonField("styleportId")
        public String styleportId;
        //画像ファイルURL
        @JsonField("gazoUrl")
        public String gazoUrl;
        //間取りタイプ
        @JsonField("madoriType")
        public String madoriType;
        //間取り
        @JsonField("madoriDisp")
        public String madoriDisp;
        //専有面積
        @JsonField("senyuMensekiDisp")
        public String senyuMensekiDisp;
        //間取りノート
        @JsonField("madoriNote")
        public String madoriNote;
        //スタイルポートURL
        @JsonField("styleportUrl")
        public String styleportUrl;


        public static final Parcelable.Creator<StyleportInfo> CREATOR = new Creator<StyleportInfo>() {
            @Override
            public StyleportInfo createFromParcel(Parcel parcel) {
                return new StyleportInfo(parcel);
            }

            @Override
            public StyleportInfo[] newArray(int i) {
                return new StyleportInfo[i];
            }
        };


        public StyleportInfo() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(styleportId);
            parcel.writeString(gazoUrl);
            parcel.writeString(madoriType);
            parcel.writeString(madoriDisp);
            parcel.writeString(senyuMensekiDisp);
            parcel.writeString(madoriNote);
            parcel.writeString(styleportUrl);
        }

        /**
         * Reads the seven strings in the order they are written.
         */
        public StyleportInfo(Parcel in) {
            styleportId = in.readString();
            gazoUrl = in.readString();
            madoriType = in.readString();
            madoriDisp = in.readString();
            senyuMensekiDisp = in.readString();
            madoriNote = in.readString();
            styleportUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }


    /**
     * Shared record type: both the root panoramaInfoList and each Madori's panoramaInfoList use
     * it, so a layout change here affects both.
     */
    public static class PanoramaInfo implements Parcelable {

        //パノラマURL
        @JsonField("panoramaUrl")
        public String panoramaUrl;
        //パノラマ撮影地
        @JsonField("panoramaSatsueichi")
        public String panoramaSatsueichi;
        //パノラマタイプ名
        @JsonField("panoramaTypeNm")
        public String panoramaTypeNm;
        //パノラマ間取り
        @JsonField("panoramaMadori")
        public String panoramaMadori;
        //パノラマ専有面積
        @JsonField("panoramaSenyumenseki")
        public String panoramaSenyumenseki;
        //パノラマコメント
        @JsonField("panoramaComment")
        public String panoramaComment;

        public static final Parcelable.Creator<PanoramaInfo> CREATOR = new Creator<PanoramaInfo>() {
            @Override
            public PanoramaInfo createFromParcel(Parcel parcel) {
                return new PanoramaInfo(parcel);
            }

            @Override
            public PanoramaInfo[] newArray(int i) {
                return new PanoramaInfo[i];
            }
        };


        public PanoramaInfo() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(panoramaUrl);
            parcel.writeString(panoramaSatsueichi);
            parcel.writeString(panoramaTypeNm);
            parcel.writeString(panoramaMadori);
            parcel.writeString(panoramaSenyumenseki);
            parcel.writeString(panoramaComment);
        }

        /**
         * Six strings read in declaration order.
         */
        public PanoramaInfo(Parcel in) {
            panoramaUrl = in.readString();
            panoramaSatsueichi = in.readString();
            panoramaTypeNm = in.readString();
            panoramaMadori = in.readString();
            panoramaSenyumenseki = in.readString();
            panoramaComment = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Rich content block: title and visual, a column list, action cassette lists, lead text and
     * style names.
     */
    public static class Premium implements Parcelable {
        // kkk構成コード
        @JsonField("kkkKoseiCd")
        public String kkkKoseiCd;
        // Premiumタイトル
        @JsonField("premiumTitle")
        public String premiumTitle;
        // Premiumメインビジュアル画像URL
        @JsonField("premiumMainVisualGazoUrl")
        public String premiumMainVisualGazoUrl;
        // Premiumメインビジュアルキャプション
        @JsonField("premiumMainVisualGazoCaption")
        public String premiumMainVisualGazoCaption;
        // Premium自由コンテンツ区分
        @JsonField("premiumFreeContentKbn")
        public String premiumFreeContentKbn;
        // タブノートPremium
        @JsonField("tabNotePremium")
        public String tabNotePremium;
        // 前出し位置コード
        @JsonField("maedashiIchiCd")
        public String maedashiIchiCd;
        // 前出しリードテキスト
        @JsonField("maedashiLeadText")
        public String maedashiLeadText;
        // PremiumCSS名
        @JsonField("premiumCssNm")
        public String premiumCssNm;
        // 前出しSサイズ画像URL
        @JsonField("maedashiSGazoUrl")
        public String maedashiSGazoUrl;
        // Premiumテーマピクト名称
        @JsonField("premiumShtThemePictNm")
        public String premiumShtThemePictNm;

        /**
         * Columnリスト
         */
        @JsonField("columnList")
        public List<Column> columnList = new ArrayList<Column>();

        // 記事中アクションカセット
        @JsonField("kijichuActionCassette")
        public List<KijichuActionCassette> kijichuActionCassette = new ArrayList<KijichuActionCassette>();

        // 最下部アクションカセット
        @JsonField("saikabuActionCassette")
        public List<SaikabuActionCassette> saikabuActionCassette = new ArrayList<SaikabuActionCassette>();

        //前出し種別リスト
        @JsonField("maedashiTypeList")
        public List<MaedashiType> maedashiTypeList = new ArrayList<MaedashiType>();

        public static final Parcelable.Creator<Premium> CREATOR = new Creator<Premium>() {
            @Override
            public Premium createFromParcel(Parcel parcel) {
                return new Premium(parcel);
            }

            @Override
            public Premium[] newArray(int i) {
                return new Premium[i];
            }
        };

        public Premium() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The parcel order differs from declaration order: columnList follows the main visual
            // caption, and the cassette and type lists sit among the strings. The Parcel
            // constructor follows this order, not the declaration order.
            parcel.writeString(kkkKoseiCd);
            parcel.writeString(premiumTitle);
            parcel.writeString(premiumMainVisualGazoUrl);
            parcel.writeString(premiumMainVisualGazoCaption);
            // Each Column parcels its own nested Cassette list.
            parcel.writeTypedList(columnList);
            parcel.writeString(premiumFreeContentKbn);
            parcel.writeTypedList(kijichuActionCassette);
            parcel.writeTypedList(saikabuActionCassette);
            parcel.writeString(tabNotePremium);
            parcel.writeString(maedashiIchiCd);
            parcel.writeTypedList(maedashiTypeList);
            parcel.writeString(maedashiLeadText);
            parcel.writeString(premiumCssNm);
            parcel.writeString(maedashiSGazoUrl);
            parcel.writeString(premiumShtThemePictNm);
        }

        public Premium(Parcel in) {
            this.kkkKoseiCd = in.readString();
            this.premiumTitle = in.readString();
            this.premiumMainVisualGazoUrl = in.readString();
            this.premiumMainVisualGazoCaption = in.readString();
            // Restores columns through Column.CREATOR, which in turn rebuilds each Cassette with
            // its honbun and gazo lists.
            this.columnList = in.createTypedArrayList(Column.CREATOR);
            this.premiumFreeContentKbn = in.readString();
            this.kijichuActionCassette = in.createTypedArrayList(KijichuActionCassette.CREATOR);
            this.saikabuActionCassette = in.createTypedArrayList(SaikabuActionCassette.CREATOR);
            this.tabNotePremium = in.readString();
            this.maedashiIchiCd = in.readString();
            this.maedashiTypeList = in.createTypedArrayList(MaedashiType.CREATOR);
            this.maedashiLeadText = in.readString();
            this.premiumCssNm = in.readString();
            this.maedashiSGazoUrl = in.readString();
            this.premiumShtThemePictNm = in.readString();
        }

        /**
         * Numbered column with a title and a list of cassettes.
         */
        public static class Column implements Parcelable {

            // カセットタイトル
            @JsonField("cassetteTitle")
            public String cassetteTitle;

            // 列番号
            @JsonField("columnNo")
            public int columnNo;

            /**
             * カセットリスト
             */
            public List<Cassette> cassetteList = new ArrayList<Cassette>();

            public static final Parcelable.Creator<Column> CREATOR = new Creator<Column>() {
                @Override
                public Column createFromParcel(Parcel parcel) {
                    return new Column(parcel);
                }

                @Override
                public Column[] newArray(int i) {
                    return new Column[i];
                }
            };

            public Column() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(cassetteTitle);
                // columnNo is an int, so it is parceled with writeInt, and readInt must sit at the
                // same position.
                parcel.writeInt(columnNo);
                parcel.writeTypedList(cassetteList);
            }

            public Column(Parcel parcel) {
                this.cassetteTitle = parcel.readString();
                this.columnNo = parcel.readInt();
                // Restores the cassettes after the title and number.
                this.cassetteList = parcel.createTypedArrayList(Cassette.CREATOR);
            }

            /**
             * One cassette: layout code, id, heading, body list, image list and a URL.
             */
            public static class Cassette implements Parcelable {
                // レイアウトコード
                @JsonField("layoutCd")
                public String layoutCd;
                // スタイルポートID
                @JsonField("styleportId")
                public String styleportId;
                // 見出し
                @JsonField("midashi")
                public String midashi;
                // 画像リスト
                @JsonField("gazoList")
                public List<Gazo> gazoList = new ArrayList<Gazo>();
                // 特別カセットURL
                @JsonField("clmSpecialCstUrl")
                public String clmSpecialCstUrl;
                /**
                 * 本文リスト
                 */
                @JsonField("honbunList")
                public List<Honbun> honbunList = new ArrayList<Honbun>();

                public static final Parcelable.Creator<Cassette> CREATOR = new Creator<Cassette>() {
                    @Override
                    public Cassette createFromParcel(Parcel parcel) {
                        return new Cassette(parcel);
                    }

                    @Override
                    public Cassette[] newArray(int i) {
                        return new Cassette[i];
                    }
                };

                public Cassette() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    parcel.writeString(layoutCd);
                    parcel.writeString(styleportId);
                    parcel.writeString(midashi);
                    // honbunList is written before gazoList even though it is declared after it;
                    // the constructor uses the same order.
                    parcel.writeTypedList(honbunList);
                    parcel.writeTypedList(gazoList);
                    parcel.writeString(clmSpecialCstUrl);
                }

                /**
                 * Mirrors writeToParcel: three strings, the two lists, then the URL.
                 */
                public Cassette(Parcel parcel) {
                    this.layoutCd = parcel.readString();
                    this.styleportId = parcel.readString();
                    this.midashi = parcel.readString();
                    this.honbunList = parcel.createTypedArrayList(Honbun.CREATOR);
                    this.gazoList = parcel.createTypedArrayList(Gazo.CREATOR);
                    this.clmSpecialCstUrl = parcel.readString();
                }

                /**
                 * Heading and body text pair.
                 */
                public static class Honbun implements Parcelable {

                    // 見出し
                    @JsonField("midashi")
                    public String midashi;
                    // 本文
                    @JsonField("honbun")
                    public String honbun;

                    public static final Parcelable.Creator<Honbun> CREATOR = new Creator<Honbun>() {

                        @Override
                        public Honbun createFromParcel(Parcel parcel) {
                            return new Honbun(parcel);
                        }

                        @Override
                        public Honbun[] newArray(int i) {
                            return new Honbun[i];
                        }
                    };

                    public Honbun() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeString(midashi);
                        parcel.writeString(honbun);
                    }

                    /**
                     * Reads heading then body, as written.
                     */
                    public Honbun(Parcel parcel) {
                        this.midashi = parcel.readString();
                        this.honbun = parcel.readString();
                    }
                }

                /**
                 * Image or video entry: URL, caption and a second URL, three strings in
                 * declaration order.
                 */
                public static class Gazo implements Parcelable {

                    //画像URL
                    @JsonField("gazoUrl")
                    public String gazoUrl;
                    // キャプション
                    @JsonField("gazoCaption")
                    public String gazoCaption;
                    // 動画URL
                    @JsonField("smpDogaUrl")
                    public String smpDogaUrl;

                    public static final Parcelable.Creator<Gazo> CREATOR = new Creator<Gazo>() {

                        @Override
                        public Gazo createFromParcel(Parcel parcel) {
                            return new Gazo(parcel);
                        }

                        @Override
                        public Gazo[] newArray(int i) {
                            return new Gazo[i];
                        }
                    };

                    public Gazo() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeString(gazoUrl);
                        parcel.writeString(gazoCaption);
                        parcel.writeString(smpDogaUrl);
                    }

                    /**
                     * Reads the three strings in write order.
                     */
                    public Gazo(Parcel parcel) {
                        this.gazoUrl = parcel.readString();
                        this.gazoCaption = parcel.readString();
                        this.smpDogaUrl = parcel.readString();
                    }
                }
            }
        }

        /**
         * Action block with a position string and six content strings. It has one more field than
         * SaikabuActionCassette, so the two layouts are not interchangeable.
         */
        public static class KijichuActionCassette implements Parcelable {

            /**
             * アクションカセット位置
             */
            @JsonField("actionCassetteIchi")
            public String actionCassetteIchi;

            /**
             * アクションカセット区分
             */
            @JsonField("actionCassetteKbn")
            public String actionCassetteKbn;

            /**
             * アクションカセット見出し
             */
            @JsonField("actCstMidashi")
            public String actCstMidashi;

            /**
             * アクションカセット本文
             */
            @JsonField("actCstHonbun")
            public String actCstHonbun;

            /**
             * アクションカセット画像
             */
            @JsonField("actCstGazoUrl")
            public String actCstGazoUrl;

            /**
             * アクションカセット遷移先URL(テキスト)
             */
            @JsonField("actCstTextOutsideUrl")
            public String actCstTextOutsideUrl;

            /**
             * アクションカセット遷移先URL(画像)
             */
            @JsonField("actCstUrlOutsideUrl")
            public String actCstUrlOutsideUrl;

            public static final Parcelable.Creator<KijichuActionCassette> CREATOR = new Creator<KijichuActionCassette>() {
                @Override
                public KijichuActionCassette createFromParcel(Parcel parcel) {
                    return new KijichuActionCassette(parcel);
                }

                @Override
                public KijichuActionCassette[] newArray(int i) {
                    return new KijichuActionCassette[i];
                }
            };

            public KijichuActionCassette() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // actionCassetteIchi is written first, before the kind code; the constructor reads
                // it first too.
                parcel.writeString(actionCassetteIchi);
                parcel.writeString(actionCassetteKbn);
                parcel.writeString(actCstMidashi);
                parcel.writeString(actCstHonbun);
                parcel.writeString(actCstGazoUrl);
                parcel.writeString(actCstTextOutsideUrl);
                parcel.writeString(actCstUrlOutsideUrl);
            }

            public KijichuActionCassette(Parcel parcel) {
                this.actionCassetteIchi = parcel.readString();
                this.actionCassetteKbn = parcel.readString();
                this.actCstMidashi = parcel.readString();
                this.actCstHonbun = parcel.readString();
                this.actCstGazoUrl = parcel.readString();
                this.actCstTextOutsideUrl = parcel.readString();
                this.actCstUrlOutsideUrl = parcel.readString();
            }
        }

        /**
         * Like KijichuActionCassette without the position string, so its parcel starts with the
         * kind code.
         */
        public static class SaikabuActionCassette implements Parcelable {

            /**
             * アクションカセット区分
             */
            @JsonField("actionCassetteKbn")
            public String actionCassetteKbn;

            /**
             * アクションカセット見出し
             */
            @JsonField("actCstMidashi")
            public String actCstMidashi;

            /**
             * アクションカセット本文
             */
            @JsonField("actCstHonbun")
            public String actCstHonbun;

            /**
             * アクションカセット画像
             */
            @JsonField("actCstGazoUrl")
            public String actCstGazoUrl;

            /**
             * アクションカセット遷移先URL(テキスト)
             */
            @JsonField("actCstTextOutsideUrl")
            public String actCstTextOutsideUrl;

            /**
             * アクションカセット遷移先URL(画像)
             */
            @JsonField("actCstUrlOutsideUrl")
            public String actCstUrlOutsideUrl;

            public static final Parcelable.Creator<SaikabuActionCassette> CREATOR = new Creator<SaikabuActionCassette>() {
                @Override
                public SaikabuActionCassette createFromParcel(Parcel parcel) {
                    return new SaikabuActionCassette(parcel);
                }

                @Override
                public SaikabuActionCassette[] newArray(int i) {
                    return new SaikabuActionCassette[i];
                }
            };

            public SaikabuActionCassette() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Six strings; a Kijichu reader would expect seven here.
                parcel.writeString(actionCassetteKbn);
                parcel.writeString(actCstMidashi);
                parcel.writeString(actCstHonbun);
                parcel.writeString(actCstGazoUrl);
                parcel.writeString(actCstTextOutsideUrl);
                parcel.writeString(actCstUrlOutsideUrl);
            }

            public SaikabuActionCassette(Parcel parcel) {
                this.actionCassetteKbn = parcel.readString();
                this.actCstMidashi = parcel.readString();
                this.actCstHonbun = parcel.readString();
                this.actCstGazoUrl = parcel.readString();
                this.actCstTextOutsideUrl = parcel.readString();
                this.actCstUrlOutsideUrl = parcel.readString();
            }
        }

        /**
         * Wraps a single type code string.
         */
        public static class MaedashiType implements Parcelable {

            /**
             * 前出しタイプコード
             */
            @JsonField("maedashiTypeCd")
            public String maedashiTypeCd;

            public static final Parcelable.Creator<MaedashiType> CREATOR = new Creator<MaedashiType>() {
                @Override
                public MaedashiType createFromParcel(Parcel parcel) {
                    return new MaedashiType(parcel);
                }

                @Override
                public MaedashiType[] newArray(int i) {
                    return new MaedashiType[i];
                }
            };

            /**
             * The only constructor: instances are built from a Parcel, reading the one code
             * string.
             */
            public MaedashiType(Parcel parcel) {
                this.maedashiTypeCd = parcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;

            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(maedashiTypeCd);
            }
        }
    }

    /**
     * Event text block with a list of event dates.
     */
    public static class Event implements Parcelable {

        // イベント見出し
        @JsonField("eventMidashi")
        public String eventMidashi;
        // イベント本文
        @JsonField("eventHonbun")
        public String eventHonbun;
        // イベント備考
        @JsonField("eventBikou")
        public String eventBikou;
        // イベント日時情報
        @JsonField("eventDateTimeList")
        public List<EventDateTime> eventDateTimeList = new ArrayList<EventDateTime>();

        public static final Parcelable.Creator<Event> CREATOR = new Creator<Event>() {
            @Override
            public Event createFromParcel(Parcel parcel) {
                return new Event(parcel);
            }

            @Override
            public Event[] newArray(int i) {
                return new Event[i];
            }
        };

        public Event() {

        }

        /**
         * One event date kept as a string.
         */
        public static class EventDateTime implements Parcelable {

            // イベント開催日
            @JsonField("eventDate")
            public String eventDate;

            public static final Parcelable.Creator<EventDateTime> CREATOR = new Creator<EventDateTime>() {
                @Override
                public EventDateTime createFromParcel(Parcel parcel) {
                    return new EventDateTime(parcel);
                }

                @Override
                public EventDateTime[] newArray(int i) {
                    return new EventDateTime[i];
                }
            };

            public EventDateTime() {

            }

            public EventDateTime(Parcel parcel) {
                eventDate = parcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flag) {
                parcel.writeString(eventDate);
            }
        }

        /**
         * Three strings, then the date list, matching writeToParcel.
         */
        public Event(Parcel parcel) {
            eventMidashi = parcel.readString();
            eventHonbun = parcel.readString();
            eventBikou = parcel.readString();
            eventDateTimeList = parcel.createTypedArrayList(EventDateTime.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeString(eventMidashi);
            parcel.writeString(eventHonbun);
            parcel.writeString(eventBikou);
            // The date list is written last through EventDateTime.CREATOR's layout.
            parcel.writeTypedList(eventDateTimeList);
        }

    }

    /**
     * Price-list image: URL and caption. Built only from a Parcel, with no no-arg constructor.
     */
    public static class PriceList implements Parcelable {

        //価格表画像URL
        @JsonField("kakakuHyoGazoUrl")
        public String kakakuHyoGazoUrl;
        //画像キャプション
        @JsonField("kakakuHyoGazoCaption")
        public String kakakuHyoGazoCaption;

        /**
         * Reads URL then caption, matching the write order.
         */
        public PriceList(Parcel parcel) {
            kakakuHyoGazoUrl = parcel.readString();
            kakakuHyoGazoCaption = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(kakakuHyoGazoUrl);
            parcel.writeString(kakakuHyoGazoCaption);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory used when the root restores kakakuHyoGazoUrlList.
         */
        public static final Parcelable.Creator<PriceList> CREATOR = new Parcelable.Creator<PriceList>() {
            @Override
            public PriceList createFromParcel(Parcel parcel) {

                return new PriceList(parcel);
            }

            @Override
            public PriceList[] newArray(int i) {
                return new PriceList[i];
            }
        };

    }

    /**
     * Company block: five display strings, parceled in declaration order.
     */
    public static class KaishaJoho implements Parcelable {

        // 会社名
        @JsonField("kaishaNm")
        public String kaishaNm;
        // 取引態様名称
        @JsonField("torihikiTaiyoDisp")
        public String torihikiTaiyoDisp;
        // 免許番号名称
        @JsonField("menkyoBangoDisp")
        public String menkyoBangoDisp;
        // 店舗住所
        @JsonField("tenpoJusho")
        public String tenpoJusho;
        // 会員情報
        @JsonField("kaiinJoho")
        public String kaiinJoho;

        public static final Parcelable.Creator<KaishaJoho> CREATOR = new Parcelable.Creator<KaishaJoho>() {
            @Override
            public KaishaJoho createFromParcel(Parcel parcel) {

                return new KaishaJoho(parcel);
            }

            @Override
            public KaishaJoho[] newArray(int i) {
                return new KaishaJoho[i];
            }
        };

        public KaishaJoho() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(kaishaNm);
            parcel.writeString(torihikiTaiyoDisp);
            parcel.writeString(menkyoBangoDisp);
            parcel.writeString(tenpoJusho);
            parcel.writeString(kaiinJoho);
        }

        /**
         * Reads the five strings in the order written.
         */
        public KaishaJoho(Parcel parcel) {
            kaishaNm = parcel.readString();
            torihikiTaiyoDisp = parcel.readString();
            menkyoBangoDisp = parcel.readString();
            tenpoJusho = parcel.readString();
            kaiinJoho = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Highlighted plan entry: seven strings, built only from a Parcel. It carries a madoriCd like
     * Madori, but nothing here links the two lists.
     */
    public static class MadoriMaedashi implements Parcelable {

        //間取りコード
        @JsonField("madoriCd")
        public String madoriCd;
        //画像URL
        @JsonField("madoriGazoUrl")
        public String madoriGazoUrl;
        //間取りタイプ
        @JsonField("madoriType")
        public String madoriType;
        //間取り
        @JsonField("madoriDisp")
        public String madoriDisp;
        //面積
        @JsonField("mensekiDisp")
        public String mensekiDisp;
        //代表価格
        @JsonField("kakakuDisp")
        public String kakakuDisp;
        //販売期
        @JsonField("hanbaikiDisp")
        public String hanbaikiDisp;

        /**
         * Reads the seven strings in declaration order, matching writeToParcel.
         */
        public MadoriMaedashi(Parcel parcel) {
            madoriCd = parcel.readString();
            madoriGazoUrl = parcel.readString();
            madoriType = parcel.readString();
            madoriDisp = parcel.readString();
            mensekiDisp = parcel.readString();
            kakakuDisp = parcel.readString();
            hanbaikiDisp = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(madoriCd);
            parcel.writeString(madoriGazoUrl);
            parcel.writeString(madoriType);
            parcel.writeString(madoriDisp);
            parcel.writeString(mensekiDisp);
            parcel.writeString(kakakuDisp);
            parcel.writeString(hanbaikiDisp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<MadoriMaedashi> CREATOR = new Parcelable.Creator<MadoriMaedashi>() {
            @Override
            public MadoriMaedashi createFromParcel(Parcel parcel) {

                return new MadoriMaedashi(parcel);
            }

            @Override
            public MadoriMaedashi[] newArray(int i) {
                return new MadoriMaedashi[i];
            }
        };

    }


    /**
     * Update notice: date, message, kind, code and category type, five strings in declaration
     * order.
     */
    public static class KoshinJoho implements Parcelable {

        // 更新情報日
        @JsonField("koshinJohoDate")
        public String koshinJohoDate;
        // 更新情報メッセージ
        @JsonField("koshinJohoMessage")
        public String koshinJohoMessage;
        // 更新情報区分
        @JsonField("koshinJohoKbn")
        public String koshinJohoKbn;
        // KKK構成コード
        @JsonField("kkkKoseiCd")
        public String kkkKoseiCd;
        // カテゴリー大分類タイプ
        @JsonField("categoryLType")
        public String categoryLType;

        public static final Parcelable.Creator<KoshinJoho> CREATOR = new Parcelable.Creator<KoshinJoho>() {
            @Override
            public KoshinJoho createFromParcel(Parcel parcel) {

                return new KoshinJoho(parcel);
            }

            @Override
            public KoshinJoho[] newArray(int i) {
                return new KoshinJoho[i];
            }
        };

        public KoshinJoho() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(koshinJohoDate);
            parcel.writeString(koshinJohoMessage);
            parcel.writeString(koshinJohoKbn);
            parcel.writeString(kkkKoseiCd);
            parcel.writeString(categoryLType);
        }

        /**
         * Reads the five strings in the order writeToParcel writes them.
         */
        public KoshinJoho(Parcel parcel) {
            koshinJohoDate = parcel.readString();
            koshinJohoMessage = parcel.readString();
            koshinJohoKbn = parcel.readString();
            kkkKoseiCd = parcel.readString();
            categoryLType = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
