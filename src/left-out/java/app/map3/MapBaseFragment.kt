/*
 * Shows weather stations as clustered markers on a Google map, lets the user pick a station, a
 * search result or a tapped coordinate, and fills a bottom sheet with that place's forecast.
 * onStart obtains the map and a location fix. onMapReady then moves the camera, applies the saved
 * style and wires the cluster manager and the click listeners. Selection state (selectedStation,
 * selectedStationId, isFavorite) is written by showStation and onSearchItemClick, read by the
 * favorite, rename, delete and navigation handlers in onClick, and wiped by clearSelection.
 * Coroutine blocks launched in the lifecycle scopes collect view-model data, and two of them
 * restart on every start. Weather tile overlays and light or dark control colors are switched from
 * the layer panel and from a local style broadcast.
 */
package app.map3

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.base.BaseViewModel
import app.binding.FabRecyclerBinding
import app.common.LocationHelper
import app.common.formatCoordinates
import app.common.setSelectedItem
import app.common.showAlertDialog
import app.ext.gone
import app.ext.invisible
import app.ext.showToast
import app.ext.visible
import app.map.StationClusterItem
import app.map2.MapDetails
import app.marker.LocationMarker
import app.map3.FavoriteSearchAdapter
import app.model.ForecastActions
import app.premium.isPremium
import app.map3.SearchItemClickAdapter
import app.ui.BindingHolder
import app.viewmodel.DataViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.SearchViewModel
import app.weather.layer.WeatherLayer
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.core.utils.pressureText
import com.quavivik.core.utils.setWeatherIcon
import com.quavivik.core.utils.speedText
import com.quavivik.core.utils.temperatureText
import com.quavivik.core.utils.windDirectionName
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.custom.Station
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.search.Data
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.map.MapDetailFragment
import com.quavivik.solromex.features.home.map.MapNavMainFragment
import com.telriro.premiumhelper.PremiumHelper
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The class is open, and several branches test whether the running instance is a MapDetailFragment
 * or a MapNavMainFragment. Those tests decide whether the back button shows and which navigation
 * directions are used. On an instance of neither type, those navigations do nothing.
 */
