/*
 * Holds one detail response that Gson decodes from JSON, and lets the whole object tree be
 * flattened into an Android Parcel and rebuilt. Each @SerializedName ties a JSON key to a public
 * field, and Gson fills nested objects and lists recursively. Every nested type has the same three
 * Parcelable parts: writeToParcel appends its fields in a fixed order, a constructor taking a
 * Parcel reads them back in that order, and a static CREATOR passes that constructor to the
 * framework and to createTypedArrayList. Child lists travel inside the parent's stream, and single
 * child objects go through writeParcelable. Two helpers, getDistinctMadoris and
 * getHanbaikiByBukkenCd, search the decoded lists.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree. Gson builds it through the no-argument constructor near the bottom, so the
 * field initializers run first and a list whose key is missing from the JSON stays an empty
 * ArrayList. An explicit JSON null replaces that list with null, and so does a null marker read
 * back from a Parcel. Callers must therefore handle both empty and null lists.
 */
public class MsDetailResponseDto implements Parcelable {

    @SerializedName("projectCd")
    public String projectCd;
    @SerializedName("projectNm")
    public String projectNm;
    @SerializedName("bukkenShubetsu")
    public String bukkenShubetsu;

    @SerializedName("mainCatch")
    public String mainCatch;

    /**
     * Rebuilt in the Parcel constructor with KoshinJoho.CREATOR, which replaces this initial empty
     * list with a new list of the same length and order as the one written.
     */
    @SerializedName("koshinjohoList")
    public List<KoshinJoho> koshinjohoList = new ArrayList<KoshinJoho>();

    /**
     * Entry with five strings. Its writeToParcel and Parcel constructor list them in the same
     * sequence, which is the only thing that tells the reader which string is which.
     */
    public static class KoshinJoho implements Parcelable {
        @SerializedName("koshinJohoDate")
        public String koshinJohoDate;
        @SerializedName("koshinJohoMessage")
        public String koshinJohoMessage;
        @SerializedName("koshinJohoKbn")
        public String koshinJohoKbn;
        @SerializedName("kkkKoseiCd")
        public String kkkKoseiCd;
        @SerializedName("categoryLType")
        public String categoryLType;

        @Override
        public int describeContents() {
            // Returning 0 declares that the written data holds no file descriptors. Every
            // Parcelable here writes only strings, numbers and nested Parcelables, so each one
            // returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString records a null as its own marker and readString gives null back,
            // so unset fields survive the round trip as null rather than turning into empty
            // strings.
            dest.writeString(koshinJohoDate);
            dest.writeString(koshinJohoMessage);
            dest.writeString(koshinJohoKbn);
            dest.writeString(kkkKoseiCd);
            dest.writeString(categoryLType);
        }

        /**
         * Used by Gson and by callers that build entries by hand; every field starts as null until
         * it is assigned.
         */
        public KoshinJoho() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote. Because all five values are strings, a
         * swap on either side raises no error; the values simply land in the wrong fields.
         */
        public KoshinJoho(Parcel in) {
            koshinJohoDate = in.readString();
            koshinJohoMessage = in.readString();
            koshinJohoKbn = in.readString();
            kkkKoseiCd = in.readString();
            categoryLType = in.readString();
        }

        /**
         * Android looks up a public static field with exactly this name when it rebuilds the
         * object by class name, and the parent passes it directly to createTypedArrayList.
         */
        public static final Creator<KoshinJoho> CREATOR = new Creator<KoshinJoho>() {
            @Override
            public KoshinJoho createFromParcel(Parcel in) {
                return new KoshinJoho(in);
            }

            @Override
            public KoshinJoho[] newArray(int size) {
                // Gives an array of the requested length filled with nulls, which the framework
                // then fills when it reads a typed array.
                return new KoshinJoho[size];
            }
        };
    }

    @SerializedName("jushoTotalDisp")
    public String jushoTotalDisp;
    @SerializedName("jgdIdo")
    public String jgdIdo;
    @SerializedName("jgdKeido")
    public String jgdKeido;
    @SerializedName("areaCd")
    public String areaCd;

    @SerializedName("daihyoKakakuDisp")
    public String daihyoKakakuDisp;
    @SerializedName("daihyoYokokuKokokuFlg")
    public String daihyoYokokuKokokuFlg;
    @SerializedName("daihyoNyukyoJikiDisp")
    public String daihyoNyukyoJikiDisp;
    @SerializedName("kotsuTotalDisp")
    public String kotsuTotalDisp;
    @SerializedName("daihyoKotsuDisp")
    public String daihyoKotsuDisp;
    @SerializedName("kotsuDispHenshu1")
    public String kotsuDispHenshu1;
    @SerializedName("kotsuDispHenshu2")
    public String kotsuDispHenshu2;
    @SerializedName("kotsuDispHenshu3")
    public String kotsuDispHenshu3;
    @SerializedName("soKosuDisp")
    public String soKosuDisp;
    @SerializedName("kozoKaidateDisp")
    public String kozoKaidateDisp;
    @SerializedName("kenchikuMensekiDisp")
    public String kenchikuMensekiDisp;

    @SerializedName("kenchikuNobeMensekiDisp")
    public String kenchikuNobeMensekiDisp;

    @SerializedName("shikichiMensekiDisp")
    public String shikichiMensekiDisp;

    @SerializedName("shikichiKenri")
    public String shikichiKenri;
    @SerializedName("yotoChiiki")
    public String yotoChiiki;

    @SerializedName("chushajoDisp")
    public String chushajoDisp;
    @SerializedName("churinjoDisp")
    public String churinjoDisp;
    @SerializedName("bikePortDisp")
    public String bikePortDisp;
    @SerializedName("minibikePortDisp")
    public String minibikePortDisp;

    @SerializedName("kanriKeitai")
    public String kanriKeitai;

    @SerializedName("sonotaGaiyoDisp")
    public String sonotaGaiyoDisp;
    @SerializedName("johoteikyoDateDisp")
    public String johoteikyoDateDisp;

    /**
     * Gson fills this list with MadoriMaedashi entries, and the Parcel constructor rebuilds it
     * through MadoriMaedashi.CREATOR.
     */
    @SerializedName("madoriMaedashiList")
    public List<MadoriMaedashi> madoriMaedashiList = new ArrayList<MsDetailResponseDto.MadoriMaedashi>();

    /**
     * Has no no-argument constructor. Gson can still create instances of such a class, but it does
     * so without running a constructor and then fills the fields directly from JSON. This type has
     * no list fields, so it has no initial values that could be skipped.
     */
    public static class MadoriMaedashi implements Parcelable {
        @SerializedName("madoriCd")
        public String madoriCd;
        @SerializedName("madoriGazoUrl")
        public String madoriGazoUrl;
        @SerializedName("madoriType")
        public String madoriType;
        @SerializedName("madoriDisp")
        public String madoriDisp;
        @SerializedName("mensekiDisp")
        public String mensekiDisp;
        @SerializedName("kakakuDisp")
        public String kakakuDisp;
        @SerializedName("hanbaikiDisp")
        public String hanbaikiDisp;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings, written in this order; the Parcel constructor below must read the
            // same seven in the same order.
            dest.writeString(madoriCd);
            dest.writeString(madoriGazoUrl);
            dest.writeString(madoriType);
            dest.writeString(madoriDisp);
            dest.writeString(mensekiDisp);
            dest.writeString(kakakuDisp);
            dest.writeString(hanbaikiDisp);
        }

        /**
         * Mirror of writeToParcel. If a field is added, it must go at the same position on both
         * sides or every later field shifts by one.
         */
        public MadoriMaedashi(Parcel in) {
            madoriCd = in.readString();
            madoriGazoUrl = in.readString();
            madoriType = in.readString();
            madoriDisp = in.readString();
            mensekiDisp = in.readString();
            kakakuDisp = in.readString();
            hanbaikiDisp = in.readString();
        }

