// Stand-in for the Baidu location SDK (com.baidu.location, a device location service not usable in
// this build): receives the fixes a started LocationClient reports, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
