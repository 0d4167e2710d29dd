/*
 * Rewraps an ApiException into a new ApiException that keeps the original as its cause and copies
 * its status and getMessage() text, while any other throwable yields null. Every switch branch,
 * default included, copies in the same way, so an input with status 404 comes out with status 404
 * and the HTTP_ERROR placeholder given at construction never survives.
 */
package com.melnono.health.http.exception;

public class ExceptionEngine {
  private static final int BAD_GATEWAY = 502;
  private static final int FORBIDDEN = 403;
  private static final int INTERNAL_SERVER_ERROR = 500;
  private static final int NOT_FOUND = 404;

  public static ApiException handleException(Throwable e) {
    ApiException ex = null;

    if (e instanceof ApiException) {
      ApiException apiEx = (ApiException) e;
      ex = new ApiException(e, ResultCodeType.HTTP_ERROR, "");
      switch (apiEx.status) {
        case FORBIDDEN:
          ex.message = apiEx.getMessage();
          ex.status = apiEx.status;
          break;
        case NOT_FOUND:
          ex.message = apiEx.getMessage();
          ex.status = apiEx.status;
          break;
        case INTERNAL_SERVER_ERROR:
          ex.message = apiEx.getMessage();
          ex.status = apiEx.status;
          break;
        case BAD_GATEWAY:
          ex.message = apiEx.getMessage();
          ex.status = apiEx.status;
          break;
        default:
          ex.message = apiEx.getMessage();
          ex.status = apiEx.status;
          break;
      }
    }
    return ex;
  }
}
