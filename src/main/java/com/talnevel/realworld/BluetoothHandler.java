/*
 * Measures how close another player is from Bluetooth signal strength, with the two phones
 * exchanging push messages. The requesting side makes itself discoverable and sends its MAC
 * address and user name to the target. The target's request receiver stores them, turns Bluetooth
 * on and repeatedly scans for that MAC, pushing each RSSI reading back. The requester's update
 * receiver turns each reading into a percentage on the ImageView set by SetProgressBar.
 * attackedUserId holds a request that is waiting for discoverability, while attackingUser and
 * counter hold the target side's scan state.
 */
package com.talnevel.realworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnevel.realworld.push.BTReqPushJson;
import com.talnevel.realworld.push.BTUpdPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.Util;

public class BluetoothHandler
{

	private static String TAG = "BluetoothHandler";
	// Declared with signature protection in the manifest: no other app can send the RSSI actions
	private static final String BT_RSSI_PERMISSION = "com.talnevel.realworld.permission.BT_RSSI";
	Activity mAct;
	BluetoothAdapter mBluetoothAdapter;
	/**
	 * Created on the constructing thread, so delayed discovery runs are posted to that thread's
	 * looper.
	 */
	Handler mHandler;

	@SuppressLint("NewApi")
	public BluetoothHandler(Activity act)
	{
		mAct = act;
		mHandler = new Handler();
		// BluetoothManager exists only from API 18, hence the older static adapter call for
		// earlier versions; the NewApi suppression covers this split.
		if (Build.VERSION.SDK_INT < 18)
		{
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		else
		{
			final BluetoothManager bluetoothManager = (BluetoothManager) mAct
					.getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = bluetoothManager.getAdapter();
		}

		registerBroadCasts();
	}

	private void registerBroadCasts()
	{
		// Scan mode changes are watched from the start, so a discoverability request made later
		// can complete its pending send.
		mAct.registerReceiver(discoverableEnabledBroadcast, new IntentFilter(
				BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));

		mAct.registerReceiver(btRssiReqBroadCast,
				new IntentFilter("com.talnevel.realworld.BT_RSSI_REQ"), BT_RSSI_PERMISSION, null);
		
		mAct.registerReceiver(btRssiUpdBroadCast,
				new IntentFilter("com.talnevel.realworld.BT_RSSI_UPD"), BT_RSSI_PERMISSION, null);
	}

	private String getMyMacAddr()
	{
		return mBluetoothAdapter.getAddress();
	}

	final String keyUserID = "UserId";

	public void requestRSSIValueofUser(String attackedUserId)
	{
		// Both conditions are needed, because the other phone can only find this device by its MAC
		// while it is enabled and discoverable.
		if (mBluetoothAdapter.isEnabled()
				&& mBluetoothAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
		{
			// Your device is turned on and discoverable.
			// Send the MAC address to other player
			sendReqJson(attackedUserId);

		}
		else
		{
			// Discoverable is off.
			// Turn On the bluetooth and make discoverable
			enableBluetoothAndDiscoverability(attackedUserId);
		}

	}

	private void sendReqJson(String attackedUserId)
	{
		// This is the address the target scans for, so it must be this adapter's own address.
		String macAddr = getMyMacAddr();
		BTReqPushJson jsonReq = new BTReqPushJson();
		jsonReq.setMacAddress(macAddr);
		jsonReq.setUserId(Services.getUserName());
		String msg = jsonReq.encodeJson().toString();

		PushServiceHelper pushServiceHelper = new PushServiceHelper(mAct);
		pushServiceHelper.sendMessageToUser(attackedUserId, msg);
	}

	private void enableBluetoothAndDiscoverability(String userId)
	{
		Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		// The request is remembered in attackedUserId and sent by discoverableEnabledBroadcast
		// once the scan mode turns discoverable. A duration of 0 is passed as the discoverable
		// time.
		discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
		attackedUserId = userId;
		mAct.startActivity(discoverableIntent);
	}

	private final BroadcastReceiver discoverableEnabledBroadcast = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			// Get the extra data included in the Intent
			if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action))
			{

				// Acts only when a request is pending, and clears it after sending so that later
				// mode changes do not resend it.
				if (attackedUserId != null)
				{
					// -99 is the fallback when the extra is absent, and it never matches the
					// discoverable mode.
					int mode = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, -99);
					if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
					{
						Util.logToastIgnoreDebug(mAct, TAG, "Discoverable is on", Toast.LENGTH_SHORT);
						sendReqJson(attackedUserId);
						attackedUserId = null;
					}
					else
					{
						Util.logToast(mAct, TAG, "Discoverable is off", Toast.LENGTH_SHORT);
					}
				}
			}
		}
	};

	private final BroadcastReceiver btRssiReqBroadCast = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String message = intent.getStringExtra("message");
			Util.logToast(mAct, TAG, "Message Recieved  : " + message, Toast.LENGTH_SHORT);
			BTReqPushJson reqJson = new BTReqPushJson();
			reqJson.decodeJson(message);
			// Replaces any earlier requester, so later discovery results are compared with this
			// one and sent to it.
			attackingUser = new AttackInfo();

			attackingUser.userId = reqJson.getUserId();
			attackingUser.mac = reqJson.getMacAddress();

			// The discovery receivers are registered here, before discovery is started 3 s later.
			registerBroadcastsForDiscover(true);

			// enable() returns immediately, so the 3 s delay gives the adapter time to come up
			// before discovery. counter restarts at 0 for this requester.
			mBluetoothAdapter.enable();

			//Let the bluetooth come
			counter = 0;
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					startDiscovery();
				}
			}, 3000);
		}
	};

	private final BroadcastReceiver btRssiUpdBroadCast = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String message = intent.getStringExtra("message");
			Util.logToast(mAct, TAG, "Message Recieved  : " + message, Toast.LENGTH_SHORT);
			BTUpdPushJson jsonUpd = new BTUpdPushJson();
			jsonUpd.decodeJson(message);

			// A done message ends the exchange without touching the progress bar.
			if(jsonUpd.getIsDone())
			{
				Util.logToastIgnoreDebug(mAct, TAG, "Bluetooth update stopped", Toast.LENGTH_SHORT);
				return;
			}
			
			showRSSIValue(jsonUpd.getRSSIvalue());
		}
	};

	/**
	 * As soon as we recieved the broadcast for starting discovery we call this method
	 */
	private void startDiscovery()
	{

		// startDiscovery returns false, for example while the adapter is still off. The target
		// then reports done with RSSI 0, so the requester stops waiting.
		boolean discoveryStarted = mBluetoothAdapter.startDiscovery();
		if (!discoveryStarted)
		{
			//If the discovery can't be started, tell the other party that
			//the RSSI can't be determined.
			BTUpdPushJson jsonReq = new BTUpdPushJson();
			jsonReq.setRSSIvalue((byte) 0);
			jsonReq.setUserId(Services.getUserName());
			jsonReq.setIsDone(true);
			String msg = jsonReq.encodeJson().toString();

			PushServiceHelper pushServiceHelper = new PushServiceHelper(mAct);
			pushServiceHelper.sendMessageToUser(attackingUser.userId, msg);

			Util.logToast(mAct, TAG, "Not Discovering", Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Requester identity as decoded from the request message; mac is compared with each discovered
	 * device's address.
	 */
	class AttackInfo
	{

		public String userId = "";
		public String mac = "";
	}

	private final BroadcastReceiver discoveryBroadCast = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			// A discovery that ends without finding the requester only logs; no retry or reply is
			// sent in that case.
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
			{
				Util.logToast(mAct, TAG, "Discovery Finished", Toast.LENGTH_SHORT);
			}
			else if (BluetoothDevice.ACTION_FOUND.equals(action))
			{
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				Util.logToast(mAct, TAG,
						device.getName() + "   " + device.getAddress(), Toast.LENGTH_SHORT);
				// Only the requester's MAC counts; other devices are logged and ignored.
				if (device.getAddress().equals(attackingUser.mac))
				{
					// Discovery stops at the match, so the next reading comes from a fresh scan 3
					// s later.
					mBluetoothAdapter.cancelDiscovery();
					// A missing RSSI falls back to -128. The short is narrowed to byte, which
					// keeps readings in the -128..127 range unchanged.
					byte rssiValue = (byte) intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,
							(short) -128);

					BTUpdPushJson jsonReq = new BTUpdPushJson();
					jsonReq.setRSSIvalue(rssiValue);
					jsonReq.setUserId(Services.getUserName());
					jsonReq.setIsDone(false);
					String msg = jsonReq.encodeJson().toString();

					PushServiceHelper pushServiceHelper = new PushServiceHelper(mAct);
					pushServiceHelper.sendMessageToUser(attackingUser.userId, msg);

					counter++;

					//Let the bluetooth come
					mHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{

							// counter counts matched readings: after reading n it equals n. Scans
							// therefore restart after readings 1 to 30, and the 31st reading ends
							// the exchange with a done message carrying -127.
							if (counter <= 30)
							{
								startDiscovery();
							}
							else
							{
								BTUpdPushJson jsonReq = new BTUpdPushJson();
								jsonReq.setRSSIvalue((byte)-127);
								jsonReq.setUserId(Services.getUserName());
								jsonReq.setIsDone(true);
								String msg = jsonReq.encodeJson().toString();

								PushServiceHelper pushServiceHelper = new PushServiceHelper(mAct);
								pushServiceHelper.sendMessageToUser(attackingUser.userId, msg);
							}
						}
					}, 3000);
				}
			}
		}
	};

	private void registerBroadcastsForDiscover(boolean value)
	{
		// Register for DISCOVERED Broadcast
		if (value)
		{
			mAct.registerReceiver(discoveryBroadCast, new IntentFilter(
					BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
			mAct.registerReceiver(discoveryBroadCast, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		}
		else
		{
			mAct.unregisterReceiver(discoveryBroadCast);
			mAct.unregisterReceiver(discoveryBroadCast);
		}
	}

	AttackInfo attackingUser = null;

	/**
	 * pBar must have been set through SetProgressBar before the first update arrives.
	 */
	private void showRSSIValue(Byte rssiValue)
	{
		// Maps -127 to 0 percent and -30 to 100 percent, e.g. -60 gives 67*100/97 = 69 with
		// integer division. Readings above -30 give more than 100.
		currentProgressPerc = ((rssiValue + 127) * 100) / 97;
		Util.logToast(mAct, TAG, "RSSI is " + rssiValue + "  percentage " + currentProgressPerc,
				Toast.LENGTH_LONG);
		// Drawable levels run from 0 to 10000, so the percentage is scaled by 100, e.g. 69 percent
		// becomes level 6900.
		pBar.setImageLevel(currentProgressPerc * 100);
	}

	String attackedUserId = null;
	ImageView pBar = null;
	private int currentProgressPerc = 0;
	int counter = 0;
	public void SetProgressBar(ImageView pBar)
	{
		this.pBar = pBar;
	}

	/**
	 * Returns the last percentage computed by showRSSIValue, or 0 before any update.
	 */
	public int getProgress()
	{
		return currentProgressPerc;
	}
}
