// Stand-in for the entry point of Google Sign-In (play-services-auth), whose sign-in runs in Google
// Play services, which this device doesn't have: the served client's tasks fail there with
// "Auth.GOOGLE_SIGN_IN_API is not available on this device". The members that the app calls: a
// client (GoogleSignInClient, also a stand-in), and the account that the sign-in activity's result
// carries, read from the extras that the served SDK reads ("googleSignInAccount",
// "googleSignInStatus"). The account read is held as the signed-in one for the process. The served
// GoogleSignInOptions, GoogleSignInAccount and Status stay in use.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The account of the last sign-in, until a sign-out or revoke. */
    @Nullable
    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        Status status = data == null ? null : data.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account == null || status == null || !status.isSuccess()) {
            return Tasks.forException(new ApiException(status != null && !status.isSuccess() ? status : new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        signedInAccount = account;
        return Tasks.forResult(account);
    }
}
