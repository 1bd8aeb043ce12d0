/*
 * Renders String table cells with alternating row backgrounds. An optional icon is chosen from the
 * list given to the constructor.
 */
package SJT;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LLabelTableCellRenderer extends DefaultTableCellRenderer {
	public Vector hIcons;
    private java.awt.Color lightgray = new Color(228,228,228);

	public LLabelTableCellRenderer(Icon[] hIconList) {
		super();
		
		hIcons = null;
		hIcons = new Vector(hIconList.length);
		for (int i=0;i < hIconList.length;++i) {
			hIcons.addElement(hIconList[i]);
		}
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (! isSelected) {
			if ((row % 2) == 1)
				this.setBackground(lightgray);
			else
				this.setBackground(Color.white);
		}

		// "<icon index>\t<text>" selects an icon, anything else is plain text
		String S = (String)value;
		int index = S.indexOf('\t');
		
		// For example, "2\tDone" shows icon 2 with the text "Done". Because index must be above 0,
		// "\tDone" is shown as is. A non-numeric prefix throws NumberFormatException, and a number
		// outside the list throws from get.
		if (!(hIcons == null) && (index > 0)) {
			String Nr = S.substring(0,index);
			int iNr = Integer.parseInt(Nr);
			setIcon((Icon)hIcons.get(iNr));
			setText(S.substring(index+1));
		} else {
			setIcon(null);
			setText(S);
		}
		return this;
	}
}
