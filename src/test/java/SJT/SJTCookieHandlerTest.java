/*
 * Checks SJTCookieHandler: cookies are kept per host and port, and a Cookie header is built only
 * for that authority.
 */
package SJT;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class SJTCookieHandlerTest {
	@Test
	public void KeepsOneCookiePerAuthorityAndSendsItOnlyThere() throws Exception {
		SJTCookieHandler Handler = new SJTCookieHandler();
		URI Here = new URI("http://127.0.0.1:8080/1/CtrlInit.sjt");

		Handler.put(new URI("http://127.0.0.1:8080/"), Collections.singletonMap("Set-Cookie", Arrays.asList("A=1", "B=2")));
		// A second Set-Cookie replaces the whole earlier set, so B=2 is dropped too; a response
		// with no Set-Cookie leaves it as it is.
		Handler.put(new URI("http://127.0.0.1:8080/"), Collections.singletonMap("Set-Cookie", Arrays.asList("A=3")));
		Handler.put(Here, Collections.singletonMap("Content-Type", Arrays.asList("text/plain")));

		assertEquals(Arrays.asList("A=3"), Handler.get(Here, Collections.emptyMap()).get("Cookie"));
		assertEquals(Arrays.asList(), Handler.get(new URI("http://127.0.0.1:8081/"), Collections.emptyMap()).get("Cookie"));
	}
}
