// Stand-in for Firebase Remote Config, which is not served here. Its defaults are parsed from the
// XML resource; there is no backend, so a fetch fails and the values stay the defaults.
package com.google.firebase.remoteconfig;

/**
 * Only asLong here, whereas the SDK's value also reads as a string, boolean, double or bytes.
 */
public interface FirebaseRemoteConfigValue {
  long asLong();
}
