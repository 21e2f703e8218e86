/*
 * Keeps one plotted series: the constructor copies the first count x and y values into arrays of
 * its own and stores color, index, visibility, point size and line width. A per-point enabled mask
 * is built on first request and then reused.
 */
import java.awt.Color;
import java.io.Serializable;

public class PlotSeries implements Serializable {
	private static final long serialVersionUID = -3620557402409035009L;
	private int size;
	private double[] yValues;
	private double[] xValues;
	private Color color;
	// Index of the series; -1 when not given.
	private int seriesIndex = -1;
	private int lineWidth = 0;
	private boolean visible = false;
	// Size of the shape used for each point in the series.
	private int pointSize = 1;
	private boolean[] enabledPoints;
	
	public PlotSeries(int count, double[] xValues, double[] yValues,
			Color color, int pointSize) {
		// The short form makes the series visible, with index -1 and line width 0.
		this(count, xValues, yValues, color, -1, true, pointSize, 0);
	}

	public PlotSeries(int count, double[] xValues, double[] yValues,
			Color color, int index, boolean visible, int pointSize, int lineWidth) {
	
		this.size = count;
		this.yValues = new double[count];
		this.xValues = new double[count];
		// Only the first count entries are copied; an input shorter than count throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 0; i < count; i++) {
			this.yValues[i] = yValues[i];
			this.xValues[i] = xValues[i];
		}
		this.color = color;
		this.seriesIndex = index;
		this.visible = visible;
		this.pointSize = pointSize;
		this.lineWidth = lineWidth;
	}

	public int getSize() { return size; }
	/**
	 * These getters return the stored arrays themselves, so a caller's writes change the series.
	 */
	public double[] getXValues() { return xValues; }
	public double[] getYValues() { return yValues; }
	public boolean isVisible() { return visible; }
	public boolean[] getEnabledPoints() {
		// Built once, all true, sized to the copied count; later calls return the same array, so
		// edits persist.
		if(enabledPoints == null) {
			enabledPoints = new boolean[xValues.length];
			for(int i = 0; i < enabledPoints.length; i++)
				enabledPoints[i] = true;
		}
		return enabledPoints;
	}
	public Color getColor() { return color; }
	public int getSeriesIndex() { return seriesIndex; }
	public int getPointSize() { return pointSize; }
	public int getLineWidth() { return lineWidth; }
}
