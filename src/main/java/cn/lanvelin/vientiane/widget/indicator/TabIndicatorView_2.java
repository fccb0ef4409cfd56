/*
 * A single View that paints every tab itself instead of using child views. Each title is drawn
 * centred in an equal slot, with an optional icon decoded from its resource id above it, followed
 * by the bottom line, indicator bar and dividers. setTabs stores the list, pager and current
 * index, then invalidates. onDraw calls drawTab once per list entry and picks selected or normal
 * colours and icons by comparing against currentTab.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanvelin.vientiane.R;

import java.util.List;

/**
 * ViewPager下方带指示的Tab模块
 */
public class TabIndicatorView_2 extends View {

	/** 默认标志指示器高度 **/
	private static final int defaultIndicatorHeight = 4;

	/** 默认指示器颜色 **/
	private static final int defaultIndicatorColor = 0xFFFFC445;

	/** 默认底线颜色 **/
	private static final int defaultBottomLineColor = 0x1A000000;

	/** 透明颜色 **/
	private static final int transparentColor = Color.parseColor("#00000000");

	/** 默认字体颜色 **/
	private static final int defaultTextColor = Color.parseColor("#000000");

	/** 标签选择更改监听 **/
	private OnTabChangeListener tabChangeListener;

	/** 当前Activity上下文 **/
	private Context context;

	/** 布局加载器 **/
	private LayoutInflater inflater;
	/** 字体颜色 **/
	private int normalTextColor;
	/** 被选中的字体颜色 **/
	private int selectedTextColor;
	/** 普通未被选中字号 **/
	private int textSize;
	/** 被选中字号 **/
	private int selectedTextSize;
	/** 填充画笔 **/
	private Paint fillPaint;
	/** 文字画笔 **/
	private Paint textPaint;
	/** 分隔符画笔 **/
	private Paint dividerPaint;

	/** 指示器线高度 **/
	private int indicatorHeight;
	/** 是否显示指示器线 默认false **/
	private boolean showIndicator;
	/** 指示器颜色 **/
	private int indicatorColor = transparentColor;
	/** 滚动偏移 **/
	private int scrollOffset = 0;
	/** 指示器宽度为Tab宽度的1/n 为1则和Tab等宽 **/
	private int indicatorWidthFactor = 1;
	/** 是否显示底线 **/
	private boolean showBottomLine = false;
	private int spareInt;
	/** 底线颜色 **/
	private int bottomLineColor = transparentColor;
	/** 按下背景颜色 **/
	private int pressedBackgroundColor = 0xFFFFFFFF;
	/** 被选中标签背景色 **/
	private int selectedBackgroundColor;
	/** 标签分割颜色 **/
	private int dividerColor;
	/** 标签之间的分割间隔 **/
	private float tabSpacing = 0f;
	/** 标签之间分隔符的高度比例 为1或0时和tab容器等高 **/
	private int dividerRatio = 1;
	/** 是否显示标签分隔符 **/
	private boolean showDividers;
	/** 当前选择的tab **/
	private int currentTab = 0;
	/** Tab id 基数 **/
	private final int tabIdBase = 0x00FFFF00;
	/** tab计数 **/
	private int tabIdCounter = 0;
	/** 需要展示的Tab数量 **/
	private int tabCount = 1;
	/** 与当面Tab关联的ViewPager **/
	private ViewPager viewPager;
	/** Tab内容 **/
	private List<? extends TabInfo> tabs ;
	/** 间距上边 单位px **/
	private int paddingTop;
	/** 间距下边 **/
	private int paddingBottom;

	/** tab项选择 **/
	public interface OnTabChangeListener{
		/**
		 * 标签切换时执行
		 * @param index 当前被选择的标签下标
		 */
		void onTabSelected(int index);
	}

	public TabIndicatorView_2(Context context) {
		this(context, null);

	}

	/**
	 * readAttributes must come first, because initPaints reads textSize, tabSpacing, dividerColor
	 * and the context.
	 */
	public TabIndicatorView_2(Context context, AttributeSet attrs){
		super(context, attrs);
		setFocusable(true);
		readAttributes(context, attrs);
		initPaints(indicatorHeight, indicatorColor);
	}

	public OnTabChangeListener getOnTabChangeListener() {
		return tabChangeListener;
	}

