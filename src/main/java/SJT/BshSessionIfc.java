package SJT;

public interface BshSessionIfc {
	/**
	 * Serializer is used by a SerializeHandler to serialize and reconstruct object data.
	 * 
	 */
	public interface Serializer {
		/**
		 * The VARID constants tag the kind of value written: event kinds take 1 to 31 and strings
		 * take 64. Each kind needs its own number.
		 */
		public final static int VARID_ActionEvent     = 1;
		public final static int VARID_AncestorEvent   = 2;
		public final static int VARID_CaretEvent      = 3;
		public final static int VARID_ChangeEvent     = 4;
		public final static int VARID_ComponentEvent  = 5;
		public final static int VARID_ContainerEvent  = 6;
		public final static int VARID_DocumentEvent   = 7;
		public final static int VARID_Exception       = 8;
		public final static int VARID_FocusEvent      = 9;
		public final static int VARID_HierarchyEvent  = 10;
		public final static int VARID_HyperlinkEvent  = 11;
		public final static int VARID_InputMethodEvent     = 12;
		public final static int VARID_InternalFrameEvent   = 13;
		public final static int VARID_ItemEvent            = 14;
		public final static int VARID_KeyEvent             = 15;
		public final static int VARID_ListDataEvent        = 16;
		public final static int VARID_MenuDragMouseEvent   = 17;
		public final static int VARID_MenuKeyEvent         = 18;
		public final static int VARID_MenuEvent            = 19;
		public final static int VARID_MouseEvent           = 20;
		public final static int VARID_MouseWheelEvent      = 21;
		public final static int VARID_PopupMenuEvent       = 22;
		public final static int VARID_TableColumnModelEvent = 23;
		public final static int VARID_ListSelectionEvent    = 24;
		public final static int VARID_TableModelEvent       = 25;
		public final static int VARID_TreeExpansionEvent    = 26;
		public final static int VARID_TreeModelEvent        = 27;
		public final static int VARID_TreeSelectionEvent    = 28;
		public final static int VARID_UndoableEditEvent     = 29;
		public final static int VARID_PropertyChangeEvent   = 30;
		public final static int VARID_WindowEvent           = 31;

		public final static int VARID_String     = 64;

		public void Write(String val);
		public void Write(int val);
		public void Write(long val);
		public void Write(boolean val);
		/**
		 * Unlike the primitive and String overloads, object writes can fail with SJTException.
		 */
		public void Write(Object val) throws SJTException;
		public void Write(Object[] val) throws SJTException;
		public int LookUp(Object val);
	}

	/**
	 * SerializeHandler is used to read from and write to a Serializer.
	 * BshSessionIfc.Add(), BshSessionIfc.Find() and BshSessionIfc.Replace()
	 * use SerializeHandler.
	 *
	 */
	public interface SerializeHandler {
		/**
		 * Find(int) looks objects up by structure ID and throws SJTException for an ID the session
		 * does not know.
		 */
		public int GetStructureID();

		public String GetClassName();
		// Read from / Write to hSerializer
		public void DoSerialize(Serializer hSerializer, Object hParamData) throws SJTException;
	}

	/**
	 * Interface fields are static, so there is one shared Ctrl instance for every implementation.
	 * Its fields are public and mutable.
	 */
	public static class CtrlVariablen {
		public boolean Ready;
		public boolean Quit;
		public String ClearVars;
		public String SyncVars;
		public String RemoveLUT;
	};

	/**
	 * Object used to manage control variables.
	 */
	public static final CtrlVariablen Ctrl = new CtrlVariablen();
	
	/**
	 * Adds a serializable object to a BshSession.
	 * 
	 * @param sh is an object handler which must be a SerializeHandler.
	 */
	public void Add(SerializeHandler sh);

	/*
	 * Find a structure ID
	 * @throws SJTException if structure ID is not known in current BshSession.
	 */
	public Object Find(int id) throws SJTException;

	public void Replace(SerializeHandler sh);

	public void UpdateUI();
}
