/*
 * Draws a rounded card with the astronomical data on top, followed by a list of tide extreme
 * points separated by thin dividers. setTideDetails writes all four snapshot state fields in one
 * call, and Content reads them, so any change recomposes the card. Whether the extreme rows show
 * their content is decided by the flag the caller passes, not by whether the list is empty.
 */
package com.quavivik.solromex.features.details.tide.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.quavivik.core.model.HeightUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.solromex.features.details.tide.composables.AstronomicalDataContainer
import com.quavivik.solromex.features.details.tide.composables.ExtremePointItem

internal class TideDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts empty, so before setTideDetails runs no extreme rows and no dividers are drawn.
     */
    private val extremePoints = mutableStateOf(emptyList<ExtremePoint>())
    private val astronomyPoint = mutableStateOf<AstronomyPoint?>(null)
    private val dataLoaded = mutableStateOf(false)
    /**
     * Read from PreferencesUtils once when the view is constructed; after that, only
     * setTideDetails changes it.
     */
    private val heightUnit = mutableStateOf(PreferencesUtils.heightType)

    fun setTideDetails(
        points: List<ExtremePoint>,
        astronomy: AstronomyPoint?,
        heightUnit: HeightUnit,
        isContentVisible: Boolean
    ) {
        this.heightUnit.value = heightUnit
        // Copies the caller's list into a new ArrayList, so later changes to a mutable source list
        // do not alter the rows held here.
        this.extremePoints.value = ArrayList(points)
        this.astronomyPoint.value = astronomy
        // Set only here, so the content stays hidden until the first call, even if that call
        // passes an empty list.
        dataLoaded.value = isContentVisible
    }

    @Composable
    override fun Content() {
        Surface(
            shape = MaterialTheme.shapes.medium.copy(CornerSize(16.dp)),
            color = colorResource(id = 2131100358),
            contentColor = colorResource(id = 2131100366),

            ) {
                Column(modifier = Modifier.padding(all = 16.dp)) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // Receives the astronomy point as is, including null.
                    AstronomicalDataContainer(point = astronomyPoint.value)

                    Spacer(modifier = Modifier.height(18.dp))

                    // Index 0 gets no divider, so n points give n - 1 dividers; for example, 3
                    // points draw point, divider, point, divider, point.
                    extremePoints.value.forEachIndexed { index, point ->
                        if (index in 1 until extremePoints.value.size) {
                            Divider(
                                modifier = Modifier.padding(vertical = 4.dp),
                                thickness = 0.5.dp
                            )
                        }

                        // Every row gets the same height unit and visibility flag, and the same
                        // trailing false.
                        ExtremePointItem(
                            extremePoint = point,
                            heightUnit = heightUnit.value,
                            isContentVisible = dataLoaded.value,
                            false
                        )

                    }
                }
            }

        }
}
