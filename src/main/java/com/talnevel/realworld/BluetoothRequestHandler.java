/*
 * Receives another player's push message, records that sender's user id and MAC address, switches
 * the Bluetooth adapter on and starts device discovery three seconds later on the main thread. If
 * discovery fails to start, it pushes an update back to the sender with an RSSI of 0 and the done
 * flag set. One shared instance is kept in a static field and handed out by getInstance.
 */
package com.talnevel.realworld;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.push.BTReqPushJson;
import com.talnevel.realworld.push.BTUpdPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.Util;

public class BluetoothRequestHandler {

	private static String TAG = 	BluetoothRequestHandler.class.getSimpleName();
	Context mCon;
	public BluetoothAdapter mBluetoothAdapter;
	public static BluetoothRequestHandler bluetoothRequestHandler = null;
	public final String keyUserID ="UserId";
	public AttackInfo attackingUser = null;
	public String attackedUserId = null;
	
	public int counter = 0;
	Handler mHandler;
	@SuppressLint("NewApi")
	public BluetoothRequestHandler(Context con) {
		mCon = con;
		mHandler = new Handler(con.getMainLooper());
		// From API 18 the adapter comes from the BluetoothManager system service; older levels use
		// the static default adapter.
		if (android.os.Build.VERSION.SDK_INT < 18)
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		else {
			final BluetoothManager bluetoothManager =
					(BluetoothManager) mCon.getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = bluetoothManager.getAdapter();
		}
	}


	/**
	 * Creates the shared instance lazily; only the Context from the first call is kept, and later
	 * arguments are ignored.
	 */
	public static BluetoothRequestHandler getInstance(Context con) {
		if (bluetoothRequestHandler == null) {
			bluetoothRequestHandler = new BluetoothRequestHandler(con);
		}
		return bluetoothRequestHandler;
	}

	public void handleBluetoothRequest(String sMessage) {


		Util.logToast(mCon, TAG, "Message Recieved  : " + sMessage, Toast.LENGTH_SHORT);

		BTReqPushJson reqJson = new BTReqPushJson();
		reqJson.decodeJson(sMessage);
		// Each incoming message replaces attackingUser; startDiscovery later reads its userId to
		// address the failure reply.
		attackingUser = new AttackInfo();
		attackingUser.userId = reqJson.getUserId();
		attackingUser.mac = reqJson.getMacAddress();
		mBluetoothAdapter.enable();
		// Give the adapter time to switch on before discovery starts.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				startDiscovery();
			}
		}, 3000);
		counter = 0;
	}
	
	public void startDiscovery()
	{
		boolean isDiscovering  = mBluetoothAdapter.startDiscovery();
		// A false result means discovery did not begin, so the reply tells the sender the scan is
		// finished with no signal reading.
		if(!isDiscovering)
		{
			BTUpdPushJson jsonReq = new BTUpdPushJson();
			jsonReq.setRSSIvalue((byte)0);
			jsonReq.setUserId(Services.getUserName());
			jsonReq.setIsDone(true);

			String sJson = jsonReq.encodeJson().toString();
			PushServiceHelper pushServiceHelper = new PushServiceHelper(mCon);

			pushServiceHelper.sendMessageToUser(attackingUser.userId, sJson);
			Util.logToast(mCon, TAG, "Not Discovering", Toast.LENGTH_SHORT);
		}
	}
	
	public class AttackInfo
	{
		public String userId ="";
		public String mac ="";
	}

}
