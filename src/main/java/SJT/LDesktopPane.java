/*
 * A desktop pane that holds the session's content pane in the frame-content layer and manages
 * modal internal frames. It places a transparent, input-swallowing panel directly behind the
 * frontmost registered modal frame in MODAL_LAYER. SetModal keeps the ModalFrames list and calls
 * SetModalPane to move or drop that panel. componentRemoved unregisters a closed frame and defers
 * the session callback with invokeLater, selecting a frame inside the session pane once no
 * internal frames remain. SetInputLock blocks all input through the glass pane, and resizing keeps
 * the overlay and session pane at the desktop's size.
 */
package SJT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

public class LDesktopPane extends JDesktopPane implements ComponentListener,ContainerListener,MouseListener{
	/**
	 * Internal frames registered as modal. hModPane is created only once one of them is found in
	 * MODAL_LAYER, and it is removed once the list is empty.
	 */
	protected ArrayList ModalFrames;
	protected CModalPanel hModPane;
	protected Container hSessionPane;
	protected Session hSession;
	CModalPanel GlobalInputFilter;
	Cursor hPrevCursor;
	Cursor hWaitCursor;

	public LDesktopPane(Session Ss,Container SessionPane) {
		super();
		
		ModalFrames = new ArrayList(10);
		hModPane = null;
		GlobalInputFilter = new CModalPanel();
		hWaitCursor = null;
		
		hSession = Ss;
		hSessionPane = SessionPane;
		add(SessionPane,FRAME_CONTENT_LAYER);
		addComponentListener(this);
		addContainerListener(this);
	}

	public void SetInputLock(boolean lock) {
		// Locking shows the glass pane. Its mouse clicks go to mouseClicked, which shows the wait
		// cursor, and its key presses go to GlobalInputFilter, which consumes them. Unlocking
		// restores the cursor only if a click changed it.
		Component c = getRootPane().getGlassPane();
		if (lock) {
			c.addMouseListener(this);
			c.addKeyListener(GlobalInputFilter);
			c.setVisible(true);
		} else {
			c.removeMouseListener(this);
			c.removeKeyListener(GlobalInputFilter);
			if (hWaitCursor != null) {
				c.setCursor(hPrevCursor);
				hWaitCursor = null;
			}
			c.setVisible(false);
		}
	}
	public void SetModal(JInternalFrame hIF,boolean modal) {
		// Registering a frame twice or unregistering an unknown frame changes nothing and skips
		// the overlay update.
		int index = ModalFrames.indexOf(hIF);
		if (modal) {
			if (index == -1) {
				ModalFrames.add(hIF);
				SetModalPane();
			}
		} else {
			if (index != -1) {
				ModalFrames.remove(hIF);
				SetModalPane();
			}
		}
	}
		
	protected void SetModalPane() {
		JInternalFrame[] layerComponents = getAllFramesInLayer(JDesktopPane.MODAL_LAYER);
		int index=-1,i;

		// When no modal frames remain, the overlay is removed. The search below then finds nothing
		// and leaves the pane as it is.
		if ((ModalFrames.size() == 0) && (hModPane != null)) {
			remove(hModPane);
			hModPane = null;
		}
		// The overlay follows the first registered modal frame in the order getAllFramesInLayer
		// returns.
		for (i=0;i < layerComponents.length;i++) {
			index = ModalFrames.indexOf(layerComponents[i]);
			if (index != -1)
				break;
		}
		
		if (index != -1) {
			if (hModPane == null) {
				Dimension ThisSize;
				ThisSize = getSize();
			
				hModPane = new CModalPanel();
				add(hModPane,JDesktopPane.MODAL_LAYER);
				hModPane.setSize(ThisSize);
				
				// Position +1 puts the overlay directly behind that frame, so it covers every
				// component further back in the layer and in lower layers.
				setLayer(hModPane,JDesktopPane.MODAL_LAYER.intValue(),getPosition(layerComponents[i])+1);
			} else {
				int CurPos = getPosition(hModPane);
				int NewPos = getPosition(layerComponents[i]);
				// If the overlay sits behind the frame, moving it to the frame's position would
				// put it in front, so it goes one further back. If it sits in front, for example
				// overlay at 0 and frame at 2, removing the overlay shifts the frame to 1, so
				// inserting at 2 lands it directly behind.
				if (NewPos < CurPos)
					NewPos++;
				//If there are more Modal Frames,then this is wrong!
				setLayer(hModPane,JDesktopPane.MODAL_LAYER.intValue(),NewPos);
			}
		}
	}