open class MapBaseFragment : BaseBindingFragment<FabRecyclerBinding>(R.layout.fab_recycler),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    /**
     * mapViewModel and weatherViewModel are scoped to this fragment. The MainViewModel and
     * DataViewModel come from sharedViewModel, so they are the host activity's instances, and
     * anything set on them here, such as the location or favorites, is seen by other fragments of
     * that activity.
     */
    private val mapViewModel by viewModel<MapViewModel>()
    private val userViewModel by sharedViewModel<MainViewModel>()
    private val stationViewModel by sharedViewModel<DataViewModel>()
    private val weatherViewModel by viewModel<SearchViewModel>()
    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))

    /**
     * The lazy block reads map once, when the manager is first used. That first use must come
     * after onMapReady has assigned map, because the manager keeps whichever map it was built
     * with. onMapReady assigns map before it touches markerManager.
     */
    private val markerManager by lazy {
        ClusterManager<StationClusterItem>(context, map).apply {
            setAlgorithm(y6.c_2<StationClusterItem>())
        }
    }

    /**
     * Built on first use, which is the receiver registration in onStart, when a context is always
     * attached.
     */
    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(requireContext()) }

    /**
     * Receives local "MAP_STYLE_CHANGED" broadcasts while registered, from onStart until onPause.
     * MAP_STYLE_ID names a raw resource, which is resolved to an id and applied. An intent without
     * that extra is ignored.
     */
    private val mapStyleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("MAP_STYLE_ID")) {
                val styleKey = intent.getStringExtra("MAP_STYLE_ID") ?: ""
                val resId = getRawResourceId(styleKey)
                applyMapStyle(resId)
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. The result callback is empty. The launcher is handed to
     * LocationHelper, which uses it to ask for permissions.
     */
    private val locationCallbackLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    /**
     * Created on first use in onStart. It asks the fused location provider for high-accuracy fixes
     * with a 20000 ms (20 second) interval.
     */
    private val locationManager by lazy {
        LocationHelper(
            this,
            locationCallbackLauncher,
            LocationServices.getFusedLocationProviderClient(requireContext()),
            LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 20000
            })
    }

    /**
     * The logged-in flag is read once, when the adapter is first built in onViewCreated. Row taps
     * go to onSearchItemClick, and favorite toggles go to favoriteSearchCallBack.
     */
    private val searchAdapter by lazy {
        SearchItemClickAdapter(
            ::onSearchItemClick,
            ::favoriteSearchCallBack,
            userViewModel.session.isLoggedIn()
        )
    }

    /**
     * The weather overlay now on the map. setMapLayer compares against it so that tapping the
     * active layer again switches it off.
     */
    private var activeLayer = WeatherLayer.NOTHING

    /**
     * Companion values outlive any single fragment instance. initialLocation and initialZoom are
     * saved in onStop and used by the next onMapReady of any instance, so the camera reopens where
     * it was left.
     */
    companion object {
        const val NONE = 0

        /**
         * Other classes can read this, but only this class can set it. It is written together with
         * selectedStationId in showStation and onSearchItemClick, and it is set back to null in
         * clearSelection.
         */
        var selectedStationName: String? = null
            private set

        private var initialLocation = LatLng(26.821202, -81.284212)
        private var initialZoom = 2f
    }

    /**
     * Mirrors the selected station's favorite flag. The favorite icon click reads it to choose
     * between deleting and adding a favorite.
     */
    private var isFavorite = false
    private var pendingState: Any? = null
    /**
     * Null until onMapReady runs, so every map call uses ?. and does nothing before then.
     */
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Updated by the location listener. While it is null, the locate button moves the camera to
     * latitude 0, longitude 0.
     */
    private var lastLocation: Location? = null
    private var selectedStation: StationClusterItem? = null

    /**
     * Handles for jobs started in onStart, kept so that onStop can cancel them.
     */
    private var weatherJob: Job? = null
    private var searchJob: Job? = null
    private var favoriteJob: Job? = null
    private var activeOverlay: BindingHolder? = null

    /**
     * At most one weather tile overlay is kept. setMapLayer removes the old overlay before it adds
     * a new one.
     */
    private var weatherTileOverlay: TileOverlay? = null
    private var selectedStationId: String? = null
    /**
     * Set to the row position by favoriteSearchCallBack, and to -1 when the search text is cleared
     * with the delete button.
     */
    private var selectedSearchIndex = 0

    /**
     * Navigation arguments "lat" and "lon" replace the companion start point only when both are
     * non-zero. A missing key reads as 0f. For example, lat 0 with lon 10 is ignored, because a
     * zero in either coordinate counts as absent. The replacement stays in the companion for later
     * instances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lat = arguments?.getFloat("lat") ?: 0f
        val lon = arguments?.getFloat("lon") ?: 0f
        if (lat != 0f && lon != 0f) {
            initialLocation = LatLng(lat.toDouble(), lon.toDouble())
        }
    }

    /**
     * Clears any forecast left in the activity-shared MainViewModel before the collectors start.
     * The layer panel starts hidden (GONE), and the back button shows only on MapDetailFragment.
     * Every clickable view below is sent to onClick, which tells them apart by identity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel.resetForecast()
        binding.containerMapLayers.visibility = View.GONE
        binding.actionBack.visibility = if (this is MapDetailFragment) View.VISIBLE else View.GONE
        binding.locationButton.setOnClickListener(this)
        binding.actionSearch.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_more_icon)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_more_one)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_favorite_icon)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_add_new_icon)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_add_new_one)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.image_favorite_one)?.setOnClickListener(this)
        binding.containerBottomSheet.findViewById<View>(R.id.bottom_sheet_header).setOnClickListener(this)
        binding.containerBottomSheet.setOnClickListener(this)
        binding.actionFavorites.setOnClickListener(this)
        binding.searchCardView.deleteButton.setOnClickListener(this)
        binding.layersButton.setOnClickListener(this)
        binding.windSpeed.setOnClickListener(this)
        binding.clouds.setOnClickListener(this)
        binding.seaLevelPressure.setOnClickListener(this)
        binding.precipitation.setOnClickListener(this)
        binding.temperature.setOnClickListener(this)
        binding.scheme.setOnClickListener(this)
        binding.actionBack.setOnClickListener(this)
        // These collectors run until the view is destroyed. The weather and favorite jobs are
        // launched in onStart instead, so onStop can cancel them.
        viewLifecycleOwner.lifecycleScope.launch(block = WaveBannerPillsScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = PersistentHeaderScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = ForecastLoginCardScope(this, null))
        // The back-press callback is bound to the view lifecycle, so it is removed when the view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )
        // background_view must exist in the layout (!!). It must also have a BottomSheetBehavior,
        // or BottomSheetBehavior.from throws.
        BottomSheetBehavior.from(view.findViewById<View>(R.id.background_view)!!)
            .addBottomSheetCallback(BottomSheetSlideCallback(this))
        // The adapter is attached before the text watcher, so results produced by typing already
        // have somewhere to appear.
        binding.searchResult.adapter = searchAdapter
        binding.searchCardView.inputSearch.addTextChangedListener(SearchTextWatcher(this, binding))
        // Five further collectors for radius setup, coordinate selection, station details and
        // adding or removing search favorites run for as long as the view exists.
        viewLifecycleOwner.lifecycleScope.launch(block = MapRadiusInitScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = MapCoordinateSelectedScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = StationDetailsScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = SearchAddFavoriteScope(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = SearchRemoveFavoriteScope(this, null))
    }

    override fun onStart() {
        super.onStart()
        // Launched on each start and cancelled in onStop.
        weatherJob = viewLifecycleOwner.lifecycleScope.launch(block = MapRainPredictionScope(this, null))
        favoriteJob = viewLifecycleOwner.lifecycleScope.launch(block = MapAddFavoriteScope(this, null))
        // The map fragment is looked up again on each start. Each getMapAsync call runs
        // onMapReady, which moves the camera back to the saved position.
        val fragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment = fragment
        // Each getMapAsync call ends in onMapReady again. A location fix below only requests it
        // while no map has been set yet.
        fragment?.getMapAsync(this)
        // Each fix updates lastLocation and pushes the location into the shared DataViewModel
        // before map readiness is checked.
        locationManager.setOnLocationListener { location ->
            lastLocation = location
            stationViewModel.setLocation(location)
            if (map == null) mapFragment?.getMapAsync(this)
        }
        locationManager.requestLocation(false)
        // The no-result and search-result containers are hidden on each start. Search results must
        // be produced again after the screen comes back.
        hideNoResult()
        hideSearchResultCard()
        // Paired with unregisterReceiver in onPause, not in onStop.
        broadcastManager.registerReceiver(mapStyleReceiver, IntentFilter("MAP_STYLE_CHANGED"))
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so a change to premium status made on another screen shows
        // when the user returns. The marker is shown only to non-premium users.
        binding.mapStylePro.visibility = if (!PremiumHelper.isPremium()) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        broadcastManager.unregisterReceiver(mapStyleReceiver)
    }

    /**
     * Before the fragment stops, it saves the camera target and zoom into the companion, and the
     * next onMapReady restores them. If map was never set, the previous values stay.
     */
    override fun onStop() {
        super.onStop()
        weatherJob?.cancel()
        favoriteJob?.cancel()
        map?.let {
            initialLocation = it.cameraPosition.target
            initialZoom = it.cameraPosition.zoom
        }
    }

    /**
     * Removes every marker, overlay and tile overlay from the GoogleMap before the view goes.
     * Clustered items are drawn again through DrawNewlyAddedStations on the next onMapReady.
     */
    override fun onDestroyView() {
        map?.clear()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results for request code 44 are passed to LocationHelper. Other codes are ignored.
        if (requestCode == 44) {
            locationManager.handlePermissionResult(requestCode, grantResults)
        }
    }

    /**
     * Undoes raiseBottomViewOffsets. Each view referenced by the barrier animates back to a
     * translationY of 0.
     */
    private fun resetBottomViewOffsets() {
        binding.barrier.referencedIds.forEach { id ->
            binding.root.findViewById<View>(id).animate().translationY(0f).start()
        }
    }

    /**
     * The order matters here. map is assigned first, because the markerManager lazy block reads
     * map on its first access below.
     */
    override fun onMapReady(google: GoogleMap) {
        map = google

        google.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                initialLocation,
                initialZoom
            )
        )

        // A map tap while the bottom sheet is showing only dismisses the selection and removes the
        // dropped pin. Otherwise it clears the forecast and starts loading data for the tapped
        // point. Both paths close the layer panel. SelectCoordinateScope runs in the fragment's
        // lifecycleScope, not the view's.
        google.setOnMapClickListener { latLng ->
            if (binding.containerBottomSheet.visibility == View.VISIBLE) {
                clearSelection()
                mapViewModel.selectedMarker.value?.remove()
            } else {
                userViewModel.resetForecast()
                lifecycleScope.launch(block = SelectCoordinateScope(this, latLng, null))
            }
            hideMapLayers()
        }

        // A stored style name is resolved and applied. With no stored name, the map keeps its
        // default look and the controls keep their current colors.
        val currentStyle = PreferencesUtils.getMapStyle()

        if (currentStyle != null) {
            val resId = getRawResourceId(currentStyle)
            applyMapStyle(resId)
        }

        // The cluster manager takes camera-idle and marker-click events, so it can recluster after
        // each camera move and send marker taps to the item and cluster listeners below.
        google.setOnCameraIdleListener(markerManager)
        google.setOnMarkerClickListener(markerManager)
        // A null item shows a toast. For a real item, the bottom sheet opens (isFromSearch =
        // false). If that item is not the view model's selectedLocation, the dropped pin is
        // removed and cleared. Returning true consumes the tap, so the map's default info window
        // and camera move do not happen.
        markerManager.setOnClusterItemClickListener { item ->
            if (item != null) {
                showStation(item, false)
                if (item != mapViewModel.selectedLocation.value) {
                    mapViewModel.selectedMarker.value?.remove()
                    mapViewModel.setSelectedMarker(null)
                }
            } else {
                showToast(1000, this, getString(R.string.error_station_not_found))
            }
            true
        }
        // newLatLng pans to the cluster center and keeps the current zoom. Returning true stops
        // the default handling.
        markerManager.setOnClusterClickListener { cluster ->
            google.animateCamera(CameraUpdateFactory.newLatLng(cluster.position))
            true
        }

        // Launched in the fragment's lifecycleScope, so it runs again each time the map becomes
        // ready.
        lifecycleScope.launch(block = DrawNewlyAddedStations(this, null))
    }

    /**
     * Returning true tells GoogleMap that the click is handled, so the default behaviour is
     * skipped. onMapReady sets the cluster manager as the map's marker listener, not this method.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * Dispatch goes by view identity, and the first matching branch wins. The findViewById lookups
     * run again on every click, so views missing from a layout simply never match.
     */
    @SuppressLint("MissingPermission")
    override fun onClick(v: View) {
        // Zoom 16 centers on the last fix, or on 0,0 when no fix has arrived yet.
        if (v == binding.locationButton) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        lastLocation?.latitude ?: 0.0,
                        lastLocation?.longitude ?: 0.0
                    ), 16f
                )
            )
            // Lint is suppressed. Without a granted location permission, enabling the my-location
            // layer throws SecurityException, and the layer then stays off.
            try {
                map?.isMyLocationEnabled = true
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            // Zoom gestures are turned on every time the locate button is used.
            map?.uiSettings?.isZoomGesturesEnabled = true
        } else if (v == binding.actionSearch) {
            clearSelection()
            hideSearchResultCard()
            if (findNavController().currentDestination?.id == R.id.mapBaseFragment) {
                return
            }
            findNavController().navigate(MapDetailFragmentDirections.actionGlobalSearch())
        } else if (v == view?.findViewById<ImageView>(R.id.image_favorite_icon) ||
            v == view?.findViewById<ImageView>(R.id.image_favorite_one)
        ) {
            // A current favorite is deleted, a non-favorite is added when the user is logged in,
            // and otherwise a login prompt appears. After either request, the tapped icon is
            // hidden and a line view is shown. The line view is the bottom sheet's
            // image_favorite_line when the tapped view matches that container's
            // image_favorite_icon, and image_favorite_one_line otherwise. isFavorite is not
            // changed here.
            if (isFavorite) {
                stationViewModel.deleteFavorite(DeleteFavoriteParameter(selectedStationId.toString()))
                if (v == binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_icon))
                    binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_line).visible()
                else
                    binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_one_line).visible()
                v.invisible()
            } else if (userViewModel.session.isLoggedIn()) {
                stationViewModel
                    .addFavorite(AddFavoriteParameter(AddFavoriteBody(selectedStationId.toString())))
                if (v == binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_icon))
                    binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_line).visible()
                else
                    binding.containerBottomSheet.findViewById<View>(R.id.image_favorite_one_line).visible()
                v.invisible()
            } else {
                context?.showAlertDialog(
                    R.string.button_login,
                    R.string.description_login,
                    R.string.button_login,
                    { navigateBack() },
                    R.string.button_later,
                    { it.dismiss() }
                )
            }
        } else if (v == view?.findViewById<ImageView>(R.id.image_add_new_one) ||
            v == view?.findViewById<ImageView>(R.id.image_add_new_icon)
        ) {
            // Adding a custom station needs a login, and locationInfo must mark the spot as water.
            // In any other spot, only the add_default_name_station error is shown.
            if (userViewModel.session.isLoggedIn()) {
                val inflater =
                    requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated with a null root, so the dialog supplies the layout params once it
                // hosts the view.
                val layout = inflater.inflate(R.layout.alert_dialog, null)
                val editText = layout.findViewById<EditText>(R.id.editSearch)
                val locationInfo = mapViewModel.locationInfo.value
                if (locationInfo != null && locationInfo.isWater) {
                    context?.showAlertDialog(
                        R.string.add_station_title,
                        R.string.enter_station_name,
                        R.string.add,
                        {
                            // The name is read when the positive button is pressed, not when the
                            // dialog opens. A blank name reports an error through the view model,
                            // and no request is sent.
                            val name = editText.text.toString()
                            if (name.isBlank()) {
                                mapViewModel.showError(getString(R.string.error_empty_name))
                            } else {
                                // Coordinates come from the view model's selectedLocation as
                                // strings. When it is null, nothing is sent. onCustomStationAdded
                                // runs from the request's completion callback with that same
                                // location.
                                val location = mapViewModel.selectedLocation.value
                                if (location != null) {
                                    mapViewModel.addCustomStation(
                                        AddCustomStationParameter(
                                            name,
                                            location.latitude.toString(),
                                            location.longitude.toString()
                                        )
                                    ) { onCustomStationAdded(location) }
                                }
                            }
                        },
                        R.string.cancel,
                        { it.dismiss() },
                        view = layout
                    )
                    return
                }
                mapViewModel.showError(requireContext().getString(R.string.add_default_name_station))
                return
            }
            // Users who are not logged in get the offline-login wording instead.
            context?.showAlertDialog(
                R.string.button_login,
                R.string.description_login_offline,
                R.string.button_login,
                { navigateBack() },
                R.string.button_later,
                { it.dismiss() }
            )
        } else if (v == view?.findViewById<ImageView>(R.id.image_more_one) ||
            v == view?.findViewById<ImageView>(R.id.image_more_icon)
        ) {
            // The popup for renaming or deleting a custom station opens only for logged-in users.
            // Each chosen item goes to onStationMenuItemClick, and the click is reported as
            // handled.
            if (userViewModel.session.isLoggedIn()) {
                val popupMenu = PopupMenu(v.context, v)
                popupMenu.inflate(R.menu.menuprofile)
                popupMenu.c()
                popupMenu.setOnMenuItemClickListener { item ->
                    onStationMenuItemClick(item.itemId)
                    true
                }
                popupMenu.show()
            }
        } else if (v == binding.containerBottomSheet.findViewById<View>(R.id.bottom_sheet_header) ||
            v == binding.containerBottomSheet
        ) {
            val stationId = selectedStationId
            if (stationId != null) {
                if (this is MapDetailFragment) {
                    navigate(
                        MapDetailFragmentDirections.actionToStationDetails(
                            stationId,
                            selectedStation?.latitude.toString(),
                            selectedStation?.longitude.toString()
                        )
                    )
                    return
                }
                if (this is MapNavMainFragment) {
                    navigate(
                        MapDetailFragmentDirections.actionToStationDetails(
                            stationId,
                            selectedStation?.latitude.toString(),
                            selectedStation?.longitude.toString()
                        )
                    )
                    return
                }
            }
        } else when (v) {
            // Logged-in users go to favorites through the directions class of the running
            // subclass. Others get the login prompt. The keyboard is hidden in every case.
            binding.actionFavorites -> {
                if (userViewModel.session.isLoggedIn()) {
                    if (this is MapDetailFragment) {
                        navigate(MapDetailFragmentDirections.actionGlobalFavorites())
                    } else if (this is MapNavMainFragment) {
                        navigate(MapNavMainFragmentDirections.actionGlobalFavorites())
                    }
                } else {
                    context?.showAlertDialog(
                        R.string.button_login,
                        R.string.description_login,
                        R.string.button_login,
                        { navigateBack() },
                        R.string.button_later,
                        { it.dismiss() }
                    )
                }
                requireActivity().hideKeyboardInActivity()
            }

            // The delete button cancels any running search, empties the input and resets the
            // selected row to -1.
            binding.searchCardView.deleteButton -> {
                searchJob?.cancel()
                binding.searchCardView.inputSearch.setText("")
                selectedSearchIndex = -1
            }

            // Shows the layer panel. hideMapLayers hides it again on a map tap, when a station is
            // shown, or after a layer is picked.
            binding.layersButton -> binding.containerMapLayers.visible()

            // NOTHING is allowed without premium, so this button always clears the overlay.
            binding.scheme -> setMapLayer(WeatherLayer.NOTHING)

            binding.clouds -> setMapLayer(WeatherLayer.CLOUDS)

            binding.precipitation -> setMapLayer(WeatherLayer.PRECIPITATION)

            binding.seaLevelPressure -> setMapLayer(WeatherLayer.SEA_LEVEL_PRESSURE)

            binding.windSpeed -> setMapLayer(WeatherLayer.WIND_SPEED)

            binding.temperature -> setMapLayer(WeatherLayer.TEMPERATURE)

            binding.actionBack -> findNavController().I()
        }
    }

    /**
     * mapViewModel is returned as the primary view model and the other three as additional ones.
     * BaseBindingFragment gets them through these overrides.
     */
    override fun getViewModel(): BaseViewModel = mapViewModel

    override fun getViewModels(): ArrayList<BaseViewModel> =
        arrayListOf(userViewModel, stationViewModel, weatherViewModel)

    /**
     * Both actions work on selectedStationId as it is when the dialog button is pressed. If it is
     * null by then, nothing is sent.
     */
    private fun onStationMenuItemClick(itemId: Int) {
        if (itemId == R.id.action_rename) {
            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.alert_dialog, null)
            val editText = layout.findViewById<EditText>(R.id.editSearch)
            // The rename field starts with the current name, or empty when no station is selected.
            editText.setText(selectedStation?.name ?: "")
            context?.showAlertDialog(
                R.string.rename_station_title,
                R.string.enter_station_name,
                R.string.rename,
                {
                    val name = editText.text.toString()
                    if (name.isBlank()) {
                        showToast(1000, this, getString(R.string.error_empty_name))
                    } else {
                        val stationId = selectedStationId
                        if (stationId != null) {
                            // onStationRenamed runs only from the completion callback, so the
                            // marker and the sheet change after the view model has renamed the
                            // station.
                            mapViewModel.renameCustomStation(stationId, name) {
                                onStationRenamed(stationId, name)
                            }
                        }
                    }
                },
                R.string.cancel,
                { it.dismiss() },
                view = layout
            )
        } else if (itemId == R.id.action_delete) {
            // The delete confirmation passes no negative-button action, only the cancel label.
            context?.showAlertDialog(
                R.string.delete_station_title,
                R.string.delete_station_message,
                R.string.delete,
                {
                    val stationId = selectedStationId
                    if (stationId != null) {
                        mapViewModel.deleteCustomStation(stationId) { onCustomStationDeleted() }
                    }
                },
                R.string.cancel
            )
        }
    }

    /**
     * The marker is removed and a copy added instead of changing it in place, so the cluster
     * manager renders it anew. cluster() forces the redraw. The copy keeps the favorite state.
     */
    private fun onStationRenamed(stationId: String, name: String) {
        val station = selectedStation
        if (station != null) {
            // The shared DataViewModel is told first, so other screens see the new name too.
            stationViewModel.onStationRenamed(stationId, name)
            markerManager.removeItem(station)
            val renamed = station.copy(name = name)
            selectedStation = renamed
            renamed.isFavorite = station.isFavorite
            markerManager.addItem(renamed)
            showStation(renamed, false)
            markerManager.cluster()
        }
    }

    /**
     * The shared model is updated, the marker is removed and the map is reclustered.
     * clearSelection comes last because it nulls selectedStation, which removeItem needs.
     */
    private fun onCustomStationDeleted() {
        stationViewModel.onCustomStationDeleted()
        markerManager.removeItem(selectedStation)
        markerManager.cluster()
        clearSelection()
    }

    /**
     * Builds a Station from the dropped-pin location item, using the timezone from locationInfo,
     * or "UTC" when none is known. It adds the Station to the shared DataViewModel and removes the
     * dropped pin marker.
     */
    private fun onCustomStationAdded(location: StationClusterItem) {
        val timezone = mapViewModel.locationInfo.value?.timezone ?: "UTC"
        val station = Station(
            null,
            true,
            location.id,
            location.isFavorite,
            location.latitude,
            location.longitude,
            location.name,
            timezone
        )
        stationViewModel.onStationAdded(station)
        mapViewModel.selectedMarker.value?.remove()

        val activity = requireActivity() as AppCompatActivity
        Timber.a("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
        PremiumHelper.getInstance().Y(activity)
    }

    /**
     * The marker goes into a new collection of the cluster manager's MarkerManager, so it is drawn
     * outside clustering. Its title is the formatted coordinate pair, and the marker is stored in
     * the view model. The collection's click listener returns true, so taps on the pin are
     * consumed without an info window.
     */
    private fun addSelectedMarker(latLng: LatLng) {
        val collection = markerManager.markerManager?.newCollection()
        if (collection != null) {
            val title = formatCoordinates(latLng.latitude, latLng.longitude)
            val marker = collection.addMarker(
                LocationMarker.markerOptions(requireContext()).position(latLng).title(title)
            )
            mapViewModel.setSelectedMarker(marker)
            collection.setOnMarkerClickListener { true }
        }
    }

    /**
     * The row position is recorded even when the user is not logged in. A null id sends nothing. A
     * null isFavorite counts as not favorite, so the item is added.
     */
    private fun favoriteSearchCallBack(id: String?, isFavorite: Boolean?, position: Int) {
        selectedSearchIndex = position
        if (userViewModel.session.isLoggedIn()) {
            if (id != null) {
                if (isFavorite == true) {
                    stationViewModel.deleteFavorite(DeleteFavoriteParameter(id))
                } else {
                    stationViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(id)))
                }
            }
        } else {
            context?.showAlertDialog(
                R.string.button_login,
                R.string.description_login,
                R.string.button_login,
                { navigateBack() },
                R.string.button_later,
                { it.dismiss() }
            )
        }
    }

    /**
     * A place result only moves the camera to zoom 6. A station result is selected like a marker
     * tap, but without the isStationInfoEnabled check and without changing which add, favorite and
     * more icons are visible. The keyboard, the no-result view and the results card are hidden in
     * both cases.
     */
    private fun onSearchItemClick(data: Data) {
        requireActivity().hideKeyboardInActivity()
        if (data.is_place) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(data.latitude, data.longitude), 6f)
            )
        } else {
            val station = StationClusterItem(
                data.latitude,
                data.longitude,
                data.is_favorite ?: false,
                data.custom,
                data.title,
                data.id ?: ""
            )
            selectedStation = station
            markerManager.setSelectedItem(selectedStation)
            binding.containerBottomSheet.visible()
            raiseBottomViewOffsets()
            isFavorite = station.isFavorite
            updateFavoriteIcon(isFavorite)
            selectedStationId = station.id
            selectedStationName = selectedStationId
            view?.findViewById<TextView>(R.id.text_stationLocation_1)?.text = station.name
            view?.findViewById<TextView>(R.id.titleLocation)?.text = station.name
            userViewModel.resetForecast()
            mapViewModel.loadStation(
                StationParameter(station.position.latitude, station.position.longitude)
            )
            // The Maps SDK clamps 30f to the map's maximum zoom level.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(station.latitude, station.longitude), 30f)
            )
        }
        hideNoResult()
        hideSearchResultCard()
    }

    /**
     * Uses only the first forecast entry and its first weather item. A NullPointerException, for
     * example from a missing image_weather view, is logged, and the fields set before it keep
     * their new values. result.list must not be empty: first() on an empty list throws
     * NoSuchElementException, which this catch does not cover.
     */
    private fun showForecast(result: ForecastResult) {
        try {
            view?.findViewById<TextView>(R.id.text_temperature)?.text =
                formatTemperature(result.list.first().main.temp)
            view?.findViewById<TextView>(R.id.text_weather_description)?.text =
                result.list.first().weather.first().description
            val weatherIcon = view?.findViewById<ImageView>(R.id.image_weather)
            weatherIcon!!.setWeatherIcon(result.list.first().weather.first().id, true)
            view?.findViewById<TextView>(R.id.text_wind)?.text = formatWindSummary(result)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The station card version of showForecast. It also rebuilds both horizontal detail lists. The
     * same first-entry precondition and partial-update behaviour apply.
     */
    private fun showStationForecast(result: ForecastResult) {
        try {
            view?.findViewById<TextView>(R.id.text_station_temperature)?.text =
                formatTemperature(result.list.first().main.temp)
            val weatherIcon = view?.findViewById<ImageView>(R.id.image_station_weather)
            weatherIcon!!.setWeatherIcon(result.list.first().weather.first().id, true)
            view?.findViewById<TextView>(R.id.text_station_wind)?.text = formatWindSummary(result)
            updateForecastDetails(result)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Moves each view referenced by the barrier up by the resolved pixel size of that dimension
     * over 50 ms. The move clears room for the bottom sheet, and resetBottomViewOffsets undoes it.
     */
    private fun raiseBottomViewOffsets() {
        binding.barrier.referencedIds.forEach { id ->
            binding.root.findViewById<View>(id)
                .animate()
                .translationY(resources.getDimension(R.dimen.mtrl_btn_text_size_larger) * -1)
                .setDuration(50)
                .start()
        }
    }

    // Resolves a map style name to its raw resource id
    private fun getRawResourceId(styleName: String): Int {
        // Resources.getIdentifier returns 0 for an unknown name. A detached fragment, with no
        // context, falls back to the standard style.
        val context = context
        return if (context != null) {
            context.resources.getIdentifier(styleName, "raw", context.packageName)
        } else {
            R.raw.standard_map_style
        }
    }

    /**
     * Only the dark, night and satellite styles switch the controls to dark colors.
     * updateLayerStyle runs before setMapStyle, so the controls change color even when the style
     * resource fails to load. If map is null, only the controls change.
     */
    private fun applyMapStyle(styleRes: Int) {
        val t = styleRes == R.raw.dark_map_style
                || styleRes == R.raw.night_map_style
                || styleRes == R.raw.satellite_map_style
        try {
            updateLayerStyle(t)
            map?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    styleRes
                )
            )

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes what showStation sets up: the offsets, the barrier translation, the sheet, the marker
     * highlight and the three selection fields. The dropped pin marker stays, and callers remove
     * it themselves.
     */
    private fun clearSelection() {
        resetBottomViewOffsets()
        binding.barrier.animate().translationY(0f).start()
        binding.containerBottomSheet.gone()
        selectedStation = null
        markerManager.setSelectedItem(null)
        selectedStationId = null
        selectedStationName = null
    }

    /**
     * The result joins the first entry's wind degrees, the direction label, the compass name for
     * those degrees and the speed in the chosen unit. A null speed is shown as 0.0.
     */
    private fun formatWindSummary(result: ForecastResult) =
        buildString {
            append(result.list.first().wind.deg)
            append(getString(R.string.direction))
            append(windDirectionName(requireContext(), result.list.first().wind.deg))
            append(
                speedText(
                    PreferencesUtils.getSpeedUnit(),
                    result.list.first().wind.speed ?: 0.0
                )
            )
        }

    /**
     * Colors only the last character orange. For example, with "21°" the length is 3, so the span
     * covers index 2 to 3, which is the "°".
     */
    private fun formatTemperature(temperature: Double): SpannableString {
        val unit = PreferencesUtils.getTemperatureUnit()
        val tempString = temperatureText(unit, temperature)
        return SpannableString(tempString).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.orange, resources.newTheme())),
                tempString.length - 1,
                tempString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * When station info is turned off in the view model, any open selection is closed and nothing
     * else happens. Otherwise this selects the station, opens and fills the sheet, and starts
     * loading its data.
     */
    private fun showStation(
        station: StationClusterItem,
        isFromSearch: Boolean
    ) {
        if (!mapViewModel.isStationInfoEnabled.value) {
            clearSelection()
            return
        }

        val activity = requireActivity() as AppCompatActivity

        Timber.a("onHappyMoment: Activity=%s", activity.javaClass.simpleName)

        PremiumHelper.getInstance().Y(activity)

        selectedStation = station
        markerManager.setSelectedItem(station)

        selectedStationId = station.id
        selectedStationName = selectedStationId

        binding.containerBottomSheet.visible()
        raiseBottomViewOffsets()

        // Favorite state
        isFavorite = station.isFavorite
        updateFavoriteIcon(isFavorite)

        // Search results show the add icons in place of the favorite icons, and map markers show
        // the reverse. invisible keeps each icon's space, so the sheet layout does not shift.
        if (isFromSearch) {
            view?.findViewById<ImageView>(R.id.image_add_new_icon)?.visible()
            view?.findViewById<ImageView>(R.id.image_add_new_one)?.visible()
            view?.findViewById<ImageView>(R.id.image_favorite_icon)?.invisible()
            view?.findViewById<ImageView>(R.id.image_favorite_one)?.invisible()
        } else {
            view?.findViewById<ImageView>(R.id.image_favorite_icon)?.visible()
            view?.findViewById<ImageView>(R.id.image_add_new_one)?.invisible()
            view?.findViewById<ImageView>(R.id.image_favorite_one)?.visible()
            view?.findViewById<ImageView>(R.id.image_add_new_icon)?.invisible()
        }

        // The more menu, for renaming or deleting, appears only for custom stations opened from
        // the map.
        view?.findViewById<ImageView>(R.id.image_more_icon)?.visibility =
            if (station.isCustom && !isFromSearch) View.VISIBLE else View.GONE

        view?.findViewById<ImageView>(R.id.image_more_one)?.visibility =
            if (station.isCustom && !isFromSearch) View.VISIBLE else View.GONE

        // Title updates
        view?.findViewById<TextView>(R.id.text_stationLocation_1)?.text = station.name
        view?.findViewById<TextView>(R.id.titleLocation)?.text = station.name

        // Clears the previous forecast before the new station's data is requested by position.
        userViewModel.resetForecast()

        mapViewModel.loadStation(StationParameter(station.position.latitude, station.position.longitude))

        hideMapLayers()
    }

    /**
     * Uses invisible, while onViewCreated uses GONE. After the first open, the panel keeps its
     * space.
     */
    private fun hideMapLayers() {
        if (binding.containerMapLayers.visibility == View.VISIBLE)
            binding.containerMapLayers.invisible()
    }

    private fun hideNoResult() {
        binding.containerNoResult.gone()
    }

    private fun showNoResult() {
        binding.containerNoResult.visible()
    }

    private fun hideSearchResultCard() {
        binding.containerSearchResult.gone()
    }

    private fun showSearchResultCard() {
        binding.containerSearchResult.visible()
    }

    /**
     * Rebuilds both horizontal lists on every call. The first list holds label and value rows
     * taken from the first forecast entry. Optional fields (humidity, min and max temperature, sea
     * and ground level, wind direction and speed) are left out when null.
     */
    private fun updateForecastDetails(result: ForecastResult) {
        view?.findViewById<RecyclerView>(R.id.weekly_map_view)?.apply {
            val ctx = context
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)

            val adapter = ForecastActions()
            val wavesStyle = PreferencesUtils.getSpeedUnit()
            val tempStyle = PreferencesUtils.getTemperatureUnit()
            val pressureStyle = PreferencesUtils.getPressureUnit()
            val detailsContext = requireContext()

            val details = ArrayList<MapDetails>().apply {
                // Timestamp
                add(
                    MapDetails(
                        detailsContext.getString(R.string.text_time),
                        detailsContext.getString(
                            R.string.text_time_value,
                            DateFormatter.formatTime(result.list.first().dt * 1000)
                        )
                    )
                )
                // Humidity
                result.list.first().main.humidity?.let { h ->
                    add(MapDetails(detailsContext.getString(R.string.text_humidity), "${h.toInt()} %"))
                }
                // Min temp
                result.list.first().main.temp_min?.let { tMin ->
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.app_modes_detail_minimum),
                            temperatureText(tempStyle, tMin.toDouble())
                        )
                    )
                }

                result.list.first().main.temp_max?.let { tMax ->
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.application_mode_detail_maximum),
                            temperatureText(tempStyle, tMax.toDouble())
                        )
                    )
                }
                // Pressure
                add(
                    MapDetails(
                        detailsContext.getString(R.string.layer_pressure),
                        pressureText(
                            pressureStyle,
                            result.list.first().main.pressure
                        )
                    )
                )

                result.list.first().main.sea_level?.let { level ->
                    val value = level.toInt().toString()
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.text_sea_level),
                            value.padEnd(value.length + 1)
                        )
                    )
                }

                result.list.first().main.grnd_level?.let { level ->
                    val value = level.toInt().toString()
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.text_ground_level),
                            value.padEnd(value.length + 1)
                        )
                    )
                }

                add(
                    MapDetails(
                        detailsContext.getString(R.string.text_weather),
                        result.list.first().weather.first().description
                    )
                )

                result.list.first().wind.deg?.let { deg ->
                    val degree = deg.toInt()
                    val value = degree.toString()
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.text_wind_direction),
                            value.padEnd(value.length + 1) + windDirectionName(detailsContext, degree)
                        )
                    )
                }

                result.list.first().wind.speed?.let { speed ->
                    add(
                        MapDetails(
                            detailsContext.getString(R.string.text_wind_speed),
                            speedText(wavesStyle, speed.toDouble())
                        )
                    )
                }

                val clouds = result.list.first().clouds
                add(
                    MapDetails(
                        detailsContext.getString(R.string.text_clouds),
                        "${clouds.all} %"
                    )
                )
            }

            adapter.setItems(details)
            this.adapter = adapter
        }

        view?.findViewById<RecyclerView>(R.id.seven_days_map_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val adapter = FavoriteSearchAdapter()
            this.setHasFixedSize(true)
            this.setItemViewCacheSize(20)
            // Every forecast entry is flagged with setMap(true) in place before it is submitted,
            // so the same objects carry the flag wherever else they are held.
            val forecastList = ArrayList<Forecast>().apply {
                result.list.forEach { forecast ->
                    forecast.setMap(true)
                    add(forecast)
                }
            }
            adapter.submitList(forecastList)
            this.adapter = adapter
        }
    }

    /**
     * This is the positive action of every login prompt in this class. It hides the keyboard and
     * opens login with the argument -1 through the running subclass's directions.
     */
    private fun navigateBack() {
        requireContext().hideKeyboard(binding.root)
        if (this is MapDetailFragment) {
            navigate(MapDetailFragmentDirections.actionGlobalLogin(-1))
        } else if (this is MapNavMainFragment) {
            navigate(MapNavMainFragmentDirections.actionGlobalLogin(-1))
        }
    }

    /**
     * Walks two levels only. Each direct child of the layer panel gets the background drawable,
     * and inside any child ViewGroup, TextViews get the icon color as their text color and
     * AppCompatImageViews get it as their tint. Deeper views are left alone. The layers and locate
     * buttons are styled the same way.
     */
    private fun updateLayerStyle(dark: Boolean) {
        val strokColor = if (dark) R.drawable.background_dark else R.drawable.background_light
        val backgroundColor =
            if (dark) R.color.background_secondary_dark else R.color.background_secondary_light
        val iconColor = if (dark) R.color.icon_dark else R.color.icon_light

        binding.containerMapLayers.children.forEach { lineLayouts ->
            lineLayouts.setBackgroundResource(strokColor)
            if (lineLayouts is ViewGroup) {
                lineLayouts.children.forEach { textViews ->
                    if (textViews is TextView)
                        textViews.setTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(),
                                iconColor
                            )
                        )
                    else if (textViews is AppCompatImageView)
                        textViews.imageTintList =
                            ContextCompat.getColorStateList(requireContext(), iconColor)
                }
            }
        }
        binding.run {
            layersButton.imageTintList = ContextCompat.getColorStateList(requireContext(), iconColor)
            layersButton.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), backgroundColor)
            layersButton.setBackgroundResource(strokColor)
            locationButton.imageTintList =
                ContextCompat.getColorStateList(requireContext(), iconColor)
            locationButton.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), backgroundColor)
            locationButton.setBackgroundResource(strokColor)
        }
    }

    /**
     * Non-premium users may only pick NOTHING. Picking the layer that is already active turns it
     * off. For example, with CLOUDS active, a clouds tap gives NOTHING, removes the overlay and
     * leaves no button selected. Any other pick replaces the overlay.
     */
    private fun setMapLayer(layer: WeatherLayer) {
        if (PremiumHelper.isPremium() || layer == WeatherLayer.NOTHING) {
            val selectedLayer = if (layer == activeLayer) WeatherLayer.NOTHING else layer
            activeLayer = selectedLayer
            weatherTileOverlay?.remove()
            weatherTileOverlay = null
            if (selectedLayer != WeatherLayer.NOTHING) {
                val weatherTile = WeatherTileProvider(activeLayer)
                // Transparency 0 draws the tiles fully opaque. While map is null, activeLayer
                // changes but no overlay is added.
                weatherTileOverlay = map?.addTileOverlay(
                    TileOverlayOptions().tileProvider(weatherTile).transparency(0f)
                )
            }
            hideMapLayers()
            // Every direct child's selected state is cleared first, so at most one layer button
            // shows as selected.
            binding.containerMapLayers.children.forEach { views ->
                views.isSelected = false
            }
            when (selectedLayer) {
                WeatherLayer.CLOUDS -> binding.clouds.isSelected = true
                WeatherLayer.PRECIPITATION -> binding.precipitation.isSelected = true
                WeatherLayer.SEA_LEVEL_PRESSURE -> binding.seaLevelPressure.isSelected = true
                WeatherLayer.WIND_SPEED -> binding.windSpeed.isSelected = true
                WeatherLayer.TEMPERATURE -> binding.temperature.isSelected = true
                else -> Unit
            }
        } else {
            // When a non-premium user picks a paid layer, activeLayer and the overlay stay
            // unchanged and the panel closes.
            val activity = requireActivity()
            PremiumHelper.getInstance().a0(activity, "MapFragment")
            hideMapLayers()
        }
    }

    /**
     * Both favorite icons get the same drawable, so whichever one the sheet shows matches
     * isFavorite.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        view?.findViewById<ImageView>(R.id.image_favorite_icon)
            ?.setImageResource(if (isFavorite) R.drawable.ic_favorite_location_on_24 else R.drawable.ic_favorite_location_one_24)
        view?.findViewById<ImageView>(R.id.image_favorite_one)
            ?.setImageResource(if (isFavorite) R.drawable.ic_favorite_location_on_24 else R.drawable.ic_favorite_location_one_24)
    }
}
