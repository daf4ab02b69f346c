// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which is not served here. The
// last signed-in account is kept in the app's storage; the account picker is Play services' own.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class GoogleSignInClient {
  private static final String TAG = "GoogleSignIn";
  private final Context context;

  GoogleSignInClient(Context context) {
    this.context = context;
  }

  /**
   * Here only the account kept in the app's storage is returned, whereas the SDK tries to sign the
   * user in without showing any screen.
   */
  public Task<GoogleSignInAccount> silentSignIn() {
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
    Log.i(TAG, "silentSignIn " + (account == null ? "no account" : account.getDisplayName()));
    return account == null
        ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        : Tasks.forResult(account);
  }

  public Intent getSignInIntent() {
    Log.i(TAG, "getSignInIntent");
    return AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
        .setAllowableAccountsTypes(Collections.singletonList("com.google"))
        .build());
  }
}
