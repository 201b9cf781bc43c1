/*
 * Animates MessageDialog's five loading dots: each tick moves every one of five shared indices
 * down by one, wrapping from -1 to 4, and gives each dot the image at its index in
 * viewData.loadingImages. It must get its ticks on the main thread since it sets view images, and
 * loadingImages needs at least five entries.
 */
package app.dialog;

import io.reactivex.subscribers.DisposableSubscriber;

public class RollingImageSubscriber extends DisposableSubscriber<Object> {
    public final MessageDialog dialog;
    public final int[] indices;

    public RollingImageSubscriber(MessageDialog messageDialog, int[] iArr, int i) {
        this.dialog = messageDialog;
        this.indices = iArr;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        th.toString();
    }

    @Override
    public void onNext(Object obj) {
        int[] iArr = this.indices;
        // Starting from {0, 1, 2, 3, 4}, one tick gives {4, 0, 1, 2, 3}, so the pattern moves one
        // dot per tick and repeats after five ticks.
        iArr[0] = iArr[0] - 1;
        if (iArr[0] < 0) {
            iArr[0] = 4;
        }
        iArr[1] = iArr[1] - 1;
        if (iArr[1] < 0) {
            iArr[1] = 4;
        }
        iArr[2] = iArr[2] - 1;
        if (iArr[2] < 0) {
            iArr[2] = 4;
        }
        iArr[3] = iArr[3] - 1;
        if (iArr[3] < 0) {
            iArr[3] = 4;
        }
        iArr[4] = iArr[4] - 1;
        if (iArr[4] < 0) {
            iArr[4] = 4;
        }
        this.dialog.binding.loadingDot1.setImageResource(this.dialog.viewData.loadingImages[iArr[0]]);
        this.dialog.binding.loadingDot2.setImageResource(this.dialog.viewData.loadingImages[this.indices[1]]);
        this.dialog.binding.loadingDot3.setImageResource(this.dialog.viewData.loadingImages[this.indices[2]]);
        this.dialog.binding.loadingDot4.setImageResource(this.dialog.viewData.loadingImages[this.indices[3]]);
        this.dialog.binding.loadingDot5.setImageResource(this.dialog.viewData.loadingImages[this.indices[4]]);
        this.dialog.binding.loadingDot1.invalidate();
        this.dialog.binding.loadingDot2.invalidate();
        this.dialog.binding.loadingDot3.invalidate();
        this.dialog.binding.loadingDot4.invalidate();
        this.dialog.binding.loadingDot5.invalidate();
    }
}
