/*
 * Models a packet with a vendor, a command number, a response flag and a payload, built for
 * sending, as a status reply to another packet, or by parsing raw bytes. In raw form the first two
 * bytes give the vendor and the next two the command word, whose top bit marks a response;
 * getCommandWord puts that bit back. The hash depends only on vendor and command, so a request and
 * its reply share it.
 */
package app.device.protocol;

import androidx.activity.ViewHelper;

import codec.ByteUtils;

import core.Packet;

import java.util.Objects;

public class V1V2Packet extends Packet {

    public final int	command;
	public final byte[] payload;
	public final boolean response;
	public final int statusCode;
	public final int hash;

	public V1V2Packet( int vendor, int command, byte[] payload ) {
        super(vendor);

		this.command = command;
		response	 = false;
		if ( payload == null )
            payload = new byte[0];
		this.payload	= payload;
		// The first payload byte is sign-extended, so 0xFF gives -1; an empty payload leaves 256,
		// which no byte can equal.
		if ( payload.length >= 1 )
            statusCode = payload[0];
		else
            statusCode = 256;
		hash = Objects.hash(vendor, command);
	}

	public V1V2Packet( V1V2Packet packet, DeviceStatus status ) {
	    super(packet.vendor);
		command		= packet.command;
		response	= true;
		// The reply's payload is the single status code byte, which getStatus reads back because
		// response is true.
		payload		= new byte[] { (byte)status.code };
		statusCode	= 256;
		hash		= Objects.hash(packet.vendor, command);
	}

	public V1V2Packet( byte[] data ) {
        super(ByteUtils.getUint16(data, 0));
		int	commandCode = ByteUtils.getUint16(data, 2);

		// Example: command word 0x8003 gives response true and command 3.
		response	= (commandCode & 0x8000) > 0;
		command		= commandCode & 0x7FFF;
		payload		= ByteUtils.copyFrom(data, 4);
		// Only command 16387 (0x4003) with bytes past the header reads statusCode from offset 4.
		if ( data.length > 4 && command == 16387 )
            statusCode = ByteUtils.getInt(data, 4);
		else
            statusCode = 256;
		hash = Objects.hash(vendor, command);
	}

	@Override
	public int getCommandWord() {
        return response ? command | 0x8000 : command;
	}

	public DeviceStatus getStatus() {
	    // Non-responses and empty payloads give NO_STATUS; a byte that matches no code gives
	    // UNKNOWN.
	    if ( response && payload.length >= 1 ) {
    	    byte	statusCode = payload[0];

        	for ( DeviceStatus status : DeviceStatus.VALUES )
        	    if ( status.code == statusCode )
        	        return status;

    	    return DeviceStatus.UNKNOWN;
	    }

	    return DeviceStatus.NO_STATUS;
	}

	@Override
	public int getHash() {
        return hash;
	}

	@Override
	public byte[] getPayload() {
        return payload;
	}

	@Override
	public String toString() {
        return ViewHelper.c("V1V2Packet{, vendor=")
                .append(ByteUtils.format(vendor))
                .append(", command=").append(ByteUtils.format(command))
                .append('}')
                .toString();
	}
}
