package app.tables;

import com.solvavo.js.api.KonyJSObject;

/** The Java peer of a JS object that ServiceLibrary creates for a string or a service target. */
public class JsObjectWrapper extends KonyJSObject {
}
