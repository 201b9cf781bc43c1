package app.main;

/**
 * The name DacFilterFragment gives the screens' base class; ZenvoTiaInfoFragment does the work.
 */
public class DeviceInfoFragment extends ZenvoTiaInfoFragment {
}
