/*
 * Final subclass of ConnectedDeviceAdapter, built from a message and a cause that are passed
 * straight to its constructor.
 */
package app.media;

public final class DataSourceException extends ConnectedDeviceAdapter {

  public DataSourceException(String message, Throwable cause) {
    super(message, cause);
  }

}
