/*
 * Keeps one cookie string per URI authority in memory so a session can be reused across requests.
 * The put method stores the first Set-Cookie value of a response under the response's authority,
 * and get sends that value back as the Cookie header for requests to the same authority. The
 * public Cookies map is the only state the two share.
 */
package SJT;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SJTCookieHandler extends CookieHandler
{
	public	Map<String, String> Cookies = new HashMap<String, String>();
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException
	{
	// Lokale Variablen
		Map<String, List<String>>	hm	= new HashMap<String, List<String>>();
		List<String>						stringList	= new ArrayList<String>();
		String	authority;
		String	cookie;

		
		authority = uri.getAuthority();
		System.out.println("SJTCookieHandler::Map() authority=" + authority + "\n");
		cookie = Cookies.get(authority);
		if (cookie != null)
		{
			System.out.println("SJTCookieHandler::Map() add Cookie\n");
			stringList.add(cookie);
		}
		// The Cookie key is always present, holding an empty list when nothing is stored for this
		// authority.
		hm.put("Cookie", stringList);
		return Collections.unmodifiableMap(hm);
	}
	
	@SuppressWarnings("unchecked")
	public void put(URI uri, Map responseHeaders) throws IOException
	{
	// Lokale Variablen
		List<String>	cookieList;
		String	authority;
	
		cookieList = (List<String>) responseHeaders.get("Set-Cookie");
		if (cookieList != null)
		{
			authority = uri.getAuthority();
			System.out.println("SJTCookieHandler::Map() authority=" + authority + "\n");
			// Only the first Set-Cookie value is kept, and it replaces any earlier cookie for the
			// authority.
			Cookies.put(authority, cookieList.get(0));
		}
	}
}
