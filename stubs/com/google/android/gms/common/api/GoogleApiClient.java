// Stand-in for Google Play services' API client, which is not rebuilt here: the app only names the type.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
