package tables;

import static org.junit.Assert.assertEquals;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The handle's on-property table: a listener set as a property hears the request's events (names hidden: "" here). */
@RunWith(RobolectricTestRunner.class)
public class ModernHandleTest {

    @Test
    public void listenerPropertyHearsAbort() throws Exception {
        final List<Object[]> heard = new ArrayList<Object[]>();
        Function listener = new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                heard.add(params);
                return null;
            }
        };
        ModernHandle handle = new ModernHandle(new Object[0], 0L);
        handle.setTable("", listener);
        // the stored property shares its hidden name ("") with the event-target property: clear the store
        handle.setTable("", LuaNil.nil);
        handle.abortRequest();
        assertEquals(1, heard.size());
    }
}
