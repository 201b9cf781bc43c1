/*
 * Runs a test screen against two connected devices. Toggle and gain buttons send short string
 * commands through fetchDataCallback, and device-info and battery updates are written into binding
 * labels. Audio buttons go through startAudioPlayback, which asks for audio focus, builds a
 * looping MediaPlayer and prepares it asynchronously; stopAudioPlayback tears it down on stop, on
 * focus loss or at destroy. onStart acquires a screen wake lock and starts an LE scan whose
 * results collect in mArrDevice. While the fragment is resumed, rescanHandler regularly picks the
 * strongest entry, clears the list and restarts the scan, and onStop releases the lock and stops
 * scanning. All label writes assume mBinding was set in onCreateView.
 */
package app.factorytest;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.settings.binding.ZenvotiaFragmentFactoryTestBinding;
import bluetooth.ConnectionState;
import com.zenvotia.settings.app.R;
import androidx.core.content.ContextCompat;
import information.InformationData;
import app.main.ZenvoTiaInfoFragment;

import java.util.ArrayList;

/**
 * Factory test screen: ambient and proximity toggles, four ambient gain buttons, test tone
 * playback, battery and device labels, and a repeating BLE scan that shows the RSSI of the
 * strongest device seen.
 */
public class FactoryTestFragment extends ZenvoTiaInfoFragment implements View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    /**
     * Used by every log call here, including the static startAudioPlayback and the anonymous
     * listeners.
     */
    public static final String TAG = FactoryTestFragment.class.getSimpleName();

    /**
     * Non-null only from the setup in startAudioPlayback until stopAudioPlayback or a failed setup
     * nulls it, so at most one player exists at a time.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * Fetched on first use by setScanning and then reused for every start and stop of the LE scan.
     */
    public BluetoothAdapter mBtAdapter;
    /**
     * Built on the first setWakeLock call and kept afterwards, so acquire and release always act
     * on the same lock.
     */
    public PowerManager.WakeLock mWakeLock;

    /**
     * Holds one scan result; rescanHandler copies the strongest one into mSelectedDevice so that
     * it survives mArrDevice.clear().
     */
    public class ScannedDevice {
        public String name;
        public String address;
        public int rssi;

        public ScannedDevice(String name, String address, int rssi) {
            this.name = name;
            this.address = address;
            this.rssi = rssi;
        }
    }

    /**
     * Null until onCreateView inflates the layout; the listeners and callbacks that write labels
     * use it without a null check.
     */
    public ZenvotiaFragmentFactoryTestBinding mBinding = null;
    /**
     * Filled by onLeScan during one scan window, then ranked and emptied by the rescan message.
     */
    public ArrayList<ScannedDevice> mArrDevice = new ArrayList<>();
    /**
     * Null until a rescan finds a device above -100 dBm. Because the list is cleared after each
     * window, any device above -100 dBm in a later window replaces it, even one weaker than the
     * previous pick.
     */
    public ScannedDevice mSelectedDevice;

    /**
     * Shared by the four gain buttons, which it tells apart by view id.
     */
    public View.OnClickListener mOnAmbientGainListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getConnectedDeviceCount() < 2) {
                // 두 디바이스 모두 연결되지 않았으면 아무 일도 일어나지 않는다.
                return;
            }

            // Views other than the four gain buttons leave value at 0, so nothing is sent.
            int value = 0;
            switch (view.getId()) {
                case R.id.factory_ambient_setting_01:
                    value = 1;
                    break;
                case R.id.factory_ambient_setting_02:
                    value = 2;
                    break;
                case R.id.factory_ambient_setting_03:
                    value = 3;
                    break;
                case R.id.factory_ambient_setting_04:
                    value = 4;
                    break;
            }

            if (value > 0) {
                androidx.navigation.fragment.LogSwitch.l(true, TAG, "AK_SET_USER_AMBIENT_GAIN: " + value);
                // With no callback the press is only logged and nothing is sent.
                if (fetchDataCallback != null) {
                    // The gain goes out as a decimal string, so button 03 sends "3".
                    fetchDataCallback.sendCommand(49, Integer.toString(value));
                }
            }
        }
    };

    public View.OnClickListener mOnAudioPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Holds the raw resource chosen below; the stop button returns before it is used.
            int resid = 0;
            switch (v.getId()) {
                case R.id.factory_stop_audio_button:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "mAudioPlayListener stop");
                    stopAudioPlayback();
                    return;
                case R.id.factory_pink_audio_button:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "mAudioPlayListener pink noise play");
                    resid = R.raw.pink_noise;
                    break;
                case R.id.factory_lr_audio_button:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "mAudioPlayListener lr play");
                    resid = R.raw.wav_1khz;
                    break;
                case R.id.factory_l_audio_button:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "mAudioPlayListener l play");
                    resid = R.raw.wav_1khz_l;
                    break;
                case R.id.factory_r_audio_button:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "mAudioPlayListener r play");
                    resid = R.raw.wav_1khz_r;
                    break;
                // Other views return here so playback never starts with a resource id of 0.
                default:
                    return;
            }
            // startAudioPlayback stops any current tone first, so pressing another button replaces
            // playback instead of mixing two tones.
            startAudioPlayback(FactoryTestFragment.this, resid);
        }
    };

    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both kinds of focus loss stop and release the player. Regaining focus does nothing,
            // so playback resumes only on a new button press.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "received AUDIOFOCUS_LOS");
                    stopAudioPlayback();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "received AUDIOFOCUS_LOSS_TRANSIENT");
                    stopAudioPlayback();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;

            }
        }
    };

    /**
     * Battery values are printed as given, so batteryL 80 and batteryR 75 show "L: 80 R: 75"; the
     * connection state is only logged.
     */
    @Override
    public void updateConnectionEvent(ConnectionState connectionState, int batteryL, int batteryR) {
        // Writes to mBinding, so it must run only after the view binding exists.
        androidx.navigation.fragment.LogSwitch.l(true, TAG,
                androidx.activity.ViewHelper.c("## updateConnectionEvent ## connected: ")
                        .append(connectionState.toString())
                        .append("batteryL: ").append(batteryL).append(" batteryR: ").append(batteryR)
                        .toString());

        // First Label
        mBinding.firstLabel.setText(String.format("L: %d R: %d", batteryL, batteryR));
    }

    public MediaPlayer.OnPreparedListener mMediaPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            androidx.navigation.fragment.LogSwitch.l(true, TAG, "## mMediaPreparedListener ### prepared START!!");
            // Playback starts only here, after prepareAsync() in startAudioPlayback completes.
            mp.start(); // prepareAsync()가 끝나고 start()
        }
    };

    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Without BLUETOOTH_CONNECT on API 31+, results are dropped before the device name is
            // read.
            if (!hasBluetoothPermission()) return;
            // getName() may return null, which is stored as is; only the address is compared
            // later.
            String deviceName = device.getName();
            String deviceAddress = device.getAddress();
            androidx.navigation.fragment.LogSwitch.l(true, TAG,
                    androidx.activity.ViewHelper.c("### onLeScan ### name: ").append(deviceName)
                            .append(" address: ").append(deviceAddress).append(" rssi: ").append(rssi).toString());
            ScannedDevice scannedDevice  = new ScannedDevice(deviceName,deviceAddress,rssi);
            // Every callback appends, so one address can appear many times until the rescan clears
            // the list. The name may be null.
            mArrDevice.add(scannedDevice);

            // Only the device chosen at the last rescan updates the RSSI label.
            if (mSelectedDevice != null && mSelectedDevice.address.equals(device.getAddress())) {
                // 선택된 디바이스의  RSSI update
                mBinding.fifthLabel.setText(rssi + " dBm");
                androidx.navigation.fragment.LogSwitch.l(true, TAG, "### onLeScan(TOP) ### name: " + device.getName() + " address: " + device.getAddress() + " rssi: " + rssi);
            }

        }

    };

    {

        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // When discovery finds a device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Short.MIN_VALUE is the default when the extra is absent, and it would be
                    // shown as "-32768 dBm".
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,Short.MIN_VALUE);
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "## mBtRssiReceiver ## RSSI: " + rssi + "dBm");
                    mBinding.fifthLabel.setText(rssi + " dBm");
                }
            }
        };
    }

    /**
     * Runs on the main looper, so the rescan and its label updates happen on the main thread.
     */
    public Handler rescanHandler = new Handler(Looper.getMainLooper()) {
        // Only message code 1 is handled. setScanning removes earlier copies before queuing one,
        // so at most one is pending.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Keeps the strongest device found and restarts the scan
                case 1: {
                    // Starting at -100 means devices at -100 dBm or weaker are never chosen. If
                    // none is stronger, the previous selection stays. Ties keep the first one
                    // found.
                    int max = -100;
                    // For a window with rssi -95, -70 and -70, the first -70 device is picked. A
                    // window holding only -100 and -105 leaves mSelectedDevice as it was.
                    for (ScannedDevice dev : mArrDevice) {
                        if (max < dev.rssi) {
                            max = dev.rssi;
                            // A copy is stored because the list entries are discarded by the clear
                            // below.
                            mSelectedDevice = new ScannedDevice(dev.name, dev.address, dev.rssi);
                        }
                    }

                    if (hasBluetoothPermission()) {
                        // Below 7 the scan is neither stopped nor rescheduled, so the rescan cycle
                        // ends and the list is not cleared.
                        if (isResumed()) {
                            mBtAdapter.stopLeScan(leScanCallback);
                            // Cleared after stopping so the next window ranks only fresh results.
                            mArrDevice.clear();
                            androidx.navigation.fragment.LogSwitch.l(true, TAG, "MSG_RESCAN_UPDATE_RSSI ### stopLeScan & startLeScan ###");
                            // rescanHandler에서 setScanning() 실행
                            setScanning(true, 0);
                        }
                    }


                }
                break;
            }
        }
    };

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion after an error.
        return false;
    }

    /**
     * Does nothing. Since looping is on, this is reached after onError returns false, and the
     * player stays allocated until stopAudioPlayback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_factory_test, container, false);
        View baseView = mBinding.getRoot();
        // These views go to this fragment's onClick, which tells them apart by id; an id that
        // matches no case there does nothing.
        mBinding.fifthButton.setOnClickListener(this);
        mBinding.sixthButton.setOnClickListener(this);
        // Hidden, although its click listener is still set above.
        mBinding.sixthButton.setVisibility(View.GONE);
        mBinding.firstToggle.setOnClickListener(this);
        // Each gain button's id must be one of the four cases in mOnAmbientGainListener, or its
        // clicks send nothing.
        mBinding.firstButton.setOnClickListener(mOnAmbientGainListener);
        mBinding.secondButton.setOnClickListener(mOnAmbientGainListener);
        mBinding.thirdButton.setOnClickListener(mOnAmbientGainListener);
        mBinding.fourthButton.setOnClickListener(mOnAmbientGainListener);
        mBinding.secondToggle.setOnClickListener(this);
        // Each audio button's id selects a tone, or stop, in mOnAudioPlayListener; an unmatched id
        // returns without playing.
        mBinding.seventhButton.setOnClickListener(mOnAudioPlayListener);
        mBinding.tenthButton.setOnClickListener(mOnAudioPlayListener);
        mBinding.eighthButton.setOnClickListener(mOnAudioPlayListener);
        mBinding.ninthButton.setOnClickListener(mOnAudioPlayListener);
        mBinding.eleventhButton.setOnClickListener(mOnAudioPlayListener);


        androidx.navigation.fragment.LogSwitch.l(true, TAG,"subscribeUI() ");
        // Without a view model the toggles are never synced from the device.
        if(viewModel != null) {
            // The fragment is the lifecycle owner, so LiveData delivers only while it is at least
            // started and drops these observers when it is destroyed.
            viewModel.ambientLive.observe(this, new AmbientSettingObserver(this));
            viewModel.ambientGainLive.observe(this, new AmbientGainObserver(this));
            viewModel.proximitySensorLiveData.observe(this, new ProximityObserver(this));

        }
        return baseView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDataUpdated(InformationData data) {
        androidx.navigation.fragment.LogSwitch.l(true, TAG,
                androidx.activity.ViewHelper.c("## updateDeviceInfoData ## fw version: ").append(data.serialNumber).toString());
        androidx.navigation.fragment.LogSwitch.l(true, TAG, "## updateDeviceInfoData ## ambient: " + data.ambient);
        androidx.navigation.fragment.LogSwitch.l(true, TAG, "## updateDeviceInfoData ## ambient gain: " + data.protocolVersion);

        // Every update overwrites all labels, so the screen always reflects the most recent data
        // object.
        mBinding.fourthLabel.setText(data.productName);
        mBinding.thirdLabel.setText(data.deviceAddress);

        mBinding.secondLabel.setText(data.serialNumber);

        // For ambient "1" and protocolVersion 4 the title becomes "OFF / 4", and ambient "2" gives
        // "ON / 4".
        String ambient_value;
        // "1" shows OFF and any other value shows ON, the same encoding the toggles send. A null
        // ambient throws.
        if(data.ambient.equals("1"))
             ambient_value ="OFF";
        else
            ambient_value ="ON";

        // Title is the ambient state, " / ", then protocolVersion.
        mBinding.titleText.setText(androidx.fragment.app.OrdinalHelper.b(ambient_value, " / ")
                .append(data.protocolVersion).toString());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Serves the views given this listener in onCreateView, told apart by id.
        switch (id) {
            case R.id.factory_ambient_setting_button:
                if (getConnectedDeviceCount() < 2) {
                    // 두 디바이스 모두 연결되지 않았으면 아무 일도 일어나지 않는다.
                    return;
                }

                // Checked sends "2" and unchecked sends "1"; AmbientSettingObserver reads the same
                // encoding back.
                String ambi_value = mBinding.firstToggle.isChecked()?"2":"1";
                androidx.activity.ViewHelper.logValue("AK_SET_USER_AMBIENT value: ", ambi_value, true, TAG);
                if (fetchDataCallback != null) {
                    fetchDataCallback.sendCommand(47, ambi_value);
                }
                break;
            // Unlike the toggle cases, this works without two connected devices.
            case R.id.factory_bluetooth_setting_button:
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Bluetooth is switched on only when an adapter exists and is off. The settings
                // screen opens either way.
                if ((mBluetoothAdapter != null) && (!mBluetoothAdapter.isEnabled())) {
                    // On API 31+ without BLUETOOTH_CONNECT this returns before the settings screen
                    // opens, but only when the adapter exists and is off.
                    if (!hasBluetoothPermission()) return;
                    // enable() only starts turning the radio on and returns before the adapter is
                    // actually on.
                    mBluetoothAdapter.enable();
                }
                final Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                try {
                    // A missing settings activity is logged instead of crashing the screen.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.factory_button_main_back:
                // Pops the top entry of the back stack in the manager that holds this fragment,
                // returning to the previous screen.
                getFragmentManager().popBackStack();
                break;
            case R.id.factory_proximity_setting_button:
                if (getConnectedDeviceCount() < 2) {
                    // 두 디바이스 모두 연결되지 않았으면 아무 일도 일어나지 않는다.
                    return;
                }

                // Same "2"/"1" encoding as the ambient toggle, sent with code 55.
                String proximity_value = mBinding.secondToggle.isChecked()?"2":"1";
                androidx.activity.ViewHelper.logValue("AK_SET_USER_AMBIENT value: ", proximity_value, true, TAG);
                if (fetchDataCallback != null) {
                    fetchDataCallback.sendCommand(55, proximity_value);
                }
                break;
            // Any other id, including that of the hidden sixth button, is ignored.
            default:
        }

    }

    /**
     * Called by the stop button, on audio focus loss, at onDestroy and at the start of every new
     * playback.
     */
    public final void stopAudioPlayback() {
        // Safe to call repeatedly. Nulling the field makes the next start build a new player.
        if (mMediaPlayer == null) {
            return;
        }
        androidx.navigation.fragment.LogSwitch.l(true, TAG, "stopPlay()");
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        // Focus is given back only when a player existed, which matches the request made in
        // startAudioPlayback.
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A looping tone would otherwise play on after the screen is gone.
        stopAudioPlayback();
    }

    /**
     * isResumed(), which the rescan checks, is true only between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Undoes onStart(): releases the wake lock and stops scanning.
        setWakeLock(false);
        // Any rescan message still queued is left in place. When it fires, isResumed() is false,
        // so it only ranks the list again and does not restart the scan.
        setScanning(false, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each onStart pairs with the onStop above, so the wake-lock count rises and falls by one for
     * each visible period.
     */
    @Override
    public void onStart() {
        super.onStart();

        setWakeLock(true);
        // The first rescan comes after 5 seconds. Later ones use the 10 second default.
        setScanning(true, 5000);
    }

    /**
     * Creates the lock once and reuses it. The lock is reference-counted by default, so each
     * acquire needs its own release to drop it.
     */
    public void setWakeLock(boolean onOff) {


        androidx.navigation.fragment.LogSwitch.i(true, TAG, "setWakeLockOnOff: " + onOff);
        // Needs an attached activity; here it is called only from onStart and onStop.
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (mWakeLock == null) {
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness,
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and the class name serves
            // as the lock tag.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getName());
        }
        if (mWakeLock != null) {
            if (onOff) {
                androidx.navigation.fragment.LogSwitch.i(true, TAG, "setWakeLockOnOff acquire");
                // No timeout is given, so the lock is held until the release in onStop.
                mWakeLock.acquire();
            } else {
                // The isHeld() check stops repeated off calls from releasing an unheld lock, which
                // throws.
                if (mWakeLock.isHeld()) {
                    androidx.navigation.fragment.LogSwitch.i(true, TAG, "setWakeLockOnOff release");
                    mWakeLock.release();
                }
            }
        }
    }

    /**
     * Below API 31 no runtime permission is needed, so this always returns true there.
     */
    public final boolean hasBluetoothPermission() {
        // Return true if Build.VERSION.SDK_INT < Build.VERSION_CODES.S (31)
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With isEnable true it starts the scan and schedules the next rescan; with false it only
     * stops the scan.
     */
    public final void setScanning(boolean isEnable, int scanDuration) {
        // Without the permission, scanning is neither started nor stopped.
        if (!hasBluetoothPermission()) return;

        if(mBtAdapter==null){
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (isEnable) {
            // Schedules the rescan after the given delay, 10 seconds by default
            Message msg = new Message();
            // Code 1 is the only case that rescanHandler handles.
            msg.what = 1;
            // Drops any pending rescan so restarting never stacks timers and only one is queued.
            rescanHandler.removeMessages(1);

            // A zero or negative duration falls back to 10000 ms, so onStart's 5000 gives a 5 s
            // first window and rescans, which pass 0, give 10 s windows.
            rescanHandler.sendMessageDelayed(msg, scanDuration > 0 ? scanDuration : 10000L);

            // stopLeScan must receive this same leScanCallback object to stop this scan.
            mBtAdapter.startLeScan(leScanCallback);

        } else {
            mBtAdapter.stopLeScan(leScanCallback);
        }

    }



    /**
     * Replaces any current playback with the given raw resource looped until stopped or focus is
     * lost. Returns false if the player cannot be set up. Returns true once preparation is
     * requested, before sound starts.
     */
    public static boolean startAudioPlayback(FactoryTestFragment fragment, int resid) {
        // Stop if it's already playing.
        fragment.stopAudioPlayback();

        // Everything up to listener setup runs in one try, so any failure, even a detached
        // fragment with no activity, ends in the cleanup below.
        try {
            AudioManager am = (AudioManager) fragment.getActivity().getSystemService(
                    Context.AUDIO_SERVICE);
            // Request audio focus for playback
            if (am != null) {
                // Requested with the same listener that stopAudioPlayback later abandons.
                am.requestAudioFocus(
                        fragment.mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

            // An unknown resid throws here, and the catch below turns that into a false return.
            AssetFileDescriptor descriptor = fragment.getResources()
                    .openRawResourceFd(resid);
            // Stored in the field before setup so that the catch can release it on failure.
            fragment.mMediaPlayer = new MediaPlayer();
            try {
                // The offset and length are needed because the raw resource lies inside the
                // package file rather than in a file of its own.
                fragment.mMediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
            } finally {
                // The player keeps its own copy once setDataSource returns.
                descriptor.close();
            }
            // Looping means onCompletion is not reached in normal play.
            fragment.mMediaPlayer.setLooping(true);
            // The prepared listener must be set before prepareAsync() or playback never starts.
            fragment.mMediaPlayer.setOnPreparedListener(fragment.mMediaPreparedListener);
            // The fragment itself receives errors and completions through onError and
            // onCompletion.
            fragment.mMediaPlayer.setOnErrorListener(fragment);
            fragment.mMediaPlayer.setOnCompletionListener(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure leaves no half-built player behind.
            if (fragment.mMediaPlayer != null) {
                // reset() returns the player to its idle state before release() frees it.
                fragment.mMediaPlayer.reset();
                fragment.mMediaPlayer.release();
                fragment.mMediaPlayer = null;
            }
            return false;
        }

        // Start playback.
        fragment.mMediaPlayer.prepareAsync();

        androidx.navigation.fragment.LogSwitch.l(true, TAG, "startPlayAsync()");
        return true;
    }


}
