package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for the React Native host's read-only map of JavaScript values (the host can't run
 * here): nested maps and lists come back as HashMap and ArrayList.
 */
public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
