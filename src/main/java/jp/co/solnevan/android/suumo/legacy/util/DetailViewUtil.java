/*
 * Turns the image entries of a property-detail response into PhotoDto objects, in the same order,
 * each pairing a chosen URL with its caption. A null result or an empty image list gives an empty
 * list rather than null.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;

import org.apache.commons.lang3.StringUtils;

/**
 * Detail画油関連のUtilクラス
 */
public class DetailViewUtil {

    /**
     * 物件の画像リストを構築
     */
    public static ArrayList<PhotoDto> buildPhotoList(final PropertyDetailResponseDto.Result result) {
        ArrayList<PhotoDto> photoList = new ArrayList<PhotoDto>();

        if (result == null) return photoList;
        if (ArrayUtil.isNullOrEmpty(result.gazoList)) return photoList;

        //画像リストを作成
        for (final PropertyDetailResponseDto.Result.Gazo gazo : result.gazoList) {

            String photoUrl = gazo.originalGazoUrl;            // 原寸画像

            //大区分が"01"で原寸画像urlがない場合、gazoUrlを原寸画像urlとする
            if (StringUtils.equals("01", gazo.gazoCategoryLarge)) {
                if (StringUtils.isEmpty(photoUrl)) {
                    photoUrl = gazo.gazoUrl;
                }
            }

            PhotoDto photoDto = new PhotoDto(photoUrl, gazo.gazoCaption);
            photoList.add(photoDto);
        }

        return photoList;
    }
}
