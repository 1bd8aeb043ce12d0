/*
 * Connects a Swing user interface to a remote control gateway by posting requests over a URL
 * connection and running each reply as BeanShell source in a per-session Interpreter. The session
 * registers as a listener for many AWT and Swing event types, and each callback passes its event
 * to SerializeEvent. SerializeEvent serializes the event through VarSerializer and posts it to a
 * script URL under BasePath. If a request is already pending, the event is queued in RecQueue
 * instead, and PostReq drains the queue when the reply marks the control as ready. Init is
 * deferred to the event dispatch thread and creates the ObjectManager, serializer and interpreter,
 * which most other methods dereference. ObjectManager keeps a two-way table between integer IDs
 * and objects: Prepare(String) adds IDs named by the reply, Prepare(Object) hands out negative
 * local IDs, and RemoveFromLUT deletes either kind; failures route to ErrorHandler, which rebuilds
 * the interpreter and posts CtrlError.sjt.
 */
package SJT;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.NameSpace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.StringTokenizer;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * User session
 */
public  class   Session implements  BshSessionIfc,
                                    ActionListener,
                                    AncestorListener,
                                    CaretListener,
                                    ChangeListener,
                                    ComponentListener,
                                    ContainerListener,
                                    DocumentListener,
                                    FocusListener,
                                    HierarchyListener,
                                    HyperlinkListener,
                                    InputMethodListener,
                                    InternalFrameListener,
                                    ItemListener,
                                    KeyListener,
                                    ListDataListener,
                                    MenuDragMouseListener,
                                    MenuKeyListener,
                                    MenuListener,
                                    MouseListener,
                                    MouseMotionListener,
                                    MouseWheelListener,
                                    PopupMenuListener,
                                    TableColumnModelListener,
                                    ListSelectionListener,
                                    TableModelListener,
                                    TreeExpansionListener,
                                    TreeModelListener,
                                    TreeSelectionListener,
                                    UndoableEditListener,
                                    PropertyChangeListener,
                                    WindowListener {

    // LocalID is the last negative ID handed out by Prepare(Object); LocalCnt counts live local
    // entries so RemoveFromLUT can restart LocalID at 0 once every local entry is gone.
    protected   int                     LocalID     = 0,
                                        LocalCnt    = 0;

    // Set true by the constructor and false by CleanUp and ErrorHandler(boolean); while false,
    // Init, InvokeReq, UpdateReq and SerializeEvent do nothing, and incoming events are dropped
    // rather than queued.
    public      boolean                 Valid;
    // Events that arrive while a request is pending wait here; PostReq takes them from the front,
    // so they are sent oldest first, and clears the list when a request fails.
    protected   ArrayList               RecQueue    = new ArrayList(16);
    // Counts socket timeouts within one PostReq call and is reset to 0 in its finally block; above
    // 3 it triggers the critical error path, and any other exception sets it straight to 4.
    protected   int                     errorCounter;
    // Serialize, ObjMgr and BshI stay null until the deferred Init runs, so Add, Replace, Find,
    // Prepare and RemoveFromLUT must not be called before then.
    protected   VarSerializer           Serialize   = null;
    protected   ObjectManager           ObjMgr      = null;
    protected   Interpreter             BshI        = null;

    public      SJTerminal              SJTerm;
    protected   Container               Parent;
    protected   int                     SID;
    // Main's BasePath followed by the session ID and a slash, e.g. base "B" and ID 7 give "B7/";
    // MakeUrl and PostReq append relative names to it.
    protected   String                  BasePath;
    // PostReq reads free heap memory through this and forces a collection when it runs low.
    protected   Runtime                 RT          = Runtime.getRuntime ();

    /**
     * Constructor
     *
     * @param   Main    Handle to main application instance
     * @param   Handle  Parent handle of the virtual frame
     * @param   ID      Session-ID
     *
     * @throws  SecurityException
     * @throws  NoSuchFieldException
     * @throws  ClassNotFoundException
     */
    public  Session (SJTerminal Main,Container Handle,int ID) throws SecurityException,
                                                                     NoSuchFieldException,
                                                                     ClassNotFoundException {
        super ();

        SJTerm      = Main;
        Parent      = Handle;
        SID         = ID;
        BasePath    = Main.BasePath+ID+'/';
        // Valid must already be true when the deferred Init runs, since Init does nothing
        // otherwise; Init is queued on the event dispatch thread, so it runs only after the
        // constructor returns.
        Valid       = true;

        /*
         *  Invoke session init request in the event dispath thread!
         */

        SwingUtilities.invokeLater (new InitDPC(this));
    }

    /**
     * Adds a listener
     *
     * @param   Obj Handle of the class that implemented this interface
     */
    public  void Add (SerializeHandler Obj) {
        // Delegates to the serializer, which is null before Init and after CleanUp; a call at
        // those times throws NullPointerException.
        Serialize.Add (Obj);
    }

    /**
     * Center's the internal frame dialog above the parent component
     *
     * @param   Dialog  Handle of the dialog window
     * @param   Parent  Handle of the parent window
     */
    public void CenterInternalFrame (final JInternalFrame Dialog,final Component Parent) {

        // getDesktopPaneForComponent returns null when Parent has no desktop pane ancestor, in
        // which case the getSize call on Desk throws.
        Container  Desk     = JOptionPane.getDesktopPaneForComponent (Parent);
        Dimension  Desired  = Dialog.getPreferredSize ();
        Dimension  Desktop  = Desk.getSize ();
        Dimension  Parent_  = Parent.getSize ();
        Point      Loc;
        int        X,Y;

        /*
         *  When the dialog is larger than the desktop, we: -
         *      1. reduce the size to that of the desktop, but no smaller than the minimum size of the dialog
         */

        if ((Desired.height > Desktop.height) || (Desired.width > Desktop.width)) {
            // Only resizable dialogs are shrunk; a fixed-size dialog keeps its preferred size and
            // is only moved by the clamping below.
            if (Dialog.isResizable ()) {
                Dimension  Min  = Dialog.getMinimumSize ();

                // E.g. a desktop 800 wide, a desired width of 1000 and a minimum of 600 give 800;
                // a minimum of 900 gives 900, which still exceeds the desktop.
                if (Desired.width > Desktop.width)
                    Desired.width = Math.max (Min.width,Desktop.width);

                if (Desired.height > Desktop.height)
                    Desired.height = Math.max (Min.height,Desktop.height);
            }
        }

        // This first placement centres the dialog on the desktop, but only its size survives,
        // because the second setBounds call replaces the position.
        Dialog.setBounds ((Desktop.width-Desired.width) / 2,
                          (Desktop.height-Desired.height) / 2,
                          Desired.width,
                          Desired.height);

        // Loc is Parent's origin in desktop coordinates, so X and Y centre the dialog over the
        // parent; e.g. a parent 400 wide at x=100 and a dialog 300 wide give X = 50 + 100 = 150.
        Loc         = SwingUtilities.convertPoint (Parent,0,0,Desk);
        X           = ((Parent_.width-Desired.width) / 2) + Loc.x;
        Y           = ((Parent_.height-Desired.height) / 2) + Loc.y;
  
        /*
         *  Account for dialogs that flow outside the desktop:
         */

        int  More;
  
        // A right edge past the desktop is pulled back by the overflow, e.g. desktop 800, X=600
        // and width 300 give More=100 and X=500; the clamp at 0 then keeps the left edge visible
        // even when the dialog is wider than the desktop.
        if (((More = X+Desired.width-Desktop.width) > 0))
            X -= More;

        X          = Math.max (X,0);
  
        // Same adjustment vertically: the overflow below the desktop is removed, then Y is clamped
        // at 0 so the title bar stays on screen.
        if (((More = Y+Desired.height-Desktop.height) > 0))
            Y -= More;

        Y          = Math.max (Y,0);

        Dialog.setBounds (X,Y,Desired.width,Desired.height);
        // Re-lays out the desktop so the new bounds take effect.
        Desk.validate ();
    }

    /**
     * Deallocates session locally in memory
     */
    public  void CleanUp () {

        // ObjMgr.CleanUp first detaches the session's components from Parent; the null check lets
        // CleanUp run before Init or a second time.
        if (ObjMgr != null) {
            ObjMgr.CleanUp ();

            ObjMgr  = null;
        }

        // After this, event callbacks stop at the Valid check, but Find, Prepare and UpdateUI
        // would still dereference the now-null ObjMgr.
        Serialize   = null;
        BshI        = null;
        Parent      = null;
        Valid       = false;
    }

    /**
     * Finds the virtual frame object via the ID given
     *
     * @param ID    ID of the virtual frame given
     *
     * @return Virtual frame found
     *
     * @throws SJTException Virtual frame do not exist
     */
    public  Object Find (int ID) throws SJTException {

        // ID 0 always resolves to the parent container without a table lookup.
        if (ID == 0)
          return Parent;

        /*
         *  Perform search
         */

        Object      Obj = ObjMgr.SessionObj.get (new Integer(ID));

        // An unknown ID is reported as an SJTException carrying the session ID, rather than
        // returned as null.
        if (Obj == null)
          throw new SJTException (SID,"Find("+ID+") returns null");

        return Obj;
    }

    /**
     * Returns the internal ID given the class
     *
     * @param Obj   Object given
     *
     * @return Internal class ID
     */
    public  int Find (Object Obj) {
        Integer     Result;

        // Obj2Int is an IdentityHashMap, so only the exact registered instance matches; an equal
        // but distinct object is not found.
        Result = (Integer)ObjMgr.Obj2Int.get (Obj);

        if (Result == null)
            return 0;

      // Returns 0 for an unregistered object, the same value Find(int) maps to Parent.
      return Result;
    }

    /**
     * Makes absolute URL for resource specified by relative path
     *
     * @param   Path    Relative URL path given
     *
     * @return  Absolute URL for filename with relative URL path
     *
     * @throws  MalformedURLException   An invalid URL is given, forbidden by protocol
     */
    public  URL MakeUrl (String Path) throws MalformedURLException {

        // Plain string concatenation: "img/a.gif" becomes BasePath + "img/a.gif", and a leading
        // slash in Path is kept as is.
        return new URL (BasePath+Path);
    }

    /**
     * Prepares the LUT with a list of pairs separated by spaces.
     * A pair has two parts: a decimal number followed by the variable name,
     * which begins with a dollar sign.
     *
     * @param   PrepareStr  given list of pairs, describing the mapping between the Java variables and the RECON ID's
     *
     * @throws  SJTException    Could not map a Java variable with an existing RECON ID
     * @throws  EvalError       Java variable in mapping could not be read from the script context
     */
    public  void Prepare (String PrepareStr) throws SJTException,EvalError {

        // Tokens are split on whitespace; an empty string registers nothing.
        StringTokenizer Tmp         = new StringTokenizer (PrepareStr);

        if (SJTerm.ShowDebugInfo)
          System.err.println ("Prepare: Session "+SID+" has current "+ObjMgr.SessionObj.size()+'/'+ObjMgr.Obj2Int.size()+" objects");

        while (Tmp.hasMoreTokens ()) {
            String  Str = Tmp.nextToken ();
            // E.g. the token "12$btn" gives Pos=2, variable name "$btn" (the dollar sign is part
            // of the name) and ID 12.
            int     Pos = Str.indexOf ('$');

            // Pos is -1 when the token has no '$' and 0 when it starts with one; both are
            // rejected, because an ID must precede the name.
            if (Pos <= 0)
              throw new SJTException (SID,"Error in prepare string '"+PrepareStr+"', $ character is missing!");

            String  Java = Str.substring (Pos);
            // A non-numeric prefix such as "x$y" makes parseInt throw NumberFormatException
            // instead of SJTException; a prefix such as "-3" parses to a negative ID.
            Integer RECON= new Integer(Integer.parseInt(Str.substring(0,Pos)));
            Object  Dst = BshI.get (Java);

            // A variable that exists but holds null is treated the same as a missing one.
            if (Dst == null)
              throw new SJTException (SID,"BSH variable '"+Java+"' do not exist!");

            /*
             *  Verify that both items are not already in the LUT
             */

            if (ObjMgr.SessionObj.get (RECON) != null)
              throw new SJTException (SID,"Prepare("+RECON+") auf eine bereits existierende ID!");

            // Both maps are checked before either is written, which keeps SessionObj and Obj2Int
            // exact inverses; pairs from earlier tokens stay registered when a later token fails.
            if (ObjMgr.Obj2Int.get (Dst) != null)
              throw new SJTException (SID,"Prepare("+RECON+") auf ein bereits existierendes Objekt!\n"+ObjMgr.Obj2Int.get (Dst));

            /*
             *  Put it in LUT
             */

            ObjMgr.SessionObj.put (RECON,Dst);
            // The pair is stored in both directions so that Find(int) and Find(Object) agree.
            ObjMgr.Obj2Int.put (Dst,RECON);
        }

        if (SJTerm.ShowDebugInfo)
          System.err.println ("Prepare: Session "+SID+" has now "+ObjMgr.SessionObj.size()+'/'+ObjMgr.Obj2Int.size()+" objects");
    }

    /**
     * Prepares the LUT for a single created locally object
     *
     * @param   Obj Newly local created object
     *
     * @return  Generated ID in the session LUT
     *
     * @throws  SJTException
     */
    public  int Prepare (Object Obj) throws SJTException {

        Integer RECON;
        // The loop steps LocalID downwards until it reaches an ID that is not yet in the table;
        // e.g. from 0 the first call yields -1, and if -2 is already taken the second call yields
        // -3.
        do {
          LocalID--;

          // Decrementing Integer.MIN_VALUE wraps to a positive value; resetting to -1 keeps local
          // IDs negative, and the loop then skips any IDs still in use.
          if (LocalID >= 0)
            LocalID = -1;

          RECON = new Integer(LocalID);
        } while (ObjMgr.SessionObj.get (RECON) != null);

        ObjMgr.SessionObj.put (RECON,Obj);
        ObjMgr.Obj2Int.put (Obj,RECON);

        // Counted so that RemoveFromLUT knows when every local entry is gone.
        LocalCnt++;

        // Equal to RECON, the key just stored.
        return LocalID;
    }

    /**
     * Replaces a listener
     *
     * @param   Obj Handle of the class that implemented this interface
     */
    public  void Replace (SerializeHandler Obj) {
        // Delegates to the serializer, with the same requirement as Add that Init has run.
        Serialize.Replace (Obj);
    }
    // Each listener callback passes the event object unchanged to SerializeEvent, except the menu
    // and popup-menu callbacks, which wrap it first.
    public void actionPerformed(ActionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void ancestorAdded(AncestorEvent Evt) {
        SerializeEvent (Evt);
    }

    public void ancestorRemoved(AncestorEvent Evt) {
        SerializeEvent (Evt);
    }

    public void ancestorMoved(AncestorEvent Evt) {
        SerializeEvent (Evt);
    }

    public void caretUpdate(CaretEvent Evt) {
        SerializeEvent (Evt);
    }

    public void stateChanged(ChangeEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentHidden(ComponentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentMoved(ComponentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentResized(ComponentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentShown(ComponentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentAdded(ContainerEvent Evt) {
        SerializeEvent (Evt);
    }

    public void componentRemoved(ContainerEvent Evt) {
        SerializeEvent (Evt);
    }

    public void changedUpdate(DocumentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void insertUpdate(DocumentEvent Evt) {
        SerializeEvent (Evt);
    }

    /**
     *  Removes LUT entries specified by the list
     *
     * @param   IdStr   List of all RECON IDs to remove
     */
    public  void RemoveFromLUT (String  IdStr) {
        // The list holds whitespace-separated decimal IDs; a non-numeric token makes parseInt
        // throw, leaving the IDs before it already removed.
        StringTokenizer Tmp         = new StringTokenizer (IdStr);

        if (SJTerm.ShowDebugInfo)
          System.err.println ("RemoveFromLUT: "+ObjMgr.SessionObj.size()+'/'+ObjMgr.Obj2Int.size());

        while (Tmp.hasMoreTokens ()) {
            int     Id      = Integer.parseInt(Tmp.nextToken ());

            // Every negative token decrements LocalCnt, whether or not the ID was in the table. At
            // zero, LocalID restarts at 0, so the next local ID is -1. Otherwise, removing the
            // newest ID moves LocalID up by one, e.g. -5 becomes -4 and the next Prepare(Object)
            // hands out -5 again.
            if (Id < 0) {
              LocalCnt--;

              if (LocalCnt == 0)
                LocalID = 0;
              else
              if (Id == LocalID)
                LocalID++;
            }

            Integer Id2     = new Integer(Id);
            // The object is fetched before removal so its reverse entry can be deleted too; an
            // unknown ID changes nothing.
            Object  Handle  = ObjMgr.SessionObj.get (Id2);

            ObjMgr.SessionObj.remove (Id2);

            if (Handle != null)
              ObjMgr.Obj2Int.remove (Handle);
        }

        if (SJTerm.ShowDebugInfo)
          System.err.println ("RemoveFromLUT: "+ObjMgr.SessionObj.size()+'/'+ObjMgr.Obj2Int.size());
    }

    public void removeUpdate(DocumentEvent Evt) {
        SerializeEvent (Evt);
    }

    public void focusGained(FocusEvent Evt) {
        SerializeEvent (Evt);
    }

    public void focusLost(FocusEvent Evt) {
        SerializeEvent (Evt);
    }

    public void hierarchyChanged(HierarchyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void hyperlinkUpdate(HyperlinkEvent Evt) {
        SerializeEvent (Evt);
    }

    public void caretPositionChanged(InputMethodEvent Evt) {
        SerializeEvent (Evt);
    }

    public void inputMethodTextChanged(InputMethodEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameActivated(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameClosed(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameClosing(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameDeactivated(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameDeiconified(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameIconified(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void internalFrameOpened(InternalFrameEvent Evt) {
        SerializeEvent (Evt);
    }

    public void itemStateChanged(ItemEvent Evt) {
        SerializeEvent (Evt);
    }

    public void keyPressed(KeyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void keyReleased(KeyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void keyTyped(KeyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void contentsChanged(ListDataEvent Evt) {
        SerializeEvent (Evt);
    }

    public void intervalAdded(ListDataEvent Evt) {
        SerializeEvent (Evt);
    }

    public void intervalRemoved(ListDataEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuDragMouseDragged(MenuDragMouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuDragMouseEntered(MenuDragMouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuDragMouseExited(MenuDragMouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuDragMouseReleased(MenuDragMouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuKeyPressed(MenuKeyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuKeyReleased(MenuKeyEvent Evt) {
        SerializeEvent (Evt);
    }

    public void menuKeyTyped(MenuKeyEvent Evt) {
        SerializeEvent (Evt);
    }

    // MenuEvent does not record which callback fired, so a code is attached: 0 for canceled, 1 for
    // selected, 2 for deselected.
    public void menuCanceled(MenuEvent Evt) {
        SerializeEvent (new Wrapper_MenuEvent(Evt,0));
    }

    public void menuDeselected(MenuEvent Evt) {
        SerializeEvent (new Wrapper_MenuEvent(Evt,2));
    }

    public void menuSelected(MenuEvent Evt) {
        SerializeEvent (new Wrapper_MenuEvent(Evt,1));
    }

    public void mouseClicked(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseDragged(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseEntered(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseExited(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseMoved(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mousePressed(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseReleased(MouseEvent Evt) {
        SerializeEvent (Evt);
    }

    public void mouseWheelMoved(MouseWheelEvent Evt) {
        SerializeEvent (Evt);
    }

    // Same coding for popup menus: 0 for canceled, 1 for will-become-visible, 2 for
    // will-become-invisible.
    public void popupMenuCanceled(PopupMenuEvent Evt) {
        SerializeEvent (new Wrapper_PopupMenuEvent(Evt,0));
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent Evt) {
        SerializeEvent (new Wrapper_PopupMenuEvent(Evt,2));
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent Evt) {
        SerializeEvent (new Wrapper_PopupMenuEvent(Evt,1));
    }

    public void columnAdded(TableColumnModelEvent Evt) {
        SerializeEvent (Evt);
    }

    // Receives the same ChangeEvent type as stateChanged, and both pass it to SerializeEvent the
    // same way.
    public void columnMarginChanged(ChangeEvent Evt) {
        SerializeEvent (Evt);
    }

    public void columnMoved(TableColumnModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void columnRemoved(TableColumnModelEvent Evt) {
        SerializeEvent (Evt);
    }

    // Receives the same ListSelectionEvent type as valueChanged(ListSelectionEvent), and both
    // forward it identically.
    public void columnSelectionChanged(ListSelectionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void valueChanged(ListSelectionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void tableChanged(TableModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeCollapsed(TreeExpansionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeExpanded(TreeExpansionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeNodesChanged(TreeModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeNodesInserted(TreeModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeNodesRemoved(TreeModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void treeStructureChanged(TreeModelEvent Evt) {
        SerializeEvent (Evt);
    }

    public void valueChanged(TreeSelectionEvent Evt) {
        SerializeEvent (Evt);
    }

    public void undoableEditHappened(UndoableEditEvent Evt) {
        SerializeEvent (Evt);
    }

    public void propertyChange(PropertyChangeEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowActivated(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowClosed(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowClosing(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowDeactivated(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowDeiconified(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowIconified(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    public void windowOpened(WindowEvent Evt) {
        SerializeEvent (Evt);
    }

    /**
     * Performs recovery after an session error - sends the error request to the CTL/gateway
     *
     * @param   Clear   If true clears all response variables send from the CTL/gateway!
     */
    public  void ErrorHandler (boolean Clear) {
        try {
            // Clearing Valid first means any events fired during recovery are dropped instead of
            // starting a new request.
            Valid = false;
            // Detaches components and nulls both maps; ObjMgr itself is kept, now with null maps.
            ObjMgr.CleanUp ();

            /*
             *  Create new interpreter instance
             */

            BshI  = new Interpreter ();

            // The fresh interpreter gets the same two globals that Init binds; all earlier script
            // variables are discarded.
            BshI.set ("Session",this);
            BshI.set ("Main",SJTerm);

            // When the buffer is kept, it is echoed to standard output; coming from
            // ErrorHandler(String, Exception), it holds the error report.
            if (!Clear)
              System.out.println (Serialize.SBuf.toString());

            // With Clear false, the kept buffer is the request body sent with CtrlError.sjt.
            PostReq ("CtrlError.sjt",Clear);
            return;
        } catch (Exception E) {
          System.out.println ("Error in Session::ErrorHandler!!!");
          System.out.println ("Cause: "+E.getMessage());
          E.printStackTrace ();

          // The lock on SJTerm and the shared ErrorPending flag ensure HugeCriticalError is called
          // at most once; PostReq's give-up path sets the same flag.
          synchronized (SJTerm) {
              if (SJTerm.ErrorPending)
                return;

              SJTerm.ErrorPending = true;
          }

          SJTerm.HugeCriticalError ();
        }
    }


    /**
     * Sets a special verifier for the JTextField,which limits the Unicode chars in the string
     *
     * @param   Handle      Handle of the JTextField to verifiy
     * @param   MaxLength   Maximum number of characters/bytes allowed in the JTextField
     * @param   AsciiLength If true then verify the MaxLength limit on the basis of Ascii length
     */
    public void SetTextFieldLengthVerifier (JTextField  Handle,
                                            final int   MaxLength,
                                            final boolean AsciiLength) {

        // The field gets a new, empty document, so any text or document listeners on the old
        // document are not carried over.
        Handle.setDocument (new PlainDocument () {
                public void insertString (int Offs,String Str,AttributeSet A) throws BadLocationException {
                    if (AsciiLength) {
                        // The whole resulting text is measured, not just the inserted part, as
                        // UTF-8 byte length: 1 byte below 128, 2 below 2048, otherwise 3; e.g. "a"
                        // plus "é" counts 1 + 2 = 3.
                        String  Tmp     = getText (0,getLength())+Str;
                        int     Ascii   = 0;

                        for (int i = 0; i < Tmp.length(); i++) {
                            if (Tmp.charAt(i)  < 128) {
                                Ascii++;
                            } else
                            if (Tmp.charAt(i) < 2048) {
                                Ascii += 2;
                            } else
                            if (Tmp.charAt(i) < 65536) {
                                Ascii += 3;
                            } else
                              return;
                        }

                        // An insertion is accepted whole or silently dropped; it is never
                        // truncated to fit.
                        if (Ascii <= MaxLength)
                            super.insertString (Offs,Str,A);
                    } else {
                        // In character mode, the limit counts UTF-16 chars, so a 5-char field that
                        // holds 4 rejects any 2-char paste.
                        if (getLength()+Str.length() > MaxLength)
                            return;

                        super.insertString (Offs,Str,A);
                    }
                }
            } );
    }


    /**
     * Updates the UI of each session object
     */
    public  void UpdateUI () {

        // A null map means ObjMgr.CleanUp has already run.
        if ((ObjMgr.SessionObj == null) || (ObjMgr.SessionObj.size() == 0))
          return;

        try {
            Object  Obj[],Handle;
            Method  Meth;

            // An array snapshot lets the loop run even if an invoked updateUI changes the table.
            Obj  = ObjMgr.SessionObj.values().toArray ();

            for (int i = 0; i < Obj.length; i++) {
                try {
                    Handle   = Obj[i];
                    // The public no-argument updateUI is looked up reflectively; an object without
                    // it throws NoSuchMethodException, which is logged, and the loop moves on to
                    // the next object.
                    Meth     = Class.forName(Handle.getClass().getName()).getMethod ("updateUI",null);

                    Meth.invoke (Handle,null);
                } catch (Exception Ex) { System.err.println ("UpdateUI() exception: "+Ex.getMessage()+" cause "+Ex.getCause()+" by "+Ex.toString()); }
            }
        } catch (Exception Ex) { System.err.println ("UpdateUI() exception: "+Ex.getMessage()+" cause "+Ex.getCause()+" by "+Ex.toString()); }
    }

    /**
     * Performs error recovery after an error in an interpreter callback
     *
     * @param   Handler Handler name text from the caller
     * @param   Ex      Exception condition from the caller
     */
    protected   void ErrorHandler (String Handler,Exception Ex) {
        // The message and stack trace are captured as text so they can become the request body.
        ByteArrayOutputStream   OutStream   = new ByteArrayOutputStream ();
        PrintStream             OutPr       = new PrintStream (OutStream);

        OutPr.println ("Error in "+Handler+"!!!");
        OutPr.println ("Cause: "+Ex.getMessage());
        Ex.printStackTrace (OutPr);

        // Replacing the serializer buffer with the report makes ErrorHandler(false) print it and
        // post it with CtrlError.sjt, because with Clear false the buffer is not cleared before
        // sending.
        Serialize.SBuf.setLength (0);
        Serialize.SBuf.append (OutStream.toString());

        /*
         *  Instruct control to perform error recovery
         */

        ErrorHandler (false);
    }

    /**
     * Initialize session
     */
    protected   void Init () {
        try {
            // Skips everything if CleanUp ran before this deferred call.
            if (Valid) {
              // The manager and serializer must exist before PostReq, which dereferences
              // Serialize, and before any Find or Prepare call.
              ObjMgr      = new ObjectManager ();
              Serialize   = new VarSerializer (this);

              /*
               *  Intialize for next interpreter instance
               */

              BshI  = new Interpreter ();
              BshI.set ("Session",this);
              BshI.set ("Main",SJTerm);

              /*
               *  Sends init session request
               */

             if (SJTerm.ShowDebugInfo)
                 System.err.println ("Init for Session-ID="+SID);

              // The first request; any exception here, including failures during reply evaluation,
              // goes to ErrorHandler.
              PostReq ("CtrlInit.sjt",true);
            }

        } catch (Exception Ex) { ErrorHandler("Session::Init",Ex); }
    }

    /**
     * Sends the invoke request to the CTL/gateway
     */
    protected   void InvokeReq () {
        // Same pattern as UpdateReq: a cleared request to CtrlInvoke.sjt, with failures routed to
        // ErrorHandler.
        try {
            if (Valid)
              PostReq ("CtrlInvoke.sjt",true);

        } catch (Exception Ex) { ErrorHandler("Session::InvokeReq",Ex); }
    }

    /**
     * Constructs request and send it to the gateway
     *
     * @param   Script  Name of the script on the CTL
     * @param   Clear   Clears the response variables before
     *
     * @throws  Exception
     */
    protected   void PostReq (String Script,boolean Clear) throws Exception {

        if (SJTerm.ShowDebugInfo)
          System.err.println ("PostReq() begin");

        /*
         *  Sends event with the required response vars
         */

        if (Clear)
          Serialize.Clear ();

        try {

          /*
           *  Mark request as pending
           */

          long  FreeMem;

          // StartReq is paired with StopReq in the finally block, so every exit path, including
          // exceptions and the quit return, reaches it.
          SJTerm.StartReq ();
          URL     Url             = null;

          /*
           *  Establish connection to the CTL/gateway
           */

          for (Ctrl.Quit = false;;) {
              if (SJTerm.ShowDebugInfo)
                System.err.println ("PostReq() begin of while");

              // Reset on every pass; the evaluated reply sets these static Ctrl fields to steer
              // the rest of the pass. Ready defaults to true, so a reply that sets nothing returns
              // once the queue is empty. Quit is reset only once, when the loop starts.
              Ctrl.ClearVars  = null;
              Ctrl.SyncVars   = null;
              Ctrl.RemoveLUT  = null;
              Ctrl.Ready      = true;

              // Rebuilt each pass because Script changes to CtrlEvent.sjt or CtrlNext.sjt further
              // down.
              Url  = new URL (BasePath+Script);

              if (SJTerm.ShowDebugInfo)
                System.err.println ("PostReq() for "+Url+" in Session-ID="+SID);

              try {
                  URLConnection   Con = Url.openConnection ();

                  /*
                   *  Set client timeouts
                   */

                  Con.setConnectTimeout (4000);

                  // The read timeout is at least 15000 ms, e.g. a setting of 10000 gives 15000 and
                  // 20000 gives 20000; the connect timeout is fixed at 4000 ms.
                  if (SJTerm.ReadTimeout > 15000) {  // Override bei > 15 seconds
                      Con.setReadTimeout (SJTerm.ReadTimeout);
                  } else
                    Con.setReadTimeout (15000);

                  if (SJTerm.ShowDebugInfo)
                    System.err.println ("PostReq() connectTimeout()="+Con.getConnectTimeout()+" readTimeout()="+Con.getReadTimeout());

                  Con.setDoOutput (true);
                  Con.setUseCaches (false);
                  Con.setRequestProperty ("Content-Type","*/*");

                  // A body is written only when the serializer buffer has content, and it is
                  // encoded as UTF-8.
                  if (Serialize.SBuf.length() != 0) {
                      Con.setDoInput (true);

                      if (SJTerm.ShowDebugInfo)
                        System.err.println ("PostReq() send: "+Serialize.SBuf.toString());

                      Con.connect ();

                      OutputStreamWriter  Out = new OutputStreamWriter (Con.getOutputStream(),"UTF-8");
                                          Out.write (Serialize.SBuf.toString());
                                          Out.flush ();
                                          Out.close ();
                  } else
                    Con.connect ();

                  /*
                   *  Get server results in an interpreter instance
                   */

                  InputStreamReader  In = new InputStreamReader (Con.getInputStream(),"UTF-8");

                  // The reply is run as BeanShell source in this session's interpreter, where
                  // Session, Main and CurEvent are bound and where Prepare and SyncVars look up
                  // variables.
                  BshI.eval (In);
              } catch (SocketTimeoutException SToEx) {
                System.err.println ("PostReq() exception: "+SToEx.getMessage()+" cause "+SToEx.getCause()+" by "+SToEx.toString());
                SToEx.printStackTrace ();
                // After a timeout no reply is evaluated, so the Ctrl fields keep their reset
                // values and the pass falls through to the ready branch below.
                errorCounter++;
                if (errorCounter <= 3)
                  System.err.println ("PostReq() next try ("+errorCounter+"/3) to connect");
              } catch (Exception Ex) {
                System.err.println ("PostReq() exception: "+Ex.getMessage()+" cause "+Ex.getCause()+" by "+Ex.toString());
                Ex.printStackTrace ();
                errorCounter = 4;
                if (errorCounter <= 3)
                  System.err.println ("PostReq() next try ("+(errorCounter/2)+"/2) to connect");              }

              // The give-up path schedules HugeCriticalErrorDPC on the event dispatch thread at
              // most once, guarded by ErrorPending; it does not leave the loop itself.
              if (errorCounter > 3) {
                System.err.println ("PostReq() now we give up because we have enough errors caught!");
                synchronized (SJTerm) {
                    if (!SJTerm.ErrorPending) {
                      SwingUtilities.invokeLater (SJTerm.new HugeCriticalErrorDPC ());
                      SJTerm.ErrorPending = true;
                    }
                }
              }

              /*
               *  Clear variables after result processing
               */

              if (Ctrl.ClearVars != null) {
                if (SJTerm.ShowDebugInfo)
                  System.err.println ("Ctrl.ClearVars != null");

                // ClearVars is a whitespace-separated list of interpreter variable names, each set
                // to null.
                StringTokenizer T = new StringTokenizer (Ctrl.ClearVars);

                while (T.hasMoreTokens())
                  BshI.set (T.nextToken(),null);
              }

              // Drops the IDs the reply listed, keeping both maps and the local ID counters
              // consistent.
              if (Ctrl.RemoveLUT != null)
                RemoveFromLUT (Ctrl.RemoveLUT);

              /*
               *  Shutdown session?
               */

              if (Ctrl.Quit) {
                if (SJTerm.ShowDebugInfo)
                  System.err.println ("Ctrl.Quit == true");

                // The nested PostReq resets Ctrl.Quit when its loop starts, posts CtrlClosed.sjt
                // with a cleared buffer, and only after it returns is the session deleted.
                Script = "CtrlClosed.sjt";

                PostReq (Script,true);
                SJTerm.DeleteSession (this);

                if (SJTerm.ShowDebugInfo)
                  System.err.println ("PostReq() end of while - over quit/return with the end of Session-ID="+SID);

                return;
              }

              /*
               *  Invalidate methods
               */

              if (SJTerm.ShowDebugInfo)
                System.err.println ("Before clearMethods()");

              // Runs after every reply, so methods defined by one reply script do not persist into
              // the next, while variables do.
              ClearMethods ();

              /*
               *  Monitor free memory
               */

              FreeMem = RT.freeMemory();

              // 3145728 is 3 × 1048576, i.e. 3 MByte; e.g. 2097152 bytes free logs "2 MByte"
              // (integer division) and forces a collection.
              if (FreeMem <= 3145728) { // 3 MByte free
                System.err.println ("PostReq() free memory in JVM: "+(FreeMem/1048576)+" MByte force gc()");
                RT.gc ();
              } else
              if (SJTerm.ShowDebugInfo)
                System.err.println ("PostReq() free memory in JVM: "+(FreeMem/1048576)+" MByte");

              /*
               *  Ready for event?
               */

              if (Ctrl.Ready) {
                if (SJTerm.ShowDebugInfo)
                  System.err.println ("Ctrl.Ready == true");

                /*
                 *  Event pending?
                 */

                if (RecQueue.size() != 0) {
                  /*
                   *  Yes, then get the next event from the queue and transform it
                   */

                  Object Param = RecQueue.remove (0);
                  // The oldest queued event is serialized into an emptied buffer and bound as
                  // CurEvent, and the continue posts it to CtrlEvent.sjt on the next pass.
                  Serialize.Clear ();
                  Serialize.DoSerialize (SID,Param,0);

                  /*
                   *  Send the event to the CTL within the script from before!
                   */

                  Script    = "CtrlEvent.sjt";
                  BshI.set ("CurEvent",Param);

                  if (SJTerm.ShowDebugInfo)
                    System.err.println ("PostReq() end of while - over ready/continue of Session-ID="+SID);

                  continue;  // During with the while loop
                }

                /*
                 *  No, then return for normal further processing
                 */

                BshI.set ("CurEvent",null);

                // Normal end of the request: the queue is empty and CurEvent is unbound.
                if (SJTerm.ShowDebugInfo)
                  System.err.println ("PostReq() end of while - over ready/return of Session-ID="+SID);

                return;
              }

              /*
               *  Process the next CTL instruction
               */

              Script    = "CtrlNext.sjt";

              if (SJTerm.ShowDebugInfo)
                System.err.println ("Before Serialize.Clear()");

              // Not ready: the buffer is refilled with only the SyncVars values and sent to
              // CtrlNext.sjt on the next pass.
              Serialize.Clear ();

              if (Ctrl.SyncVars != null) {
                if (SJTerm.ShowDebugInfo)
                  System.err.println ("Ctrl.SyncVars != null");

                StringTokenizer T = new StringTokenizer (Ctrl.SyncVars);

                while (T.hasMoreTokens()) {
                    // E.g. "$12:txt" splits into the name "$12", postfix "txt" and ID 12; "$7"
                    // gives ID 7 with no postfix. substring(1) assumes exactly one leading
                    // character before the digits.
                    String  BSH = T.nextToken();
                    Object  Obj;
                    int     i = BSH.indexOf (':');
                    String  Postfix;
                    int     Id;

                    if (i > 0) {
                        Postfix = BSH.substring (i+1);
                        BSH     = BSH.substring (0,i);
                    } else
                        Postfix = null;
                    
                    Id     = Integer.parseInt(BSH.substring(1));
                    Obj    = BshI.get (BSH);

                    // Caught by the outer catch below, which clears the queue and rethrows.
                    if (Obj == null)
                      throw new SJTException (SID,"BSH variable '"+BSH+"' do not exist!");

                    /*
                     *  Use Single-ID for results or the default because of the semantics
                     *  of one (in variable could not be mapped to multiple out vars!
                     */

                    Serialize.DoSerialize (SID,Obj,Postfix,Id);
                }
              }

              if (SJTerm.ShowDebugInfo)
                System.err.println ("PostReq() end of while");
            }
        } catch (Exception Ex) {
          System.err.println ("PostReq() catch an exception");

          /*
           *  Clean up to protect the actual ErrorHandler call
           */

          RecQueue.clear ();

          // The rethrow reaches the caller's catch, which calls ErrorHandler. The queue is cleared
          // first so the recovery request's loop has no stale events to post.
          throw Ex;  // Force recovery handling!
        } finally {
          if (SJTerm.ShowDebugInfo) {
            Date  D = new Date ();

            System.err.println ("PostReq() finally of Session-ID="+SID+" on "+D.toString());
          }

          // Resetting here means timeouts are counted per PostReq call only.
          errorCounter = 0;
          SJTerm.StopReq ();
        }
    }

    /**
     * Removes the methods declared by the scripts from the global name space; variables and imports stay
     *
     * @throws  Exception
     */
    private     void ClearMethods () throws Exception {
        // Throws if the BeanShell NameSpace class has no declared field named methods; PostReq
        // then fails over to the caller's error handling.
        Field   Methods = NameSpace.class.getDeclaredField ("methods");

        Methods.setAccessible (true);
        // Setting the field to null on the global namespace removes all script-defined methods at
        // once.
        Methods.set (BshI.getNameSpace (),null);
    }

    /**
     * Serializes and sends the given event to the CTL/gateway
     *
     * @param   Evt Event to process
     */
    protected   void SerializeEvent (Object Evt) {
        try {
            // An invalid session drops the event. While a request is pending, the event waits in
            // RecQueue instead of starting a second request.
            if (Valid)
              if (!SJTerm.IsReqPending()) {
                /*
                 *  Prepare the BSH variables
                 */

                Serialize.Clear ();
                Serialize.DoSerialize (SID,Evt,0);

                // CurEvent is bound before posting so the reply script can reach the event; the
                // post uses Clear false because the buffer was just filled with this event.
                BshI.set ("CurEvent",Evt);

                /*
                 *  Sends event
                 */

                PostReq ("CtrlEvent.sjt",false);
              } else
                RecQueue.add (Evt);

        } catch (Exception Ex) { ErrorHandler("Session::SerializeEvent("+Evt.toString()+")",Ex); }
    }

    /**
     * Send the update request to the CTL/gateway
     */
    protected   void UpdateReq () {
        // Same pattern as InvokeReq, but the cleared request goes to CtrlUpdate.sjt.
        try {
            if (Valid)
              PostReq ("CtrlUpdate.sjt",true);

        } catch (Exception Ex) { ErrorHandler("Session::UpdateReq",Ex); }
    }

    /**
     * Deferred procedure call in which the session init method is called
     */
    protected    class  InitDPC implements Runnable {
        /**
         * The session whose Init runs when the event dispatch thread executes this task.
         */
        protected   Session Dst;

        /**
         * Constructor
         *
         * @param   Dst Destination handle on which the init operation should be executed
         */
        public  InitDPC (Session Dst) {
            super ();

            this.Dst        = Dst;
        }

        public void run () {
            // Runs on the event dispatch thread because the constructor passes this task to
            // invokeLater.
            Dst.Init ();
        }
    }

    /**
     * Manages the objects of the remote script session locally
     */
    protected   class  ObjectManager {
        /**
         * SessionObj maps Integer IDs to objects by equality. Obj2Int maps back by reference, so
         * two equal but distinct components each keep their own ID.
         */
        public  HashMap         SessionObj      = new HashMap (512);
        public  IdentityHashMap Obj2Int         = new IdentityHashMap (512);

        /**
         * De-initialize session
         */
        public  void CleanUp () {

            // Skips the detaching when the maps are already null or empty, but always nulls them
            // afterwards.
            if ((SessionObj != null) && (SessionObj.size() != 0)) {
                try {
                    Object  Obj[],Handle;
                    int     i;

                    Obj  = ObjMgr.SessionObj.values().toArray ();
                    i    = 0;

                    // The map is not changed inside the loop, so its size equals the snapshot
                    // length.
                    while (i < SessionObj.size()) {
                      try {
                          Handle = Obj[i++];

                          if (Handle instanceof Component) {
                              Component   C = (Component)Handle;

                              // A component with no parent gets removeNotify to release its peer;
                              // one held directly by Parent is removed from it; components nested
                              // deeper are left where they are.
                              if (C.getParent() == null)
                                C.removeNotify ();
                              else
                              if (C.getParent()  == Parent)
                                Parent.remove (C);
                          }
                      } catch (Exception Ex) { System.err.println ("CleanUp() exception: "+Ex.getMessage()+" cause "+Ex.getCause()+" by "+Ex.toString()); }
                    }
                } catch (Exception Ex) { System.err.println ("CleanUp() exception: "+Ex.getMessage()+" cause "+Ex.getCause()+" by "+Ex.toString()); }
            }

            // Nulling the maps makes the manager unusable afterwards; UpdateUI checks for this
            // null.
            Obj2Int     = null;
            SessionObj  = null;
        }
    }
}
