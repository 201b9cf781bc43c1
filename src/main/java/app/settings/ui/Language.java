/*
 * Pairs each language choice with its numeric code, one through five.
 */
package app.settings.ui;

public enum Language {

    KO("1"),
    EN("2"),
    JA("3"),
    ZH("4"),
    AUTO("5");


    public final String code;

    Language(String str) {

        this.code = str;
    }
}
