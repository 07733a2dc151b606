/*
 * Subclass of MeizuPushReceiver that adds no behaviour of its own.
 */
package com.welmelor.supervise.message;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
