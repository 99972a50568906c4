/*
 * Immutable data classes nest one response: a root pairs one Meta with an optional list of
 * Content, each Content holds an optional list of Bukken, and each Bukken holds a required list of
 * Pict. @JvmField exposes every property to Java as a plain field instead of a getter.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

/**
 * Callers must treat a null contents list apart from an empty one; meta is never null.
 */
data class RecommendKrInquiryResponseDto(
    @JvmField val meta: Meta,
    @JvmField val contents: List<Content>?
) {

    /**
     * Only responseCode and responseMessage are non-null.
     */
    data class Meta(
        @JvmField val recommendId: String?,
        @JvmField val responseCode: String,
        @JvmField val responseMessage: String,
        @JvmField val beaconName: String?,
        @JvmField val beaconValue: String?,
        @JvmField val responseType: String?
    )

    /**
     * bukkens may be null, so iteration needs a null check first.
     */
    data class Content(
        @JvmField val contentsType: String,
        @JvmField val bukkens: List<Bukken>?
    ) {

        /**
         * picts is non-null but may be empty; madori, chikunen, kenchikujokenFlg and tochiMenseki
         * are the only nullable properties.
         */
        data class Bukken(
            @JvmField val projectCd: String,
            @JvmField val ichiranFileNm: String,
            @JvmField val bukkenNm: String,
            @JvmField val kanigazo: String,
            @JvmField val kanigazoB: String,
            @JvmField val kakaku: String,
            @JvmField val madori: String?,
            @JvmField val menseki: String,
            @JvmField val kotsu: String,
            @JvmField val chikunen: String?,
            @JvmField val category: String,
            @JvmField val kenchikujokenFlg: String?,
            @JvmField val shozaichi1Disp: String,
            @JvmField val todofuken: String,
            @JvmField val shigunku: String,
            @JvmField val choson: String,
            @JvmField val kaishaCd: String,
            @JvmField val kaishaNm: String,
            @JvmField val madoCd: String,
            @JvmField val shubetsu: String,
            @JvmField val tochiMenseki: String?,
            @JvmField val picts: List<Pict>
        ) {

            data class Pict(
                @JvmField val id: String, @JvmField val name: String
            )

        }


    }

}
