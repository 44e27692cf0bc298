/*
 * Runnable started from onReceive while the device-upload flag is false; it runs uploadPushToken
 * with the static context on its own thread.
 */
package com.garvitra.getui;

//初始化设备
final class TokenRetryRunnable implements Runnable {
	TokenRetryRunnable(GexinSdkMsgReceiver receiver) { super(); this.receiver = receiver; }
	
	final GexinSdkMsgReceiver receiver;
	
	@Override
	public final void run(){
		GexinSdkMsgReceiver.uploadPushToken(GexinSdkMsgReceiver.context);
	}
}
