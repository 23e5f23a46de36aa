/*
 * Shows stations on a Google map as clustered markers, with a bottom sheet for the chosen
 * station's forecast, a search overlay, optional weather tile layers, and actions for favorites
 * and custom stations. onViewCreated starts collectors tied to the view's lifetime. onStart
 * requests the map and a location and registers the style receiver. onStop cancels the favorite
 * collectors and saves the camera into companion state, so the next map opens where the last one
 * left off. Every way of picking a station (marker tap, search result, or a map tap that makes a
 * temporary marker) sets currentStation and currentStationId, shows the sheet and asks
 * MapViewModel for details, which the stationDetails collector then writes into the sheet. Clicks
 * from nearly every control go through one onClick dispatcher.
 */
package com.quavivik.solromex.features.home.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentMapBinding
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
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
import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.GridBasedAlgorithm
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.hide
import com.quavivik.core.model.PageView
import com.quavivik.core.remove
import com.quavivik.core.show
import com.quavivik.core.showSnackBar
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.showWeatherImage
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.search.Data
import com.quavivik.solromex.features.home.homePage.search.adapter.SearchAdapter
import com.quavivik.solromex.features.home.map.adapters.MapDetailsAdapter
import com.quavivik.solromex.features.home.map.adapters.MapForecastAdapter
import com.quavivik.solromex.features.home.map.model.MapLayers
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem
import com.quavivik.solromex.features.home.map.renderer.ClusterStationRenderer
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.PermissionHelper
import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.util.coordinateToDMS
import com.quavivik.solromex.util.permissionHelper
import com.quavivik.solromex.util.selectItem
import com.quavivik.solromex.util.showAlert
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.MapViewModel
import com.quavivik.solromex.viewModels.SearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.floor

/**
 * The class is open, and several methods branch on whether this instance is a MapDetailFragment or
 * a MapNavMainFragment. The fragment is also the map-ready callback and the click listener for the
 * views wired in initListeners.
 */
open class MapFragment : BaseFragment<FragmentMapBinding>(R.layout.fragment_map),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    View.OnClickListener {

    /**
     * Stays null until onMapReady runs, so camera, style and overlay calls made before then are
     * skipped through the safe calls.
     */
    internal var mMap: GoogleMap? = null
    /**
     * The running search request; each keystroke and the clear button cancel it, so only the
     * newest query's request stays active.
     */
    private var searchCurrentJob: Job? = null
    /**
     * Held so onStop can cancel this collector; onStart launches a new one.
     */
    private var addFavoriteJob: Job? = null
    private var deleteFavoriteJob: Job? = null
    /**
     * Lets drawNewlyAddedStations cancel its earlier collector before starting another.
     */
    private var newlyAddedStationsJob: Job? = null
    /**
     * The last fix from permissionHelper; while it is null, the current-location button moves the
     * camera to 0.0, 0.0.
     */
    private var currentLocation: Location? = null
    /**
     * At most one tile overlay is kept; setNewMapLayer removes this one before it adds a
     * replacement.
     */
    private var currentTileOverlay: TileOverlay? = null
    /**
     * Read by hideAnimation to pick the direction of the search bar animation.
     */
    private var isStyleVisible: Boolean = false
    /**
     * The selected station's favorite state. onClick uses it to choose between deleteFavorite and
     * addFavorite, and the favorite response collectors update it.
     */
    private var isFavorite: Boolean = false
    internal var currentStation: StationClusterItem? = null
    /**
     * The setter copies every value into the companion's lastSelectedStationId, so that value
     * outlives this fragment instance and is cleared whenever this one is.
     */
    internal var currentStationId: String? = null
        set(value) {
            field = value
            lastSelectedStationId = value
        }
    /**
     * The search row whose favorite was last toggled; the favorite response collectors refresh
     * this row, and clearing the search sets it to -1.
     */
    private var currentPosition: Int = 0
    private var supportMapFragment: SupportMapFragment? = null

    /**
     * Scoped to this fragment, while the next two are shared with the hosting activity through
     * Koin.
     */
    internal val mViewModel by viewModel<MapViewModel>()
    internal val mMainViewModel by sharedViewModel<MainViewModel>()
    internal val mDataViewModel by sharedViewModel<DataViewModel>()
    private val mSearchViewModel by viewModel<SearchViewModel>()

    /**
     * Placeholder rows over the search list, bound again on each non-empty keystroke and hidden
     * when results or a search error arrive.
     */
    private var skeleton: RecyclerViewSkeletonScreen? = null

    /**
     * NOTHING means no tile overlay; choosing the active layer a second time switches back to
     * NOTHING.
     */
    private var currentMapLayer: MapLayers = MapLayers.NOTHING

    /**
     * The settings preferences, read only by isPremiumUser.
     */
    private val sharedPreferences by inject<SharedPreferences>(named("settingsPrefs"))

    override val currentViewModel: BaseViewModel get() = mViewModel

    /**
     * Builds a new list on each read.
     */
    override val remainingViewModels: List<BaseViewModel> get() =
        mutableListOf(mMainViewModel, mDataViewModel, mSearchViewModel)

    /**
     * Reads "lat" and "lon" from the arguments; missing arguments give 0f. The camera target
     * changes only when both are non-zero, so lat 10 with lon 0 leaves the saved position as it
     * was. The target lives in the companion, so it applies to the next map any instance shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lat = arguments?.getFloat("lat") ?: 0f
        val lng = arguments?.getFloat("lon") ?: 0f

        if (lat != 0f && lng != 0f) {
            cameraPosition = LatLng(lat.toDouble(), lng.toDouble())
        }
    }

    /**
     * This is created on first access with whatever mMap holds at that moment, and again on the
     * first access after onMapReady delivers another map (a view made anew), so it draws on the
     * current map.
     */
    private var boundClusterManager: Pair<GoogleMap?, ClusterManager<StationClusterItem>>? = null
    /**
     * When mMap has changed, a fresh manager starts with no items and uses grid-based clustering;
     * items added to the earlier manager are not moved over.
     */
    internal val clusterManager: ClusterManager<StationClusterItem>
        get() = boundClusterManager?.takeIf { it.first == mMap }?.second
            ?: ClusterManager<StationClusterItem>(context, mMap).apply {
                algorithm = GridBasedAlgorithm()
            }.also { boundClusterManager = mMap to it }

