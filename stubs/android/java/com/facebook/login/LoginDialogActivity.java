// Stand-in for Facebook's login dialog (the Facebook app's or facebook.com's, which the SDK's FacebookActivity
// opens): it signs in the device's Facebook account (AccountManager, type "com.facebook.auth.login", as the Facebook
// app keeps it) with the backend stand-in's Facebook part (setting backend.facebook), which grants the asked
// permissions and issues the access token. It answers the LoginManager stand-in: the token, user id, app id, expiry
// and granted permissions, or an error; no Facebook account on the device: cancelled.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LoginDialogActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_ACCESS_TOKEN = "access_token";
    static final String EXTRA_APPLICATION_ID = "application_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_EXPIRES_IN = "expires_in";
    static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.facebook.auth.login");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String server = System.getProperty("backend.facebook");
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result;
            try {
                if (server == null) {
                    throw new IOException("No Facebook login server is set (backend.facebook)");
                }
                // The first Facebook account on the device is signed in at once, with no screen,
                // where Facebook's dialog asks the user to confirm the login and the permissions
                // asked for.
                result = logIn(server, accounts[0], permissions);
            } catch (IOException | JSONException e) {
                result = new Intent().putExtra(EXTRA_ERROR, e.toString());
            }
            Intent answer = result;
            main.post(() -> {
                setResult(RESULT_OK, answer);
                finish();
            });
        }, "facebook-login").start();
    }

    private Intent logIn(String server, Account account, ArrayList<String> permissions) throws IOException, JSONException {
        JSONObject request = new JSONObject()
                .put("email", account.name)
                .put("client", getPackageName())
                .put("permissions", new JSONArray(permissions));
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "dialog/oauth").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        JSONObject answer;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        if (!ok) {
            return new Intent().putExtra(EXTRA_ERROR, answer.optString("message", "Facebook login failed"));
        }
        JSONArray granted = answer.getJSONArray("granted_scopes");
        ArrayList<String> grantedList = new ArrayList<>();
        for (int i = 0; i < granted.length(); i++) {
            grantedList.add(granted.getString(i));
        }
        return new Intent()
                .putExtra(EXTRA_ACCESS_TOKEN, answer.getString("access_token"))
                .putExtra(EXTRA_APPLICATION_ID, answer.getString("application_id"))
                .putExtra(EXTRA_USER_ID, answer.getString("user_id"))
                .putExtra(EXTRA_EXPIRES_IN, answer.getLong("expires_in"))
                .putStringArrayListExtra(EXTRA_PERMISSIONS, grantedList);
    }
}
