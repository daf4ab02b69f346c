// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which is not served here. The
// last signed-in account is kept in the app's storage; the account picker is Play services' own.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  private static final String TAG = "GoogleSignIn";
  private static final String ACCOUNT = "account";
  /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the picker gave no account. */
  private static final int SIGN_IN_CANCELLED = 12501;
  private static Context appContext;

  /**
   * The options are ignored here, whereas the SDK's client signs in with the scopes and account
   * settings they ask for.
   */
  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    appContext = context.getApplicationContext();
    return new GoogleSignInClient(appContext);
  }

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    String name = storage(context).getString(ACCOUNT, null);
    return name == null ? null : new GoogleSignInAccount(name);
  }

  /**
   * Takes the account from the account picker's result and keeps it. A result with no account
   * fails with the status it carries, or as cancelled.
   */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    Log.i(TAG, "getSignedInAccountFromIntent " + name);
    if (name == null) {
      Status status = data == null ? null : data.getParcelableExtra("googleSignInStatus");
      return Tasks.forException(new ApiException(status == null ? new Status(SIGN_IN_CANCELLED) : status));
    }
    storage(appContext).edit().putString(ACCOUNT, name).apply();
    return Tasks.forResult(new GoogleSignInAccount(name));
  }

  private static SharedPreferences storage(Context context) {
    return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
  }
}
