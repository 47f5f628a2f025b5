/*
 * Checks that creating an HttpRequest2 fills ModernHandle's static connManager, that setOptions
 * clears it, and that the next request builds it again. restore() sets the option back to TRUE
 * afterwards.
 */
package app.tables;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New TLS options drop the requests' shared connection pool so new connections use them. */
@RunWith(RobolectricTestRunner.class)
public class TlsSocketFactoryTest {

    @After
    public void restore() {
        TlsSocketFactory.setOptions(new Object[]{Boolean.TRUE});
    }

    @Test
    public void setOptionsResetsTheSharedPool() {
        new HttpRequest2(new Object[0], 0L);
        assertNotNull(ModernHandle.connManager);
        // Any change of option must drop the pool, here a change to FALSE.
        TlsSocketFactory.setOptions(new Object[]{Boolean.FALSE});
        assertNull(ModernHandle.connManager);
        new HttpRequest2(new Object[0], 0L);
        assertNotNull(ModernHandle.connManager);
    }
}
