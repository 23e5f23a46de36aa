/*
 * Shows a title in the theme's text color at 14sp, wrapping to at most two lines.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun SectionTitle(title: String) {
    Text(
        text = title,
        style = TextStyle(color = WidgetTheme.colors.text, fontSize = 14.sp),
        maxLines = 2
    )
}
