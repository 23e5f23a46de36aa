// Stand-in for play-services-auth's GoogleSignInClient (its sign-in and sign-out run in Google Play services, which
// Robolectric lacks): the sign-in intent opens the account chooser stand-in (AccountChooserActivity) with the
// options; sign-out forgets the account the library keeps for the app. Compiled over the served jar's class; the
// rest of the library (GoogleSignIn, GoogleSignInOptions, GoogleSignInAccount, getSignedInAccountFromIntent) is real.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this((Context) activity, options);
    }

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountChooserActivity.class)
                .putExtra(AccountChooserActivity.EXTRA_OPTIONS, options);
    }

    public Task<Void> signOut() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }
}
