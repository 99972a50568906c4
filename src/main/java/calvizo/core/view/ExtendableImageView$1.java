/*
 * Glide tick for ExtendableImageView. While no finger is down, it moves the image by scrollDelta,
 * shrinks scrollDelta by decreaseRatio and clamps the matrix. It then posts itself again every
 * interval ms until the view's handler is null.
 */
package calvizo.core.view;

class ExtendableImageView$1 implements Runnable {

    public final ExtendableImageView view;

    public ExtendableImageView$1(ExtendableImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final ExtendableImageView view = this.view;
        if (view.handler != null) {
            if (view.downEvent == 0) {
                view.lastPoint.set(view.lastPoint.x + view.scrollDelta.x, view.lastPoint.y + view.scrollDelta.y);
                view.scrollDelta.set(view.scrollDelta.x * view.decreaseRatio, view.scrollDelta.y * view.decreaseRatio);

                // Components between -1 and 1 snap to 0, which ends the glide. With ratio 0.8, a
                // delta of 10 goes 8, 6.4, 5.12 and so on, and stops once it falls below 1.
                if (-1 < view.scrollDelta.x && view.scrollDelta.x < 1) {
                    view.scrollDelta.x = 0;
                }
                if (-1 < view.scrollDelta.y && view.scrollDelta.y < 1) {
                    view.scrollDelta.y = 0;
                }

                view.matrix.postTranslate(view.scrollDelta.x, view.scrollDelta.y);
                view.constrainMatrix();

                view.setImageMatrix(view.matrix);
            }
            // Checked again before rescheduling; once handler is null, the runnable is not posted
            // again.
            if (view.handler != null) {
                view.handler.postDelayed(this, view.interval);
            }
        }
    }
}
