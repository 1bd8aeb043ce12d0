/*
 * Checks VarSerializer's text format on a session from a TestGateway, where one JButton is mapped
 * to ID 5 before each test. Fields end with ~, records with |, and objects go as IDs, with the
 * class name added when they first appear.
 */
package SJT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import SJT.BshSessionIfc.SerializeHandler;
import SJT.BshSessionIfc.Serializer;

public class VarSerializerTest {
	TestGateway Gateway;
	Session S;
	VarSerializer V;
	JButton Known = new JButton();

	@Before
	public void Start() throws Exception {
		Gateway = new TestGateway();
		S = Gateway.Session();
		V = S.Serialize;
		S.BshI.set("$Known", Known);
		S.Prepare("5$Known");
	}

	@After
	public void Stop() {
		Gateway.close();
	}

	String Serialized(Object Value) throws SJTException {
		V.Clear();
		V.DoSerialize(1, Value, 0);
		return V.SBuf.toString();
	}

	@Test
	public void StringsEscapeSeparatorsAndControlCharacters() {
		V.Write("a|b~c%d\u001b\tB\u00e9");
		// Bar, tilde, percent and control characters become % plus two lowercase hex digits, as |
		// (0x7c) gives %7c and tab gives %09; é stays as it is.
		assertEquals("a%7cb%7ec%25d%1b%09B\u00e9~", V.SBuf.toString());
	}

	@Test
	public void KnownObjectsGoAsTheirIDAndNewOnesArePrepared() throws SJTException {
		JButton New = new JButton();

		assertEquals("1~5~1001~0|", Serialized(new ActionEvent(Known, 1001, "")));
		// An unmapped source goes first as its class name and new ID -1, later as -1 alone; null
		// is an empty field.
		assertEquals("1~javax.swing.JButton:-1~1001~0|", Serialized(new ActionEvent(New, 1001, "")));
		assertEquals("1~-1~1001~0|", Serialized(new ActionEvent(New, 1001, "")));
		V.Clear();
		V.Write((Object) null);
		assertEquals("~", V.SBuf.toString());
	}

	@Test
	public void ArraysGoAsLArrays() throws SJTException {
		Object[] Array = { Known, "x" };

		V.Write(Array);
		V.Write(Array);
		// An array goes as SJT.LArray with ID -1, and a second write as the ID alone.
		assertEquals("SJT.LArray:-1~-1~", V.SBuf.toString());
		V.Clear();
		V.DoSerialize(1, Array, "SJT.LArray", 3);
		// The array serializer writes the length 2, then the known button as 5 and the string as
		// new ID -2.
		assertEquals("3~2~5~java.lang.String:-2|", V.SBuf.toString());
	}

	@Test
	public void TreeSelectionEventListsTheAddedPaths() throws SJTException {
		TreePath[] Paths = { new TreePath("a"), new TreePath("b"), new TreePath("c") };
		for (TreePath P : Paths)
			S.Prepare(P);

		// The three paths hold -1 to -3; only the two flagged as added, -1 and -3, go into the new
		// array -4, and the empty field is the null old lead path.
		assertEquals("28~5~~-1~SJT.LArray:-4~2~-1~-3|", Serialized(
				new TreeSelectionEvent(Known, Paths, new boolean[] { true, false, true }, null, Paths[0])));
	}

	@Test
	public void MenuListenersSendTheirCallNumber() throws Exception {
		JPopupMenu Popup = new JPopupMenu();
		S.Prepare(Popup);
		Popup.addPopupMenuListener(S);
		S.menuCanceled(new MenuEvent(Known));
		S.menuSelected(new MenuEvent(Known));
		S.popupMenuWillBecomeInvisible(new PopupMenuEvent(Popup));

		// The popup, prepared as -1, and the menu source 5 each end with the number of the
		// listener call.
		assertEquals("CtrlEvent.sjt 19~5~0|", Gateway.Requests.get(1));
		assertEquals("CtrlEvent.sjt 19~5~1|", Gateway.Requests.get(2));
		assertEquals("CtrlEvent.sjt 22~-1~2|", Gateway.Requests.get(3));
	}

	@Test
	public void AddKeepsTheFirstHandlerAndReplaceInstallsTheNew() throws SJTException {
		SerializeHandler Upper = new SerializeHandler() {
			public int GetStructureID() { return 0; }
			public String GetClassName() { return "java.lang.String"; }
			public void DoSerialize(Serializer Out, Object Value) { Out.Write(((String) Value).toUpperCase()); }
		};

		S.Add(Upper);
		// Add leaves the String serializer already there in place; only after Replace does the
		// upper-case one write.
		assertEquals("a%7c|", Serialized("a|"));
		S.Replace(Upper);
		assertEquals("A%7c|", Serialized("a|"));
	}

	@Test
	public void ClassWithoutSerializerIsAnError() {
		try {
			Serialized(new java.util.ArrayList());
			fail();
		} catch (SJTException Expected) {
			assertTrue(Expected.getMessage().contains("No serializer for class 'java.util.ArrayList' defined!"));
		}
	}
}
