package SJT;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;

/**
 * Terminal that owns the sessions of one program window or applet
 */
public  class   SJTerminal {

    public      String                  BasePath;
    public      boolean                 ShowDebugInfo   = false;
    public      int                     ReadTimeout     = 0;
    public      boolean                 ErrorPending    = false;

    protected   Container               Parent;
    protected   boolean                 IsApplet;
    protected   String                  ClientData;
    protected   ArrayList               Sessions        = new ArrayList (4);
    protected   int                     PendingReqs     = 0;

    /**
     * Constructor
     *
     * @param   Handle      Window or applet whose content pane holds the sessions
     * @param   Applet      True when started as an applet
     * @param   Host        host[:port] of the CTL/gateway, or an applet's code base URL
     * @param   ClientData  Data sent to the CTL/gateway on connect
     */
    public  SJTerminal (Container Handle,boolean Applet,String Host,String ClientData) {
        super ();

        Parent          = Handle;
        IsApplet        = Applet;
        BasePath        = Applet ? Host : "http://"+Host+"/";
        this.ClientData = ClientData;
    }

    /**
     * Sends the client data to the CTL/gateway and starts the session with the ID it answers
     *
     * @throws  Exception   The CTL/gateway could not be reached or gave no session ID
     */
    public  void Connect () throws Exception {
        URLConnection   Con = new URL (BasePath).openConnection ();

        Con.setDoOutput (true);
        Con.setUseCaches (false);

        OutputStreamWriter  Out = new OutputStreamWriter (Con.getOutputStream(),"UTF-8");
                            Out.write (ClientData);
                            Out.close ();

        BufferedReader      In  = new BufferedReader (new InputStreamReader (Con.getInputStream(),"UTF-8"));
        int                 ID  = Integer.parseInt (In.readLine().trim());

        In.close ();

        if (ShowDebugInfo)
          System.err.println ("Connect() to "+BasePath+" gives Session-ID="+ID);

        Session S = new Session (this,((RootPaneContainer)Parent).getContentPane(),ID);

        synchronized (this) {
            Sessions.add (S);
        }
    }

    /**
     * Removes a closed session; a program ends with its last session
     *
     * @param   S   Session closed by the CTL/gateway
     */
    public  void DeleteSession (Session S) {
        boolean Last;

        synchronized (this) {
            Sessions.remove (S);
            Last = Sessions.isEmpty ();
        }

        S.CleanUp ();

        if (Last && !IsApplet)
          System.exit (0);
    }

    /**
     * Tells that the connection to the remote system is lost and stops all sessions
     */
    public  void HugeCriticalError () {
        try {
            JOptionPane.showMessageDialog (Parent,
                                           "The connection to the remote system is lost!",
                                           "Connection error",
                                           JOptionPane.ERROR_MESSAGE);
        } finally {
            Stop ();

            if (!IsApplet)
              System.exit (1);
        }
    }

    /**
     * @return  True while any request to the CTL/gateway runs
     */
    public  synchronized boolean IsReqPending () {
        return PendingReqs > 0;
    }

    /**
     * Marks the begin of a request; requests may nest
     */
    public  synchronized void StartReq () {
        PendingReqs++;
    }

    /**
     * Marks the end of a request
     */
    public  synchronized void StopReq () {
        PendingReqs--;
    }

    /**
     * Deallocates all sessions
     */
    public  synchronized void Stop () {
        for (int i = 0; i < Sessions.size(); i++)
            ((Session)Sessions.get (i)).CleanUp ();

        Sessions.clear ();
    }

    /**
     * Deferred procedure call in which the critical error is shown
     */
    public  class  HugeCriticalErrorDPC implements Runnable {
        public void run () {
            HugeCriticalError ();
        }
    }
}
