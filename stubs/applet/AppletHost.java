/*
 * STAND-IN for an applet host (the browser or applet viewer that runs
 * SJT.SJTApplet). It does the host's part and no more: it gives the applet its
 * code base, shows it in a window, keeps cookies as a browser does, calls
 * init() and start(), and stop() when the window closes.
 *
 *   java -cp "target/classes:target/lib/*" stubs/applet/AppletHost.java http://127.0.0.1:<port>/
 */

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.CookieHandler;
import java.net.URL;

import javax.swing.JFrame;

import SJT.SJTApplet;
import SJT.SJTCookieHandler;

public class AppletHost implements AppletStub {
	URL CodeBase;

	AppletHost(URL CodeBase) {
		this.CodeBase = CodeBase;
	}

	public static void main(String[] args) throws Exception {
		CookieHandler.setDefault(new SJTCookieHandler());

		SJTApplet Applet = new SJTApplet();
		Applet.setStub(new AppletHost(new URL(args[0])));

		JFrame Frame = new JFrame("SJT applet " + args[0]);
		Frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		Frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Applet.stop();
				Applet.destroy();
				System.exit(0);
			}
		});
		Frame.getContentPane().add(Applet);
		Frame.setSize(1024, 768);
		Frame.setVisible(true);

		Applet.init();
		Applet.start();
		Applet.setVisible(true);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return CodeBase; }
	public URL getCodeBase() { return CodeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width, int height) {}
}
