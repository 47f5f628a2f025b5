/*
 * Tests Tokenizer's cursor reads over brace-delimited key/value text. nextChar consumes one
 * character. readUntil and readUntilAny return the text up to a stop character and leave that
 * character to be read next. Quoted sections are kept whole, even when they contain a stop
 * character.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenizerTest {

    @Test
    public void splitsTextOutsideQuotesAndKeepsQuotedSpaces() {
        Tokenizer tokenizer = new Tokenizer("{ key : \"a b, c\" , next : 2 }");
        assertEquals('{', tokenizer.nextChar());
        assertEquals("key", tokenizer.readUntil(':'));
        assertEquals(':', tokenizer.nextChar());
        // The comma inside the quotes does not stop the read, and the quoted spaces survive.
        assertEquals("\"a b, c\"", tokenizer.readUntilAny(",}"));
        assertEquals(',', tokenizer.nextChar());
        // "next : 2" comes back as "next:2", which shows that spaces outside quotes are dropped.
        assertEquals("next:2", tokenizer.readUntil('}'));
        assertEquals('}', tokenizer.nextChar());
        assertFalse(tokenizer.hasNext());
        // Special characters count only when they fall outside quotes.
        assertFalse(tokenizer.containsSpecialChars("\"a:b\""));
        assertTrue(tokenizer.containsSpecialChars("a:b"));
    }

    /**
     * The timeout turns an endless scan on an unclosed quote into a failure instead of a hung
     * build.
     */
    @Test(timeout = 10000)
    public void unclosedQuoteEndsAtEndOfText() {
        assertEquals("\"a b", new Tokenizer("\"a b").readUntil(','));
        assertEquals("\"a b", new Tokenizer("\"a b").readUntilAny(",}"));
    }
}
