// Stand-in for the ArcSoft face engine (com.arcsoft.face, a licensed engine not usable in this
// build): what FaceEngine.getActiveFileInfo reads out of the activation file. The app reads none
// of it, and as activation never succeeds here there is never a file to read, so it has no
// members.
package com.arcsoft.face;

public class ActiveFileInfo {
}
