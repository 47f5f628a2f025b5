package app.tables;

/**
 * The style state of a ViewItem.
 */
public class StyleSpec {
}
