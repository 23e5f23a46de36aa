/*
 * Handle for a started image load whose only operation is cancel.
 */
package app.image3;

public interface ImageTask {
    void cancel();
}
