/*
 * Version fields of the connected device; each stays null until a repository listener sets it.
 */
package app.tws.info;

public class VersionInfo {
    public Integer apiVersion = null;
    public Long protocolVersion = null;
    public String firmwareVersion = null;
}
