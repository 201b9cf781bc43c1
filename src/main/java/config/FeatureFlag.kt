/*
 * Exposes the firmware locations under the names the main activity uses. The getters read
 * AkTwsEnvironment on every access, so they follow any later setServer.
 */
package config

/** The main activity's names for the firmware settings of [AkTwsEnvironment]. */
object FeatureFlag {
    @JvmField
    var ZENVOTIA_BUILD_TYPE_bDebug = false

    val DEFAULT_MODEL_JSON_URL: String get() = AkTwsEnvironment.FIRMWARE_COMMERCIAL_SERVER
    val UW100MKII_MODEL_JSON_URL: String get() = AkTwsEnvironment.FIRMWARE_uw100_SERVER
    val HB1_MODEL_JSON_URL: String get() = AkTwsEnvironment.FIRMWARE_hb1_SERVER

    /** The downloaded binary that the activity installs. */
    val FIRMWARE_COMMERCIAL_SERVER: String get() = AkTwsEnvironment.FILE_LOCAL_ROOT
    /**
     * A second file beside the regular download, in the same Downloads folder.
     */
    val FIRMWARE_DEBUG_COMMERCIAL_SERVER: String get() = AkTwsEnvironment.downloadPath + "/updatetmp_debug.bin"
}
