/*
 * Consumer that, for kind 0, maps a ParcelUuid to the matching UuidService and appends it to the
 * shared output list, ignoring UUIDs that match none. For any other kind, it passes the output
 * list to the ListCallback it receives.
 */
package app.bluetooth;

import android.os.ParcelUuid;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import bluetooth.UuidService;
import callback.ListCallback;

/**
 * {@link List} に{@link UuidService} を加える {@link Consumer}。
 */
public final class UuidCollector implements Consumer {
    /**
     * 0 selects UUID collection, and any other value selects handing over the list.
     */
    public final int kind;
    public final List output;

    /**
     * インスタンスを生成する。
     *
     * @param output {@link UuidService} を加える {@link List}
     */
    public UuidCollector(List output, int kind) {
        this.kind = kind;
        this.output = output;
    }

    /**
     * 引数の {@link ParcelUuid} に{@link UuidService} があるか検査し、
     * 見つかった {@link UuidService} をコンストラクタで指定された{@link List} に加える。
     *
     * @param o {@link ParcelUuid} ／ {@link ListCallback}
     */
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                final List output = this.output;
                UUID uuid = ((ParcelUuid)o).getUuid();
                UuidService[] values;
                int j;
                int length;
                UuidService uuidService = null;
                //UUIDServiceはenum型のため，0から調べていく
                for (values = UuidService.values(), j = 0, length = values.length; j < length; ++j) {
                    uuidService = values[j];
                    if ((Object) uuid instanceof UuidService ? uuidService.equals(uuid)
                            : uuid instanceof UUID ? uuidService.uuid.equals(uuid) : false) {
                        break;
                    }
                    uuidService = null;
                }
                if (uuidService != null) {
                    output.add(uuidService);
                }
                break;
            }
            // Here the argument must be a ListCallback, and it receives the same list instance,
            // not a copy.
            default: {
                final List output2 = this.output;
                ((ListCallback)o).onList(output2);
            }
        }
    }
}
