/*
 * Draws map markers for station clusters. Single stations get a scaled bitmap icon chosen from
 * their flags, and groups of two or more get a bubble showing their count. The superclass calls
 * `w` to style each item marker and `x` to style each cluster marker, while `C` decides when a
 * group counts as a cluster. `updateItem` keeps one item highlighted: it restores the old marker's
 * normal icon, looks up the new item's marker with `u` and gives it the large icon. `renderedItem`
 * and `marker` carry that state between calls, and `w` reads `renderedItem` so that redrawn
 * markers stay large.
 */
package app.cluster

import E6.b_2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.map.StationClusterItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.quavivik.solromex.R
import z6.c_2

class ClusterItemRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: x6.c_2<StationClusterItem>,
    private val iconGenerator: b_2
) : c_2(
    context,
    map,
    clusterManager
) {
    /**
     * The highlighted item, or null when none is highlighted; `w` compares it by id.
     */
    private var renderedItem: StationClusterItem? = null
    private var marker: Marker? = null

    override fun C(cluster: x6.a_2): Boolean {
        // A group of one is drawn as a plain item marker, and sizes 2 and up become a cluster.
        return cluster.getSize() > 1
    }

    companion object IconFactory {

        @SuppressLint("InflateParams")
        fun createMarkerOptions(context: Context): MarkerOptions {
            // The item is null and `isSelected` is true, so this always gives the selected icon at
            // normal size.
            return MarkerOptions()
                .icon(createIcon(context, null, isSelected = true))
        }

        private fun createIcon(
            context: Context,
            item: StationClusterItem?,
            isSelected: Boolean = false,
            isLarge: Boolean = false
        ): BitmapDescriptor {
            // `isLarge` switches to the larger dimension. A large favourite item therefore gets
            // `ic_marker_fav` at `marker_selected_size`.
            val size = if (isLarge) {
                context.resources.getDimensionPixelSize(R.dimen.marker_selected_size)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.marker_size)
            }
            // Precedence runs selected, then favourite, then custom, then large weather, then
            // plain weather.
            val iconRes = if (isSelected) {
                R.drawable.ic_marker_selected
            } else if (item?.isFavorite() == true) {
                R.drawable.ic_marker_fav
            } else if (item?.isCustom() == true) {
                R.drawable.ic_marker_custom
            } else if (isLarge) {
                R.drawable.ic_marker_weather_large
            } else {
                R.drawable.ic_marker_weather
            }
            // Scales the decoded bitmap to a square of size by size, without filtering.
            val marker = BitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(context.resources, iconRes),
                    size,
                    size,
                    false
                )
            )
            return marker
        }
    }

    fun updateItem(item: StationClusterItem?) {
        // Resets the old marker while `renderedItem` and `marker` still refer to it. Done after
        // the swap, this step would leave the old marker large. Passing null only resets and
        // leaves nothing highlighted.
        val prevICon = createIcon(context, renderedItem)
        marker?.setIcon(prevICon)
        renderedItem = item
        marker = if (item != null) {
            u(item)
        } else {
            null
        }

        // big
        val newIcon = createIcon(context, renderedItem, isLarge = true)
        marker?.setIcon(newIcon)
    }

    override fun r(i: Int): String {
        // Strips every plus sign, so a label such as "10+" shows as "10".
        return super.r(i).replace("+", "")
    }

    /**
     * Every cluster gets the same white colour, whatever i is.
     */
    public override fun s(i: Int): Int = Color.parseColor("#FFFFFF")

    public override fun w(clusterItem: x6.b_2, options: MarkerOptions) {
        clusterItem as StationClusterItem
        // Ids are compared, not identity, so a recreated item object with the same id still draws
        // large.
        val isSelected = renderedItem?.id == clusterItem.id
        val item = IconFactory.createIcon(context, clusterItem, isLarge = isSelected)
        options.icon(item)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    override fun x(cluster: x6.a_2, markerOptions: MarkerOptions) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val multiProfile: View = inflater.inflate(R.layout.marker_item_view, null, false)
        val tvMember = multiProfile.findViewById<TextView>(R.id.tv_member)
        // Scales to the `tv_member` layout width and height. These must be fixed pixel sizes,
        // because `MATCH_PARENT` or `WRAP_CONTENT` are negative and `createScaledBitmap` rejects
        // them.
        val drawable =
            BitmapDrawable(
                context.resources,
                Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_marker_cluster
                    ),
                    tvMember.layoutParams.width,
                    tvMember.layoutParams.height,
                    true
                )
            )
        // The drawable, the inflated view and the count text go to `iconGenerator` before `a()` is
        // called for the Bitmap.
        iconGenerator.c(drawable)
        iconGenerator.d(multiProfile)
        // The count is the full cluster size as digits, so 12 becomes "12".
        iconGenerator.b(cluster.getSize().toString())
        val markerDescriptor = BitmapDescriptorFactory.fromBitmap(
            iconGenerator.a()
        )
        markerOptions.icon(markerDescriptor)
    }
}
