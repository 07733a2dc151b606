// Stand-in for the Baidu location SDK (com.baidu.location, a device location service not usable in
// this build): when (re)started, reports one fix to every registered listener on the main
// thread. The fix is the position configured for this device in the system properties
// "park.location.lat" and "park.location.lng" (decimal degrees, taken as already in the
// coordinate type asked for) with the address in "park.location.addr"; without them, the last
// position Android's LocationManager knows (satellite when setOpenGps(true), else network), with
// no address; without that either, a fix of type TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROP_LATITUDE = "park.location.lat";
    public static final String PROP_LONGITUDE = "park.location.lng";
    public static final String PROP_ADDRESS = "park.location.addr";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    /** Stops (if started) and starts again; a fresh fix is reported. */
    public void restart() {
        stop();
        started = true;
        mainHandler.post(report);
    }

    /** No further fixes are reported until restarted. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private BDLocation locate() {
        String lat = System.getProperty(PROP_LATITUDE);
        String lng = System.getProperty(PROP_LONGITUDE);
        if (lat != null && lng != null) {
            try {
                return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(lat.trim()),
                        Double.parseDouble(lng.trim()),
                        option.isNeedAddress ? System.getProperty(PROP_ADDRESS) : null);
            } catch (NumberFormatException e) {
                // A malformed setting counts as no setting.
            }
        }
        Location known = lastKnownLocation();
        if (known != null) {
            int type = LocationManager.GPS_PROVIDER.equals(known.getProvider())
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            return new BDLocation(type, known.getLatitude(), known.getLongitude(), null);
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (option.openGps && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location newest = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (RuntimeException e) {
                // No permission for, or no such, provider.
            }
        }
        return newest;
    }
}
