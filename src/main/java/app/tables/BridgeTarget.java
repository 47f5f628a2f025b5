package app.tables;

/** A web view of a browser widget that runs "javascript:" URLs for JsBridge. */
public interface BridgeTarget {

    void loadUrl(String url);
}
