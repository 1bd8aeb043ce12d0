/*
 * Converts Java values into a flat text record appended to SBuf, chiefly AWT and Swing events plus
 * a few value types. The constructor registers handlers in a table keyed by class name.
 * DoSerialize picks the handler for a value, writes the optional type and structure ids, lets the
 * handler push each field through the Write overloads, and turns the final '~' into '|'. Each
 * Write appends one field followed by '~'. Object fields go through the Session, which gives
 * either a known number or a class-tagged number for a newly prepared object. Event handlers
 * extend one another and call super first, so base-class fields come before subclass fields, and
 * SBuf keeps growing across calls until Clear.
 */
package SJT;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.event.AncestorEvent;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import SJT.BshSessionIfc.SerializeHandler;
import SJT.BshSessionIfc.Serializer;

public class VarSerializer implements Serializer {
	/**
	 * Output text, public so callers can read the finished record. The 32768-char capacity only
	 * sizes the buffer up front.
	 */
	public StringBuffer SBuf = null;
	/**
	 * Maps a fully qualified class name to its SerializeHandler. It is a raw HashMap, so lookups
	 * cast the result back to SerializeHandler.
	 */
	protected HashMap Handlers = null;
	/**
	 * Session that Write(Object), Write(Object[]) and LookUp use to find or prepare the number
	 * standing for an object.
	 */
	protected Session Session = null;
	
