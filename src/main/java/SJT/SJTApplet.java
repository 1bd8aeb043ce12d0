/*
 * An applet that builds an overlay-layout layered content pane on the event thread and then
 * creates and connects an SJTerminal. stop passes the stop request on to that terminal.
 */
package SJT;

import javax.swing.JApplet;
import javax.swing.JLayeredPane;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public class SJTApplet extends JApplet{
	protected SJTerminal SJTerm;

	public SJTApplet() {
		SJTerm = null;
	}
	
	public void init() {
		try {
			// invokeAndWait blocks init until CreateGUI has finished on the event dispatch thread.
			// Failures are only printed.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					CreateGUI();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void stop() {
		// SJTerm stays null if CreateGUI failed before the terminal was created.
		if (SJTerm != null)
			SJTerm.Stop();
	}
	
	private void CreateGUI()
	{
		try {
			this.setVisible(false);
			JLayeredPane hLayerPane = new JLayeredPane();
			hLayerPane.setLayout(new OverlayLayout(hLayerPane));
			this.setContentPane(hLayerPane);
			hLayerPane.setFocusable(true);

			// The terminal receives this applet and its code base URL as a string, and it connects
			// immediately.
			SJTerm = new SJTerminal(this, true, getCodeBase().toString(), "");
			SJTerm.Connect();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
