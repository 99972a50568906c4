/*
 * Wraps suspendGetJukatsuCampaign as a standalone suspend function and returns its Result
 * unchanged, so loadItems can start it in its own async block.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto

internal suspend fun jukatsuAsync(viewModel: MsPropertyListViewModel): Result<MsJukatsuCampaignResponseDto> {
    return viewModel.suspendGetJukatsuCampaign()
}
