/*
 * Vertical review card that builds its three children in code: a bold one-line title, a small
 * read-only five-star RatingBar and a centred review text of up to four lines. setTitle and
 * setCountry both rewrite the same title text through the shared mBuilder. They use the class-wide
 * emoji pattern, so a prefix matched by the pattern survives a title change and is replaced by a
 * country change. setReview works apart from the title and only fills the stars and the review
 * text.
 */
package com.quavivik.solromex.features.home.profile.premium.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.intuit.ssp.R
import com.quavivik.solromex.features.home.profile.premium.model.ReviewContent
import java.util.regex.Pattern

class ReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Scratch buffer shared by setTitle and setCountry; each clears it after writing the title, so
     * it is empty when the next call starts.
     */
    private val mBuilder = StringBuilder()
    private lateinit var mTitleTextView: TextView
    private lateinit var mRatingBar: RatingBar
    private lateinit var mReviewTextView: TextView

    /**
     * Children are created here in the order title, stars, review, which is also their
     * top-to-bottom order, and the lateinit fields are set before any setter can run.
     */
    init {
        orientation = VERTICAL
        initViews()
    }

    fun setTitle(title: String) {
        // Takes the first pattern match anywhere in the current title, not only at its start, and
        // moves it to the front; for example, current "F Anna" with F matched and setTitle("Bob")
        // gives "F Bob", and with no match the title is just "Bob".
        val matcher = pattern.matcher(mTitleTextView.text)
        if (matcher.find()) {
            mBuilder.append(matcher.group()).append(" ")
        }

        mBuilder.append(title)
        mTitleTextView.text = mBuilder.toString()
        mBuilder.clear()
    }

    fun setCountry(country: ReviewContent.Country) {
        // Drops a matched prefix and one following space only when the match sits at index 0, then
        // prepends country.code and a space; for example, "F Bob" becomes "Bob" and then "C Bob",
        // while a title whose match is elsewhere or absent keeps all its text after the new code.
        val matcher = pattern.matcher(mTitleTextView.text)
        mBuilder.append(mTitleTextView.text)
        if (matcher.find()) {
            if (matcher.start() == 0) {
                mBuilder.delete(0, matcher.end())
                if (mBuilder.startsWith(" ")) mBuilder.deleteCharAt(0)
            }
        }

        mBuilder
            .insert(0, " ")
            .insert(0, country.code)

        mTitleTextView.text = mBuilder.toString()
        mBuilder.clear()
    }

    fun setReview(review: String, stars: Int) {
        mReviewTextView.text = review
        mRatingBar.rating = stars.toFloat()
    }

    private fun initViews() {
        initTitleTextView()
        initStarView()
        initReviewTextView()
    }

    private fun initTitleTextView() {
        mTitleTextView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            maxLines = 1
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            setTypeface(null, Typeface.BOLD)
            // The ssp dimension is already resolved to pixels, so the size is applied as PX;
            // passing it as SP would scale it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen._14ssp).toFloat()
            )
        }
        addView(mTitleTextView)
    }

    private fun initStarView() {
        mRatingBar = RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
            numStars = 5
            // RatingBar has no gravity, so this centres the enclosing layout
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Display only: the user cannot change the rating by touching it.
            setIsIndicator(true)
            progressDrawable.setTint(Color.YELLOW)
        }
        addView(mRatingBar)
    }

    private fun initReviewTextView() {
        mReviewTextView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            maxLines = 4
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            val padding = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
            setPadding(padding, padding, padding, padding)
        }
        addView(mReviewTextView)
    }

    companion object {
        /**
         * Apart from regional indicator pairs (flags), each range matches one code point, so
         * sequences made of several code points match only in part.
         */
        private const val emojiRegex =
            "[\\x{1F600}-\\x{1F64F}\\x{1F300}-\\x{1F5FF}\\x{1F680}-\\x{1F6FF}" +
                    "\\x{1F700}-\\x{1F77F}\\x{1F780}-\\x{1F7FF}\\x{1F800}-\\x{1F8FF}" +
                    "\\x{1F900}-\\x{1F9FF}\\x{1FA00}-\\x{1FA6F}\\x{1FA70}-\\x{1FAFF}]" +
                    "|[\\x{1F1E6}-\\x{1F1FF}]{2}"
        /**
         * Compiled once for the class; each setter makes its own Matcher from it.
         */
        private val pattern: Pattern = Pattern.compile(emojiRegex)
    }
}
