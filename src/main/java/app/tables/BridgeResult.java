package app.tables;

import com.solvavo.js.api.JSTable;

/** What a BridgeInstance hands back: the properties it held when asked. */
public class BridgeResult extends JSTable {
}
