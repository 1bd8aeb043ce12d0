/*
 * Draws a horizontal bar whose regions come from (offset, size, label) triples. Entry 0 gives the
 * total length and a unit label, and each later entry is painted as a band scaled to the panel
 * width. paint draws into an off-screen image, which it rebuilds only when the panel size changes,
 * and then copies that image to the screen. The rebuild step also sets relativeSize. The
 * mouse-motion listener reuses relativeSize to map the pointer x back to a region and pick the
 * tooltip, so it relies on a prior paint.
 */
package SJT;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Display a chart with partitions labeled found in one beam.
 * The first field contains the total length, the other field the length
 * of each sub-region
 * 
 */
public class LBeamChart extends JPanel
{
	private Image bgImage;
	private Graphics2D bgGraphics;
	private int bgWidth, bgHeight;
	/**
	 * This default single empty entry gives paint and the listener an entry 0 even when the
	 * constructor rejects its parameters.
	 */
	private Partition[] partitions = { new Partition() };
    private float relativeSize;
	
	private int totalWidth = 300;
	private int totalHeight = 25;
	private int offset = 3; 
	private int top = 0;
	private int bottom = totalHeight-top;
	private boolean withUnits = false;

	private java.awt.Color lightpetrol = new Color(208,232,225);//white-petrol
	private java.awt.Color petrol = new Color(153,204,190);
	
	private BeamChartListener beamChartListener = new BeamChartListener(); 
	
	/**
	 * constructor: values must be integer!
	 */
	public LBeamChart(Object[] params) {
		super();
		try {
			Dimension size = new Dimension(totalWidth, totalHeight);
			this.setMinimumSize(size);
			this.setPreferredSize(size);
			this.setSize(size);

			// Parameters come as triples of offset, size and label. A short or ragged list leaves
			// only the empty entry 0, so the chart paints without regions.
			if ((params.length < 3) || ((params.length % 3) != 0)) { 
				System.err.println("BeamChart() parameter are wrong"); 
				return;
			}

			// Six parameters give two entries: params 0..2 become partitions[0] and params 3..5
			// become partitions[1]. A non-integer offset or size throws NumberFormatException out
			// of the constructor, because the catch only handles NullPointerException.
			partitions = new Partition[params.length/3];

			for (int i = 0; i < params.length; i+=3) {
				Partition bcp = new Partition(
								  Integer.parseInt(params[i].toString())
								 ,Integer.parseInt(params[i+1].toString())
								 ,params[i+2].toString());
				partitions[i/3] = bcp; 
			}

			// A non-empty label on entry 0 is taken as a unit name, and the listener appends it
			// with the region size to each tooltip.
			if (partitions[0].getLabel().length() > 0)
				withUnits = true;
			
			this.addMouseMotionListener(beamChartListener);
			
		}
		catch (NullPointerException er) {
			System.err.println("BeamChart() exception: "+er); 
			return;
		}
	}
	
	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics gFront)
	{
		int newWidth = getSize().width;
		int newHeight = getSize().height;

		if ((newWidth != bgWidth) || (newHeight != bgHeight))
		{
			if (bgGraphics != null)
			{
				bgGraphics.dispose();
				bgImage.flush();
			}
			bgImage = this.createImage(newWidth, newHeight);
			bgGraphics = (Graphics2D) bgImage.getGraphics();
			bgWidth = newWidth;
			bgHeight = newHeight;
			bottom = newHeight-top;
			// relativeSize is beam units per pixel. A total of 600 on a 300-pixel panel gives 2.0,
			// so a region at offset 100 with size 50 is drawn from x=50 and is 25 pixels wide,
			// after the +0.5 rounding below.
			relativeSize = partitions[0].getSize() / (float) newWidth ;

		}
		
		Font font = UIManager.getFont("PopupMenu.font");
		int fontSize = font.getSize()-1;
		bgGraphics.setFont(font);
		
		bgGraphics.setColor(java.awt.Color.lightGray);
		bgGraphics.fillRect(1,top+1,bgWidth-2,bgHeight-2);
		
		int left, width;
		// Entry 0 is the whole beam, so regions start at 1. Odd indexes are filled petrol and even
		// ones light petrol, so neighbours alternate.
		for (int i = 1; i < partitions.length; i++) {
			left = (int)(partitions[i].getOffset() / relativeSize + 0.5);
			width = (int)(partitions[i].getSize() / relativeSize + 0.5);

			if ((i % 2) == 1)
				bgGraphics.setColor(petrol);
			else
				bgGraphics.setColor(lightpetrol);

			// Clipping to the band width plus one keeps a long label from spilling into the next
			// region, while still letting the right edge line show.
			bgGraphics.setClip(left,top,width+1,bgHeight);	
			bgGraphics.fillRect(left,top+1,width,bgHeight-2);
			
			bgGraphics.setColor(Color.BLACK);
			bgGraphics.drawLine(left,top+1,left,bottom-1);
			bgGraphics.drawLine(left+width,top+1,left+width,bottom-1);
			// Placing the baseline at (bottom+fontSize)/2-1 roughly centres the text vertically in
			// the bar.
			bgGraphics.drawString(partitions[i].getLabel(),left+offset,(bottom+fontSize)/2-1);
		}

		// The clip is reset to the whole image so the outer border can be drawn over every band.
		bgGraphics.setClip(0,top,bgWidth,bgHeight);	
		bgGraphics.setColor(Color.black);
		bgGraphics.drawRect(0,top,bgWidth-1,bgHeight-1);

		gFront.drawImage(bgImage,0,0,this);
		
	}

	private class BeamChartListener extends MouseMotionAdapter
	{

		/** 
		 * show the text label of a partition and possibly the number
		 *  of beams in it, depending on flag withUnits
		 */	 
		public void mouseMoved(MouseEvent e) {
		
			int eventX = e.getX();
			boolean UNDEF = true;
			int posStart, posEnd;
			
			// Positions here are truncated rather than rounded, and both ends are inclusive. On a
			// shared edge, the lower-indexed region matches first and stops the loop.
			for (int i = 1; UNDEF && (i < partitions.length); i++) {
				posStart = (int)(partitions[i].getOffset() / relativeSize);
				posEnd = (int)(partitions[i].getSize() / relativeSize) + posStart;
				if ((eventX >= posStart) && (eventX <= posEnd)) {
					UNDEF = false;
					if (withUnits) {
						setToolTipText(partitions[i].getLabel()+" ("
								+partitions[i].getSize()+" "
								+partitions[0].getLabel()+")"); 
					} else {
						setToolTipText(partitions[i].getLabel());
					}
				}
			}
			
			// A pointer outside every region clears the tooltip.
			if (UNDEF)
				setToolTipText(null);

		}
	}
	
	public class Partition {
		int offset;
		int size;
		String label;
		
		public Partition() { 
			offset = 0; 
			size = 0; 
			label = ""; 
		}

		public Partition(int chO, int chS, String chL) { 
			offset = chO; 
			size = chS; 
			label = chL; 
		}
		
		protected final String getLabel() {
			return label;
		}
		protected final void setLabel(String s) {
			label = s;
		}
		protected final int getOffset() {
			return offset;
		}
		protected final void setOffset(int i) {
			offset = i;
		}
		protected final int getSize() {
			return size;
		}
		protected final void setSize(int i) {
			size = i;
		}
	}
}
