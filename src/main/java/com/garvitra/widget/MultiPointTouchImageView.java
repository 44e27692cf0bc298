/*
 * An ImageView that the user moves with one finger and resizes with two by changing its own layout
 * frame, then settles back within limits when the gesture ends. onTouchEvent switches touchMode
 * between idle, drag and pinch; a pinch stores its midpoint in pivot, and each zoomFrame step
 * grows or shrinks the frame around that point by about a tenth. On release, the width is brought
 * back within originalWidth times minScale and maxScale with a scale animation. snapToBounds then
 * pulls the view into the screenWidth by screenHeight area with a translate animation.
 * originalWidth is recorded by onLayout and cleared by setImageBitmap.
 */
package com.garvitra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class MultiPointTouchImageView extends ImageView{
	
	/**
	 * 0 when idle, 1 while dragging with one finger, 2 while pinching.
	 */
	private int touchMode=0;
    private float boundRatio=0.1f; // the frame's move distance will be this size * boundRatio every touch event
    /**
     * Holds the pinch midpoint as a fraction of the view's size multiplied by boundRatio, so a
     * midpoint at the center is stored as 0.05, 0.05.
     */
    private PointF pivot=new PointF(); // the point where the frame should expand or shrink from
    private float pivotXRatio=0.5f; //portion of pivot
    private float pivotYRatio=0.5f; //portion of pivot
    private float maxScale=4;//final scale on max scale
    private float minScale=1;//final scale on min scale
    private TranslateAnimation bounceAnimation; //an animation to bounce back
    private int dragOffsetX; //when drag, the difference between touch point and left-top point
    private int dragOffsetY;
    /**
     * 0 means not yet recorded; onLayout then takes the next laid-out width as the 1x size that
     * minScale and maxScale multiply.
     */
    private int originalWidth=0; //for self-scalling back on max and min scale
    private int downRawX;//last raw touch position
    private int downRawY;
    private float pinchStartDistance; //fingers' distance at the last pinch step
    private float pinchCurrentDistance;
    
    /**
     * Both stay 0 unless the three-argument constructor is used.
     */
    private int screenWidth;
    private int screenHeight;
    
    public MultiPointTouchImageView(Context context) {
        super(context);
    }
    public MultiPointTouchImageView(Context context,int sWidth,int sHeight) {
        super(context);
        setPadding(0, 0, 0, 0);
        screenWidth=sWidth;
        screenHeight=sHeight;
    }
    public MultiPointTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Distance in pixels between the first two pointers; the event must carry at least two.
     */
    private static float spacing(MotionEvent event)
	  {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return FloatMath.sqrt(x * x + y * y);
	  }
    
    /**
     * Each step changes the size by about boundRatio (10%) of the current size, split around the
     * pivot. For example, width 500 with pivot.x 0.02 moves left by 10 and right by 40. Casts
     * truncate each edge offset; enlarging moves the right and bottom edges by at least 1px, so a
     * small frame still grows. Modes other than 3 and 4 do nothing.
     */
    private void zoomFrame(int mode) //mode=3: enlarge frame ; mode=4: shrink frame
    {
    	if (mode==3)
    	{
	        setFrame(
	        		getLeft()-(int) (pivot.x*getWidth()), 
	        		getTop()-(int) (pivot.y*getHeight()),
	        		getRight()+Math.max(1, (int) ((boundRatio-pivot.x)*getWidth())),
	        		getBottom()+Math.max(1, (int) ((boundRatio-pivot.y)*getHeight())));
    	}
    	else if(mode==4)
    	{
	    	setFrame( 		getLeft()+(int) (pivot.x*getWidth()), 
	    					getTop()+(int) (pivot.y*getHeight()),
	    					getRight()-(int) ((boundRatio-pivot.x)*getWidth()),
	        				getBottom()-(int) ((boundRatio-pivot.y)*getHeight()));
    	}
    }
    
    private void layoutAt(int l,int t,int r,int b)
    {
        layout(
        		l, //left
        		t, //top
        		r, //right
        		b); //bottom
    }
    
    /**
     * A view that fits inside the screen area is pinned inside it. A view larger than the screen
     * is shifted so that it again covers the screen edge it had pulled away from. moveH and moveW
     * record how far it jumped, so the translate animation starts from the old spot and glides to
     * the new one.
     */
    public final void snapToBounds()
    {
    	//over bound? bounce back!
		int moveH=0;
        if (getHeight()<=screenHeight)
        {
        	// Example: height 300 on an 800px screen with top -50 is laid out at top 0 and moveH
        	// becomes -50, so the animation starts 50px higher and slides down.
        	if (getTop()<0)
        	{
        		moveH=getTop()-0;
        		layoutAt(getLeft(), 0, 
        				getRight(), 0+getHeight());
        	}
        	else if (getBottom()>=screenHeight)
            {
        		moveH=getHeight()+getTop()-screenHeight;
        		layoutAt(getLeft(), 
        				screenHeight-getHeight(), 
        				getRight(), 
        				screenHeight);
            }
        }
        else
        {
        	moveH=getTop();
        	// Gap below the view; it is negative when the view's bottom sits above the screen's
        	// bottom edge.
        	int moveB=getHeight()+getTop()-screenHeight;
        	if (moveH>0)
        	{
        		layout(getLeft(), 0, 
        				getRight(), 0+getHeight());
        	}
        	else if (moveB<0)
        	{
        		moveH=moveB;
        		layout(getLeft(), 
        				screenHeight-getHeight(), 
        				getRight(), 
        				screenHeight);
        	}
        	else
        	{
        		// The view already covers the screen vertically, so nothing moves.
        		moveH=0;
        	}
        }
        
        int moveW=0;
        if (getWidth()<=screenWidth)
        {
        	if (getLeft()<0)
        	{
        		moveW=getLeft()-0;
        		layout(0, getTop(), 
        				0+getWidth(), 
        				getBottom());
        	}
        	else if (getRight()>screenWidth)
            {
            	moveW=getWidth()-screenWidth+getLeft();
            	layout(         
            			screenWidth-getWidth(), 
            			getTop(), 
            			screenWidth, 
            			getBottom());
            }
        }
        else
        {
        	moveW=getLeft();
        	int moveR=getWidth()-screenWidth+getLeft();
        	if (moveW>0)
        	{
        		layout(0, getTop(), 
        				0+getWidth(), 
        				getBottom());
        	}
        	else if (moveR<0)
        	{
        		moveW=moveR;
        		layout(         
        				screenWidth-getWidth(), 
        				getTop(), 
        				screenWidth, 
        				getBottom());
        	}
        	else
        	{
        		moveW=0;
        	}
        }

        // Each enlarge step adds at least 1px to the right and bottom edges, so this loop ends
        // once the height reaches 100 and the width reaches screenWidth. It runs after moveW and
        // moveH are taken, so the animation covers only the position change.
        while (getHeight()<100||getWidth()<screenWidth)//至少为100px，对齐屏幕
        {
        	zoomFrame(3);
        }
   
        if (moveW!=0 || moveH !=0)
        {
            bounceAnimation=new TranslateAnimation(
            		moveW, 0, 
            		moveH, 0);
            bounceAnimation.setDuration(500);
            this.startAnimation(bounceAnimation);
        }
		
    }
    
    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    	// Records the first width after construction, or after setImageBitmap cleared it; later
    	// layouts keep that reference.
    	if (originalWidth==0){
    		originalWidth=right-left;
    	}
    	// Applies the same minimum-size rule as snapToBounds on every layout pass.
    	while (getHeight()<100||getWidth()<screenWidth)//至少为100px，对齐屏幕
        {
        	zoomFrame(3);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	// Masking drops the pointer-index bits, so a second finger going down or up arrives as
    	// ACTION_POINTER_DOWN or ACTION_POINTER_UP.
    	switch (event.getAction() & MotionEvent.ACTION_MASK)
    	{
	    	case MotionEvent.ACTION_DOWN:
	    	{
	    		touchMode = 1;
	    		downRawX=(int) event.getRawX();
	    		downRawY=(int) event.getRawY();
	    		// Keeps the offset between the finger's screen position and the view's top-left
	    		// corner, so a drag moves the view without jumping it under the finger.
	    		dragOffsetX = downRawX - getLeft();
	    		dragOffsetY = (int) event.getRawY() - getTop();
	    		if (event.getPointerCount()==2)
	    		{
	    			pinchStartDistance=spacing(event);
	    		}
	    		break;
	    	}
	    	case MotionEvent.ACTION_POINTER_UP:{
	    		// Lifting one of two fingers ends both pinch and drag, so the remaining finger
	    		// does nothing until a new ACTION_DOWN.
	    		touchMode=0;
	    		break;
	    	}
	    	case MotionEvent.ACTION_UP:{
	    		boolean animExpand=false;
	    		boolean animShrink=false;
	    		int fromWidth = getWidth();
	    		int fromHeight = getHeight();
	    		float sX=1,sY=1;
	    		// Clamps the width with repeated shrink or enlarge steps around the pivot. For
	    		// example, originalWidth 400 and maxScale 4 set a limit of 1600. A 2000-wide view
	    		// with a centered pivot loses 100 per side to reach 1800, then goes to 1620 and
	    		// then 1458, which gives sX = 2000/1458, about 1.37.
	    		if (pivot!=null)
	    		{
	    			if (getWidth()>originalWidth*maxScale)//On exceed size limit -> shrink frame and bound it
		    		{
		    			while (getWidth()>originalWidth*maxScale)
		    			{
		    				setFrame(
		    		        		getLeft()+(int) (pivot.x*getWidth()), 
		    		        		getTop()+(int) (pivot.y*getHeight()),
		    		        		getRight()-(int) ((boundRatio-pivot.x)*getWidth()),
		    		        		getBottom()-(int) ((boundRatio-pivot.y)*getHeight()));
		    			}
		    			animShrink=true;
		    			sX=(float)fromWidth/getWidth();
		    			sY=(float)fromHeight/getHeight();
		    			
		    		}	
		    		if (getWidth()<(originalWidth*minScale))//On exceed size limit -> expand frame and bound it
		    		{
		    			while (getWidth()<originalWidth*minScale)
		    			{
		    				setFrame(
		    		        		getLeft()-(int) (pivot.x*getWidth()), 
		    		        		getTop()-(int) (pivot.y*getHeight()),
		    		        		getRight()+Math.max(1, (int) ((boundRatio-pivot.x)*getWidth())),
		    		        		getBottom()+Math.max(1, (int) ((boundRatio-pivot.y)*getHeight())));
		    			}
		    			animExpand=true;
		    			sX=(float)fromWidth/getWidth();
		    			sY=(float)fromHeight/getHeight();
		    		}	
	    		}

	    		// sX and sY are the old size over the new size, so the scale animation first draws
	    		// the view at its old size and eases to the new one. snapToBounds waits for the
	    		// animation to end, so the bounce does not overlap it.
	    		if (animExpand==true||animShrink==true)
		        {
		        	Animation expandInOut = new ScaleAnimation(
			            		sX, 
			            		1.0f, 
			            		sY, 
			            		1.0f, 
			            		Animation.RELATIVE_TO_SELF, pivotXRatio, 
			            		Animation.RELATIVE_TO_SELF, pivotYRatio);
			        	 
			        expandInOut.setDuration(300);
			        expandInOut.setInterpolator(new AccelerateInterpolator());
			        expandInOut.setAnimationListener(new AnimationListener() {
						public void onAnimationStart(Animation animation) {
						}
						public void onAnimationRepeat(Animation animation) {
						}
						public void onAnimationEnd(Animation animation) {
							snapToBounds();
						}
					});
			        this.startAnimation(expandInOut);
		        }
		        else
		        {
		        	snapToBounds();
		        }
	    		
	    		touchMode=0;
	    		break;
	    	}
	    	case MotionEvent.ACTION_POINTER_DOWN:{
	    		// Midpoint of the two fingers in view coordinates. pivotXRatio and pivotYRatio
	    		// keep it as a plain fraction for the scale animation, and pivot keeps it
	    		// multiplied by boundRatio for zoomFrame: a midpoint at x 150 in a 600px-wide view
	    		// gives 0.25 and 0.025.
	    		pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	    		pivotXRatio=pivot.x/getWidth();
	    		pivotYRatio=pivot.y/getHeight();
	    		pivot.x=(pivot.x/getWidth())*boundRatio;
	    		pivot.y=(pivot.y/getHeight())*boundRatio;
	    		// Fingers closer than 10px do not start a pinch, and touchMode stays as it was.
	    		if (spacing(event) > 10f)
	    		{
	    			touchMode = 2;
	    			pinchStartDistance=spacing(event);
	    		}
	    		
	    		break;
	    	}
	    	case MotionEvent.ACTION_MOVE:{
	    		if (touchMode==1)//drag
	    		{
	    			// Lays the view out from the raw point stored on the previous event, then
	    			// stores the current point for the next move.
	    			layoutAt(
	    	        		downRawX - dragOffsetX, 
	    	        		downRawY - dragOffsetY, 
	    	        		
	    	        		downRawX - dragOffsetX + getWidth(), 
	    	        		downRawY - dragOffsetY + getHeight());
	    			downRawX = (int) event.getRawX();
	    			downRawY = (int) event.getRawY();
	    		}
	    		else if(touchMode==2)//pinch
	    		{
	    			if (spacing(event) > 10f)
	    			{
	    				pinchCurrentDistance=spacing(event);
	    				float dis = pinchCurrentDistance-pinchStartDistance;
	    				// A change of more than 5px takes one zoom step of about a tenth of the
	    				// size, however large the change. The current distance then becomes the
	    				// new reference, so each further step needs another 5px.
	    				if (dis!=0 && Math.abs(dis)>5)
	    				{
	    					if (dis>0)
	    					{
	    						zoomFrame(3);
	    					}
	    					else
	    					{
	    						zoomFrame(4);
	    					}
	    					pinchStartDistance=pinchCurrentDistance;
	    				}
	    			}
	    		}
	    		break;
	    	}
    	}
    	// Consumes every event, so this view keeps receiving the whole gesture.
    	return true;
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        // Cleared so the next onLayout, this layout call's own included, records the new bitmap's
        // width as the 1x reference.
        originalWidth=0;//get self-fit canvas' width after onLayout
        // Puts the left edge at 0 while keeping the width, top and bottom.
        layout(
        		0, //left
        		getTop(), //top
        		0+getWidth(), //right
        		getBottom());
    }
    
}
