/*
 * Supplies a preview row for a Glance surface: lambda1 lays out an orange, rounded badge followed
 * by a one-line caption, and lambda2 places that content in a vertically centered Row. lambda1
 * takes a RowScope receiver so it can be passed directly as a Row's content. Both strings are read
 * through LocalContext.current, so they are looked up at composition time.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

object SettingsPreviews
{
    // The badge text is white in both day and night so that it stays readable on the orange fill,
    // which is fixed and does not follow the theme.
    val lambda1: @Composable RowScope.() -> Unit = {
            Text(LocalContext.current.getString(2132017489),
                 modifier = GlanceModifier.cornerRadius(8.dp)
                     .background(ColorProvider(Color(0xFFFFA726)))
                     .padding(horizontal = 6.dp, vertical = 2.dp),
                 style = TextStyle(color = ColorProvider(day = Color.White, night = Color.White),
                    fontWeight = FontWeight.a(),
                    fontSize = 12.sp,
                    textAlign = TextAlign.a()
                ), maxLines = 1)
            Spacer(GlanceModifier.size(4.dp))
            Text(
                 LocalContext.current.getString(2132017425),
                 style = TextStyle(switchColors.b(), 12.sp), maxLines = 1)
        }
    val lambda2: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, content = lambda1)
    }
}
