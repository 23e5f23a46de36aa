/*
 * Draws station markers and clusters for a Google Map clustering manager. A lone item gets a
 * square bitmap chosen by its pending, favorite, custom and selected state. A group of two or more
 * gets an icon that the shared IconGenerator builds from an inflated layout over a scaled
 * background. The selection is held in selectedClusterItem and selectedMarker. selectClusterItem
 * shrinks the old marker before enlarging the new one, and onBeforeClusterItemRendered reads the
 * same item, so markers rebuilt after a zoom keep their selected size.
 */
package com.quavivik.solromex.features.home.map.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.TextView

import briridex.nextstack.com.briridex.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem

class ClusterStationRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StationClusterItem>,
    private val iconGenerator: IconGenerator
) :
    DefaultClusterRenderer<StationClusterItem>(context, map, clusterManager) {

    /**
     * At most one item is selected at a time. selectedMarker is that item's marker if the renderer
     * is showing one, and null otherwise.
     */
    private var selectedClusterItem: StationClusterItem? = null
    private var selectedMarker: Marker? = null

    override fun onBeforeClusterItemRendered(
        item: StationClusterItem,
        markerOptions: MarkerOptions
    ) {
        // Matches by id rather than by object, so a fresh item with the selected id still renders
        // at the larger selected size.
        markerOptions?.icon(
            getMarkerBitmap(
                context, item,
                false, selectedClusterItem?.id == item?.id
            )
        )
    }

    /**
     * Two or more items always form a cluster, and a single item is drawn as its own station
     * marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<StationClusterItem>): Boolean {
        return cluster.size > 1
    }

    override fun getClusterText(bucket: Int): String {
        // Drops the plus sign from the bucket label, so text such as "50+" shows as "50".
        return super.getClusterText(bucket).replace("+", "")
    }

    override fun getColor(clusterSize: Int): Int {
        return Color.parseColor("#FFFFFF")
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<StationClusterItem>,
        markerOptions: MarkerOptions
    ) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val container = inflater.inflate(R.layout.layout_cluster_icon, null, false)
        // The background bitmap is scaled to this view's layout width and height, so the layout
        // must give it fixed pixel sizes.
        val smallTV = container.findViewById<TextView>(R.id.amu_text)

        val drawable = BitmapDrawable(
            context.resources, Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_map_cluster
                ),
                smallTV.layoutParams.width,
                smallTV.layoutParams.height, true
            )
        )

        iconGenerator.setBackground(drawable)
        iconGenerator.setContentView(container)
        // Sets the cluster count into the amu_text view. This must come before the no-argument
        // makeIcon call below, which renders the view with that text.
        iconGenerator.makeIcon(cluster?.size.toString())

        markerOptions!!.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))

    }

    /**
     * Passing null only clears the selection. For example, with A selected, selecting B resizes
     * A's icon back to 26sdp and B's icon to 30sdp.
     */
    fun selectClusterItem(clusterItem: StationClusterItem?) {
        // Reads the old selection before it is replaced, so the previous marker gets its
        // unselected icon.
        val markerOptions = getMarkerBitmap(context, selectedClusterItem, false)
        selectedMarker?.setIcon(markerOptions)
        this.selectedClusterItem = clusterItem
        selectedMarker = clusterItem?.let { getMarker(it) }
        val options = getMarkerBitmap(context, selectedClusterItem, selected = true)
        selectedMarker?.setIcon(options)
    }

    companion object {

        /**
         * Builds marker options that show the pending custom icon at unselected size and are tied
         * to no station item. No position is set here.
         */
        fun createCustomMarker(context: Context): MarkerOptions {
            val itemOptions = MarkerOptions()
            itemOptions.icon(
                getMarkerBitmap(
                    context,
                    null,
                    isPendingCustomMarker = true,
                    selected = false
                )
            )
            return itemOptions
        }

        /**
         * The first matching drawable wins, in the order pending, favorite, custom, selected, then
         * plain buoy. So a selected favorite keeps its favorite drawable and only grows from 26sdp
         * to 30sdp.
         */
        private fun getMarkerBitmap(
            context: Context,
            item: StationClusterItem?,
            isPendingCustomMarker: Boolean = false,
            selected: Boolean = false
        ): BitmapDescriptor {
            val bitmap: Bitmap
            val size = if (selected) context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp)
            else context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp)
            bitmap = BitmapFactory.decodeResource(
                context.resources,
                if (isPendingCustomMarker)
                    R.drawable.ic_map_custom
                else if (item?.isFavorite == true)
                    R.drawable.ic_map_favorite
                else if (item?.custom == true)
                    R.drawable.ic_map_added_custom
                else if (selected)
                    R.drawable.ic_map_buoy_selected
                else
                    R.drawable.ic_map_buoy
            )

            return BitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(
                    bitmap,
                    size,
                    size,
                    false
                )
            )
        }
    }
}
