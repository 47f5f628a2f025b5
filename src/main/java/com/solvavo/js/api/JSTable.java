package com.solvavo.js.api;

/**
 * A JS object used as a plain table of named values (query results, device info).
 */
public class JSTable extends KonyJSObject {
}
