package support;

/** A node that a NodeTree names as its parent or primary node. */
public class Node {
}
