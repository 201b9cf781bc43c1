package app.eq;

/**
 * The listener ZenvoTiaRadioGridGroup.setGroupListener takes; the group does not call it.
 */
public interface RadioGroupListener {
}
