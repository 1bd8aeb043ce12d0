package SJT;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpServer;

/**
 * A gateway for the tests on 127.0.0.1: answers each script from Scripts (empty when not set)
 * and records each script request as "<name> <body>".
 */
class TestGateway implements Closeable {
	final HttpServer Server;
	final Map<String, String> Scripts = new ConcurrentHashMap<String, String>();
	final List<String> Requests = Collections.synchronizedList(new ArrayList<String>());
	String ClientData;
	int LastID = 0;

	TestGateway() throws Exception {
		Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		Server.createContext("/", Ex -> {
			String Body = new String(Ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String Path = Ex.getRequestURI().getPath();
			String Answer;

			if (Path.equals("/")) {
				ClientData = Body;
				Answer = Integer.toString(++LastID);
			} else {
				String Name = Path.substring(Path.lastIndexOf('/') + 1);
				Requests.add(Name + " " + Body);
				Answer = Scripts.getOrDefault(Name, "");
			}
			byte[] Data = Answer.getBytes(StandardCharsets.UTF_8);
			Ex.sendResponseHeaders(200, Data.length);
			Ex.getResponseBody().write(Data);
			Ex.close();
		});
		Server.start();
	}

	/** A terminal made as an applet makes it (it never ends the JVM), connected here, its session started */
	SJTerminal Connect(String ClientData) throws Exception {
		SJTerminal Term = new SJTerminal(new JInternalFrame(), true,
				"http://127.0.0.1:" + Server.getAddress().getPort() + "/", ClientData);
		Term.Connect();
		Flush();
		return Term;
	}

	/** The first session of a terminal connected with empty scripts */
	Session Session() throws Exception {
		return (Session) Connect("").Sessions.get(0);
	}

	/** Waits until the event dispatch thread has run what was queued so far */
	static void Flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
	}

	public void close() {
		Server.stop(0);
	}
}
