/*
 * Each constant turns one untyped value into the JSON parameters of its analytics event and
 * carries a readable eventType label. Analytics.sendEvent calls parameters and flattens the result
 * into a Firebase bundle, one string per top-level key. Most overrides cast value with as to the
 * type they expect, so the caller must pass exactly that type or the cast throws. TAP_ON_WATER and
 * CREATE_CUSTOM_STATION use safe casts instead. The constants without data ignore value and return
 * an empty JSONObject.
 */
package analytics

import com.quavivik.core.model.PageView
import com.google.android.gms.maps.model.LatLng
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import org.json.JSONObject

enum class AnalyticsEvent {

    PAGE_VIEW {
        override val eventType = "Page view"

        override fun <T> parameters(value: T): JSONObject {
            // The value must be a PageView. Only its rawValue is logged.
            val map = value as PageView
            return JSONObject(mapOf("page" to map.rawValue))
        }
    },

    ADD_TO_FAVORITE {
        override val eventType = "Add to favorite"

        override fun <T> parameters(value: T): JSONObject {
            // The station's title, code and id are nested under one station key, so
            // Analytics.sendEvent logs them together as a single JSON string parameter.
            val model = value as Data
            return JSONObject(
                mapOf(
                    "station" to linkedMapOf(
                        "title" to model.title,
                        "code" to model.code,
                        "id" to model.id
                    )
                )
            )
        }
    },

    DELETE_FROM_FAVORITE {
        override val eventType = "Delete from favorite"

        override fun <T> parameters(value: T): JSONObject {
            // Takes the same Data value and builds the same station layout as ADD_TO_FAVORITE.
            val model = value as Data
            return JSONObject(
                mapOf(
                    "station" to linkedMapOf(
                        "title" to model.title,
                        "code" to model.code,
                        "id" to model.id
                    )
                )
            )
        }
    },

