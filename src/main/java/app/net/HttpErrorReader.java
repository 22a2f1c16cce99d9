/*
 * Wraps an HttpURLConnection so that a failed response can be turned into readable text, and
 * disconnects it when closed. readErrorMessage reads from the live connection, so it must run
 * before close().
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message with the URL, the status code and the error body.
     */
    public final String readErrorMessage() {
        HttpURLConnection conn = connection;
        boolean isSuccess;
        try {
            // Any 2xx code counts as success, since integer division gives 204 / 100 = 2. An
            // IOException while reading the status counts as failure.
            isSuccess = conn.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            isSuccess = false;
        }
        if (isSuccess) {
            return null;
        }
        try {
            StringBuilder errorMessage = new StringBuilder();
            // If the status could not be read above, this call can throw again; the outer catch
            // then returns that exception's message.
            errorMessage.append("Unable to fetch ").append(conn.getURL())
                    .append(". Failed with ").append(conn.getResponseCode()).append("\n");
            BufferedReader reader = null;
            try {
                InputStream errorBody = conn.getErrorStream();
                // With no error stream, the result is only the URL and status line.
                if (errorBody == null) {
                    return errorMessage.toString();
                }
                reader = new BufferedReader(new InputStreamReader(errorBody));
                StringBuilder body = new StringBuilder();
                String line;
                // Each line gets a newline appended, so a two-line body "a", "b" adds "a\nb\n".
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
                errorMessage.append(body.toString());
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return errorMessage.toString();
        } catch (IOException e) {
            util.Logger2.warningWithCause("get error failed ", e);
            // Logs the failure and returns the exception's message in place of the built text;
            // that message may be null.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        // Closing disconnects the connection, so no response data can be read afterwards.
        connection.disconnect();
    }
}
