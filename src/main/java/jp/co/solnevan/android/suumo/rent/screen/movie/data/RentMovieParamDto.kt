/*
 * Parcelable launch parameters read by the movie activity to track the view and build its url.
 */
package jp.co.solnevan.android.suumo.rent.screen.movie.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentMovieParamDto(
    val propertyCd: String,
    val url: String,
    val fromSmapic: Boolean,
    val isJukoTop: Boolean,
) : Parcelable