        public static final Creator<MadoriMaedashi> CREATOR = new Creator<MadoriMaedashi>() {
            @Override
            public MadoriMaedashi createFromParcel(Parcel in) {
                return new MadoriMaedashi(in);
            }

            @Override
            public MadoriMaedashi[] newArray(int size) {
                return new MadoriMaedashi[size];
            }
        };
    }

    /**
     * Kept as a string, as it arrives from JSON; the class itself does no comparison or conversion
     * on it.
     */
    @SerializedName("kakakuHyoDispFlg")
    public String kakakuHyoDispFlg;

    /**
     * Despite the key name, each element is a PriceList object holding a url and a caption. Gson
     * expects a JSON array of objects here, not an array of strings.
     */
    @SerializedName("kakakuHyoGazoUrlList")
    public List<PriceList> kakakuHyoGazoUrlList = new ArrayList<PriceList>();

    /**
     * Two-string pair. Like MadoriMaedashi it has only the Parcel constructor, so Gson creates it
     * without calling a constructor.
     */
    public static class PriceList implements Parcelable {
        @SerializedName("kakakuHyoGazoUrl")
        public String kakakuHyoGazoUrl;
        @SerializedName("kakakuHyoGazoCaption")
        public String kakakuHyoGazoCaption;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The url goes first and the caption second, and the constructor reads them in that
            // order.
            dest.writeString(kakakuHyoGazoUrl);
            dest.writeString(kakakuHyoGazoCaption);
        }

        public PriceList(Parcel in) {
            kakakuHyoGazoUrl = in.readString();
            kakakuHyoGazoCaption = in.readString();
        }

        public static final Creator<PriceList> CREATOR = new Creator<PriceList>() {
            @Override
            public PriceList createFromParcel(Parcel in) {
                return new PriceList(in);
            }

            @Override
            public PriceList[] newArray(int size) {
                return new PriceList[size];
            }
        };
    }

    @SerializedName("tabNoteTopSimple")
    public String tabNoteTopSimple;
    @SerializedName("tabNoteMrSimple")
    public String tabNoteMrSimple;
    @SerializedName("tabNoteTopBasic")
    public String tabNoteTopBasic;
    @SerializedName("tabNoteMrBasic")
    public String tabNoteMrBasic;
    @SerializedName("tabNoteMadori")
    public String tabNoteMadori;

    /**
     * Plain string field, written and read between the tabNote strings and the three string lists
     * in the root's Parcel code.
     */
    @SerializedName("midashiTypeNm")
    public String midashiTypeNm;

    /**
     * Gson maps a JSON array of strings onto this list. The root writes it with writeStringList,
     * which stores the count and then each string, so for a list of two values the stream holds 2
     * followed by two strings.
     */
    @SerializedName("energyShohiSeinoDisp")
    public List<String> energyShohiSeinoDisp = new ArrayList<String>();
    /**
     * Handled like energyShohiSeinoDisp: a string list, written with writeStringList right after
     * that list and read back with createStringArrayList in the same place.
     */
    @SerializedName("dannetsuSeinoDisp")
    public List<String> dannetsuSeinoDisp = new ArrayList<String>();
    @SerializedName("meyasuKonetsuhiDisp")
    public List<String> meyasuKonetsuhiDisp = new ArrayList<String>();

    /**
     * Rebuilt with KaishaJoho.CREATOR. The root writes it before sekoKaishaNm and kanriKaishaNm,
     * so the reader must consume the whole list before those two strings.
     */
    @SerializedName("kaishaJohoList")
    public List<KaishaJoho> kaishaJohoList = new ArrayList<MsDetailResponseDto.KaishaJoho>();

    /**
     * Five-string entry. Its no-argument constructor serves Gson; its Parcel constructor serves
     * CREATOR.
     */
    public static class KaishaJoho implements Parcelable {
        @SerializedName("kaishaNm")
        public String kaishaNm;
        @SerializedName("torihikiTaiyoDisp")
        public String torihikiTaiyoDisp;
        @SerializedName("menkyoBangoDisp")
        public String menkyoBangoDisp;
        @SerializedName("tenpoJusho")
        public String tenpoJusho;
        @SerializedName("kaiinJoho")
        public String kaiinJoho;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here defines the binary layout, so it has to stay in step with the
            // constructor that takes a Parcel.
            dest.writeString(kaishaNm);
            dest.writeString(torihikiTaiyoDisp);
            dest.writeString(menkyoBangoDisp);
            dest.writeString(tenpoJusho);
            dest.writeString(kaiinJoho);
        }

        public KaishaJoho() {
        }

        public KaishaJoho(Parcel in) {
            kaishaNm = in.readString();
            torihikiTaiyoDisp = in.readString();
            menkyoBangoDisp = in.readString();
            tenpoJusho = in.readString();
            kaiinJoho = in.readString();
        }

        public static final Creator<KaishaJoho> CREATOR = new Creator<KaishaJoho>() {
            @Override
            public KaishaJoho createFromParcel(Parcel in) {
                return new KaishaJoho(in);
            }

            @Override
            public KaishaJoho[] newArray(int size) {
                return new KaishaJoho[size];
            }
        };
    }

    @SerializedName("sekoKaishaNm")
    public String sekoKaishaNm;
    @SerializedName("kanriKaishaNm")
    public String kanriKaishaNm;

    @SerializedName("shiryoSeikyuFlg")
    public String shiryoSeikyuFlg;
    @SerializedName("raijoYoyakuFlg")
    public String raijoYoyakuFlg;
    @SerializedName("raijoYoyakuUrl")
    public String raijoYoyakuUrl;

    @SerializedName("teiseiOwabi")
    public String teiseiOwabi;
    @SerializedName("mrJohoMidashi")
    public String mrJohoMidashi;
    @SerializedName("mrJohoHonbun")
    public String mrJohoHonbun;
    @SerializedName("mrmhAnnaizuGazoUrl")
    public String mrmhAnnaizuGazoUrl;
    @SerializedName("mrmhAnnaizuGazoCaption")
    public String mrmhAnnaizuGazoCaption;

    @SerializedName("jgdMrmhIdo")
    public String jgdMrmhIdo;
    @SerializedName("jgdMrmhKeido")
    public String jgdMrmhKeido;

    @SerializedName("tonaiMrmhOpenDate")
    public String tonaiMrmhOpenDate;
    @SerializedName("mrmhOpenDate")
    public String mrmhOpenDate;
    @SerializedName("glOpenDate")
    public String glOpenDate;
    @SerializedName("icOpenDate")
    public String icOpenDate;

    @SerializedName("plot1Sts")
    public String plot1Sts;
    @SerializedName("plot2Sts")
    public String plot2Sts;
    @SerializedName("jukatsuSengenFlg")
    public String jukatsuSengenFlg;

    @SerializedName("netToiawaseMadoguchiNm")
    public String netToiawaseMadoguchiNm;
    @SerializedName("mrmhShozaichi")
    public String mrmhShozaichi;
    @SerializedName("netToiawaseTel")
    public String netToiawaseTel;
    @SerializedName("netToiawaseMuryo")
    public String netToiawaseMuryo;
    @SerializedName("netEigyoJikan")
    public String netEigyoJikan;
    @SerializedName("netTeikyuDate")
    public String netTeikyuDate;
    @SerializedName("netToiawaseMailAddress")
    public String netToiawaseMailAddress;
    @SerializedName("netToiawaseComment")
    public String netToiawaseComment;

    @SerializedName("toiawaseSiteChushakuDispFlg")
    public String toiawaseSiteChushakuDispFlg;

    @SerializedName("koshinKbn")
    public String koshinKbn;
    @SerializedName("madoriTabDispFlg")
    public String madoriTabDispFlg;
    @SerializedName("roomMapDispFlg")
    public String roomMapDispFlg;
    /**
     * Primitive int, so it can never be null. If the key is missing, Gson leaves the default of 0,
     * and a JSON null is also skipped for primitive fields, so the value stays 0. The root writes
     * it with writeInt and reads it with readInt.
     */
    @SerializedName("madoriCnt")
    public int madoriCnt;

    /**
     * Each Event carries its own list of EventDateTime entries, so this list nests two levels deep
     * in the Parcel stream.
     */
    @SerializedName("eventList")
    public List<Event> eventList = new ArrayList<MsDetailResponseDto.Event>();

    /**
     * The list is declared first, but writeToParcel writes the three strings first and the list
     * last. The constructor follows the write order, not the declaration order.
     */
    public static class Event implements Parcelable {
        @SerializedName("eventDateTimeList")
        public List<EventDateTime> eventDateTimeList = new ArrayList<MsDetailResponseDto.Event.EventDateTime>();

        /**
         * Wrapper around a single string. As a JSON array element it must be an object with an
         * eventDate key, not a bare string.
         */
        public static class EventDateTime implements Parcelable {
            @SerializedName("eventDate")
            public String eventDate;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The one string that makes up this element's data. When it sits inside a typed
                // list, the list writes a presence marker before it.
                dest.writeString(eventDate);
            }

            public EventDateTime() {
            }

            public EventDateTime(Parcel in) {
                eventDate = in.readString();
            }

            public static final Creator<EventDateTime> CREATOR = new Creator<EventDateTime>() {
                @Override
                public EventDateTime createFromParcel(Parcel in) {
                    return new EventDateTime(in);
                }

                @Override
                public EventDateTime[] newArray(int size) {
                    return new EventDateTime[size];
                }
            };
        }

        @SerializedName("eventMidashi")
        public String eventMidashi;
        @SerializedName("eventHonbun")
        public String eventHonbun;
        @SerializedName("eventBikou")
        public String eventBikou;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(eventMidashi);
            dest.writeString(eventHonbun);
            dest.writeString(eventBikou);
            // writeTypedList writes the size and then, for each element, a presence marker
            // followed by that element's own writeToParcel. A null list is written as size -1.
            dest.writeTypedList(eventDateTimeList);
        }

        public Event() {
        }

        public Event(Parcel in) {
            eventMidashi = in.readString();
            eventHonbun = in.readString();
            eventBikou = in.readString();
            // createTypedArrayList returns null for a list written as -1. Otherwise it returns a
            // new ArrayList, so the empty list created by the initializer is always replaced here.
            eventDateTimeList = in.createTypedArrayList(EventDateTime.CREATOR);
        }

        public static final Creator<Event> CREATOR = new Creator<Event>() {
            @Override
            public Event createFromParcel(Parcel in) {
                return new Event(in);
            }

            @Override
            public Event[] newArray(int size) {
                return new Event[size];
            }
        };
    }

    /**
     * Each Campaign nests a list of CampaignDateTime entries, the same shape as eventList.
     */
    @SerializedName("campaignList")
    public List<Campaign> campaignList = new ArrayList<MsDetailResponseDto.Campaign>();

    /**
     * Six strings followed by one nested list. In the Parcel stream all six strings come before
     * the list entries.
     */
    public static class Campaign implements Parcelable {
        @SerializedName("campaignScheduleKbn")
        public String campaignScheduleKbn;
        @SerializedName("campaignMidashi")
        public String campaignMidashi;
        @SerializedName("campaignHonbun")
        public String campaignHonbun;
        @SerializedName("campaignBikou")
        public String campaignBikou;
        @SerializedName("campaignKaishiDate")
        public String campaignKaishiDate;
        @SerializedName("campaignShuryoDate")
        public String campaignShuryoDate;
        @SerializedName("campaignDateTimeList")
        public List<CampaignDateTime> campaignDateTimeList = new ArrayList<CampaignDateTime>();

        /**
         * Single-string element; the JSON array items must be objects with a campaignDate key.
         */
        public static class CampaignDateTime implements Parcelable {
            @SerializedName("campaignDate")
            public String campaignDate;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(campaignDate);
            }

            public CampaignDateTime() {
            }

            public CampaignDateTime(Parcel in) {
                campaignDate = in.readString();
            }

            public static final Creator<CampaignDateTime> CREATOR = new Creator<CampaignDateTime>() {
                @Override
                public CampaignDateTime createFromParcel(Parcel in) {
                    return new CampaignDateTime(in);
                }

                @Override
                public CampaignDateTime[] newArray(int size) {
                    return new CampaignDateTime[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(campaignScheduleKbn);
            dest.writeString(campaignMidashi);
            dest.writeString(campaignHonbun);
            dest.writeString(campaignBikou);
            dest.writeString(campaignKaishiDate);
            dest.writeString(campaignShuryoDate);
            // The list goes last because the constructor reads it last. If it were moved earlier,
            // the strings would be read from list bytes.
            dest.writeTypedList(campaignDateTimeList);
        }

        public Campaign() {
        }

        public Campaign(Parcel in) {
            campaignScheduleKbn = in.readString();
            campaignMidashi = in.readString();
            campaignHonbun = in.readString();
            campaignBikou = in.readString();
            campaignKaishiDate = in.readString();
            campaignShuryoDate = in.readString();
            // Uses CampaignDateTime.CREATOR, the nested class declared just above, to rebuild each
            // element.
            campaignDateTimeList = in.createTypedArrayList(CampaignDateTime.CREATOR);
        }

        public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
            @Override
            public Campaign createFromParcel(Parcel in) {
                return new Campaign(in);
            }

            @Override
            public Campaign[] newArray(int size) {
                return new Campaign[size];
            }
        };
    }

    /**
     * Rebuilt through CassetteJoho.CREATOR. Each entry contains two string lists and a list of its
     * own Sozai type.
     */
    @SerializedName("cassetteJohoList")
    public List<CassetteJoho> cassetteJohoList = new ArrayList<CassetteJoho>();

    /**
     * The write order is the four strings, then the two string lists, then sozaiList. This differs
     * from the declaration order: categoryLCd is declared after the nested class but written
     * fourth.
     */
    public static class CassetteJoho implements Parcelable {
        @SerializedName("cassetteCatchList")
        public List<String> cassetteCatchList = new ArrayList<String>();
        @SerializedName("cassetteHonbunList")
        public List<String> cassetteHonbunList = new ArrayList<String>();
        @SerializedName("cstLayoutCd")
        public String cstLayoutCd;
        @SerializedName("cstGazoLayoutCd")
        public String cstGazoLayoutCd;
        @SerializedName("tabCd")
        public String tabCd;
        @SerializedName("sozaiList")
        public List<Sozai> sozaiList = new ArrayList<CassetteJoho.Sozai>();

        /**
         * One of several nested classes named Sozai in this file. Inside CassetteJoho the simple
         * name Sozai resolves to this two-string class, which is why its CREATOR is the one used
         * at the end of the constructor below.
         */
        public static class Sozai implements Parcelable {
            @SerializedName("gazoUrl")
            public String gazoUrl;
            @SerializedName("gazoCaption")
            public String gazoCaption;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gazoUrl);
                dest.writeString(gazoCaption);
            }

            public Sozai() {
            }

            public Sozai(Parcel in) {
                gazoUrl = in.readString();
                gazoCaption = in.readString();
            }

            public static final Creator<Sozai> CREATOR = new Creator<Sozai>() {
                @Override
                public Sozai createFromParcel(Parcel in) {
                    return new Sozai(in);
                }

                @Override
                public Sozai[] newArray(int size) {
                    return new Sozai[size];
                }
            };
        }

        @SerializedName("categoryLCd")
        public String categoryLCd;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cstLayoutCd);
            dest.writeString(cstGazoLayoutCd);
            dest.writeString(tabCd);
            dest.writeString(categoryLCd);
            // Both string lists follow the four strings and come before sozaiList.
            // createStringArrayList on the read side mirrors each writeStringList.
            dest.writeStringList(cassetteCatchList);
            dest.writeStringList(cassetteHonbunList);
            dest.writeTypedList(sozaiList);
        }

        public CassetteJoho() {
        }

        public CassetteJoho(Parcel in) {
            cstLayoutCd = in.readString();
            cstGazoLayoutCd = in.readString();
            tabCd = in.readString();
            categoryLCd = in.readString();
            cassetteCatchList = in.createStringArrayList();
            cassetteHonbunList = in.createStringArrayList();
            // Sozai.CREATOR resolves to CassetteJoho.Sozai, the nearest enclosing declaration of
            // that name.
            sozaiList = in.createTypedArrayList(Sozai.CREATOR);
        }

        public static final Creator<CassetteJoho> CREATOR = new Creator<CassetteJoho>() {
            @Override
            public CassetteJoho createFromParcel(Parcel in) {
                return new CassetteJoho(in);
            }

            @Override
            public CassetteJoho[] newArray(int size) {
                return new CassetteJoho[size];
            }
        };
    }

    /**
     * A single nested object rather than a list. It is null when the JSON lacks the key, and the
     * root writes it with writeParcelable, which records that null.
     */
    @SerializedName("sozaiData")
    public SozaiData sozaiData;

    /**
     * Groups eight lists. writeToParcel and the Parcel constructor handle them in the same fixed
     * order, which is also the order in which they are declared.
     */
    public static class SozaiData implements Parcelable {

        /**
         * Each MainCarouselSozai holds a category code and its own list of
         * MainCarouselSozai.Sozai.
         */
        @SerializedName("mainCarouselSozaiList")
        public List<MainCarouselSozai> mainCarouselSozaiList = new ArrayList<SozaiData.MainCarouselSozai>();

        /**
         * Its sozaiList has no initializer, so it stays null when the JSON omits it.
         * writeTypedList and createTypedArrayList carry that null through the Parcel, so readers
         * of this list must check it for null.
         */
        public static class MainCarouselSozai implements Parcelable {
            @SerializedName("categoryCd")
            public String categoryCd;
            @SerializedName("sozaiList")
            public List<Sozai> sozaiList;

            /**
             * Four-string variant of Sozai, the only one here besides SonotaGazo.Sozai that also
             * has kigyoKokokuFlg.
             */
            public static class Sozai implements Parcelable {
                @SerializedName("gazoUrl")
                public String gazoUrl;
                @SerializedName("gazoCaption")
                public String gazoCaption;
                @SerializedName("kkkKoseiCd")
                public String kkkKoseiCd;
                @SerializedName("kigyoKokokuFlg")
                public String kigyoKokokuFlg;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gazoUrl);
                    dest.writeString(gazoCaption);
                    dest.writeString(kkkKoseiCd);
                    dest.writeString(kigyoKokokuFlg);
                }

                public Sozai() {}

                public Sozai(Parcel in) {
                    gazoUrl = in.readString();
                    gazoCaption = in.readString();
                    kkkKoseiCd = in.readString();
                    kigyoKokokuFlg = in.readString();
                }

                /**
                 * The Creator is typed with the qualified name MainCarouselSozai.Sozai, which is
                 * the same class as the simple name Sozai here.
                 */
                public static final Creator<Sozai> CREATOR = new Creator<MainCarouselSozai.Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel in) {
                        return new Sozai(in);
                    }

                    @Override
                    public Sozai[] newArray(int size) {
                        return new Sozai[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryCd);
                dest.writeTypedList(sozaiList);
            }

            public MainCarouselSozai() {
            }

            public MainCarouselSozai(Parcel in) {
                categoryCd = in.readString();
                // Sozai here resolves to MainCarouselSozai.Sozai, so each element is read with
                // four readString calls.
                sozaiList = in.createTypedArrayList(Sozai.CREATOR);
            }

            public static final Creator<MainCarouselSozai> CREATOR = new Creator<SozaiData.MainCarouselSozai>() {
                @Override
                public MainCarouselSozai createFromParcel(Parcel in) {
                    return new MainCarouselSozai(in);
                }

                @Override
                public MainCarouselSozai[] newArray(int size) {
                    return new MainCarouselSozai[size];
                }
            };
        }

        /**
         * Flat list of two-string images; unlike the category lists below, it has no per-group
         * name.
         */
        @SerializedName("bukkenTokuchoSozaiList")
        public List<BukkenTokuchoSozai> bukkenTokuchoSozaiList = new ArrayList<SozaiData.BukkenTokuchoSozai>();

        /**
         * Two strings, the url and then the caption, written and read in that order.
         */
        public static class BukkenTokuchoSozai implements Parcelable {
            @SerializedName("gazoUrl")
            public String gazoUrl;
            @SerializedName("gazoCaption")
            public String gazoCaption;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gazoUrl);
                dest.writeString(gazoCaption);
            }

            public BukkenTokuchoSozai() {}

            public BukkenTokuchoSozai(Parcel in) {
                gazoUrl = in.readString();
                gazoCaption = in.readString();
            }

            public static final Creator<BukkenTokuchoSozai> CREATOR = new Creator<SozaiData.BukkenTokuchoSozai>() {
                @Override
                public BukkenTokuchoSozai createFromParcel(Parcel in) {
                    return new BukkenTokuchoSozai(in);
                }

                @Override
                public BukkenTokuchoSozai[] newArray(int size) {
                    return new BukkenTokuchoSozai[size];
                }
            };
        }

        /**
         * Each category has a name and its own Sozai list. The same pattern repeats in the
         * tatemono and shuhen lists that follow.
         */
        @SerializedName("shitsunaiSetsubiSozaiCategoryList")
        public List<ShitsunaiSetsubiSozaiCategory> shitsunaiSetsubiSozaiCategoryList = new ArrayList<SozaiData.ShitsunaiSetsubiSozaiCategory>();

        /**
         * categoryNm is declared after sozaiList but written first, and the constructor reads it
         * first.
         */
        public static class ShitsunaiSetsubiSozaiCategory implements Parcelable {
            @SerializedName("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<SozaiData.ShitsunaiSetsubiSozaiCategory.Sozai>();
            @SerializedName("categoryNm")
            public String categoryNm;

            /**
             * Separate Sozai class scoped to this category type. It has the same two fields as the
             * others, but a different class, so the CREATOR references are not interchangeable.
             */
            public static class Sozai implements Parcelable {
                @SerializedName("gazoUrl")
                public String gazoUrl;
                @SerializedName("gazoCaption")
                public String gazoCaption;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gazoUrl);
                    dest.writeString(gazoCaption);
                }

                public Sozai() {
                }

                public Sozai(Parcel in) {
                    gazoUrl = in.readString();
                    gazoCaption = in.readString();
                }

                public static final Creator<Sozai> CREATOR = new Creator<ShitsunaiSetsubiSozaiCategory.Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel in) {
                        return new Sozai(in);
                    }

                    @Override
                    public Sozai[] newArray(int size) {
                        return new Sozai[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryNm);
                dest.writeTypedList(sozaiList);
            }

            public ShitsunaiSetsubiSozaiCategory() {
            }

            public ShitsunaiSetsubiSozaiCategory(Parcel in) {
                categoryNm = in.readString();
                // Sozai.CREATOR here means ShitsunaiSetsubiSozaiCategory.Sozai, the class declared
                // just above.
                sozaiList = in.createTypedArrayList(Sozai.CREATOR);
            }

            public static final Creator<ShitsunaiSetsubiSozaiCategory> CREATOR = new Creator<SozaiData.ShitsunaiSetsubiSozaiCategory>() {
                @Override
                public ShitsunaiSetsubiSozaiCategory createFromParcel(Parcel in) {
                    return new ShitsunaiSetsubiSozaiCategory(in);
                }

                @Override
                public ShitsunaiSetsubiSozaiCategory[] newArray(int size) {
                    return new ShitsunaiSetsubiSozaiCategory[size];
                }
            };
        }

        /**
         * Same shape as shitsunaiSetsubiSozaiCategoryList, with its own nested Sozai class.
         */
        @SerializedName("tatemonoShisetsuSozaiCategoryList")
        public List<TatemonoShisetsuSozaiCategory> tatemonoShisetsuSozaiCategoryList = new ArrayList<SozaiData.TatemonoShisetsuSozaiCategory>();

        /**
         * Name first, then the list, matching the sibling category types.
         */
        public static class TatemonoShisetsuSozaiCategory implements Parcelable {
            @SerializedName("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<SozaiData.TatemonoShisetsuSozaiCategory.Sozai>();
            @SerializedName("categoryNm")
            public String categoryNm;

            public static class Sozai implements Parcelable {
                @SerializedName("gazoUrl")
                public String gazoUrl;
                @SerializedName("gazoCaption")
                public String gazoCaption;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gazoUrl);
                    dest.writeString(gazoCaption);
                }

                public Sozai() {
                }

                public Sozai(Parcel in) {
                    gazoUrl = in.readString();
                    gazoCaption = in.readString();
                }

                public static final Creator<Sozai> CREATOR = new Creator<TatemonoShisetsuSozaiCategory.Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel in) {
                        return new Sozai(in);
                    }

                    @Override
                    public Sozai[] newArray(int size) {
                        return new Sozai[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryNm);
                dest.writeTypedList(sozaiList);
            }

            public TatemonoShisetsuSozaiCategory() {
            }

            public TatemonoShisetsuSozaiCategory(Parcel in) {
                categoryNm = in.readString();
                // Resolves Sozai to TatemonoShisetsuSozaiCategory.Sozai.
                sozaiList = in.createTypedArrayList(Sozai.CREATOR);
            }

            public static final Creator<TatemonoShisetsuSozaiCategory> CREATOR = new Creator<SozaiData.TatemonoShisetsuSozaiCategory>() {
                @Override
                public TatemonoShisetsuSozaiCategory createFromParcel(Parcel in) {
                    return new TatemonoShisetsuSozaiCategory(in);
                }

                @Override
                public TatemonoShisetsuSozaiCategory[] newArray(int size) {
                    return new TatemonoShisetsuSozaiCategory[size];
                }
            };
        }

        /**
         * Third category list with the same layout: a name plus its own Sozai list.
         */
        @SerializedName("shuhenKankyoSozaiCategoryList")
        public List<ShuhenKankyoSozaiCategory> shuhenKankyoSozaiCategoryList = new ArrayList<SozaiData.ShuhenKankyoSozaiCategory>();

        public static class ShuhenKankyoSozaiCategory implements Parcelable {
            @SerializedName("sozaiList")
            public List<Sozai> sozaiList = new ArrayList<SozaiData.ShuhenKankyoSozaiCategory.Sozai>();
            @SerializedName("categoryNm")
            public String categoryNm;

            public static class Sozai implements Parcelable {
                @SerializedName("gazoUrl")
                public String gazoUrl;
                @SerializedName("gazoCaption")
                public String gazoCaption;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gazoUrl);
                    dest.writeString(gazoCaption);
                }

                public Sozai() {
                }

                public Sozai(Parcel in) {
                    gazoUrl = in.readString();
                    gazoCaption = in.readString();
                }

                public static final Creator<Sozai> CREATOR = new Creator<ShuhenKankyoSozaiCategory.Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel in) {
                        return new Sozai(in);
                    }

                    @Override
                    public Sozai[] newArray(int size) {
                        return new Sozai[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryNm);
                dest.writeTypedList(sozaiList);
            }

            public ShuhenKankyoSozaiCategory() {
            }

            public ShuhenKankyoSozaiCategory(Parcel in) {
                categoryNm = in.readString();
                // Resolves Sozai to ShuhenKankyoSozaiCategory.Sozai.
                sozaiList = in.createTypedArrayList(Sozai.CREATOR);
            }

            public static final Creator<ShuhenKankyoSozaiCategory> CREATOR = new Creator<SozaiData.ShuhenKankyoSozaiCategory>() {
                @Override
                public ShuhenKankyoSozaiCategory createFromParcel(Parcel in) {
                    return new ShuhenKankyoSozaiCategory(in);
                }

                @Override
                public ShuhenKankyoSozaiCategory[] newArray(int size) {
                    return new ShuhenKankyoSozaiCategory[size];
                }
            };
        }

        /**
         * Flat list of four-string entries, each carrying its category code and name directly
         * instead of grouping entries under a category.
         */
        @SerializedName("annaizuSozaiList")
        public List<AnnaizuSozai> annaizuSozaiList = new ArrayList<SozaiData.AnnaizuSozai>();

        /**
         * Four strings written as the code, the name, the url and the caption; the constructor
         * reads them in that order.
         */
        public static class AnnaizuSozai implements Parcelable {
            @SerializedName("categoryCd")
            public String categoryCd;
            @SerializedName("categoryNm")
            public String categoryNm;
            @SerializedName("gazoUrl")
            public String gazoUrl;
            @SerializedName("gazoCaption")
            public String gazoCaption;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryCd);
                dest.writeString(categoryNm);
                dest.writeString(gazoUrl);
                dest.writeString(gazoCaption);
            }

            public AnnaizuSozai() {
            }

            public AnnaizuSozai(Parcel in) {
                categoryCd = in.readString();
                categoryNm = in.readString();
                gazoUrl = in.readString();
                gazoCaption = in.readString();
            }

            public static final Creator<AnnaizuSozai> CREATOR = new Creator<SozaiData.AnnaizuSozai>() {
                @Override
                public AnnaizuSozai createFromParcel(Parcel in) {
                    return new AnnaizuSozai(in);
                }

                @Override
                public AnnaizuSozai[] newArray(int size) {
                    return new AnnaizuSozai[size];
                }
            };
        }

        /**
         * Flat list of two-string entries, rebuilt through SonotaShuhenKankyo.CREATOR.
         */
        @SerializedName("sonotaShuhenKankyoList")
        public List<SonotaShuhenKankyo> sonotaShuhenKankyoList = new ArrayList<SozaiData.SonotaShuhenKankyo>();

        /**
         * Holds the two JSON values as strings; this class does no parsing of either value.
         */
        public static class SonotaShuhenKankyo implements Parcelable {
            @SerializedName("shuhenShisetsuNm")
            public String shuhenShisetsuNm;
            @SerializedName("shuhenShisetsuKyori")
            public String shuhenShisetsuKyori;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(shuhenShisetsuNm);
                dest.writeString(shuhenShisetsuKyori);
            }

            public SonotaShuhenKankyo() {
            }

            public SonotaShuhenKankyo(Parcel in) {
                shuhenShisetsuNm = in.readString();
                shuhenShisetsuKyori = in.readString();
            }

            public static final Creator<SonotaShuhenKankyo> CREATOR = new Creator<SozaiData.SonotaShuhenKankyo>() {
                @Override
                public SonotaShuhenKankyo createFromParcel(Parcel in) {
                    return new SonotaShuhenKankyo(in);
                }

                @Override
                public SonotaShuhenKankyo[] newArray(int size) {
                    return new SonotaShuhenKankyo[size];
                }
            };
        }

        /**
         * Each SonotaGazo pairs a category code with its own Sozai list.
         */
        @SerializedName("sonotaGazoList")
        public List<SonotaGazo> sonotaGazoList = new ArrayList<SozaiData.SonotaGazo>();

        /**
         * Has only a Parcel constructor, and its sozaiList has no initializer. An instance decoded
         * from JSON without that key therefore has a null sozaiList, and writeTypedList passes the
         * null through.
         */
        public static class SonotaGazo implements Parcelable {
            @SerializedName("categoryCd")
            public String categoryCd;
            @SerializedName("sozaiList")
            public List<Sozai> sozaiList;

            /**
             * Three-string Sozai, written in the order url, caption, flag.
             */
            public static class Sozai implements Parcelable {
                @SerializedName("gazoUrl")
                public String gazoUrl;
                @SerializedName("gazoCaption")
                public String gazoCaption;
                @SerializedName("kigyoKokokuFlg")
                public String kigyoKokokuFlg;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gazoUrl);
                    dest.writeString(gazoCaption);
                    dest.writeString(kigyoKokokuFlg);
                }

                public Sozai(Parcel in) {
                    gazoUrl = in.readString();
                    gazoCaption = in.readString();
                    kigyoKokokuFlg = in.readString();
                }

                public static final Creator<Sozai> CREATOR = new Creator<SonotaGazo.Sozai>() {
                    @Override
                    public Sozai createFromParcel(Parcel in) {
                        return new Sozai(in);
                    }

                    @Override
                    public Sozai[] newArray(int size) {
                        return new Sozai[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryCd);
                dest.writeTypedList(sozaiList);
            }

            public SonotaGazo(Parcel in) {
                categoryCd = in.readString();
                // Sozai resolves to SonotaGazo.Sozai.
                sozaiList = in.createTypedArrayList(Sozai.CREATOR);
            }

            public static final Creator<SonotaGazo> CREATOR = new Creator<SozaiData.SonotaGazo>() {
                @Override
                public SonotaGazo createFromParcel(Parcel in) {
                    return new SonotaGazo(in);
                }

                @Override
                public SonotaGazo[] newArray(int size) {
                    return new SonotaGazo[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The eight lists are written in declaration order. Each one is self-delimiting,
            // because its size or its null marker is written first, so the reader knows where the
            // next list begins.
            dest.writeTypedList(mainCarouselSozaiList);
            dest.writeTypedList(bukkenTokuchoSozaiList);
            dest.writeTypedList(shitsunaiSetsubiSozaiCategoryList);
            dest.writeTypedList(tatemonoShisetsuSozaiCategoryList);
            dest.writeTypedList(shuhenKankyoSozaiCategoryList);
            dest.writeTypedList(annaizuSozaiList);
            dest.writeTypedList(sonotaShuhenKankyoList);
            dest.writeTypedList(sonotaGazoList);
        }

        public SozaiData() {
        }

        /**
         * Reads the same eight lists in the same order. Any list that was null when written comes
         * back as null, not as an empty list.
         */
        public SozaiData(Parcel in) {
            mainCarouselSozaiList = in.createTypedArrayList(MainCarouselSozai.CREATOR);
            bukkenTokuchoSozaiList = in.createTypedArrayList(BukkenTokuchoSozai.CREATOR);
            shitsunaiSetsubiSozaiCategoryList = in.createTypedArrayList(ShitsunaiSetsubiSozaiCategory.CREATOR);
            tatemonoShisetsuSozaiCategoryList = in.createTypedArrayList(TatemonoShisetsuSozaiCategory.CREATOR);
            shuhenKankyoSozaiCategoryList = in.createTypedArrayList(ShuhenKankyoSozaiCategory.CREATOR);
            annaizuSozaiList = in.createTypedArrayList(AnnaizuSozai.CREATOR);
            sonotaShuhenKankyoList = in.createTypedArrayList(SonotaShuhenKankyo.CREATOR);
            sonotaGazoList = in.createTypedArrayList(SonotaGazo.CREATOR);
        }

        public static final Creator<SozaiData> CREATOR = new Creator<SozaiData>() {
            @Override
            public SozaiData createFromParcel(Parcel in) {
                return new SozaiData(in);
            }

            @Override
            public SozaiData[] newArray(int size) {
                return new SozaiData[size];
            }
        };
    }

    /**
     * Rebuilt with Bukken.CREATOR. Bukken has the longest flat field list in the file, so its
     * write and read sides need the closest checking when either changes.
     */
    @SerializedName("bukkenList")
    public List<Bukken> bukkenList = new ArrayList<Bukken>();

    /**
     * Twenty-four strings and one string list. Gson fills the fields by key, while the Parcel
     * format depends only on position.
     */
    public static class Bukken implements Parcelable {
        @SerializedName("bukkenCd")
        public String bukkenCd;
        @SerializedName("bukkenNm")
        public String bukkenNm;
        @SerializedName("bukkenNm2")
        public String bukkenNm2;
        @SerializedName("newUpdateFlg")
        public String newUpdateFlg;
        @SerializedName("hanbaiScheduleDisp")
        public String hanbaiScheduleDisp;
        @SerializedName("hanbaiSchMidashi")
        public String hanbaiSchMidashi;
        @SerializedName("kanseiDateDisp")
        public String kanseiDateDisp;
        @SerializedName("nyukyoDateDisp")
        public String nyukyoDateDisp;
        @SerializedName("hanbaiKosuDisp")
        public String hanbaiKosuDisp;
        @SerializedName("kakakuDisp")
        public String kakakuDisp;
        @SerializedName("saitaKakakutaiDisp")
        public String saitaKakakutaiDisp;
        @SerializedName("kanrihiDisp")
        public String kanrihiDisp;
        @SerializedName("kanriJunbikinDisp")
        public String kanriJunbikinDisp;
        @SerializedName("shuzenTsumitatekinDisp")
        public String shuzenTsumitatekinDisp;
        @SerializedName("shuzenTsumitateKikinDisp")
        public String shuzenTsumitateKikinDisp;
        @SerializedName("sonotaShokeihiDisp")
        public String sonotaShokeihiDisp;
        @SerializedName("madoriDisp")
        public String madoriDisp;
        @SerializedName("senyuMensekiDisp")
        public String senyuMensekiDisp;
        @SerializedName("sonotaMensekiDisp")
        public String sonotaMensekiDisp;
        @SerializedName("sonotaTokkijiko")
        public String sonotaTokkijiko;
        @SerializedName("sonota")
        public String sonota;
        @SerializedName("bukkenMadoriList")
        public List<String> bukkenMadoriList = new ArrayList<String>();
        @SerializedName("shozaiKaiDisp")
        public String shozaiKaiDisp;
        @SerializedName("kaikoMukiDisp")
        public String kaikoMukiDisp;
        @SerializedName("netTorihikiKigenDate")
        public String netTorihikiKigenDate;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bukkenCd);
            dest.writeString(bukkenNm);
            dest.writeString(bukkenNm2);
            dest.writeString(newUpdateFlg);
            dest.writeString(hanbaiScheduleDisp);
            dest.writeString(hanbaiSchMidashi);
            dest.writeString(kanseiDateDisp);
            dest.writeString(nyukyoDateDisp);
            dest.writeString(hanbaiKosuDisp);
            dest.writeString(kakakuDisp);
            dest.writeString(saitaKakakutaiDisp);
            dest.writeString(kanrihiDisp);
            dest.writeString(kanriJunbikinDisp);
            dest.writeString(shuzenTsumitatekinDisp);
            dest.writeString(shuzenTsumitateKikinDisp);
            dest.writeString(sonotaShokeihiDisp);
            dest.writeString(madoriDisp);
            dest.writeString(senyuMensekiDisp);
            dest.writeString(sonotaMensekiDisp);
            dest.writeString(sonotaTokkijiko);
            dest.writeString(sonota);
            // The string list sits between sonota and shozaiKaiDisp, and the constructor reads it
            // at exactly that point. It must not be moved to the end on only one side.
            dest.writeStringList(bukkenMadoriList);
            dest.writeString(shozaiKaiDisp);
            dest.writeString(kaikoMukiDisp);
            dest.writeString(netTorihikiKigenDate);
        }

        public Bukken() {
        }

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
            // Mirrors writeStringList. A null list written on one side is read back as null.
            bukkenMadoriList = in.createStringArrayList();
            shozaiKaiDisp = in.readString();
            kaikoMukiDisp = in.readString();
            netTorihikiKigenDate = in.readString();
        }

        public static final Creator<Bukken> CREATOR = new Creator<Bukken>() {
            @Override
            public Bukken createFromParcel(Parcel in) {
                return new Bukken(in);
            }

            @Override
            public Bukken[] newArray(int size) {
                return new Bukken[size];
            }
        };
    }

    @SerializedName("madoriList")
    public List<Madori> madoriList = new ArrayList<MsDetailResponseDto.Madori>();

    /**
     * Returns a new list that keeps the first Madori for each madoriCd in the original order. For
     * codes A, B, A, C the result holds the first A, then B, then C. The Madori objects are shared
     * with madoriList, not copied. If madoriList is null the method returns null instead of an
     * empty list.
     */
    public List<Madori> getDistinctMadoris() {
        if (madoriList == null) {
            return null;
        }
        List<MsDetailResponseDto.Madori> madoris = new ArrayList<MsDetailResponseDto.Madori>();
        // Records the codes already taken. HashSet accepts one null, so several entries with a
        // null madoriCd are reduced to the first of them.
        Set<String> madoriCdSet = new HashSet<String>();
        for (MsDetailResponseDto.Madori madori : madoriList) {
            // Reads madori.madoriCd, so every element of madoriList must be non-null.
            if (madoriCdSet.contains(madori.madoriCd)) {
                continue;
            }
            // The entry is added before its code is recorded. Later entries with that code are
            // then skipped by the check above.
            madoris.add(madori);
            madoriCdSet.add(madori.madoriCd);
        }
        return madoris;
    }

    /**
     * Holds eleven strings, three typed lists and a string list. It also offers
     * getHanbaikiByBukkenCd for searching its own hanbaikiList.
     */
    public static class Madori implements Parcelable {
        @SerializedName("madoriCd")
        public String madoriCd;
        @SerializedName("madoriType")
        public String madoriType;
        @SerializedName("madoriTypeKbn")
        public String madoriTypeKbn;
        @SerializedName("kyoshitsuSu")
        public String kyoshitsuSu;
        @SerializedName("madoriGazoUrl")
        public String madoriGazoUrl;
        @SerializedName("madoriDisp")
        public String madoriDisp;
        @SerializedName("senyuMensekiDisp")
        public String senyuMensekiDisp;
        @SerializedName("balMensekiDisp")
        public String balMensekiDisp;
        @SerializedName("roofBalMenseki")
        public String roofBalMenseki;
        @SerializedName("senyoNiwaMenseki")
        public String senyoNiwaMenseki;
        @SerializedName("kakakuMadoriHosoku")
        public String kakakuMadoriHosoku;

        /**
         * Rebuilt through MadoriKodawari.CREATOR and written right after the eleven leading
         * strings.
         */
        @SerializedName("madoriKodawariList")
        public List<MadoriKodawari> madoriKodawariList = new ArrayList<MsDetailResponseDto.Madori.MadoriKodawari>();

        /**
         * Three strings, the category code, the category name and the condition name, written and
         * read in that order.
         */
        public static class MadoriKodawari implements Parcelable {

            @SerializedName("kodawariCategoryCd")
            public String kodawariCategoryCd;
            @SerializedName("kodawariCategoryNm")
            public String kodawariCategoryNm;
            @SerializedName("kodawariJokenNm")
            public String kodawariJokenNm;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(kodawariCategoryCd);
                dest.writeString(kodawariCategoryNm);
                dest.writeString(kodawariJokenNm);
            }

            public MadoriKodawari() {}

            public MadoriKodawari(Parcel in) {
                kodawariCategoryCd = in.readString();
                kodawariCategoryNm = in.readString();
                kodawariJokenNm = in.readString();
            }

            public static final Creator<MadoriKodawari> CREATOR = new Creator<MsDetailResponseDto.Madori.MadoriKodawari>() {
                @Override
                public MadoriKodawari createFromParcel(Parcel in) {
                    return new MadoriKodawari(in);
                }

                @Override
                public MadoriKodawari[] newArray(int size) {
                    return new MadoriKodawari[size];
                }
            };
        }

        /**
         * Plain string list, written between madoriKodawariList and panoramaInfoList.
         */
        @SerializedName("madoriTokuchoPictNmList")
        public List<String> madoriTokuchoPictNmList = new ArrayList<String>();

        /**
         * Uses the top-level PanoramaInfo type, the same class as the root's panoramaInfoList, so
         * the same Creator rebuilds both.
         */
        @SerializedName("panoramaInfoList")
        public List<PanoramaInfo> panoramaInfoList = new ArrayList<MsDetailResponseDto.PanoramaInfo>();

        @SerializedName("hanbaikiList")
        public List<Hanbaiki> hanbaikiList = new ArrayList<MsDetailResponseDto.Madori.Hanbaiki>();

        /**
         * Four strings plus a string list. The bukkenCd field is the key that
         * getHanbaikiByBukkenCd matches against.
         */
        public static class Hanbaiki implements Parcelable {
            @SerializedName("bukkenCd")
            public String bukkenCd;
            @SerializedName("kakakuDisp")
            public String kakakuDisp;
            @SerializedName("bukkenNm2")
            public String bukkenNm2;
            @SerializedName("hoshokin")
            public String hoshokin;
            @SerializedName("madoriJukoList")
            public List<String> madoriJukoList = new ArrayList<String>();

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bukkenCd);
                dest.writeString(kakakuDisp);
                dest.writeString(bukkenNm2);
                dest.writeString(hoshokin);
                dest.writeStringList(madoriJukoList);
            }

            public Hanbaiki() {}

            public Hanbaiki(Parcel in) {
                bukkenCd = in.readString();
                kakakuDisp = in.readString();
                bukkenNm2 = in.readString();
                hoshokin = in.readString();
                madoriJukoList = in.createStringArrayList();
            }

            public static final Creator<Hanbaiki> CREATOR = new Creator<MsDetailResponseDto.Madori.Hanbaiki>() {
                @Override
                public Hanbaiki createFromParcel(Parcel in) {
                    return new Hanbaiki(in);
                }

                @Override
                public Hanbaiki[] newArray(int size) {
                    return new Hanbaiki[size];
                }
            };
        }

        /**
         * Scans hanbaikiList in order and returns the first entry whose bukkenCd equals the
         * argument, or null if none does. If the entries hold codes X, Y and Y, a call with Y
         * returns the second entry. A null argument always gives null, and so does a null
         * hanbaikiList.
         */
        public Hanbaiki getHanbaikiByBukkenCd(final String bukkenCd) {
            if (hanbaikiList == null) {
                return null;
            }
            for (Hanbaiki hanbaiki : hanbaikiList) {
                // The null check on the argument means equals is never called on null. The element
                // itself is dereferenced, though, so the list must not contain null entries once a
                // non-null code is passed.
                if (bukkenCd != null && bukkenCd.equals(hanbaiki.bukkenCd)) {
                    return hanbaiki;
                }
            }
            return null;
        }

        /**
         * Declared after the method but written last in writeToParcel. Where a field is declared
         * has no effect on the Parcel layout.
         */
        @SerializedName("kakakuChushakuDispFlg")
        public String kakakuChushakuDispFlg;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(madoriCd);
            dest.writeString(madoriType);
            dest.writeString(madoriTypeKbn);
            dest.writeString(kyoshitsuSu);
            dest.writeString(madoriGazoUrl);
            dest.writeString(madoriDisp);
            dest.writeString(senyuMensekiDisp);
            dest.writeString(balMensekiDisp);
            dest.writeString(roofBalMenseki);
            dest.writeString(senyoNiwaMenseki);
            dest.writeString(kakakuMadoriHosoku);
            // The three typed lists and the string list are written in a fixed order between
            // kakakuMadoriHosoku and kakakuChushakuDispFlg. The constructor must read them in that
            // same order.
            dest.writeTypedList(madoriKodawariList);
            dest.writeStringList(madoriTokuchoPictNmList);
            dest.writeTypedList(panoramaInfoList);
            dest.writeTypedList(hanbaikiList);
            dest.writeString(kakakuChushakuDispFlg);
        }

        public Madori() {}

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
            hanbaikiList = in.createTypedArrayList(Hanbaiki.CREATOR);
            kakakuChushakuDispFlg = in.readString();
        }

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
    }

    /**
     * Rebuilt with Juko.CREATOR. Each entry has five strings, madoriCd among them.
     */
    @SerializedName("jukoList")
    public List<Juko> jukoList = new ArrayList<MsDetailResponseDto.Juko>();

    /**
     * Five strings, written and read in the same order.
     */
    public static class Juko implements Parcelable {
        @SerializedName("jukoCd")
        public String jukoCd;
        @SerializedName("madoriCd")
        public String madoriCd;
        @SerializedName("heyaNo")
        public String heyaNo;
        @SerializedName("jukoKakaku")
        public String jukoKakaku;
        @SerializedName("shozaikai")
        public String shozaikai;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(jukoCd);
            dest.writeString(madoriCd);
            dest.writeString(heyaNo);
            dest.writeString(jukoKakaku);
            dest.writeString(shozaikai);
        }

        public Juko() {
        }

        public Juko(Parcel in) {
            jukoCd = in.readString();
            madoriCd = in.readString();
            heyaNo = in.readString();
            jukoKakaku = in.readString();
            shozaikai = in.readString();
        }

        public static final Creator<Juko> CREATOR = new Creator<Juko>() {
            @Override
            public Juko createFromParcel(Parcel in) {
                return new Juko(in);
            }

            @Override
            public Juko[] newArray(int size) {
                return new Juko[size];
            }
        };
    }

    /**
     * The field is singular in name but holds a list; Gson expects a JSON array under the key
     * roomMapInfo.
     */
    @SerializedName("roomMapInfo")
    public List<RoomMapInfo> roomMapInfo = new ArrayList<MsDetailResponseDto.RoomMapInfo>();

    /**
     * Mixes strings, floats and two typed lists. writeFloat and readFloat must sit in the same
     * positions on both sides, because a float read in place of a string would misalign the rest
     * of the stream.
     */
    public static class RoomMapInfo implements Parcelable {
        @SerializedName("layoutGroupId")
        public String layoutGroupId;
        @SerializedName("name")
        public String name;
        /**
         * Primitive float, so a missing JSON key leaves 0.0 and a JSON number is narrowed to float
         * precision.
         */
        @SerializedName("totalwidth")
        public float totalwidth;
        @SerializedName("totalheight")
        public float totalheight;
        @SerializedName("floor")
        public List<Floor> floor = new ArrayList<MsDetailResponseDto.RoomMapInfo.Floor>();

        /**
         * A string followed by a float. On both sides the float comes second.
         */
        public static class Floor implements Parcelable {
            @SerializedName("no")
            public String no;
            @SerializedName("height")
            public float height;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(no);
                dest.writeFloat(height);
            }

            public Floor() {
            }

            public Floor(Parcel in) {
                no = in.readString();
                height = in.readFloat();
            }

            public static final Creator<Floor> CREATOR = new Creator<Floor>() {
                @Override
                public Floor createFromParcel(Parcel in) {
                    return new Floor(in);
                }

                @Override
                public Floor[] newArray(int size) {
                    return new Floor[size];
                }
            };
        }

        @SerializedName("layouts")
        public List<Layout> layouts = new ArrayList<MsDetailResponseDto.RoomMapInfo.Layout>();

        /**
         * The title and totalwidth are written first and pieces last, which differs from the
         * declaration order.
         */
        public static class Layout implements Parcelable {
            @SerializedName("pieces")
            public List<Piece> pieces = new ArrayList<MsDetailResponseDto.RoomMapInfo.Layout.Piece>();
            @SerializedName("title")
            public String title;
            @SerializedName("totalwidth")
            public float totalwidth;

            /**
             * Holds three strings, two single nested objects and a final string. The nested
             * objects are written with writeParcelable, not as a typed list.
             */
            public static class Piece implements Parcelable {
                @SerializedName("division")
                public String division;
                @SerializedName("status")
                public String status;
                @SerializedName("title")
                public String title;
                @SerializedName("madori")
                public Madori madori;

                /**
                 * This nested class shares its simple name with the top-level
                 * MsDetailResponseDto.Madori. Inside Piece, Madori means this five-string class,
                 * so the field type, the CREATOR and the class loader lookup below all refer to
                 * it.
                 */
                public static class Madori implements Parcelable {
                    @SerializedName("id")
                    public String id;
                    @SerializedName("type")
                    public String type;
                    @SerializedName("group")
                    public String group;
                    @SerializedName("s")
                    public String s;
                    @SerializedName("sgroup")
                    public String sgroup;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(id);
                        dest.writeString(type);
                        dest.writeString(group);
                        dest.writeString(s);
                        dest.writeString(sgroup);
                    }

                    public Madori() {
                    }

                    public Madori(Parcel in) {
                        id = in.readString();
                        type = in.readString();
                        group = in.readString();
                        s = in.readString();
                        sgroup = in.readString();
                    }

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
                }

                @SerializedName("position")
                public Position position;

                /**
                 * Four floats, written and read in the order top, left, width, height. A missing
                 * JSON key leaves 0.0.
                 */
                public static class Position implements Parcelable {
                    @SerializedName("top")
                    public float top;
                    @SerializedName("left")
                    public float left;
                    @SerializedName("width")
                    public float width;
                    @SerializedName("height")
                    public float height;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeFloat(top);
                        dest.writeFloat(left);
                        dest.writeFloat(width);
                        dest.writeFloat(height);
                    }

                    public Position() {
                    }

                    public Position(Parcel in) {
                        top = in.readFloat();
                        left = in.readFloat();
                        width = in.readFloat();
                        height = in.readFloat();
                    }

                    public static final Creator<Position> CREATOR = new Creator<Position>() {
                        @Override
                        public Position createFromParcel(Parcel in) {
                            return new Position(in);
                        }

                        @Override
                        public Position[] newArray(int size) {
                            return new Position[size];
                        }
                    };
                }

                @SerializedName("connect")
                public String connect;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(division);
                    dest.writeString(status);
                    dest.writeString(title);
                    // writeParcelable stores the class name before the object's data, and stores a
                    // null object as a null name. The flag is passed on to the nested
                    // writeToParcel, which ignores it.
                    dest.writeParcelable(madori, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    // Stored the same way as madori: the class name, or a null marker, and then
                    // the data. The constructor has to read it right after madori.
                    dest.writeParcelable(position, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    dest.writeString(connect);
                }

                public Piece() {
                }

                public Piece(Parcel in) {
                    division = in.readString();
                    status = in.readString();
                    title = in.readString();
                    // readParcelable uses the given class loader to resolve the class name stored
                    // in the stream. Madori.class here is Piece.Madori, whose loader can find that
                    // class, and a stored null comes back as null.
                    madori = in.readParcelable(Madori.class.getClassLoader());
                    position = in.readParcelable(Position.class.getClassLoader());
                    connect = in.readString();
                }

                public static final Creator<Piece> CREATOR = new Creator<Piece>() {
                    @Override
                    public Piece createFromParcel(Parcel in) {
                        return new Piece(in);
                    }

                    @Override
                    public Piece[] newArray(int size) {
                        return new Piece[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeFloat(totalwidth);
                // pieces goes last, so the constructor reads the two scalars before it reads the
                // list.
                dest.writeTypedList(pieces);
            }

            public Layout() {
            }

            public Layout(Parcel in) {
                title = in.readString();
                totalwidth = in.readFloat();
                pieces = in.createTypedArrayList(Piece.CREATOR);
            }

            public static final Creator<Layout> CREATOR = new Creator<Layout>() {
                @Override
                public Layout createFromParcel(Parcel in) {
                    return new Layout(in);
                }

                @Override
                public Layout[] newArray(int size) {
                    return new Layout[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(layoutGroupId);
            dest.writeString(name);
            dest.writeFloat(totalwidth);
            dest.writeFloat(totalheight);
            // floor is written before layouts, and each list carries its own size marker.
            dest.writeTypedList(floor);
            dest.writeTypedList(layouts);
        }

        public RoomMapInfo() {
        }

        public RoomMapInfo(Parcel in) {
            layoutGroupId = in.readString();
            name = in.readString();
            totalwidth = in.readFloat();
            totalheight = in.readFloat();
            floor = in.createTypedArrayList(Floor.CREATOR);
            layouts = in.createTypedArrayList(Layout.CREATOR);
        }

        public static final Creator<RoomMapInfo> CREATOR = new Creator<RoomMapInfo>() {
            @Override
            public RoomMapInfo createFromParcel(Parcel in) {
                return new RoomMapInfo(in);
            }

            @Override
            public RoomMapInfo[] newArray(int size) {
                return new RoomMapInfo[size];
            }
        };
    }

    /**
     * Rebuilt through LayoutGroup.CREATOR; each entry has two strings, an id and a name.
     */
    @SerializedName("layoutGroupList")
    public List<LayoutGroup> layoutGroupList = new ArrayList<MsDetailResponseDto.LayoutGroup>();

    public static class LayoutGroup implements Parcelable {

        @SerializedName("layoutGroupId")
        public String layoutGroupId;
        @SerializedName("layoutGroupName")
        public String layoutGroupName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(layoutGroupId);
            dest.writeString(layoutGroupName);
        }

        public LayoutGroup() {}

        public LayoutGroup(Parcel in) {
            layoutGroupId = in.readString();
            layoutGroupName = in.readString();
        }

        public static final Creator<LayoutGroup> CREATOR = new Creator<MsDetailResponseDto.LayoutGroup>() {
            @Override
            public LayoutGroup createFromParcel(Parcel in) {
                return new LayoutGroup(in);
            }

            @Override
            public LayoutGroup[] newArray(int size) {
                return new LayoutGroup[size];
            }
        };
    }

    @SerializedName("toShikichiHaichizuGazoUrl")
    public String toShikichiHaichizuGazoUrl;

    @SerializedName("toShikichiHaichizuGazoCaption")
    public String toShikichiHaichizuGazoCaption;

    /**
     * Singular field name for a list; it maps the JSON key balloonInfo onto BalloonInfo entries.
     */
    @SerializedName("balloonInfo")
    public List<BalloonInfo> balloonInfo = new ArrayList<MsDetailResponseDto.BalloonInfo>();

    /**
     * Five strings and then the pict string list, which is written last with writeStringList.
     */
    public static class BalloonInfo implements Parcelable {
        @SerializedName("madoriId")
        public String madoriId;
        @SerializedName("madoripath")
        public String madoripath;
        @SerializedName("madoriname")
        public String madoriname;
        @SerializedName("madori")
        public String madori;
        @SerializedName("s")
        public String s;
        @SerializedName("pict")
        public List<String> pict = new ArrayList<String>();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(madoriId);
            dest.writeString(madoripath);
            dest.writeString(madoriname);
            dest.writeString(madori);
            dest.writeString(s);
            dest.writeStringList(pict);
        }

        public BalloonInfo() {}

        public BalloonInfo(Parcel in) {
            madoriId = in.readString();
            madoripath = in.readString();
            madoriname = in.readString();
            madori = in.readString();
            s = in.readString();
            pict = in.createStringArrayList();
        }

        public static final Creator<BalloonInfo> CREATOR = new Creator<BalloonInfo>() {
            @Override
            public BalloonInfo createFromParcel(Parcel in) {
                return new BalloonInfo(in);
            }

            @Override
            public BalloonInfo[] newArray(int size) {
                return new BalloonInfo[size];
            }
        };
    }

    /**
     * Gson decodes this key into a nested list of MsDetailResponseDto, using the same field
     * mapping for each element.
     */
    @SerializedName("resultList")
    public List<MsDetailResponseDto> result;

    @SerializedName("premiumList")
    public List<Premium> premiumList = new ArrayList<MsDetailResponseDto.Premium>();

    /**
     * Mixes strings and three typed lists. Its writeToParcel interleaves them, so a change to any
     * field's position has to be made identically in the constructor.
     */
    public static class Premium implements Parcelable {

        @SerializedName("kkkKoseiCd")
        public String kkkKoseiCd;
        @SerializedName("premiumTitle")
        public String premiumTitle;
        @SerializedName("premiumMainVisualGazoUrl")
        public String premiumMainVisualGazoUrl;
        @SerializedName("premiumMainVisualGazoCaption")
        public String premiumMainVisualGazoCaption;

        /**
         * Each Column holds an int and a list of Cassette, and each Cassette holds two more lists,
         * so this list nests three levels deep in the stream.
         */
        @SerializedName("columnList")
        public List<Column> columnList = new ArrayList<Column>();

        public static class Column implements Parcelable {
            @SerializedName("cassetteTitle")
            public String cassetteTitle;
            /**
             * Primitive int. It defaults to 0 when absent and is written with writeInt between the
             * title and the cassette list.
             */
            @SerializedName("columnNo")
            public int columnNo;
            public List<Cassette> cassetteList = new ArrayList<MsDetailResponseDto.Premium.Column.Cassette>();

            /**
             * Three strings, two typed lists and a final string. honbunList and gazoList are
             * written in that order after midashi.
             */
            public static class Cassette implements Parcelable {
                @SerializedName("layoutCd")
                public String layoutCd;
                @SerializedName("styleportId")
                public String styleportId;
                @SerializedName("midashi")
                public String midashi;
                @SerializedName("honbunList")
                public List<Honbun> honbunList = new ArrayList<MsDetailResponseDto.Premium.Column.Cassette.Honbun>();

                /**
                 * Two strings, both read back in the order they were written.
                 */
                public static class Honbun implements Parcelable {
                    @SerializedName("midashi")
                    public String midashi;
                    @SerializedName("honbun")
                    public String honbun;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(midashi);
                        dest.writeString(honbun);
                    }

                    public Honbun() {
                    }

                    public Honbun(Parcel in) {
                        midashi = in.readString();
                        honbun = in.readString();
                    }

                    public static final Creator<Honbun> CREATOR = new Creator<Honbun>() {
                        @Override
                        public Honbun createFromParcel(Parcel in) {
                            return new Honbun(in);
                        }

                        @Override
                        public Honbun[] newArray(int size) {
                            return new Honbun[size];
                        }
                    };
                }

                @SerializedName("gazoList")
                public List<Gazo> gazoList = new ArrayList<MsDetailResponseDto.Premium.Column.Cassette.Gazo>();

                /**
                 * Three strings; smpDogaUrl is written last on both sides.
                 */
                public static class Gazo implements Parcelable {
                    @SerializedName("gazoUrl")
                    public String gazoUrl;
                    @SerializedName("gazoCaption")
                    public String gazoCaption;
                    @SerializedName("smpDogaUrl")
                    public String smpDogaUrl;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(gazoUrl);
                        dest.writeString(gazoCaption);
                        dest.writeString(smpDogaUrl);
                    }

                    public Gazo() {
                    }

                    public Gazo(Parcel in) {
                        gazoUrl = in.readString();
                        gazoCaption = in.readString();
                        smpDogaUrl = in.readString();
                    }

                    public static final Creator<Gazo> CREATOR = new Creator<Gazo>() {
                        @Override
                        public Gazo createFromParcel(Parcel in) {
                            return new Gazo(in);
                        }

                        @Override
                        public Gazo[] newArray(int size) {
                            return new Gazo[size];
                        }
                    };
                }

                @SerializedName("clmSpecialCstUrl")
                public String clmSpecialCstUrl;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(layoutCd);
                    dest.writeString(styleportId);
                    dest.writeString(midashi);
                    // honbunList comes before gazoList. Swapping these two lines without also
                    // swapping the reads would make each Creator parse the other type's bytes.
                    dest.writeTypedList(honbunList);
                    dest.writeTypedList(gazoList);
                    dest.writeString(clmSpecialCstUrl);
                }

                public Cassette() {
                }

                public Cassette(Parcel in) {
                    layoutCd = in.readString();
                    styleportId = in.readString();
                    midashi = in.readString();
                    honbunList = in.createTypedArrayList(Honbun.CREATOR);
                    gazoList = in.createTypedArrayList(Gazo.CREATOR);
                    clmSpecialCstUrl = in.readString();
                }

                public static final Creator<Cassette> CREATOR = new Creator<Cassette>() {
                    @Override
                    public Cassette createFromParcel(Parcel in) {
                        return new Cassette(in);
                    }

                    @Override
                    public Cassette[] newArray(int size) {
                        return new Cassette[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cassetteTitle);
                // The int sits between two variable-length items, so readInt must be called at
                // exactly this point during reading.
                dest.writeInt(columnNo);
                dest.writeTypedList(cassetteList);
            }

            public Column() {
            }

            public Column(Parcel in) {
                cassetteTitle = in.readString();
                columnNo = in.readInt();
                cassetteList = in.createTypedArrayList(Cassette.CREATOR);
            }

            public static final Creator<Column> CREATOR = new Creator<Column>() {
                @Override
                public Column createFromParcel(Parcel in) {
                    return new Column(in);
                }

                @Override
                public Column[] newArray(int size) {
                    return new Column[size];
                }
            };
        }

        @SerializedName("premiumFreeContentKbn")
        public String premiumFreeContentKbn;
        /**
         * The field name is singular, but the field holds a list of KijichuActionCassette entries.
         */
        @SerializedName("kijichuActionCassette")
        public List<KijichuActionCassette> kijichuActionCassette = new ArrayList<MsDetailResponseDto.Premium.KijichuActionCassette>();

        /**
         * Seven strings, starting with actionCassetteIchi, which the otherwise similar
         * SaikabuActionCassette does not have.
         */
        public static class KijichuActionCassette implements Parcelable {
            @SerializedName("actionCassetteIchi")
            public String actionCassetteIchi;
            @SerializedName("actionCassetteKbn")
            public String actionCassetteKbn;
            @SerializedName("actCstMidashi")
            public String actCstMidashi;
            @SerializedName("actCstHonbun")
            public String actCstHonbun;
            @SerializedName("actCstGazoUrl")
            public String actCstGazoUrl;
            @SerializedName("actCstTextOutsideUrl")
            public String actCstTextOutsideUrl;
            @SerializedName("actCstUrlOutsideUrl")
            public String actCstUrlOutsideUrl;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(actionCassetteIchi);
                dest.writeString(actionCassetteKbn);
                dest.writeString(actCstMidashi);
                dest.writeString(actCstHonbun);
                dest.writeString(actCstGazoUrl);
                dest.writeString(actCstTextOutsideUrl);
                dest.writeString(actCstUrlOutsideUrl);
            }

            public KijichuActionCassette() {
            }

            @SuppressWarnings("deprecation")
            public KijichuActionCassette(Parcel in) {
                actionCassetteIchi = in.readString();
                actionCassetteKbn = in.readString();
                actCstMidashi = in.readString();
                actCstHonbun = in.readString();
                actCstGazoUrl = in.readString();
                actCstTextOutsideUrl = in.readString();
                actCstUrlOutsideUrl = in.readString();
            }

            public static final Creator<KijichuActionCassette> CREATOR = new Creator<KijichuActionCassette>() {
                @Override
                public KijichuActionCassette createFromParcel(Parcel in) {
                    return new KijichuActionCassette(in);
                }

                @Override
                public KijichuActionCassette[] newArray(int size) {
                    return new KijichuActionCassette[size];
                }
            };
        }

        @SerializedName("saikabuActionCassette")
        public List<SaikabuActionCassette> saikabuActionCassette = new ArrayList<MsDetailResponseDto.Premium.SaikabuActionCassette>();

        /**
         * Same fields as KijichuActionCassette except actionCassetteIchi, so it writes six strings
         * instead of seven. The two types are separate classes with separate Creators.
         */
        public static class SaikabuActionCassette implements Parcelable {
            @SerializedName("actionCassetteKbn")
            public String actionCassetteKbn;
            @SerializedName("actCstMidashi")
            public String actCstMidashi;
            @SerializedName("actCstHonbun")
            public String actCstHonbun;
            @SerializedName("actCstGazoUrl")
            public String actCstGazoUrl;
            @SerializedName("actCstTextOutsideUrl")
            public String actCstTextOutsideUrl;
            @SerializedName("actCstUrlOutsideUrl")
            public String actCstUrlOutsideUrl;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(actionCassetteKbn);
                dest.writeString(actCstMidashi);
                dest.writeString(actCstHonbun);
                dest.writeString(actCstGazoUrl);
                dest.writeString(actCstTextOutsideUrl);
                dest.writeString(actCstUrlOutsideUrl);
            }

            public SaikabuActionCassette() {
            }

            public SaikabuActionCassette(Parcel in) {
                actionCassetteKbn = in.readString();
                actCstMidashi = in.readString();
                actCstHonbun = in.readString();
                actCstGazoUrl = in.readString();
                actCstTextOutsideUrl = in.readString();
                actCstUrlOutsideUrl = in.readString();
            }

            public static final Creator<SaikabuActionCassette> CREATOR = new Creator<SaikabuActionCassette>() {
                @Override
                public SaikabuActionCassette createFromParcel(Parcel in) {
                    return new SaikabuActionCassette(in);
                }

                @Override
                public SaikabuActionCassette[] newArray(int size) {
                    return new SaikabuActionCassette[size];
                }
            };
        }

        @SerializedName("tabNotePremium")
        public String tabNotePremium;
        @SerializedName("maedashiIchiCd")
        public String maedashiIchiCd;
        @SerializedName("maedashiTypeList")
        public List<MaedashiType> maedashiTypeList = new ArrayList<MsDetailResponseDto.Premium.MaedashiType>();

        /**
         * Has only the Parcel constructor, so Gson creates it without calling a constructor. It
         * has a single string field.
         */
        public static class MaedashiType implements Parcelable {
            /**
             * プレミアム前書き分類コード
             */
            @SerializedName("maedashiTypeCd")
            public String maedashiTypeCd;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(maedashiTypeCd);
            }

            public MaedashiType(Parcel in) {
                maedashiTypeCd = in.readString();
            }

            public static final Creator<MaedashiType> CREATOR = new Creator<MaedashiType>() {
                @Override
                public MaedashiType createFromParcel(Parcel in) {
                    return new MaedashiType(in);
                }

                @Override
                public MaedashiType[] newArray(int size) {
                    return new MaedashiType[size];
                }
            };
        }

        @SerializedName("maedashiLeadText")
        public String maedashiLeadText;
        @SerializedName("premiumCssNm")
        public String premiumCssNm;
        @SerializedName("maedashiSGazoUrl")
        public String maedashiSGazoUrl;
        @SerializedName("premiumShtThemePictNm")
        public String premiumShtThemePictNm;
        /**
         * The last field written by Premium.writeToParcel and the last one read by the Parcel
         * constructor.
         */
        @SerializedName("kigyoKokokuFlg")
        public String kigyoKokokuFlg;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order runs: four strings, columnList, one string, two cassette lists, two
            // strings, maedashiTypeList, then five strings.
            dest.writeString(kkkKoseiCd);
            dest.writeString(premiumTitle);
            dest.writeString(premiumMainVisualGazoUrl);
            dest.writeString(premiumMainVisualGazoCaption);
            dest.writeTypedList(columnList);
            dest.writeString(premiumFreeContentKbn);
            dest.writeTypedList(kijichuActionCassette);
            dest.writeTypedList(saikabuActionCassette);
            dest.writeString(tabNotePremium);
            dest.writeString(maedashiIchiCd);
            dest.writeTypedList(maedashiTypeList);
            dest.writeString(maedashiLeadText);
            dest.writeString(premiumCssNm);
            dest.writeString(maedashiSGazoUrl);
            dest.writeString(premiumShtThemePictNm);
            dest.writeString(kigyoKokokuFlg);
        }

        public Premium() {
        }

        /**
         * Follows the exact sequence of writeToParcel above; each createTypedArrayList consumes
         * its list's size marker and then all of its elements.
         */
        public Premium(Parcel in) {
            kkkKoseiCd = in.readString();
            premiumTitle = in.readString();
            premiumMainVisualGazoUrl = in.readString();
            premiumMainVisualGazoCaption = in.readString();
            columnList = in.createTypedArrayList(Column.CREATOR);
            premiumFreeContentKbn = in.readString();
            kijichuActionCassette = in.createTypedArrayList(KijichuActionCassette.CREATOR);
            saikabuActionCassette = in.createTypedArrayList(SaikabuActionCassette.CREATOR);
            tabNotePremium = in.readString();
            maedashiIchiCd = in.readString();
            maedashiTypeList = in.createTypedArrayList(MaedashiType.CREATOR);
            maedashiLeadText = in.readString();
            premiumCssNm = in.readString();
            maedashiSGazoUrl = in.readString();
            premiumShtThemePictNm = in.readString();
            kigyoKokokuFlg = in.readString();
        }

        public static final Creator<Premium> CREATOR = new Creator<Premium>() {
            @Override
            public Premium createFromParcel(Parcel in) {
                return new Premium(in);
            }

            @Override
            public Premium[] newArray(int size) {
                return new Premium[size];
            }
        };
    }

    /**
     * Shares the PanoramaInfo type with Madori.panoramaInfoList. The root list and each Madori's
     * list are written at different points in the stream.
     */
    @SerializedName("panoramaInfoList")
    public List<PanoramaInfo> panoramaInfoList = new ArrayList<MsDetailResponseDto.PanoramaInfo>();

    /**
     * Six strings, written and read in the same order. It is reached both from the root and from
     * each Madori.
     */
    public static class PanoramaInfo implements Parcelable {
        @SerializedName("panoramaUrl")
        public String panoramaUrl;
        @SerializedName("panoramaSatsueichi")
        public String panoramaSatsueichi;
        @SerializedName("panoramaTypeNm")
        public String panoramaTypeNm;
        @SerializedName("panoramaMadori")
        public String panoramaMadori;
        @SerializedName("panoramaSenyumenseki")
        public String panoramaSenyumenseki;
        @SerializedName("panoramaComment")
        public String panoramaComment;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(panoramaUrl);
            dest.writeString(panoramaSatsueichi);
            dest.writeString(panoramaTypeNm);
            dest.writeString(panoramaMadori);
            dest.writeString(panoramaSenyumenseki);
            dest.writeString(panoramaComment);
        }

        public PanoramaInfo() {
        }

        public PanoramaInfo(Parcel in) {
            panoramaUrl = in.readString();
            panoramaSatsueichi = in.readString();
            panoramaTypeNm = in.readString();
            panoramaMadori = in.readString();
            panoramaSenyumenseki = in.readString();
            panoramaComment = in.readString();
        }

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
    }

    @SerializedName("premiumTabSpDispFlg")
    public String premiumTabSpDispFlg;
    @SerializedName("kotoriSyunkouDisp")
    public String kotoriSyunkouDisp;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parcelled field of the root in one fixed sequence: scalar groups first, then
     * typed lists, sozaiData, more lists, and at the end three fields declared below the CREATOR.
     * The Parcel constructor must repeat this sequence exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCd);
        dest.writeString(projectNm);
        dest.writeString(bukkenShubetsu);

        dest.writeString(mainCatch);

        dest.writeString(jushoTotalDisp);
        dest.writeString(jgdIdo);
        dest.writeString(jgdKeido);
        dest.writeString(areaCd);

        // 売り出し情報
        dest.writeString(daihyoKakakuDisp);
        dest.writeString(daihyoYokokuKokokuFlg);
        dest.writeString(daihyoNyukyoJikiDisp);
        dest.writeString(kotsuTotalDisp);
        dest.writeString(daihyoKotsuDisp);
        dest.writeString(kotsuDispHenshu1);
        dest.writeString(kotsuDispHenshu2);
        dest.writeString(kotsuDispHenshu3);
        dest.writeString(soKosuDisp);

        // 建物 / 敷地について
        dest.writeString(kozoKaidateDisp);
        dest.writeString(kenchikuMensekiDisp);
        dest.writeString(kenchikuNobeMensekiDisp);
        dest.writeString(shikichiMensekiDisp);
        dest.writeString(shikichiKenri);
        dest.writeString(yotoChiiki);

        // 駐車場 / 駐輪場について
        dest.writeString(chushajoDisp);
        dest.writeString(churinjoDisp);
        dest.writeString(bikePortDisp);
        dest.writeString(minibikePortDisp);
        dest.writeString(kanriKeitai);

        // その他の特徴
        dest.writeString(sonotaGaiyoDisp);

        // 情報更新日
        dest.writeString(johoteikyoDateDisp);

        // The lists start here, after all the leading scalars. Each list is framed by its own
        // size, so it consumes a variable number of bytes.
        dest.writeTypedList(koshinjohoList);
        dest.writeTypedList(madoriMaedashiList);
        dest.writeString(kakakuHyoDispFlg);
        dest.writeTypedList(kakakuHyoGazoUrlList);

        // 注釈文言
        dest.writeString(tabNoteTopSimple);
        dest.writeString(tabNoteMrSimple);
        dest.writeString(tabNoteTopBasic);
        dest.writeString(tabNoteMrBasic);
        dest.writeString(tabNoteMadori);
        dest.writeString(midashiTypeNm);

        dest.writeStringList(energyShohiSeinoDisp);
        dest.writeStringList(dannetsuSeinoDisp);
        dest.writeStringList(meyasuKonetsuhiDisp);

        // 取引態様／担当者（会社情報）
        dest.writeTypedList(kaishaJohoList);
        dest.writeString(sekoKaishaNm);
        dest.writeString(kanriKaishaNm);

        // 資料請求・来場予約情報
        dest.writeString(shiryoSeikyuFlg);
        dest.writeString(raijoYoyakuFlg);
        dest.writeString(raijoYoyakuUrl);
        dest.writeString(teiseiOwabi);
        dest.writeString(mrJohoMidashi);
        dest.writeString(mrJohoHonbun);
        dest.writeString(mrmhAnnaizuGazoUrl);
        dest.writeString(mrmhAnnaizuGazoCaption);

        // MR・モデルハウス
        dest.writeString(jgdMrmhIdo);
        dest.writeString(jgdMrmhKeido);

        dest.writeString(tonaiMrmhOpenDate);
        dest.writeString(mrmhOpenDate);
        dest.writeString(glOpenDate);
        dest.writeString(icOpenDate);

        // プロット
        dest.writeString(plot1Sts);
        dest.writeString(plot2Sts);

        // ネット申込み
        dest.writeString(jukatsuSengenFlg);
        dest.writeString(netToiawaseMadoguchiNm);
        dest.writeString(mrmhShozaichi);
        dest.writeString(netToiawaseTel);
        dest.writeString(netToiawaseMuryo);
        dest.writeString(netEigyoJikan);
        dest.writeString(netTeikyuDate);
        dest.writeString(netToiawaseMailAddress);
        dest.writeString(netToiawaseComment);

        dest.writeString(toiawaseSiteChushakuDispFlg);

        // 間取りタブ表示条件
        dest.writeString(koshinKbn);
        dest.writeString(madoriTabDispFlg);
        dest.writeString(roomMapDispFlg);
        // The only int at root level. It is written after three strings and before eventList, and
        // read with readInt at the same point.
        dest.writeInt(madoriCnt);

        dest.writeTypedList(eventList);
        dest.writeTypedList(campaignList);
        dest.writeTypedList(cassetteJohoList);
        // writeParcelable records SozaiData's class name first, or a null marker when sozaiData is
        // null, and then calls its writeToParcel, which does not use the flag.
        dest.writeParcelable(sozaiData, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

        dest.writeTypedList(bukkenList);
        dest.writeTypedList(madoriList);
        dest.writeTypedList(jukoList);
        dest.writeTypedList(roomMapInfo);
        dest.writeTypedList(layoutGroupList);

        dest.writeString(toShikichiHaichizuGazoUrl);
        dest.writeString(toShikichiHaichizuGazoCaption);

        dest.writeTypedList(balloonInfo);
        dest.writeTypedList(premiumList);
        dest.writeTypedList(panoramaInfoList);
        dest.writeString(premiumTabSpDispFlg);
        dest.writeString(kotoriSyunkouDisp);
        // styleportInfoList, gazoTabDispFlg and basicSankakuKbn are declared after the CREATOR but
        // are still written here at the end. The read side likewise reads them last.
        dest.writeTypedList(styleportInfoList);
        dest.writeString(gazoTabDispFlg);
        dest.writeString(basicSankakuKbn);
    }

    /**
     * Gson calls this constructor, so every list initializer has already run before any JSON
     * values are applied.
     */
    public MsDetailResponseDto() {}

    /**
     * The annotation silences the deprecation warning for readParcelable(ClassLoader), which is
     * used for sozaiData below; newer Android releases deprecate that overload.
     */
    @SuppressWarnings("deprecation")
    public MsDetailResponseDto(Parcel in) {
        projectCd = in.readString();
        projectNm = in.readString();
        bukkenShubetsu = in.readString();

        mainCatch = in.readString();

        jushoTotalDisp = in.readString();
        jgdIdo = in.readString();
        jgdKeido = in.readString();
        areaCd = in.readString();

        // 売り出し情報
        daihyoKakakuDisp = in.readString();
        daihyoYokokuKokokuFlg = in.readString();
        daihyoNyukyoJikiDisp = in.readString();
        kotsuTotalDisp = in.readString();
        daihyoKotsuDisp = in.readString();
        kotsuDispHenshu1 = in.readString();
        kotsuDispHenshu2 = in.readString();
        kotsuDispHenshu3 = in.readString();
        soKosuDisp = in.readString();

        // 建物 / 敷地について
        kozoKaidateDisp = in.readString();
        kenchikuMensekiDisp = in.readString();
        kenchikuNobeMensekiDisp = in.readString();
        shikichiMensekiDisp = in.readString();
        shikichiKenri = in.readString();
        yotoChiiki = in.readString();

        // 駐車場 / 駐輪場について
        chushajoDisp = in.readString();
        churinjoDisp = in.readString();
        bikePortDisp = in.readString();
        minibikePortDisp = in.readString();
        kanriKeitai = in.readString();

        // その他の特徴
        sonotaGaiyoDisp = in.readString();

        // 情報更新日
        johoteikyoDateDisp = in.readString();

        // 物件情報更新情報
        koshinjohoList = in.createTypedArrayList(KoshinJoho.CREATOR);

        // 間取り前広へのリンク
        madoriMaedashiList = in.createTypedArrayList(MadoriMaedashi.CREATOR);

        kakakuHyoDispFlg = in.readString();
        kakakuHyoGazoUrlList = in.createTypedArrayList(PriceList.CREATOR);

        // 注釈文言
        tabNoteTopSimple = in.readString();
        tabNoteMrSimple = in.readString();
        tabNoteTopBasic = in.readString();
        tabNoteMrBasic = in.readString();
        tabNoteMadori = in.readString();
        midashiTypeNm = in.readString();

        energyShohiSeinoDisp = in.createStringArrayList();
        dannetsuSeinoDisp = in.createStringArrayList();
        meyasuKonetsuhiDisp = in.createStringArrayList();

        // 取引態様／担当者（会社情報）
        kaishaJohoList = in.createTypedArrayList(KaishaJoho.CREATOR);
        sekoKaishaNm = in.readString();
        kanriKaishaNm = in.readString();

        // 資料請求・来場予約情報
        shiryoSeikyuFlg = in.readString();
        raijoYoyakuFlg = in.readString();
        raijoYoyakuUrl = in.readString();
        teiseiOwabi = in.readString();
        mrJohoMidashi = in.readString();
        mrJohoHonbun = in.readString();
        mrmhAnnaizuGazoUrl = in.readString();
        mrmhAnnaizuGazoCaption = in.readString();

        // MR・モデルハウス
        jgdMrmhIdo = in.readString();
        jgdMrmhKeido = in.readString();

        tonaiMrmhOpenDate = in.readString();
        mrmhOpenDate = in.readString();
        glOpenDate = in.readString();
        icOpenDate = in.readString();

        // プロット
        plot1Sts = in.readString();
        plot2Sts = in.readString();

        // ネット申込み
        jukatsuSengenFlg = in.readString();
        netToiawaseMadoguchiNm = in.readString();
        mrmhShozaichi = in.readString();
        netToiawaseTel = in.readString();
        netToiawaseMuryo = in.readString();
        netEigyoJikan = in.readString();
        netTeikyuDate = in.readString();
        netToiawaseMailAddress = in.readString();
        netToiawaseComment = in.readString();

        toiawaseSiteChushakuDispFlg = in.readString();

        // 間取りタブ表示条件
        koshinKbn = in.readString();
        madoriTabDispFlg = in.readString();
        roomMapDispFlg = in.readString();
        madoriCnt = in.readInt();

        eventList = in.createTypedArrayList(Event.CREATOR);
        campaignList = in.createTypedArrayList(Campaign.CREATOR);
        cassetteJohoList = in.createTypedArrayList(CassetteJoho.CREATOR);
        // Uses SozaiData's class loader to resolve the stored class name, and returns null when a
        // null was written.
        sozaiData = in.readParcelable(SozaiData.class.getClassLoader());

        bukkenList = in.createTypedArrayList(Bukken.CREATOR);
        madoriList = in.createTypedArrayList(Madori.CREATOR);
        jukoList = in.createTypedArrayList(Juko.CREATOR);
        roomMapInfo = in.createTypedArrayList(RoomMapInfo.CREATOR);
        layoutGroupList = in.createTypedArrayList(LayoutGroup.CREATOR);

        toShikichiHaichizuGazoUrl = in.readString();
        toShikichiHaichizuGazoCaption = in.readString();

        balloonInfo = in.createTypedArrayList(BalloonInfo.CREATOR);
        premiumList = in.createTypedArrayList(Premium.CREATOR);
        panoramaInfoList = in.createTypedArrayList(PanoramaInfo.CREATOR);
        premiumTabSpDispFlg = in.readString();
        kotoriSyunkouDisp = in.readString();
        // Read after the two strings that precede it in writeToParcel, and before the last two
        // strings.
        styleportInfoList = in.createTypedArrayList(StyleportInfo.CREATOR);
        gazoTabDispFlg = in.readString();
        basicSankakuKbn = in.readString();
    }

    /**
     * The root Creator, used when this object is read back from a Parcel or Bundle by class, or
     * passed to createTypedArrayList.
     */
    public static final Creator<MsDetailResponseDto> CREATOR = new Creator<MsDetailResponseDto>() {
        @Override
        public MsDetailResponseDto createFromParcel(Parcel in) {
            return new MsDetailResponseDto(in);
        }

        @Override
        public MsDetailResponseDto[] newArray(int size) {
            return new MsDetailResponseDto[size];
        }
    };

    @SerializedName("styleportInfo")
    public List<StyleportInfo> styleportInfoList = new ArrayList<MsDetailResponseDto.StyleportInfo>();

    /**
     * Seven strings, ending with styleportUrl. Its CREATOR is used when the root rebuilds
     * styleportInfoList.
     */
    public static class StyleportInfo implements Parcelable {
        @SerializedName("styleportId")
        public String styleportId;
        @SerializedName("gazoUrl")
        public String gazoUrl;
        @SerializedName("madoriType")
        public String madoriType;
        @SerializedName("madoriDisp")
        public String madoriDisp;
        @SerializedName("senyuMensekiDisp")
        public String senyuMensekiDisp;
        @SerializedName("madoriNote")
        public String madoriNote;
        @SerializedName("styleportUrl")
        public String styleportUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(styleportId);
            dest.writeString(gazoUrl);
            dest.writeString(madoriType);
            dest.writeString(madoriDisp);
            dest.writeString(senyuMensekiDisp);
            dest.writeString(madoriNote);
            dest.writeString(styleportUrl);
        }

        public StyleportInfo() {}

        public StyleportInfo(Parcel in) {
            styleportId = in.readString();
            gazoUrl = in.readString();
            madoriType = in.readString();
            madoriDisp = in.readString();
            senyuMensekiDisp = in.readString();
            madoriNote = in.readString();
            styleportUrl = in.readString();
        }

        public static final Creator<StyleportInfo> CREATOR = new Creator<StyleportInfo>() {
            @Override
            public StyleportInfo createFromParcel(Parcel in) {
                return new StyleportInfo(in);
            }

            @Override
            public StyleportInfo[] newArray(int size) {
                return new StyleportInfo[size];
            }
        };

    }

    /**
     * Written and read as the second-to-last root field, just before basicSankakuKbn.
     */
    @SerializedName("gazoTabDispFlg")
    public String gazoTabDispFlg;

    /**
     * Maps the snake_case JSON key basic_sankaku_kbn to this field. It is the last value in the
     * root's Parcel stream.
     */
    @SerializedName("basic_sankaku_kbn")
    public String basicSankakuKbn;
}
