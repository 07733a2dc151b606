// Stand-in for the ArcSoft face engine (com.arcsoft.face, a licensed engine not usable in this
// build): the result codes of FaceEngine calls. MOK is 0 (success); the other values are this
// stand-in's own.
package com.arcsoft.face;

public class ErrorInfo {
    /** Success. */
    public static final int MOK = 0;
    /** The engine was already activated on this device (counts as success). */
    public static final int MERR_ASF_ALREADY_ACTIVATED = 0x16002;
    /** Online activation was refused: the licence was not granted. */
    public static final int MERR_ASF_ACTIVATION_FAIL = 0x16003;
    /** The engine is not activated on this device, so there is no activation file. */
    public static final int MERR_ASF_NOT_ACTIVATED = 0x16004;

    private ErrorInfo() {
    }
}
