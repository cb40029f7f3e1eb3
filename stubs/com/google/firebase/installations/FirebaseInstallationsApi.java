// Stand-in for Firebase Installations' API type; the performance stand-in only hands it on.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