	/**
	 * Registers the built-in handlers. Add keeps the first handler for a name, so a caller who
	 * wants different behaviour for one of these classes must call Replace after construction.
	 */
	public VarSerializer( Session s ) {
		SBuf     = new StringBuffer( 32768);
		Handlers = new HashMap( 512 );
		Session  = s;
		Add( new Serialize_ActionEvent() );
		Add( new Serialize_AncestorEvent() );
		Add( new Serialize_Boolean() );
		Add( new Serialize_CaretEvent() );
		Add( new Serialize_ChangeEvent() );
		Add( new Serialize_ComponentEvent() );
		Add( new Serialize_ContainerEvent() );
		Add( new Serialize_DateFormat() );
		Add( new Serialize_Dimension() );
		Add( new Serialize_FocusEvent() );
		// Lookup matches exact runtime class names and never falls back to a superclass entry, so
		// CausedFocusEvent needs its own registration even though it writes the same fields as
		// FocusEvent.
		Add( new Serialize_FocusEventEx() );
		Add( new Serialize_Format() );
		Add( new Serialize_HierarchyEvent() );
		Add( new Serialize_Insets() );
		Add( new Serialize_Integer() );
		Add( new Serialize_InternalFrameEvent() );
		Add( new Serialize_ItemEvent() );
		Add( new Serialize_KeyEvent() );
		Add( new Serialize_ListSelectionEvent() );
		Add( new Serialize_Long() );
		Add( new Serialize_MenuEvent() );
		Add( new Serialize_MouseEvent() );
		Add( new Serialize_MouseWheelEvent());
		// Matches only values whose runtime class is exactly Object, or calls that name
		// java.lang.Object through the ClassName overload.
		Add( new Serialize_Object() );
		Add( new Serialize_PopupMenuEvent() );
		Add( new Serialize_PropertyChangeEvent() );
		Add( new Serialize_Rectangle() );
		Add( new Serialize_SJT_LArray() );
		Add( new Serialize_String() );
		Add( new Serialize_TreePath() );
		Add( new Serialize_TreeSelectionEvent() );
		Add( new Serialize_WindowEvent() );
	}
	public void Add(
		SerializeHandler Handler
		) {
		// The handler's own GetClassName result is the key, so one handler instance serves exactly
		// one class name.
		String   Name = Handler.GetClassName();
		
		// A duplicate name is ignored, so the earliest registration for a class stays in effect.
		if ( !Handlers.containsKey( Name ) ) {
			Handlers.put( Name, Handler );
		}
	}
	public void Replace(
		SerializeHandler Handler
		) {
		String   Name = Handler.GetClassName();

		// Unlike Add, this always installs Handler, displacing any handler already registered for
		// the same class name.
		Handlers.remove( Name );
		Handlers.put( Name, Handler );
	}
	public void Clear() {
		// Empties the buffer but keeps its allocated capacity, so the next record starts at
		// position 0 without reallocating.
		SBuf.setLength( 0 );
	}
	/**
	 * Appends one record for Value: Type if nonzero, then the handler's structure id if nonzero,
	 * then the handler's fields, ending in '|'. Value must be non-null because its runtime class
	 * name is read. For example, a 640x480 Dimension with Type 0 gives "640~480|", and with Type 5
	 * gives "5~640~480|".
	 */
	public void DoSerialize(
		int       Position,
		Object    Value,
		int	Type
		) throws SJTException {
			// Exact-name lookup: a subclass with no entry of its own is not matched to its
			// parent's handler and ends in the exception below.
			SerializeHandler Handler = (SerializeHandler)Handlers.get(
				Value.getClass().getName()
				);
		if ( Handler != null ) {
			if ( Type != 0 ) {
				Write( Type );
			}
			// The parameter is reused to hold the handler's structure id, because the caller's
			// Type has already been written by this point.
			Type = Handler.GetStructureID();
			if ( Type != 0 ) {
				Write( Type );
			}
			// Every built-in handler writes at least one field, so the buffer always ends in a '~'
			// that the next step can overwrite.
			Handler.DoSerialize( this, Value );
			// Last element separator is replaced by vertical bar
			SBuf.setCharAt( 
				SBuf.length() - 1, 
				'|'
				);
		}
		else {
			// Position is used only to tag the exception, so the caller can tell which value had
			// no handler.
			throw new SJTException(
				Position,
				"No serializer for class '"
					.concat( Value.getClass().getName() )
					.concat( "\' defined!"
					)
				);
		}
	}
	/**
	 * Looks the handler up by ClassName when that is non-null, which lets a value be written by a
	 * base-class handler. This is the only way to reach the entries for abstract classes such as
	 * java.text.Format or java.awt.AWTEvent. Unlike the other overload, Type is written even when
	 * it is 0, and the handler's structure id is never written.
	 */
	public void DoSerialize(
		int       Position,
		Object    Value,
		String    ClassName,
		int	Type
		) throws SJTException {
		SerializeHandler Handler = (SerializeHandler)Handlers.get(
			ClassName != null ?
				ClassName
				: Value.getClass().getName()
			);
		if ( Handler != null ) {
			Write( Type );
			Handler.DoSerialize( this, Value );
			// Last element separator is replaced by vertical bar
			SBuf.setCharAt( 
				SBuf.length() - 1, 
				'|'
				);
		}
		else {
			// The message names Value's runtime class even when the lookup used ClassName instead.
			throw new SJTException(
				Position,
				"No serializer for class '"
					.concat( Value.getClass().getName() )
					.concat( "\' defined!"
					)
				);
		}
	}
	public int LookUp( Object Value ) {
		// Returns the session's number for Value; the Write methods treat 0 as meaning the object
		// is not yet known to the session.
		return Session.Find( Value );
	}
	public void Write( boolean Value ) {
		// Writes 1 or 0, the same text Serialize_Boolean produces through Write(int).
		SBuf.append( Value ? "1" : "0" );
		SBuf.append( '~' );	
	}
	public void Write( Object [] Value ) throws SJTException {
		// A null array writes an empty field, just '~'.
		if ( Value != null ) {
			int iVar = Session.Find( Value );

			// A known array writes its session number. Otherwise the session prepares the array,
			// and the field reads "SJT.LArray:" followed by the returned number, the same name
			// Serialize_SJT_LArray is registered under.
			if ( iVar != 0 ) {
				SBuf.append( iVar );
			}
			else {
				SBuf.append(
					"SJT.LArray:".concat( 
						Integer.toString( Session.Prepare( Value ) )
						)
					);
			}
		}
		SBuf.append( '~' );	
	}
	public void Write( Object Value ) throws SJTException {
		// Same scheme as the array overload, but the tag is the value's runtime class name. For
		// example, an unknown java.awt.Point that Prepare numbers 7 gives "java.awt.Point:7~",
		// while a null value gives a bare '~'.
		if ( Value != null ) {
			int iVar = Session.Find( Value );
			if ( iVar != 0 ) {
				SBuf.append( iVar );
			}
			else {
				SBuf.append(
					Value.getClass().getName().concat( ":" ).concat( 
						Integer.toString( Session.Prepare( Value ) )
						)
					);
			}
		}
		SBuf.append( '~' );	
	}
	public void Write( int Value ) {
		// Decimal text followed by the separator; a negative value keeps its minus sign, e.g. -3
		// gives "-3~".
		SBuf.append( Value );
		SBuf.append( '~' );	
	}
	public void Write( long Value ) {
		// Same layout as Write(int); used for timestamps and HierarchyEvent change flags.
		SBuf.append( Value );
		SBuf.append( '~' );	
	}
	/**
	 * Value must not be null. '|', '~' and '%' are percent-escaped so they cannot be read as
	 * separators or escapes. Characters below space become '%' plus their two-digit hex code,
	 * e.g. ESC (0x1b) as "%1b" and TAB as "%09". Characters from 128 up pass through unchanged,
	 * as does DEL (127).
	 */
	public void Write( String Value ) {
		char 	   Ch;
	
		for ( int Pos = 0; Pos < Value.length(); Pos++ ) {
			Ch = Value.charAt( Pos );
			if ( Ch < 128 ) {
				switch ( Ch ) {
				case '|':
					 SBuf.append( "%7c" );
					 break;
				case '~':
					 SBuf.append( "%7e" );
					 break;
				case '%':
					 SBuf.append( "%25" );
					 break;
				default:
					if ( Ch < ' ' ) {
						// toHexString yields a single digit for values below 16, so "%0" pads it
						// to two. For example, 0x0a gives "%0a" and 0x1f gives "%1f".
						SBuf.append( Ch < 16 ? "%0" : "%");
						SBuf.append( Integer.toHexString( Ch ) );
					}
					else {
						SBuf.append( Ch );
					}
				}
			}
			else {
				SBuf.append( Ch );
			}
		}
		// The terminator is appended even for an empty string, so "" becomes a lone '~'.
		SBuf.append( '~' );	
	}
	// **********************************************
	// Contained serializers

