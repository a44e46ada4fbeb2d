/*
 * Receives Firebase instance ID token refresh callbacks and ignores the new token.
 */
package com.pelvadex.catrescue.free;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class PAFirebaseInstanceIDService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        // Token refreshes are ignored.
    }
}
