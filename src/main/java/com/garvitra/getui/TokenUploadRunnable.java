/*
 * Runnable started from onReceive after a new client id is saved; it runs uploadPushToken with the
 * static context on its own thread.
 */
package com.garvitra.getui;

final class TokenUploadRunnable implements Runnable {
	TokenUploadRunnable(GexinSdkMsgReceiver receiver) { super(); this.receiver = receiver; }
	
	final GexinSdkMsgReceiver receiver;
	
	@Override
	public final void run(){
		GexinSdkMsgReceiver.uploadPushToken(GexinSdkMsgReceiver.context);
	}
}
