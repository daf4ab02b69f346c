// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which is not served here. The
// last signed-in account is kept in the app's storage; the account picker is Play services' own.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
  private final String displayName;

  GoogleSignInAccount(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Gives the picker's account name here, not the profile's display name as the SDK does.
   */
  public String getDisplayName() {
    return displayName;
  }
}
