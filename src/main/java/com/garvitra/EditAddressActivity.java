/*
 * Edits or creates an address. When the intent's type extra is "edit", the form is filled from the
 * passed Address and a delete button is shown; otherwise the form is saved as a new address with
 * id "0". The network methods block and post all view work through runOnUiThread, so the worker
 * threads started here can call them. Each retries an empty reply, treats ret "0" as success and
 * sends ret "2000" or any other value to UI-thread message tasks. areaNames and areaIds are
 * parallel arrays loaded from the server, and areaId holds the chosen area's id.
 */
package com.garvitra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitra.entity.Address;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {

	/**
	 * Starts empty and is replaced by the intent's serialized Address when editing; on save,
	 * onClick reads its id.
	 */
	public Address address;
	private EditText nameEdit;
	private EditText phoneEdit;
	EditText addressEdit;
	private Button saveButton;
	private Button deleteButton;

	LinearLayout loadingLayout;
	TextView areaText;
	private ImageView backButton;

	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private LinearLayout areaLayout;
	String type;
	String gender;
	/**
	 * "0" is sent as the id when saving a new address; editing replaces it with address.id.
	 */
	String addressId = "0";
	/**
	 * Parallel arrays filled by loadAreas: areaNames[i] is shown in the picker and areaIds[i] is
	 * its id. Both stay null until a load returns an area list.
	 */
	String[] areaNames;
	String[] areaIds;
	/**
	 * Id of the selected area. initViews sets it from the edited address, and it is sent as the
	 * area field on save.
	 */
	String areaId;
	Handler handler = new EditAddressHandler(this);

	/**
	 * Posts the form fields and returns true on ret "0". That path returns without hiding the
	 * loading layer. Every failure path, including no reply or an exception, ends in
	 * hideLoadingDelayed.
	 */
	final Boolean saveAddress(String id, String name, String mobile,
			String sex, String address, String area) {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("id", id);
			params.put("realname", name);
			params.put("mobile", mobile);
			params.put("sex", sex);
			params.put("address", address);
			params.put("area", area);
			String strResult = null;
			// Same retry pattern as the GET methods: at most three POSTs, stopping at the first
			// non-empty reply.
			int count = 2;
			do {
				strResult = HttpUtils.httpPost(this, "https://t.service.example/api_user_address/save", params);
				if (!TextUtils.isEmpty(strResult) || count <= 0) {
					break;
				}
			} while (count-- > 0);
			params.clear();

			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(ret)) {
					JSONObject data = jsonObject.optJSONObject("data");
					data.optString("id");
					return true;
				} else if ("2000".equals(ret)) {
					runOnUiThread(new EditAddressLoginTask(this,msg));
				} else {
					runOnUiThread(new EditAddressTextTask(this,msg));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		hideLoadingDelayed();
		return false;
	}

	/**
	 * Fetches the area list and fills areaNames and areaIds. If one of the ids equals areaId, it
	 * posts that area's name to the UI thread. Unlike saveAddress, it also hides the loading layer
	 * on success.
	 */
	final Boolean loadAreas() {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			String strResult = null;
			int count = 2;
			do {
				strResult = HttpUtils.httpGet(this, "http://t.service.example/api_user_address/getinfo", params,
						false);
				if (!TextUtils.isEmpty(strResult) || count <= 0) {
					break;
				}
			} while (count-- > 0);
			params.clear();

			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(ret)) {
					JSONObject data = jsonObject.optJSONObject("data");
					JSONArray jAreas = data.optJSONArray("area");

					if (jAreas != null) {
						// Both arrays are sized from the reply, so each load replaces them
						// entirely rather than appending.
						areaNames = new String[jAreas.length()];
						areaIds = new String[jAreas.length()];
						for (int i = 0; i < jAreas.length(); i++) {
							JSONObject jArea = jAreas.getJSONObject(i);
							String name = jArea.optString("name");
							areaNames[i] = name;
							areaIds[i] = jArea.optString("id");
							// For a new address areaId is null, so equals throws; this inner catch
							// lets the loop go on filling the remaining entries.
							try {
								if (areaId.equals(areaIds[i])) {
									
										runOnUiThread(new EditAddressAreaTask(this,name));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					hideLoadingDelayed();
					return true;
				} else if ("2000".equals(ret)) {
					runOnUiThread(new LoginRedirectTask(this,msg));
				} else {
					runOnUiThread(new ShowMessageTask(this,msg));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideLoadingDelayed();
		return false;
	}

	/**
	 * Asks the server to make the given address the default; only ret is checked and no data is
	 * read.
	 */
	final Boolean setDefaultAddress(String id) {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("id", id);
			String strResult = null;
			int count = 2;
			do {
				strResult = HttpUtils.httpGet(this, "http://t.service.example/api_user_address/setauto", params,
						false);
				if (!TextUtils.isEmpty(strResult) || count <= 0) {
					break;
				}
			} while (count-- > 0);
			params.clear();

			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(ret)) {		
					hideLoadingDelayed();
					return true;
				} else if ("2000".equals(ret)) {
					runOnUiThread(new MessageThenLoginTask(this,msg));
				} else {
					runOnUiThread(new EditAddressMessageTask(this,msg));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideLoadingDelayed();
		return false;
	}

	/**
	 * On ret "0", DeleteSuccessTask is posted before the hide task, and both run on the UI thread
	 * in that order.
	 */
	final Boolean deleteAddress(String id) {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("id", id);
			String strResult = null;
			int count = 2;
			do {
				strResult = HttpUtils.httpGet(this, "http://t.service.example/api_user_address/delete", params,
						false);
				if (!TextUtils.isEmpty(strResult) || count <= 0) {
					break;
				}
			} while (count-- > 0);
			params.clear();

			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(ret)) {
					runOnUiThread(new DeleteSuccessTask(this));
					hideLoadingDelayed();
					return true;
				} else if ("2000".equals(ret)) {
					runOnUiThread(new ErrorThenLoginTask(this,msg));
				} else {
					runOnUiThread(new EditAddressErrorMessageTask(this,msg));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideLoadingDelayed();
		return false;
	}

	/**
	 * Wraps the hide in a runOnUiThread task so the network methods can call it from a worker
	 * thread.
	 */
	final void hideLoadingDelayed() {
		runOnUiThread(new EditAddressDelayedHideTask(this));
	}

	@Override
	protected final void initViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnTouchListener(new AddressTouchListener(this));

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		deleteButton = (Button) findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);

		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(this);

		areaLayout = (LinearLayout) findViewById(R.id.area_name2);
		areaLayout.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		addressEdit = (EditText) findViewById(R.id.detail_address);

		areaText = (TextView) findViewById(R.id.area_name);

		maleRadio = (RadioButton) findViewById(R.id.male);
		maleRadio.setOnClickListener(this);

		femaleRadio = (RadioButton) findViewById(R.id.female);
		femaleRadio.setOnClickListener(this);

		RadioGroup radios = (RadioGroup) findViewById(R.id.radios);
		radios.setOnCheckedChangeListener(new AddressRadioListener(this));

		address = new Address();

		// Without a type extra, type stays null, the delete button keeps its layout visibility,
		// and saving treats the form as new.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			if ("edit".equals(type)) {
				deleteButton.setVisibility(View.VISIBLE);
				address = (Address) getIntent()
						.getSerializableExtra("address");
				nameEdit.setText(address.realname);
				phoneEdit.setText(address.mobile);
				addressEdit.setText(address.address);
				areaId = address.area;
				// sex "1" checks the male radio; any other value, including null, checks female.
				if ("1".equals(address.sex)) {
					maleRadio.setChecked(true);
				} else {
					femaleRadio.setChecked(true);
				}
			} else {
				deleteButton.setVisibility(View.GONE);
			}
		}
	}

	public final void setDefaultAddressAsync(String id) {
		new EditAddressSetDefaultThread(this, id).start();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == deleteButton) {
			showDialog(280);
		} else if (v == saveButton) {

			// Recomputed on every save so the id matches the current mode: edit sends the loaded
			// address id, add sends "0".
			if ("edit".equals(type)) {
				addressId = this.address.id;
			} else {
				addressId = "0";
			}
			// Only the exact female label maps to "0"; any other gender value, including null,
			// maps to "1".
			String sex = "女士".equals(gender) ? "0" : "1";
		
			String name = nameEdit.getText().toString().trim();
			String mobile = phoneEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			// Checks run in order and stop at the first failure: name, then an empty phone, then
			// the phone format via CommonUtils.isValidPhone, then the area text. An area name must
			// already be shown in areaText before a save can start.
			if (TextUtils.isEmpty(name)) {
			
				Toast.makeText(this, "名字不能为空", Toast.LENGTH_LONG)
						.show();
			} else if (mobile.length() <= 0) {
		
				Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_LONG)
						.show();
			} else if (!CommonUtils.isValidPhone(mobile)) {
			
				Toast.makeText(this, "电话号码格式错误", Toast.LENGTH_LONG)
						.show();
			}  else if (TextUtils.isEmpty(name)) {
			
				Toast.makeText(this, "名字不能为空", Toast.LENGTH_LONG)
						.show();
			} else if (TextUtils.isEmpty(areaText.getText().toString())) {
		
				Toast.makeText(this, "区域不能为空", Toast.LENGTH_LONG)
						.show();
			} else {
				
				// The loading layer is shown before the worker starts; saveAddress hides it again
				// only on failure.
				loadingLayout.setVisibility(View.VISIBLE);
				SaveAddressThread saveThread = new SaveAddressThread(this,
						addressId, name, mobile, sex, address, areaId);
				saveThread.start();
			}
		} else if (v == areaLayout) {

			final AlertDialog.Builder singleIB = new AlertDialog.Builder(this)
					.setTitle("选择区域");

			// Preselects the current area, using indexOf to find its position in areaIds. For
			// example, areaIds {"3","7"} with areaId "7" checks item 1. A missing areaId or null
			// areaIds gives -1, meaning no selection.
			singleIB.setSingleChoiceItems(areaNames, areaIds == null ? -1 : Arrays.asList(areaIds).indexOf(areaId), new AddressChoiceListener(this))
					.show();
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_edit);

		// initViews runs first, so areaId and the visible loading layer are in place before
		// AddressInitThread starts.
		initViews();

		AddressInitThread addressInitThread = new AddressInitThread(this);
		addressInitThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 280 matches showDialog(280) in onClick. Activity keeps the created dialog for an id
		// until it is removed, so later showDialog calls can reuse it instead of calling here.
		switch (id) {
		case 280:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.alertdialog_face_bad);
			builder.setTitle("友情提示");
			builder.setMessage("您确定删除该地址?");
			builder.setPositiveButton("确定", new AddressConfirmListener(this));
			builder.setNegativeButton("取消", new AddressRemoveDialogListener(this));
			dialog = builder.create();
			break;
		}
		// Any id other than 280 returns null.
		return dialog;
	}
}