    SEARCH {
        override val eventType = "Search"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("key" to str))
        }
    },

    SEARCH_MAP {
        override val eventType = "Map search"

        override fun <T> parameters(value: T): JSONObject {
            // Uses the same key name as SEARCH, so the two are told apart only by the event name.
            val key = value as String
            return JSONObject(mapOf("key" to key))
        }
    },

    DELETE_ACCOUNT {
        override val eventType = "Delete account"

        override fun <T> parameters(value: T): JSONObject {
            // value is never read, so any argument works, null included; the other constants that
            // return an empty JSONObject behave the same way.
            return JSONObject()
        }
    },

    SELECT_MAP_STYLE {
        override val eventType = "Select map style"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("style" to str))
        }
    },

    CHANGE_TILE {
        override val eventType = "Change tile"

        override fun <T> parameters(value: T): JSONObject {
            // Logs under the same style key as SELECT_MAP_STYLE.
            val style = value as String
            return JSONObject(mapOf("style" to style))
        }
    },

    CHANGE_NEAREST_BUOYS_COUNT {
        override val eventType = "Change buoys count"

        override fun <T> parameters(value: T): JSONObject {
            // as does not convert numbers, so the value must be a boxed Int; a Long such as 5L
            // fails the cast.
            val count = value as Int
            return JSONObject(mapOf("count" to count))
        }
    },

    CHANGE_FONT_SIZE {
        override val eventType = "Change font size"

        override fun <T> parameters(value: T): JSONObject {
            // Only a Float passes; a Double like 1.5 fails the cast rather than being narrowed.
            val size = value as Float
            return JSONObject(mapOf("size" to size))
        }
    },

    CHANGE_MODE {
        override val eventType = "Change mode"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("mode" to str))
        }
    },

    CHANGE_SECTION_ORDER {
        override val eventType = "Change tabs order"

        override fun <T> parameters(value: T): JSONObject {
            // Every element is cast to String, so one non-string element throws. joinToString's
            // default separator turns listOf("map", "tide") into "map, tide", and an empty list
            // gives an empty string.
            val list = (value as List<*>).map { it as String }
            val str = list.joinToString { it }
            return JSONObject(mapOf("order" to str))
        }
    },

    /**
     * This constant and the unit settings after it, up to CHANGE_SOURCE, each take one String and
     * log it under a key named for the setting.
     */
    CHANGE_TIDE_DATUM {
        override val eventType = "Change tide datum"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("datum" to str))
        }
    },

    CHANGE_SPEED {
        override val eventType = "Change speed"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("speed" to str))
        }
    },

    CHANGE_TEMP {
        override val eventType = "Change temperature"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("temperature" to str))
        }
    },

    CHANGE_PRESSURE {
        override val eventType = "Change pressure"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("pressure" to str))
        }
    },

    CHANGE_DISTANCE {
        override val eventType = "Change distance"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("distance" to str))
        }
    },

    CHANGE_HEIGHT {
        override val eventType = "Change height"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("height" to str))
        }
    },

    CHANGE_SOURCE {
        override val eventType = "Change source"

        override fun <T> parameters(value: T): JSONObject {
            val str = value as String
            return JSONObject(mapOf("source" to str))
        }
    },

    WRITE_FEEDBACK {
        override val eventType = "Write feedback"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    RATE_APP {
        override val eventType = "Rate"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    SIGN_OUT {
        override val eventType = "Sign out"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    SIGN_IN {
        override val eventType = "Sign in"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    SIGN_UP {
        override val eventType = "Sign up"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    CHANGE_PASSWORD {
        override val eventType = "Change password"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    FORGOT_PASSWORD {
        override val eventType = "Forgot password"

        override fun <T> parameters(value: T): JSONObject {
            val email = value as String
            return JSONObject(mapOf("email" to email))
        }
    },

    EDIT_NAME {
        override val eventType = "Edit name"

        override fun <T> parameters(value: T): JSONObject {
            val name = value as String
            return JSONObject(mapOf("name" to name))
        }
    },

    ADD_BUOY {
        override val eventType = "Add buoy"

        override fun <T> parameters(value: T): JSONObject {
            // Expects the id at index 0 and the name at index 1, so listOf(42, "North") gives id
            // 42 and name North. Elements of any type pass, and a list shorter than two throws
            // IndexOutOfBoundsException.
            val buoy = value as List<*>
            return JSONObject(mapOf("id" to buoy[0], "name" to buoy[1]))
        }
    },

    TAP_ON_WATER {
        override val eventType = "Tap custom coordinate"

        override fun <T> parameters(value: T): JSONObject {
            // A safe cast: a value that is not a LatLng, or null, leaves lat and lng null instead
            // of throwing.
            val latLng = value as? LatLng
            val lat = latLng?.latitude
            val lng = latLng?.longitude

            return JSONObject(
                mapOf(
                    "lat" to lat,
                    "lng" to lng
                )
            )
        }
    },

    CREATE_CUSTOM_STATION {
        override val eventType = "Add custom station"

        override fun <T> parameters(value: T): JSONObject {
            // Safe cast and safe calls: a wrong value type, a null result or a null station leaves
            // title, lat and lng null.
            val result = value as? AddCustomStationResult
            val title = result?.station?.title
            val lat = result?.station?.latitude
            val lng = result?.station?.longitude

            return JSONObject(
                mapOf(
                    "title" to title,
                    "lat" to lat,
                    "lng" to lng
                )
            )
        }
    },

    OPEN_WEBSITE {
        override val eventType = "Open website"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    OPEN_FACEBOOK {
        override val eventType = "Open facebook"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },

    OPEN_TIDE {
        override val eventType = "Open tide"

        override fun <T> parameters(value: T): JSONObject {
            return JSONObject()
        }
    },
    TIME_FORMAT {
        override val eventType: String = "Time format"

        override fun <T> parameters(value: T): JSONObject {
            // true maps to "24 hours format" and false to "12 hours format"; a null value makes
            // the cast throw.
            val str =
                if (value as Boolean) "24 hours format" else "12 hours format"
            return JSONObject(
                mapOf(
                    "format" to str
                )
            )
        }
    },
    /**
     * The discount compares the last pricing phase of the first offer with the first phase. With
     * 9990000 first and 4990000 last micros, 4990000 * 100 / 9990000 truncates to 49, so the
     * discount is 51. With one phase it is 0, and with no offer or phases it is null.
     */
    BUY_SUBSCRIPTION {
        override val eventType = "Buy subscription"

        override fun <T> parameters(value: T): JSONObject {
            val list = value as List<*>
            // Only the element at index 1 is read; a shorter list makes getOrNull return null, and
            // casting that null to the non-null SubscriptionModel throws.
            val model: SubscriptionModel = list.getOrNull(1) as SubscriptionModel

            // The first pricing phase of the first offer; the event carries its formatted price
            // (a JSONObject holds no PricingPhase).
            val day = model.productDetails.subscriptionOfferDetails?.getOrNull(
                0
            )?.pricingPhases?.pricingPhaseList?.firstOrNull()
            // month is the first phase's price in micros, the same phase as day, and year is the
            // second phase's.
            val month = model.productDetails.subscriptionOfferDetails?.getOrNull(
                0
            )?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros
            val year = model.productDetails.subscriptionOfferDetails?.getOrNull(
                0
            )?.pricingPhases?.pricingPhaseList?.getOrNull(1)?.priceAmountMicros

            // The first phase counts as introductory only when both phases have positive prices
            // and the first is cheaper, as with 990000 then 4990000 micros; equal prices or a
            // single phase give null.
            val introductoryPrice =
                if (month != null && year != null && month > 0 && year > 0 && month < year) model.productDetails.subscriptionOfferDetails?.getOrNull(
                    0
                )?.pricingPhases?.pricingPhaseList?.getOrNull(0) else null

            // Percent saved against the original price; 0 when there is nothing to compare
            val discount = model.productDetails.subscriptionOfferDetails?.getOrNull(
                0
            )?.pricingPhases?.pricingPhaseList?.lastOrNull()?.let { month ->
                if (day != null && month.priceAmountMicros < day.priceAmountMicros) 100 - ((month.priceAmountMicros * 100) / day.priceAmountMicros).toInt() else 0
            }

            // period is the elapsed time that DateFormatter.timeSince reports for
            // PreferencesUtils.keyLaunchTime, not a value read from the product details.
            val timeSince = DateFormatter.timeSince(PreferencesUtils.keyLaunchTime)
            // With no phases, originalPrice, introductoryPrice and discounts are all null.
            return JSONObject(
                mapOf(
                    "identifier" to model.productDetails.productId,
                    "originalPrice" to day?.formattedPrice,
                    "introductoryPrice" to introductoryPrice?.formattedPrice,
                    "title" to model.productDetails.title,
                    "description" to model.productDetails.description,
                    "period" to timeSince,
                    "discounts" to discount
                )
            )
        }
    }

    ;

    /**
     * T is unchecked at run time, so the cast inside each override is the only check that value
     * matches the event.
     */
    abstract fun <T> parameters(value: T): JSONObject

    /**
     * A readable label; Analytics.sendEvent names the logged event after the lowercased constant
     * instead and does not send this value.
     */
    abstract val eventType: String
}
