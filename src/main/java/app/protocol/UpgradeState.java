/*
 * The four stages of an upgrade as enum constants.
 */
package app.protocol;

public enum UpgradeState {
    INITIALISATION,
    DOWNLOAD,
    WRITING,
    READY
}
