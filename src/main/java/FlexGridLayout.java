/*
 * Arranges a container's children in a grid where each column is as wide as its widest child and
 * each row as tall as its tallest child, then places each child in its cell according to a string
 * constraint recorded when it was added. preferredLayoutSize works out the row and column counts
 * and fills the columnWidths and rowHeights arrays. layoutContainer reads those arrays after
 * distributeSpace may have widened them, positions the whole grid by the alignment string, and
 * then sizes or anchors each child within its cell. A static flowState held in CenteredLayout is
 * read at the start of each pass and changes many branches. When it is nonzero, loops stop after
 * their first element and most alignment and anchor cases are skipped.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class FlexGridLayout implements LayoutManager {
	/**
	 * When true and the container is larger than the preferred size, distributeSpace spreads the
	 * spare pixels over columns and rows, and the grid takes the available area.
	 */
	private boolean stretch = false;
	private int hgap;
	private int vgap;
	/**
	 * Requested row and column counts; zero means the count is derived from the number of
	 * components, and the constructor turns a pair of zeros into one row.
	 */
	private int rows;
	private int columns;
	/**
	 * Grid dimensions actually used; each preferredLayoutSize call sets them, and layoutContainer
	 * and distributeSpace read them, so preferredLayoutSize must run first.
	 */
	private int computedRows;
	private int computedColumns;
	private String alignment;
	/**
	 * Largest preferred width per column and height per row; rebuilt on every preferredLayoutSize
	 * call and then possibly increased by distributeSpace.
	 */
	private int columnWidths[];
	private int rowHeights[];
	/**
	 * components and constraints are parallel: index k of one pairs with index k of the other, so
	 * add and remove must always change both together.
	 */
	private Vector components;
	private Vector constraints;

	/**
	 * Fixed table of 15 strings built once at class load; the alignment and constraint strings are
	 * compared against its entries by index.
	 */
	private static final String[] encodedStrings;
	static {
		String[] strings = new String[15];
		{
			char[] data = "".toCharArray();
			// Each block XORs its literal char by char with a key that repeats every five
			// positions and stores the interned result at its own index.
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[0] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[1] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[2] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[3] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[4] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[5] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[6] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[7] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[8] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[9] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[10] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[11] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[12] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[13] = new String(data).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int len = data.length, i = 0; i < len; i++) {
				data[i] ^= (char) (i % 5 == 0 ? 0x3C : i % 5 == 1 ? 0x0C : i % 5 == 2 ? 0x23 : i % 5 == 3 ? 0x49 : 0x43);
			}
			strings[14] = new String(data).intern();
		}
		encodedStrings = strings;
	}

	/**
	 * Defaults to 2-pixel gaps, no stretching, and table entry 0 as the alignment.
	 */
	public FlexGridLayout(int rows, int columns) {
		this(rows, columns, 2, 2, false, encodedStrings[0]);
	}

	public FlexGridLayout(int rows, int columns, int hgap, int vgap,
			boolean stretch, String alignment) {
		// If both counts were zero, neither could be derived from the other, so one row is forced
		// and the column count then follows from the component count.
		if (rows == 0 && columns == 0) {
			rows = 1;
		}
		this.rows = rows;
		this.columns = columns;
		this.hgap = hgap;
		this.vgap = vgap;
		this.stretch = stretch;
		this.alignment = alignment;
		this.components = new Vector();
		this.constraints = new Vector();
	}

	/**
	 * A null constraint becomes a copy of table entry 1. Adding the same component twice stores
	 * two pairs, and later lookups by indexOf find only the first.
	 */
	public void addLayoutComponent(String constraint, Component component) {
		if (constraint == null) {
			constraint = new String(encodedStrings[1]);
		}
		components.addElement(component);
		constraints.addElement(constraint);
	}
	public Dimension preferredLayoutSize(Container parent) {
		// The shared flow state is read once, so a change made during this call does not affect
		// the rest of it.
		int flowState = CenteredLayout.flowState;

		Insets insets = parent.getInsets();
		int ncomponents = parent.getComponentCount();
		int w = 0;
		int h = 0;
		sizing: {
			// Example: rows 0, columns 3 and 7 components give ceil(7/3.0) = 3 rows. With
			// flowState nonzero, the code falls through, increments Counter.count and reaches the
			// later branches.
			if (rows == 0) { /* no rows specified, compute depending on num cols */
				computedRows = (int) Math.ceil(ncomponents / (double) columns);
				computedColumns = columns;
				if (flowState == 0) {
					break sizing;
				}
				Counter.count++;
			}
			if (columns == 0) { /* no cols specified, compute depending on num rows */
				computedRows = rows;
				computedColumns = (int) Math.ceil(ncomponents / (double) rows);
				if (flowState == 0) {
					break sizing;
				}
			}
			// Both counts given: the requested grid is kept if it holds every child. Otherwise
			// rows stay and columns grow, so rows 2, columns 2 and 5 components give ceil(5/2.0) =
			// 3 columns.
			if (rows * columns >= ncomponents) {
				computedRows = rows;
				computedColumns = columns;
			} else {
				computedRows = rows;
				computedColumns = (int) Math.ceil(ncomponents / (double) rows);
				if (flowState != 0) {
					computedRows = rows;
					computedColumns = columns;
				}
			}
		}
		// New arrays are made on each call; the zero-fill loops only repeat Java's default values.
		columnWidths = new int[computedColumns];
		for(int x=0;x<computedColumns;x++){
			columnWidths[x] = 0;
		}
		rowHeights = new int[computedRows];
		for(int x=0;x<computedRows;x++){
			rowHeights[x] = 0;
		}
		// Children are taken row-major, so cell (i, j) holds child i*computedColumns+j, and the
		// scan ends at the first cell past the last child.
		parent: for (int i = 0; i < computedRows; i++) {
			for (int j = 0; j < computedColumns; j++) {
				int col = i * computedColumns + j;
				// A nonzero flowState skips the range check, and the outer loop then ends after
				// the first child.
				if (col < ncomponents
						|| flowState != 0) {
					/* for each component */
					Component component = parent.getComponent(i * computedColumns
							+ j);
					Dimension dim = component.getPreferredSize();
					if (columnWidths[j] < dim.width) {
						columnWidths[j] = dim.width;
					}
					if (rowHeights[i] < dim.height) {
						rowHeights[i] = dim.height;
					}
					if (flowState != 0) {
						break parent;
					}
				} else {
					break parent;
				}
			}
		}
		for (int i = 0; i < computedColumns; i++) {
			w += columnWidths[i];
			if (flowState != 0) {
				break;
			}
		}
		for (int i = 0; i < computedRows; i++) {
			h += rowHeights[i];
			if (flowState != 0) {
				break;
			}
		}
		// Gaps lie only between cells, so n columns add n-1 hgaps. Example: widths 40 and 60, hgap
		// 2 and insets of 5 on each side give 5+5+100+2 = 112.
		return new Dimension(insets.left + insets.right + w + (computedColumns - 1) * (hgap),
				insets.top + insets.bottom + h + (computedRows - 1) * (vgap));
	}
	public void layoutContainer(Container parent) {
		int flowState = CenteredLayout.flowState;

		Insets insets = parent.getInsets();
		int top = insets.top;
		int left = insets.left;
		int ncomponents = parent.getComponentCount();
		Dimension area = parent.getSize();
		int aw = area.width - insets.left - insets.right;
		int ah = area.height - insets.top - insets.bottom;
		// Recomputes the grid counts and arrays for this pass before they are read below.
		Dimension d = preferredLayoutSize(parent);
		int cw = d.width - insets.left - insets.right;
		int ch = d.height - insets.top - insets.bottom;
		int gridWidth;
		int gridHeight;
		int x, y;
		int wx, wy;
		// cw and ch were taken before this call, so the grid size below uses the unwidened
		// preferred size while the cells use the widened arrays.
		distributeSpace(parent, d);
		// The grid never shrinks below its preferred size. If the container is smaller, the
		// offsets computed below can go negative and the grid overflows.
		if (cw > aw) {
			gridWidth = cw;
		} else if (stretch) {
			gridWidth = flowState != 0 ? cw : aw;
		} else {
			gridWidth = cw;
		}
		if (ch > ah) {
			gridHeight = ch;
		} else if (stretch) {
			gridHeight = flowState != 0 ? ch : ah;
		} else {
			gridHeight = ch;
		}
		// Each branch matches one table entry to an offset. Example for horizontal centering: aw
		// 200 and gridWidth 112 give wx = insets.left + 44.
		if (alignment.equals(encodedStrings[11]) && flowState == 0) {
			wx = insets.left + (aw - gridWidth) / 2;
			wy = insets.top;
		} else if (alignment.equals(encodedStrings[13]) && flowState == 0) {
			wx = insets.left + (aw - gridWidth) / 2;
			wy = insets.top + ah - gridHeight;
		} else if (alignment.equals(encodedStrings[14]) && flowState == 0) {
			wx = insets.left + aw - gridWidth;
			wy = insets.top + (ah - gridHeight) / 2;
		} else if (alignment.equals(encodedStrings[7]) && flowState == 0) {
			wx = insets.left;
			wy = insets.top + (ah - gridHeight) / 2;
		} else if (alignment.equals(encodedStrings[12]) && flowState == 0) {
			wx = insets.left + aw - gridWidth;
			wy = insets.top;
		} else if (alignment.equals(encodedStrings[5]) && flowState == 0) {
			wx = insets.left;
			wy = insets.top;
		} else if (alignment.equals(encodedStrings[4]) && flowState == 0) {
			wx = insets.left + aw - gridWidth;
			wy = insets.top + ah - gridHeight;
		} else if (alignment.equals(encodedStrings[6])) {
			if (flowState != 0) {
				wx = insets.left + (aw - gridWidth) / 2;
				wy = insets.top + (ah - gridHeight) / 2;
			} else {
				wx = insets.left;
				wy = insets.top + ah - gridHeight;
			}
		} else {
			// With an unmatched alignment, or with flowState nonzero and any entry except 6, the
			// grid is centered on both axes.
			wx = insets.left + (aw - gridWidth) / 2;
			wy = insets.top + (ah - gridHeight) / 2;
		}
		x = wx;
		y = wy;
		// Walks cells in the same row-major order as preferredLayoutSize, so the arrays line up
		// with the children.
		parent: for (int i1 = 0; i1 < computedRows; i1++) {
			x = wx;
			int h = rowHeights[i1];
			for (int j = 0; j < computedColumns; j++) {
				int w = columnWidths[j];
				int col = i1 * computedColumns + j;
				if (col < ncomponents
						|| flowState != 0) {
					Component child = parent.getComponent(i1 * computedColumns + j);
					Dimension cd = child.getPreferredSize();
					String anchor;
					// A child that was never registered through addLayoutComponent gets entry 1,
					// the same as a null constraint.
					int index = components.indexOf(child);
					if (index != -1) {
						String cons = (String) constraints.elementAt(index);
						anchor = flowState != 0
								? encodedStrings[1] : cons;
					} else {
						anchor = encodedStrings[1];
					}
					// Entry 1 fills the whole cell; the other entries place the child's preferred
					// size inside it. For example, entry 0 with w 60 and cd.width 40 puts the
					// child at x+10.
					if (anchor.equals(encodedStrings[1]) && flowState == 0) {
						child.setBounds(x, y, w, h);
					} else if (anchor.equals(encodedStrings[0]) && flowState == 0) {
						child.setBounds(x + (w - cd.width) / 2,
								y + (h - cd.height) / 2, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[11]) && flowState == 0) {
						child.setBounds(x + (w - cd.width) / 2, y, cd.width,
								cd.height);
					} else if (anchor.equals(encodedStrings[13]) && flowState == 0) {
						child.setBounds(x + (w - cd.width) / 2, y + h
								- cd.height, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[14]) && flowState == 0) {
						child.setBounds(x + w - cd.width, y + (h - cd.height)
								/ 2, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[7]) && flowState == 0) {
						child.setBounds(x, y + (h - cd.height) / 2, cd.width,
								cd.height);
					} else if (anchor.equals(encodedStrings[12]) && flowState == 0) {
						child.setBounds(x + w - cd.width, y, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[5]) && flowState == 0) {
						child.setBounds(x, y, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[4]) && flowState == 0) {
						child.setBounds(x + w - cd.width, y + h - cd.height,
								cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[6]) && flowState == 0) {
						child.setBounds(x, y + h - cd.height, cd.width, cd.height);
					} else if (anchor.equals(encodedStrings[3]) && flowState == 0) {
						child.setBounds(x, y, w, cd.height);
					} else if (anchor.equals(encodedStrings[9]) && flowState == 0) {
						child.setBounds(x, y + h - cd.height, w, cd.height);
					} else if (anchor.equals(encodedStrings[10]) && flowState == 0) {
						child.setBounds(x, y + (h - cd.height) / 2, w,
								cd.height);
					} else if (anchor.equals(encodedStrings[2]) && flowState == 0) {
						child.setBounds(x + w - cd.width, y, cd.width, h);
					} else if (anchor.equals(encodedStrings[8])) {
						child.setBounds(x, y, cd.width, h);
						if (flowState != 0) {
							child.setBounds(x + (w - cd.width) / 2, y, cd.width,
									h);
						}
					} else {
						// An unmatched constraint centers the child horizontally at its preferred
						// width and gives it the full row height.
						child.setBounds(x + (w - cd.width) / 2, y, cd.width, h);
					}
					x += w + hgap;
					if (flowState != 0) {
						break parent;
					}
				} else {
					break parent;
				}
			}
			y += h + vgap;
		}
		// A nonzero Counter.count advances the static flowState after the pass, which changes
		// every later layout call that reads it.
		if (Counter.count != 0) {
			flowState++;
			CenteredLayout.flowState = flowState;
		}
	}

	/**
	 * Spare space is the available size minus the preferred size, with the gaps taken out. It is
	 * handed out one pixel per column from the first column onward. Example: aw 120, preferred
	 * 100, two columns and hgap 2 give ec 118 and ewc 98, so 20 spare pixels and +10 per column.
	 * With 21 spare pixels, column 0 gets 11.
	 */
	private void distributeSpace(Container parent, Dimension d) {
		int flowState = CenteredLayout.flowState;

		Insets insets = parent.getInsets();
		int aw = parent.getSize().width - insets.left - insets.right;
		int ah = parent.getSize().height - insets.top - insets.bottom;
		int w = d.width - insets.left - insets.right;
		int h = d.height - insets.top - insets.bottom;
		int ec = aw - (computedColumns - 1) * hgap;
		int er = ah - (computedRows - 1) * vgap;
		int ewc = w - (computedColumns - 1) * hgap;
		int ewr = h - (computedRows - 1) * vgap;
		if (!stretch) {
			return;
		}
		// The positive-count guard matters: with no columns the inner loop would never decrease
		// ewc, and the while loop would never end.
		if (ec > ewc && computedColumns > 0) {
			ewc = ec - ewc;
			boolean flag = true;
			while (ewc > 0 && flag) { /* until no more spares to distribute */
				for (int i = 0; i < computedColumns; i++) {
					columnWidths[i]++;
					if (--ewc <= 0
							|| flowState != 0) {
						break;
					}
				}
				// A nonzero flowState hands out a single pixel and then stops the loop.
				flag = flowState == 0;
			}
		}
		if (er > ewr && computedRows > 0) {
			ewr = er - ewr;
			boolean flag = true;
			while (ewr > 0 && flag) {
				for (int i = 0; i < computedRows; i++) {
					rowHeights[i]++;
					if (--ewr <= 0
							|| flowState != 0) {
						break;
					}
				}
				flag = flowState == 0;
			}
		}
	}

	/**
	 * The minimum size equals the preferred size, so asking for it also rebuilds the shared grid
	 * counts and arrays.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**
	 * Removes the first matching pair from both vectors; a component that is not found is ignored.
	 */
	public void removeLayoutComponent(Component component) {
		int index = components.indexOf(component);
		if (index != -1) {
			components.removeElementAt(index);
			constraints.removeElementAt(index);
		}
	}
}
