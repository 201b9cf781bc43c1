/*
 * Holds one fixed chunk size. The no-argument constructor uses 240, and any int is accepted.
 */
package app.config;

/** Upgrade settings: bytes of file data per DATA message (fits one GAIA packet). */
public class ServiceConfig {
    public final int chunkSize;

    public ServiceConfig() {
        this(240);
    }

    public ServiceConfig(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
