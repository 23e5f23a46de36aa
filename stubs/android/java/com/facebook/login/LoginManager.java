// Stand-in for facebook-login's LoginManager (the SDK's login needs FacebookSdk started with the app's Facebook app
// id, which loads its settings from Facebook's Graph servers, and signs in through the Facebook app or facebook.com):
// logInWithReadPermissions opens the login dialog stand-in (LoginDialogActivity) for the permissions, and its answer
// reaches the registered FacebookCallback through the app's CallbackManager as a real AccessToken and LoginResult.
// Compiled over the served jar's class; it keeps no current access token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class LoginManager {
    /** FacebookSdk's default callback request code offset (0xface) plus the login's offset, 0. */
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public final void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent(fragment.requireContext(), LoginDialogActivity.class)
                .putStringArrayListExtra(LoginDialogActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public final void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return true;
        }
        String error = data.getStringExtra(LoginDialogActivity.EXTRA_ERROR);
        if (error != null) {
            callback.onError(new FacebookException(error));
            return true;
        }
        List<String> granted = data.getStringArrayListExtra(LoginDialogActivity.EXTRA_PERMISSIONS);
        long now = System.currentTimeMillis();
        AccessToken accessToken = new AccessToken(
                data.getStringExtra(LoginDialogActivity.EXTRA_ACCESS_TOKEN),
                data.getStringExtra(LoginDialogActivity.EXTRA_APPLICATION_ID),
                data.getStringExtra(LoginDialogActivity.EXTRA_USER_ID),
                granted, Collections.emptyList(), Collections.emptyList(), AccessTokenSource.WEB_VIEW,
                new Date(now + data.getLongExtra(LoginDialogActivity.EXTRA_EXPIRES_IN, 0) * 1000), new Date(now), null, "facebook");
        callback.onSuccess(new LoginResult(accessToken, null, new HashSet<>(granted), new HashSet<>()));
        return true;
    }
}
