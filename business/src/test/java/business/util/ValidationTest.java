/*
 * Checks Validation.isValidEmail on one address it must accept and three inputs it must reject.
 */
package business.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationTest {

    @Test
    public void acceptsAGoodAddressAndRejectsTheRest() {
        assertTrue(Validation.isValidEmail("ann@example.org"));
        assertFalse(Validation.isValidEmail("a@b"));
        assertFalse(Validation.isValidEmail("a@example.org"));
        // Null input must give false rather than throw, or the test fails.
        assertFalse(Validation.isValidEmail(null));
    }
}
