/*
 * Connects the matching-condition screen to storage and master data. It saves and loads the
 * condition through MatchingConditionUtil, checks whether an edited dto differs from the stored
 * one, and looks up area codes and line/station rows through the two DAOs.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class MatchingConditionUseCase constructor(
        val context: Context,
        private val matchingConditionUtil: MatchingConditionUtil,
        val jushoMasterDao: JushoMasterDao,
        private val ensenEkiMasterDao: EnsenEkiMasterDao
) {
    /**
     * Reloads the stored condition on every call; prefectures are compared with list equality, so
     * their order matters, while types ignore order.
     */
    fun isUnchanged(dto: MatchingConditionDto): Boolean {
        val loadedDto = matchingConditionUtil.load()

        return requestTypesMatch(dto, loadedDto) &&
                dto.areaCode == loadedDto.areaCode &&
                dto.prefectures == loadedDto.prefectures &&
                dto.priceLow == loadedDto.priceLow &&
                dto.priceHigh == loadedDto.priceHigh &&
                dto.priceMra == loadedDto.priceMra &&
                dto.peopleOtona == loadedDto.peopleOtona &&
                dto.peopleKodomo == loadedDto.peopleKodomo
    }

    /**
     * Example: [A,B] against [B,A] gives true, while [A] against [A,B] fails on size.
     */
    private fun requestTypesMatch(dto: MatchingConditionDto, loadedDto: MatchingConditionDto): Boolean =
            dto.types.size == loadedDto.types.size &&
                    dto.types.containsAll(loadedDto.types)

    fun saveCondition(dto: MatchingConditionDto) {
        matchingConditionUtil.save(dto)
    }

    fun loadLocalBySaveV2(): MatchingConditionDto = matchingConditionUtil.load()

    /**
     * Returns null both when no address row matches the code and when that row has no areaCd.
     */
    fun findAreaCodeByTodofukenCd(todofukenCd: String): String? = jushoMasterDao.findByKukuri1Cd(todofukenCd)?.areaCd

    /** Lines and stations of a prefecture: the master's ens_homen_cd is the prefecture code padded to three digits. */
    @Suppress("UNCHECKED_CAST")
    fun findByTodofukenCd(todofukenCd: String): List<EnsenEkiMasterDto> =
            ensenEkiMasterDao.findByHomenCode(todofukenCd) as List<EnsenEkiMasterDto>
}
