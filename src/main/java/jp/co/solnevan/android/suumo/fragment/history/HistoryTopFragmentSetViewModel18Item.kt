/*
 * Handles a tap on an entry of the history list by reading that entry's text from the view model's
 * historyItems at the tapped index. It compares the text with resource labels in order, runs the
 * action of the first match, and does nothing for unmatched text. The actions add inspection
 * entries with fixed code and count pairs, insert a placeholder rent or sale history record,
 * delete the histories, reset the tutorial preference or open the remove menu. The add-record and
 * delete actions end with viewModel.refresh so the shown list reloads.
 */
package jp.co.solnevan.android.suumo.fragment.history

import d5.DialogUtils

import java.util.Date

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto

import n9.PreferenceHelper

internal class HistoryTopFragmentSetViewModel18Item(private val fragment: HistoryTopFragment) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        val viewModel = fragment.viewModel
        // The index must lie inside historyItems, and the cast throws if that entry is not a
        // String.
        val item = viewModel.historyItems[it] as String
        if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_rent_50)) {
            viewModel.addInspection("040", 50)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_rent_11)) {
            viewModel.addInspection("040", 11)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_ms_50)) {
            viewModel.addInspection("010", 50)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_ms_11)) {
            viewModel.addInspection("010", 11)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_kr_50)) {
            viewModel.addInspection("020", 50)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_kr_11)) {
            viewModel.addInspection("020", 11)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_rent_publish_end)) {
            // The code is the first 12 digits of the current epoch milliseconds, so 1234567890123
            // becomes 123456789012, and taps within the same 10 ms get the same code.
            val id = Date().time.toString().substring(0, 12)
            val prop = PropertyListDetailResponseDto()
            prop.bukkenNm = "掲載終了物件"
            prop.bukkenCd = id
            prop.kanigazo = "簡易画像"
            prop.getsugaku = "5万円"
            prop.todofuken = "東京都"
            prop.shigunku = "千代田区"
            prop.choson = "有楽町"
            prop.kanrihi = "管理費"
            prop.shikikin = "敷金"
            prop.reikin = "礼金"
            prop.madori = "間取り"
            prop.menseki = "面積"
            prop.kaishaNm = "会社名"
            prop.madoCd = "madoCd"
            prop.kaishaCd = "kaishaCd"
            prop.shikugunKukuri1Cd = "shikugunKukuri1Cd"
            prop.shikugunKukuri3Cd = "shikugunKukuri3Cd"
            prop.ekiCd1 = "ekiCd1"
            prop.chintaiBukkenNm = "掲載終了物件"
            // The record and the bookmark code use the same id, so both refer to one entry.
            viewModel.historyRepository.addHistory(prop, false, false)
            viewModel.historyRepository.addBookmarkCode(id)
            viewModel.refresh()
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_add_ms_publish_end)) {
            // Unlike the rent branch, this record uses the fixed text projectCd as both bukkenCd
            // and projectCd, so repeated taps reuse one code.
            val item = PropertyListDetailResponseDto()
            item.bukkenNm = "掲載終了物件"
            item.bukkenCd = "projectCd"
            item.projectCd = "projectCd"
            item.shubetsu = "020"
            item.todofuken = "東京都"
            item.shigunku = "千代田区"
            item.choson = "有楽町"
            item.madori = "間取り"
            item.menseki = "面積"
            item.hanbaiki = "販売期"
            item.kakaku = "2000万円"
            item.kotsu = "交通"
            item.areaCd = "020"
            item.kKubun = "6"
            item.category = "新築一戸建て"
            item.chikunen = "0"
            item.flgNew = "0"
            item.sJoho = "sJoho"
            // The record is stored through the buy repository's historyStore with that
            // repository's context, then addBaibai registers its projectCd.
            viewModel.buyHistoryRepository.historyStore.addHistory(viewModel.buyHistoryRepository.context, item)
            viewModel.buyHistoryRepository.addBaibai(item.projectCd)
            viewModel.refresh()
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_all_delete)) {
            // It walks the histories returned for the argument 17, removes rent entries by
            // bukkenCd and sale entries by projectCd, and skips entries of any other type.
            for (history in viewModel.historyRepository.getHistories(17)) {
                if (history is ChintaiHistoryDto) {
                    viewModel.historyRepository.removeChintai(history.bukkenCd)
                } else if (history is BaibaiHistoryDto) {
                    viewModel.buyHistoryRepository.removeBaibai(history.projectCd)
                }
            }
            viewModel.refresh()
        } else if (item == DialogUtils.getString(viewModel, R.string.label_history_historytop_inspection_reset_tutorial)) {
            // Writing 0 under history_top_tutorial_status resets the stored tutorial state; no
            // refresh follows, so the list is not reloaded.
            PreferenceHelper.putInt(viewModel.context, "history_top_tutorial_status", 0)
        } else if (item == DialogUtils.getString(viewModel, R.string.label_mylist_inspection_remove_menu)) {
            // This branch changes view state directly through removeMenuVisible's value instead of
            // refreshing the list.
            viewModel.removeMenuVisible.value = true
        }

    }
}
