/*
 * Bundle of collaborators and feature flags, created by the nested builder a_2 and afterwards only
 * read through accessors. The builder collects an image loader, an optional logger, an s10 and a
 * reporter, and extension handlers. Its b() fills each missing optional with a default, creates a
 * fresh adapter, tracker, map, placeholder provider and runtime provider, and passes the flags it
 * took from the experiment defaults. Some collaborators never come from the builder: the
 * constructor installs shared static instances such as g_2.a, l_2.a, f_2.q8 and u_2.r8. The two
 * lists are stored without copying, so the built object and its builder share them.
 */
package com.yandex.div.core;

import com.yandex.mobile.ads.impl.h30;
import com.yandex.mobile.ads.impl.s10;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class i {

    private final imageloading.ImageLoaderAdapter a;
    private final h_2 b;
    private final g_2 c;
    private final l_2 d;
    private final tracking.DefaultVisibilityTracker e;
    private final bridge.DrawableBinder f;
    private final ArrayList g;
    private final k_2 h;
    private final beacons.BeaconReporter i_3;
    private final beacons.VisibilityReporter j;
    private final errors.ErrorMessages k;
    private final ArrayList l;
    private final common.LayoutTagRegistrar m;
    private final reporting.Reporter n;
    private final HashMap o;
    private final styling.TextStyles.Provider q;
    private final boolean s;
    private final boolean t;
    private final boolean u;
    private final boolean v;
    private final boolean w;
    private final boolean x;
    private final boolean y;
    private final boolean z;
    private boolean A;
    private final styling.PlaceholderProvider p;
    private boolean B;
    private boolean C;
    private boolean D;
    private boolean E;
    private boolean F;
    private boolean H;
    private final runtime.RuntimeProvider r;
    private boolean G;

    /**
     * Pager page clip flag.
     */
    public final boolean A() {
        return this.G;
    }

    /**
     * Permanent debug panel flag.
     */
    public final boolean B() {
        return this.H;
    }

    /**
     * Resource cache flag.
     */
    public final boolean C() {
        return this.D;
    }

    /**
     * Swipe-out beacons flag.
     */
    public final boolean D() {
        return this.u;
    }

    /**
     * Tap beacons flag.
     */
    public final boolean E() {
        return this.s;
    }

    /**
     * View pool flag.
     */
    public final boolean F() {
        return this.A;
    }

    /**
     * View pool profiling flag.
     */
    public final boolean G() {
        return this.B;
    }

    /**
     * Visibility beacons flag.
     */
    public final boolean H() {
        return this.t;
    }

    public final h_2 a() {
        return this.b;
    }

    /**
     * Context provider map; when built through a_2.b() it starts as a fresh empty HashMap.
     */
    public final Map<String, ? extends reporting.Reporter> b() {
        return this.o;
    }

    /**
     * Visual errors flag, kept separate from the hyphenation flag returned by x().
     */
    public final boolean c() {
        return this.x;
    }

    /**
     * Always the shared f_2.q8 binder, whatever the builder held.
     */
    public final f_2 d() {
        return this.f;
    }

    public final g_2 e() {
        return this.c;
    }

    public final k_2 f() {
        return this.h;
    }

    public final l_2 g() {
        return this.d;
    }

    public final variables.VariableProvider h() {
        return this.m;
    }

    public final beacons.BeaconReporter i() {
        return this.i_3;
    }

    public final beacons.VisibilityReporter j() {
        return this.j;
    }

    public final tracking.VisibilityTracker k() {
        return this.e;
    }

    public final runtime.RuntimeProvider l() {
        return this.r;
    }

    /**
     * The builder's c list itself, not a copy.
     */
    public final List<? extends y_2> m() {
        return this.g;
    }

    /**
     * The builder's e list itself, so handlers added with a_2.d after b() also appear here.
     */
    public final List<? extends handlers.ExtensionHandler> n() {
        return this.l;
    }

    /**
     * The adapter that b() wrapped around the builder's image loader.
     */
    public final app.image3.ImageLoader o() {
        return this.a;
    }

    public final u_2 p() {
        return this.k;
    }

    public final reporting.Reporter q() {
        return this.n;
    }

    public final styling.TextStyles.Provider r() {
        return this.q;
    }

    public final styling.PlaceholderProvider s() {
        return this.p;
    }

    /**
     * Accessibility flag.
     */
    public final boolean t() {
        return this.z;
    }

    /**
     * Complex rebind flag.
     */
    public final boolean u() {
        return this.F;
    }

    /**
     * Ignore action menu items flag.
     */
    public final boolean v() {
        return this.w;
    }

    /**
     * View pool optimization debug flag.
     */
    public final boolean w() {
        return this.C;
    }

    /**
     * Hyphenation support flag.
     */
    public final boolean x() {
        return this.y;
    }

    /**
     * Long-tap actions pass-to-child flag.
     */
    public final boolean y() {
        return this.v;
    }

    /**
     * Multiple state change flag.
     */
    public final boolean z() {
        return this.E;
    }

    /**
     * Every collaborator and flag is taken by position, so the order of the call in a_2.b() must
     * match. That call passes m before l because this constructor takes visual errors before
     * hyphenation.
     */
    i(imageloading.ImageLoaderAdapter imageLoaderAdapter, h_2 logger, tracking.DefaultVisibilityTracker visibilityTracker, ArrayList extensionList, k_2 customizer, ArrayList extensionHandlers, reporting.Reporter reporter, HashMap contextProviders, styling.PlaceholderProvider placeholderProvider, runtime.RuntimeProvider runtimeProvider, boolean tapBeaconsEnabled, boolean visibilityBeaconsEnabled, boolean swipeOutBeaconsEnabled, boolean longtapActionsPassToChildEnabled, boolean ignoreActionMenuItemsEnabled, boolean visualErrorsEnabled, boolean hyphenationSupportEnabled, boolean accessibilityEnabled, boolean viewPoolEnabled, boolean viewPoolProfilingEnabled, boolean viewPoolOptimizationDebugEnabled, boolean resourceCacheEnabled, boolean multipleStateChangeEnabled, boolean complexRebindEnabled, boolean pagerPageClipEnabled, boolean permanentDebugPanelEnabled) {
        this.a = imageLoaderAdapter;
        this.b = logger;
        this.c = g_2.a;
        this.d = l_2.a;
        this.e = visibilityTracker;
        this.f = f_2.q8;
        this.g = extensionList;
        this.h = customizer;
        this.i_3 = beacons.BeaconReporter.DEFAULT;
        this.j = beacons.VisibilityReporter.DEFAULT;
        this.k = u_2.r8;
        this.l = extensionHandlers;
        this.m = variables.VariableProvider.DEFAULT;
        this.n = reporter;
        this.o = contextProviders;
        this.q = styling.TextStyles.Provider.DEFAULT;
        this.s = tapBeaconsEnabled;
        this.t = visibilityBeaconsEnabled;
        this.u = swipeOutBeaconsEnabled;
        this.v = longtapActionsPassToChildEnabled;
        this.w = ignoreActionMenuItemsEnabled;
        this.x = visualErrorsEnabled;
        this.y = hyphenationSupportEnabled;
        this.z = accessibilityEnabled;
        this.A = viewPoolEnabled;
        this.p = placeholderProvider;
        this.B = viewPoolProfilingEnabled;
        this.C = viewPoolOptimizationDebugEnabled;
        this.D = resourceCacheEnabled;
        this.E = multipleStateChangeEnabled;
        this.F = complexRebindEnabled;
        this.H = permanentDebugPanelEnabled;
        this.r = runtimeProvider;
        this.G = pagerPageClipEnabled;
    }

    /**
     * throw null raises a NullPointerException, so instances come only from the package-private
     * constructor.
     */
    private i() {
        throw null;
    }

    /**
     * Holds optional parts set through a, c, d and e until b() builds. For a, c and e each call
     * replaces the previous value; d appends to the handler list instead.
     */
    public static final class a_2 {
        private h_2 b;
        private s10 d;
        private h30 f;
        private final ArrayList c = new ArrayList<>();
        private final ArrayList e = new ArrayList<>();
        /**
         * Each flag starts at its experiment default. Nothing in the builder changes these flags,
         * so every build passes the defaults.
         */
        private boolean g = com.yandex.div.core.experiments.a_2.TAP_BEACONS_ENABLED.getDefaultValue();
        private boolean h = com.yandex.div.core.experiments.a_2.VISIBILITY_BEACONS_ENABLED.getDefaultValue();
        private boolean i = com.yandex.div.core.experiments.a_2.SWIPE_OUT_BEACONS_ENABLED.getDefaultValue();
        private boolean j = com.yandex.div.core.experiments.a_2.LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED.getDefaultValue();
        private boolean k = com.yandex.div.core.experiments.a_2.IGNORE_ACTION_MENU_ITEMS_ENABLED.getDefaultValue();
        private boolean l = com.yandex.div.core.experiments.a_2.HYPHENATION_SUPPORT_ENABLED.getDefaultValue();
        private boolean m = com.yandex.div.core.experiments.a_2.VISUAL_ERRORS_ENABLED.getDefaultValue();
        private boolean n = com.yandex.div.core.experiments.a_2.ACCESSIBILITY_ENABLED.getDefaultValue();
        private boolean o = com.yandex.div.core.experiments.a_2.VIEW_POOL_ENABLED.getDefaultValue();
        private boolean p = com.yandex.div.core.experiments.a_2.VIEW_POOL_PROFILING_ENABLED.getDefaultValue();
        private boolean q = com.yandex.div.core.experiments.a_2.VIEW_POOL_OPTIMIZATION_DEBUG.getDefaultValue();
        private boolean r = com.yandex.div.core.experiments.a_2.RESOURCE_CACHE_ENABLED.getDefaultValue();
        private boolean s = com.yandex.div.core.experiments.a_2.MULTIPLE_STATE_CHANGE_ENABLED.getDefaultValue();
        private boolean t = com.yandex.div.core.experiments.a_2.COMPLEX_REBIND_ENABLED.getDefaultValue();
        private boolean u = com.yandex.div.core.experiments.a_2.PAGER_PAGE_CLIP_ENABLED.getDefaultValue();
        private boolean v = com.yandex.div.core.experiments.a_2.PERMANENT_DEBUG_PANEL_ENABLED.getDefaultValue();
        private final app.image3.ImageLoader a;

        public a_2(app.image3.ImageLoader imageLoader) {
            this.a = imageLoader;
        }

        public final i b() {
            // A null reporter becomes Reporter.NONE, a null logger becomes a new h_2, and a null
            // s10 falls back to k_2.b.
            reporting.Reporter reporter = this.f;
            if (reporter == null) {
                reporter = reporting.Reporter.NONE;
            }
            h_2 newLogger = this.b;

            return new i(new imageloading.ImageLoaderAdapter(this.a), newLogger == null ? new h_2() : newLogger, new tracking.DefaultVisibilityTracker(), this.c, this.d == null ? k_2.b : this.d, this.e, reporter, new HashMap(), new styling.PlaceholderProvider(), new runtime.RuntimeProvider(), this.g, this.h, this.i, this.j, this.k, this.m, this.l, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v);
        }

        public final void d(handlers.ExtensionHandler divExtensionHandler) {
            this.e.add(divExtensionHandler);
        }

        public final void c(s10 newDivLoader) {
            this.d = newDivLoader;
        }

        public final void a(h_2 newLogger) {
            this.b = newLogger;
        }

        public final void e(h30 newReporter) {
            this.f = newReporter;
        }
    }
}
