/*
 * Builds a stacked AChartEngine bar chart of two score series (总分 and 平均分) across eight rating
 * categories and places it in an inflated container layout. init() inflates car_achart_view and
 * finds the two inner containers. addAChartView then turns the caller's arrays into a dataset
 * through addXYSeries. It gets a renderer from buildBaseRenderer, which starts from the per-series
 * colors of buildBarRenderer and adds axis, grid, label and color settings on top, and it adds the
 * resulting GraphicalView to achartlayout. setColorMode gives the outer container the same
 * background color the chart uses.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * @Description: 口碑车型详情--AchartView
 */
public class AHAchartView extends RelativeLayout {

	private Context mContext;
	private RelativeLayout achartlayout;// AChartView添加的容器
	private RelativeLayout mCarAchartContainer;// 主布局容器
	private int space;// 左右外边距

	public AHAchartView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public AHAchartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public AHAchartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	/**
	 * 初始化视图
	 */
	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.car_achart_view, this);
		achartlayout = (RelativeLayout) this.findViewById(R.id.achartlayout);
		mCarAchartContainer = (RelativeLayout) this.findViewById(R.id.car_achart_container);
		space = ScreenUtils.dpToPxInt(this.getContext(), 12);
	}

	/**
	 * Uses the parameter rather than the field to look up the color, which is the same one given
	 * to the chart background and margins in buildBaseRenderer.
	 */
	public void setColorMode(Context mContext) {
		this.mCarAchartContainer.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_color09"));
	}

	/**
	 * 设置AChartView
	 * 
	 * @param totalAndAverageValues 总分与平均分数据
	 */
	public void addAChartView(List<double[]> totalAndAverageValues) {
		// The list must hold at least two arrays: addXYSeries reads index 0 for 总分 and index 1 for
		// 平均分, fewer throws IndexOutOfBoundsException, and extra arrays are ignored.
		ArrayList<double[]> allvalues = new ArrayList<double[]>();
		allvalues.addAll(totalAndAverageValues);
		String[] titles = new String[] { "总分", "平均分" };// 要显示的数据标题
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		addXYSeries(dataset, titles, allvalues);

		// Colors match titles by index, so the first colors the 总分 series and the second the 平均分
		// series.
		int[] colors = new int[] { this.getResources().getColor(R.color.barchart_axis_solid), ResUtil.getColor(mContext, "ahlib_color01") };// 设置颜色库
		XYMultipleSeriesRenderer renderer = buildBaseRenderer(false, colors);// 渲染参数
		// With STACKED, both series are drawn at the same x position rather than side by side.
		GraphicalView chartView = ChartFactory.getBarChartView(mContext, dataset, renderer, BarChart.Type.STACKED);// STACKED
		chartView.setPadding(0, 10, 0, 0);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Each call adds another chart view to achartlayout and leaves any earlier one in place.
		achartlayout.addView(chartView, params);
	}

	/**
	 * 基础控件配置
	 * 
	 * @param isHorizontal
	 * @param mColors 各序列颜色
	 * @return
	 */
	private XYMultipleSeriesRenderer buildBaseRenderer(boolean isHorizontal, int[] mColors) {
		XYMultipleSeriesRenderer barRenderer = buildBarRenderer(mColors);

		barRenderer.setFitLegend(true);
		barRenderer.setAxisTitleTextSize(16);
		barRenderer.setChartTitleTextSize(20);
		// These dp-based sizes replace the plain 12 set in buildBarRenderer, because they are
		// applied afterwards.
		barRenderer.setLabelsTextSize(ScreenUtils.dpToPxInt(mContext, 12));
		barRenderer.setLegendTextSize(ScreenUtils.dpToPxInt(mContext, 12));

		barRenderer.setShowGrid(true);
		barRenderer.setShowAxes(false);
		barRenderer.setGridColor(ResUtil.getColor(mContext, "ahlib_bgcolor04"));

		barRenderer.setApplyBackgroundColor(true);
		barRenderer.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_color09"));
		barRenderer.setMarginsColor(ResUtil.getColor(mContext, "ahlib_color09"));
		barRenderer.setAxesColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
		barRenderer.setLabelsColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
		barRenderer.setPanEnabled(false, false);
		barRenderer.setZoomEnabled(false, false);// 设置X,Y轴是否可以缩放 Y轴不可以缩放

		// 是否显示图例
		barRenderer.setShowLegend(false);
		barRenderer.setBarSpacing(0.5);// 设置柱形图中柱形等宽，柱形间有间隔 0.5 就是中间一根柱形的宽度

		// 控制上左下右加减 int[] {top, left, bottom, right}
		barRenderer.setMargins(new int[] { ScreenUtils.dpToPxInt(mContext, 10), ScreenUtils.dpToPxInt(mContext, 17), ScreenUtils.dpToPxInt(mContext, 10),
				ScreenUtils.dpToPxInt(mContext, 15) });

		barRenderer.setChartTitle("");// 设置图表标题的说明
		barRenderer.setXTitle("");// 设置X轴的说明

		// 设置x坐标轴的标签
		barRenderer.setXLabels(0);
		// Numeric x labels are turned off above, so only the text labels added below show. The
		// axis spans 0 to 9 while those labels sit at 1 through 8, which leaves room at each end
		// so the outer bars are not cut off.
		double left = 0;
		double right = 9;
		barRenderer.setXAxisMin(left);
		barRenderer.setXAxisMax(right);
		barRenderer.setXLabelsColor(ResUtil.getColor(mContext, "ahlib_textcolor15"));
		// 添加X轴指定文字刻度
		for (int i = 1; i < 9; i++) {
			// Label positions are the x values 1 to 8, so each array's first eight values line up
			// with 空间 through 性价比 in that order.
			double value = i;
			switch (i) {
			case 1:
				barRenderer.addXTextLabel(value, "空间");
				break;
			case 2:
				barRenderer.addXTextLabel(value, "动力");
				break;
			case 3:
				barRenderer.addXTextLabel(value, "操控");
				break;
			case 4:
				barRenderer.addXTextLabel(value, "油耗");
				break;
			case 5:
				barRenderer.addXTextLabel(value, "舒适性");
				break;
			case 6:
				barRenderer.addXTextLabel(value, "外观");
				break;
			case 7:
				barRenderer.addXTextLabel(value, "内饰");
				break;
			case 8:
				barRenderer.addXTextLabel(value, "性价比");
				break;
			}
		}

		// 设置y轴的标签
		barRenderer.setYTitle("");// 设置Y轴的说明
		barRenderer.setYLabelsColor(0, ResUtil.getColor(mContext, "ahlib_textcolor15"));
		// 设置Y轴的刻度
		barRenderer.setYAxisMin(0);
		// Scores are drawn on a fixed 0 to 5 scale, so a value above 5 reaches past the top of the
		// plot.
		barRenderer.setYAxisMax(5);

		// 设置Y轴显示的时候以何种对齐。有LEFT左对齐，RIGHT右对齐和CENTER居中对齐
		barRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		// 设置Y轴刻度的垂直偏移
		barRenderer.setYLabelsVerticalPadding(-ScreenUtils.dpToPxInt(mContext, 5));
		barRenderer.setYLabelsPadding(10);// 设置Y轴的内边距
		return barRenderer;
	}

	/**
	 * 柱形图渲染器
	 * 
	 * @param colors
	 * @return
	 */
	private XYMultipleSeriesRenderer buildBarRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(12);
		renderer.setLegendTextSize(12);
		int length = colors.length;

		// Adds one series renderer per color, in order. ChartFactory matches them to the dataset's
		// series by position and requires the two counts to be equal.
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * 添加一个XY坐标序列
	 * 
	 * @param dataset
	 * @param titles
	 * @param values
	 */
	private void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles, List<double[]> values) {
		// 标题个数
		int length = titles.length;
		// 每条数据线
		for (int i = 0; i < length; i++) {
			// Each title becomes one series. toXYSeries gives its values the x positions 1, 2, 3
			// and so on, in order, which places them under the text labels.
			CategorySeries series = new CategorySeries(titles[i]);
			double[] value = values.get(i);
			for (double v : value) {
				series.add(v);
			}
			dataset.addSeries(series.toXYSeries());
		}
	}
}
