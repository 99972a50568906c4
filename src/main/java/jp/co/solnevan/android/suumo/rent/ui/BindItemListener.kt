package jp.co.solnevan.android.suumo.rent.ui

import jp.co.solnevan.android.suumo.rent.ui.adapter.RentPropertyListPhotoCarouselAdapter

/**
 * The carousel adapter's listener: hands the adapter's clicks on to the listener of the carousel
 * view that owns it.
 */
class BindItemListener(val view: RentPropertyListPhotoCarouselView) : RentPropertyListPhotoCarouselAdapter.ActionListener
