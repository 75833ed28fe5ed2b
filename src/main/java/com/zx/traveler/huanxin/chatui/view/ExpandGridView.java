/*
 * A GridView that asks for as much height as its rows need instead of the height its parent
 * offers.
 */
package com.zx.traveler.huanxin.chatui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义扩展的GirdView
 */
public class ExpandGridView extends GridView {
    
    public ExpandGridView(Context context) {  
        super(context);  
    }  
          
    public ExpandGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
      
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Let the grid take all the height its rows need
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that still fits.
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  

}
