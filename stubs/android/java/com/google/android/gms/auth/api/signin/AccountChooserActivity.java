// Stand-in for Google Play services' account chooser, the screen GoogleSignInClient's sign-in intent leads to (Play
// services picks a Google account of the device and gets its ID token and server auth code from Google's servers).
// It takes the device's Google account (AccountManager, type "com.google"; the options' account when they name one)
// and asks the backend stand-in's Google part (setting backend.google_service) to sign it in for the options' server
// client id. It answers as the sign-in hub does: the GoogleSignInAccount and its Status in the result's extras, which
// the real GoogleSignIn.getSignedInAccountFromIntent reads. No Google account on the device: cancelled; no server
// set or a refused sign-in: failed.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AccountChooserActivity extends Activity {
    static final String EXTRA_OPTIONS = "googleSignInOptions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Account account = options.getAccount() != null ? options.getAccount() : accounts.length > 0 ? accounts[0] : null;
        String server = System.getProperty("backend.google_service");
        if (account == null) {
            answer(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED), null);
            return;
        }
        if (server == null) {
            answer(new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED), null);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            GoogleSignInAccount signedIn;
            try {
                signedIn = signIn(server, account, options);
            } catch (IOException | JSONException e) {
                signedIn = null;
            }
            GoogleSignInAccount result = signedIn;
            main.post(() -> answer(result != null ? Status.RESULT_SUCCESS : new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED), result));
        }, "google-sign-in").start();
    }

    private static GoogleSignInAccount signIn(String server, Account account, GoogleSignInOptions options) throws IOException, JSONException {
        JSONObject request = new JSONObject()
                .put("email", account.name)
                .put("client_id", options.getServerClientId())
                .put("id_token", options.isIdTokenRequested())
                .put("server_auth_code", options.isServerAuthCodeRequested());
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "accounts/signin").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        JSONObject answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String id = answer.getString("id");
        return new GoogleSignInAccount(id, answer.optString("id_token", null), answer.getString("email"),
                answer.optString("display_name", null), null, answer.optString("server_auth_code", null),
                System.currentTimeMillis() / 1000 + answer.getLong("expires_in"), id, new ArrayList<>(options.getScopes()),
                answer.optString("given_name", null), answer.optString("family_name", null));
    }

    private void answer(Status status, GoogleSignInAccount account) {
        Intent result = new Intent().putExtra("googleSignInStatus", status);
        if (account != null) {
            result.putExtra("googleSignInAccount", account);
        }
        setResult(account != null ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