	//
	//	---> java.util.EventObject ---> java.awt.AWTEvent
	protected class Serialize_AWTEvent extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_AWTEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.AWTEvent";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object		Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
			Serialize.Write( ((AWTEvent)Value).getID() );
		}
	}
	//
	//	---> java.util.EventObject ---> java.awt.AWTEvent ---> java.awt.event.ActionEvent
	protected class Serialize_ActionEvent extends Serialize_AWTEvent 
			implements SerializeHandler {
		protected Serialize_ActionEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.ActionEvent";
		}
		public int GetStructureID() {
			return VARID_ActionEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object		Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
			Serialize.Write( ((ActionEvent)Value).getModifiers() );
		}
	}
	//
	//	---> java.util.EventObject ---> java.awt.AWTEvent ---> javax.swing.event.AncestorEvent
	protected class Serialize_AncestorEvent extends Serialize_AWTEvent 
			implements SerializeHandler {
		protected Serialize_AncestorEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.AncestorEvent";
		}
		public int GetStructureID() {
			return VARID_AncestorEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object		Value
			) throws SJTException {
			AncestorEvent	Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (AncestorEvent)Value;
			Serialize.Write( Event.getAncestor() );
			Serialize.Write( Event.getAncestorParent() );
		}
	}
	//
	//	---> java.lang.Boolean
	protected class Serialize_Boolean implements SerializeHandler {
		public String GetClassName() {
			return "java.lang.Boolean";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write( ((Boolean)Value).booleanValue() ? 1 : 0 );
		}
	}
	//
	//	---> java.util.EventObject ---> javax.swing.event.CaretEvent 
	protected class Serialize_CaretEvent 
			extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_CaretEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.CaretEvent";
		}
		public int GetStructureID() {
			return VARID_CaretEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			CaretEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (CaretEvent)Value;
			Serialize.Write( Event.getDot() );
			Serialize.Write( Event.getMark() );
		}
	}
	//
	//	---> java.util.EventObject ---> javax.swing.event.ChangeEvent
	protected class Serialize_ChangeEvent extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_ChangeEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.ChangeEvent";
		}
		public int GetStructureID() {
			return VARID_ChangeEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
		}
	}
	//
	//	---> java.util.EventObject ---> java.awt.AWTEvent ---> java.awt.event.ComponentEvent 
	protected class Serialize_ComponentEvent extends Serialize_AWTEvent 
			implements SerializeHandler {
		protected Serialize_ComponentEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.ComponentEvent";
		}
		public int GetStructureID() {
			return VARID_ComponentEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
			Serialize.Write( ((ComponentEvent)Value).getComponent() );
		}
	}
	//
	//	---> java.awt.event.ComponentEvent ---> java.awt.event.ContainerEvent 
	protected class Serialize_ContainerEvent 
			extends Serialize_ComponentEvent 
			implements SerializeHandler {
		protected Serialize_ContainerEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.ContainerEvent";
		}
		public int GetStructureID() {
			return VARID_ContainerEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
			Serialize.Write( ((ContainerEvent)Value).getChild() );
		}
	}
	//
	//	---> java.text.Format ---> java.text.DateFormat
	protected class Serialize_DateFormat implements SerializeHandler {
		public String GetClassName() {
			return "java.text.DateFormat";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Serialize.Write( Value );
		}
	}
	//
	//	---> java.awt.Dimension
	protected class Serialize_Dimension implements SerializeHandler {
		public String GetClassName() {
			return "java.awt.Dimension";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write(((Dimension)Value).width  );
			Serialize.Write(((Dimension)Value).height );
		}
	}
	//
	//	---> java.util.EventObject
	protected class Serialize_EventObject implements SerializeHandler {
		public String GetClassName() {
			return "java.util.EventObject";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Serialize.Write( ((EventObject)Value).getSource() );
		}
	}
	//
	//	---> java.awt.event.ComponentEvent ---> java.awt.event.FocusEvent 
	protected class Serialize_FocusEvent 
			extends Serialize_ComponentEvent 
			implements SerializeHandler {
		protected Serialize_FocusEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.FocusEvent";
		}
		public int GetStructureID() {
			return VARID_FocusEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			FocusEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (FocusEvent)Value;
			Serialize.Write( Event.getOppositeComponent() );
			Serialize.Write( Event.isTemporary() );
		}
	}
	//
	//	---> java.awt.event.ComponentEvent ---> sun.awt.CausedFocusEvent 
	protected class Serialize_FocusEventEx 
			extends Serialize_ComponentEvent 
			implements SerializeHandler {
		protected Serialize_FocusEventEx() {
			super();
		}
		public String GetClassName() {
			return "sun.awt.CausedFocusEvent";
		}
		public int GetStructureID() {
			return VARID_FocusEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			FocusEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (FocusEvent)Value;
			Serialize.Write( Event.getOppositeComponent() );
			Serialize.Write( Event.isTemporary() );
		}
	}
	//
	//	---> java.text.Format
	protected class Serialize_Format implements SerializeHandler {
		public String GetClassName() {
			return "java.text.Format";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Serialize.Write( Value );
		}
	}
	//
	//	---> java.util.EventObject ---> java.awt.AWTEvent ---> java.awt.event.HierarchyEvent
	protected class Serialize_HierarchyEvent extends Serialize_AWTEvent 
			implements SerializeHandler {
		protected Serialize_HierarchyEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.HierarchyEvent";
		}
		public int GetStructureID() {
			return VARID_HierarchyEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			HierarchyEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (HierarchyEvent)Value;
			Serialize.Write( Event.getChanged() );
			Serialize.Write( Event.getChangedParent() );
			Serialize.Write( Event.getChangeFlags() );
		}
	}
	//
	//	---> java.awt.event.ComponentEvent ---> java.awt.event.InputEvent 
	protected class Serialize_InputEvent 
			extends Serialize_ComponentEvent 
			implements SerializeHandler {
		protected Serialize_InputEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.InputEvent";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			InputEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (InputEvent)Value;
			Serialize.Write( Event.getWhen() );
			Serialize.Write( Event.getModifiers() );
			Serialize.Write( Event.getModifiersEx() );
			Serialize.Write( Event.isConsumed() );
		}
	}
	//
	//	---> java.awt.Insets
	protected class Serialize_Insets implements SerializeHandler {
		public String GetClassName() {
			return "java.awt.Insets";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write(((Insets)Value).top  );
			Serialize.Write(((Insets)Value).left );
			Serialize.Write(((Insets)Value).bottom );
			Serialize.Write(((Insets)Value).right );
		}
	}
	//
	//	---> java.lang.Integer
	protected class Serialize_Integer implements SerializeHandler {
		public String GetClassName() {
			return "java.lang.Integer";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write( ((Integer)Value).intValue() );
		}
	}
	//
	//	---> javax.swing.event.InternalFrameEvent
	protected class Serialize_InternalFrameEvent extends Serialize_AWTEvent
			implements SerializeHandler {
		protected Serialize_InternalFrameEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.InternalFrameEvent";
		}
		public int GetStructureID() {
			return VARID_InternalFrameEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
		}
	}
	//
	//	---> java.awt.event.ItemEvent
	protected class Serialize_ItemEvent 
			extends Serialize_AWTEvent 
			implements SerializeHandler {
		protected Serialize_ItemEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.ItemEvent";
		}
		public int GetStructureID() {
			return VARID_ItemEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			ItemEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (ItemEvent)Value;
			Serialize.Write( Event.getItem() );
			Serialize.Write( Event.getStateChange() );
		}
	}
	//
	//	---> java.awt.event.KeyEvent
	protected class Serialize_KeyEvent
			extends Serialize_InputEvent
			implements SerializeHandler {
		protected Serialize_KeyEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.KeyEvent";
		}
		public int GetStructureID() {
			return VARID_KeyEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			KeyEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (KeyEvent)Value;
			Serialize.Write( Event.getKeyChar() );
			Serialize.Write( Event.getKeyCode() );
			Serialize.Write( Event.getKeyLocation() );
			Serialize.Write( Event.isActionKey() );
		}
	}
	//
	//	---> javax.swing.event.ListSelectionEvent
	protected class Serialize_ListSelectionEvent 
			extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_ListSelectionEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.ListSelectionEvent";
		}
		public int GetStructureID() {
			return VARID_ListSelectionEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			ListSelectionEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (ListSelectionEvent)Value;
			Serialize.Write( Event.getFirstIndex() );
			Serialize.Write( Event.getLastIndex() );
			Serialize.Write( Event.getValueIsAdjusting() );
		}
	}
	//
	//	---> java.lang.Long
	protected class Serialize_Long implements SerializeHandler {
		public String GetClassName() {
			return "java.lang.Long";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write( ((Long)Value).longValue() );
		}
	}
	//
	//	---> java.util.EventObject ---> SJT.Wrapper_MenuEvent 
	protected class Serialize_MenuEvent extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_MenuEvent() {
			super();
		}
		public String GetClassName() {
			return "SJT.Wrapper_MenuEvent";
		}
		public int GetStructureID() {
			return VARID_MenuEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Wrapper_MenuEvent Wrapper;
			
			Wrapper = (Wrapper_MenuEvent)Value;
			super.DoSerialize( Serialize, Wrapper.hEvent );
			Serialize.Write( Wrapper.FnID );
		}
	}
	//
	//	---> java.awt.event.InputEvent ---> java.awt.event.MouseEvent
	protected class Serialize_MouseEvent 
			extends Serialize_InputEvent 
			implements SerializeHandler {
		protected Serialize_MouseEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.MouseEvent";
		}
		public int GetStructureID() {
			return VARID_MouseEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			MouseEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (MouseEvent)Value;
			Serialize.Write( Event.getX() );
			Serialize.Write( Event.getY() );
			Serialize.Write( Event.getClickCount() );
			Serialize.Write( Event.getButton() );
			Serialize.Write( Event.isPopupTrigger() );
		}
	}
	//
	//	---> java.awt.event.MouseEvent ---> java.awt.event.MouseWheelEvent
	protected class Serialize_MouseWheelEvent extends Serialize_MouseEvent 
			implements SerializeHandler {
		protected Serialize_MouseWheelEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.MouseWheelEvent";
		}
		public int GetStructureID() {
			return VARID_MouseEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			MouseWheelEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (MouseWheelEvent)Value;
			Serialize.Write( Event.getScrollAmount() );
			Serialize.Write( Event.getScrollType() );
			Serialize.Write( Event.getUnitsToScroll() );
			Serialize.Write( Event.getWheelRotation() );
		}
	}
	//
	//	---> java.lang.Object
	protected class Serialize_Object implements SerializeHandler {
		public String GetClassName() {
			return "java.lang.Object";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Serialize.Write( Value );
		}
	}
	//
	//	---> java.util.EventObject ---> SJT.Wrapper_PopupMenuEvent 
	protected class Serialize_PopupMenuEvent extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_PopupMenuEvent() {
			super();
		}
		public String GetClassName() {
			return "SJT.Wrapper_PopupMenuEvent";
		}
		public int GetStructureID() {
			return VARID_PopupMenuEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Wrapper_PopupMenuEvent Wrapper;
			
			Wrapper = (Wrapper_PopupMenuEvent)Value;
			super.DoSerialize( Serialize, Wrapper.hEvent );
			Serialize.Write( Wrapper.FnID );
		}
	}
	//
	//	---> java.beans.PropertyChangeEvent
	protected class Serialize_PropertyChangeEvent 
			extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_PropertyChangeEvent() {
			super();
		}
		public String GetClassName() {
			return "java.beans.PropertyChangeEvent";
		}
		public int GetStructureID() {
			return VARID_PropertyChangeEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			super.DoSerialize( Serialize, Value );
		}
	}
	//
	//	---> java.awt.Rectangle
	protected class Serialize_Rectangle implements SerializeHandler {
		public String GetClassName() {
			return "java.awt.Rectangle";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write(((Rectangle)Value).height );
			Serialize.Write(((Rectangle)Value).width  );
			Serialize.Write(((Rectangle)Value).x      );
			Serialize.Write(((Rectangle)Value).y      );
		}
	}
	//
	//	---> SJT.LArray
	protected class Serialize_SJT_LArray implements SerializeHandler {
		public String GetClassName() {
			return "SJT.LArray";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Object [] Elements;
			
			Elements = (Object[])Value;
			Serialize.Write( Elements.length );
			for ( int i = 0; i < Elements.length; i++ ) {
				Serialize.Write( Elements[ i ] );
			}
		}
	}
	//
	//	---> java.lang.String
	protected class Serialize_String implements SerializeHandler {
		public String GetClassName() {
			return "java.lang.String";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) {
			Serialize.Write( (String)Value );
		}
	}
	//
	//	---> javax.swing.tree.TreePath
	protected class Serialize_TreePath implements SerializeHandler {
		public String GetClassName() {
			return "javax.swing.tree.TreePath";
		}
		public int GetStructureID() {
			return 0;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			Object [] Objects;

			Objects = ((TreePath)Value).getPath();
			Serialize.Write( Objects.length );
			for ( int i = 0; i < Objects.length; i++ ) {
				Serialize.Write( Objects[ i ] );
			}
		}
	}
	//
	//	---> java.util.EventObject ---> javax.swing.event.TreeSelectionEvent
	protected class Serialize_TreeSelectionEvent 
			extends Serialize_EventObject 
			implements SerializeHandler {
		protected Serialize_TreeSelectionEvent() {
			super();
		}
		public String GetClassName() {
			return "javax.swing.event.TreeSelectionEvent";
		}
		public int GetStructureID() {
			return VARID_TreeSelectionEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			TreePath []	Objects;
			int			CntAdded;
			
			super.DoSerialize( Serialize, Value );
			Serialize.Write( ((TreeSelectionEvent)Value).getOldLeadSelectionPath() );
			Serialize.Write( ((TreeSelectionEvent)Value).getNewLeadSelectionPath() );
			Objects = ((TreeSelectionEvent)Value).getPaths();
			Serialize.Write( Objects );
			// The count has to come before the added paths, so a first pass only counts them. For
			// example, paths a, b, c with a and c added give 2, then a and c.
			for ( int i = CntAdded = 0; i < Objects.length; i++ ) {
				if ( ((TreeSelectionEvent)Value).isAddedPath( i ) ) {
					CntAdded++;
				}
			}
			Serialize.Write( CntAdded );
			// The second pass repeats the same isAddedPath test, so exactly CntAdded paths follow
			// the count.
			for ( int i = 0; i < Objects.length; i++ ) {
				if ( ((TreeSelectionEvent)Value).isAddedPath( i ) ) {
					Serialize.Write( Objects[ i ] );
				}
			}
		}
	}
	//
	//	---> java.awt.event.ComponentEvent ---> java.awt.event.WindowEvent
	protected class Serialize_WindowEvent 
			extends Serialize_ComponentEvent 
			implements SerializeHandler {
		protected Serialize_WindowEvent() {
			super();
		}
		public String GetClassName() {
			return "java.awt.event.WindowEvent";
		}
		public int GetStructureID() {
			return VARID_WindowEvent;
		}
		public void DoSerialize( 
			Serializer Serialize, 
			Object Value
			) throws SJTException {
			WindowEvent Event;
			
			super.DoSerialize( Serialize, Value );
			Event = (WindowEvent)Value;
			Serialize.Write( Event.getNewState() );
			Serialize.Write( Event.getOldState() );
			Serialize.Write( Event.getOppositeWindow() );
			Serialize.Write( Event.getWindow() );
		}
	}
}
