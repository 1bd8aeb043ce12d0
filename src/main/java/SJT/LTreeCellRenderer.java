/*
 * A tree renderer that takes the icon and tooltip from LMutableTreeNode values and otherwise
 * renders like the default renderer.
 */
package SJT;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LTreeCellRenderer extends DefaultTreeCellRenderer {
		public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,
																boolean expanded,boolean leaf,int row,boolean hasFocus) {
			super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
			if (value instanceof LMutableTreeNode) {
				LMutableTreeNode hNode = (LMutableTreeNode)value;
				Icon hIcon = hNode.GetIcon(expanded,leaf);
				
				// A null icon keeps the icon the superclass picked for this row.
				if (hIcon != null)
					setIcon(hIcon);
				// The tooltip is set even when null, which clears any text left over from the
				// previously rendered row.
				setToolTipText(hNode.GetToolTipText());
			}
			return this;
		}
}
