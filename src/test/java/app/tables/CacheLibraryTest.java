/*
 * Tests that CacheLibrary makes XmlParser objects bound to a given JS handle and that its function
 * at index 0 parses XML text into XmlNode wrappers. Before each test a node class is registered
 * with the script VM so that parsed nodes can be wrapped. After each test the current VM context
 * is disposed, so handles from one test do not carry into the next. The second test covers empty
 * text, a nil parser, a wrong index and malformed XML.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import com.solvavo.vmintf.KonyJavaScriptVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheLibraryTest {

    // The JS class of XML nodes comes from a library outside the first commit; XmlNode.wrap asks
    // for it by its hidden name, which is "" here, so the engine gets such a class under "".
    static class NodeClass extends JSLibrary {
        /**
         * The VM calls this when it makes an instance of the class; args[0] is the DOM node and
         * handle is the JS object id, and both go to the XmlNode.
         */
        public Object createInstance(Object[] args, long handle) {
            return new XmlNode(args[0], handle);
        }
        public String getNameSpace() {
            return "";
        }
        public String[] getMethods() {
            return new String[0];
        }
        public Object[] execute(int index, Object[] args) {
            return null;
        }
    }

    @Before
    public void defineNodeClass() {
        // Runs before each test so the node class exists by the time CacheLibrary wraps parsed
        // nodes.
        new KonyJavaScriptVM().registerLibrary(new NodeClass(), 1, false);
    }

    @After
    public void dropHandles() {
        KonyJSVM.disposeContext(KonyJSVM.getContext());
    }

    @Test
    public void parsesDocumentIntoNodes() {
        CacheLibrary lib = new CacheLibrary();
        XmlParser parser = (XmlParser) lib.createInstance(new Object[0], 7L);
        // The handle given to createInstance becomes the parser's JS object id.
        assertEquals(7L, parser.getJSObject());

        // The arguments are the parser, the XML text and nil; element 0 of the result is the
        // document node.
        Object[] result = lib.execute(0, new Object[]{parser, "<a x='1'><b y='2'>t</b><b/></a>", LuaNil.nil});
        XmlNode doc = (XmlNode) result[0];
        assertTrue(doc.getJSObject() != 0L);
        // every property name is hidden (""), so a key read gives the first property: the node name
        assertEquals("#document", doc.getTable(""));

        // Both b elements are found, the one holding text and the empty one after it; Lua tables
        // are 1-based, so key 1.0 is the first.
        LuaTable bs = doc.getElementsByTag("b");
        assertEquals(2, bs.size());
        XmlNode first = (XmlNode) bs.getTable(1.0);
        assertEquals("b", first.getTable(""));
        // A b element has no b descendants, so the search gives an empty table, not null.
        assertEquals(0, first.getElementsByTag("b").size());
    }

    @Test
    public void emptyAndMalformedXml() {
        CacheLibrary lib = new CacheLibrary();
        XmlParser parser = (XmlParser) lib.createInstance(new Object[0], 1L);
        // Empty text still gives a result array, whose first element is null.
        assertNull(lib.execute(0, new Object[]{parser, "", LuaNil.nil})[0]);
        // With nil in place of the parser, the whole result is null.
        assertNull(lib.execute(0, new Object[]{LuaNil.nil, "<a/>", LuaNil.nil}));
        // An index other than 0 also gives a null result.
        assertNull(lib.execute(1, new Object[]{parser, "<a/>", LuaNil.nil}));
        try {
            // The b element is never closed, so parsing fails and comes back as a LuaError with
            // code 100.
            lib.execute(0, new Object[]{parser, "<a><b></a>", LuaNil.nil});
            fail();
        } catch (LuaError e) {
            assertEquals(100, e.getErrorCode());
        }
        // no DOM node, no XmlNode
        assertNull(XmlNode.wrap(null));
    }
}
