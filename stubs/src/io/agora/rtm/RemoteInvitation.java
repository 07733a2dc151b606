// Stand-in for the Agora RTM SDK (io.agora.rtm, not usable in this build): the type of a call
// invitation received from another user. The app only declares a field of this type, so it has
// no members.
package io.agora.rtm;

public interface RemoteInvitation {
}