	public void componentResized(ComponentEvent e) {
		Dimension dmThisSize = getSize();
		
		if (hModPane != null)
			hModPane.setSize(dmThisSize);
		if (hSessionPane != null) {
			hSessionPane.setSize(dmThisSize);
			hSessionPane.validate();
		}
	}
	public void componentMoved(ComponentEvent e) { 	}
	public void componentHidden(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}

	public void componentAdded(ContainerEvent e) {	}
	
	/**
	 * A depth-first search selects the first JInternalFrame it meets. It still reports success if
	 * the selection is vetoed.
	 */
	private boolean SelectBaseFrame(Container hParent) {
		Component[] hComps;
		int i;
		
		hComps = hParent.getComponents();
		for (i = 0;i < hComps.length;i++) {
			if (hComps[i] instanceof JInternalFrame) {
				try {
					((JInternalFrame)hComps[i]).setSelected(true);
				} catch (PropertyVetoException ex) {}
				return true;
			}
			if (hComps[i] instanceof Container) {
				if (SelectBaseFrame((Container)hComps[i]))
					return true;
			}
		}
		return false;		
	}
	public void componentRemoved(ContainerEvent e) {
		Component Child = e.getChild();
		if (Child instanceof JInternalFrame) {
			JInternalFrame IFrame = (JInternalFrame)Child;
			if (Child != hModPane && !ModalFrames.isEmpty()) {
				int index = ModalFrames.indexOf(Child);
				if (index != -1) {
					ModalFrames.remove(index);
					SetModalPane();
				}
			}
			// Frames that do nothing on close are dropped from the modal list but produce no
			// session callback.
			if (IFrame.getDefaultCloseOperation() != JInternalFrame.DO_NOTHING_ON_CLOSE) {
				class PostComponentRemoved implements Runnable {
					protected ContainerEvent Evt;
					
					public PostComponentRemoved(ContainerEvent hEvt) {
						Evt = hEvt;
					}
					
					public void run() {
						hSession.componentRemoved(Evt);
						
						JInternalFrame[] AllFrames = getAllFrames();
						if (AllFrames.length == 0) {
							SelectBaseFrame(hSessionPane);
						}
					}
				}
				// The session callback and the check for remaining frames run after this removal
				// event returns.
				SwingUtilities.invokeLater(new PostComponentRemoved(e));
			}
		}
	}

	/**
	 * While input is locked, a click shows the wait cursor. SetInputLock(false) restores
	 * hPrevCursor, which only the first click saves.
	 */
	public void mouseClicked(MouseEvent e) {
		// Clicks reach this handler only while SetInputLock(true) has it registered on the glass
		// pane.
		Component c = getRootPane().getGlassPane();
		if (hWaitCursor == null) {
			hWaitCursor = new Cursor(Cursor.WAIT_CURSOR);
			hPrevCursor = c.getCursor();
		}
		c.setCursor(hWaitCursor);
	}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	/**
	 * A transparent overlay that consumes mouse presses, double clicks and key presses. Focus
	 * traversal keys are disabled, so Tab arrives as an ordinary key event and is consumed too.
	 */
	protected class CModalPanel extends JComponent implements MouseListener,KeyListener {
		public CModalPanel()
		{
			setOpaque(false);
			setFocusable(true);
			setFocusTraversalKeysEnabled(false);
			setVisible(true);
			addMouseListener(this);
			addKeyListener(this);
		}
		public void mouseClicked(MouseEvent e) {
			if ((e.getClickCount() == 2) && !e.isConsumed()) {
				e.consume();
			}
		}
		public void mousePressed(MouseEvent e) {
			e.consume();
		}
		public void mouseReleased(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		public void keyTyped(KeyEvent e) {}
		public void keyPressed(KeyEvent e) {
			e.consume();
		}
		public void keyReleased(KeyEvent e) {}
	}
}
