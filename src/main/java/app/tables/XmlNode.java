/*
 * Exposes a W3C DOM node to a script VM as an object whose properties can be read by key. getTable
 * matches the requested key against a set of decoded property names and calls the matching private
 * accessor. Each accessor reads the wrapped node and returns a string, another wrapped node, or a
 * LuaTable of wrapped nodes or attribute pairs. Every node handed back goes through wrap, which
 * asks the VM to build a new script object around it, so each navigation step returns a fresh
 * wrapper. The wrapped node is set at construction and only read afterward.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNode extends KonyJSObject {

	/**
	 * Assigned by the constructor's cast, so a non-Node argument fails there with
	 * ClassCastException.
	 */
	private Node node = null;

	public XmlNode(Object obj, long eventTableRef) {
		this.node = (Node) obj;
		// The event table reference goes into a field this class doesn't declare, so it belongs to
		// the superclass.
		this.b042C042CЬ042C042C042C042CЬ = eventTableRef;
	}

	@Override
	public Object getTable(Object key) {
		Object retVal = null;
		// Keys are interned so they can be compared by reference with the decoded names
		String keyName = ((String) key).intern();

		if (keyName == StringDecoder.decodeThreeKeys("", (char)20, (char)128, (char)3)) {
			retVal = getNodeName();
		} else if (keyName == StringDecoder.decodeThreeKeys("", (char)58, (char)251, (char)1)) {
			retVal = getDocumentRoot();
		} else if (keyName == StringDecoder.decodeThreeKeys("", (char)94, (char)242, (char)1)) {
			retVal = getTextContent();
		} else if (keyName == StringDecoder.decodeTwoKeys("", (char)102, (char)3)) {
			retVal = getFirstChild();
		} else if (keyName == StringDecoder.decodeTwoKeys("", (char)156, (char)2)) {
			retVal = getNextSibling();
		} else if (keyName == StringDecoder.decodeTwoKeys("", (char)48, (char)4)) {
			retVal = getParentNode();
		} else if (keyName == StringDecoder.decodeThreeKeys("", (char)31, (char)245, (char)3)) {
			return getChildNodes();
		} else if (keyName == StringDecoder.decodeThreeKeys("", (char)117, (char)40, (char)2)) {
			retVal = getAttributes2();
		}

		return retVal;
	}

	/**
	 * Gives null for the last sibling, since wrap logs and returns null when passed null.
	 */
	private XmlNode getNextSibling() {
		XmlNode childNode;
		Node next = node.getNextSibling();
		childNode = wrap(next);
		return childNode;
	}

	private String getTextContent() {
		return node.getTextContent();
	}

	private XmlNode getFirstChild() {
		XmlNode childNode;
		Node first = node.getFirstChild();
		childNode = wrap(first);
		return childNode;
	}

	/**
	 * For a Document this reads the root element's attributes, and for an Element its own. Any
	 * other node type yields an empty table. Each attribute becomes one entry, so id="a" is stored
	 * under key id with value a.
	 */
	private LuaTable getAttributes2() {
		LuaTable retVal = new LuaTable();
		NamedNodeMap list = null;

		if (node instanceof Document) {
			list = ((Document) node).getDocumentElement().getAttributes();
		} else if (node instanceof Element) {
			list = node.getAttributes();
		}

		if (list != null) {
			int i;
			int sz = list.getLength();
			for (i = 0; i < sz; i++) {
				Attr attr = (Attr) list.item(i);
				String name = attr.getName();
				String value = attr.getValue();
				retVal.setTable(name, value);
			}
		}
		return retVal;
	}

	private String getNodeName() {
		return node.getNodeName();
	}

	/**
	 * Appends one wrapper per child in document order. DOM child lists include text and comment
	 * nodes, so whitespace between tags also appears as entries.
	 */
	private LuaTable getChildNodes() {
		LuaTable retVal = new LuaTable();
		XmlNode childNode;
		NodeList list = null;

		list = node.getChildNodes();

		if (list != null) {
			int sz = list.getLength();
			for (int i = 0; i < sz; i++) {
				Node child = list.item(i);
				childNode = wrap(child);
				retVal.add(childNode);
			}
		}
		return retVal;
	}
	

	/**
	 * A Document has no parent in the DOM, so there this returns null after wrap logs the null.
	 */
	private XmlNode getParentNode() {
		XmlNode parentNode;
		Node parent = null;

		parent = node.getParentNode();

		parentNode = wrap(parent);
		return parentNode;
	}

	/**
	 * Collects matching descendant elements in document order. Under DOM rules the tag "*" matches
	 * every element. Node types other than Document and Element leave the table empty.
	 */
	public LuaTable getElementsByTag(String tag) {
		LuaTable retVal = new LuaTable();

		NodeList list = null;

		if (node instanceof Document) {
			list = ((Document) node).getElementsByTagName(tag);
		} else if (node instanceof Element) {
			list = ((Element) node).getElementsByTagName(tag);
		}

		if (list != null) {
			int sz = list.getLength();
			for (int i = 0; i < sz; i++) {
				Node elt = list.item(i);
				retVal.add(wrap(elt));
			}
		}
		return retVal;
	}

	/**
	 * Only a Document yields a root here; other nodes return null without logging. Any exception
	 * is logged at level 2 with its stack trace, and null is returned.
	 */
	private XmlNode getDocumentRoot() {
		XmlNode retVal = null;
		try {
			if (node instanceof Document) {
				Element elt = ((Document) node).getDocumentElement();
				retVal = wrap(elt);
			}
		} catch (Exception e) {
			String strExceptionStackTrace = android.util.Log.getStackTraceString(e);
			KonyApplication.getLogger().log(2, StringDecoder.decodeTwoKeys("", (char)153, (char)1), strExceptionStackTrace);
		}
		return retVal;
	}

	/**
	 * Builds the script object through the VM, passing the node as its only constructor argument,
	 * and casts the result to XmlNode. For null it logs the stack trace of a freshly made
	 * exception, which records the calling path, then returns null.
	 */
	public static XmlNode wrap(Object obj) {

		if (obj != null) {
			return (XmlNode) KonyJSVM.createJSObject(StringDecoder.decodeThreeKeys("", (char)104, (char)103, (char)0), new Object[] {
				obj
			});
		}
		Exception e = new Exception();
		String exceptionStackTrace = android.util.Log.getStackTraceString(e);
		KonyApplication.getLogger().log(2, StringDecoder.decodeThreeKeys("", (char)83, (char)119, (char)1), exceptionStackTrace);
		return null;
	}
	
	/**
	 * Filled once, when the class loads, by the static initializer below.
	 */
	public static String encodedTextOne;
	public static String encodedTextTwo;
	public static String encodedTextThree;
	public static String encodedTextFour;
	public static String encodedTextFive;
	public static String encodedTextSix;
	public static String encodedTextSeven;
	public static String encodedTextEight;
	public static String encodedTextNine;

	public static int constantOne() {
		return 1;
	}

	public static int constantTwo() {
		return 2;
	}

	public static int constantZero() {
		return 0;
	}

	public static int constantNinetyFour() {
		return 94;
	}

	static {
		// Every field first gets an empty string, then is replaced by the decoder's result for its
		// own key characters.
		encodedTextFive = "";
		encodedTextNine = "";
		encodedTextOne = "";
		encodedTextThree = "";
		encodedTextSeven = "";
		encodedTextFour = "";
		encodedTextEight = "";
		encodedTextTwo = "";
		encodedTextSix = "";
		encodedTextOne = StringDecoder.decodeTwoKeys(encodedTextOne, (char)194, (char)4);
		encodedTextTwo = StringDecoder.decodeTwoKeys(encodedTextTwo, (char)55, (char)3);
		encodedTextThree = StringDecoder.decodeTwoKeys(encodedTextThree, (char)100, (char)2);
		encodedTextFour = StringDecoder.decodeTwoKeys(encodedTextFour, (char)224, (char)2);
		encodedTextFive = StringDecoder.decodeThreeKeys(encodedTextFive, (char)100, (char)50, (char)3);
		encodedTextSix = StringDecoder.decodeTwoKeys(encodedTextSix, (char)164, (char)3);
		int placeHolder = (constantNinetyFour() + constantOne()) * constantNinetyFour() % constantTwo();
		constantZero();
		encodedTextSeven = StringDecoder.decodeTwoKeys(encodedTextSeven, (char)161, (char)1);
		encodedTextEight = StringDecoder.decodeThreeKeys(encodedTextEight, (char)184, (char)32, (char)1);
		encodedTextNine = StringDecoder.decodeTwoKeys(encodedTextNine, (char)90, (char)0);
	}
}
