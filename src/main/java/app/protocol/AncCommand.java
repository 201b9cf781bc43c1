/*
 * Names the noise-cancelling and ambient commands as enum constants; there is no logic here.
 */
package app.protocol;

public enum AncCommand {
    ANC_STATE,
    ADAPTIVE_STATE,
    ANC_MODE,
    ANC_MODE_COUNT,
    ADAPTED_GAIN,
    LEAKTHROUGH_GAIN,
    AK_GET_ANC,
    AK_SET_ANC,
    AK_GET_AMBIENT,
    AK_SET_AMBIENT,
    AK_GET_AMBIENT_GAIN,
    AK_SET_AMBIENT_GAIN,
    AK_NOTIFICATION_AUDIO_PATH,
}
