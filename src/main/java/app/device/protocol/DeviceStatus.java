/*
 * Names the numeric status codes a device reports; V1V2Packet.getStatus matches a response's first
 * payload byte against each code.
 */
package app.device.protocol;

import packet.SessionCallback;

public enum DeviceStatus implements SessionCallback {

	NO_STATUS( -2 ),
	UNKNOWN( -1 ),
	SUCCESS( 0 ),
	COMMAND_NOT_SUPPORTED( 1 ),
	NOT_AUTHENTICATED( 2 ),
	INSUFFICIENT_RESOURCES( 3 ),
	AUTHENTICATING( 4 ),
	INVALID_PARAMETER( 5 ),
	INCORRECT_STATE( 6 ),
	IN_PROGRESS( 7 );

	/**
	 * Cached once, because values() builds a new array on every call.
	 */
	public static final DeviceStatus[]	VALUES = values();

	public final int	code;

	DeviceStatus( int code ) {
        this.code = code;
    }
}
