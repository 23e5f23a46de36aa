/*
 * Holds fixed composable overlay blocks, each a BoxScope lambda that draws either nothing, a
 * padded progress spinner, a success badge, a small red dot or a Pro text badge. Because they are
 * properties of one object, each lambda is created once and shared by every caller. As BoxScope
 * extensions, their align calls place content relative to the enclosing Box.
 */
package com.quavivik.solromex.features.view.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import briridex.nextstack.com.briridex.R

object ComposableSingletonsDownloadButtonViewKt {
  /**
   * Draws nothing, so passing it leaves the Box with no overlay content.
   */
  internal val `lambda-1`: @Composable BoxScope.() -> Unit = {}

  /**
   * The 8.dp padding shrinks the spinner inside its Box, and it is drawn with a thin 1.5.dp stroke
   * in the main icon colour.
   */
  internal val `lambda-2`: @Composable BoxScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.padding(8.dp),
        color = colorResource(id = R.color.mainIconColor),
        strokeWidth = 1.5.dp,
    )
  }

  /**
   * A 14.dp badge is pinned to the top end corner, and offset(4.dp, -4.dp) shifts it toward the
   * end and upward so it sits partly past that corner.
   */
  internal val `lambda-3`: @Composable BoxScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_success_badge),
        contentDescription = null,
        modifier = Modifier.size(14.dp).offset(4.dp, (-4).dp).align(Alignment.TopEnd),
    )
  }

  // Small red dot in the top end corner
  internal val `lambda-4`: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.padding(4.dp)
            .align(Alignment.TopEnd)
            .background(colorResource(id = R.color.color_red_A), RoundedCornerShape(4.dp))
            .size(4.dp)
    )
  }

  // "Pro" badge in the top end corner
  internal val `lambda-5`: @Composable BoxScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.label_pro),
        modifier = Modifier.absoluteOffset(6.dp, (-4).dp)
            .align(Alignment.TopEnd)
            .background(colorResource(id = R.color.color_orange_A), RoundedCornerShape(6.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = colorResource(id = R.color.color_white_A),
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
    )
  }
}
