/*
 * STAND-IN for the CTL/gateway, the application server that drives SJT through
 * BeanShell scripts. The real gateway can't be had here; this plain HTTP/1.0
 * server lets the client run end to end. It is no part of the client.
 *
 *   java stubs/gateway/Gateway.java <port> [script folder]
 *
 * Listens on 127.0.0.1 only (port 0 picks a free one); runs until stopped.
 * POST /                  new session: keeps the client data, answers the ID
 * GET|POST /<ID>/<name>   answers the script <name> from the script folder,
 *                         behind the variables Request and ClientData
 */

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Gateway {
	static Path Scripts;
	static int LastID = 0;
	static final Map<Integer, String> ClientData = new HashMap<>();
	static final Map<Integer, String> Cookies = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Scripts = Paths.get(args.length > 1 ? args[1] : "stubs/gateway/scripts");
		ServerSocket Server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("Gateway listening on 127.0.0.1:" + Server.getLocalPort());
		for (;;) {
			Socket S = Server.accept();
			new Thread(() -> Serve(S)).start();
		}
	}

	static void Serve(Socket S) {
		try (S) {
			InputStream In = S.getInputStream();
			String[] Line = ReadLine(In).split(" ");
			Map<String, String> Header = new HashMap<>();
			for (String H; !(H = ReadLine(In)).isEmpty();) {
				int i = H.indexOf(':');
				Header.put(H.substring(0, i).trim().toLowerCase(), H.substring(i + 1).trim());
			}
			byte[] Body = In.readNBytes(Integer.parseInt(Header.getOrDefault("content-length", "0")));
			Answer(S.getOutputStream(), Line[1], Header.get("cookie"), new String(Body, StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static synchronized void Answer(OutputStream Out, String Path, String Cookie, String Body) throws Exception {
		if (Path.equals("/")) {
			if (Cookie == null || !Cookies.containsValue(Cookie))
				Cookie = "SJT=" + UUID.randomUUID();
			ClientData.put(++LastID, Body);
			Cookies.put(LastID, Cookie);
			Send(Out, "200 OK", "Set-Cookie: " + Cookie + "\r\n", Integer.toString(LastID));
			return;
		}
		String[] Part = Path.split("/");
		Integer ID = Part.length == 3 && Part[1].matches("\\d+") ? Integer.valueOf(Part[1]) : null;
		Path File = ID == null ? null : Scripts.resolve(Part[2]);
		if (ID == null || !Cookies.containsKey(ID) || !Files.isRegularFile(File)) {
			Send(Out, "404 Not Found", "", "");
		} else if (Cookie == null || !Cookie.contains(Cookies.get(ID))) {
			Send(Out, "403 Forbidden", "", "");
		} else {
			System.out.println(ID + " " + Part[2] + " " + Body);
			Send(Out, "200 OK", "", "Request = " + Literal(Body) + ";\nClientData = " + Literal(ClientData.get(ID))
					+ ";\n" + Files.readString(File));
		}
	}

	static void Send(OutputStream Out, String Status, String Header, String Body) throws Exception {
		byte[] Data = Body.getBytes(StandardCharsets.UTF_8);
		Out.write(("HTTP/1.0 " + Status + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
				+ Data.length + "\r\n" + Header + "\r\n").getBytes(StandardCharsets.UTF_8));
		Out.write(Data);
		Out.flush();
	}

	/** The text as a BeanShell string literal */
	static String Literal(String Text) {
		StringBuilder SB = new StringBuilder("\"");
		for (char Ch : Text.toCharArray()) {
			if (Ch == '"' || Ch == '\\')
				SB.append('\\').append(Ch);
			else if (Ch < ' ')
				SB.append(String.format("\\%03o", (int) Ch));
			else
				SB.append(Ch);
		}
		return SB.append('"').toString();
	}

	static String ReadLine(InputStream In) throws Exception {
		ByteArrayOutputStream Line = new ByteArrayOutputStream();
		for (int B; (B = In.read()) != -1 && B != '\n';)
			if (B != '\r')
				Line.write(B);
		return Line.toString(StandardCharsets.ISO_8859_1);
	}
}
