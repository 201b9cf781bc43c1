/*
 * Shows the shared toast held by ToastUtil when posted to a handler.
 */
package toast;

public class ToastRunnable implements Runnable {
	@Override
	public void run() {
		ToastUtil.toast.show();
	}
}
