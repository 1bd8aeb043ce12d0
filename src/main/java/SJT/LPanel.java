/*
 * A panel whose preferred and minimum sizes are widened when it has a TitledBorder, so the whole
 * title stays visible.
 */
package SJT;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class LPanel extends JPanel {
	public LPanel()
	{
		super();
	}
	
	public LPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public LPanel(LayoutManager layout)
	{
		super(layout);
	}

	public LPanel(LayoutManager layout,boolean isDoubleBuffered)
	{
		super(layout,isDoubleBuffered);
	}
	
	public Dimension getPreferredSize()
	{
		Border hBorder = getBorder();
		// The instanceof test alone already rejects a null border.
		if ((hBorder == null) || !(hBorder instanceof TitledBorder))
			return super.getPreferredSize();
		Dimension hDim = super.getPreferredSize();
		// Only the width is widened. Content 80 pixels wide under a title needing 120 reports 120,
		// and the height is unchanged.
		Dimension hTitle = ((TitledBorder)hBorder).getMinimumSize(this);
		
		if (hTitle.width > hDim.width)
			hDim.width = hTitle.width;
		
		return hDim;
	}
	
	public Dimension getMinimumSize()
	{
		Border hBorder = getBorder();
		if ((hBorder == null) || !(hBorder instanceof TitledBorder))
			return super.getMinimumSize();
		Dimension hDim = super.getMinimumSize();
		Dimension hTitle = ((TitledBorder)hBorder).getMinimumSize(this);
		
		if (hTitle.width > hDim.width)
			hDim.width = hTitle.width;
		
		return hDim;
	}
}
