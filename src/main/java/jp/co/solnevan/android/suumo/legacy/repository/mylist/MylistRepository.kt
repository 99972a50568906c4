/*
 * Forwards lookups, listings and additions for mylist screens to MylistUtil, passing the injected
 * context. addChintaiDetail is the one method that builds a bookmark itself: it copies a detail
 * response into a new ChintaiBookmarkDto before storing it. Contract marking goes through the
 * injected ChintaiBookmarkDao and uses the current login state.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import calvizo.core.util.StringUtil

/**
 * マイリスト用のリポジトリ
 */
@OpenForTesting
class MylistRepository(
    val mContext: Context,
    val mChintaiBookmarkDao: ChintaiBookmarkDao
) {
    private val wrapper = MylistUtil.Wrapper()

    /**
     * 一覧からブックマーク情報を取得する
     */
    fun findBookmark(bukkenType: Int, code: String): BookmarkDto? {
        return MylistUtil.findBookmark(mContext, bukkenType, code)
    }

    /**
     * マイリスト情報の一覧を取得する
     */
    fun listMylists(bukkenType: Int): ArrayList<*> {
        // The return type is a star-projected list, so callers must cast its elements according to
        // the bukkenType they passed.
        return MylistUtil.listBookmarks(bukkenType, mContext)
    }

    fun isActionAllowed(): Boolean {
        return MylistUtil.isActionAllowed(mContext)
    }

    /**
     * マイリストに賃貸物件を新規追加する
     */
    fun addChintaiItem(item: PropertyListResponseDto.Item): Int {
        val entity = MylistUtil.toChintaiBookmark(item)
        // The item is first converted to a Chintai bookmark entity. The Int from
        // MylistUtil.addChintaiBookmark is passed back unchanged.
        return MylistUtil.addChintaiBookmark(mContext, entity)
    }

    /**
     * 賃貸物件の詳細をブックマークに登録する
     */
    fun addChintaiDetail(propertyListDetailResponseDto: PropertyListDetailResponseDto): Int {
        val dto = ChintaiBookmarkDto()
        // A new bookmark starts with contractFlg "0"; markContracted later sets it to "1".
        dto.contractFlg = "0"
        dto.bukkenCd = propertyListDetailResponseDto.bukkenCd
        dto.getsugaku = propertyListDetailResponseDto.getsugaku
        dto.kanrihi = propertyListDetailResponseDto.kanrihi
        dto.shikikin = propertyListDetailResponseDto.shikikin
        dto.reikin = propertyListDetailResponseDto.reikin
        dto.madori = propertyListDetailResponseDto.madori
        dto.menseki = propertyListDetailResponseDto.menseki
        dto.kanigazo = propertyListDetailResponseDto.kanigazoB
        // Falls back to kotsu when StringUtil.isNotBlank rejects chintaiBukkenNm. For example, an
        // empty name stores the kotsu value as bukkenNm.
        dto.bukkenNm = if (StringUtil.isNotBlank(propertyListDetailResponseDto.chintaiBukkenNm)) propertyListDetailResponseDto.chintaiBukkenNm else propertyListDetailResponseDto.kotsu
        dto.todofuken = propertyListDetailResponseDto.todofuken
        dto.shigunku = propertyListDetailResponseDto.shigunku
        dto.choson = propertyListDetailResponseDto.choson
        dto.raihouyoyakuDispFlg = propertyListDetailResponseDto.raihouyoyakuDispFlg
        dto.sJoho = propertyListDetailResponseDto.sJoho
        dto.dogaUrl = propertyListDetailResponseDto.dogaUrl
        dto.link = propertyListDetailResponseDto.link
        dto.kaishaCd = propertyListDetailResponseDto.kaishaCd
        dto.madoCd = propertyListDetailResponseDto.madoCd
        return MylistUtil.addChintaiBookmark(mContext, dto)
    }

    /**
     * 複数の賃貸物件をブックマークに登録する
     */
    fun addRents(jukoInfos: Map<*, *>): MylistUtil.AddRentResult {
        // The generic cast is unchecked at runtime. Entries of other types pass here and fail only
        // later, where they are read as JukoInfo keys or Item values.
        @Suppress("UNCHECKED_CAST")
        return MylistUtil.Wrapper.addRentBookmarks(mContext, jukoInfos as Map<PropertyListResponseDto.Item.JukoInfo, PropertyListResponseDto.Item>)
    }

    /**
     * 物件ブックマーク情報を削除する
     */
    fun removeChintai(propertyCd: String) {
        MylistUtil.removeChintaiBookmark(mContext, propertyCd)
    }

    /**
     * 契約完了の元、物件ブックマーク情報を更新する
     */
    fun markContracted(propertyCd: String) {
        // The DAO lookup is made with the current login state. When no row matches, the method
        // returns before writing anything.
        val isLoggedIn = RidUtil.isLoggedIn(mContext)
        val existBookmarkDto = mChintaiBookmarkDao.findByBukkenCd(propertyCd, isLoggedIn)
                ?: return
        existBookmarkDto.contractFlg = "1"
        mChintaiBookmarkDao.updateById(existBookmarkDto)
    }

}
