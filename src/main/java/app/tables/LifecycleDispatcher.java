/*
 * Fans Android activity lifecycle callbacks out to every listener registered in one static set.
 * Callers register with addListener, and then each notify method forwards its event, with its
 * arguments unchanged, to all current listeners. Before the first addListener call the set is
 * null, so every notify method and removeListener simply return. The set is static, so every
 * caller in the process shares one group of listeners. A listener stays registered until
 * removeListener is called with it.
 */
package app.tables;

import android.content.Intent;
import android.os.Bundle;

import com.solvavo.ffi.KonyActivityLifeCycleListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LifecycleDispatcher {
  /**
   * Created lazily by addListener. Because it is a HashSet, the call order across listeners is
   * unspecified, and adding the same listener twice keeps one entry.
   */
  private static Set<KonyActivityLifeCycleListener> listeners;

  public static void notifyResume() {
    // Null means nothing was ever added, and empty means all listeners were removed; both cases do
    // nothing. The same guard opens every notify method.
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    // A listener must not call addListener or removeListener from inside its callback: changing a
    // HashSet during this iteration makes the iterator throw ConcurrentModificationException.
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onResume();
    }
  }

  public static void notifyDestroy() {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onDestroy();
    }
  }

  public static void notifyPause() {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onPause();
    }
  }

  public static void notifyStop() {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onStop();
    }
  }

  /**
   * The request code, result code and Intent are passed to each listener untouched, so each
   * listener must filter on requestCode itself.
   */
  public static void notifyActivityResult(int requestCode, int resultCode, Intent data) {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  public static void notifyRestart() {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onRestart();
    }
  }

  /**
   * Removing a listener that was never added leaves the set unchanged.
   */
  public static void removeListener(KonyActivityLifeCycleListener listener) {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    listeners.remove(listener);
  }

  public static void notifyCreate(Bundle savedInstanceState) {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onCreate(savedInstanceState);
    }
  }

  public static void notifyNewIntent(Intent intent) {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onNewIntent(intent);
    }
  }

  public static void notifyStart() {
    if (listeners == null || listeners.size() == 0) {
      return;
    }
    Iterator<KonyActivityLifeCycleListener> itr = listeners.iterator();
    while (itr.hasNext()) {
      KonyActivityLifeCycleListener listener = itr.next();
      listener.onStart();
    }
  }

  /**
   * The set is allocated here on first use; later calls reuse it.
   */
  public static void addListener(KonyActivityLifeCycleListener listener) {
    if (listeners == null) {
      listeners = new HashSet<KonyActivityLifeCycleListener>();
    }
    listeners.add(listener);
  }
}
