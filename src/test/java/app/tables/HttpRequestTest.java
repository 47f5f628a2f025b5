package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XHR-style HttpRequest: event names are hidden strings, "" here. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void unsupportedMethodFinishesAndTellsListenersWrongStatesRaise() {
        final List<Object[]> calls = new ArrayList<Object[]>();
        HttpRequest request = new HttpRequest(new Object[0], 0L);
        request.addEventListener("", new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        });
        try {
            request.send(null);
            fail("send before open");
        } catch (LuaError expected) {
            assertEquals(0, expected.getErrorCode());
        }
        try {
            request.open("GET", "no url", false, null, null);
            fail("malformed url");
        } catch (LuaError expected) {
            assertEquals(0, expected.getErrorCode());
        }
        request.open("GET", "http://127.0.0.1:1/r", false, null, null);
        request.setRequestHeader("X-Test", "1");
        int opened = calls.size();
        assertEquals(2, opened);
        // the body and body-less method names are hidden ("" here): GET is neither, so the request
        // ends at once (state 4) and the listeners hear its closing events
        request.send(null);
        assertEquals(opened + 3, calls.size());
        // opened again once finished, it can be sent again
        request.open("GET", "http://127.0.0.1:1/r", false, null, null);
        request.send(null);
        assertEquals(2 * opened + 6, calls.size());
    }
}
