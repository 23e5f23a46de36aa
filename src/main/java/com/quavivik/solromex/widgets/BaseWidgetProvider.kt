/*
 * Base for home-screen widget providers that routes widget broadcasts, keeps a main-thread
 * coroutine scope for subclasses and builds click intents that open MainActivity. onReceive runs
 * first on each broadcast: it stores the context that helper depends on and recreates the scope if
 * an earlier deletion cancelled it. When the last widget of this provider is deleted, the scope is
 * cancelled and WidgetDataReceiver is cleared. Click targets open either a detail screen for an id
 * or, when not premium, the subscription screen.
 */
package com.quavivik.solromex.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.main.MainActivity

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

abstract class BaseWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Set in onReceive and onUpdate; helper reads it lazily, so touching helper before any
     * broadcast arrives throws.
     */
    protected lateinit var context: Context
    private var _widgetScope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts true because the initial scope already exists; it is false only after
     * onLastWidgetDeleted cancelled the scope, which tells initWidgetScope to build a fresh one.
     */
    private var scopeIsInitialized = true
    protected val sharedPreferences: SharedPreferences by lazy {
        getKoin().get<SharedPreferences>(named("settingsPrefs"))
    }
    val helper: WidgetHelper by lazy {
        WidgetHelper(context)
    }

    private fun getSelfPendingIntent(
        context: Context,
        actionName: String,
        extraDataKey: String,
        extraData: String
    ): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = actionName
        intent.putExtra(extraDataKey, extraData)
        // The random request code keeps each PendingIntent distinct; intents differing only in
        // extras would otherwise match, and FLAG_UPDATE_CURRENT would overwrite one widget's
        // detail id with another's.
        return PendingIntent.getActivity(
            context,
            Random.nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun initWidgetScope() {
        // A cancelled scope can't launch new coroutines, so it is replaced rather than reused.
        if (!scopeIsInitialized) {
            _widgetScope = CoroutineScope(Dispatchers.Main)
            scopeIsInitialized = true
        }
    }

    private fun onLastWidgetDeleted() {
        widgetScope.cancel()
        scopeIsInitialized = false
        WidgetDataReceiver.clear()
    }

    protected val widgetScope: CoroutineScope
        get() = _widgetScope

    override fun onReceive(context: Context, intent: Intent?) {
        initWidgetScope()
        this.context = context

        if (intent != null && AppWidgetManager.ACTION_APPWIDGET_DELETED == intent.action) {
            // Ids are looked up for this provider's component after the deletion, so an empty
            // array means no instance is left.
            val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(intent.component)
            if (widgetIds.isEmpty()) {
                onLastWidgetDeleted()
            }
        }

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent?.action) {
            val extras = intent?.extras
            if (extras != null) {
                val ids = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                // An update broadcast with no ids reaches neither onUpdate nor super.onReceive, so
                // it is dropped.
                if (ids != null && ids.isNotEmpty()) {
                    val widgetManager = AppWidgetManager.getInstance(context)
                    this.onUpdate(context, widgetManager, ids)
                }
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        this.context = context
    }

    fun setOnWidgetClickListener(view: RemoteViews, viewId: Int, id: String, context: Context) {
        view.setOnClickPendingIntent(
            viewId,
            getSelfPendingIntent(context, "detail", "navigate_to_detail", id)
        )
    }

    fun setPremiumViewVisibility(view: RemoteViews, tvActionViewId: Int, ivBlurId: Int, context: Context) {
        val isPremium = PremiumUtil.isAppInPremiumState(sharedPreferences)
        // When not premium, the action text and blur overlay are shown and both open the
        // subscription screen; when premium, both are hidden.
        if (!isPremium) {
            view.setViewVisibility(tvActionViewId, View.VISIBLE)
            view.setViewVisibility(ivBlurId, View.VISIBLE)

            val pendingIntent = getSelfPendingIntent(
                context,
                "premium",
                "navigate_to_subscription",
                "navigate_to_subscription"
            )
            view.setOnClickPendingIntent(tvActionViewId, pendingIntent)
            view.setOnClickPendingIntent(ivBlurId, pendingIntent)
        } else {
            view.setViewVisibility(tvActionViewId, View.GONE)
            view.setViewVisibility(ivBlurId, View.GONE)
        }
    }
}
