package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * 賃貸パーソナライズトップの物件カセット一覧を切り替えるページャ (rent_personalize_top の viewPager)
 */
class RentPersonalizeTopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
