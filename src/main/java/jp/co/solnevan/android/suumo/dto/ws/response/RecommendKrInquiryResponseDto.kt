package jp.co.solnevan.android.suumo.dto.ws.response

/**
 * レコメンド問い合わせの戻りデータ
 */
data class RecommendKrInquiryResponseDto(
    /** レスポンス管理用  */
    @JvmField
    val meta: Meta,
    /** コンテンツ一覧  */
    @JvmField
    val contents: List<Content>?
) {

    /**
     * レコメンド問い合わせの戻りデータのmetaパラメータ
     */
    data class Meta(
        /** レコメンドID  */
        @JvmField
        val recommendId: String?,
        /** 応答結果コード  */
        @JvmField
        val responseCode: String,
        /** 応答結果メッセージ  */
        @JvmField
        val responseMessage: String,
        /** ビーコン名  */
        @JvmField
        val beaconName: String?,
        /** ビーコン値  */
        @JvmField
        val beaconValue: String?,
        /** レスポンス種別  */
        @JvmField
        val responseType: String?
    )

    /**
     * レコメンド問い合わせの戻りデータのcontentsパラメータ
     */
    data class Content(
        /** コンテンツ種別  */
        @JvmField
        val contentsType: String,
        /** 物件毎の情報  */
        @JvmField
        val bukkens: List<Bukken>?
    ) {

        /**
         * 物件毎の情報
         */
        data class Bukken(
            /** プロジェクトCD  */
            @JvmField
            val projectCd: String,
            /** 一覧ファイル名  */
            @JvmField
            val ichiranFileNm: String,
            /** 物件の名前  */
            @JvmField
            val bukkenNm: String,
            /** 簡易画像  */
            @JvmField
            val kanigazo: String,
            /** 簡易画像B  */
            @JvmField
            val kanigazoB: String,
            /** 価格  */
            @JvmField
            val kakaku: String,
            /** 間取り  */
            @JvmField
            val madori: String?,
            /** 面積  */
            @JvmField
            val menseki: String,
            /** 交通  */
            @JvmField
            val kotsu: String,
            /** 築年  */
            @JvmField
            val chikunen: String?,
            /** カテゴリ  */
            @JvmField
            val category: String,
            /** 建築条件フラグ  */
            @JvmField
            val kenchikujokenFlg: String?,
            /** 所在地表示  */
            @JvmField
            val shozaichi1Disp: String,
            /** 都道府県 名称  */
            @JvmField
            val todofuken: String,
            /** 市区町村 名称  */
            @JvmField
            val shigunku: String,
            /** 町名以下  */
            @JvmField
            val choson: String,
            /** 会社のCD  */
            @JvmField
            val kaishaCd: String,
            /** 会社名  */
            @JvmField
            val kaishaNm: String,
            /** 窓口CD  */
            @JvmField
            val madoCd: String,
            /** 種別  */
            @JvmField
            val shubetsu: String,
            /** 土地面積  */
            @JvmField
            val tochiMenseki: String?,
            /** ピクト一覧  */
            @JvmField
            val picts: List<Pict>
        ) {

            /**
             * ピクト情報
             */
            data class Pict(
                /** ピクトID  */
                @JvmField
                val id: String,
                /** ピクト名  */
                @JvmField
                val name: String
            )
        }
    }
}
