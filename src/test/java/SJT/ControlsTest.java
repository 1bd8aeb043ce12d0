/*
 * Exercises the package's Swing controls, mostly headless. A beam chart is painted into an image
 * and probed with synthetic mouse moves. Renderers are called directly and their icon, text and
 * colors read back. The desktop pane runs on a TestGateway session, so the request it sends when
 * frames are removed can be checked.
 */
package SJT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class ControlsTest {
	/**
	 * Calls the chart's first mouse motion listener with a move to (X, 5) and returns the tooltip
	 * that this left; a chart built from bad parameters has no such listener.
	 */
	static String ToolTipAt(LBeamChart Chart, int X) {
		Chart.getMouseMotionListeners()[0].mouseMoved(new MouseEvent(Chart, MouseEvent.MOUSE_MOVED, 0, 0, X, 5, 0, false));
		return Chart.getToolTipText();
	}

	static LBeamChart PaintedChart(Object... Params) {
		// a displayed chart gets its back buffer from its window; headless, from an image
		LBeamChart Chart = new LBeamChart(Params) {
			public Image createImage(int Width, int Height) {
				return new BufferedImage(Width, Height, BufferedImage.TYPE_INT_RGB);
			}
		};
		Chart.paint(new BufferedImage(300, 25, BufferedImage.TYPE_INT_RGB).getGraphics());
		return Chart;
	}

	@Test
	public void BeamChartToolTipsNameThePartitionUnderTheMouse() {
		// 600 units on 300 pixels: A covers pixels 0-100, B 150-300
		LBeamChart Units = PaintedChart(0, 600, "m", 0, 200, "A", 300, 300, "B");
		// Pixel 60 is 60 * 600 / 300 = 120 units, inside A's 0 to 200; pixel 120 is 240 units, in
		// the gap before B starts at 300, so there is no tooltip.
		assertEquals("A (200 m)", ToolTipAt(Units, 60));
		assertNull(ToolTipAt(Units, 120));
		assertEquals("B (300 m)", ToolTipAt(Units, 200));

		// With an empty unit the tooltip is the partition name alone.
		assertEquals("A", ToolTipAt(PaintedChart(0, 600, "", 0, 200, "A"), 60));
	}

	@Test
	public void BeamChartRejectsBadParameters() {
		// A trailing value that starts a partition but does not complete it leaves the chart
		// without a motion listener, while a non-numeric size throws.
		assertEquals(0, new LBeamChart(new Object[] { 0, 600, "m", 1 }).getMouseMotionListeners().length);
		try {
			new LBeamChart(new Object[] { 0, "wide", "m" });
			fail();
		} catch (NumberFormatException Expected) {
		}
	}

	@Test
	public void LabelCellRendererTakesAnIconIndexBeforeATab() {
		Icon[] Icons = { new ImageIcon(), new ImageIcon() };
		LLabelTableCellRenderer R = new LLabelTableCellRenderer(Icons);
		JTable Table = new JTable(2, 1);

		// The text before the tab picks icon 1 and only the rest is shown, on light grey for row
		// 1; with an empty index there is no icon and the tab stays in the text.
		R.getTableCellRendererComponent(Table, "1\tDone", false, false, 1, 0);
		assertSame(Icons[1], R.getIcon());
		assertEquals("Done", R.getText());
		assertEquals(new Color(228, 228, 228), R.getBackground());

		R.getTableCellRendererComponent(Table, "\tplain", false, false, 0, 0);
		assertNull(R.getIcon());
		assertEquals("\tplain", R.getText());
		assertEquals(Color.white, R.getBackground());
	}

	@Test
	public void DateCellRendererFormatsDatesAndMilliseconds() {
		LDateTableCellRenderer R = new LDateTableCellRenderer(Locale.US);
		DateFormat F = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
		Date When = new Date(1234567890000L);

		R.setValue(When);
		assertEquals(F.format(When), R.getText());
		// A string of digits is read as milliseconds since the epoch and formatted like a Date;
		// other text is shown unchanged.
		R.setValue("1234567890000");
		assertEquals(F.format(When), R.getText());
		R.setValue("soon");
		assertEquals("soon", R.getText());
	}

	@Test
	public void TreeCellRendererShowsTheNodesIconsAndToolTip() {
		LTreeCellRenderer R = new LTreeCellRenderer();
		LMutableTreeNode Node = new LMutableTreeNode("n");
		Icon Leaf = new ImageIcon(), Open = new ImageIcon();
		Node.SetLeafIcon(Leaf);
		Node.SetOpenIcon(Open);
		Node.SetToolTipText("tip");
		JTree Tree = new JTree(Node);

		// The flags are selected, expanded, leaf: a leaf shows the node's leaf icon, an expanded
		// branch its open icon, and a collapsed branch with no closed icon set the renderer's
		// default.
		R.getTreeCellRendererComponent(Tree, Node, false, true, true, 0, false);
		assertSame(Leaf, R.getIcon());
		assertEquals("tip", R.getToolTipText());
		R.getTreeCellRendererComponent(Tree, Node, false, true, false, 0, false);
		assertSame(Open, R.getIcon());
		R.getTreeCellRendererComponent(Tree, Node, false, false, false, 0, false);
		assertSame(R.getDefaultClosedIcon(), R.getIcon());
	}

	@Test
	public void PanelWidensToItsTitle() {
		LPanel Panel = new LPanel();
		int Plain = Panel.getPreferredSize().width;
		TitledBorder Border = new TitledBorder("A title much wider than the empty panel");
		Panel.setBorder(Border);

		assertTrue(Border.getMinimumSize(Panel).width > Plain);
		assertEquals(Border.getMinimumSize(Panel).width, Panel.getPreferredSize().width);
		assertEquals(Border.getMinimumSize(Panel).width, Panel.getMinimumSize().width);
	}

	@Test
	public void DesktopPaneBlocksBehindTheModalFrameAndReportsClosedFrames() throws Exception {
		try (TestGateway Gateway = new TestGateway()) {
			LDesktopPane Desk = new LDesktopPane(Gateway.Session(), new JPanel());
			JInternalFrame Modal = new JInternalFrame(), Other = new JInternalFrame(), Kept = new JInternalFrame();
			Desk.setSize(400, 300);
			Desk.add(Other, JDesktopPane.MODAL_LAYER);
			Desk.add(Modal, JDesktopPane.MODAL_LAYER);

			// The blocking pane sits in the modal layer one position behind the modal frame and
			// covers the whole desktop; turning modality off removes it.
			Desk.SetModal(Modal, true);
			assertEquals(JDesktopPane.MODAL_LAYER.intValue(), Desk.getLayer(Desk.hModPane));
			assertEquals(Desk.getPosition(Modal) + 1, Desk.getPosition(Desk.hModPane));
			assertEquals(Desk.getSize(), Desk.hModPane.getSize());
			Desk.SetModal(Modal, false);
			assertNull(Desk.hModPane);

			Kept.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
			Desk.add(Kept);
			SwingUtilities.invokeAndWait(() -> {
				Desk.remove(Kept);
				Desk.remove(Other);
			});
			TestGateway.Flush();
			// The two removals yield a single CtrlEvent, in which the desktop goes first with its
			// class and new ID -1, later as -1 alone, and a frame as its class and -2.
			assertEquals(Arrays.asList("CtrlInit.sjt ", "CtrlEvent.sjt 6~SJT.LDesktopPane:-1~301~-1~javax.swing.JInternalFrame:-2|"),
					Gateway.Requests);
		}
	}
}
