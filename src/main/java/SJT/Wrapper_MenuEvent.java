package SJT;

import javax.swing.event.MenuEvent;

/**
 * A MenuEvent with the number of the listener call that got it:
 * 0 canceled, 1 selected, 2 deselected
 */
public class Wrapper_MenuEvent {
	public MenuEvent hEvent;
	public int FnID;

	public Wrapper_MenuEvent(MenuEvent hEvt, int iFnID) {
		hEvent = hEvt;
		FnID = iFnID;
	}
}
