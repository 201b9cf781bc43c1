package app.update;

/**
 * Update state handed to the install screen's binding, which does not show it.
 */
public class UpdateState {
}
