// Stand-in for the ArcSoft face engine (com.arcsoft.face, a licensed engine not usable in this
// build): the engine's licence check. Online activation is a software licence that cannot be
// granted here, so activeOnline always refuses with ErrorInfo.MERR_ASF_ACTIVATION_FAIL, and as
// the engine is then never activated, getActiveFileInfo answers ErrorInfo.MERR_ASF_NOT_ACTIVATED.
package com.arcsoft.face;

import android.content.Context;

public class FaceEngine {

    public FaceEngine() {
    }

    /** Asks the licence server to activate the engine for appId and sdkKey: always refused. */
    public int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    /** Fills activeFileInfo from the activation file: there is none, since activation never succeeds. */
    public int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }
}
