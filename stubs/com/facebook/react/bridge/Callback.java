package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's callback into JavaScript (the host can't run here): the
 * host supplies what invoke does with the values.
 */
public interface Callback {
    void invoke(Object... args);
}
