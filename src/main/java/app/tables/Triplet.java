/*
 * Mutable holder of three public int fields with no behavior.
 */
package app.tables;

public class Triplet {
    public int first;
    public int second;
    public int third;
}
