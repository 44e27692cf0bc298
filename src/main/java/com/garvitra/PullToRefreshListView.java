/*
 * A ListView whose first header row is a pull-to-refresh panel, hidden by a negative top padding
 * equal to its measured height. onTouchEvent records where a pull starts while the first row is at
 * the top, turns a third of the finger's travel into header padding, and moves the state among
 * DONE, PULL_ToREFRESH, RELEASE_ToREFRESH and REFRESHING. updateHeaderByState then sets the arrow,
 * spinner, texts and padding for that state. Releasing in RELEASE_ToREFRESH calls the refresh
 * listener, and the list stays in REFRESHING until onRefreshComplete is called. Pulling does
 * nothing until setonRefreshListener has been called.
 */
package com.garvitra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

//自定义的下拉刷新ListView
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private OnRefreshListener refreshListener;  //刷新时监听的回调接口  
	private OnMoveListener moveListener;// 移动时监听的回调接口  
	private LinearLayout headerView;  //顶部下拉刷新布局  
	private ProgressBar progressBar;   //刷新进度条  
	private TextView tipText;     //提示文字  
	private TextView timeText;   //时间文字  
	private ImageView arrowImage;   //箭头图片
	/**
	 * Measured once in initView; a top padding of minus this value hides the header exactly, and a
	 * padding of zero shows it in full.
	 */
	private int headerHeight;    //顶部布局的高度  
	private int headerWidth;     //顶部布局的宽度 
	private int state;             //当前下拉刷新的状态  
	/**
	 * Set when a move event is handled in RELEASE_ToREFRESH or PULL_ToREFRESH; onTouchEvent clears
	 * it and then consumes that event instead of passing it to the list's own scrolling.
	 */
	private boolean moved;
	/**
	 * Set on entering RELEASE_ToREFRESH so that a later drop back to PULL_ToREFRESH plays
	 * flipDownAnimation; cleared on that drop and on every finger-up.
	 */
	private boolean readyToFlip;  //是否开始旋转  
	private boolean pulling;   //是否正在拉动  
	private boolean refreshEnabled;  //是否开启下拉刷新功能  
	/**
	 * Y where the current pull began; every distance below is the current Y minus this, in pixels,
	 * so it is positive while the finger is below its start.
	 */
	private int startY;      //运动时的Y坐标  
	private RotateAnimation flipUpAnimation;  //向上反转动画  
	private RotateAnimation flipDownAnimation;  //向下反转动画  
	private String pullDownText = "下拉刷新";
	private String releaseText = "松开刷新";

	public PullToRefreshListView(Context context) {  //在代码中创建时使用的构造方法  
		super(context);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {//在布局文件中使用的构造方法  
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化布局 
	 * @param context
	 */
	private void initView(Context context) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with a null root, so the header has no layout params yet and the fallback below
		// supplies MATCH_PARENT by WRAP_CONTENT.
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_icon);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pull_progress);
		tipText = (TextView) headerView.findViewById(R.id.pull_status);
		timeText = (TextView) headerView.findViewById(R.id.pull_time);
		
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		if(params == null){
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// The header has not been laid out yet, so it is measured by hand; the width spec comes
		// from a zero-size parent spec combined with the header's own width param.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);

		int height;  
		int tempHeight = params.height;  
		// A positive height param is used exactly; otherwise the height is left unspecified, so
		// headerHeight becomes whatever the header's content needs.
		if (tempHeight > 0) {  
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);  
		} else {  
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
		}  
		
		headerView.measure(width, height); //呼引这个方法，系统才能测量出宽/高  
		headerHeight = this.headerView.getMeasuredHeight(); //测量高度
		headerWidth = this.headerView.getMeasuredWidth();//测量宽度
		this.headerView.setPadding(0, -1 * headerHeight, 0, 0);  //隐藏头部  
		this.headerView.invalidate();  //刷新  
		
		Log.i("size","width:"+headerWidth+" height:"+headerHeight);
		
		addHeaderView(this.headerView);  //添加头部  
		
		/**
		 * 初始化动画 
		 */
		flipUpAnimation = new RotateAnimation(0, -180, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// flipUpAnimation turns the arrow from 0 to -180 degrees about its centre in 250 ms;
		// fill-after keeps it turned once finished, until clearAnimation resets it.
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
    	flipUpAnimation.setFillAfter(true);
    	
    	// The reverse turn, -180 back to 0 degrees in 200 ms, played only when dropping from
    	// RELEASE_ToREFRESH to PULL_ToREFRESH.
    	flipDownAnimation = new RotateAnimation(-180, 0, 
    			RotateAnimation.RELATIVE_TO_SELF, 0.5f,
    			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    	flipDownAnimation.setInterpolator(new LinearInterpolator());
    	flipDownAnimation.setDuration(200);
    	flipDownAnimation.setFillAfter(true);
    	
    	// Starts hidden and idle, with pulling disabled until a refresh listener is set.
    	state = DONE;
    	refreshEnabled = false;
		moved = false;
    	
	}

	// 根据当前不同的状态，完成下拉刷新的不同显示，使用各个控件  
	private final static int RELEASE_ToREFRESH = 0;// 松开刷新  
	private final static int PULL_ToREFRESH = 1;// 下拉刷新  
	private final static int REFRESHING = 2;// 正在刷新  
	private final static int DONE = 3;// 完成 
	
	/**
	 * Applies the current state to the header's child views; only REFRESHING and DONE set the
	 * padding here, while the two pulling states leave it to onTouchEvent, which sizes it from the
	 * finger's travel.
	 */
	private void updateHeaderByState() {
		
		// 更新头部的情况，更新各个组件  
		switch (state) {
		case RELEASE_ToREFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);    
			timeText.setVisibility(View.VISIBLE); 

			// Clearing first restarts the turn from 0 degrees even if an earlier animation is
			// still holding the arrow turned.
			arrowImage.clearAnimation();//清除动画
			arrowImage.startAnimation(flipUpAnimation);//启动向上转动的动画
			tipText.setText(releaseText);//显示释放刷新

			Log.i("ElasticScrollView", "当前状态，松开刷新");
			break;
		case PULL_ToREFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// 是由RELEASE_To_REFRESH状态转变来的 
			if (readyToFlip) {
				readyToFlip = false;

				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
			}
			tipText.setText(pullDownText);//显示下拉刷新

			Log.i("ElasticScrollView", "当前状态，下拉刷新");
			break;
		case REFRESHING:

			// Zero padding shows the whole header while the refresh runs, whatever the finger's
			// travel was.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);

			Log.i("ElasticScrollView", "当前状态,正在刷新...");
			break;
		case DONE:
			// Hides the header again by shifting it up its own height.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.default_ptr_flip);
			tipText.setText(pullDownText);
			timeText.setVisibility(View.VISIBLE);

			Log.i("ElasticScrollView", "当前状态，done");
			break;
		}
	}
	
	/**
	 * 刷新完成
	 */
	public final void onRefreshComplete() {
		// Leaving REFRESHING here is what lets later gestures pull again, because onTouchEvent
		// skips state changes on move and release while REFRESHING. It changes views, so it has to
		// run on the UI thread.
		state = DONE;
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderByState();
		invalidate();

		// Returns the view's own scroll offset to the top.
		scrollTo(0, 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	/**
	 * 处理下拉刷新的触摸事件
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		
		// True only when a move was handled in a pulling state; the event is then not passed to
		// ListView, so the list does not scroll under the finger while the header is dragged.
		boolean touch = false;
		
		try {
			// Without a refresh listener, every event goes straight to ListView.
			if (refreshEnabled) {
			
				switch (ev.getAction()) {  
				//在down时候记录当前位置  
				case MotionEvent.ACTION_DOWN:
					// A pull starts only with the first row at the top, and only once per gesture.
					if (getFirstVisiblePosition() == 0 && !pulling) {  
						pulling = true;  
						startY = (int) ev.getY();        //记录当前Y值  
						Log.i("ElasticScrollView", "在down时候记录当前位置‘");  
					}  
					break;      
				case MotionEvent.ACTION_UP:    
					//如果当前状态不是正在刷新状态（状态4在本类中不会被设置），此时要判断下当前状态  
					if (state != REFRESHING && state != 4) {  
						//当前状态是下拉刷新，此时要设置默认隐藏状态  
						if (state == PULL_ToREFRESH) {  
							state = DONE;  
							updateHeaderByState();  
							Log.i("ElasticScrollView", "由下拉刷新状态，到done状态");  
						}  
						//当前状态是松开刷新，更新状态为正在刷新  
						if (state == RELEASE_ToREFRESH) {  
							// Only a release past the threshold starts a refresh; refresh() is
							// called directly from this touch handler, so it runs on the UI
							// thread.
							state = REFRESHING;  
							updateHeaderByState();  
							//执行回调  
							if (refreshListener != null) {
								refreshListener.refresh();  
							}  
							Log.i("ElasticScrollView", "由松开刷新状态，到done状态");  
						}  
					}     
					// Every finger-up ends the gesture, so the next pull needs a new down or move
					// while the list is at the top.
					pulling = false;  
					readyToFlip = false;  
					break;    
				case MotionEvent.ACTION_MOVE:  
					int tempY = (int) ev.getY();  

					//在move时候记录下位置  
					if (!pulling && getFirstVisiblePosition() == 0) {  
						Log.i("ElasticScrollView", "在move时候记录下位置");  
						// This also starts the pull when ACTION_DOWN was not seen here, or came
						// while the list was scrolled away from the top.
						pulling = true;  
						startY = tempY;  
					} 
					else if(startY < tempY){//手指向下滑动  
						if (moveListener != null) {  
							Boolean.valueOf(true);  
						}  
					}else {//手指向上滑动  
						if (moveListener != null) {  
							Boolean.valueOf(false);  
						}  
					}  

					//如果当前不是正在刷新的状态、正在拉动、且列表在顶部  
					if (state != REFRESHING && pulling && state != 4 && getFirstVisiblePosition() == 0) {

						//可以松开刷新了  
						if (state == RELEASE_ToREFRESH) {

							// Moving back so that travel/3 drops below headerHeight returns to
							// PULL_ToREFRESH, and moving to or above the start point goes straight
							// to DONE. The checks below then run on the same event with the new
							// state.
							moved = true;

							//往上推了，但还没有推到全部掩盖Header的程度  
							if (((tempY - startY) / 3 < headerHeight) && tempY - startY > 0) {  
								//修改当前状态为下拉刷新  
								state = PULL_ToREFRESH;  
								//强制刷新到下拉刷新状态  
								updateHeaderByState();  
								Log.i("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");  
							}  
							//一下子推到了顶  
							else if (tempY - startY <= 0) {  
								state = DONE;  
								updateHeaderByState();  
								Log.i("ElasticScrollView", "由松开刷新状态转变到done状态");  
							}  
						}  

						//还没到达显示松开刷新的状态  
						if (state == PULL_ToREFRESH) {  

							// With headerHeight 60, a travel of 180 px gives 180/3 = 60, which
							// reaches the threshold and switches to RELEASE_ToREFRESH; integer
							// division means 179 px (59) does not.
							moved = true;

							//下拉距离足够显示整个头部，可以松开刷新了  
							if ((tempY - startY) / 3 >= headerHeight) {
								//改变标记，表示可以松开刷新了  
								state = RELEASE_ToREFRESH;  
								readyToFlip = true;  
								updateHeaderByState();  
								Log.i("ElasticScrollView", "由done或者下拉刷新状态转变到松开刷新");  
							}  

							else if (tempY - startY <= 0) {  
								//上推到顶了  
								state = DONE;  
								updateHeaderByState();  
								Log.i("ElasticScrollView", "由DOne或者下拉刷新状态转变到done状态");  
							}  
						}  

						// A DONE header starts a pull as soon as the finger is below its start;
						// moved stays false on this event because the checks above saw DONE, so
						// the event still reaches ListView.
						if (state == DONE) {  
							if (tempY - startY > 0) {  
								state = PULL_ToREFRESH;  
								updateHeaderByState();  
							}  
						}  

						//更新头部的空白区域的大小，通过padding的值  
						if (state == PULL_ToREFRESH) {  

							// The header grows by a third of the travel: with headerHeight 60 and
							// 90 px of travel, padding is -60 + 30 = -30, so half the header
							// shows.
							headerView.setPadding(0, -1 * headerHeight+ (tempY - startY) / 3, 0, 0);  

						}  

						if (state == RELEASE_ToREFRESH) { 

							// Past the threshold the padding turns positive; for example, 240 px
							// of travel gives 80 - 60 = 20 px of space above the header.
							headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);  

						}  

						if(moved){
							moved = false;  
							touch = true;
						}  

					}   

					break;  
				}  

			}

			// 交给ListView去实现滚动 ,否则没有上拉下拉效果
			if(touch){
				return touch;
			}
			else{
				// Events not consumed above, including every down and up, get ListView's normal
				// handling.
				touch = super.onTouchEvent(ev);	
			}

		} 
		catch (Exception e) {
			// An exception from either path is printed, and touch is returned as it stood.
			e.printStackTrace();
		}

		return touch;

	}
	

	/**
	 * New texts take effect at the next state change; the text already shown stays until then.
	 */
	public void setDownStr(String s){
		pullDownText = s;
	}
	
	public void setOnMoveListener(OnMoveListener l){
		moveListener = l;
	}

	public void setReleaseStr(String s){
		releaseText = s;
	}
	

	/**
	 * This is the only place refreshEnabled becomes true, so pull gestures work from this call on;
	 * a null listener still enables them, and release then skips the callback.
	 */
	public void setonRefreshListener(OnRefreshListener l) {
	
		refreshListener = l;  
		refreshEnabled = true;
		
	}
	
}
