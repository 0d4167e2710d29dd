/*
 * Status codes shared by the transformer and subscriber: 0 means success, 401 triggers the
 * token-error broadcast, and the 1000-range codes label failure kinds.
 */
package com.melnono.health.http.exception;

public interface ResultCodeType {
  /**
   * 请求成功
   */
  int SUCCESS = 0;

  /**
   * 未定义错误
   */
  int UNKNOWN = 1000;

  /**
   * 解析错误
   */
  int PARSE_ERROR = 1001;

  /**
   * 网络连接错误
   */
  int NETWORK_ERROR = 1002;

  /**
   * http错误
   */
  int HTTP_ERROR = 1003;

  /**
   * 解析对象为空
   */
  int EMPTY_BEAN = 1004;

  /**
   * 验证错误
   */
  int AUTH_ERROR = 401;
}
