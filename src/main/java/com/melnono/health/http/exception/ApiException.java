/*
 * Unchecked exception pairing a numeric status with a message field; getMessage() still reports
 * the wrapped cause's toString(), not this field.
 */
package com.melnono.health.http.exception;

public class ApiException extends RuntimeException {
  public int status;
  public String message;

  public ApiException(Throwable throwable, int status, String message) {
    super(throwable);
    this.status = status;
    this.message = message;
  }
}
