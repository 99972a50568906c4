/*
 * Holds one property-detail response as public String and List fields. Gson fills the fields using
 * the JSON keys in each @SerializedName, and Android's Parcelable carries the same data between
 * components. Each nested class is a small Parcelable record for one kind of list entry. The outer
 * constructor and writeToParcel pass those entries to Parcel's typed-list calls through each
 * class's CREATOR. Every Parcel constructor reads values in exactly the order its writeToParcel
 * writes them, so each pair defines one fixed layout that must be changed together. The enum turns
 * the raw srpYoyakuKeisaiKbn code into a constant, and getToiawaseTelDispTrimed derives a display
 * string without touching any field.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.NoArgsConstructor;
import com.google.gson.annotations.SerializedName;
import calvizo.core.util.StringUtil;

/**
 * 物件詳細のレスポンスを保持するDto<br>
 *
 */
@NoArgsConstructor
public class KrDetailResponseDto implements Parcelable{

    @NoArgsConstructor
    public static class LayoutGazo implements Parcelable {
        /** 画像URL */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 画像のキャプション */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        /** 画像種別 */
        @SerializedName("gazoCategory")
        public String gazoCategory;
        
        /**
         * Reads url, caption and category in the same order writeToParcel wrote them. A Parcel
         * stores values by position only, with no field names, so reading in any other order would
         * not fail. It would put each string into the wrong field.
         */
        public LayoutGazo(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
            gazoCategory = source.readString();
        };

        
        /**
         * Returns 0 because the record holds only strings and so contains no file descriptor that
         * Parcel would need flagged.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the three strings in the fixed url, caption, category order, and ignores flags. A
         * new field must be added here and in the Parcel constructor at the same position.
         * Otherwise every later element of the enclosing list is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
        }


        /**
         * Public static CREATOR that Android looks up by name when unparcelling a LayoutGazo. The
         * outer constructor also hands this one instance to createTypedArrayList for each of the
         * four layout lists.
         */
        public static final Creator<LayoutGazo> CREATOR = new Creator<LayoutGazo>() {
            @Override
            public LayoutGazo createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes exactly three strings from
                // the current read position.
                return new LayoutGazo(source);
            }
            @Override
            public LayoutGazo[] newArray(int size) {
                // Only allocates the array. Every slot starts as null and is filled by the caller.
                return new LayoutGazo[size];
            }
        };
        
    }
    /**
     * One-string record used for the entries of kaishaJohoList. Its Parcel layout is the single
     * company-summary string.
     */
    @NoArgsConstructor
    public static class KaishaJoho implements Parcelable {

        /** 会社概要 */
        @SerializedName("kaishaGaiyoDisp")
        public String kaishaGaiyoDisp;
        
        /**
         * Reads back the single string. Because the enclosing list is written element by element,
         * each element consumes one string here and the next element begins right after it.
         */
        public KaishaJoho(Parcel source) {
            kaishaGaiyoDisp = source.readString();
        };

        
        /**
         * Zero, because a lone string carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the one field. Adding a field here without the matching read in the Parcel
         * constructor would shift every following value of kaishaJohoList and of the outer
         * response.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(kaishaGaiyoDisp);
        }


        /**
         * Creator passed by the outer constructor to createTypedArrayList to rebuild
         * kaishaJohoList.
         */
        public static final Creator<KaishaJoho> CREATOR = new Creator<KaishaJoho>() {
            @Override
            public KaishaJoho createFromParcel(Parcel source) {
                // Builds one entry from the current Parcel position through the Parcel
                // constructor.
                return new KaishaJoho(source);
            }
            @Override
            public KaishaJoho[] newArray(int size) {
                // Allocates an empty array of the requested size for the framework.
                return new KaishaJoho[size];
            }
        };

    }
    /**
     * Url-and-caption record for urinushiCommentList. TenpoShashin has the same two-string layout
     * but is a separate type with its own CREATOR, so a change to one does not apply to the other.
     */
    @NoArgsConstructor
    public static class UrinushiComment implements Parcelable {

        /** コメント画像URL */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** コメント画像キャプション */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        
        /**
         * Reads url and then caption, mirroring writeToParcel. Swapping these two reads would
         * silently exchange the image address and its caption after a round trip.
         */
        public UrinushiComment(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
        };

        
        /**
         * Returns 0: only strings are stored, so nothing special is reported to Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes url before caption, the order the Parcel constructor expects. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
        }


        /**
         * CREATOR used for urinushiCommentList by the outer constructor and by the framework when
         * a single UrinushiComment is unparcelled.
         */
        public static final Creator<UrinushiComment> CREATOR = new Creator<UrinushiComment>() {
            @Override
            public UrinushiComment createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which takes two strings.
                return new UrinushiComment(source);
            }
            @Override
            public UrinushiComment[] newArray(int size) {
                // Returns a null-filled array of the given size.
                return new UrinushiComment[size];
            }
        };

    }
    /**
     * Four-string image record for setsubiShiyoList. Its fields and Parcel layout match
     * KozoTokucho exactly, yet the two remain distinct types, each with its own creator and its
     * own list field.
     */
    @NoArgsConstructor
    public static class SetsubiShiyo implements Parcelable {

        /** 画像URL */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 画像のキャプション説明文 */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        /** 画像種別 */
        @SerializedName("gazoCategory")
        public String gazoCategory;
        /** 画像タイトル */
        @SerializedName("gazoTitle")
        public String gazoTitle;

        /**
         * Reads url, caption, category and title in that order. The title comes last here and in
         * writeToParcel, even though it could sit anywhere so long as both methods agree.
         */
        public SetsubiShiyo(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
            gazoCategory = source.readString();
            gazoTitle = source.readString();
        };

        
        /**
         * Returns 0, since the record holds strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the four strings in the order the Parcel constructor reads them. Any reordering
         * has to be mirrored there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
            dest.writeString(gazoTitle);
        }


        /**
         * Creator that the outer constructor passes to createTypedArrayList when rebuilding
         * setsubiShiyoList.
         */
        public static final Creator<SetsubiShiyo> CREATOR = new Creator<SetsubiShiyo>() {
            @Override
            public SetsubiShiyo createFromParcel(Parcel source) {
                // Rebuilds one entry by consuming four strings.
                return new SetsubiShiyo(source);
            }
            @Override
            public SetsubiShiyo[] newArray(int size) {
                // Allocates a null-filled array of the requested length.
                return new SetsubiShiyo[size];
            }
        };

    }
    /**
     * Four-string image record for kozoTokuchoList, with the same url, caption, category, title
     * layout as SetsubiShiyo.
     */
    @NoArgsConstructor
    public static class KozoTokucho implements Parcelable {

        /** 画像URL */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 画像のキャプション説明文 */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        /** 画像種別 */
        @SerializedName("gazoCategory")
        public String gazoCategory;
        /** 画像タイトル */
        @SerializedName("gazoTitle")
        public String gazoTitle;

        /**
         * Reads the four strings back in write order. A missing read here would leave the Parcel
         * positioned one string early, and every following list entry and outer field would be
         * shifted.
         */
        public KozoTokucho(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
            gazoCategory = source.readString();
            gazoTitle = source.readString();
        };

        
        /**
         * Returns 0: no file descriptors among the string fields.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes url, caption, category and title. This order is the contract with the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
            dest.writeString(gazoTitle);
        }


        /**
         * Creator for kozoTokuchoList, used by the outer constructor and by the framework for
         * single instances.
         */
        public static final Creator<KozoTokucho> CREATOR = new Creator<KozoTokucho>() {
            @Override
            public KozoTokucho createFromParcel(Parcel source) {
                // Builds one entry from four consecutive strings.
                return new KozoTokucho(source);
            }
            @Override
            public KozoTokucho[] newArray(int size) {
                // Returns an array whose entries are all null.
                return new KozoTokucho[size];
            }
        };

    }
    /**
     * Three-string image record for shuhenKankyoGazoList, laid out like LayoutGazo: url, caption,
     * category.
     */
    @NoArgsConstructor
    public static class ShuhenKankyoGazo implements Parcelable {

        /** 画像URL */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 画像のキャプション説明文 */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        /** 画像種別 */
        @SerializedName("gazoCategory")
        public String gazoCategory;
        
        /**
         * Reads the three strings in the order writeToParcel wrote them. Position alone links each
         * value to its field.
         */
        public ShuhenKankyoGazo(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
            gazoCategory = source.readString();
        };

        
        /**
         * Zero, because only strings are held.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes url, caption and category. The Parcel constructor must read them in this same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
            dest.writeString(gazoCategory);
        }


        /**
         * Creator that the outer constructor passes to createTypedArrayList for
         * shuhenKankyoGazoList.
         */
        public static final Creator<ShuhenKankyoGazo> CREATOR = new Creator<ShuhenKankyoGazo>() {
            @Override
            public ShuhenKankyoGazo createFromParcel(Parcel source) {
                // Consumes three strings to build one entry.
                return new ShuhenKankyoGazo(source);
            }
            @Override
            public ShuhenKankyoGazo[] newArray(int size) {
                // Allocates a null-filled array for the framework.
                return new ShuhenKankyoGazo[size];
            }
        };

    }
    /**
     * Staff-member record for staffList. Age and industry experience stay strings exactly as
     * received, so no numeric parsing or range check happens here.
     */
    @NoArgsConstructor
    public static class Staff implements Parcelable {

        /** スタッフ名 */
        @SerializedName("staffNm")
        public String staffNm;
        /** スタッフ画像 */
        @SerializedName("staffGazoUrl")
        public String staffGazoUrl;
        /** 年齢 */
        @SerializedName("staffNenrei")
        public String staffNenrei;
        /** 業界経験 */
        @SerializedName("staffGyokaiKeiken")
        public String staffGyokaiKeiken;
        
        /**
         * Reads name, image url, age and experience in write order. Swapping the age and
         * experience reads would exchange those two values without any error.
         */
        public Staff(Parcel source) {
            staffNm = source.readString();
            staffGazoUrl = source.readString();
            staffNenrei = source.readString();
            staffGyokaiKeiken = source.readString();
        };

        
        /**
         * Returns 0, as the record stores strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the four strings in the order the Parcel constructor reads them. flags is unused.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(staffNm);
            dest.writeString(staffGazoUrl);
            dest.writeString(staffNenrei);
            dest.writeString(staffGyokaiKeiken);
        }


        /**
         * Creator used by the outer constructor to rebuild staffList.
         */
        public static final Creator<Staff> CREATOR = new Creator<Staff>() {
            @Override
            public Staff createFromParcel(Parcel source) {
                // Builds one staff entry from four consecutive strings.
                return new Staff(source);
            }
            @Override
            public Staff[] newArray(int size) {
                // Returns an array of nulls with the given length.
                return new Staff[size];
            }
        };
        
    }
    /**
     * Url-and-caption record for tenpoShashinList, using the same two-string Parcel layout as
     * UrinushiComment.
     */
    @NoArgsConstructor
    public static class TenpoShashin implements Parcelable {

        /** 画像 url */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 画像キャプション */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        
        /**
         * Reads url, then caption, mirroring writeToParcel.
         */
        public TenpoShashin(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
        };

        
        /**
         * Zero, because nothing but strings is stored.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes url before caption. The Parcel constructor depends on this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gazoUrl);
            dest.writeString(gazoCaption);
        }


        /**
         * Creator for tenpoShashinList, passed to createTypedArrayList by the outer constructor.
         */
        public static final Creator<TenpoShashin> CREATOR = new Creator<TenpoShashin>() {
            @Override
            public TenpoShashin createFromParcel(Parcel source) {
                // Consumes two strings to build one entry.
                return new TenpoShashin(source);
            }
            @Override
            public TenpoShashin[] newArray(int size) {
                // Allocates a null-filled array.
                return new TenpoShashin[size];
            }
        };

    }
    /**
     * Floor-plan record for madoriList. It holds sixteen display strings covering the plan image,
     * prices, layouts, areas, fees and a commentary text. Nothing is parsed, so a price or area
     * stays exactly as the JSON sent it.
     */
    @NoArgsConstructor
    public static class Madori implements Parcelable {

        /** 間取り画像 */
        @SerializedName("gazoUrl")
        public String gazoUrl;
        /** 間取り画像キャプション */
        @SerializedName("gazoCaption")
        public String gazoCaption;
        /** 間取りタイトル */
        @SerializedName("title")
        public String title;
        /** 価格 */
        @SerializedName("kakakuDisp")
        public String kakakuDisp;
        /** 土地価格 */
        @SerializedName("tochiKakakuDisp")
        public String tochiKakakuDisp;
        /** プラン建物価格 */
        @SerializedName("planTatemonoKakakuDisp")
        public String planTatemonoKakakuDisp;
        /** 間取り */
        @SerializedName("madoriDisp")
        public String madoriDisp;
        /** プラン間取り */
        @SerializedName("planMadoriDisp")
        public String planMadoriDisp;
        /** 土地面積 */
        @SerializedName("tochiMensekiDisp")
        public String tochiMensekiDisp;
        /** 建物面積 */
        @SerializedName("tatemonoMensekiDisp")
        public String tatemonoMensekiDisp;
        /** プラン建物面積 */
        @SerializedName("planTatemonoMensekiDisp")
        public String planTatemonoMensekiDisp;
        /** 管理費 */
        @SerializedName("kanrihiDisp")
        public String kanrihiDisp;
        /** 修繕積立金 */
        @SerializedName("shuzenTsumitatekinDisp")
        public String shuzenTsumitatekinDisp;
        /** 専有面積 */
        @SerializedName("senyuMensekiDisp")
        public String senyuMensekiDisp;
        /** バルコニー面積 */
        @SerializedName("balMensekiDisp")
        public String balMensekiDisp;
        /** 間取解説 */
        @SerializedName("madoriComment")
        public String madoriComment;
        
        /**
         * The sixteen reads run in the same order as the sixteen writes in writeToParcel. If only
         * one method swapped two lines, for example tochiKakakuDisp and planTatemonoKakakuDisp,
         * the land price and plan building price would trade places after a round trip, with no
         * error.
         */
        public Madori(Parcel source) {
            gazoUrl = source.readString();
            gazoCaption = source.readString();
            title = source.readString();
            kakakuDisp = source.readString();
            tochiKakakuDisp = source.readString();
            planTatemonoKakakuDisp = source.readString();
            madoriDisp = source.readString();
            planMadoriDisp = source.readString();
            tochiMensekiDisp = source.readString();
            tatemonoMensekiDisp = source.readString();
            planTatemonoMensekiDisp = source.readString();
            kanrihiDisp = source.readString();
            shuzenTsumitatekinDisp = source.readString();
            senyuMensekiDisp = source.readString();
            balMensekiDisp = source.readString();
            madoriComment = source.readString();
        };

        
        /**
         * Returns 0, since all sixteen fields are strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the sixteen strings from gazoUrl to madoriComment in the order the Parcel
         * constructor reads them. A new field is safest appended after madoriComment in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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


        /**
         * Creator passed by the outer constructor to rebuild madoriList.
         */
        public static final Creator<Madori> CREATOR = new Creator<Madori>() {
            @Override
            public Madori createFromParcel(Parcel source) {
                // Builds one floor plan by consuming sixteen strings.
                return new Madori(source);
            }
            @Override
            public Madori[] newArray(int size) {
                // Returns a null-filled array of the given size.
                return new Madori[size];
            }
        };

    }


    /**
     * パノラマViewer　情報 
     * 
     */
    @NoArgsConstructor
    public static class PanoramaInfo implements Parcelable {

        /** パノラマViewerのURL */
        @SerializedName("panoramaUrl")
        public String panoramaUrl;

        /** URLのキャプション説明文 */
        @SerializedName("panoramaCaption")
        public String panoramaCaption;

        /** パノラマ種別 */
        @SerializedName("panoramaKbn")
        public String panoramaKbn;


        /**
         * Reads url, caption and kind in that order. The kind code stays a raw string and is not
         * mapped to any constant here.
         */
        public PanoramaInfo(Parcel source) {
            panoramaUrl = source.readString();
            panoramaCaption = source.readString();
            panoramaKbn = source.readString();
        };


        /**
         * Returns 0, because the record carries strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes url, caption and kind in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(panoramaUrl);
            dest.writeString(panoramaCaption);
            dest.writeString(panoramaKbn);
        }


        /**
         * Creator that the outer constructor uses for panoramaInfoList.
         */
        public static final Creator<PanoramaInfo> CREATOR = new Creator<PanoramaInfo>() {
            @Override
            public PanoramaInfo createFromParcel(Parcel source) {
                // Consumes three strings to build one entry.
                return new PanoramaInfo(source);
            }

            @Override
            public PanoramaInfo[] newArray(int size) {
                // Allocates an array of nulls.
                return new PanoramaInfo[size];
            }
        };
    }

    /**
     * 現地レポートポイント情報
     *
     */
    @NoArgsConstructor
    public static class GenchiReportPoint implements Parcelable {

        /** 現地レポートブロックレイアウトパターンコード */
        @SerializedName("genchiBlockLayoutPtnCd")
        public String genchiBlockLayoutPtnCd;
        /** 現地レポートブロック見出し文 */
        @SerializedName("genchiBlockMidashi")
        public String genchiBlockMidashi;
        /** 現地レポートブロックタイトル */
        @SerializedName("genchiBlockTitle")
        public String genchiBlockTitle;
        /** 現地レポートブロック画像URL1 */
        @SerializedName("genchiBlockGazoUrl1")
        public String genchiBlockGazoUrl1;
        /** 現地レポートブロック画像URL2 */
        @SerializedName("genchiBlockGazoUrl2")
        public String genchiBlockGazoUrl2;
        /** 現地レポートブロック画像URL3 */
        @SerializedName("genchiBlockGazoUrl3")
        public String genchiBlockGazoUrl3;
        /** 現地レポートブロック画像URL4 */
        @SerializedName("genchiBlockGazoUrl4")
        public String genchiBlockGazoUrl4;
        /** 現地レポートブロック画像URL5 */
        @SerializedName("genchiBlockGazoUrl5")
        public String genchiBlockGazoUrl5;
        /** 現地レポートブロック画像CAPTION1 */
        @SerializedName("genchiBlockGazoCaption1")
        public String genchiBlockGazoCaption1;
        /** 現地レポートブロック画像CAPTION2 */
        @SerializedName("genchiBlockGazoCaption2")
        public String genchiBlockGazoCaption2;
        /** 現地レポートブロック画像CAPTION3 */
        @SerializedName("genchiBlockGazoCaption3")
        public String genchiBlockGazoCaption3;
        /** 現地レポートブロック画像CAPTION4 */
        @SerializedName("genchiBlockGazoCaption4")
        public String genchiBlockGazoCaption4;
        /** 現地レポートブロック画像CAPTION5 */
        @SerializedName("genchiBlockGazoCaption5")
        public String genchiBlockGazoCaption5;
        /** 現地レポートブロック本文1 */
        @SerializedName("genchiBlockHonbun1")
        public String genchiBlockHonbun1;
        /** 現地レポートブロック本文2 */
        @SerializedName("genchiBlockHonbun2")
        public String genchiBlockHonbun2;
        /** 現地レポートブロック本文3 */
        @SerializedName("genchiBlockHonbun3")
        public String genchiBlockHonbun3;
        /** 現地レポートブロック本文4 */
        @SerializedName("genchiBlockHonbun4")
        public String genchiBlockHonbun4;


        /**
         * Reads seventeen strings in fixed groups: layout pattern code, heading and title, then
         * image urls 1 to 5, captions 1 to 5 and body texts 1 to 4. There are five image slots but
         * only four bodies. The numbered groups must keep the same order as in writeToParcel.
         */
        public GenchiReportPoint(Parcel source) {
            genchiBlockLayoutPtnCd = source.readString();
            genchiBlockMidashi = source.readString();
            genchiBlockTitle = source.readString();
            genchiBlockGazoUrl1 = source.readString();
            genchiBlockGazoUrl2 = source.readString();
            genchiBlockGazoUrl3 = source.readString();
            genchiBlockGazoUrl4 = source.readString();
            genchiBlockGazoUrl5 = source.readString();
            genchiBlockGazoCaption1 = source.readString();
            genchiBlockGazoCaption2 = source.readString();
            genchiBlockGazoCaption3 = source.readString();
            genchiBlockGazoCaption4 = source.readString();
            genchiBlockGazoCaption5 = source.readString();
            genchiBlockHonbun1 = source.readString();
            genchiBlockHonbun2 = source.readString();
            genchiBlockHonbun3 = source.readString();
            genchiBlockHonbun4 = source.readString();
        };


        /**
         * Zero: the report block stores strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the seventeen strings in the same grouped order that the Parcel constructor
         * reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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


        /**
         * Creator for genchiReportPointList, passed to createTypedArrayList by the outer
         * constructor.
         */
        public static final Creator<GenchiReportPoint> CREATOR = new Creator<GenchiReportPoint>() {
            @Override
            public GenchiReportPoint createFromParcel(Parcel source) {
                // Builds one report block from seventeen consecutive strings.
                return new GenchiReportPoint(source);
            }

            @Override
            public GenchiReportPoint[] newArray(int size) {
                // Returns an array whose elements are all null.
                return new GenchiReportPoint[size];
            }
        };
    }
    /**
     * Turns the raw code stored in the srpYoyakuKeisaiKbn field into a constant. The field itself
     * stays a String, so callers go through getKbn to interpret it.
     */
    public enum SrpYoyakuKeisaiKbn {
        NONE("0"),
        SOKUJI("1"),
        KARI("2");

        /**
         * Code string each constant is matched on. It is private, so lookups by code go only
         * through getKbn.
         */
        private final String value;

        private SrpYoyakuKeisaiKbn(String value) {
            this.value = value;
        }

        /**
         * Starts from NONE and scans every constant, keeping the one whose code equals id. For
         * example, "2" matches KARI; "9", an empty string or null match nothing and yield NONE.
         * The codes are distinct, so at most one constant can match, and running the loop to the
         * end without breaking gives the same result as stopping early.
         */
        public static SrpYoyakuKeisaiKbn getKbn(String id) {
            SrpYoyakuKeisaiKbn ret = SrpYoyakuKeisaiKbn.NONE;
            for (SrpYoyakuKeisaiKbn kbn : SrpYoyakuKeisaiKbn.values()) {
                // equals is called on the constant's non-null code rather than on id, so a null id
                // simply fails the comparison instead of throwing.
                if (kbn.value.equals(id)) {
                    ret = kbn;
                }
            }
            // Returns NONE unless some code matched, so an unknown code is treated the same as
            // "0".
            return ret;
        }
    }
    /**
     * Interior-image block with name, catch copy, three image slots and a layout number. The JSON
     * key "catch" is bound to catchText because catch is a reserved Java word and cannot name a
     * field. The class declares its no-argument constructor by hand rather than through Lombok.
     */
    public static class DecorationNaikanGazo implements Parcelable {
        /** 区画名 */
        @SerializedName("kukakuNm")
        public String kukakuNm;
        /** 区画のキャッチ */
        @SerializedName("catch")
        public String catchText;
        /** 画像1の画像種別名*/
        @SerializedName("gazoCategory1")
        public String gazoCategory1;
        /** 画像1のキャプション */
        @SerializedName("gazoCaption1")
        public String gazoCaption1;
        /** 画像1のURL */
        @SerializedName("gazoUrl1")
        public String gazoUrl1;
        /** 画像2の画像種別名*/
        @SerializedName("gazoCategory2")
        public String gazoCategory2;
        /** 画像2のキャプション */
        @SerializedName("gazoCaption2")
        public String gazoCaption2;
        /** 画像2のURL */
        @SerializedName("gazoUrl2")
        public String gazoUrl2;
        /** 画像3の画像種別名 */
        @SerializedName("gazoCategory3")
        public String gazoCategory3;
        /** 画像3のキャプション */
        @SerializedName("gazoCaption3")
        public String gazoCaption3;
        /** 画像3のURL */
        @SerializedName("gazoUrl3")
        public String gazoUrl3;
        /** レイアウト番号 */
        @SerializedName("layoutNo")
        public String layoutNo;

        /**
         * Reads twelve strings: name, catch, then category, caption and url for each of slots 1 to
         * 3, and layoutNo last. The order within each slot (category, caption, url) differs from
         * the url-first order of the other image records and must match writeToParcel here.
         */
        public DecorationNaikanGazo(Parcel source) {
            kukakuNm = source.readString();
            catchText = source.readString();
            gazoCategory1 = source.readString();
            gazoCaption1 = source.readString();
            gazoUrl1 = source.readString();
            gazoCategory2 = source.readString();
            gazoCaption2 = source.readString();
            gazoUrl2 = source.readString();
            gazoCategory3 = source.readString();
            gazoCaption3 = source.readString();
            gazoUrl3 = source.readString();
            layoutNo = source.readString();
        };

        /**
         * Hand-written empty constructor. Declaring the Parcel constructor removes Java's default
         * one, so this is what lets an instance be created before any field is set.
         */
        public DecorationNaikanGazo() {
            super();
        }
        
        /**
         * Returns 0, since the block holds strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve strings in the slot order the Parcel constructor reads them, with
         * layoutNo last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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


        /**
         * Creator passed directly to createTypedArrayList when the outer constructor rebuilds
         * decorationNaikanGazoList.
         */
        public static final Creator<DecorationNaikanGazo> CREATOR = new Creator<DecorationNaikanGazo>() {
            @Override
            public DecorationNaikanGazo createFromParcel(Parcel source) {
                // Consumes twelve strings to build one block.
                return new DecorationNaikanGazo(source);
            }
            @Override
            public DecorationNaikanGazo[] newArray(int size) {
                // Allocates a null-filled array.
                return new DecorationNaikanGazo[size];
            }
        };
        
    }
    /**
     * Exterior-image block with a single image slot. It reuses the JSON keys of slot 1 of
     * DecorationNaikanGazo, including "catch" bound to catchText, and has its own six-string
     * Parcel layout.
     */
    public static class DecorationGaikanGazo implements Parcelable {
        /** 区画名 */
        @SerializedName("kukakuNm")
        public String kukakuNm;
        /** 区画のキャッチ */
        @SerializedName("catch")
        public String catchText;
        /** 外観画像の画像種別名*/
        @SerializedName("gazoCategory1")
        public String gazoCategory1;
        /** 外観画像の画像キャプション */
        @SerializedName("gazoCaption1")
        public String gazoCaption1;
        /** 外観画像のURL */
        @SerializedName("gazoUrl1")
        public String gazoUrl1;
        /** レイアウト番号 */
        @SerializedName("layoutNo")
        public String layoutNo;

        /**
         * Reads name, catch, category, caption, url and layoutNo in the order writeToParcel writes
         * them.
         */
        public DecorationGaikanGazo(Parcel source) {
            kukakuNm = source.readString();
            catchText = source.readString();
            gazoCategory1 = source.readString();
            gazoCaption1 = source.readString();
            gazoUrl1 = source.readString();
            layoutNo = source.readString();
        };

        /**
         * Explicit empty constructor, needed alongside the Parcel constructor for the same reason
         * as in DecorationNaikanGazo.
         */
        public DecorationGaikanGazo() {
            super();
        }
        
        /**
         * Zero, as only strings are stored.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(kukakuNm);
            dest.writeString(catchText);
            dest.writeString(gazoCategory1);
            dest.writeString(gazoCaption1);
            dest.writeString(gazoUrl1);
            dest.writeString(layoutNo);
        }


        /**
         * Creator the outer constructor passes to createTypedArrayList for
         * decorationGaikanGazoList.
         */
        public static final Creator<DecorationGaikanGazo> CREATOR = new Creator<DecorationGaikanGazo>() {
            @Override
            public DecorationGaikanGazo createFromParcel(Parcel source) {
                // Builds one block from six consecutive strings.
                return new DecorationGaikanGazo(source);
            }
            @Override
            public DecorationGaikanGazo[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new DecorationGaikanGazo[size];
            }
        };
        
    }

    //-----------------------------------------------------------------------------
    //
    // インスタンス変数
    //
    //-----------------------------------------------------------------------------
    
    // プロジェクトCD
    @SerializedName("projectCd")
    public String projectCd;
    // 物件CD
    @SerializedName("bukkenCd")
    public String bukkenCd;
    // 物件ID
    @SerializedName("krSnetId")
    public String krSnetId;

    // 販売状態区分
    @SerializedName("hanbaiJotaiKbn")
    public String hanbaiJotaiKbn;

    // CMでの表示画像URL
    @SerializedName("cmGazoUrl")
    public String cmGazoUrl;
    // CMでの表示画像のキャプション
    @SerializedName("cmGazoCaption")
    public String cmGazoCaption;
    // CMでの表示画像の画像種別
    @SerializedName("cmGazoCategory")
    public String cmGazoCategory;
    
    // レイアウト画像のリスト
    @SerializedName("layoutGazoList1")
    public List<LayoutGazo> layoutGazoList1;
    /**
     * Second list of the same LayoutGazo type. All four layout lists are parcelled one after
     * another right after cmGazoCategory, and they share one creator.
     */
    @SerializedName("layoutGazoList2")
    public List<LayoutGazo> layoutGazoList2;
    /**
     * Third LayoutGazo list. In the Parcel it sits between the second and fourth lists, and that
     * position is what identifies it.
     */
    @SerializedName("layoutGazoList3")
    public List<LayoutGazo> layoutGazoList3;
    /**
     * Fourth LayoutGazo list, the last of the block. dogaCmKbn is the next value in the Parcel.
     */
    @SerializedName("layoutGazoList4")
    public List<LayoutGazo> layoutGazoList4;
    
    
    //動画CM区分
    @SerializedName("dogaCmKbn")
    public String dogaCmKbn;
    // 動画アクセスキー
    @SerializedName("dogaAccessKey")
    public String dogaAccessKey;
    // 動画のキャプション説明文
    @SerializedName("dogaCaption")
    public String dogaCaption;

    /** リード文 */
    @SerializedName("leadBun")
    public String leadBun;
    /** キャッチ文 */
    @SerializedName("catchBun")
    public String catchBun;

    /** 物件名ヘッダー用タイトル */
    @SerializedName("headerBukkenNm")
    public String headerBukkenNm;

    /** 資料請求フラグ */
    @SerializedName("shiryoSeikyuFlg")
    public String shiryoSeikyuFlg;
    /** 来場予約フラグ */
    @SerializedName("raijoYoyakuFlg")
    public String raijoYoyakuFlg;
    /** 来場予約URL */
    @SerializedName("raijoYoyakuUrl")
    public String raijoYoyakuUrl;
    /** 問い合わせ先TEL */
    @SerializedName("toiawaseTelDisp")
    public String toiawaseTelDisp;
    /** 問い合わせ先代表電話のブロック */
    @SerializedName("toiawaseTelDaihyoBlock")
    public String toiawaseTelDaihyoBlock;
    /** 問い合わせ先TEL　フリーダイアルのブロック */
    @SerializedName("toiawaseTelFreeBlock")
    public String toiawaseTelFreeBlock;
    /** 問い合わせ先TEL　コメントブロック */
    @SerializedName("toiawaseTelCommentBlock")
    public String toiawaseTelCommentBlock;
    /** 地図プロットフラグ */
    @SerializedName("chizuPlotFlg")
    public String chizuPlotFlg;
    /** 店舗物件コード */
    @SerializedName("tenpoBukkenCd")
    public String tenpoBukkenCd;
    /** 店舗補足*/
    @SerializedName("tenpoHosoku")
    public String tenpoHosoku;
    /** 未入居フラグ */
    @SerializedName("minyukyoFlg")
    public String minyukyoFlg;

    /** ピクトフラグ(新築マンション) */
    @SerializedName("shinMansionPictFlg")
    public String shinMansionPictFlg;
    /** ピクトフラグ(中古マンション) */
    @SerializedName("chukoMansionPictFlg")
    public String chukoMansionPictFlg;
    /** ピクトフラグ(新築タウンハウス) */
    @SerializedName("shinTownHousePictFlg")
    public String shinTownHousePictFlg;
    /** ピクトフラグ(中古タウンハウス) */
    @SerializedName("chukoTownHousePictFlg")
    public String chukoTownHousePictFlg;
    /** ピクトフラグ(新築一戸建) */
    @SerializedName("shinIkkodatePictFlg")
    public String shinIkkodatePictFlg;
    /** ピクトフラグ(中古一戸建) */
    @SerializedName("chukoIkkodatePictFlg")
    public String chukoIkkodatePictFlg;
    /** ピクトフラグ(新築テラスハウス) */
    @SerializedName("shinTerracedHousePictFlg")
    public String shinTerracedHousePictFlg;
    /** ピクトフラグ(中古テラスハウス) */
    @SerializedName("chukoTerracedHousePictFlg")
    public String chukoTerracedHousePictFlg;
    /** ピクトフラグ(土地) */
    @SerializedName("tochiPictFlg")
    public String tochiPictFlg;
    /** ピクトフラグ(建築条件付き土地) */
    @SerializedName("kenchikuJokenTochiPictFlg")
    public String kenchikuJokenTochiPictFlg;
    /** ピクトフラグ(即入居可) */
    @SerializedName("sokunyukyoPictFlg")
    public String sokunyukyoPictFlg;
    /** ピクトフラグ(定期借地権) */
    @SerializedName("teikiShakuchikenPictFlg")
    public String teikiShakuchikenPictFlg;
    /** ピクトフラグ(売主代理) */
    @SerializedName("urinushiDairiPictFlg")
    public String urinushiDairiPictFlg;
    /** ピクトフラグ(価格更新) */
    @SerializedName("kakakuKoshinPictFlg")
    public String kakakuKoshinPictFlg;
    /** ピクトフラグ(新着) */
    @SerializedName("newPictFlg")
    public String newPictFlg;
    /** ピクトフラグ(パノラマ) */
    @SerializedName("panoramaPictFlg")
    public String panoramaPictFlg;
    /** ピクトフラグ(現地レポート) */
    @SerializedName("genchiReportPictFlg")
    public String genchiReportPictFlg;

    /** 物件名 */
    @SerializedName("bukkenNm")
    public String bukkenNm;

    /** 価格 */
    @SerializedName("kakakuDisp")
    public String kakakuDisp;

    /** 間取り */
    @SerializedName("madoriDisp")
    public String madoriDisp;

    /** 建ぺい率・容積率 */
    @SerializedName("kenpeiRitsuYosekiRitsuDisp")
    public String kenpeiRitsuYosekiRitsuDisp;

    /** 販売戸数 */
    @SerializedName("hanbaiKosuDisp")
    public String hanbaiKosuDisp;

    /** 総戸数 */
    @SerializedName("soKosuDisp")
    public String soKosuDisp;

    /** 販売区画数 */
    @SerializedName("hanbaiKukakusuDisp")
    public String hanbaiKukakusuDisp;

    /** 総区画数 */
    @SerializedName("soKukakusuDisp")
    public String soKukakusuDisp;

    /** 専有面積 */
    @SerializedName("senyuMensekiDisp")
    public String senyuMensekiDisp;

    /** 土地面積 */
    @SerializedName("tochiMensekiDisp")
    public String tochiMensekiDisp;

    /** 建物面積 */
    @SerializedName("tatemonoMensekiDisp")
    public String tatemonoMensekiDisp;

    /** その他面積 */
    @SerializedName("sonotaMensekiDisp")
    public String sonotaMensekiDisp;

    /** 私道負担・道路 */
    @SerializedName("shidoFutanDoro")
    public String shidoFutanDoro;

    /** 土地状況 */
    @SerializedName("tochiJokyo")
    public String tochiJokyo;

    /** 所在階／構造・階建 */
    @SerializedName("shozaikaiKozoKaidate")
    public String shozaikaiKozoKaidate;

    /** 完成時期／築年月 */
    @SerializedName("kanseiDateDisp")
    public String kanseiDateDisp;

    /** 造成完了時期 */
    @SerializedName("zoseiKanryoDateDisp")
    public String zoseiKanryoDateDisp;

    /** 緯度 */
    @SerializedName("ido")
    public String ido;

    /** 経度 */
    @SerializedName("keido")
    public String keido;

    /** 所在地 */
    @SerializedName("shozaichi")
    public String shozaichi;

    /** 交通情報1 */
    @SerializedName("kotsuDisp1")
    public String kotsuDisp1;

    /**
     * Second access line, a display string like kotsuDisp1, parcelled between the first and third.
     */
    @SerializedName("kotsuDisp2")
    public String kotsuDisp2;

    /**
     * Third access line, followed in the Parcel by torihikiKigenDate.
     */
    @SerializedName("kotsuDisp3")
    public String kotsuDisp3;

    /** 取引期限 */
    @SerializedName("torihikiKigenDate")
    public String torihikiKigenDate;

    /** パンフレット画像URL */
    @SerializedName("pamphletGazoUrl")
    public String pamphletGazoUrl;

    /** パンフレット画像キャプション */
    @SerializedName("pamphletGazoCaption")
    public String pamphletGazoCaption;

    /** プレゼント画像URL */
    @SerializedName("presentGazoUrl")
    public String presentGazoUrl;

    /** プレゼント画像キャプション */
    @SerializedName("presentGazoCaption")
    public String presentGazoCaption;

    /** 特徴ピックアップ */
    @SerializedName("tokuchoPickup")
    public String tokuchoPickup;

    /** 販売スケジュール */
    @SerializedName("hanbaiScheduleDisp")
    public String hanbaiScheduleDisp;

    /** 最多価格帯 */
    @SerializedName("saitaKakakutaiDisp")
    public String saitaKakakutaiDisp;
    
    /** 管理費 */
    @SerializedName("kanrihiDisp")
    public String kanrihiDisp;

    /** 修繕積立金 */
    @SerializedName("shuzenTsumitatekinDisp")
    public String shuzenTsumitatekinDisp;

    /**修繕積立基金 */
    @SerializedName("shuzenTsumitateKikinDisp")
    public String shuzenTsumitateKikinDisp;

    /** 諸費用 */
    @SerializedName("shohiyoDisp")
    public String shohiyoDisp;

    /** 入居時期 */
    @SerializedName("nyukyoDateDisp")
    public String nyukyoDateDisp;

    /** 土地権利 */
    @SerializedName("tochiKenri")
    public String tochiKenri;

    /** 建築条件 */
    @SerializedName("kenchikuJoken")
    public String kenchikuJoken;

    /** 引渡時期 */
    @SerializedName("hikiwatashiDateDisp")
    public String hikiwatashiDateDisp;

    /** 地目 */
    @SerializedName("chimoku")
    public String chimoku;

    /** 構造・工法 */
    @SerializedName("kozoKoho")
    public String kozoKoho;

    /** 施工 */
    @SerializedName("seko")
    public String seko;

    /** 向き */
    @SerializedName("muki")
    public String muki;

    /** リフォーム */
    @SerializedName("reform")
    public String reform;

    /** 用途地域 */
    @SerializedName("yotoChiiki")
    public String yotoChiiki;

    /** 駐車場 */
    @SerializedName("chushajoDisp")
    public String chushajoDisp;

    /** その他制限事項 */
    @SerializedName("sonotaSeigenJiko")
    public String sonotaSeigenJiko;

    /** その他概要・特記事項 */
    @SerializedName("sonotaGaiyoTokkiJiko")
    public String sonotaGaiyoTokkiJiko;

    /** 情報提供日 */
    @SerializedName("johoteikyoDateDisp")
    public String johoteikyoDateDisp;

    /** 次回更新日 */
    @SerializedName("nextUpdDateDisp")
    public String nextUpdDateDisp;

    /** 敷地面積 */
    @SerializedName("shikichiMensekiDisp")
    public String shikichiMensekiDisp;

    /** 敷地の権利 */
    @SerializedName("shikichiKenri")
    public String shikichiKenri;

    /** 性能評価（住宅性能評価） */
    @SerializedName("seinoHyoka")
    public String seinoHyoka;

    /** お支払例の物件情報 */
    @SerializedName("shiharaiReiBukkenJoho")
    public String shiharaiReiBukkenJoho;

    /** お支払例の支払額 */
    @SerializedName("shiharaiReiShiharaigaku")
    public String shiharaiReiShiharaigaku;

    /** お支払例の金額 */
    @SerializedName("shiharaiReiKingaku")
    public String shiharaiReiKingaku;

    /** お支払例の金利 */
    @SerializedName("shiharaiReiKinri")
    public String shiharaiReiKinri;

    /** お支払例の詳細 */
    @SerializedName("shiharaiReiShosai")
    public String shiharaiReiShosai;

    /** 長期優良住宅フラグ */
    @SerializedName("chokiYuryoFlg")
    public String chokiYuryoFlg;

    /** 長期優良住宅申請中フラグ */
    @SerializedName("chokiYuryoShinseiFlg")
    public String chokiYuryoShinseiFlg;

    /** 長期優良住宅コメント */
    @SerializedName("chokiYuryoComment")
    public String chokiYuryoComment;

    /** フラット３５区分 */
    @SerializedName("flatKbn")
    public String flatKbn;

    /** フラット３５コメント */
    @SerializedName("flatComment")
    public String flatComment;

    /** 会社情報リスト */
    @SerializedName("kaishaJohoList")
    public List<KaishaJoho> kaishaJohoList;

    /** 会社ブランド詳細URL */
    @SerializedName("kaishaBrandShosaiUrl")
    public String kaishaBrandShosaiUrl;

    /** 売主コメントリスト */
    @SerializedName("urinushiCommentList")
    public List<UrinushiComment> urinushiCommentList;

    /** 広域図画像URL */
    @SerializedName("koikizuGazoUrl")
    public String koikizuGazoUrl;

    /** 広域図画像キャプション */
    @SerializedName("koikizuGazoCaption")
    public String koikizuGazoCaption;

    /** 周辺図画像URL */
    @SerializedName("shuhenzuGazoUrl")
    public String shuhenzuGazoUrl;

    /** 周辺図画像のキャプション */
    @SerializedName("shuhenzuGazoCaption")
    public String shuhenzuGazoCaption;

    /** カーナビ用コメント */
    @SerializedName("carNaviComment")
    public String carNaviComment;

    /** イベント情報 */
    @SerializedName("eventJoho")
    public String eventJoho;

    /** 交通図のURL */
    @SerializedName("kotsuzuUrl")
    public String kotsuzuUrl;

    /** 交通図キャプション */
    @SerializedName("kotsuzuCaption")
    public String kotsuzuCaption;

    /** 路線図のURL */
    @SerializedName("rosenzuUrl")
    public String rosenzuUrl;

    /** 路線図のキャプション */
    @SerializedName("rosenzuCaption")
    public String rosenzuCaption;

    /** 設備・仕様リスト */
    @SerializedName("setsubiShiyoList")
    public List<SetsubiShiyo> setsubiShiyoList;

    /**構造・特徴リスト */
    @SerializedName("kozoTokuchoList")
    public List<KozoTokucho> kozoTokuchoList;

    /** 住環境画像リスト */
    @SerializedName("shuhenKankyoGazoList")
    public List<ShuhenKankyoGazo> shuhenKankyoGazoList;

    /** 店舗タブ表示フラグ */
    @SerializedName("tenpoTabDispFlg")
    public String tenpoTabDispFlg;
    /** 店舗情報 店舗名 */
    @SerializedName("tenpoNm")
    public String tenpoNm;
    /** 店舗情報 店舗キャッチ */
    @SerializedName("tenpoCatch")
    public String tenpoCatch;
    /** 店舗情報 店舗コメント */
    @SerializedName("tenpoComment")
    public String tenpoComment;
    /** 店舗情報　特徴リスト */
    @SerializedName("tenpoTokuchoList")
    public List<String> tenpoTokuchoList;
    /** 店舗情報　住所 */
    @SerializedName("tenpoShozaichi")
    public String tenpoShozaichi;
    /** 店舗緯度 */
    @SerializedName("tenpoIdo")
    public String tenpoIdo;
    /** 店舗経度 */
    @SerializedName("tenpoKeido")
    public String tenpoKeido;
    /** 最寄り駅 */
    @SerializedName("tenpoMoyoriEki")
    public String tenpoMoyoriEki;
    /** 営業時間 */
    @SerializedName("tenpoEigyoJikan")
    public String tenpoEigyoJikan;
    /** 定休日 */
    @SerializedName("tenpoTeikyubi")
    public String tenpoTeikyubi;
    /** 免許所属団体 */
    @SerializedName("tenpoMenkyoShozokuDantai")
    public String tenpoMenkyoShozokuDantai;
    /** 店舗詳細URL */
    @SerializedName("tenpoShosaiUrl")
    public String tenpoShosaiUrl;
    /** 店舗広域地図画像URL */
    @SerializedName("tenpoKoikichizuGazoUrl")
    public String tenpoKoikichizuGazoUrl;
    /** 店舗詳細地図画像URL */
    @SerializedName("tenpoShosaichizuGazoUrl")
    public String tenpoShosaichizuGazoUrl;
    /** 店舗広域地図画像キャプション */
    @SerializedName("tenpoKoikichizuGazoCaption")
    public String tenpoKoikichizuGazoCaption;
    /** 店舗詳細地図画像キャプション */
    @SerializedName("tenpoShosaichizuGazoCaption")
    public String tenpoShosaichizuGazoCaption;
    /** 店舗イベントキャッチ1 */
    @SerializedName("tenpoEventCatch1")
    public String tenpoEventCatch1;
    /** 店舗イベントキャッチ2 */
    @SerializedName("tenpoEventCatch2")
    public String tenpoEventCatch2;
    /** 店舗情報イベント画像1 */
    @SerializedName("tenpoEventGazoUrl1")
    public String tenpoEventGazoUrl1;
    /** 店舗情報イベント画像2 */
    @SerializedName("tenpoEventGazoUrl2")
    public String tenpoEventGazoUrl2;
    /** 店舗情報イベント画像キャプション1 */
    @SerializedName("tenpoEventCaption1")
    public String tenpoEventCaption1;
    /** 店舗情報イベント画像キャプション2 */
    @SerializedName("tenpoEventCaption2")
    public String tenpoEventCaption2;
    /** 担当者名 */
    @SerializedName("tantoshaNm")
    public String tantoshaNm;
    /** 担当者画像URL */
    @SerializedName("tantoshaGazoUrl")
    public String tantoshaGazoUrl;
    /** 年齢 */
    @SerializedName("tantoshaNenrei")
    public String tantoshaNenrei;
    /** 業界経験 */
    @SerializedName("tantoshaGyokaiKeiken")
    public String tantoshaGyokaiKeiken;
    /** 売却実績数 */
    @SerializedName("tantoshaBaikyakuJissekiSu")
    public String tantoshaBaikyakuJissekiSu;
    /** 宅建資格フラグ */
    @SerializedName("tantoshaTakkenShikakuFlg")
    public String tantoshaTakkenShikakuFlg;
    /** FP資格フラグ */
    @SerializedName("tantoshaFpShikakuFlg")
    public String tantoshaFpShikakuFlg;
    /** コンサル資格フラグ */
    @SerializedName("tantoshaConsulShikakuFlg")
    public String tantoshaConsulShikakuFlg;
    /** 得意地域 */
    @SerializedName("tantoshaTokuiArea")
    public String tantoshaTokuiArea;
    /** 物件に関するコメント */
    @SerializedName("tantoshaBukkenComment")
    public String tantoshaBukkenComment;
    /** 担当者コメント */
    @SerializedName("tantoshaComment")
    public String tantoshaComment;
    /** スタッフリスト */
    @SerializedName("staffList")
    public List<Staff> staffList;
    /** 店舗写真リスト */
    @SerializedName("tenpoShashinList")
    public List<TenpoShashin> tenpoShashinList;
    /** 口コミ表示フラグ */
    @SerializedName("tempoKuchikomiDispFlg")
    public String tempoKuchikomiDispFlg;
    /** 総合スコア */
    @SerializedName("tempoSogoScore")
    public String tempoSogoScore;
    /** 口コミ件数 */
    @SerializedName("tempoKuchikomiCnt")
    public String tempoKuchikomiCnt;
    /** 区画・住戸タブ表示フラグ */
    @SerializedName("kukakuJukoTabDispFlg")
    public String kukakuJukoTabDispFlg;
    /** 区画図画像URL */
    @SerializedName("kukakuzuGazoUrl")
    public String kukakuzuGazoUrl;
    /** 区画図画像キャプション */
    @SerializedName("kukakuzuGazoCaption")
    public String kukakuzuGazoCaption;
    /** 間取り情報リスト */
    @SerializedName("madoriList")
    public List<Madori> madoriList;

    /** パノラマViewer情報 */
    @SerializedName("panoramaInfoList")
    public List<PanoramaInfo> panoramaInfoList;
    /** 現地レポートポイント情報 */
    @SerializedName("genchiReportPointList")
    public List<GenchiReportPoint> genchiReportPointList;

    /** SRP予約掲載区分
     *  0: NONE
     *  1: SOKUJI
     *  2: KARI
     **/
    @SerializedName("srpYoyakuKeisaiKbn")
    public String srpYoyakuKeisaiKbn;

    /** 内観画像リスト */
    @SerializedName("decorationNaikanGazoList")
    public List<DecorationNaikanGazo> decorationNaikanGazoList;
    /** 外観画像リスト */
    @SerializedName("decorationGaikanGazoList")
    public List<DecorationGaikanGazo> decorationGaikanGazoList;
    /**
     * In the Parcel this flag comes directly after genchiReportPointList rather than at this
     * declaration position. Parcel order is set only by the constructor and writeToParcel, not by
     * field order.
     */
    @SerializedName("conceptPictFlg")
    public String conceptPictFlg;
    /**
     * Parcelled after decorationNaikanGazoList and before dannetsuSeinoDisp, away from where it is
     * declared.
     */
    @SerializedName("tenpoLogoGazoUrl")
    public String tenpoLogoGazoUrl;
    /** 背景画像区分 */
    @SerializedName("decorationHaikeiKbn")
    public String decorationHaikeiKbn;
    /** 断熱性能表示 */
    @SerializedName("dannetsuSeinoDisp")
    public String dannetsuSeinoDisp;
    /** エネルギー消費性能表示 */
    @SerializedName("energyShohiSeinoDisp")
    public String energyShohiSeinoDisp;
    /** 目安光熱費表示 */
    @SerializedName("meyasuKonetsuhiDisp")
    public String meyasuKonetsuhiDisp;
    /** デコレーションフラグ */
    @SerializedName("decorationFlg")
    public String decorationFlg;

    /** 問い合わせ先TELから最初の「TEL：」を削除する */
    public String getToiawaseTelDispTrimed() {
        // Values that StringUtil.isBlank reports as blank are returned exactly as stored.
        // replaceFirst is reached only for the remaining values.
        if (StringUtil.isBlank(toiawaseTelDisp)) {
            return toiawaseTelDisp;
        } else {
            // replaceFirst takes a regular expression, but this pattern has no metacharacters, so
            // it removes the literal "TEL：" with its full-width colon. It removes only the first
            // occurrence, wherever it appears, not just at the start: "TEL：XXXX" becomes "XXXX". A
            // value using the ASCII "TEL:" comes back unchanged, and the field itself is never
            // modified.
            return toiawaseTelDisp.replaceFirst("TEL：", "");
        }
    }

	/**
	 * Returns 0: the response and its nested records hold only strings and lists, so no file
	 * descriptors are reported.
	 */
	@Override
	public int describeContents() {
        return 0;
	}

	 /**
	  * Rebuilds the whole response from a Parcel produced by writeToParcel of this class. Each
	  * read here has a matching write at the same position there. Adding, removing or moving one
	  * line in only one method shifts every later value into the wrong field, or makes a list read
	  * interpret a string as its length.
	  */
	 public KrDetailResponseDto(Parcel source) {
	     // The identifying codes come first, in the same order that writeToParcel starts with.
	     projectCd = source.readString();
	     bukkenCd = source.readString();
	     krSnetId = source.readString();
	     hanbaiJotaiKbn = source.readString();
	     cmGazoUrl = source.readString();
	     cmGazoCaption = source.readString();
	     cmGazoCategory = source.readString();
         // One LayoutGazo creator serves all four layout lists. Each createTypedArrayList call
         // consumes one list, a length followed by its elements, and a list written from null
         // comes back as null rather than as an empty list.
         Parcelable.Creator<LayoutGazo> layoutGazoCreator = LayoutGazo.CREATOR;
	     layoutGazoList1 = source.createTypedArrayList(layoutGazoCreator);
	     layoutGazoList2 = source.createTypedArrayList(layoutGazoCreator);
	     layoutGazoList3 = source.createTypedArrayList(layoutGazoCreator);
	     layoutGazoList4 = source.createTypedArrayList(layoutGazoCreator);
	     // Video fields follow the fourth layout list directly, so they depend on each layout list
	     // having consumed exactly its own elements.
	     dogaCmKbn = source.readString();
	     dogaAccessKey = source.readString();
	     dogaCaption = source.readString();
	     leadBun = source.readString();
	     catchBun = source.readString();
	     headerBukkenNm = source.readString();
	     shiryoSeikyuFlg = source.readString();
	     raijoYoyakuFlg = source.readString();
	     raijoYoyakuUrl = source.readString();
	     // Restores the raw contact number. The "TEL：" prefix is removed only on demand by
	     // getToiawaseTelDispTrimed, never in the stored value.
	     toiawaseTelDisp = source.readString();
	     toiawaseTelDaihyoBlock = source.readString();
	     toiawaseTelFreeBlock = source.readString();
	     toiawaseTelCommentBlock = source.readString();
	     chizuPlotFlg = source.readString();
	     tenpoBukkenCd = source.readString();
	     tenpoHosoku = source.readString();
	     minyukyoFlg = source.readString();
	     // The seventeen picto flags are restored as strings in declaration order. None is
	     // converted to a boolean here.
	     shinMansionPictFlg = source.readString();
	     chukoMansionPictFlg = source.readString();
	     shinTownHousePictFlg = source.readString();
	     chukoTownHousePictFlg = source.readString();
	     shinIkkodatePictFlg = source.readString();
	     chukoIkkodatePictFlg = source.readString();
	     shinTerracedHousePictFlg = source.readString();
	     chukoTerracedHousePictFlg = source.readString();
	     tochiPictFlg = source.readString();
	     kenchikuJokenTochiPictFlg = source.readString();
	     sokunyukyoPictFlg = source.readString();
	     teikiShakuchikenPictFlg = source.readString();
	     urinushiDairiPictFlg = source.readString();
	     kakakuKoshinPictFlg = source.readString();
	     newPictFlg = source.readString();
	     panoramaPictFlg = source.readString();
	     genchiReportPictFlg = source.readString();
	     bukkenNm = source.readString();
	     kakakuDisp = source.readString();
	     madoriDisp = source.readString();
	     kenpeiRitsuYosekiRitsuDisp = source.readString();
	     hanbaiKosuDisp = source.readString();
	     soKosuDisp = source.readString();
	     hanbaiKukakusuDisp = source.readString();
	     soKukakusuDisp = source.readString();
	     senyuMensekiDisp = source.readString();
	     tochiMensekiDisp = source.readString();
	     tatemonoMensekiDisp = source.readString();
	     sonotaMensekiDisp = source.readString();
	     shidoFutanDoro = source.readString();
	     tochiJokyo = source.readString();
	     shozaikaiKozoKaidate = source.readString();
	     kanseiDateDisp = source.readString();
	     zoseiKanryoDateDisp = source.readString();
	     // Latitude and longitude are restored as plain strings, with no numeric parsing or range
	     // check.
	     ido = source.readString();
	     keido = source.readString();
	     shozaichi = source.readString();
	     kotsuDisp1 = source.readString();
	     kotsuDisp2 = source.readString();
	     kotsuDisp3 = source.readString();
	     torihikiKigenDate = source.readString();
	     pamphletGazoUrl = source.readString();
	     pamphletGazoCaption = source.readString();
	     presentGazoUrl = source.readString();
	     presentGazoCaption = source.readString();
	     tokuchoPickup = source.readString();
	     hanbaiScheduleDisp = source.readString();
	     saitaKakakutaiDisp = source.readString();
	     kanrihiDisp = source.readString();
	     shuzenTsumitatekinDisp = source.readString();
	     shuzenTsumitateKikinDisp = source.readString();
	     shohiyoDisp = source.readString();
	     nyukyoDateDisp = source.readString();
	     tochiKenri = source.readString();
	     kenchikuJoken = source.readString();
	     hikiwatashiDateDisp = source.readString();
	     chimoku = source.readString();
	     kozoKoho = source.readString();
	     seko = source.readString();
	     muki = source.readString();
	     reform = source.readString();
	     yotoChiiki = source.readString();
	     chushajoDisp = source.readString();
	     sonotaSeigenJiko = source.readString();
	     sonotaGaiyoTokkiJiko = source.readString();
	     johoteikyoDateDisp = source.readString();
	     nextUpdDateDisp = source.readString();
	     shikichiMensekiDisp = source.readString();
	     shikichiKenri = source.readString();
	     seinoHyoka = source.readString();
	     shiharaiReiBukkenJoho = source.readString();
	     shiharaiReiShiharaigaku = source.readString();
	     shiharaiReiKingaku = source.readString();
	     shiharaiReiKinri = source.readString();
	     shiharaiReiShosai = source.readString();
	     chokiYuryoFlg = source.readString();
	     chokiYuryoShinseiFlg = source.readString();
	     chokiYuryoComment = source.readString();
	     flatKbn = source.readString();
	     flatComment = source.readString();
         // kaishaJohoList sits between flatComment and kaishaBrandShosaiUrl in the Parcel. The
         // creator must be the KaishaJoho one, because each element consumes exactly one string.
         Parcelable.Creator<KaishaJoho> kaishaJohoCreator = KaishaJoho.CREATOR;
         kaishaJohoList = source.createTypedArrayList(kaishaJohoCreator);
	     kaishaBrandShosaiUrl = source.readString();
         // urinushiCommentList follows the brand url, with each element taking two strings.
         Parcelable.Creator<UrinushiComment> urinushiCommentCreator = UrinushiComment.CREATOR;
	     urinushiCommentList = source.createTypedArrayList(urinushiCommentCreator);
	     koikizuGazoUrl = source.readString();
	     koikizuGazoCaption = source.readString();
	     shuhenzuGazoUrl = source.readString();
	     shuhenzuGazoCaption = source.readString();
	     carNaviComment = source.readString();
	     eventJoho = source.readString();
	     kotsuzuUrl = source.readString();
	     kotsuzuCaption = source.readString();
	     rosenzuUrl = source.readString();
	     rosenzuCaption = source.readString();
         // Three typed lists are read back to back: setsubiShiyoList, kozoTokuchoList and
         // shuhenKankyoGazoList, in the same order writeToParcel writes them.
         Parcelable.Creator<SetsubiShiyo> setsubiShiyoCreator = SetsubiShiyo.CREATOR;
	     setsubiShiyoList = source.createTypedArrayList(setsubiShiyoCreator);
         Parcelable.Creator<KozoTokucho> kozoTokuchoCreator = KozoTokucho.CREATOR;
	     kozoTokuchoList = source.createTypedArrayList(kozoTokuchoCreator);
         Parcelable.Creator<ShuhenKankyoGazo> shuhenKankyoGazoCreator = ShuhenKankyoGazo.CREATOR;
	     shuhenKankyoGazoList = source.createTypedArrayList(shuhenKankyoGazoCreator);
	     tenpoTabDispFlg = source.readString();
	     tenpoNm = source.readString();
	     tenpoCatch = source.readString();
	     tenpoComment = source.readString();
	     // Pairs with writeStringList in writeToParcel. A null tenpoTokuchoList written there
	     // reads back as null here.
	     tenpoTokuchoList = source.createStringArrayList();
         
	     tenpoShozaichi = source.readString();
	     tenpoIdo = source.readString();
	     tenpoKeido = source.readString();
	     tenpoMoyoriEki = source.readString();
	     tenpoEigyoJikan = source.readString();
	     tenpoTeikyubi = source.readString();
	     tenpoMenkyoShozokuDantai = source.readString();
	     tenpoShosaiUrl = source.readString();
	     tenpoKoikichizuGazoUrl = source.readString();
	     tenpoShosaichizuGazoUrl = source.readString();
	     tenpoKoikichizuGazoCaption = source.readString();
	     tenpoShosaichizuGazoCaption = source.readString();
	     tenpoEventCatch1 = source.readString();
	     tenpoEventCatch2 = source.readString();
	     tenpoEventGazoUrl1 = source.readString();
	     tenpoEventGazoUrl2 = source.readString();
	     tenpoEventCaption1 = source.readString();
	     tenpoEventCaption2 = source.readString();
	     // The person-in-charge strings run from name to comment, in the same sequence as the
	     // writes.
	     tantoshaNm = source.readString();
	     tantoshaGazoUrl = source.readString();
	     tantoshaNenrei = source.readString();
	     tantoshaGyokaiKeiken = source.readString();
	     tantoshaBaikyakuJissekiSu = source.readString();
	     tantoshaTakkenShikakuFlg = source.readString();
	     tantoshaFpShikakuFlg = source.readString();
	     tantoshaConsulShikakuFlg = source.readString();
	     tantoshaTokuiArea = source.readString();
	     tantoshaBukkenComment = source.readString();
	     tantoshaComment = source.readString();
         // staffList and then tenpoShashinList, each rebuilt through its own creator.
         Parcelable.Creator<Staff> staffCreator = Staff.CREATOR;
	     staffList = source.createTypedArrayList(staffCreator);
         Parcelable.Creator<TenpoShashin> tenpoShashinCreator = TenpoShashin.CREATOR;
	     tenpoShashinList = source.createTypedArrayList(tenpoShashinCreator);
	     tempoKuchikomiDispFlg = source.readString();
	     tempoSogoScore = source.readString();
	     tempoKuchikomiCnt = source.readString();
	     kukakuJukoTabDispFlg = source.readString();
	     kukakuzuGazoUrl = source.readString();
	     kukakuzuGazoCaption = source.readString();
         // Floor plans, panorama entries and report blocks are read consecutively, matching the
         // three writeTypedList calls in writeToParcel.
         Parcelable.Creator<Madori> madoriCreator = Madori.CREATOR;
	     madoriList = source.createTypedArrayList(madoriCreator);
         Parcelable.Creator<PanoramaInfo> panoramaCreator = PanoramaInfo.CREATOR;
	     panoramaInfoList = source.createTypedArrayList(panoramaCreator);
         Parcelable.Creator<GenchiReportPoint> gcjCreator = GenchiReportPoint.CREATOR;
	     genchiReportPointList = source.createTypedArrayList(gcjCreator);
	     // From here the order follows the Parcel layout, not the field declarations:
	     // conceptPictFlg, decorationFlg, the exterior list, decorationHaikeiKbn, the interior
	     // list, then tenpoLogoGazoUrl.
	     conceptPictFlg = source.readString();
	     decorationFlg = source.readString();
	     // The creators are passed directly here instead of through local variables. The effect is
	     // the same as for the earlier lists.
	     decorationGaikanGazoList = source.createTypedArrayList(DecorationGaikanGazo.CREATOR);
	     decorationHaikeiKbn = source.readString();
	     decorationNaikanGazoList = source.createTypedArrayList(DecorationNaikanGazo.CREATOR);
	     tenpoLogoGazoUrl = source.readString();
	     dannetsuSeinoDisp = source.readString();
	     energyShohiSeinoDisp = source.readString();
	     meyasuKonetsuhiDisp = source.readString();
	     // The raw SRP code is the last value in the layout. SrpYoyakuKeisaiKbn.getKbn turns it
	     // into a constant when needed.
	     srpYoyakuKeisaiKbn = source.readString();
	}

	/**
	 * Writes every field in the order the Parcel constructor reads it, and ignores flags. Each
	 * nested list is written through its element type's own writeToParcel, so this layout and
	 * theirs together make up one continuous stream.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	     // The identifying codes lead the stream, matching the first reads in the Parcel
	     // constructor.
	     dest.writeString(projectCd);
	     dest.writeString(bukkenCd);
	     dest.writeString(krSnetId);
	     dest.writeString(hanbaiJotaiKbn);
	     dest.writeString(cmGazoUrl);
	     dest.writeString(cmGazoCaption);
	     dest.writeString(cmGazoCategory);
	     // writeTypedList writes a length and then each element. A null list is written as length
	     // -1, which createTypedArrayList reads back as null.
	     dest.writeTypedList(layoutGazoList1);
	     dest.writeTypedList(layoutGazoList2);
	     dest.writeTypedList(layoutGazoList3);
	     dest.writeTypedList(layoutGazoList4);
	     dest.writeString(dogaCmKbn);
	     dest.writeString(dogaAccessKey);
	     dest.writeString(dogaCaption);
	     dest.writeString(leadBun);
	     dest.writeString(catchBun);
	     dest.writeString(headerBukkenNm);
	     dest.writeString(shiryoSeikyuFlg);
	     dest.writeString(raijoYoyakuFlg);
	     dest.writeString(raijoYoyakuUrl);
	     // Writes the untrimmed contact string, so the getter's trimming never changes what is
	     // parcelled.
	     dest.writeString(toiawaseTelDisp);
	     dest.writeString(toiawaseTelDaihyoBlock);
	     dest.writeString(toiawaseTelFreeBlock);
	     dest.writeString(toiawaseTelCommentBlock);
	     dest.writeString(chizuPlotFlg);
	     dest.writeString(tenpoBukkenCd);
	     dest.writeString(tenpoHosoku);
	     dest.writeString(minyukyoFlg);
	     dest.writeString(shinMansionPictFlg);
	     dest.writeString(chukoMansionPictFlg);
	     dest.writeString(shinTownHousePictFlg);
	     dest.writeString(chukoTownHousePictFlg);
	     dest.writeString(shinIkkodatePictFlg);
	     dest.writeString(chukoIkkodatePictFlg);
	     dest.writeString(shinTerracedHousePictFlg);
	     dest.writeString(chukoTerracedHousePictFlg);
	     dest.writeString(tochiPictFlg);
	     dest.writeString(kenchikuJokenTochiPictFlg);
	     dest.writeString(sokunyukyoPictFlg);
	     dest.writeString(teikiShakuchikenPictFlg);
	     dest.writeString(urinushiDairiPictFlg);
	     dest.writeString(kakakuKoshinPictFlg);
	     dest.writeString(newPictFlg);
	     dest.writeString(panoramaPictFlg);
	     dest.writeString(genchiReportPictFlg);
	     dest.writeString(bukkenNm);
	     dest.writeString(kakakuDisp);
	     dest.writeString(madoriDisp);
	     dest.writeString(kenpeiRitsuYosekiRitsuDisp);
	     dest.writeString(hanbaiKosuDisp);
	     dest.writeString(soKosuDisp);
	     dest.writeString(hanbaiKukakusuDisp);
	     dest.writeString(soKukakusuDisp);
	     dest.writeString(senyuMensekiDisp);
	     dest.writeString(tochiMensekiDisp);
	     dest.writeString(tatemonoMensekiDisp);
	     dest.writeString(sonotaMensekiDisp);
	     dest.writeString(shidoFutanDoro);
	     dest.writeString(tochiJokyo);
	     dest.writeString(shozaikaiKozoKaidate);
	     dest.writeString(kanseiDateDisp);
	     dest.writeString(zoseiKanryoDateDisp);
	     dest.writeString(ido);
	     dest.writeString(keido);
	     dest.writeString(shozaichi);
	     dest.writeString(kotsuDisp1);
	     dest.writeString(kotsuDisp2);
	     dest.writeString(kotsuDisp3);
	     dest.writeString(torihikiKigenDate);
	     dest.writeString(pamphletGazoUrl);
	     dest.writeString(pamphletGazoCaption);
	     dest.writeString(presentGazoUrl);
	     dest.writeString(presentGazoCaption);
	     dest.writeString(tokuchoPickup);
	     dest.writeString(hanbaiScheduleDisp);
	     dest.writeString(saitaKakakutaiDisp);
	     dest.writeString(kanrihiDisp);
	     dest.writeString(shuzenTsumitatekinDisp);
	     dest.writeString(shuzenTsumitateKikinDisp);
	     dest.writeString(shohiyoDisp);
	     dest.writeString(nyukyoDateDisp);
	     dest.writeString(tochiKenri);
	     dest.writeString(kenchikuJoken);
	     dest.writeString(hikiwatashiDateDisp);
	     dest.writeString(chimoku);
	     dest.writeString(kozoKoho);
	     dest.writeString(seko);
	     dest.writeString(muki);
	     dest.writeString(reform);
	     dest.writeString(yotoChiiki);
	     dest.writeString(chushajoDisp);
	     dest.writeString(sonotaSeigenJiko);
	     dest.writeString(sonotaGaiyoTokkiJiko);
	     dest.writeString(johoteikyoDateDisp);
	     dest.writeString(nextUpdDateDisp);
	     dest.writeString(shikichiMensekiDisp);
	     dest.writeString(shikichiKenri);
	     dest.writeString(seinoHyoka);
	     dest.writeString(shiharaiReiBukkenJoho);
	     dest.writeString(shiharaiReiShiharaigaku);
	     dest.writeString(shiharaiReiKingaku);
	     dest.writeString(shiharaiReiKinri);
	     dest.writeString(shiharaiReiShosai);
	     dest.writeString(chokiYuryoFlg);
	     dest.writeString(chokiYuryoShinseiFlg);
	     dest.writeString(chokiYuryoComment);
	     dest.writeString(flatKbn);
	     dest.writeString(flatComment);
	     // kaishaJohoList goes between flatComment and kaishaBrandShosaiUrl, the same slot the
	     // Parcel constructor reads it from.
	     dest.writeTypedList(kaishaJohoList);
	     dest.writeString(kaishaBrandShosaiUrl);
	     dest.writeTypedList(urinushiCommentList);
	     dest.writeString(koikizuGazoUrl);
	     dest.writeString(koikizuGazoCaption);
	     dest.writeString(shuhenzuGazoUrl);
	     dest.writeString(shuhenzuGazoCaption);
	     dest.writeString(carNaviComment);
	     dest.writeString(eventJoho);
	     dest.writeString(kotsuzuUrl);
	     dest.writeString(kotsuzuCaption);
	     dest.writeString(rosenzuUrl);
	     dest.writeString(rosenzuCaption);
	     dest.writeTypedList(setsubiShiyoList);
	     dest.writeTypedList(kozoTokuchoList);
	     dest.writeTypedList(shuhenKankyoGazoList);
	     dest.writeString(tenpoTabDispFlg);
	     dest.writeString(tenpoNm);
	     dest.writeString(tenpoCatch);
	     dest.writeString(tenpoComment);
	     // writeStringList pairs with createStringArrayList in the Parcel constructor.
	     dest.writeStringList(tenpoTokuchoList);
	     dest.writeString(tenpoShozaichi);
	     dest.writeString(tenpoIdo);
	     dest.writeString(tenpoKeido);
	     dest.writeString(tenpoMoyoriEki);
	     dest.writeString(tenpoEigyoJikan);
	     dest.writeString(tenpoTeikyubi);
	     dest.writeString(tenpoMenkyoShozokuDantai);
	     dest.writeString(tenpoShosaiUrl);
	     dest.writeString(tenpoKoikichizuGazoUrl);
	     dest.writeString(tenpoShosaichizuGazoUrl);
	     dest.writeString(tenpoKoikichizuGazoCaption);
	     dest.writeString(tenpoShosaichizuGazoCaption);
	     dest.writeString(tenpoEventCatch1);
	     dest.writeString(tenpoEventCatch2);
	     dest.writeString(tenpoEventGazoUrl1);
	     dest.writeString(tenpoEventGazoUrl2);
	     dest.writeString(tenpoEventCaption1);
	     dest.writeString(tenpoEventCaption2);
	     dest.writeString(tantoshaNm);
	     dest.writeString(tantoshaGazoUrl);
	     dest.writeString(tantoshaNenrei);
	     dest.writeString(tantoshaGyokaiKeiken);
	     dest.writeString(tantoshaBaikyakuJissekiSu);
	     dest.writeString(tantoshaTakkenShikakuFlg);
	     dest.writeString(tantoshaFpShikakuFlg);
	     dest.writeString(tantoshaConsulShikakuFlg);
	     dest.writeString(tantoshaTokuiArea);
	     dest.writeString(tantoshaBukkenComment);
	     dest.writeString(tantoshaComment);
	     dest.writeTypedList(staffList);
	     dest.writeTypedList(tenpoShashinList);
	     dest.writeString(tempoKuchikomiDispFlg);
	     dest.writeString(tempoSogoScore);
	     dest.writeString(tempoKuchikomiCnt);
	     dest.writeString(kukakuJukoTabDispFlg);
	     dest.writeString(kukakuzuGazoUrl);
	     dest.writeString(kukakuzuGazoCaption);
	     // Floor plans, panorama entries and report blocks are written consecutively, in the order
	     // they are read back.
	     dest.writeTypedList(madoriList);
	     dest.writeTypedList(panoramaInfoList);
	     dest.writeTypedList(genchiReportPointList);
	     dest.writeString(conceptPictFlg);
	     dest.writeString(decorationFlg);
	     // The exterior list comes before decorationHaikeiKbn and the interior list after it. The
	     // Parcel constructor reads them in this same interleaved order.
	     dest.writeTypedList(decorationGaikanGazoList);
	     dest.writeString(decorationHaikeiKbn);
	     dest.writeTypedList(decorationNaikanGazoList);
	     dest.writeString(tenpoLogoGazoUrl);
	     dest.writeString(dannetsuSeinoDisp);
	     dest.writeString(energyShohiSeinoDisp);
	     dest.writeString(meyasuKonetsuhiDisp);
	     // Last value in the stream. A new field is most simply appended after this write and
	     // after the final read in the Parcel constructor, which leaves every existing position
	     // unchanged.
	     dest.writeString(srpYoyakuKeisaiKbn);
	}


	  /**
	   * Public static CREATOR that Android uses to rebuild a whole response, for example from an
	   * Intent or Bundle extra.
	   */
	  public static final Creator<KrDetailResponseDto> CREATOR = new Creator<KrDetailResponseDto>() {
	        @Override
	        public KrDetailResponseDto createFromParcel(Parcel source) {
	            // Delegates to the Parcel constructor, which reads the entire layout, nested lists
	            // included.
	            return new KrDetailResponseDto(source);
	        }
	        @Override
	        public KrDetailResponseDto[] newArray(int size) {
	            // Allocates an array of the given size, with every element left null.
	            return new KrDetailResponseDto[size];
	        }
	    };

	    
}
