// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

/**
 * Has no methods here, unlike the SDK's, which increments and loads events.
 */
public class EventsClient {
}
