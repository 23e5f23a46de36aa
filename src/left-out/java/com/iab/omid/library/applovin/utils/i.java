/*
 * Forwards to the static WebBridge calls: the four-argument a registers a WebView under a name
 * with a string set and a callback, and the two-argument a unregisters that name.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webbridge.WebBridge;

public class i
{

    public i()
    {
    }

    public void a(WebView webview, String s)
    {
        WebBridge.unregister(webview, s);
    }

    public void a(WebView webview, String s, Set<String> set, WebBridge.Callback callback)
    {
        WebBridge.register(webview, s, set, callback);
    }
}
