/*
 * Runs sessions end to end against a TestGateway: each test sets the scripts the gateway answers,
 * connects a terminal, then checks the script requests recorded and the session's state. Scripts
 * steer the session through the static fields under CTRL, and Find, Prepare and RemoveFromLUT map
 * objects to numeric IDs.
 */
package SJT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SessionTest {
	static final String CTRL = "SJT.BshSessionIfc.Ctrl.";

	TestGateway Gateway;

	@Before
	public void Start() throws Exception {
		Gateway = new TestGateway();
	}

	@After
	public void Stop() {
		Gateway.close();
	}

	/**
	 * Makes Init the answer to CtrlInit.sjt and returns the first session of a freshly connected
	 * terminal.
	 */
	Session Connect(String Init) throws Exception {
		Gateway.Scripts.put("CtrlInit.sjt", Init);
		return (Session) Gateway.Connect("1\001host\001").Sessions.get(0);
	}

	static void Click(JButton Button) throws Exception {
		SwingUtilities.invokeAndWait(() -> Button.doClick());
	}

	@Test
	public void ConnectRunsInitScriptInSessionPane() throws Exception {
		Session S = Connect("Session.Find(0).add(new javax.swing.JLabel(\"Hi\"));");

		assertEquals("1\001host\001", Gateway.ClientData);
		assertEquals(Arrays.asList("CtrlInit.sjt "), Gateway.Requests);
		assertEquals("Hi", ((javax.swing.JLabel) ((java.awt.Container) S.Find(0)).getComponent(0)).getText());
	}

	@Test
	public void EventsGoToCtrlEventAndQueueWhileARequestIsPending() throws Exception {
		Session S = Connect("$B = new javax.swing.JButton(); $B.addActionListener(Session);"
				+ "Session.Prepare(\"5$B\"); Clicks = 0;");
		// the first event's script fires a second one, which must wait for the script's end
		Gateway.Scripts.put("CtrlEvent.sjt", "if (Clicks++ == 0) $B.doClick();");

		Click((JButton) S.Find(5));

		// Both clicks send the same ActionEvent of button 5, and the second request is recorded
		// only after the first script has ended.
		assertEquals(Arrays.asList("CtrlInit.sjt ", "CtrlEvent.sjt 1~5~1001~0|", "CtrlEvent.sjt 1~5~1001~0|"),
				Gateway.Requests);
	}

	@Test
	public void CtrlVariablesSyncClearRemoveAndQuit() throws Exception {
		Session S = Connect("Gone = \"x\"; $L = new javax.swing.JButton(); Session.Prepare(\"7$L\");"
				+ "$1 = \"a|b\"; $2 = new Object[] { \"c\" };"
				+ CTRL + "SyncVars = \"$1 $2:SJT.LArray\";" + CTRL + "ClearVars = \"Gone\";"
				+ CTRL + "RemoveLUT = \"7\";" + CTRL + "Ready = false;");

		// Setting Ready false makes the session ask for CtrlNext.sjt, sending each synced variable
		// as its name without $ and its value: $1 with the bar escaped, $2 as an array of length 1
		// whose string is new, ID -1.
		assertEquals("CtrlNext.sjt 1~a%7cb|2~1~java.lang.String:-1|", Gateway.Requests.get(1));
		// ClearVars removed Gone, and RemoveLUT freed ID 7, so Find of $L gives 0, the answer for
		// an unmapped object.
		assertNull(S.BshI.get("Gone"));
		assertEquals(0, S.Find(S.BshI.get("$L")));

		JButton Button = new JButton();
		S.Prepare(Button);
		Button.addActionListener(S);
		Gateway.Scripts.put("CtrlEvent.sjt", CTRL + "Quit = true;");
		SJTerminal Term = S.SJTerm;

		Click(Button);

		// Quit set by the event script closes the session: CtrlClosed.sjt is sent last, the
		// terminal drops the session and it turns invalid.
		assertEquals("CtrlClosed.sjt ", Gateway.Requests.get(Gateway.Requests.size() - 1));
		assertTrue(Term.Sessions.isEmpty());
		assertFalse(S.Valid);
	}

	@Test
	public void FailedResultGoesToCtrlErrorWithTheErrorText() throws Exception {
		Session S = Connect(CTRL + "SyncVars = \"$9\";" + CTRL + "Ready = false;");

		assertEquals(2, Gateway.Requests.size());
		String Error = Gateway.Requests.get(1);
		// A missing sync variable sends CtrlError.sjt with the error text instead of CtrlNext.sjt.
		assertTrue(Error, Error.startsWith("CtrlError.sjt Error in Session::Init!!!"));
		assertTrue(Error, Error.contains("BSH variable '$9' do not exist!"));
		assertFalse(S.Valid);
	}

	@Test
	public void LostGatewaySetsErrorPendingAndStopsTheSessions() throws Exception {
		Session S = Connect("");
		SJTerminal Term = S.SJTerm;
		JButton Button = new JButton();
		Button.addActionListener(S);
		S.Prepare(Button);
		Gateway.close();

		Click(Button);
		// Closing the gateway makes the click's request fail; Flush waits for the error handling
		// queued on the event thread.
		TestGateway.Flush();

		assertTrue(Term.ErrorPending);
		assertTrue(Term.Sessions.isEmpty());
		assertFalse(Term.IsReqPending());
	}

	@Test
	public void MethodsOfOneScriptAreGoneBeforeTheNext() throws Exception {
		Gateway.Scripts.put("CtrlNext.sjt", "f() { return 2; } R2 = f();");
		Session S = Connect("f() { return 1; } R1 = f();" + CTRL + "Ready = false;");

		// Each script's f gives its own value, so the second script does not run the first one's
		// method.
		assertEquals(1, S.BshI.get("R1"));
		assertEquals(2, S.BshI.get("R2"));
	}

	@Test
	public void PrepareMapsScriptVariablesAndRejectsBadPairs() throws Exception {
		Session S = Connect("$B = new javax.swing.JButton(); $C = new javax.swing.JButton();");
		Object B = S.BshI.get("$B");

		S.Prepare("5$B");
		assertSame(B, S.Find(5));
		assertEquals(5, S.Find(B));
		assertSame(S.Parent, S.Find(0));
		// Rejected in turn: no $ before the name, an unknown variable, an ID already in use, and
		// an object already mapped; Find of an unknown ID throws as well.
		for (String Bad : new String[] { "6B", "6$Missing", "5$C", "6$B" }) {
			try {
				S.Prepare(Bad);
				fail(Bad);
			} catch (SJTException Expected) {
			}
		}
		try {
			S.Find(6);
			fail();
		} catch (SJTException Expected) {
		}
	}

	@Test
	public void LocalIDsCountDownAndAreReusedAfterRemoval() throws Exception {
		Session S = Connect("");
		Object A = new Object(), B = new Object(), C = new Object();

		// Local IDs count down from -1; a removed ID is freed for the next Prepare, so C takes -2
		// again and, once both are gone, B gets -1.
		assertEquals(-1, S.Prepare(A));
		assertEquals(-2, S.Prepare(B));
		S.RemoveFromLUT("-2");
		assertEquals(0, S.Find(B));
		assertEquals(-2, S.Prepare(C));
		S.RemoveFromLUT("-1 -2");
		assertEquals(-1, S.Prepare(B));
	}

	@Test
	public void TextFieldLengthVerifierLimitsCharactersOrUtf8Bytes() throws Exception {
		Session S = Connect("");
		JTextField Chars = new JTextField(), Bytes = new JTextField();
		S.SetTextFieldLengthVerifier(Chars, 5, false);
		S.SetTextFieldLengthVerifier(Bytes, 5, true);

		Chars.setText("abc");
		// abc plus def is six characters, over the limit of five, so the insert is refused; de
		// makes exactly five.
		Chars.getDocument().insertString(3, "def", null);
		Chars.getDocument().insertString(3, "de", null);
		assertEquals("abcde", Chars.getText());

		Bytes.setText("\u00e9\u00e9");
		// Each é takes two UTF-8 bytes, so the euro sign's three would make seven and is refused,
		// while a makes five.
		Bytes.getDocument().insertString(2, "\u20ac", null);
		Bytes.getDocument().insertString(2, "a", null);
		assertEquals("\u00e9\u00e9a", Bytes.getText());
	}
}
