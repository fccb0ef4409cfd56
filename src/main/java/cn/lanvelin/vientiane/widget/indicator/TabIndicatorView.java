/*
 * A horizontal LinearLayout that inflates one child view per TabInfo entry and then draws a bottom
 * line, a sliding indicator bar and vertical dividers over those children in onDraw. setTabs
 * rebuilds the children and selects a starting tab. Clicks, focus and direct calls all go through
 * setCurrentTab, which restyles the old and new child and then either moves the linked ViewPager
 * or notifies the OnTabChangeListener. setScrollOffset supplies a scroll distance that, combined
 * with currentTab, shifts the indicator between tab slots. Each child id is tabIdBase plus its tab
 * index, so onClick recovers the index by subtraction.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.DensityUtil;

import java.util.List;

/**
 * ViewPager下方带指示的Tab模块
 */
public class TabIndicatorView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

	/** 默认标志指示器高度 **/
	private static final float defaultIndicatorHeight = 4f;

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
	/** 分隔符画笔 **/
	private Paint dividerPaint;
	

	/** 指示器线高度 **/
	private float indicatorHeight;
	/** 是否显示指示器线 默认false **/
	private boolean showIndicator;
	/** 滚动偏移 **/
	private int scrollOffset = 0;
	/** 指示器宽度为Tab宽度的1/n 为1则和Tab等宽 **/
	private int indicatorWidthFactor = 1;
	/** 是否显示底线 **/
	private boolean showBottomLine = false;
	/** 指示器颜色 **/
	private int indicatorColor = transparentColor;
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
	/** Tab View id 基数 **/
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
		 * 标签切换时执行<br>
		 * 仅在未关联ViewPager时调用
		 * @param index 当前被选择的标签下标
		 */
		void onTabSelected(int index);
	}

	/**
	 * Passes null attrs, so every styled value falls back to the defaults in readAttributes.
	 */
	public TabIndicatorView(Context context) {
		this(context, null);

	}

	/**
	 * readAttributes must run before initPaints, because initPaints reads tabSpacing, dividerColor
	 * and the context set there. The focus listener is registered on the container itself, so
	 * onFocusChange can pass focus on to the current tab's view.
	 */
	public TabIndicatorView(Context context, AttributeSet attrs){
		super(context, attrs);
		setFocusable(true);
		setOnFocusChangeListener(this);
		readAttributes(context, attrs);
		initPaints(indicatorHeight, indicatorColor);
	}

	public OnTabChangeListener getOnTabChangeListener() {
		return tabChangeListener;
	}

	public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}
	
	
	/**
	 * Keeps the context for initPaints, which uses it to obtain the inflater. Reads every styled
	 * attribute with a fallback and recycles the TypedArray afterwards.
	 */
	private void readAttributes(Context context, AttributeSet attrs){
		this.context = context;
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
		//attribute obtain method
		normalTextColor = attributes.getColor(R.styleable.TabIndicatorView_normalTextColor, defaultTextColor);
		selectedTextColor = attributes.getColor(R.styleable.TabIndicatorView_selectedTextColor, defaultTextColor);

		indicatorColor = attributes.getColor(R.styleable.TabIndicatorView_bottomIndicatorColor, defaultIndicatorColor);
		
		bottomLineColor = attributes.getColor(R.styleable.TabIndicatorView_bottomLineColor, defaultBottomLineColor);
		showBottomLine = attributes.getBoolean(R.styleable.TabIndicatorView_showBottomLine, false);

		// With no attribute set, the size is 14 raw pixels, not 14 sp.
		textSize = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_textSize, 14);
		// Falls back to the already resolved textSize, so selected and normal titles match unless
		// the selected size is set.
		selectedTextSize = attributes.getDimensionPixelSize(R.styleable.TabIndicatorView_selectedTextSize, textSize);

		indicatorHeight = attributes.getDimension(R.styleable.TabIndicatorView_bottomIndicatorHeight, defaultIndicatorHeight);
		indicatorWidthFactor = attributes.getInt(R.styleable.TabIndicatorView_bottomIndicatorWidthFactor, 1);
		showIndicator = attributes.getBoolean(R.styleable.TabIndicatorView_showBottomIndicator, false);

		// onTouch treats opaque white (0xFFFFFFFF) as "no pressed highlight", so that value
		// switches the highlight off.
		pressedBackgroundColor = attributes.getColor(R.styleable.TabIndicatorView_pressedBackgroundColor, 0x00000000);
		selectedBackgroundColor = attributes.getColor(R.styleable.TabIndicatorView_selectedBackgroundColor, 0x00000000);

		dividerRatio = attributes.getInt(R.styleable.TabIndicatorView_dividerRatio, 1);
		dividerColor = attributes.getColor(R.styleable.TabIndicatorView_dividerColor, 0x00000000);
		tabSpacing = attributes.getDimension(R.styleable.TabIndicatorView_tabSpacing, 0f);
		showDividers = attributes.getBoolean(R.styleable.TabIndicatorView_showDividers, false);

		// Both paddings are truncated to whole pixels and later applied to each title's top and
		// bottom in addTabView.
		paddingTop = (int)attributes.getDimension(R.styleable.TabIndicatorView_indicatorPaddingTop, 0f);
		paddingBottom = (int)attributes.getDimension(R.styleable.TabIndicatorView_indicatorPaddingBottom, 0f);
		//recycle attributes
		attributes.recycle();
	}

	/**
	 * init paints 初始化画笔
	 * @param indicatorHeight 指示器高度
	 * @param indicatorColor  指示器颜色
	 */
	private void initPaints(float indicatorHeight, int indicatorColor){
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Divider lines are as thick as tabSpacing, so a spacing of 0 gives the thinnest stroke
		// Paint allows.
		dividerPaint.setStrokeWidth(tabSpacing);
		dividerPaint.setColor(dividerColor);
		// addTabView uses this inflater, so initPaints must have run before any tabs are added.
		inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until setTabs has supplied a non-empty list.
		if(tabs == null || tabs.size() == 0) return;

		float itemWidth, itemOffset;

		// 关联ViewPager时计入页面间距
		if(viewPager != null) {
			// With a pager, one page stride is the view width plus the page margin, and each tab
			// slot is that stride divided by tabCount. itemOffset is the scroll progress past
			// currentTab's page, scaled down to slot units. Example: width 900, margin 0, 3 tabs,
			// currentTab 1, scrollOffset 1200 gives itemWidth 300 and itemOffset (1200-900)/3 =
			// 100. The right side uses int arithmetic, so it truncates before conversion to float.
			itemWidth = ((getWidth() + viewPager.getPageMargin()) * 1.0f) / this.tabCount;
			itemOffset = (scrollOffset - (getWidth() + viewPager.getPageMargin())*currentTab) / this.tabCount;
		}else {
			itemWidth = (getWidth() *1.0f) / this.tabCount;
			itemOffset = (scrollOffset - getWidth()*currentTab) / this.tabCount;
		}

		// 绘制底线
		if (showBottomLine) {
			fillPaint.setColor(bottomLineColor);
			// The bottom line occupies the same bottom band of indicatorHeight pixels that the
			// indicator uses. It is drawn first, so the indicator covers it.
			canvas.drawRect(0, getHeight() - indicatorHeight, getWidth() , getHeight(), fillPaint);
		}

		// 绘制指示器
		if (showIndicator) {
			// A factor of 0 or less counts as 1 (full slot width). Example: itemWidth 300 and
			// factor 3 give a width of 100, centred by an indicatorOffset of 100 on each side.
			float indicatorWidth = indicatorWidthFactor > 0 ? (itemWidth / indicatorWidthFactor) : itemWidth;
			float indicatorOffset = (itemWidth - indicatorWidth) / 2;
			float left, right;
			// Middle tabs are inset by half of tabSpacing on both sides. The last tab, which is
			// also the branch a single tab takes, is inset by the full spacing on its left only.
			// The first tab is inset by half on its right only.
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
			// dividerRatio n gives a divider of height getHeight()/n, centred vertically using int
			// division. Example: height 48 and ratio 2 give a top of 12. A ratio of 0 or less
			// keeps the top at 0.
			float dividerTop = 0;
			if (dividerRatio > 0) {
				dividerTop = (getHeight() - getHeight() / dividerRatio) / 2;
			}
			// The bottom end also stops above the indicator band.
			float dividerBottom = getHeight() - dividerTop - indicatorHeight; // 顶线下移 + 底线上移
			for (int i = 0; i < tabs.size(); i++) {
				if (i + 1 != tabs.size()) { // 第n个 除去最后一个
					// Dividers sit on the slot boundaries, with none after the last tab. The
					// half-pixel shift moves each line just left of the boundary.
					float startX = (i + 1) * itemWidth - 0.5f;
					canvas.drawLine(startX, dividerTop, startX, dividerBottom, dividerPaint);
				}
			}
		}
	}

	/**
	 * 获取标签头 说明
	 * @param position 位置
	 * @return String
	 */
	private String getTabTitle(int position){
		// Falls back to "Tab n" when the list is null or shorter than position, as happens when
		// setTabs is given an empty list.
		String tabTitle = "Tab " +position;
		return (tabs != null && tabs.size() > position)? tabs.get(position).getTitle(): tabTitle;
	}
	/**
	 * 获取选择后被选择中的Tab头部图标
	 * @param position 位置
	 * @return sResId
	 */
	private int getSelectedIcon(int position){
		// 0 means no icon, and callers skip or clear the top drawable in that case.
		return (tabs != null && tabs.size() > position)? tabs.get(position).getSelectedIconRes(): 0;
	}
	/**
	 * 获取未被选择的Tab头 图标
	 * @param position 位置
	 * @return sResID
	 */
	private int getNormalIcon(int position){
		return (tabs != null && tabs.size() > position)? tabs.get(position).getNormalIconRes(): 0;
	}

	/**
	 * 设置滚动偏移<br>
	 * 关联ViewPager时按 本View宽度 / 屏幕宽度 换算后保存
	 * @param scrollPixels 滚动距离
	 */
	public void setScrollOffset(int scrollPixels) {
		if(viewPager != null) {
			// Rescales pager scroll pixels from screen width to this view's width. Example: screen
			// 1080, view 540, scroll 1080 gives 540. Multiplying before dividing keeps the integer
			// result from collapsing to 0.
			this.scrollOffset = scrollPixels * getWidth() /DensityUtil.getScreenWidth(getContext());
		}else{
			this.scrollOffset = scrollPixels;
		}
		invalidate();
	}

	/**
	 * 点击了某个Tab后的选择方法<br>
	 * 判断并进行切换
	 * @param tabIndex
	 */
	public synchronized void selectTabIfChanged(int tabIndex) {
		// Skips reselecting the current tab, which would otherwise move the pager or call the
		// listener again.
		if (currentTab == tabIndex) {
			return;
		}
		setCurrentTab(tabIndex);
	}

	/**
	 * 设置标签与ViewPager 数据<br>
	 * @param tabs 标签 ; viewPager
	 */
	public void setTabs(int tabIndex, List<? extends TabInfo> tabs, ViewPager viewPager){
		// Old tab views are cleared and tabIdCounter restarts, so ids of the new tabs start at
		// tabIdBase again.
		this.removeAllViews();
		tabIdCounter = 0;
		// currentTab returns to 0, so the deselect step in setCurrentTab refers to the first new
		// child.
		currentTab = 0;
		this.viewPager = viewPager;
		this.tabs = tabs;
		// tabs must not be null. With an empty list, tabCount keeps its previous value (initially
		// 1), and the loop builds that many "Tab n" views with no icon.
		if(this.tabs.size() > 0){
			tabCount = tabs.size();
		}
		for(int i = 0; tabCount > i; i++){
			// Children start with their normal icons; the selected icon is applied by
			// setCurrentTab.
			addTabView(getTabTitle(i), getNormalIcon(i));
		}
		// An out-of-range tabIndex is ignored, which leaves tab 0 current but not styled as
		// selected.
		setCurrentTab(tabIndex);
	}

	/**
	 * 添加一个Tab View
	 * @param tabTitle Tab的标题
	 * @param resId 文字上方icon ID
	 */
	protected void addTabView(String tabTitle, int resId) {
		// The view is inflated against this parent but not attached, so its layout params come out
		// as LinearLayout.LayoutParams, which the cast below needs.
		View tabView = inflater.inflate(R.layout.tab_indicator_item, this, false);
		TextView txtTitle = (TextView) tabView.findViewById(R.id.tab_title);
		txtTitle.setTextColor(normalTextColor);
		txtTitle.setPadding(0, paddingTop, 0, paddingBottom);
		// A size of 0 or less keeps whatever text size the item layout defines.
		if(textSize > 0 ){
			txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		txtTitle.setText(tabTitle);
		if(resId != 0){
			txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);  
		}
		// The id equals tabIdBase plus the tab's index, because tabIdCounter starts at 0 in
		// setTabs; onClick depends on this.
		tabView.setId(tabIdCounter++ + tabIdBase);
		tabView.setOnClickListener(this);
		tabView.setOnTouchListener(this);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabView.getLayoutParams();
		params.gravity = Gravity.CENTER_VERTICAL;
		// Lifts each tab above the indicator band so the bar does not overlap the tab view.
		if(showIndicator){
			params.bottomMargin = (int) indicatorHeight;
		}
		addView(tabView);;
	}

	@Override
	public void onClick(View v) {
		// An index outside the child range is rejected by setCurrentTab.
		setCurrentTab(v.getId() - tabIdBase);
	}

	public int getTabCount() {
		// Counts the child views rather than the list, so index checks match the views that
		// actually exist.
		return getChildCount();
	}

	/**
	 * 表示目前选择的Tab<br>
	 * 实际上是对唯一现在选择的Tab对应的text改变颜色 其他tab设置为指定颜色
	 * @param index
	 */
	public synchronized void setCurrentTab(int index) {
		// Only out-of-range indexes are rejected. Reselecting the same index restyles the tab and
		// again moves the pager or calls the listener.
		if(index < 0 || index >= this.getTabCount()) {
			return;
		}
		
		// The old tab must be restyled before currentTab is overwritten.
		View oldTab = getChildAt(currentTab);
		oldTab.setSelected(false);
		//设置字号
		updateTabStyle(oldTab, false, currentTab);
		currentTab = index;

		View newTab = getChildAt(currentTab);
		newTab.setSelected(true);
		//设置字号
		updateTabStyle(newTab, true, index);
		// With a pager, the page changes without smooth scrolling and the listener is not called.
		// Without a pager, the listener is called if one is set.
		if(viewPager != null){
			viewPager.setCurrentItem(currentTab, false);
		}else if(tabChangeListener != null){
			tabChangeListener.onTabSelected(currentTab);
		}

		// Redraws so the indicator moves to the new slot.
		invalidate();
	}

	/**
	 * 更新Tab标签样式
	 * @param view
	 * @param selected  是否被选中
	 * @param position 位置
	 */
	private void updateTabStyle(View view, boolean selected, int position) {
		TextView txt_tab = (TextView) view.findViewById(R.id.tab_title);

		if(selected){
			// A selected icon of 0 clears the top drawable, while the unselected branch only
			// replaces an icon when it is positive.
			txt_tab.setCompoundDrawablesWithIntrinsicBounds(0, getSelectedIcon(position), 0, 0);
			txt_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
			txt_tab.setTextColor(selectedTextColor);
			view.setBackgroundColor(selectedBackgroundColor);
		}else{
			if(getNormalIcon(position) > 0){
				txt_tab.setCompoundDrawablesWithIntrinsicBounds(0, getNormalIcon(position), 0, 0);
			}
			if(textSize > 0){
				txt_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			txt_tab.setTextColor(normalTextColor);
			// Unselected tabs always get a transparent background, which clears any selected or
			// pressed colour.
			view.setBackgroundColor(transparentColor);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus landing on the container is handed to the current tab's view.
		if (v == this && hasFocus && getTabCount() > 0) {
			getChildAt(currentTab).requestFocus();
			return;
		}

		// A focused view that is one of the children becomes the current tab.
		if (hasFocus) {
			int i = 0;
			int numTabs = getTabCount();
			while (i < numTabs) {
				if (getChildAt(i) == v) {
					setCurrentTab(i);
					break;
				}
				i++;
			}
		}
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Margins are changed after super.onLayout has placed the children, so they only take
		// effect on a later layout pass.
		if (showDividers) {
			int tcount = getChildCount();
			for (int i = 0; i < getChildCount(); i ++) {
				LinearLayout.LayoutParams params = 
						(LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
				// The first tab gets full spacing on its right, the last gets full spacing on its
				// left, and middle tabs get half on each side. A single child takes the first
				// branch.
				if (i == 0) { // 第一个
					params.rightMargin = (int) tabSpacing;
				}else if (i == tcount - 1) { // 最后一个
					params.leftMargin = (int) tabSpacing;
				}else {
					params.rightMargin = (int) tabSpacing / 2;
					params.leftMargin = (int) tabSpacing / 2;
				}
			}
		}
		
		// With a pager, scrollOffset is seeded only while it is still 0 and a later tab is
		// current, so onDraw's itemOffset starts at 0. Without a pager, it is always reset to
		// width times currentTab, which pins the indicator to the current slot.
		if(viewPager != null){
			if(scrollOffset == 0 && currentTab != 0){
				scrollOffset = (getWidth() + viewPager.getPageMargin()) * currentTab;
			}
		}else{
			scrollOffset = getWidth() * currentTab;
		}
		
	}

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down paints the pressed colour unless it is opaque white, and Up restores transparency.
		// Returning false lets the click still reach onClick.
		if (event.getAction() == MotionEvent.ACTION_DOWN && 
				pressedBackgroundColor != 0xFFFFFFFF) {
			v.setBackgroundColor(pressedBackgroundColor);
			
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(transparentColor);
		}
		return false;
	}
	
}
