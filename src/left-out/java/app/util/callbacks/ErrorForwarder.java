/*
 * Error callback that hands each reported exception, together with its owning ErrorHost, to the
 * static ErrorHost.handleError.
 */
package app.util.callbacks;

import errors.ErrorCallback;

// Lambda / Callback Bridge class
public final class ErrorForwarder implements ErrorCallback {

    public final ErrorHost owner;

    public ErrorForwarder(ErrorHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception error) {
        ErrorHost.handleError(owner, error);
    }
}
