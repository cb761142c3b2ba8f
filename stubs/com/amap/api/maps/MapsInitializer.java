// Stand-in for the AMap map renderer: nothing to load before a map is made.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) throws RemoteException {
    }
}
