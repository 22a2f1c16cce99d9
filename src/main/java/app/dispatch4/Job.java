/*
 * Holds a repository reference; finish does nothing here.
 */
package app.dispatch4;

import androidx.appcompat.widget.u_2;

public class Job {
    public void finish() {}
    public u_2 repository;
}
