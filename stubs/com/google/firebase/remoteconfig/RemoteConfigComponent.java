// Stand-in for Firebase Remote Config's RemoteConfigComponent: no remote values are fetched.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
