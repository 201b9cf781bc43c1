/*
 * Value object pairing a remote device address with a Transport. Two links are equal only when the
 * address strings match and the transport constants are identical, and hashCode uses the same two
 * fields, so links can serve as map or set keys.
 */
package bluetooth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/**
 * A {@link Link} represents the ability to access a remote device through a given {@link Transport}.
 */
public class Link {

    @NotNull
    public final String address;

    @NotNull
    public final Transport transport;

    public Link(@NotNull String address, @NotNull Transport transport) {
        this.address = address;
        this.transport = transport;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        // The exact class comparison keeps a subclass instance from ever equalling a plain Link.
        if (o == null || Link.class != o.getClass())
            return false;
        Link link = (Link) o;
        return address.equals(link.address) && transport == link.transport;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, transport);
    }

    @NonNull
    @Override
    public String toString() {
        return "Link{" + "address='" + address + '\'' + ", transport=" + transport + '}';
    }
}
