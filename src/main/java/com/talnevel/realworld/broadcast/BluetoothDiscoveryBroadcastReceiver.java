/*
 * Reacts to Bluetooth discovery broadcasts as part of a proximity exchange with another user. Each
 * found device is shown in a toast on the main thread. When the device's MAC matches the user
 * stored in BluetoothRequestHandler, discovery is cancelled, the signal strength is pushed to that
 * user, and after 3 * SEC_MILLI ms another scan is started. The handler's shared counter limits
 * the rounds: once it passes 30, a final message marked done is sent instead of a new scan.
 */
package com.talnevel.realworld.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.BluetoothRequestHandler;
import com.talnevel.realworld.push.BTUpdPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

public class BluetoothDiscoveryBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG="BluetoothDiscoveryBroadcastReceiver";
	BluetoothRequestHandler bluetoothRequestHandler;

	@Override
	public void onReceive(final Context context, Intent intent) {
		bluetoothRequestHandler = BluetoothRequestHandler.getInstance(context);
		// Posting to the main looper makes the toasts run on the UI thread.
		Handler mHandler = new Handler(context.getMainLooper());
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Util.logToast(context.getApplicationContext(), TAG, "Discovery Finished", Toast.LENGTH_SHORT);
				}
			});
		} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Util.logToast(context.getApplicationContext(), TAG, device.getName() + "   " + device.getAddress(), Toast.LENGTH_SHORT);
				}
			});
			if(device.getAddress().equals(bluetoothRequestHandler.attackingUser.mac)){
				bluetoothRequestHandler.mBluetoothAdapter.cancelDiscovery();
				// EXTRA_RSSI is read as a short, falling back to -128 when absent, then narrowed
				// to a byte; RSSI values in dBm fit the byte range -128..127.
				byte rssi = (byte) intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -128);
				BTUpdPushJson jsonReq=new BTUpdPushJson();

				jsonReq.setRSSIvalue(rssi);
				jsonReq.setUserId(Services.getUserName());
				jsonReq.setIsDone(false);
				String msg=jsonReq.encodeJson().toString();
				PushServiceHelper pushServiceHelper = new PushServiceHelper(context);
				pushServiceHelper.sendMessageToUser(bluetoothRequestHandler.attackingUser.userId, msg);
				// The counter lives on the shared handler, so it counts matches across broadcasts.
				// With the check counter<=30, a scan restarts after matches 1 to 30, and the 31st
				// match sends the done message.
				bluetoothRequestHandler.counter++;
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(bluetoothRequestHandler.counter<=30){
							bluetoothRequestHandler.startDiscovery();
						} else {
							BTUpdPushJson jsonReq=new BTUpdPushJson();
							jsonReq.setRSSIvalue((byte) -127);
							jsonReq.setUserId(Services.getUserName());
							jsonReq.setIsDone(true);
							String msg=jsonReq.encodeJson().toString();
							PushServiceHelper pushServiceHelper = new PushServiceHelper(context);
							pushServiceHelper.sendMessageToUser(bluetoothRequestHandler.attackingUser.userId, msg);
						}
					}
				}, 3*Constants.CONVERSIONS.SEC_MILLI);
			}
		}
	}
}
