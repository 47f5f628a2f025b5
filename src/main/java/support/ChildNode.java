package support;

/** A child entry of a NodeTree. */
public class ChildNode {
}
