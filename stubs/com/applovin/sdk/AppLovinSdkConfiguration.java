// Stand-in for the AppLovin SDK, which is not served here: it keeps and logs what it is given.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
