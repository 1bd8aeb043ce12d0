package SJT;

import javax.swing.event.PopupMenuEvent;

/**
 * A PopupMenuEvent with the number of the listener call that got it:
 * 0 canceled, 1 will become visible, 2 will become invisible
 */
public class Wrapper_PopupMenuEvent {
	public PopupMenuEvent hEvent;
	public int FnID;

	public Wrapper_PopupMenuEvent(PopupMenuEvent hEvt, int iFnID) {
		hEvent = hEvt;
		FnID = iFnID;
	}
}
