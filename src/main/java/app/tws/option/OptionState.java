/*
 * Holds an option's title, summary and enabled flag; both texts start empty.
 */
package app.tws.option;

public final class OptionState {
    public String title = "";
    public String summary = "";
    public boolean enabled;
}
