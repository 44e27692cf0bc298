/*
 * Receives WeChat SDK callbacks: the intent that started or restarted the activity goes to
 * handleIntent, which calls onReq or onResp on this object. Only pay responses act: success sets
 * App.payFinished and broadcasts, anything else shows a failure toast, and the activity closes
 * after every response.
 */
package com.garvitra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garvitra.App;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// WeChat hands the pay result back here: tell the waiting screens by payment_success_action
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when the activity is reused; handling the new intent
		// again delivers a second response as well.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// errCode 0 is success in the SDK; cancel and error codes all take the toast branch.
			if (resp.errCode == 0) {
				// A static flag, so other screens can read the result after this activity has
				// gone.
				App.payFinished = true;
				sendBroadcast(new Intent("payment_success_action"));
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs for every response type, so this screen never stays open.
		finish();
	}
}
