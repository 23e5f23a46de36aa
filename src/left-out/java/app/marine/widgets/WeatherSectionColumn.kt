/*
 * Builds a Glance widget section of a title, a small gap, and a box that takes the column's
 * remaining height and shows the weather heading string in bold.
 */
package app.marine.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.components.SectionTitle
import app.ui.components.ThemeColors

@Composable
fun WeatherSection(title: String) {
    Column(modifier = D1.C_2.a(GlanceModifier).padding(16.dp)) {
        SectionTitle(title)
        Spacer(D1.C_2.d(GlanceModifier, 4.dp))
        // defaultWeight lets this box take whatever height the title and spacer leave, so the text
        // is placed within that leftover space rather than directly under the title.
        Box(
            modifier = D1.C_2.b(GlanceModifier).defaultWeight(),
            contentAlignment = Alignment.b()
        ) {
            Text(
                text = LocalContext.current.getString(R.string.title_weather),
                style = TextStyle(
                    color = ThemeColors.switchColors().value,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.b()
                )
            )
        }
    }
}
