package app.events;

import app.tables.ProgressEntityWrapper;

/** Listener types of a request object: both hear upload progress from ProgressEntityWrapper. */
public class RequestEvents {
    public interface ProgressListener extends ProgressEntityWrapper.ProgressListener {
    }

    public interface EventListener extends ProgressEntityWrapper.ProgressListener {
    }
}
