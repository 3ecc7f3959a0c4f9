/*
 * Download callbacks: a path, progress, finished file path, or failure.
 */
package com.belnorex.base.update;

public interface UpdateProgressListener {
    public void response(String path);
    public void update (int progress);
    public void success(String path);
    public void error  ();
}
