package packet;

/** A status reported by the device (V1/V2 ack status or V3 error status). */
public interface SessionCallback {
}
