/*
 * A tree node that carries its own closed, open and leaf icons and a tooltip. LTreeCellRenderer
 * reads these per row.
 */
package SJT;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class LMutableTreeNode extends DefaultMutableTreeNode {
	protected Icon m_ClosedIcon;
	protected Icon m_LeafIcon;
	protected Icon m_OpenIcon;
	protected String m_ToolTipText;
	
	public LMutableTreeNode() {
		super();
		m_ClosedIcon = null; m_LeafIcon=null; m_OpenIcon=null;
		m_ToolTipText = null;
	}
	
	public LMutableTreeNode(Object userObject) {
		super(userObject);
		m_ClosedIcon = null; m_LeafIcon=null; m_OpenIcon=null;
		m_ToolTipText = null;
	}

	public LMutableTreeNode(Object userObject,boolean allowsChildren) {
		super(userObject,allowsChildren);
		m_ClosedIcon = null; m_LeafIcon=null; m_OpenIcon=null;
		m_ToolTipText = null;
	}

	/**
	 * Leaf takes precedence over expanded, so a leaf always gets m_LeafIcon. A null result tells
	 * LTreeCellRenderer to keep its default icon.
	 */
	public Icon GetIcon(boolean bExpanded,boolean bLeaf) {
		if (bLeaf) {
			return m_LeafIcon;
		} else if (bExpanded) {
			return m_OpenIcon;
		} else {
			return m_ClosedIcon;
		}
	}

	public void SetClosedIcon(Icon hIcon) { m_ClosedIcon = hIcon; }
	public void SetLeafIcon(Icon hIcon) { m_LeafIcon = hIcon; }
	public void SetOpenIcon(Icon hIcon) { m_OpenIcon = hIcon; }

	public void SetToolTipText(String strToolTip) { m_ToolTipText = strToolTip; }
	public String GetToolTipText() { return m_ToolTipText; }
}
