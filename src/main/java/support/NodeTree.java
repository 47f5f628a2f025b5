/*
 * Plain holder that links a parent node and a primary node to a vector of child nodes, all through
 * public fields.
 */
package support;

import java.util.Vector;

public class NodeTree {
    public Vector<ChildNode> children;
    public Node parentNode;
    public Node primaryNode;

    public NodeTree() {
    }

    public NodeTree(Node node) {
        parentNode = node;
    }

    public void setPrimaryNode(Node node) {
        primaryNode = node;
    }
}
