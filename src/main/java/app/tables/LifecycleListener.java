/*
 * Keeps a static, lazily created list of listeners and broadcasts lifecycle, widget, error and
 * JSON events to them in registration order. Each fire method does nothing until addListener has
 * been called at least once. Widget events first read a form id from the widget, or pass null when
 * the widget is null. Subclasses implement the four abstract callbacks.
 */
package app.tables;

import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public abstract class LifecycleListener {

	/**
	 * Stays null until the first addListener. Duplicates are allowed, so a listener added twice
	 * gets every event twice, and removeListener drops only the first occurrence.
	 */
	private static ArrayList<LifecycleListener> listeners;
	public static final String EVENT_APP_LOAD = "AppLoad";
	public static final String EVENT_TOUCH = "Touch";
	public static final String EVENT_APP_TRANSITION = "AppTransition";
	public static final String EVENT_ORIENTATION = "Orientation";
	public static final String EVENT_GESTURE = "Gesture";
	public static final String EVENT_FORM_PRE_SHOW = "FormPreShow";
	public static final String EVENT_FORM_POST_SHOW = "FormPostShow";
	public static final String EVENT_FORM_ON_HIDE = "FormOnHide";
	
	/**
	 * The third argument reaches the listener as the formId parameter of onEvent, although it is
	 * named message here.
	 */
	public static final void fireEvent(String event, Hashtable t, String message) {
		if (listeners != null && !listeners.isEmpty()) {
			for (LifecycleListener l : listeners) {
				l.onEvent(event, t, message);
			}
		}
	}
	
	public static final void fireWidgetEventWithData(LuaWidget widget, String event, String message, JSONObject data) {
		if (listeners != null && !listeners.isEmpty()) {
			String formId = widget != null ? (String) widget.getTable(LuaWidget.b04200420РР0420РР) : null;
			for (LifecycleListener l : listeners) {
				l.onWidgetEvent(formId, event, message, data);
			}
		}
	}

	public static final void fireWidgetEvent(LuaWidget widget, String event, String message) {
		if (listeners != null && !listeners.isEmpty()) {
			String formId = widget != null ? (String) widget.getTable(LuaWidget.b04200420РР0420РР) : null;
			for (LifecycleListener l : listeners) {
				// Same as fireWidgetEventWithData with null data.
				l.onWidgetEvent(formId, event, message, null);
			}
		}
	}
	
	public static final void fireError(Throwable th) {
		if (listeners != null && !listeners.isEmpty()) {
			for (LifecycleListener l : listeners) {
				l.onError(th);
			}
		}
	}

	
	public static final void fireJsonEvent(String eventType, String subType, JSONObject data) {
		if (listeners != null && !listeners.isEmpty()) {
			for (LifecycleListener l : listeners) {
				l.onJsonEvent(eventType, subType, data);
			}
		}
	}
	
	public static void addListener(LifecycleListener lis) {
		if (LifecycleListener.listeners == null) {
			LifecycleListener.listeners = new ArrayList<LifecycleListener>();
		}
		LifecycleListener.listeners.add(lis);
	}
	
	/**
	 * A null listener, or a list that was never created, is ignored.
	 */
	public static void removeListener(LifecycleListener lis) {
		if (LifecycleListener.listeners != null && lis != null) {
			LifecycleListener.listeners.remove(lis);
		}
	}
	
	public static boolean hasListeners() {
		return (getListenerCount() > 0);
	}
	
	public static int getListenerCount() {
		if (listeners != null) {
			return listeners.size();
		} else {
			return 0;
		}
	}
	
	public abstract void onEvent(String eventType, Hashtable data, String formId);
	public abstract void onError(Throwable th);
	public abstract void onWidgetEvent(String formId, String eventType, String subType, JSONObject data);
	public abstract void onJsonEvent(String eventType, String subType, JSONObject data);
}