    /**
     * Created on first use, in onStart or onStop, where a context is available through
     * requireContext.
     */
    private val mLocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Each init step below that launches on viewLifecycleOwner stops when the view is destroyed.
     * initBottomLayout needs the view to exist, which holds after super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.MAP)

        // The saved style is bound to the layout only when one exists; otherwise the binding keeps
        // its default.
        PreferencesUtils.mapStyle.let {
            if (it != null) {
                mBinding.style = it
            }
        }

        initViews()
        initListeners()
        initError()
        initStationDetails()
        handleBack()
        initBottomLayout()
        initSearchResultRecycler()
        initSearchLayout()
        initSearchResult()
        initSearchAddFavorite()
        initSearchDeleteFavorite()
        subscribeForChangelog()
        subscribeForInternetConnection()
    }

    /**
     * The progress indicator shown here is hidden later by the stationDetails collector, an error,
     * or a lost connection.
     */
    private fun initViews() {
        mMainViewModel.showProgress()

        mBinding.containerMapLayers.isVisible = false
        mBinding.actionBack.isVisible = this is MapDetailFragment
    }

    override fun onStart() {
        super.onStart()
        // Launched on each start, because onStop cancels them.
        initAddFavorite()
        initDeleteFavorite()
        // Requests the map again on every start; onMapReady then restores the camera saved in
        // onStop.
        initMap()
        hideNoResult()
        hideSearchResult()

        // Paired with the unregister call in onStop, so exactly one registration exists while the
        // fragment is started.
        initMapStyleListener()
    }

    override fun onDestroyView() {
        // Clearing the map removes the drawn markers and overlays.
        mMap?.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // This stops the favorite-response collectors that onStart launches again.
        addFavoriteJob?.cancel()
        deleteFavoriteJob?.cancel()
        // The style receiver registered in onStart is unregistered here, so a pause alone (a
        // permission prompt) keeps it.
        mLocalBroadcastManager.unregisterReceiver(mMapStyleListener)
        // Saving the target and zoom into the companion means a map shown later, even by another
        // instance, animates back to this view in onMapReady.
        mMap?.let {
            cameraPosition = it.cameraPosition.target
            cameraZoom = it.cameraPosition.zoom
        }
    }

    private fun initMapStyleListener() {
        val filter = IntentFilter("MAP_STYLE_CHANGED")
        mLocalBroadcastManager.registerReceiver(mMapStyleListener, filter)
    }

    /**
     * Expects the raw style resource name in the MAP_STYLE_ID extra and turns it into an id
     * through getRawId. Broadcasts without that extra are ignored.
     */
    private val mMapStyleListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.hasExtra("MAP_STYLE_ID") == true) {
                val style = intent.getStringExtra("MAP_STYLE_ID") ?: ""

                changeMapStyle(getRawId(style))
            }
        }
    }

    /**
     * Uses the fused location client with high accuracy and a 20000 ms update interval; the
     * location callback is set in initMap.
     */
    private val permissionHelper: PermissionHelper by permissionHelper(
        { LocationServices.getFusedLocationProviderClient(requireContext()) },
        { LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY; interval = 20000 } }
    )

    /**
     * The login state is read once, when the adapter is first created on its first use.
     */
    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter(
            ::onSearchItemClick,
            ::favoriteSearchCallBack,
            mMainViewModel.loginStatus.isLoggedIn
        )
    }

    /**
     * A place only moves the camera to MID_ZOOM (6). A station opens the bottom sheet through
     * onSearchedStationClicked. In both cases the search panels are then hidden.
     */
    private fun onSearchItemClick(data: Data) {
        hideKeyboard(requireActivity())

        if (data.is_place) {
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        data.latitude,
                        data.longitude
                    ), MID_ZOOM.toFloat()
                )
            )
        } else {
            onSearchedStationClicked(data)
        }

        hideNoResult()
        hideSearchResult()
    }

    /**
     * Builds a cluster item from the search result: a null is_favorite counts as false and a null
     * id becomes an empty id. Unlike handleOnMarkerSelected, this path does not check
     * connectivity, does not switch the add and favorite icons, and also zooms the camera to the
     * station.
     */
    private fun onSearchedStationClicked(data: Data) {
        currentStation = StationClusterItem(
            data.latitude,
            data.longitude,
            data.is_favorite == true,
            data.custom,
            data.title,
            data.id ?: ""
        )
        currentStation?.let {
            // Passes the new item to the cluster manager's selectItem helper, the same call that
            // closeBottomContainer makes with null.
            clusterManager.selectItem(currentStation)
            mBinding.containerBottomSheet.show()
            animateBottomButtons()

            isFavorite = it.isFavorite
            updateFavorites(isFavorite)

            currentStationId = it.id

            view?.findViewById<TextView>(R.id.label_city)?.text = it.name
            view?.findViewById<TextView>(R.id.label_details_city)?.text = it.name

            // Hidden again by the stationDetails collector once getStationDetails answers.
            mMainViewModel.showProgress()

            mViewModel.getStationDetails(
                StationParameter(
                    it.position.latitude,
                    it.position.longitude
                )
            )
            // Requests zoom 30 through animateZoomToMarker, centred on the station's lat and lng.
            mMap?.animateZoomToMarker(it)
        }
    }

    /**
     * Cancelling first means typing "ab" quickly drops the request for "a". Emptying the field
     * hides both search panels; any other text shows the clear button, covers the list with a
     * skeleton, starts a new search and closes an open bottom sheet so the results are not
     * covered.
     */
    private fun initSearchLayout() {
        with(mBinding.lSearch) {
            inputSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    searchCurrentJob?.cancel()

                    if (s?.isEmpty() == true) {
                        actionClearSearch.isInvisible = true
                        hideNoResult()
                        hideSearchResult()
                    } else {
                        actionClearSearch.isVisible = true
                        skeleton = Skeleton.bind(mBinding.searchList)
                            .adapter(searchAdapter)
                            .load(R.layout.item_search)
                            .show()

                        // Runs on the fragment's lifecycleScope, so searchCurrentJob is the only
                        // thing that stops it.
                        searchCurrentJob = lifecycleScope.launch { mSearchViewModel.getSearchData(s.toString(), true) }

                        if (mBinding.containerBottomSheet.isVisible) {
                            closeBottomContainer()
                        }
                    }
                }
            })
        }
    }

    private fun initSearchResultRecycler() {
        mBinding.searchList.adapter = searchAdapter
    }

    /**
     * Every response hides the skeleton first; null or empty data shows the no-result panel, and
     * anything else fills the adapter and shows the results panel.
     */
    private fun initSearchResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            mSearchViewModel.response.collect { response ->
                skeleton?.hide()

                val items = response.data
                if (items.isNullOrEmpty()) {
                    showNoResult()
                } else {
                    showSearchResult()
                    searchAdapter.setData(items)
                }
            }
        }
    }

    /**
     * Records the row so the response collectors can refresh it. A null id does nothing; a null
     * isFavorite counts as not favorite and leads to an add. A logged-out user gets the sign-in
     * alert instead.
     */
    private fun favoriteSearchCallBack(id: String?, isFavorite: Boolean?, position: Int) {
        currentPosition = position

        if (mMainViewModel.loginStatus.isLoggedIn) {
            if (id != null) {
                if (isFavorite == true) {
                    mDataViewModel.deleteFavorite(DeleteFavoriteParameter(id))
                } else {
                    mDataViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(id)))
                }
            }
        } else {
            context?.showAlert(
                R.string.log_in,
                R.string.message_login_to_add_station,
                R.string.log_in,
                { navigateToSignIn() },
                R.string.label_later,
                { it.dismiss() }
            )
        }
    }

    /**
     * Refreshes the recorded row on every add response, including responses to adds started from
     * the bottom sheet.
     */
    private fun initSearchAddFavorite() {
        viewLifecycleOwner.lifecycleScope.launch {
            mDataViewModel.addFavoriteResponse.collect {
                searchAdapter.notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * Refreshes the recorded row on every delete response, including responses to deletes started
     * from the bottom sheet.
     */
    private fun initSearchDeleteFavorite() {
        viewLifecycleOwner.lifecycleScope.launch {
            mDataViewModel.deleteFavoriteResponse.collect {
                searchAdapter.notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * Asks for the changelog once, then opens the change log dialog through a global action for
     * each value the flow emits.
     */
    private fun subscribeForChangelog() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.getChangelog()

            mViewModel.changeLog.collect { changeLog ->
                findNavController().navigate(
                    MapDetailFragmentDirections.actionGlobalChangeLogDialog(changeLog)
                )
            }
        }
    }

    /**
     * The value is also bound to the layout. When the connection drops, the progress indicator is
     * hidden and the sheet closed; handleOnMarkerSelected reads the same flow's current value
     * before it opens a station.
     */
    private fun subscribeForInternetConnection() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.isInternetAvailable.collect { internetAvailable ->
                mBinding.isInternetAvailable = internetAvailable
                if (!internetAvailable) {
                    mMainViewModel.hideProgress()
                    closeBottomContainer()
                }
            }
        }
    }

    private fun showNoResult() {
        mBinding.containerNoResult.show()
    }

    private fun hideNoResult() {
        mBinding.containerNoResult.remove()
    }

    private fun showSearchResult() {
        mBinding.containerSearchResult.show()
    }

    private fun hideSearchResult() {
        mBinding.containerSearchResult.remove()
    }

    /**
     * At a slide offset of exactly 1 the expanded details replace the header, and at exactly 0 the
     * header returns; offsets in between go to showAnimation. Negative offsets, which the behavior
     * reports between collapsed and hidden, also go there. The !! makes the view's presence a
     * precondition.
     */
    private fun initBottomLayout() {
        val containerBottomSheet = view?.findViewById<View>(R.id.container_bottom_sheet)

        val behaviour = BottomSheetBehavior.from(containerBottomSheet!!)
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(slideView: View, newState: Float) {
                if (newState == 1f) {
                    view?.findViewById<ConstraintLayout>(R.id.container_header)?.hide()
                    view?.findViewById<ConstraintLayout>(R.id.container_more_details)?.show()
                } else if (newState == 0f) {
                    view?.findViewById<ConstraintLayout>(R.id.container_more_details)?.hide()
                    view?.findViewById<ConstraintLayout>(R.id.container_header)?.show()
                } else {
                    showAnimation(newState)
                }
            }

            override fun onStateChanged(sheetView: View, newState: Int) {
            }
        })
    }

    /**
     * Below 0.5 the header is shown and fades in from 0 to the offset, while the details fade to
     * 0. At 0.5 or above the details fade in from 0 to the offset. For example, 0.3 gives the
     * header an alpha animation from 0 to 0.3, and 0.7 gives the details one from 0 to 0.7.
     */
    private fun showAnimation(newState: Float) {
        var hideViewsSlice = 0f
        var showViewsSlice = newState

        if (newState < 0.5f) {
            hideViewsSlice = newState
            showViewsSlice = 0f
            view?.findViewById<ConstraintLayout>(R.id.container_more_details)?.hide()
            view?.findViewById<ConstraintLayout>(R.id.container_header)?.show()
        } else {
            view?.findViewById<ConstraintLayout>(R.id.container_more_details)?.show()
            view?.findViewById<ConstraintLayout>(R.id.container_header)?.hide()
        }

        view?.findViewById<ConstraintLayout>(R.id.container_more_details)
            ?.startAnimation(AlphaAnimation(0f, showViewsSlice))
        view?.findViewById<ConstraintLayout>(R.id.container_header)
            ?.startAnimation(AlphaAnimation(0f, hideViewsSlice))
    }

    /**
     * Hands this fragment to getMapAsync so onMapReady receives the map.
     */
    private fun initMap() {
        supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment

        supportMapFragment?.getMapAsync(this)

        // Each location fix stores the location and pushes it to DataViewModel. The map is
        // requested again only while none has been set.
        permissionHelper.onLocationResult = { location ->
            currentLocation = location

            mDataViewModel.setCurrentLocation(location)
            if (mMap == null) supportMapFragment?.getMapAsync(this)
        }
        // Starts the location flow; each fix arrives through the callback set just above.
        permissionHelper.tryToRetrieveLocation()
    }

    /**
     * mMap must be set before setUpCluster, because the clusterManager getter binds to whatever
     * mMap holds; in the other order the manager would stay on the previous or null map. The
     * camera returns to the position saved in the companion.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, cameraZoom))

        // A tap while the sheet is open closes it and drops the temporary marker. A tap with the
        // sheet closed creates a station at the tapped point. Both hide the layer panel.
        googleMap.setOnMapClickListener {
            if (mBinding.containerBottomSheet.isVisible) {
                closeBottomContainer()
                mViewModel.customStationMarker.value?.remove()
            } else {
                onMapCoordinateSelected(it)
            }
            hideLayersIfNeeded()
        }

        // Applies the saved style again for each new map and logs the choice.
        PreferencesUtils.mapStyle?.let { style ->
            Analytics.sendEvent(AnalyticsEvent.SELECT_MAP_STYLE, style)
            changeMapStyle(getRawId(style))
        }

        // initRadius runs on every onMapReady, so each new map starts another radius collector.
        setUpCluster(googleMap)
        initRadius()
    }

    /**
     * Looks up the location first, then keeps the existing temporary marker only if it sits at the
     * same point. Tapping A and then B (with the sheet closed) removes A's marker and adds one at
     * B. The marker becomes the custom station, which opens with the add-station icons because
     * onCustomMarkerCreate is true.
     */
    private fun onMapCoordinateSelected(location: LatLng) {
        mMainViewModel.showProgress()

        lifecycleScope.launch {
            mViewModel.getLocationInformation(location)

            mViewModel.customStationMarker.value?.let {
                if (it.position != location) {
                    it.remove()
                    mViewModel.setCustomStationMarker(null)
                }
            }

            // Runs both when no marker existed and when the one at another point was just removed.
            if (mViewModel.customStationMarker.value == null) addMarker(location)

            mViewModel.customStationMarker.value?.let {
                mViewModel.setCustomStation(it)

                mViewModel.customStation.value?.let { station ->
                    handleOnMarkerSelected(station, true)
                }
            }
        }
    }

    /**
     * Each temporary marker gets its own collection from the cluster's marker manager, titled with
     * the point's degree-minute-second text. Nothing is added when the marker manager is null.
     */
    private fun addMarker(location: LatLng) {
        clusterManager.markerManager?.newCollection()?.also { markerCollection ->
            val stationName = coordinateToDMS(location.latitude, location.longitude)

            val newMarker = markerCollection.addMarker(
                ClusterStationRenderer.createCustomMarker(requireContext())
                    .position(location).title(stationName)
            )
            mViewModel.setCustomStationMarker(newMarker)
            // Returning true consumes taps on the temporary marker, so the map's default camera
            // move and info window do not happen.
            markerCollection.setOnMarkerClickListener { true }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean = true

    /**
     * The cluster manager takes camera-idle events, to recluster, and marker taps, to send them to
     * the item and cluster listeners set below.
     */
    private fun setUpCluster(googleMap: GoogleMap) {
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)

        // A real item opens the sheet, and the temporary marker is dropped unless the tapped item
        // is the custom station itself. A null item only shows a 1000 ms snackbar. Returning true
        // consumes the tap.
        clusterManager.setOnClusterItemClickListener { item ->

            item?.let {
                handleOnMarkerSelected(it)

                if (it != mViewModel.customStation.value) {
                    mViewModel.customStationMarker.value?.remove()
                    mViewModel.setCustomStationMarker(null)
                }
            } ?: run {
                showSnackBar(getString(R.string.label_station_is_unavailable), 1000)
            }

            true
        }

        clusterManager.setOnClusterClickListener { cluster ->
            cluster?.let { googleMap.animateZoomCluster(it) }
            true
        }
    }

    /**
     * Offline, this only closes the sheet. Otherwise it selects the station, shows the sheet and
     * requests details. A temporary custom marker shows the add-station icons and hides the
     * favorite ones, and every other station shows the reverse. The more menu appears only for a
     * saved custom station, that is custom is true and onCustomMarkerCreate is false.
     */
    internal fun handleOnMarkerSelected(
        station: StationClusterItem,
        onCustomMarkerCreate: Boolean = false
    ) {
        if (!mViewModel.isInternetAvailable.value) {
            closeBottomContainer()
            return
        }

        currentStation = station
        clusterManager.selectItem(station)

        currentStationId = station.id
        mBinding.containerBottomSheet.show()
        animateBottomButtons()

        isFavorite = station.isFavorite
        updateFavorites(isFavorite)

        if (onCustomMarkerCreate) {
            view?.findViewById<ImageView>(R.id.img_add_station)?.show()
            view?.findViewById<ImageView>(R.id.img_details_add_station)?.show()

            view?.findViewById<ImageView>(R.id.img_favorite_bottom_sheet)?.hide()
            view?.findViewById<ImageView>(R.id.img_details_favorite)?.hide()
        } else {
            view?.findViewById<ImageView>(R.id.img_favorite_bottom_sheet)?.show()
            view?.findViewById<ImageView>(R.id.img_details_add_station)?.hide()

            view?.findViewById<ImageView>(R.id.img_details_favorite)?.show()
            view?.findViewById<ImageView>(R.id.img_add_station)?.hide()
        }

        view?.findViewById<ImageView>(R.id.img_more)?.isVisible =
            station.custom && !onCustomMarkerCreate
        view?.findViewById<ImageView>(R.id.img_details_more)?.isVisible =
            station.custom && !onCustomMarkerCreate

        view?.findViewById<TextView>(R.id.label_city)?.text = station.name
        view?.findViewById<TextView>(R.id.label_details_city)?.text = station.name

        mMainViewModel.showProgress()

        mViewModel.getStationDetails(
            StationParameter(
                station.position.latitude,
                station.position.longitude
            )
        )

        hideLayersIfNeeded()
    }

    /**
     * translationY is absolute, so lifting the buttons by _90sdp several times never moves them
     * further, and animateBackBottomButtons returns them to 0.
     */
    private fun animateBottomButtons() {
        mBinding.groupBottomButtons.referencedIds.forEach {
            mBinding.root.findViewById<View>(it).animate()
                .translationY(-1 * resources.getDimension(R.dimen._90sdp)).setDuration(50).start()
        }
    }

    private fun animateBackBottomButtons() {
        mBinding.groupBottomButtons.referencedIds.forEach {
            mBinding.root.findViewById<View>(it).animate().translationY(0f).start()
        }
    }

    /**
     * The cluster's position is reached over 300 ms with no completion callback.
     */
    private fun GoogleMap.animateZoomCluster(cluster: Cluster<StationClusterItem>) {
        animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                cluster.position,
                floor((this.cameraPosition.zoom + 1).toDouble()).toFloat()
            ),
            300,
            null
        )
    }

    /**
     * Uses a fixed zoom of 30, whatever the current zoom is.
     */
    internal fun GoogleMap.animateZoomToMarker(station: StationClusterItem) {
        animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(station.lat, station.lng), 30f)
        )
    }

    /**
     * Every emission hides the progress indicator; a null result does only that. A non-null result
     * fills both the header and the expanded details.
     */
    private fun initStationDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.stationDetails.collect { result ->
                mMainViewModel.hideProgress()

                result?.let {
                    putDetails(it)
                    putMoreDetails(it)
                }
            }
        }
    }

    /**
     * Runs on the fragment's lifecycleScope between onStart and onStop. Any add response,
     * including one from the search list, restores the favorite icons and hides the spinners that
     * addFavorite showed, and marks the selected station as a favorite.
     */
    private fun initAddFavorite() {
        addFavoriteJob = lifecycleScope.launch {
            mDataViewModel.addFavoriteResponse.collect {
                with(mBinding.containerBottomSheet) {
                    findViewById<View>(R.id.progress_bar).hide()
                    findViewById<View>(R.id.progress_bar_details).hide()
                    findViewById<View>(R.id.img_favorite_bottom_sheet).show()
                    findViewById<View>(R.id.img_details_favorite).show()
                }

                isFavorite = true
                updateFavorites(isFavorite)
            }
        }
    }

    /**
     * Works like initAddFavorite for delete responses and clears the favorite mark.
     */
    private fun initDeleteFavorite() {
        deleteFavoriteJob = lifecycleScope.launch {
            mDataViewModel.deleteFavoriteResponse.collect {
                with(mBinding.containerBottomSheet) {
                    findViewById<View>(R.id.progress_bar).hide()
                    findViewById<View>(R.id.progress_bar_details).hide()
                    findViewById<View>(R.id.img_favorite_bottom_sheet).show()
                    findViewById<View>(R.id.img_details_favorite).show()
                }

                isFavorite = false
                updateFavorites(isFavorite)
            }
        }
    }

    /**
     * Back first closes the bottom sheet, then the no-result panel, then the results panel, and
     * only pops the back stack when none of them is visible. The callback is tied to the view's
     * lifecycle, so it goes away with the view.
     */
    private fun handleBack() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        mBinding.containerBottomSheet.isVisible -> {
                            mBinding.containerBottomSheet.remove()
                            animateBackBottomButtons()
                        }
                        mBinding.containerNoResult.isVisible -> mBinding.containerNoResult.remove()
                        mBinding.containerSearchResult.isVisible -> mBinding.containerSearchResult.remove()
                        else -> findNavController().popBackStack()
                    }
                }
            })
    }

    /**
     * Uses the first forecast entry, so item.list must not be empty. The text is the wind
     * direction in degrees with the degree symbol, then the converter's direction text for that
     * angle, then the speed in the chosen unit; a null speed counts as 0.0.
     */
    private fun getDetailsDescription(item: ForecastResult): String {
        return "${item.list.first().wind.deg}${getString(R.string.symbol_degree)}${WeatherConverter.degreeValue(
            requireContext(),
            item.list.first().wind.deg
        )}" +
            WeatherConverter.speedValue(PreferencesUtils.speedType, item.list.first().wind.speed ?: 0.0)
    }

    /**
     * Both favorite icons always show the same state.
     */
    private fun updateFavorites(favorite: Boolean) {
        view?.findViewById<ImageView>(R.id.img_favorite_bottom_sheet)
            ?.setImageResource(if (favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_default)

        view?.findViewById<ImageView>(R.id.img_details_favorite)
            ?.setImageResource(if (favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_default)
    }

    /**
     * The !! throws when the weather image view is absent; the catch then logs the error, keeps
     * the fields already set and skips the rest.
     */
    private fun putDetails(item: ForecastResult) {
        try {
            view?.findViewById<TextView>(R.id.label_temp)?.text =
                getTempWithDifferentColor(item.list.first().main.temp)

            view?.findViewById<TextView>(R.id.label_description)?.text =
                item.list.first().weather.first().description

            showWeatherImage(
                view?.findViewById<ImageView>(R.id.img_weather)!!,
                item.list.first().weather.first().id,
                true
            )

            view?.findViewById<TextView>(R.id.label_description_value)?.text =
                getDetailsDescription(item)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The recyclers are filled last, so they stay unchanged whenever the image lookup fails first.
     */
    private fun putMoreDetails(item: ForecastResult) {
        try {
            view?.findViewById<TextView>(R.id.label_details_temp)?.text =
                getTempWithDifferentColor(item.list.first().main.temp)

            showWeatherImage(
                view?.findViewById<ImageView>(R.id.img_details_weather)!!,
                item.list.first().weather.first().id,
                true
            )

            view?.findViewById<TextView>(R.id.label_details_description_value)?.text =
                getDetailsDescription(item)

            initDetailsRecyclers(item)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the last character of the converted temperature gets the colour; for a 4-character
     * string the span covers index 3 to 4. An empty string would give a negative start, so the
     * converter's output must not be empty.
     */
    private fun getTempWithDifferentColor(temp: Double): SpannableString {
        val fullValue = WeatherConverter.tempValueByKelvin(PreferencesUtils.tempType, temp)
        val spannable = SpannableString(fullValue)
        spannable.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.map_span_color,
                    resources.newTheme()
                )
            ),
            fullValue.length - 1,
            fullValue.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Builds new adapters on each call. The details list gets rows that the view model prepares
     * with the current speed, pressure and temperature units, and the forecast list gets a new
     * list holding every entry of item.list.
     */
    private fun initDetailsRecyclers(item: ForecastResult) {
        view?.findViewById<RecyclerView>(R.id.list_details)?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)

            val adapter = MapDetailsAdapter().apply {
                updateData(
                    mViewModel.prepareStationForecast(
                        item,
                        requireContext(),
                        PreferencesUtils.speedType,
                        PreferencesUtils.pressureType,
                        PreferencesUtils.tempType
                    )
                )
            }
            it.adapter = adapter
        }

        view?.findViewById<RecyclerView>(R.id.list_forecast)?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)

            val adapter = MapForecastAdapter()
            it.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(20)
            }
            adapter.submitList(mutableListOf<Forecast>().apply { item.list.forEach { add(it) } })
            it.adapter = adapter
        }
    }

    /**
     * Collection runs on the fragment's lifecycleScope through collectRadiusStations.
     */
    private fun initRadius() {
        lifecycleScope.launch {
            launch {
                collectRadiusStations(this@MapFragment)
            }
        }
    }

    internal fun drawNewlyAddedStations() {
        // Each call replaces the collector of the call before, so one collector adds the items.
        newlyAddedStationsJob?.cancel()
        newlyAddedStationsJob = lifecycleScope.launch {
            // Emissions add items without clearing, each marked non-favorite and custom.
            mDataViewModel.newlyAddedCustomStations.collect { stations ->
                stations.forEach { station ->
                    clusterManager.addItem(
                        StationClusterItem(station.latitude, station.longitude, false, true, station.title, station.id)
                    )
                }
                // Reclusters once per emitted batch rather than once per added item.
                clusterManager.cluster()
            }
        }
    }

    /**
     * Null errors are ignored. A map error hides the progress indicator, and a search error hides
     * the skeleton and shows the no-result panel.
     */
    private fun initError() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.collect { error ->
                if (error != null) {
                    mMainViewModel.hideProgress()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mSearchViewModel.error.collect { error ->
                if (error != null) {
                    skeleton?.hide()
                    showNoResult()
                }
            }
        }
    }

    private fun showHideSearchBar() {
        hideAnimation(mBinding.lSearch.containerSearch, R.dimen._1sdp, true)
        hideAnimation(mBinding.containerNoResult, R.dimen._1sdp)
        hideAnimation(mBinding.containerSearchResult, R.dimen._1sdp)
    }

    private fun hideAnimation(view: View, translationDimenId: Int, isMainSearchBar: Boolean = false) {
        view.animate()
            .translationY(if (isStyleVisible) 0f else view.height + resources.getDimension(translationDimenId))
            .withEndAction {
                // Only the main search bar is toggled once the animation ends
                if (isMainSearchBar) {
                    view.isVisible = !isStyleVisible
                }
            }
            .scaleY(if (!isStyleVisible) 0f else 1f)
            .alpha(if (isStyleVisible) 1f else 0f)
            .setDuration(200)
            .start()
    }

    /**
     * The night, aubergine and dark styles pass true to setMapLayerItemsMode, which then picks the
     * light backgrounds; every other style passes false. The controls are recoloured even when
     * mMap is null. A resource id that does not exist makes loadRawResourceStyle throw
     * NotFoundException, which is logged and ignored.
     */
    private fun changeMapStyle(styleResId: Int) {
        val lightMode = when (styleResId) {
            R.raw.night_map_style,
            R.raw.aubergine_map_style,
            R.raw.dark_map_style -> {
                true
            }
            else -> {
                false
            }
        }

        try {
            setMapLayerItemsMode(lightMode)
            mMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), styleResId))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * getIdentifier returns 0 for a name it cannot find, which leads to the NotFoundException path
     * in changeMapStyle. Only a missing context falls back to the standard style.
     */
    private fun getRawId(style: String) = context?.let { context ->
        context.resources.getIdentifier(style, "raw", context.packageName)
    } ?: run { R.raw.standart_map_style }

    /**
     * Tiles are 256 by 256 pixels. The URL is filled with the layer name, zoom, x and y in that
     * order, so zoom 3, x 4, y 2 ends in "/3/4/2.png". A malformed URL returns null, which the map
     * treats as no tile at that place.
     */
    private fun createTileProvider(mapLayer: MapLayers) {
        val tileProvider: TileProvider = object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
                return try {
                    URL(String.format(TILE_URL, mapLayer.layerName, zoom, x, y))
                } catch (e: MalformedURLException) {
                    null
                }
            }
        }

        currentTileOverlay =
            mMap?.addTileOverlay(
                TileOverlayOptions().tileProvider(tileProvider).transparency(TILE_TRANSPARENCY)
            )
    }

    /**
     * A user without premium who picks any real layer is sent to the premium screen and nothing
     * changes; clearing is always allowed. Choosing the active layer again turns it off: with
     * CLOUDS on, tapping CLOUDS leaves NOTHING, and tapping TEMPERATURE replaces clouds with
     * temperature. The old overlay is always removed before a new one is created.
     */
    private fun setNewMapLayer(selectedLayer: MapLayers) {
        if (!isPremiumUser() && selectedLayer != MapLayers.NOTHING) {
            findNavController().navigate(MapDetailFragmentDirections.navToPremiumFragment())
            hideLayersIfNeeded()
            return
        }

        val newLayer = if (selectedLayer == currentMapLayer) MapLayers.NOTHING else selectedLayer

        Analytics.sendEvent(AnalyticsEvent.CHANGE_TILE, newLayer.name)

        currentMapLayer = newLayer
        currentTileOverlay?.remove()
        currentTileOverlay = null

        if (newLayer != MapLayers.NOTHING) createTileProvider(currentMapLayer)

        hideLayersIfNeeded()
        toggleSelection(newLayer)
    }

    /**
     * Clears the selection on every child first, so NOTHING leaves no item selected.
     */
    private fun toggleSelection(layer: MapLayers) {
        mBinding.containerMapLayers.children.forEach { it.isSelected = false }

        when (layer) {
            MapLayers.WIND_SPEED -> mBinding.itemLayerWindSpeed.isSelected = true
            MapLayers.TEMPERATURE -> mBinding.itemLayerTemperature.isSelected = true
            MapLayers.PRECIPITATION -> mBinding.itemLayerPrecipitation.isSelected = true
            MapLayers.SEA_LEVEL_PRESSURE -> mBinding.itemLayerPressure.isSelected = true
            MapLayers.CLOUDS -> mBinding.itemLayerClouds.isSelected = true
            else -> {
            }
        }
    }

    /**
     * Light mode chooses the light drawable and colour selectors, and anything else the dark ones.
     * The same set styles the layer items, the layers button and the current-location button.
     */
    private fun setMapLayerItemsMode(isLightMode: Boolean) {
        val backgroundRes =
            if (!isLightMode) R.drawable.bg_rounded_map_layer_dark_20r else R.drawable.bg_rounded_map_layer_light_20r
        val backgroundColorRes =
            if (!isLightMode) R.color.selector_background_color_map_layer_dark else R.color.selector_background_color_map_layer_light
        val imageColorRes =
            if (!isLightMode) R.color.selector_foreground_color_map_layer_dark else R.color.selector_foreground_color_map_layer_light

        updateMapLayerItems(backgroundRes, imageColorRes)

        with(mBinding.actionShowLayers) {
            imageTintList = ContextCompat.getColorStateList(requireContext(), imageColorRes)
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), backgroundColorRes)
            setBackgroundResource(backgroundRes)
        }

        with(mBinding.actionCurrentLocation) {
            imageTintList = ContextCompat.getColorStateList(requireContext(), imageColorRes)
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), backgroundColorRes)
            setBackgroundResource(backgroundRes)
        }
    }

    /**
     * Only the direct children of each layer item are recoloured: text gets the colour as text
     * colour, and images get it as a tint.
     */
    private fun updateMapLayerItems(background: Int, imageColor: Int) {
        mBinding.containerMapLayers.children.forEach {
            it.setBackgroundResource(background)
            if (it is ViewGroup) {
                for (item in it.children) {
                    when (item) {
                        is TextView -> {
                            item.setTextColor(ContextCompat.getColorStateList(requireContext(), imageColor))
                        }
                        is AppCompatImageView -> item.imageTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            imageColor
                        )
                    }
                }
            }
        }
    }

    private fun hideLayersIfNeeded() {
        if (mBinding.containerMapLayers.isVisible) mBinding.containerMapLayers.hide()
    }

    private fun isPremiumUser() = PremiumUtil.isAppInPremiumState(sharedPreferences)

    /**
     * Only request code 44 reaches permissionHelper; results with any other code are dropped.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            44 -> permissionHelper.onRequestPermissionsResult(
                requestCode,
                grantResults
            )
        }
    }

    /**
     * All these views send their clicks to onClick. The bottom-sheet icons are found through the
     * root view, and the sheet's own views through containerBottomSheet.
     */
    private fun initListeners() {
        with(mBinding) {
            actionCurrentLocation.setOnClickListener(this@MapFragment)
            actionShowSettings.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_more)?.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_details_more)?.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_favorite_bottom_sheet)
                ?.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_add_station)?.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_details_add_station)
                ?.setOnClickListener(this@MapFragment)
            view?.findViewById<ImageView>(R.id.img_details_favorite)
                ?.setOnClickListener(this@MapFragment)
            containerBottomSheet.findViewById<View>(R.id.action_see_more)
                .setOnClickListener(this@MapFragment)
            containerBottomSheet.setOnClickListener(this@MapFragment)
            actionAdd.setOnClickListener(this@MapFragment)
            lSearch.actionClearSearch.setOnClickListener(this@MapFragment)

            actionShowLayers.setOnClickListener(this@MapFragment)
            itemLayerWindSpeed.setOnClickListener(this@MapFragment)
            itemLayerClouds.setOnClickListener(this@MapFragment)
            itemLayerPressure.setOnClickListener(this@MapFragment)
            itemLayerPrecipitation.setOnClickListener(this@MapFragment)
            itemLayerTemperature.setOnClickListener(this@MapFragment)
            itemLayerClear.setOnClickListener(this@MapFragment)
            actionBack.setOnClickListener(this@MapFragment)
        }
    }

    /**
     * The keyboard is hidden first. An instance that is neither subclass does not navigate.
     */
    private fun navigateToSignIn() {
        hideKeyboard(requireContext(), mBinding.root)

        when (this) {
            is MapDetailFragment -> {
                navigateTo(MapDetailFragmentDirections.navToSignInFragment())
            }
            is MapNavMainFragment -> navigateTo(MapNavMainFragmentDirections.navToSignInFragment())
        }
    }

    /**
     * Logged-in users go to the add-station screen of their subclass, others get the sign-in
     * alert; the keyboard is hidden in both cases.
     */
    private fun navigateToAdd() {
        if (mMainViewModel.loginStatus.isLoggedIn) {
            when (this) {
                is MapDetailFragment -> navigateTo(MapDetailFragmentDirections.navToAddStationFrag())
                is MapNavMainFragment -> navigateTo(MapNavMainFragmentDirections.navToAddStationFrag())
            }
        } else {
            context?.showAlert(
                R.string.log_in,
                R.string.message_login_to_add_station,
                R.string.log_in,
                { navigateToSignIn() },
                R.string.label_later,
                { it.dismiss() }
            )
        }

        hideKeyboard(requireActivity())
    }

    /**
     * Nothing happens without a selected station id. Latitude and longitude are passed as strings;
     * a null currentStation would turn each into the text "null".
     */
    private fun navigateToDetails() {
        currentStationId?.let {
            when (this) {
                is MapDetailFragment -> {
                    navigateTo(
                        MapDetailFragmentDirections.navToDetailsFragment(
                            it,
                            lat = currentStation?.lat.toString(),
                            lon = currentStation?.lng.toString()
                        )
                    )
                }
                is MapNavMainFragment -> {
                    navigateTo(
                        MapDetailFragmentDirections.navToDetailsFragment(
                            it,
                            lat = currentStation?.lat.toString(),
                            lon = currentStation?.lng.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * The spinner that belongs to the tapped icon takes its place until initAddFavorite's
     * collector restores it. Logged-out users only see the sign-in alert.
     */
    private fun addFavorite(view: View) {
        if (mMainViewModel.loginStatus.isLoggedIn) {
            mDataViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(currentStationId.toString())))

            if (view == mBinding.containerBottomSheet.findViewById<View>(R.id.img_favorite_bottom_sheet)) {
                mBinding.containerBottomSheet.findViewById<View>(R.id.progress_bar)
            } else {
                mBinding.containerBottomSheet.findViewById<View>(R.id.progress_bar_details)
            }.show()
            view.hide()
        } else {
            context?.showAlert(
                R.string.log_in,
                R.string.message_login_to_add_station,
                R.string.log_in,
                { navigateToSignIn() },
                R.string.label_later,
                { it.dismiss() }
            )
        }
    }

    /**
     * Has no login check; it is only reached when isFavorite is true, and the spinner works as in
     * addFavorite.
     */
    private fun deleteFavorite(view: View) {
        mDataViewModel.deleteFavorite(
            DeleteFavoriteParameter(
                currentStationId.toString()
            )
        )
        if (view == mBinding.containerBottomSheet.findViewById<View>(R.id.img_favorite_bottom_sheet)) {
            mBinding.containerBottomSheet.findViewById<View>(R.id.progress_bar)
        } else {
            mBinding.containerBottomSheet.findViewById<View>(R.id.progress_bar_details)
        }.show()
        view.hide()
    }

    /**
     * Each branch compares the tapped view with the views looked up at that moment. A missing
     * bottom-sheet view gives null, and a null branch never matches a real view.
     */
    override fun onClick(v: View) {
        when (v) {
            mBinding.actionCurrentLocation -> {
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            currentLocation?.latitude ?: 0.0,
                            currentLocation?.longitude ?: 0.0
                        ), ZOOM_SIZE
                    )
                )
                // Without a granted location permission this throws, and the layer stays off.
                try {
                    // Enables the blue-dot layer and zoom gestures after moving to the last fix at
                    // ZOOM_SIZE (16).
                    mMap?.isMyLocationEnabled = true
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                mMap?.uiSettings?.isZoomGesturesEnabled = true
            }
            mBinding.actionShowSettings -> {
                closeBottomContainer()
                hideSearchResult()

                val navController = findNavController()
                // The check stops a second settings dialog from opening while one is already on
                // top.
                if (navController.currentDestination?.id != R.id.settingsDialog)
                    navController.navigate(MapDetailFragmentDirections.actionGlobalSettingsDialog())
            }
            view?.findViewById<ImageView>(R.id.img_favorite_bottom_sheet),
            view?.findViewById<ImageView>(R.id.img_details_favorite) -> {
                if (isFavorite) deleteFavorite(v) else addFavorite(v)
            }
            view?.findViewById<ImageView>(R.id.img_details_add_station),
            view?.findViewById<ImageView>(R.id.img_add_station) -> showAddStationDialog()
            view?.findViewById<ImageView>(R.id.img_details_more),
            view?.findViewById<ImageView>(R.id.img_more) -> showMoreMenu(v)
            mBinding.containerBottomSheet.findViewById<View>(R.id.action_see_more),
            mBinding.containerBottomSheet -> navigateToDetails()
            mBinding.actionAdd -> navigateToAdd()
            mBinding.lSearch.actionClearSearch -> {
                searchCurrentJob?.cancel()
                // Clearing the text triggers the TextWatcher, which hides both search panels.
                mBinding.lSearch.inputSearch.setText("")
                currentPosition = -1
            }

            // Only shows the panel; a map tap, a marker selection or a layer choice hides it
            // again.
            mBinding.actionShowLayers -> mBinding.containerMapLayers.show()
            mBinding.itemLayerClear -> setNewMapLayer(MapLayers.NOTHING)
            mBinding.itemLayerClouds -> setNewMapLayer(MapLayers.CLOUDS)
            mBinding.itemLayerPrecipitation -> setNewMapLayer(MapLayers.PRECIPITATION)
            mBinding.itemLayerPressure -> setNewMapLayer(MapLayers.SEA_LEVEL_PRESSURE)
            mBinding.itemLayerWindSpeed -> setNewMapLayer(MapLayers.WIND_SPEED)
            mBinding.itemLayerTemperature -> setNewMapLayer(MapLayers.TEMPERATURE)
            mBinding.actionBack -> findNavController().popBackStack()
        }
    }

    /**
     * Logged-out users get no menu. The menu offers edit and delete for the custom station, with
     * its icons forced to show.
     */
    private fun showMoreMenu(view: View) {
        if (mMainViewModel.loginStatus.isLoggedIn) {
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.inflate(R.menu.custom_station_menu)
            popupMenu.setForceShowIcon(true)
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.item_edit_custom_station -> showEditStationDialog()
                    R.id.item_delete_custom_station -> showDeleteStationDialog()
                }
                true
            }
            popupMenu.show()
        }
    }

    /**
     * Does nothing when the view model has no custom station; its lat and lng are sent as strings
     * along with the typed name.
     */
    private fun addCustomStation(stationName: String) {
        mViewModel.customStation.value?.let {
            mViewModel.addCustomStation(
                AddCustomStationParameter(
                    stationName,
                    it.lat.toString(),
                    it.lng.toString()
                )
            ) {
                closeBottomContainer()
                // After the station is saved, the sheet closes, the station joins the newly added
                // custom stations in place of the temporary marker, the collector for them starts
                // anew, and the camera zooms to the station.
                AddCustomStationAction(it, this)()
                drawNewlyAddedStations()
                mMap?.animateZoomToMarker(it)
            }
        }
    }

    /**
     * The field starts with the current station's name. The typed name is read only when the
     * confirm button is pressed, and nothing is sent without a selected station id.
     */
    private fun showEditStationDialog() {
        val li: LayoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because showAlert receives it as the dialog content.
        val inputText = li.inflate(R.layout.add_custom_station_input, null)
        val input = inputText.findViewById<EditText>(R.id.input_text)
        input.setText(currentStation?.name ?: "")

        context?.showAlert(
            R.string.label_edit_buoys,
            R.string.message_add_buoys,
            R.string.label_edit_name,
            {
                val name = input.text.toString()
                currentStationId?.let { id -> mViewModel.editCustomStation(id, name, EditStationAction(this, id, name)) }
            },
            R.string.label_cancel,
            { it.dismiss() },
            contentView = inputText
        )
    }

    /**
     * Adding is allowed only when the last looked-up location has isWater true; a land point
     * reports the error through the view model, and logged-out users get the sign-in alert.
     */
    private fun showAddStationDialog() {
        if (mMainViewModel.loginStatus.isLoggedIn) {
            val li: LayoutInflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inputText = li.inflate(R.layout.add_custom_station_input, null)
            val input = inputText.findViewById<EditText>(R.id.input_text)

            if (mViewModel.lastSelectedLocationInfo.value?.isWater == true) {
                context?.showAlert(
                    R.string.label_add_buoys,
                    R.string.message_add_buoys,
                    R.string.label_add,
                    { addCustomStation(input.text.toString()) },
                    R.string.label_cancel,
                    { it.dismiss() },
                    contentView = inputText
                )
            } else {
                requireContext().getString(R.string.error_cant_add_on_land).let {
                    mViewModel.showError(it)
                }
            }
        } else {
            context?.showAlert(
                R.string.log_in,
                R.string.message_login_to_custom_station,
                R.string.log_in,
                { navigateToSignIn() },
                R.string.label_later,
                { it.dismiss() }
            )
        }
    }

    /**
     * The confirm action deletes only when a station id is selected; the cancel button gets no
     * callback of its own.
     */
    private fun showDeleteStationDialog() {
        context?.showAlert(
            R.string.label_delete_buoy,
            R.string.message_delete_buoy,
            R.string.label_delete,
            {
                currentStationId?.let {
                    mViewModel.deleteCustomStation(it, DeleteStationAction(this))
                }
            },
            R.string.label_cancel
        )
    }

    /**
     * Moves both the group and each view it references back to 0. Setting currentStationId to null
     * also clears the companion's lastSelectedStationId through the setter, and selectItem(null)
     * clears the cluster selection.
     */
    internal fun closeBottomContainer() {
        animateBackBottomButtons()
        mBinding.groupBottomButtons.animate().translationY(0f).start()
        mBinding.containerBottomSheet.remove()
        currentStation = null
        clusterManager.selectItem(null)
        currentStationId = null
    }

    /**
     * The camera fields here are shared by every instance and outlive the fragment; onCreate and
     * onStop write them, and onMapReady reads them.
     */
    companion object {
        /**
         * The zoom used by the current-location button.
         */
        const val ZOOM_SIZE = 16f
        private var cameraPosition = LatLng(26.821202, -81.284212)
        private var cameraZoom = 2.0f
        /**
         * Written only through the currentStationId setter.
         */
        internal var lastSelectedStationId: String? = null
        private const val EXTRA_DATA_KEY_ID = "id"
        private const val MIN_ZOOM = 2
        /**
         * The zoom used when a place is chosen from search.
         */
        private const val MID_ZOOM = 6
        private const val MAX_ZOOM = 18
        /**
         * Three %d slots follow the %s, filled with zoom, x and y by createTileProvider.
         */
        private const val TILE_URL =
            "https://tile.openweathermap.org/map/%s/%d/%d/%d.png?appid=YOUR_OPENWEATHERMAP_APP_ID"

        /**
         * Passed to every tile overlay; a transparency of 0 draws the tiles fully opaque.
         */
        private const val TILE_TRANSPARENCY = 0f
    }
}
