/*
 * Resolves a device from its address and connects to it over RFCOMM, reporting the outcome to the
 * fetcher held by the callback. connect turns the device's advertised service UUIDs into
 * UuidService values and picks the transport: DEFAULT unless only the LEGACY service is present.
 * It then reuses or creates the client on the shared TransportManager, attempts the connection,
 * and maps the status to onSuccess, onPending or onFailure. The pending flag is shared with
 * DeferredAction, whose timeout clears it and reports TIME_OUT.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analyser.DataAnalyser;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;
import bluetooth.Transport;
import bluetooth.UuidService;
import service.GaiaClientService;
import manager.GaiaManager;
import bluetooth.request.FetchCallback;
import bluetooth.request.UuidFetcher;
import stream.DataReceiver;
import transport.ClientListener;
import transport.RfcommClient;
import transport.TransportManager;
import util.ResultStatusUtil;
import util.BluetoothUtils;

/**
 * 特定のBluetoothデバイスとの接続を行うクラス
 */
public class ConnectionRequest {
    /**
     * Null when no BluetoothAdapter could be obtained in the constructor.
     */
    public final BluetoothDevice device;//接続を試みるデバイス情報変数
    public final ConnectionRequest.Callback callback;//結果の通知先
    /**
     * DeferredAction's timeout clears this flag, and reports TIME_OUT only while it is still true.
     */
    public boolean pending;//UUID 取得待ちかどうか（初期値 false）

    /**
     * インスタンス（引数内容）の生成を行う．
     * @param callback {@link ConnectionRequest.Callback}
     * @param context BluetoothAdapter の取得に使う Context
     * @param s デバイスのアドレス
     */
    public ConnectionRequest(final ConnectionRequest.Callback callback, final Context context, final String s) {
        this.callback = callback;
        BluetoothAdapter bluetoothAdapter = BluetoothUtils.getAdapter(context);
        BluetoothDevice device;
        // With no adapter the device stays null instead of throwing, so users of device must allow
        // for null.
        if (bluetoothAdapter != null) {
            device = BluetoothUtils.getRemoteDevice(bluetoothAdapter, s);
        }
        else {
            device = null;
        }
        this.device = device;
        this.pending = false;
    }

    /**
     * The callback given to the constructor must be a FetchCallback, or the cast below throws
     * ClassCastException.
     */
    public final void connect(final ParcelUuid[] array) {
        final ConnectionRequest.Callback callback = this.callback;
        final List<UuidService> list ;
        // A null array gives an empty list, so neither service matches and the transport stays
        // DEFAULT.
        if (array == null) { //array: デバイスのサービス UUID
            list = new ArrayList<>();
        }
        else {//nullでないとき
            list=new ArrayList<UuidService>();
            // Each UUID with no matching UuidService is skipped, and a UUID listed twice is added
            // twice.
            Arrays.stream(array).forEach(new UuidCollector(list, 0));
        }

        FetchCallback fetchCallback = (FetchCallback) callback;
        // DEFAULT のサービスが無く LEGACY のサービスがあれば LEGACY を使う
        Transport transport = Transport.GAIA_TRANSPORT_DEFAULT;
        // For example, if the list holds only LEGACY's service, DEFAULT is missing and LEGACY is
        // found, so LEGACY is used. If both are present, DEFAULT wins.
        if (!list.contains(transport.service)) {
            Transport legacy = Transport.GAIA_TRANSPORT_LEGACY;
            if (list.contains(legacy.service)) {
                transport = legacy;
            }
        }
        UuidFetcher fetcher = fetchCallback.fetcher;
        Context context = fetchCallback.context;
        // Starts as DEVICE_NOT_FOUND, which is the status reported when the fetcher has no
        // address.
        ConnectionStatus status = ConnectionStatus.DEVICE_NOT_FOUND;
        // The chosen transport is stored on the fetcher before any outcome is reported.
        fetcher.transport = transport;
        String address = fetcher.address;
        if (address == null) {
            Log.w("ConnectionRequest", "[run] device address is null");
            fetcher.onFailure(status);
        }
        else {
            ConnectionStatus already_connected = ConnectionStatus.ALREADY_CONNECTED;
            // The fetcher's listener is registered on the event bus before any client is created
            // or connected.
            GaiaClientService.getEventBus().register(fetcher.connectionListener);
            TransportManager manager = GaiaClientService.getTransportService().transportManager;
            Link link = new Link(address, transport);
            // A client is built only when the shared manager has none. A later call reuses the
            // existing client with its own link, so the connection below goes to that client's
            // address, not this fetcher's.
            if (manager.client == null) {
                int type = transport.type;
                DataAnalyser analyser;
                // Only a type whose ordinal is 0 gets a DataAnalyser. Any other type logs a
                // warning, and the client is built with a null analyser.
                if (ResultStatusUtil.ordinal(type) != 0) {
                    Log.w("StreamAnalyserFactory",
                            "[buildDataAnalyser] unexpected type: type=" + androidx.activity.result.TextHelper.analyserTypeName(type));
                    analyser = null;
                }
                else {
                    GaiaClientService instance = GaiaClientService.instance;
                    // GaiaClientService.prepare() must have run first, or this throws before a
                    // client is created.
                    if (instance == null) {
                        throw new RuntimeException("GaiaClientService.getGaiaManager: must call GaiaClientService.prepare() first");
                    }
                    DataReceiver receiver = ((GaiaManager) instance.manager.value).receiver;
                    analyser = new DataAnalyser(receiver);
                }
                ClientListener listener = new ClientListener(manager, link);
                manager.client = new RfcommClient(link, analyser, listener);
            }
            RfcommClient client = manager.client;
            if (client == null) {
                Log.w("TransportManager", "[connect] client is null.");
            }
            else {
                String clientAddress = client.link.address;
                // An already-connected client is not reconnected, and the result is treated as
                // success below.
                if (client.getState() == ConnectionState.CONNECTED) {
                    Log.w("RfcommClient", "[connect] Client is already connected.");
                    status = already_connected;
                }
                else {
                    BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
                    if (adapter == null) {
                        Log.w("RfcommClient", "[connect] BluetoothAdapter is null.");
                        status = ConnectionStatus.NO_BLUETOOTH;
                    }
                    else {
                        // Whatever status RfcommClient.connect returns decides the callback below.
                        status = client.connect(adapter, BluetoothUtils.getRemoteDevice(adapter, client.link.address));
                    }
                }
            }
            // ALREADY_CONNECTED calls onSuccess, IN_PROGRESS calls onPending, and every other
            // status calls onFailure with that status.
            if (status == already_connected) {
                fetcher.onSuccess(null);
            }
            else if (status != ConnectionStatus.IN_PROGRESS) {
                fetcher.onFailure(status);
            }
            else {
                fetcher.onPending(null);
            }
        }
    }


    public interface Callback {
    }
}
