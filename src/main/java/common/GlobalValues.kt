/*
 * Language settings shared across the app, read through static fields.
 */
package common

/** App-wide values the main activity sets: the language mode and the phone's language (1 KO, 2 EN, 3 JA, 4 ZH). */
object GlobalValues {
    @JvmField
    var languageMode = 0

    @JvmField
    var languageType = 2
}
