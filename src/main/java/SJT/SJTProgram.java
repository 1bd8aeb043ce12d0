/*
 * Starts a Swing terminal client. It builds a frame, measures its maximized content area, sizes
 * the frame, then joins that size and every command-line argument into one separated string. That
 * string is passed to SJTerminal, and Connect is called on it. A JVM-wide default cookie handler
 * is installed only if none is set yet. args[0] is both the window title and the host name, so at
 * least one argument is required.
 */
package SJT;

import java.awt.Rectangle;
import java.net.CookieHandler;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.OverlayLayout;

public class SJTProgram extends JLayeredPane 
{
//	Statische Klassenvariablen
	static JFrame Frame;
	
	//	Instanzvariablen zur Laufzeit
	 // Der Terminal
  SJTerminal SJTerm;
  
	// Das Hauptprogramm
  public static void main(String[] args)
  {
  	createAndShowGUI(args);
  }

  private void Init(String Hostname, String ClientData)
  {
  	try
  	{
  //	CookieHandler initialisieren
  		
  		if (CookieHandler.getDefault() == null)
  			CookieHandler.setDefault(new SJTCookieHandler());
  		
  //	Overlay-Layout für die GlassPane anwenden
  	
  		this.setLayout(new OverlayLayout(this));
  		
  //	Terminal instanzieren
  		SJTerm = new SJTerminal(Frame,
  														false,
  														Hostname,
  														ClientData);
  	// Fokus auf diese Komponente	
  		this.setFocusable(true);
  		
  	// Connect aufbauen

  		SJTerm.Connect();
  	}
  	catch (Exception ex)
  	{
  		// Any failure, whether in building the terminal or in connecting, is reported as a
  		// connection error while the frame stays open.
  		ex.printStackTrace();
  		JOptionPane.showMessageDialog(null,
                                  "Can't connect to remote system!",
                                  "Connection error",
                                  JOptionPane.ERROR_MESSAGE);
  	}   
  }

  private static void createAndShowGUI(String[] args)
  {
	// Lokale Variablen
  	SJTProgram					content;
  	Rectangle						r = null;
  	StringBuffer				ClientData = null;
  	int									cnt = 10;
  	final char	sep = '\001';

  //	Initialisieren
    Frame = new JFrame(args[0]);
    Frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    content = new SJTProgram();  

    // Inhalt vorbereiten
    content.setOpaque(true); 				
    Frame.setContentPane(content);

  //	Glasspane einschalten
  	
  	Frame.getGlassPane().setVisible(true);

  // Fenster auf Maximalgroesse und voellig sichtbar

    Frame.pack();
    Frame.setVisible(true);
    Frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
    // The frame is shown maximized and then hidden, so that layout fills in the maximized content
    // bounds without the window staying on screen.
    Frame.setVisible(false);
    try
    {
	  	// Polls at most 10 times with 1 ms sleeps until the height is nonzero; r is assigned
	  	// before each check, so it is never null afterwards.
	  	while(((r = Frame.getContentPane().getBounds()).height == 0) && (cnt > 0))
	  	{
	  		cnt--;
	  		Thread.sleep(1);
	  	}	
    }
    catch (InterruptedException ignore)
    {
    };
    Frame.setExtendedState(JFrame.NORMAL);
    // For a 1920x1000 content area, this gives a frame at 5% offsets (96, 50) of size 1728x900. If
    // the area is 100 or less on either side, 1024x768 is used instead.
    if ((r.height > 100) && (r.width > 100))
  		Frame.setBounds( 
  										 r.x + (r.width*5)/100,
  										 r.y + (r.height*5)/100,
  									   (r.width*90)/100,
  									   (r.height*90)/100);
    else
    	Frame.setSize(1024,768);
    // Maximizing again keeps the bounds set above as the size the window restores to.
    Frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
  	Frame.getGlassPane().setVisible(false);
    Frame.setVisible(true);
    
   // Startparameter zusammen bauen
    ClientData = new StringBuffer("1").
										append(sep).
										append(Integer.toString(r.width)).
										append(sep).
										append(Integer.toString(r.height));
	// With args {"h","x"} and 1920x1000, the string is 1, 1920, 1000, h and x, each followed by
	// the separator, so it ends with a trailing separator.
	for (cnt = 0; cnt < args.length; cnt++)
		ClientData.append(sep).
										append(args[cnt]);
	ClientData.append(sep);
	content.Init(args[0], ClientData.toString());
  }
}
