package app.tables;

import com.solvavo.js.api.KonyJSObject;

/** The Java peer of the JS callback object that ServiceLibrary creates for a service target. */
public class CallbackObject extends KonyJSObject {
}
