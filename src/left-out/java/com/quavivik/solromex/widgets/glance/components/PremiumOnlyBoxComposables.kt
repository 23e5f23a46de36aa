/*
 * Holds one stored composable lambda that lays out a single row. The row has a rounded orange
 * badge with bold white text from R.string.label_pro, then a 4dp gap, then text from
 * R.string.label_get_premium in the theme's onBackground color. Both strings are looked up through
 * LocalContext each time the lambda composes.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R

object PremiumOnlyBoxComposables {

	val lambda2: @Composable () -> Unit = {
		Row(
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The padding sits inside the orange fill, which gives the badge a 6dp by 2dp inset.
			// ColorProvider gets white for both its day and night values, so the badge text stays
			// white in either theme.
			Text(
				modifier = GlanceModifier
					.cornerRadius(8.dp)
					.background(Color(0xFFFFA726))
					.padding(horizontal = 6.dp, vertical = 2.dp),
				text = LocalContext.current.getString(R.string.label_pro),
				maxLines = 1,
				style = TextStyle(
					color = ColorProvider(Color.White, Color.White),
					fontSize = 12.sp,
					fontWeight = FontWeight.Bold,
					textAlign = TextAlign.Center,
				)
			)

			Spacer(modifier = GlanceModifier.size(4.dp))

			// With maxLines = 1, a long translation is cut off rather than wrapped, so the row
			// keeps the height of a single 12sp line.
			Text(
				text = LocalContext.current.getString(R.string.label_get_premium),
				maxLines = 1,
				style = TextStyle(
					color = GlanceThemeColors.colors.onBackground,
					fontSize = 12.sp,
				)
			)
		}
	}
}