	public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}


	private void readAttributes(Context context, AttributeSet attrs){
		this.context = context;
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
		//attribute obtain method
		normalTextColor = attributes.getColor(R.styleable.TabIndicatorView_normalTextColor, defaultTextColor);
		selectedTextColor = attributes.getColor(R.styleable.TabIndicatorView_selectedTextColor, defaultTextColor);

		indicatorColor = attributes.getColor(R.styleable.TabIndicatorView_bottomIndicatorColor, defaultIndicatorColor);

		bottomLineColor = attributes.getColor(R.styleable.TabIndicatorView_bottomLineColor, defaultBottomLineColor);
		showBottomLine = attributes.getBoolean(R.styleable.TabIndicatorView_showBottomLine, false);

		textSize = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_textSize, 14);
		selectedTextSize = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_selectedTextSize, textSize);

		// Read as whole pixel sizes here, so the indicator band and paddings are integers.
		indicatorHeight = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_bottomIndicatorHeight, defaultIndicatorHeight);
		indicatorWidthFactor = attributes.getInt(R.styleable.TabIndicatorView_bottomIndicatorWidthFactor, 1);
		showIndicator = attributes.getBoolean(R.styleable.TabIndicatorView_showBottomIndicator, false);

		pressedBackgroundColor = attributes.getColor(R.styleable.TabIndicatorView_pressedBackgroundColor, 0x00000000);
		selectedBackgroundColor = attributes.getColor(R.styleable.TabIndicatorView_selectedBackgroundColor, 0x00000000);

		dividerRatio = attributes.getInt(R.styleable.TabIndicatorView_dividerRatio, 1);
		dividerColor = attributes.getColor(R.styleable.TabIndicatorView_dividerColor, 0x00000000);
		tabSpacing = attributes.getDimension(R.styleable.TabIndicatorView_tabSpacing, 0f);
		showDividers = attributes.getBoolean(R.styleable.TabIndicatorView_showDividers, false);

		paddingTop = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_indicatorPaddingTop, 0);
		paddingBottom = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_indicatorPaddingBottom, 0);
		//recycle attributes
		attributes.recycle();
	}

	/**
	 * init paints 初始化画笔
	 * @param indicatorHeight 指示器高度
	 * @param indicatorColor  指示器颜色
	 */
	private void initPaints(float indicatorHeight, int indicatorColor){
		// Centre alignment makes the x passed to drawText the horizontal centre of the title.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		textPaint.setTextSize(this.textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		dividerPaint.setStrokeWidth(tabSpacing);
		dividerPaint.setColor(dividerColor);
		inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(tabs == null || tabs.size() == 0) return;

		// This local count drives the title loop. itemWidth uses the field, which setTabs sets to
		// the same size for a non-empty list.
		final int tabCount = tabs.size();
		float itemWidth, itemOffset;

		// 关联ViewPager时计入页面间距
		if(viewPager != null) {
			itemWidth = ((getWidth() + viewPager.getPageMargin()) * 1.0f) / this.tabCount;
			// Here the offset is scrollOffset spread across the tabs, not taken relative to
			// currentTab's page.
			itemOffset = (scrollOffset * 1.0f) / this.tabCount;
		}else {
			itemWidth = (getWidth() *1.0f) / this.tabCount;
			itemOffset = (scrollOffset * 1.0f) / this.tabCount;
		}

		// 绘制文字
		float textHeight = this.textPaint.ascent();
		int height = (int) Math.ceil(textPaint.descent() - textHeight);
		int textTop = getPaddingTop();
		for (int i = 0; i < tabCount; i++){
			// This is the slot centre, i*w + w/2. Example: w = 200 puts tab 0 at 100 and tab 1 at
			// 300.
			float left = (i + 1) * itemWidth - itemWidth / 2;
			drawTab(canvas, i, height, left, textTop, tabs.get(i));
		}

		// 绘制底线
		if (showBottomLine) {
			fillPaint.setColor(bottomLineColor);
			canvas.drawRect(0, getHeight() - indicatorHeight, getWidth() , getHeight(), fillPaint);
		}

		// 绘制指示器
		if (showIndicator) {
			// Same inset rules as above: half spacing for middle tabs, full spacing on the left
			// for the last tab, half spacing on the right for the first tab.
			float indicatorWidth = indicatorWidthFactor > 0 ? (itemWidth / indicatorWidthFactor) : itemWidth;
			float indicatorOffset = (itemWidth - indicatorWidth) / 2;
			float left, right;
			if(currentTab != 0 && currentTab < tabs.size() - 1){
				left = currentTab * itemWidth + itemOffset + tabSpacing / 2 + indicatorOffset; //起始位置
				right = (currentTab + 1) * itemWidth + itemOffset - tabSpacing / 2 - indicatorOffset;
			}else if(currentTab == tabs.size() - 1){ //如果显示的是最后一个
				left = currentTab * itemWidth + itemOffset + tabSpacing + indicatorOffset;
				right = (currentTab + 1) * itemWidth + itemOffset - indicatorOffset;
			}else {
				left = currentTab * itemWidth + itemOffset + indicatorOffset; //起始位置
				right = (currentTab + 1) * itemWidth + itemOffset - tabSpacing / 2 - indicatorOffset;
			}
			float top = getHeight() - indicatorHeight;
			float bottom = getHeight();

			fillPaint.setStrokeWidth(indicatorHeight);
			fillPaint.setColor(indicatorColor);
			canvas.drawRect(left, top, right, bottom, fillPaint);
		}

		// 绘制标签分割符
		if (showDividers) {
			float dividerTop = 0;
			if (dividerRatio > 0) {
				// Ratio n gives a centred divider of height getHeight()/n; a ratio of 0 or less
				// makes it full height.
				dividerTop = (getHeight() - getHeight() / dividerRatio) / 2;
			}
			float dividerBottom = getHeight() - dividerTop - indicatorHeight; // 顶线下移 + 底线上移
			for (int i = 0; i < tabs.size(); i++) {
				if (i + 1 != tabs.size()) { // 第n个 除去最后一个
					float startX = (i + 1) * itemWidth - 0.5f;
					canvas.drawLine(startX, dividerTop, startX, dividerBottom, dividerPaint);
				}
			}
		}
	}

	/**
	 * left is the slot centre. The icon's top-left corner is placed there, and the title is
	 * centred on it. An icon pushes the title's baseline down by the icon's height.
	 */
	private void drawTab(Canvas canvas,int index, int height, float left, int top, TabInfo tabInfo){
		// 绘制文字
		String title = tabInfo.getTitle();
		Resources resources = getResources();
		// 如果是被选中的
		if (index == currentTab) {
			// Falls back to the normal icon when no selected icon is set.
			int icon = tabInfo.getSelectedIconRes() == 0 ? tabInfo.getNormalIconRes() : tabInfo.getSelectedIconRes(); //未设置选中图标时使用普通图标
			int sTop = top;
			// Only positive ids are decoded; otherwise the title starts at top.
			if (icon > 0) { // 能获取到图标才绘制
				Bitmap selectiedIcon = BitmapFactory.decodeResource(resources, icon);
				sTop =  top+ selectiedIcon.getHeight();
				canvas.drawBitmap(selectiedIcon, left, top, textPaint);
			}
			textPaint.setColor(selectedTextColor); //被选中文字颜色
			// The baseline is the icon bottom plus textBaselineOffset plus half the line height.
			canvas.drawText(title, left, sTop + textBaselineOffset + height/ 2, textPaint);
		}else {
			int sTop = top;
			int normalIcon = tabInfo.getNormalIconRes();
			if (normalIcon > 0) {
				Bitmap icon = BitmapFactory.decodeResource(resources, normalIcon);
				sTop =  top+ icon.getHeight();
				canvas.drawBitmap(icon, left, top, textPaint);
			}
			textPaint.setColor(normalTextColor); //未被选中文字颜色
			canvas.drawText(title, left, sTop + textBaselineOffset + height/ 2, textPaint);
		}
	}

	/**
	 * 设置标签与ViewPager 数据<br>
	 * @param tabs 标签 ; viewPager
	 */
	public void setTabs(int tabIndex, List<? extends TabInfo> tabs, ViewPager viewPager){
		// tabs must not be null, and tabIndex is stored without a range check. An empty list keeps
		// the previous tabCount, but onDraw then returns early.
		this.viewPager = viewPager;
		this.currentTab = tabIndex;
		this.tabs = tabs;
		if(this.tabs.size() > 0){
			tabCount = tabs.size();
		}
		invalidate();
	}

	/** 文字基线偏移量 **/
	private int textBaselineOffset;
}
