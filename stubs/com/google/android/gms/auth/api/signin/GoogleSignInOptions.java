// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which is not served here. The
// last signed-in account is kept in the app's storage; the account picker is Play services' own.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

  public static final class Builder {
    private final GoogleSignInOptions options;

    public Builder(GoogleSignInOptions options) {
      this.options = options;
    }

    /**
     * Returns the given options object itself here, whereas the SDK builds a new one.
     */
    public GoogleSignInOptions build() {
      return options;
    }
  }
}
