// Stand-in for Google Sign-In's client (play-services-auth), whose calls go to Google Play
// services, which this device doesn't have (see GoogleSignIn, also a stand-in). Silent sign-in
// answers the account held from the last sign-in, else SIGN_IN_REQUIRED; sign-out and revoke
// forget it. The sign-in intent asks Google Play services' account picker (another app here) for
// an account under the given options, which it carries as the extra "signInOptions"; the picker's
// result is read by GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION).setPackage(PLAY_SERVICES_PACKAGE).putExtra("signInOptions", options);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedInAccount;
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return signOut();
    }
}
