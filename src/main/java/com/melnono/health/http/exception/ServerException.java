package com.melnono.health.http.exception;

/**
 * A reply whose code is not success; CommonSubscriber turns it into an ApiException.
 */
public class ServerException extends RuntimeException {
    public int status;
    public String message;

    public ServerException(int status, String message) {
        super(message);
        this.status = status;
        this.message = message;
    }
}
