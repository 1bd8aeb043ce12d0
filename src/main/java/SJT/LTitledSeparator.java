/*
 * A caption label in titled-border font and colour, followed on the same row by a horizontal
 * separator that stretches across the remaining width.
 */
package SJT;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class LTitledSeparator extends JPanel{
	protected JLabel hLabel;
	protected JSeparator hSeparator;
	
	public LTitledSeparator(String strCaption) {
		super();
		setLayout(new GridBagLayout());
		GridBagConstraints constr = new GridBagConstraints();
		constr.anchor = GridBagConstraints.LINE_START;
		constr.gridx = 0; constr.gridy = 0;
		constr.ipadx = 3;
		hLabel = new JLabel(strCaption);
		add(hLabel,constr);
		
		hLabel.setFont(UIManager.getFont("TitledBorder.font"));
		hLabel.setForeground(UIManager.getColor("TitledBorder.titleColor"));

		// The same constraints object is reused for the separator, which keeps ipadx 3. A weightx
		// of 1 and horizontal fill give the separator all spare width, while the label keeps its
		// natural width.
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.anchor = GridBagConstraints.CENTER;
		constr.weightx = 1.0; constr.gridx = 1;
		
		hSeparator = new JSeparator();
		add(hSeparator,constr);
	}
}
