/*
 * Binds the movie-section state to the layout and points the movie button at
 * RentPropertyDetailClickListener with code 22, replacing the listener on every update.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class MovieSectionHandler(private val activity: RentPropertyDetailActivity) : (RentPropertyDetailActivity.MovieSectionVariable) -> Unit
{
    override fun invoke(movieSection: RentPropertyDetailActivity.MovieSectionVariable)
    {
        activity.binding.setMovieSection(movieSection)
        activity.binding.movieButton.setOnClickListener(RentPropertyDetailClickListener(activity, 22))
    }
}
